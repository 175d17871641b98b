/*
 * Robolectric tests of one table's bill screen, run against StubServer state that is reset before
 * each test. Each test logs in as the same waiter and goes from home through the table list to the
 * table screen. It reads the bill's rows as text, acts on them, and then checks both the screen
 * and the matching desk in the server state. openTable and bill are meant to be used together:
 * bill waits on and reads the list of the screen that openTable returns. desk(n) reads the server
 * side of the desk whose id deskId(n) builds.
 */
package com.welbelix.shopass;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelix.shopass.activity.BuffetChooseWeight_;
import com.welbelix.shopass.activity.ChangeTableActivity_;
import com.welbelix.shopass.activity.DianCaiFaileActivity_;
import com.welbelix.shopass.activity.MainTableManergerActivity_;
import com.welbelix.shopass.activity.NewMainActivity_;
import com.welbelix.shopass.activity.TabThisTableActivity_;
import com.welbelix.shopass.activity.TableFonteActivity_;
import com.welbelix.shopass.activity.TableMessageActivity_;
import com.welbelix.shopass.activity.ThisCheckMoney_;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TableBillTest extends AppTestCase {

    @Before
    public void freshData() throws Exception {
        // The tests serve dishes, clear, delete and move orders on desks 1, 2, 3, 4 and 6.
        // Resetting before every test gives each one the same starting orders that its expected
        // rows assume.
        freshServer();
    }

    static String deskId(int n) {
        // Appends n to a fixed prefix, so deskId(2) ends in ...000000000002, the same id
        // TablesTest passes for A02. A single-digit n keeps the id in its usual 8-4-4-4-12 shape.
        return "d0000001-0000-0000-0000-00000000000" + n;
    }

    static State.Desk desk(int n) {
        // Looks the desk up in the restaurant whose id equals TakeoutTestCase.REST. Tests read it
        // after acting, to check what the app changed on the server side.
        return StubServer.state().restaurant("e0000000-0000-0000-0000-000000000011").desk(deskId(n));
    }

    /** Logs in and opens desk n as home does after an order: through the table list. */
    static TabThisTableActivity_ openTable(int n, String name) throws Exception {
        // These extras mark a successful order at desk n, which makes home forward to the table
        // list. TablesTest shows that the list then starts TabThisTableActivity_ with this DeskID
        // and title.
        Intent home = logInAndWait("13800000002", "654321").putExtra("isordersuess", true).putExtra("tableId", deskId(n)).putExtra("tablename", name);
        // Each next call follows the screen started by the one before, so the two calls lead from
        // home to the table list and then to desk n's table.
        MainTableManergerActivity_ tables = next(Robolectric.buildActivity(NewMainActivity_.class, home).setup().get(), MainTableManergerActivity_.class);
        return next(tables, TabThisTableActivity_.class);
    }

    /** The bill's rows once its order has arrived (the list's refresh header left out). */
    static List<String> bill(TabThisTableActivity_ table) throws Exception {
        final ListView list = pullList(table);
        // The order loads asynchronously, and the wait on more than two rows keeps the read from
        // happening too early.
        waitFor(() -> size(list) > 2);
        // Index 0 is the refresh header, so the copy starts at 1 and runs to the adapter's count.
        // A bill index i is therefore list position i + 1.
        return rows(list).subList(1, list.getAdapter().getCount());
    }

    @Test
    public void billListsEachKindOfDishWithItsPriceAndTheTotal() throws Exception {
        // The total traces as 30×2 + 68 + 58×1.6 + 42 + 12×2 + 2×2 = 290.8. The set meal is
        // followed by its part rows, and an empty last row follows the footer.
        assertEquals(Arrays.asList("已下单菜品|", "(待付款)|2024-05-18 11:30|¥290.8|",
                "做法：加花生|宫保鸡丁|￥30|2|份|",
                "上菜|做法：中辣|水煮鱼|￥68|1|大份|",
                "上菜|做法：清蒸|鲈鱼|￥58|1.6|斤|",
                "上菜|(套)商务套餐|￥42|1|份|", "宫保鸡丁|做法：加辣|1|份|", "1|碗|米饭|", "1|杯|鲜榨橙汁|",
                "上菜|珍珠奶茶|￥12|2|中杯|", "上菜|+珍珠|￥2|2|份|",
                "7|￥290.8|", ""), bill(openTable(2, "A02")));
    }

    @Test
    public void servingADishMarksIt() throws Exception {
        TabThisTableActivity_ table = openTable(2, "A02");
        // Bill row 3 is the 水煮鱼 line. Because bill drops the header, that line is list position 4,
        // which is the position the tap below uses.
        assertEquals("上菜|做法：中辣|水煮鱼|￥68|1|大份|", bill(table).get(3));
        tap(pullList(table), 4, R.id.tvDelect);
        // Serving removes the leading 上菜 action from the row. The wait polls the reloaded bill
        // until that happens.
        waitFor(() -> bill(table).get(3).equals("做法：中辣|水煮鱼|￥68|1|大份|"));
        // Dishes index 1 on the server is the same 水煮鱼, and it is now flagged Already.
        assertTrue(desk(2).Order.Dishes.get(1).Already);
    }

    /** A customer's order awaiting confirmation: one cola less, the weighed dish re-weighed, then confirmed. */
    @Test
    public void confirmingAPendingOrderSendsTheChangedAmountsAndWeights() throws Exception {
        TabThisTableActivity_ table = openTable(3, "A03");
        // The pending total traces as 5×2 + 68 + 30×1.2 + 3 = 117.
        assertEquals(Arrays.asList("(待审核)|2024-05-18 11:45|¥117|", "可乐|￥5/听|2|减少|增加|", "黑椒牛排|￥68/份|1|做法：7成熟 |减少|增加|",
                "麻辣烫|￥30/斤|1.2|", "+午餐肉|￥3/份|1|减少|增加|", "4|￥117|", ""), bill(table));
        ListView list = pullList(table);
        // List position 2 is bill row 1, the cola, so imgMin lowers it from 2 to 1.
        tap(list, 2, R.id.imgMin);
        // Position 4 is the weighed 麻辣烫 row. Tapping its amount opens ThisCheckMoney_, where the
        // weight is entered.
        tap(list, 4, R.id.tvNum);
        ThisCheckMoney_ weight = next(table, ThisCheckMoney_.class);
        ((TextView) weight.findViewById(R.id.edtJin)).setText("1.5");
        weight.findViewById(R.id.tvOk).performClick();
        // Control returns to the table before confirming so the 1.5 is in the order that gets
        // confirmed. The total then becomes 5 + 68 + 30×1.5 + 3 = 121.
        back(table, weight);
        table.findViewById(R.id.layoutSuit).performClick();
        // Confirming is asynchronous. The wait ends when the first row switches to the
        // placed-order heading.
        waitFor(() -> bill(table).get(0).equals("已下单菜品|"));
        assertEquals(Arrays.asList("(待付款)|2024-05-18 11:45|¥121|", "上菜|可乐|￥5|1|听|", "上菜|做法：7成熟 |黑椒牛排|￥68|1|份|",
                "上菜|麻辣烫|￥30|1.5|斤|", "上菜|+午餐肉|￥3|1|份|", "3|￥121|"), bill(table).subList(1, 7));
        // After the confirm, the server order's ExStepID is left empty.
        assertEquals("", desk(3).Order.ExStepID);
    }

    @Test
    public void deletingAPendingOrderFreesTheTable() throws Exception {
        TabThisTableActivity_ table = openTable(3, "A03");
        // bill is called here only to wait until the order has loaded, so the delete acts on a
        // loaded bill.
        bill(table);
        table.findViewById(R.id.layoutCloces).performClick();
        press("确定删除");
        // The screen finishes itself once the delete has gone through, so its finishing marks the
        // point where the server desk can be checked.
        waitFor(() -> table.isFinishing());
        assertNull(desk(3).Order);
        // After the delete, the table screen starts TableFonteActivity_, which next picks up.
        next(table, TableFonteActivity_.class);
    }

    @Test
    public void clearingTheTableEndsItsOrder() throws Exception {
        // The config flag is set before the table opens, and this test uses the clear button only
        // with it on.
        config().addProperty("IsClearTable", true);
        TabThisTableActivity_ table = openTable(2, "A02");
        bill(table);
        table.findViewById(R.id.layoutClear).performClick();
        press("确定");
        waitFor(() -> table.isFinishing());
        assertEquals("清台成功", ShadowToast.getTextOfLatestToast());
        assertNull(desk(2).Order);
        // The cleared order's OID is moved to the desk's Last record.
        assertEquals("0e000001-0000-0000-0000-000000000001", desk(2).Last.OID);
    }

    /** Held dishes: all picked, one 宫保鸡丁 and 1.5 of the 2 斤 of 鲈鱼 released; the sold-out 松鼠桂鱼 comes back as failed. */
    @Test
    public void releasingHeldDishesOrdersThemAndListsTheSoldOut() throws Exception {
        TabThisTableActivity_ table = openTable(4, "A04");
        // Held dishes come first, under their own heading and a select-all row, followed by the
        // placed order.
        assertEquals(Arrays.asList("待审核菜品|", "全选|", "宫保鸡丁|2|￥28/份|做法：微辣|x2|选择|", "鲈鱼|x2|做法：红烧|￥58/斤|选择|",
                "松鼠桂鱼|1|￥88/份|x1|选择|", "已下单菜品|", "(待付款)|2024-05-18 12:00|¥8|", "上菜|米饭|￥2|4|碗|", "4|￥8|", ""), bill(table));
        ListView list = pullList(table);
        // List position 2 is bill row 1, the select-all row. Selecting it makes the layoutHands
        // release button visible.
        tap(list, 2, R.id.layoutSelect);
        assertEquals(View.VISIBLE, table.findViewById(R.id.layoutHands).getVisibility());
        // Position 3 is 宫保鸡丁, and imgMin releases one of its two.
        tap(list, 3, R.id.imgMin);
        // Position 4 is 鲈鱼. Its weight field opens BuffetChooseWeight_, where 1.5 of the 2 斤 is
        // entered.
        tap(list, 4, R.id.edtJin);
        BuffetChooseWeight_ weight = next(table, BuffetChooseWeight_.class);
        ((TextView) weight.findViewById(R.id.edtMustPay)).setText("1.5");
        weight.findViewById(R.id.tvOk).performClick();
        back(table, weight);
        table.findViewById(R.id.layoutHands).performClick();
        // Releasing is asynchronous, and the wait ends when the table starts the screen listing
        // dishes that could not be ordered.
        waitFor(() -> shadowOf(table).peekNextStartedActivity() != null);
        DianCaiFaileActivity_ failed = next(table, DianCaiFaileActivity_.class);
        assertEquals(Arrays.asList("松鼠桂鱼|"), rows(failed.findViewById(R.id.listview)));
        failed.findViewById(R.id.tvOk).performClick();
        back(table, failed);
        // After the failed list is closed, the bill reloads past ten rows. The held rows keep what
        // was not released: 2 − 1 = 1 宫保鸡丁 and 2 − 1.5 = 0.5 斤 鲈鱼.
        waitFor(() -> bill(table).size() > 10);
        assertEquals(Arrays.asList("宫保鸡丁|1|￥28/份|做法：微辣|x1|选择|", "鲈鱼|x0.5|做法：红烧|￥58/斤|选择|",
                "松鼠桂鱼|1|￥88/份|x1|选择|", "已下单菜品|", "(待付款)|2024-05-18 12:00|¥128|", "上菜|米饭|￥2|4|碗|",
                "上菜|做法：微辣|宫保鸡丁|￥28|1|份|", "上菜|做法：红烧|鲈鱼|￥58|1.5|斤|", "6|￥128|"), bill(table).subList(2, 11));
    }

    /** 上台 shows V02's cleared order and its phone and calls the kitchen to serve; 预定/当前 shows A03's customer, order number and messages. */
    @Test
    public void lastAndCurrentUseOfATable() throws Exception {
        TabThisTableActivity_ table = openTable(6, "V02");
        // layoutFont opens the desk's previous use in TableFonteActivity_.
        table.findViewById(R.id.layoutFont).performClick();
        TableFonteActivity_ last = next(table, TableFonteActivity_.class);
        final ListView list = pullList(last);
        waitFor(() -> size(list) > 2);
        List<String> rows = rows(list);
        // Rows 0 and 1 are not checked. The previous order's header and set-meal rows begin at
        // index 2.
        assertEquals(Arrays.asList("(待付款)|2024-05-17 18:20|¥191|", "(套)双人特惠餐|￥99|1|份|"), rows.subList(2, 4));
        // The footer is the second-to-last row because an empty row comes last.
        assertEquals("3|￥191|", rows.get(rows.size() - 2));
        assertEquals("13800138000", ((TextView) last.findViewById(R.id.tvPhone)).getText().toString());
        last.findViewById(R.id.layoutCalleat).performClick();
        waitFor(() -> "已通知后厨上菜".equals(ShadowToast.getTextOfLatestToast()));
        // The call to serve is logged as the last entry of desk 6's Last record.
        assertEquals("呼叫上菜", desk(6).Last.Log.get(desk(6).Last.Log.size() - 1).TValue);

        // A second login in the same test reaches A03, whose customer order is still pending.
        TabThisTableActivity_ a03 = openTable(3, "A03");
        a03.findViewById(R.id.layoutNotic).performClick();
        TableMessageActivity_ now = next(a03, TableMessageActivity_.class);
        waitFor(() -> size(pullList(now)) > 2);
        // Row 0 is the refresh header, so row 1 is the first message.
        assertEquals("2024-05-18 11:45|顾客扫码点菜，待确认|", rows(pullList(now)).get(1));
        assertEquals("13912345678|", text(now.findViewById(R.id.tvNoUserPhone)));
        assertEquals("0102|", text(now.findViewById(R.id.tvCode)));
    }

    /** A02's order moves to the free A01: A01 then shows it and A02 is empty. */
    @Test
    public void changingTableMovesTheOrder() throws Exception {
        config().addProperty("IsClearTable", true);
        TabThisTableActivity_ table = openTable(2, "A02");
        bill(table);
        table.findViewById(R.id.layoutChangeTable).performClick();
        ChangeTableActivity_ change = next(table, ChangeTableActivity_.class);
        final GridView desks = change.findViewById(R.id.gridView);
        waitFor(() -> size(desks) > 0);
        // The grid lists all six desks, including A02 itself.
        assertEquals(Arrays.asList("A01|", "A02|", "A03|", "A04|", "V01|", "V02|"), rows(desks));
        // Position 0 is A01. Tapping its name fills tvChangeName, which the next line checks
        // before the move is confirmed.
        tap(desks, 0, R.id.tvName);
        assertEquals("A01", ((TextView) change.findViewById(R.id.tvChangeName)).getText().toString());
        change.findViewById(R.id.layoutSuit).performClick();
        waitFor(() -> change.isFinishing());
        back(table, change);
        // The table screen now names A01 in its headline.
        assertEquals("A01|", text(table.findViewById(R.id.txtHeadline)));
        assertEquals("0e000001-0000-0000-0000-000000000001", desk(1).Order.OID);
        assertNull(desk(2).Order);

        // Bill index 11 on A01 is the same footer A02 showed, so the whole order moved.
        assertEquals("7|￥290.8|", bill(openTable(1, "A01")).get(11));
        TabThisTableActivity_ a02 = openTable(2, "A02");
        // An empty desk hides the change-table control. Waiting for that makes sure the empty
        // state has loaded before the rows are counted.
        waitFor(() -> a02.findViewById(R.id.layoutChangeTable).getVisibility() == View.GONE);
        // With no order, the list holds just 2 entries.
        assertEquals(2, pullList(a02).getAdapter().getCount());
    }
}
