/*
 * Orders dishes from the waiter's ordering screen end to end. table() logs in, opens the ordering
 * tile and picks a table; menu() adds the diner count and opens the table or adds to its order;
 * dish() and cart() build the order; submit() sends it and reads the table's bill back through the
 * home screen. Each dish kind opens its own detail screen, which is confirmed and then left with
 * back() before the next dish is tapped. Screen totals, cart rows, bill rows and the server's
 * order record are compared step by step.
 */
package com.welbelix.shopass;

import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelix.shopass.activity.DianCaiAdditiveDishesActivity_;
import com.welbelix.shopass.activity.DianCaiChooseFoodApproach_;
import com.welbelix.shopass.activity.DianCaiContolActivity_;
import com.welbelix.shopass.activity.DianCaiJialiaoWeightActivity_;
import com.welbelix.shopass.activity.DianCaiOrderCar_;
import com.welbelix.shopass.activity.DianCaiOrderFoodActivity_;
import com.welbelix.shopass.activity.DianCaiPingHeActivity_;
import com.welbelix.shopass.activity.DianCaiPinghePraciceActivity_;
import com.welbelix.shopass.activity.DianCaiSerchActivity_;
import com.welbelix.shopass.activity.DianCaiSetMeatActivity_;
import com.welbelix.shopass.activity.DianCaiSetMeatChangeActivity_;
import com.welbelix.shopass.activity.DianCaiWeightActivity_;
import com.welbelix.shopass.activity.MainTableManergerActivity_;
import com.welbelix.shopass.activity.NewMainActivity_;
import com.welbelix.shopass.activity.SelectPeopleActivity_;
import com.welbelix.shopass.activity.TabThisTableActivity_;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stubserver.State;

