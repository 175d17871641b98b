/*
 * Checks the pricing and order rules of the ordering screens with OrderDishesTest's helpers. The
 * rules covered are extras priced per cup, weighed lines priced by weight plus taste, cart edits,
 * a size picked after a taste, set meals whose groups are filled pick by pick, and opening a table
 * whose order was never cleared. Each test opens a table through menu() or table(), works the
 * detail screens, and compares screen totals, cart rows, the submitted bill and the server's
 * record of the table.
 */
package com.welbelix.shopass;

import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelix.shopass.activity.DianCaiAdditiveDishesActivity_;
import com.welbelix.shopass.activity.DianCaiChooseFoodApproach_;
import com.welbelix.shopass.activity.DianCaiContolActivity_;
import com.welbelix.shopass.activity.DianCaiOrderCar_;
import com.welbelix.shopass.activity.DianCaiOrderFoodActivity_;
import com.welbelix.shopass.activity.DianCaiPinghePraciceActivity_;
import com.welbelix.shopass.activity.DianCaiSearchFoodActivity_;
import com.welbelix.shopass.activity.DianCaiSetMetChildChangePraciceActivity_;
import com.welbelix.shopass.activity.DianCaiSpecialActivity_;
import com.welbelix.shopass.activity.DianCaiWeightActivity_;
import com.welbelix.shopass.activity.DiancaiMultiselectHeCanActivity_;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.welbelix.shopass.OrderDishesTest.cart;
import static com.welbelix.shopass.OrderDishesTest.dish;
import static com.welbelix.shopass.OrderDishesTest.menu;
import static com.welbelix.shopass.OrderDishesTest.submit;
import static com.welbelix.shopass.TableBillTest.desk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderRulesTest extends AppTestCase {

    /**
     * Orders are written to the server, so each test starts from fresh data.
     */
    @Before
    public void freshData() throws Exception {
        freshServer();
    }

    /** Taps a pick of a set meal's group. */
    static void pick(ExpandableListView groups, int group, int child) {
        // The group and child are packed, then turned into the row index among the list's visible
        // rows (group headers included), which is the position performItemClick takes.
        groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
    }

    /** A cup's extras are priced into each cup; a weighed line is its weight times the price plus its tastes; cart edits move the total. */
    @Test
    public void cartTotalsFollowWeighedAndExtraLinesThroughEdits() throws Exception {
        DianCaiOrderFoodActivity_ menu = menu(0, 0, R.id.tvTwo, R.id.tvOpen);
        dish(menu, 1, 2);
        DianCaiAdditiveDishesActivity_ tea = next(menu, DianCaiAdditiveDishesActivity_.class);
        ListView extras = tea.findViewById(R.id.listView);
        tap(extras, 0, R.id.imgAdd);
        tap(extras, 0, R.id.imgAdd);
        // Extra 0 (珍珠) is added twice and extra 2 (布丁) once: the 中杯 12, plus 2 × 2, plus 3 makes
        // 19 per cup.
        tap(extras, 2, R.id.imgAdd);
        tea.findViewById(R.id.tvTotalOk).performClick();
        back(menu, tea);
        dish(menu, 0, 3);
        DianCaiWeightActivity_ fish = next(menu, DianCaiWeightActivity_.class);
        ((TextView) fish.findViewById(R.id.edtNum)).setText("1.5");
        // Taste 0 (清蒸) adds nothing, so 1.5 × 58 stays at 87.
        tap(fish.findViewById(R.id.gridViewPractice), 0, R.id.textView);
        fish.findViewById(R.id.tvTotalOk).performClick();
        back(menu, fish);

        // Cart total: 19 + 87 = 106.
        DianCaiOrderCar_ cart = cart(menu, "￥106|", Arrays.asList("（套）珍珠奶茶|￥19/中杯|1|减少|增加|", "2份|+珍珠|", "1份|+布丁|",
                "鲈鱼|￥87/1.5斤|做法: 清蒸|1|减少|增加|"));
        ListView lines = cart.findViewById(R.id.listView);
        // Tapping the weighed line opens the weight screen again for that line.
        lines.performItemClick(null, 3, 3);
        DianCaiWeightActivity_ reweigh = next(cart, DianCaiWeightActivity_.class);
        ((TextView) reweigh.findViewById(R.id.edtNum)).setText("2");
        // The screen's total is the whole cart with the new weight: 19 + 2 × 58 = 135.
        assertEquals("135|", text(reweigh.findViewById(R.id.tvTotalPrice)));
        reweigh.findViewById(R.id.tvTotalOk).performClick();
        back(cart, reweigh);
        // A second tea doubles its extras too, so the cart reaches 2 × 19 + 116 = 154.
        tap(lines, 0, R.id.imgAdd);
        assertEquals(Arrays.asList("（套）珍珠奶茶|￥19/中杯|2|减少|增加|", "2份|+珍珠|", "1份|+布丁|", "鲈鱼|￥116/2.0斤|做法: 清蒸|1|减少|增加|"), rows(lines));
        assertEquals("154|", text(cart.findViewById(R.id.tvMoney)));
        List<String> bill = submit(cart);
        // The bill multiplies each extra's count by the cups: 珍珠 is 2 × 2 = 4 and 布丁 is 1 × 2 = 2.
        assertEquals(Arrays.asList("上菜|珍珠奶茶|￥12|2|中杯|", "上菜|+珍珠|￥2|4|份|", "上菜|+布丁|￥3|2|份|", "上菜|做法：清蒸|鲈鱼|￥58|2|斤|", "3|￥154|"),
                bill.subList(2, 7));
    }

    /** A size picked after a taste sets the dish's total to that size's price. */
    @Test
    public void aSizePickedAfterATasteSetsTheTotal() throws Exception {
        DianCaiOrderFoodActivity_ menu = menu(0, 0, R.id.tvTwo, R.id.tvOpen);
        // Row 1 of category 0 has both tastes and sizes.
        dish(menu, 0, 1);
        DianCaiChooseFoodApproach_ fish = next(menu, DianCaiChooseFoodApproach_.class);
        tap(fish.findViewById(R.id.gridViewPractice), 1, R.id.textView);
        ((GridView) fish.findViewById(R.id.gridViewWeight)).performItemClick(null, 1, 1);
        // The size is picked after taste 1 has already been set, so 68 is read after both picks.
        assertEquals("68|", text(fish.findViewById(R.id.tvTotalPrice)));
    }

    /** Set meals with groups to fill: the special adds its items' taste surcharges (a taste picked and then cancelled adds nothing), the combo is the sum of its picks. */
    @Test
    public void setMealsWithGroupsPriceTheirPicksAndTastes() throws Exception {
        // Area 1, cell 0 with four diners, and ManNum 4 is checked on the server at the end.
        DianCaiOrderFoodActivity_ menu = menu(1, 0, R.id.tvFour, R.id.tvOpen);
        dish(menu, 2, 1);
        DianCaiSpecialActivity_ special = next(menu, DianCaiSpecialActivity_.class);
        ExpandableListView groups = special.findViewById(R.id.listview);
        pick(groups, 0, 0);
        // Picking 夫妻肺片 opens its taste screen.
        pick(groups, 0, 2);
        DianCaiSetMetChildChangePraciceActivity_ cancelled = next(special, DianCaiSetMetChildChangePraciceActivity_.class);
        tap(cancelled.findViewById(R.id.gridViewPractice), 1, R.id.textView);
        // tvCancell leaves without keeping the taste just tapped, so the same pick is made again
        // below.
        cancelled.findViewById(R.id.tvCancell).performClick();
        back(special, cancelled);
        pick(groups, 0, 2);
        DianCaiSetMetChildChangePraciceActivity_ taste = next(special, DianCaiSetMetChildChangePraciceActivity_.class);
        assertTrue(recreated(taste).isFinishing());
        // On the second visit, 加麻 is picked and kept with tvOk.
        tap(taste.findViewById(R.id.gridViewPractice), 1, R.id.textView);
        taste.findViewById(R.id.tvOk).performClick();
        back(special, taste);
        pick(groups, 1, 0);
        // Each group header shows the number of picks against the number allowed, and the fixed
        // 水煮鱼 is listed under 套餐另含.
        assertEquals(Arrays.asList("可选2份|/2份|凉菜任选2|2|", "拍黄瓜|1|减少|", "凉拌木耳|", "夫妻肺片|加麻|1|减少|做法|", "可选1份|/1份|饮品任选1|1|", "可乐|1|减少|", "雪碧|",
                "套餐另含|", "水煮鱼|"), rows(groups));
        assertEquals("99|", text(special.findViewById(R.id.tvMoney)));
        special.findViewById(R.id.tvSelected).performClick();
        back(menu, special);

        dish(menu, 2, 4);
        DiancaiMultiselectHeCanActivity_ combo = next(menu, DiancaiMultiselectHeCanActivity_.class);
        groups = combo.findViewById(R.id.listview);
        // 火锅自选套餐 reads 30 before any pick.
        assertEquals("30|", text(combo.findViewById(R.id.tvMoney)));
        pick(groups, 2, 0);
        DianCaiSetMetChildChangePraciceActivity_ base = next(combo, DianCaiSetMetChildChangePraciceActivity_.class);
        // Group 2, child 0 is the base (锅底), and 麻辣 is chosen for it on its own taste screen.
        tap(base.findViewById(R.id.gridViewPractice), 1, R.id.textView);
        base.findViewById(R.id.tvOk).performClick();
        back(combo, base);
        pick(groups, 0, 0);
        pick(groups, 0, 2);
        // Picking 虾滑 opens a different taste screen from the base's, and 加辣 is chosen there.
        DianCaiPinghePraciceActivity_ spicy = next(combo, DianCaiPinghePraciceActivity_.class);
        tap(spicy.findViewById(R.id.gridViewPractice), 0, R.id.textView);
        spicy.findViewById(R.id.tvOk).performClick();
        back(combo, spicy);
        pick(groups, 1, 0);
        // After the base, three picks and their tastes, the combo reads 70.
        assertEquals("70|", text(combo.findViewById(R.id.tvMoney)));
        combo.findViewById(R.id.tvSelected).performClick();
        back(menu, combo);

        // Cart total: 99 + 70 = 169.
        List<String> bill = submit(cart(menu, "￥169|", Arrays.asList("（套）双人特惠餐|￥99/份|1|减少|增加|", "1份|水煮鱼|", "1份|拍黄瓜|",
                "1份|夫妻肺片|做法: 加麻|", "1听|可乐|", "（套）火锅自选套餐|￥70/份|1|减少|增加|", "1份|锅底|做法: 麻辣|", "1份|肥牛|",
                "1份|虾滑|做法: 加辣|", "1份|生菜|")));
        // The second-to-last bill row is the footer, which counts the two set meals and reads 169.
        assertEquals("2|￥169|", bill.get(bill.size() - 2));
        assertEquals(4, desk(5).Order.ManNum);
    }

    /** Opening a table whose order was never cleared asks to clear it; the old order becomes the table's last one and a new one starts. */
    @Test
    public void openingATableWithAnOrderClearsItAndStartsANewOne() throws Exception {
        DianCaiContolActivity_ control = OrderDishesTest.table(0, 1);
        // A02 already holds an order, so the ordering screen shows its 3 diners.
        assertEquals("3人|", text(control.findViewById(R.id.tvPeople)));
        // Opening the table, rather than adding to its order, brings up the clear-table dialog.
        control.findViewById(R.id.tvOpen).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("A02还有未清台的订单，是否清台后开台？|清台|取消|", text(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // Pressing 清台 clears the old order so the table can open, and opened then waits for the
        // new menu.
        press("清台");
        DianCaiOrderFoodActivity_ menu = OrderDishesTest.opened(control);
        assertEquals("", menu.getIntent().getStringExtra("orderId"));

        menu.findViewById(R.id.layoutSearch).performClick();
        DianCaiSearchFoodActivity_ search = next(menu, DianCaiSearchFoodActivity_.class);
        ((TextView) search.findViewById(R.id.edtSerch)).setText("KL");
        ListView found = pullList(search);
        // Index 1 is the first matching dish in the results.
        assertEquals("NO.202|可乐|¥5/听|", rows(found).get(1));
        ((TextView) search.findViewById(R.id.edtSerch)).setText("SSGY");
        // The row view is built while the second search text is in place, and that dish's price is
        // drawn at 0.3 alpha.
        TextView soldOut = found.getAdapter().getView(1, null, found).findViewById(R.id.tvPrice);
        assertEquals("¥88/份|0.3", soldOut.getText() + "|" + soldOut.getAlpha());
        ((TextView) search.findViewById(R.id.edtSerch)).setText("KL");
        // With the first search back in place, row 1's add button puts 可乐 in the order.
        tap(found, 1, R.id.imgAdd);
        // btnModelBack leaves search, and back then returns to the menu.
        search.findViewById(R.id.btnModelBack).performClick();
        back(menu, search);

        List<String> bill = submit(cart(menu, "￥5|", Arrays.asList("可乐|￥5/听|1|减少|增加|")));
        // The new order's bill holds only the 可乐 line and a footer of 1 line at ￥5.
        assertEquals(Arrays.asList("上菜|可乐|￥5|1|听|", "1|￥5|"), bill.subList(2, 4));
        // The cleared order is kept as the table's Last under its old id.
        assertEquals("0e000001-0000-0000-0000-000000000001", desk(2).Last.OID);
        // The new order holds only the 可乐.
        assertEquals(1, desk(2).Order.Dishes.size());
    }
}
