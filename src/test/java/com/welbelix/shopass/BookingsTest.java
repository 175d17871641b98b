/*
 * Opens the bookings screens from home tile 11 and checks the open list, the done list, search by
 * phone, paging, and the row actions that move bookings from open to done. Each test starts from
 * fresh server data, so the seeded bookings are the same every time. Lists are read through
 * names(), which skips the refresh header at position 0 and the footer at the last position. Row
 * actions are checked both in the lists, polled until the expected names show, and in StubServer's
 * reservation records.
 */
package com.welbelix.shopass;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelix.shopass.activity.BookOrderActivity_;
import com.welbelix.shopass.activity.BookOrderAlreadyActivity_;
import com.welbelix.shopass.activity.BookSearchActivity_;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static com.welbelix.shopass.QrCodesTest.REST;
import static com.welbelix.shopass.QrCodesTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BookingsTest extends AppTestCase {

    @Before
    public void freshData() throws Exception {
        // Fresh data for every test matters because the row actions below change reservations that
        // the other tests count and name.
        freshServer();
    }

    /** The names on a booking list once it has loaded (its refresh header and footer left out). */
    static List<String> names(ListView list) throws Exception {
        // More than two positions means at least one booking row besides the header and the
        // footer.
        waitFor(() -> size(list) > 2);
        List<String> names = new ArrayList<String>();
        // Positions 1 to size-2 are the bookings: with size 5 the loop reads positions 1, 2 and 3.
        for (int i = 1; i < size(list) - 1; i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    /** Open bookings from home tile 11, the done ones on the other tab, and a search by phone that finds both of 刘女士's. */
    @Test
    public void openAndDoneBookingsAndSearchByPhone() throws Exception {
        BookOrderActivity_ open = tile(11, BookOrderActivity_.class);
        assertEquals(Arrays.asList("张先生", "刘女士", "孙先生"), names(pullList(open)));
        // Position 2 is the second booking, since position 0 is the header; only the text from its
        // 18th character on is compared.
        assertEquals("2024-05-19 12:00|刘女士|8人|包间|生日聚餐|等待确认|13912345678|拒绝预订|接受预订|", text(pullList(open).getAdapter().getView(2, null, pullList(open))).substring(17));
        open.findViewById(R.id.layoutAlreadDone).performClick();
        BookOrderAlreadyActivity_ done = next(open, BookOrderAlreadyActivity_.class);
        assertEquals(Arrays.asList("赵先生", "刘女士"), names(pullList(done)));
        done.findViewById(R.id.btnInfo).performClick();
        BookSearchActivity_ search = next(done, BookSearchActivity_.class);
        TextView phone = search.findViewById(R.id.edtSerch);
        phone.setText("13912345678");
        // The search runs on the Enter key, which is dispatched straight to the field.
        phone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ListView found = pullList(search);
        // More than three positions means both matches have arrived alongside the header and the
        // footer.
        waitFor(() -> size(found) > 3);
        assertEquals(Arrays.asList("刘女士", "刘女士"), names(found));
    }

    /** Twenty bookings a page: the footer loads the next page after them. */
    @Test
    public void bookingsComeTwentyAPage() throws Exception {
        for (int i = 0; i < 21; i++) {
            State.Reservation b = new State.Reservation();
            // Suffixes 10 to 30 keep each id's last group at twelve digits and every id distinct;
            // the phones run from 13700003000 to 13700003020.
            b.ID = "b0000009-0000-0000-0000-0000000000" + (10 + i);
            b.CreateTime = "2024-05-18 08:00";
            b.ReservateTime = "2024-05-20 18:00";
            b.RestPerson = "客人" + i;
            b.PhoneNum = "1370000" + (3000 + i);
            // These are added before the screen opens, so the first load sees 24 open bookings:
            // the three seeded ones, then these 21.
            StubServer.state().restaurant(REST).Reservations.add(b);
        }
        BookOrderActivity_ open = tile(11, BookOrderActivity_.class);
        ListView list = pullList(open);
        // The first page stops at 20 of those 24.
        assertEquals(20, names(list).size());
        ((ViewGroup) list.getAdapter().getView(size(list) - 1, null, list)).getChildAt(0).performClick();
        // A first page fills 22 positions with the header and footer, so more than 22 means the
        // next page has arrived.
        waitFor(() -> size(list) > 22);
        List<String> all = names(list);
        assertEquals(24, all.size());
        // Positions 0 to 2 hold the seeded bookings and 3 to 23 hold 客人0 to 客人20, so the last four
        // are 客人17 to 客人20.
        assertEquals(Arrays.asList("客人17", "客人18", "客人19", "客人20"), all.subList(20, 24));
    }

    /** Types a note into the booking dialog and confirms it. */
    static void note(String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).setText(text);
        press("确定");
    }

    /**
     * 张先生's booking is accepted with a note, 刘女士's refused and 孙先生's time-out seen, which empties the open list;
     * on the done tab the note shows, 张先生's guests are marked as come and the refusal gets a note.
     */
    @Test
    public void rowActionsMoveBookingsToTheDoneList() throws Exception {
        BookOrderActivity_ open = tile(11, BookOrderActivity_.class);
        ListView list = pullList(open);
        // Called here only for its wait: the list must be loaded before any of its rows is tapped.
        names(list);
        // Position 1 is the first remaining booking each time, so every action here hits the head
        // of the shrinking open list.
        tap(list, 1, R.id.tvAccept);
        note("留A02");
        waitFor(() -> names(list).equals(Arrays.asList("刘女士", "孙先生")));
        tap(list, 1, R.id.tvRefund);
        waitFor(() -> names(list).equals(Arrays.asList("孙先生")));
        tap(list, 1, R.id.tvOk);
        // Size 2 means only the header and the footer remain, so the open list is empty.
        waitFor(() -> size(list) == 2);

        open.findViewById(R.id.layoutAlreadDone).performClick();
        BookOrderAlreadyActivity_ done = next(open, BookOrderAlreadyActivity_.class);
        ListView handled = pullList(done);
        assertEquals(Arrays.asList("张先生", "刘女士", "赵先生", "刘女士", "孙先生"), names(handled));
        // Following the order just asserted, position 1 is the accepted booking and position 5 the
        // timed-out one.
        String zhangRow = text(handled.getAdapter().getView(1, null, handled)), sunRow = text(handled.getAdapter().getView(5, null, handled));
        assertTrue(zhangRow, zhangRow.endsWith("|接受预订|13700001111|确认预订|留A02|修改备注|已就餐|未就餐|"));
        assertTrue(sunRow, sunRow.contains("|订单超时|"));
        tap(handled, 1, R.id.layoutEatAlread);
        // The record is read straight from StubServer; tapping the first row's eaten control
        // should set its IsCommin to 1 once the request lands.
        State.Reservation zhang = StubServer.state().restaurant(REST).Reservations.get(0);
        waitFor(() -> zhang.IsCommin == 1);
        // Position 2 is the refused booking, and its edited note must then show next to the
        // refusal.
        tap(handled, 2, R.id.tvEdit);
        note("包间已满，已致电");
        waitFor(() -> text(handled.getAdapter().getView(2, null, handled)).contains("|拒绝预订|13912345678|确认预订|包间已满，已致电|"));
    }
}