import static com.welbelix.shopass.TableBillTest.bill;
import static com.welbelix.shopass.TableBillTest.desk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDishesTest extends AppTestCase {

    /**
     * Tests open tables and add orders on the server, so each one starts from fresh data.
     */
    @Before
    public void freshData() throws Exception {
        freshServer();
    }

    /** From the home grid's ordering tile, picks a table (an area's cell) on the ordering screen. */
    static DianCaiContolActivity_ table(int area, int cell) throws Exception {
        // Logs in as 13800000002, and grid position 0 is the ordering tile that is then tapped.
        NewMainActivity_ home = Robolectric.buildActivity(NewMainActivity_.class, logInAndWait("13800000002", "654321")).setup().get();
        ((GridView) home.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        DianCaiContolActivity_ control = next(home, DianCaiContolActivity_.class);
        // layoutTable opens the table picker, a list of areas that each hold a grid of tables.
        control.findViewById(R.id.layoutTable).performClick();
        DianCaiSerchActivity_ tables = next(control, DianCaiSerchActivity_.class);
        final ListView areas = tables.findViewById(R.id.listView);
        // The areas load asynchronously, so the test waits for a row before building any.
        waitFor(() -> size(areas) > 0);
        // The area's row view is built from the adapter and the cell's bgMain is tapped inside its
        // grid, so area and cell are zero-based; (0, 0) is A01 and (0, 1) is A02.
        tap(areas.getAdapter().getView(area, null, areas).findViewById(R.id.mygridview), cell, R.id.bgMain);
        // back returns to the ordering screen with the chosen table.
        back(control, tables);
        return control;
    }

    /** Picks the table and the diners, then opens the table (tvOpen) or adds to its order (tvAdd). */
    static DianCaiOrderFoodActivity_ menu(int area, int cell, int people, int open) throws Exception {
        DianCaiContolActivity_ control = table(area, cell);
        control.findViewById(R.id.layoutPeople).performClick();
        SelectPeopleActivity_ diners = next(control, SelectPeopleActivity_.class);
        // people and open are view ids, not counts: R.id.tvThree picks three diners, and
        // R.id.tvOpen or R.id.tvAdd picks the action.
        diners.findViewById(people).performClick();
        // Advances the main looper's clock by one second so that work the diners screen posted
        // with a delay runs before the test leaves it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        back(control, diners);
        control.findViewById(open).performClick();
        return opened(control);
    }

    /** The menu the ordering screen opened, once its dishes have arrived. */
    static DianCaiOrderFoodActivity_ opened(DianCaiContolActivity_ control) throws Exception {
        // The ordering screen starts the menu only after its server call returns.
        waitFor(() -> shadowOf(control).peekNextStartedActivity() != null);
        DianCaiOrderFoodActivity_ menu = next(control, DianCaiOrderFoodActivity_.class);
        // Dishes load after the menu starts, and this wait keeps dish() from tapping an empty
        // list.
        waitFor(() -> size((ListView) menu.findViewById(R.id.lvMenuItems)) > 0);
        return menu;
    }

    /** Taps a dish row of a menu category. */
    static void dish(DianCaiOrderFoodActivity_ menu, int category, int row) {
        ((ListView) menu.findViewById(R.id.lvMenu)).performItemClick(null, category, category);
        ((ListView) menu.findViewById(R.id.lvMenuItems)).performItemClick(null, row, row);
    }

    /** Opens the cart and checks its total and rows. */
    static DianCaiOrderCar_ cart(DianCaiOrderFoodActivity_ menu, String total, List<String> lines) {
        // tvSelected opens the cart with what has been picked so far.
        menu.findViewById(R.id.tvSelected).performClick();
        DianCaiOrderCar_ cart = next(menu, DianCaiOrderCar_.class);
        assertEquals(total, text(cart.findViewById(R.id.tvMoney)));
        assertEquals(lines, rows(cart.findViewById(R.id.listView)));
        return cart;
    }

    /** Submits the cart and follows home to the table's bill. */
    static List<String> submit(DianCaiOrderCar_ cart) throws Exception {
        // layoutSuit submits the order, and on success the cart starts the home screen.
        cart.findViewById(R.id.layoutSuit).performClick();
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        NewMainActivity_ home = Robolectric.buildActivity(NewMainActivity_.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        // From home, the table manager and then the table's own screen are built in turn, and bill
        // reads that screen's rows.
        return bill(next(next(home, MainTableManergerActivity_.class), TabThisTableActivity_.class));
    }

    /** A01 for 3: 宫保鸡丁 with a paid taste ×2, 1.5 斤 of 鲈鱼 红烧, 商务套餐 with its drink swapped, a 大杯 珍珠奶茶 with 珍珠. */
    @Test
    public void orderingAFreeTableWithEachKindOfDish() throws Exception {
        DianCaiOrderFoodActivity_ menu = menu(0, 0, R.id.tvThree, R.id.tvOpen);
        // 宫保鸡丁 (category 0, row 0) has tastes, so its taste screen opens.
        dish(menu, 0, 0);
        DianCaiChooseFoodApproach_ taste = next(menu, DianCaiChooseFoodApproach_.class);
        tap(taste.findViewById(R.id.gridViewPractice), 2, R.id.textView);
        taste.findViewById(R.id.imgAdd).performClick();
        // Taste 2 is 加花生 (per the bill) and imgAdd raises the count to 2, so the total is 30 × 2 =
        // 60.
        assertEquals("60|", text(taste.findViewById(R.id.tvTotalPrice)));
        taste.findViewById(R.id.tvTotalOk).performClick();
        back(menu, taste);

        dish(menu, 0, 4);
        DianCaiWeightActivity_ weight = next(menu, DianCaiWeightActivity_.class);
        ((TextView) weight.findViewById(R.id.edtNum)).setText("1.5");
        tap(weight.findViewById(R.id.gridViewPractice), 1, R.id.textView);
        // Row 4 of category 0 is weighed: 1.5 斤 at ￥58 is 87, and the 红烧 taste picked at index 1
        // brings the price to 92.
        assertEquals("￥92.0|", text(weight.findViewById(R.id.tvPrice)));
        weight.findViewById(R.id.tvTotalOk).performClick();
        back(menu, weight);

        dish(menu, 2, 0);
        DianCaiSetMeatActivity_ set = next(menu, DianCaiSetMeatActivity_.class);
        ListView items = set.findViewById(R.id.listview);
        // In 商务套餐, row 2 (可乐) is the item with a swap choice.
        assertEquals(Arrays.asList("做法|换菜|宫保鸡丁|", "米饭|", "换菜|可乐|"), rows(items));
        items.performItemClick(null, 2, 2);
        DianCaiSetMeatChangeActivity_ swap = next(set, DianCaiSetMeatChangeActivity_.class);
        // Swap options show their price difference, so 鲜榨橙汁 at +3 takes the set from 38 to 41.
        assertEquals(Arrays.asList("0|可乐|", "+3|鲜榨橙汁|"), rows(swap.findViewById(R.id.listview)));
        assertTrue(recreated(swap).isFinishing());
        ((ListView) swap.findViewById(R.id.listview)).performItemClick(null, 1, 1);
        back(set, swap);
        assertEquals("41.0|", text(set.findViewById(R.id.tvMoney)));
        // tvSelected adds the set to the order and leaves the set screen.
        set.findViewById(R.id.tvSelected).performClick();
        back(menu, set);

        dish(menu, 1, 2);
        DianCaiAdditiveDishesActivity_ extra = next(menu, DianCaiAdditiveDishesActivity_.class);
        ((GridView) extra.findViewById(R.id.gridViewWeight)).performItemClick(null, 1, 1);
        tap(extra.findViewById(R.id.listView), 0, R.id.imgAdd);
        // After size 1 (大杯, ￥15 on the bill), one 珍珠 at 2 makes 17.
        assertEquals("￥17.0/|", text(extra.findViewById(R.id.tvPrice)));
        extra.findViewById(R.id.tvTotalOk).performClick();
        back(menu, extra);
        // Menu total: 60 + 92 + 41 + 17 = 210.
        assertEquals("210|", text(menu.findViewById(R.id.tvMoney)));

        List<String> bill = submit(cart(menu, "￥210|", Arrays.asList("宫保鸡丁|￥30/份|做法: 加花生|2|减少|增加|", "鲈鱼|￥92/1.5斤|做法: 红烧|1|减少|增加|",
                "（套）商务套餐|￥41/份|1|减少|增加|", "1份|宫保鸡丁|", "1碗|米饭|", "1杯|鲜榨橙汁|", "（套）珍珠奶茶|￥17/大杯|1|减少|增加|", "1份|+珍珠|")));
        // The bill prices a weighed line at its unit price (鲈鱼 ￥58 for 1.5), and it lists the
        // set's items and the tea's extra as separate lines.
        assertEquals(Arrays.asList("上菜|做法：加花生|宫保鸡丁|￥30|2|份|", "上菜|做法：红烧|鲈鱼|￥58|1.5|斤|", "上菜|(套)商务套餐|￥41|1|份|",
                "1|份|宫保鸡丁|", "1|碗|米饭|", "1|杯|鲜榨橙汁|", "上菜|珍珠奶茶|￥15|1|大杯|", "上菜|+珍珠|￥2|1|份|", "5|￥210|"), bill.subList(2, 11));
        State.Order order = desk(1).Order;
        // ManNum matches the three diners picked.
        assertEquals(3, order.ManNum);
        // Each submitted dish carries the OrderStepID the menu screen was started with.
        assertEquals(menu.getIntent().getStringExtra("OrderStepID"), order.Dishes.get(0).Step);
        // The five are 宫保鸡丁, 鲈鱼, 商务套餐, 珍珠奶茶 and +珍珠; the set's own items are not counted, which
        // matches the bill's 5.
        assertEquals(5, order.Dishes.size());
    }

    /** A02 already has an order: a 米饭 from the row's add button, 1.2 斤 of 麻辣烫 with 午餐肉, and a 卤味拼盘 join it. */
    @Test
    public void addingDishesToATableWithAnOrder() throws Exception {
        DianCaiOrderFoodActivity_ menu = menu(0, 1, R.id.tvTwo, R.id.tvAdd);
        // Because tvAdd was used, the menu is started with the table's existing order id.
        assertEquals("0e000001-0000-0000-0000-000000000001", menu.getIntent().getStringExtra("orderId"));
        ((ListView) menu.findViewById(R.id.lvMenu)).performItemClick(null, 1, 1);
        // 米饭 (category 1, row 0) is added straight from its row's button at ￥2, with no detail
        // screen.
        tap(menu.findViewById(R.id.lvMenuItems), 0, R.id.imgAdd);

        dish(menu, 1, 4);
        DianCaiJialiaoWeightActivity_ weighed = next(menu, DianCaiJialiaoWeightActivity_.class);
        ((TextView) weighed.findViewById(R.id.edtNum)).setText("1.2");
        tap(weighed.findViewById(R.id.listView), 0, R.id.imgAdd);
        // 麻辣烫 is 1.2 斤 × 30 = 36, and 午餐肉 at 3 brings it to 39.
        assertEquals("￥39.0|", text(weighed.findViewById(R.id.tvPrice)));
        weighed.findViewById(R.id.tvTotalOk).performClick();
        back(menu, weighed);

        dish(menu, 2, 2);
        DianCaiPingHeActivity_ platter = next(menu, DianCaiPingHeActivity_.class);
        tap(platter.findViewById(R.id.lvMain), 0, R.id.imgAdd);
        // Adding platter item 2 opens its taste screen, where 特辣 is then picked.
        tap(platter.findViewById(R.id.lvMain), 2, R.id.imgAdd);
        DianCaiPinghePraciceActivity_ taste = next(platter, DianCaiPinghePraciceActivity_.class);
        tap(taste.findViewById(R.id.gridViewPractice), 1, R.id.textView);
        taste.findViewById(R.id.tvOk).performClick();
        back(platter, taste);
        tap(platter.findViewById(R.id.lvAdd), 0, R.id.imgAdd);
        // One extra from lvAdd (香菜) joins, and the platter shows 26.
        assertEquals("￥26.0/|", text(platter.findViewById(R.id.tvPrice)));
        platter.findViewById(R.id.tvTotalOk).performClick();
        back(menu, platter);

        // Cart total: 2 + 39 + 26 = 67.
        List<String> bill = submit(cart(menu, "￥67|", Arrays.asList("米饭|￥2/碗|1|减少|增加|", "（套）麻辣烫|￥39/斤|1|减少|增加|", "1份|+午餐肉|",
                "（套）卤味拼盘|￥26/盒|1|减少|增加|", "1份|卤牛肉|", "1份|卤豆干|做法: 特辣|", "1份|+香菜|")));
        // The header's total equals the footer's, so it already includes the 67 just added.
        assertEquals(Arrays.asList("(待付款)|2024-05-18 11:30|¥357.8|", "做法：加花生|宫保鸡丁|￥30|2|份|"), bill.subList(1, 3));
        // New lines follow the order's existing ones, and the count of 10 leaves out the platter's
        // item rows.
        assertEquals(Arrays.asList("上菜|米饭|￥2|1|碗|", "上菜|麻辣烫|￥30|1.2|斤|", "上菜|+午餐肉|￥3|1|份|", "上菜|(套)卤味拼盘|￥26|1|盒|",
                "1|份|卤牛肉|", "卤豆干|做法：特辣|1|份|", "1|份|+香菜|", "10|￥357.8|"), bill.subList(11, 19));
        // The order keeps its id, so adding dishes does not start a new order.
        assertEquals("0e000001-0000-0000-0000-000000000001", desk(2).Order.OID);
        assertEquals(10, desk(2).Order.Dishes.size());
    }
}
