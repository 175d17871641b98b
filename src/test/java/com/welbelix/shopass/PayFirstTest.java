/*
 * Walks a pay-first restaurant from table pick, diner count and menu through cart, pay page and
 * WeChat QR payment, and checks that desk 1 gets an order only after the QR bill is paid.
 * SceneMode 1 is written to the shop config before login so that the cart offers to go pay instead
 * of placing the order. The QR screen's check button reports unpaid until StubServer.payQr marks
 * the last bill paid. After that, the QR screen finishes and starts the table screen and then the
 * main screen, and the table's bill shows the paid dish.
 */
package com.welbelix.shopass;

import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.welbelix.shopass.activity.BeforOrderPayActivity_;
import com.welbelix.shopass.activity.DianCaiContolActivity_;
import com.welbelix.shopass.activity.DianCaiOrderCar_;
import com.welbelix.shopass.activity.DianCaiOrderFoodActivity_;
import com.welbelix.shopass.activity.DianCaiSerchActivity_;
import com.welbelix.shopass.activity.NewMainActivity_;
import com.welbelix.shopass.activity.OrderPayTwoCodeReceiveActivity_;
import com.welbelix.shopass.activity.SelectPeopleActivity_;
import com.welbelix.shopass.activity.TabThisTableActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayFirstTest extends PayTestCase {

    /** A pay-first 总店 (SceneMode 1): a 米饭 for two at A01 goes from the cart to the pay page; its QR bill waits, then is paid and A01 has the order. */
    @Test
    public void payFirstRestaurantOrdersOnlyOnceTheCartIsPaid() throws Exception {
        // This is set before logInAndWait because shop() is the config that the login reads.
        shop().addProperty("SceneMode", 1);
        NewMainActivity_ home = Robolectric.buildActivity(NewMainActivity_.class, logInAndWait("13800000002", "654321")).setup().get();
        ((GridView) home.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        DianCaiContolActivity_ control = next(home, DianCaiContolActivity_.class);
        control.findViewById(R.id.layoutTable).performClick();
        DianCaiSerchActivity_ tables = next(control, DianCaiSerchActivity_.class);
        ListView areas = tables.findViewById(R.id.listView);
        waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getCount() > 0);
        // Taps the first table of the first area, which is A01 on the QR screen later.
        tap(areas.getAdapter().getView(0, null, areas).findViewById(R.id.mygridview), 0, R.id.bgMain);
        back(control, tables);
        control.findViewById(R.id.layoutPeople).performClick();
        SelectPeopleActivity_ diners = next(control, SelectPeopleActivity_.class);
        diners.findViewById(R.id.tvTwo).performClick();
        // The main looper is advanced one second so work posted after picking two diners runs
        // before returning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        back(control, diners);
        control.findViewById(R.id.tvOpen).performClick();
        // Opening the table is asynchronous, so the test waits until an activity start is
        // recorded.
        waitFor(() -> shadowOf(control).peekNextStartedActivity() != null);
        DianCaiOrderFoodActivity_ menu = next(control, DianCaiOrderFoodActivity_.class);
        ListView dishes = menu.findViewById(R.id.lvMenuItems);
        waitFor(() -> dishes.getAdapter() != null && dishes.getAdapter().getCount() > 0);
        ((ListView) menu.findViewById(R.id.lvMenu)).performItemClick(null, 1, 1);
        // Category 1's first dish gets one added: a bowl of rice at ¥2.
        tap(dishes, 0, R.id.imgAdd);
        menu.findViewById(R.id.tvSelected).performClick();
        DianCaiOrderCar_ cart = next(menu, DianCaiOrderCar_.class);
        assertEquals("去买单|", text(cart.findViewById(R.id.tvbuyorder)));

        cart.findViewById(R.id.layoutSuit).performClick();
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        BeforOrderPayActivity_ pay = next(cart, BeforOrderPayActivity_.class);
        assertEquals("￥2", due(pay));
        assertEquals(Arrays.asList("(未接单)|¥2|", "米饭|￥2|1|碗|", "1|￥2|"), rows(pay.findViewById(R.id.listView)));
        assertTrue(recreated(pay).isFinishing());
        pay.findViewById(R.id.tvPlayerScan).performClick();
        OrderPayTwoCodeReceiveActivity_ qr = qr(pay, R.id.layoutWeiXin);
        assertEquals("2.0|A01|微信|", text(qr.findViewById(R.id.tvMoney)) + text(qr.findViewById(R.id.tvTable)) + text(qr.findViewById(R.id.tvPayShowName)));

        // Checking before payment gives the not-yet-paid toast and leaves desk 1 without an order.
        qr.findViewById(R.id.layoutRefrue).performClick();
        waitFor(() -> "顾客尚未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(desk(1).Order);
        StubServer.payQr(lastBill().AID);
        qr.findViewById(R.id.layoutRefrue).performClick();
        waitFor(() -> qr.isFinishing());
        assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
        TabThisTableActivity_ table = next(qr, TabThisTableActivity_.class);
        // After the table screen, the QR screen also starts the main screen.
        assertEquals(NewMainActivity_.class.getName(), shadowOf(qr).getNextStartedActivity().getComponent().getClassName());
        ListView bill = pullList(table);
        waitFor(() -> bill.getAdapter().getCount() > 2);
        assertEquals("A01|", text(table.findViewById(R.id.txtHeadline)));
        assertEquals(Arrays.asList("上菜|米饭|￥2|1|碗|", "1|￥2|"), rows(bill).subList(3, 5));
        // The desk's new order is the one the QR bill paid for.
        assertEquals(desk(1).Order.OID, lastBill().OID);
    }
}
