package com.welbelix.shopass;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelix.shopass.activity.MainTableManergerActivity_;
import com.welbelix.shopass.activity.NewMainActivity_;
import com.welbelix.shopass.activity.PreOrderActivity_;
import com.welbelix.shopass.activity.PreOrderChooseTable_;
import com.welbelix.shopass.activity.PreOrderDetialActivity_;
import com.welbelix.shopass.activity.SelectPeopleActivity_;
import com.welbelix.shopass.activity.TabThisTableActivity_;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static com.welbelix.shopass.QrCodesTest.REST;
import static com.welbelix.shopass.QrCodesTest.tile;
import static com.welbelix.shopass.TableBillTest.bill;
import static com.welbelix.shopass.TableBillTest.desk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PreOrdersTest extends AppTestCase {

    @Before
    public void freshData() throws Exception {
        freshServer();
    }

    static State.PreOrder preOrder(int n) {
        return StubServer.state().restaurant(REST).PreOrders.get(n);
    }

    /** From home tile 12, searches pre-orders by the keyword and opens the first found: its detail once loaded. */
    static PreOrderDetialActivity_ detail(String keyword) throws Exception {
        PreOrderActivity_ search = tile(12, PreOrderActivity_.class);
        TextView key = search.findViewById(R.id.edtSerch);
        key.setText(keyword);
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ListView found = pullList(search);
        waitFor(() -> size(found) > 2);
        found.performItemClick(null, 1, 1);
        PreOrderDetialActivity_ detail = next(search, PreOrderDetialActivity_.class);
        waitFor(() -> size(pullList(detail)) > 2);
        return detail;
    }

    /** Picks the table (a cell of the first area) on the chooser the detail opens, and hands the choice back. */
    static void seat(PreOrderDetialActivity_ detail, int cell) throws Exception {
        detail.findViewById(R.id.layoutNext).performClick();
        PreOrderChooseTable_ tables = next(detail, PreOrderChooseTable_.class);
        ListView areas = tables.findViewById(R.id.listView);
        waitFor(() -> size(areas) > 0);
        tap(areas.getAdapter().getView(0, null, areas).findViewById(R.id.mygridview), cell, R.id.bgMain);
        tables.findViewById(R.id.layoutNext).performClick();
        back(detail, tables);
    }

    /** The drawable a table cell of the chooser stands on: chosen, open or free. */
    static int ground(AdapterView<?> cells, int cell) {
        return shadowOf(cells.getAdapter().getView(cell, null, cells).findViewById(R.id.bgMain).getBackground()).getCreatedFromResId();
    }

    /** Where the detail goes once the pre-order is placed: home, told to open that table. */
    static Intent placed(PreOrderDetialActivity_ detail) throws Exception {
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewMainActivity_.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("isordersuess", false));
        return home;
    }

    /** The paid pre-order found by phone is placed on A01: it becomes A01's order and home opens A01's bill. */
    @Test
    public void aPaidPreOrderBecomesTheChosenTablesOrder() throws Exception {
        PreOrderDetialActivity_ detail = detail("13700001111");
        assertEquals(Arrays.asList("单号:P202405180001|3份|2|选择就餐人数|", "(已支付)|2024-05-18 10:32|¥32|"), rows(pullList(detail)).subList(1, 3));
        assertEquals("137****1111|", text(detail.findViewById(R.id.tvAccountPhone)));
        seat(detail, 0);
        Intent home = placed(detail);
        assertEquals(desk(1).Id, home.getStringExtra("tableId"));
        assertEquals("A01", home.getStringExtra("tablename"));
        assertEquals(20, preOrder(0).Status);
        assertEquals(2, desk(1).Order.ManNum);

        MainTableManergerActivity_ tables = next(Robolectric.buildActivity(NewMainActivity_.class, home).setup().get(), MainTableManergerActivity_.class);
        List<String> bill = bill(next(tables, TabThisTableActivity_.class));
        assertEquals(Arrays.asList("上菜|做法：微辣|宫保鸡丁|￥28|1|份|", "上菜|米饭|￥2|2|碗|", "3|￥32|"), bill.subList(2, 5));
    }

    /** The unpaid pre-order's diners are changed to 4 on the people screen its first row opens; an open table (marked apart from the chosen and the free ones) is refused, and it is submitted on A01 for 4. */
    @Test
    public void anUnpaidPreOrderIsSubmittedForTheDinersPicked() throws Exception {
        PreOrderDetialActivity_ detail = detail("P202405180002");
        tap(pullList(detail), 1, R.id.layout);
        SelectPeopleActivity_ diners = next(detail, SelectPeopleActivity_.class);
        diners.findViewById(R.id.tvFour).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        back(detail, diners);
        assertEquals("单号:P202405180002|3份|4|选择就餐人数|", rows(pullList(detail)).get(1));

        detail.findViewById(R.id.layoutNext).performClick();
        PreOrderChooseTable_ tables = next(detail, PreOrderChooseTable_.class);
        ListView areas = tables.findViewById(R.id.listView);
        waitFor(() -> size(areas) > 0);
        AdapterView<?> cells = areas.getAdapter().getView(0, null, areas).findViewById(R.id.mygridview);
        tap(cells, 1, R.id.bgMain);
        assertEquals("该餐桌已经开台", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(R.drawable.white_bluet_circle, R.drawable.twocodetablechoose), Arrays.asList(ground(cells, 0), ground(cells, 1)));
        tap(cells, 0, R.id.bgMain);
        assertEquals(R.drawable.red_bluet_circle, ground(cells, 0));
        tables.finish();

        seat(detail, 0);
        assertEquals(desk(1).Id, placed(detail).getStringExtra("tableId"));
        assertEquals(4, desk(1).Order.ManNum);
        assertEquals(Arrays.asList("f0000001-0000-0000-0000-000000000003", "f0000001-0000-0000-0000-000000000007"),
                Arrays.asList(desk(1).Order.Dishes.get(0).DishID, desk(1).Order.Dishes.get(1).DishID));
        assertEquals(20, preOrder(1).Status);
    }
}
