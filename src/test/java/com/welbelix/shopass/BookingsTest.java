package com.welbelix.shopass;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelix.shopass.activity.BookOrderActivity_;
import com.welbelix.shopass.activity.BookOrderAlreadyActivity_;
import com.welbelix.shopass.activity.BookSearchActivity_;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static com.welbelix.shopass.QrCodesTest.REST;
import static com.welbelix.shopass.QrCodesTest.tile;
import static org.junit.Assert.assertEquals;

public class BookingsTest extends AppTestCase {

    @Before
    public void freshData() throws Exception {
        freshServer();
    }

    /** The names on a booking list once it has loaded (its refresh header and footer left out). */
    static List<String> names(ListView list) throws Exception {
        waitFor(() -> size(list) > 2);
        List<String> names = new ArrayList<String>();
        for (int i = 1; i < size(list) - 1; i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    /** Open bookings from home tile 11, the done ones on the other tab, and a search by phone that finds both of 刘女士's. */
    @Test
    public void openAndDoneBookingsAndSearchByPhone() throws Exception {
        BookOrderActivity_ open = tile(11, BookOrderActivity_.class);
        assertEquals(Arrays.asList("张先生", "刘女士"), names(pullList(open)));
        assertEquals("2024-05-19 12:00|刘女士|8人|包间|生日聚餐|等待确认|13912345678|拒绝预订|接受预订|", text(pullList(open).getAdapter().getView(2, null, pullList(open))).substring(17));
        open.findViewById(R.id.layoutAlreadDone).performClick();
        BookOrderAlreadyActivity_ done = next(open, BookOrderAlreadyActivity_.class);
        assertEquals(Arrays.asList("赵先生", "刘女士"), names(pullList(done)));
        done.findViewById(R.id.btnInfo).performClick();
        BookSearchActivity_ search = next(done, BookSearchActivity_.class);
        TextView phone = search.findViewById(R.id.edtSerch);
        phone.setText("13912345678");
        phone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ListView found = pullList(search);
        waitFor(() -> size(found) > 3);
        assertEquals(Arrays.asList("刘女士", "刘女士"), names(found));
    }

    /** Twenty bookings a page: the footer loads the next page after them. */
    @Test
    public void bookingsComeTwentyAPage() throws Exception {
        for (int i = 0; i < 21; i++) {
            State.Reservation b = new State.Reservation();
            b.ID = "b0000009-0000-0000-0000-0000000000" + (10 + i);
            b.CreateTime = "2024-05-18 08:00";
            b.ReservateTime = "2024-05-20 18:00";
            b.RestPerson = "客人" + i;
            b.PhoneNum = "1370000" + (3000 + i);
            StubServer.state().restaurant(REST).Reservations.add(b);
        }
        BookOrderActivity_ open = tile(11, BookOrderActivity_.class);
        ListView list = pullList(open);
        assertEquals(20, names(list).size());
        ((ViewGroup) list.getAdapter().getView(size(list) - 1, null, list)).getChildAt(0).performClick();
        waitFor(() -> size(list) > 22);
        List<String> all = names(list);
        assertEquals(23, all.size());
        assertEquals(Arrays.asList("客人18", "客人19", "客人20"), all.subList(20, 23));
    }
}
