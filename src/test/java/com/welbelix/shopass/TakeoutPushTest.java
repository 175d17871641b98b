/*
 * Tests how the logged-in app reacts to pushes from StubServer: a new take-out order, an
 * auto-accepted order to print, and a platform pre-order. Each test starts from pushedHome, which
 * turns on push, binds the POS printer and empties Printer.PRINTED. It then places an order on the
 * server and waits for the result in the notification manager, the open list, the printer output
 * or EventBus. The test instance itself is an EventBus subscriber whose counter tracks pre-order
 * announcements. quiet resets the voice flag and the registration after each test so neither
 * carries into later tests.
 */
package com.welbelix.shopass;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.widget.ListView;

import com.landicorp.android.eptapi.device.Printer;
import com.welbelix.shopass.EvenBus.EventKoubeiNewOrder;
import com.welbelix.shopass.activity.NewMainActivity_;
import com.welbelix.shopass.activity.UnDoneOrderActivity_;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.core.Config;
import com.welbelix.shopass.db.DbConfig;
import com.welbelix.shopass.mqtt.Player;
import com.welbelix.shopass.print.LianDiPosContorUntil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.atomic.AtomicInteger;

import de.greenrobot.event.EventBus;
import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TakeoutPushTest extends TakeoutTestCase {
    /**
     * The item passed to every placeDelivery call in this class.
     */
    static final String RICE = "f0000001-0000-0000-0000-000000000006";

    /** Pre-orders announced by push 102, as a screen waiting for them would count them. */
    public final AtomicInteger announced = new AtomicInteger();

    public void onEvent(EventKoubeiNewOrder event) {
        // Greenrobot EventBus calls onEvent on the posting thread, which may not be the test
        // thread, so an AtomicInteger keeps the count that the waits read correct.
        announced.incrementAndGet();
    }

    @After
    public void quiet() {
        // Config.REPEATPLAYVoice is static and is set by newOrderReloadsTheOpenList, so it is
        // switched off here or later tests would start with it on.
        Config.REPEATPLAYVoice = false;
        // Only preOrderIsAnnouncedAndPrinted registers this instance.
        EventBus.getDefault().unregister(this);
    }

    /** Logs in with the push service running and the POS printer (connection type 3) bound: the home screen. */
    static NewMainActivity_ pushedHome() throws Exception {
        NewMainActivity_ home = home();
        PayTestCase.pushOn();
        LianDiPosContorUntil.getInstance().bindDeviceService(RuntimeEnvironment.getApplication());
        new DbConfig().setPrinterConentType(RuntimeEnvironment.getApplication(), 3);
        // Cleared after setup so each test sees only what its own orders print.
        Printer.PRINTED.clear();
        return home;
    }

    static ShadowNotificationManager notifications() {
        // Robolectric's shadow of the app's NotificationManager, used to read and count the posted
        // notifications.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** A customer's take-out order arrives by push 2: a notification with its sound (the voice prompt through Player when it is on), and the open to-do list reloads with it. */
    @Test
    public void newOrderReloadsTheOpenList() throws Exception {
        UnDoneOrderActivity_ todo = tile(pushedHome(), "外卖管家", UnDoneOrderActivity_.class);
        ListView list = OwnTakeoutTest.loaded(todo);
        // The open list holds 4 rows before the push.
        assertEquals(4, size(list));
        Application app = RuntimeEnvironment.getApplication();
        // Gives Robolectric's media player shadow a 1000 ms clip for the servercall sound. Without
        // this media info the shadow cannot play that data source, and Player could not play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.servercall)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // With the voice flag on, the push also plays through Player, which the last asserts
        // check.
        Config.REPEATPLAYVoice = true;

        State.Delivery d = StubServer.placeDelivery(REST, "赵女士", "13700000009", "金融街1号", RICE, 3);
        // The push arrives asynchronously, and the list reloads from 4 to 5 rows.
        waitFor(() -> size(list) == 5);
        // The new order shows at row 1, right after the header. The row is passed as the message
        // so a failure prints it.
        assertTrue(rows(list).get(1), rows(list).get(1).startsWith("4|等待接单|13700000009|金融街1号|外卖配送|微信支付：|6元|"));
        assertEquals(1, d.State);
        Notification n = notifications().getAllNotifications().get(0);
        assertEquals("您有新的外卖订单：赵女士 13700000009", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's defaults have the DEFAULT_SOUND bit set.
        assertTrue((n.defaults & Notification.DEFAULT_SOUND) != 0);
        assertNotNull(Player.mediaPlayer);
        assertTrue(Player.mediaPlayer.isPlaying());
    }

    /** An order accepted at once (auto-accept) comes to print by push 9, printed when the app's auto-print of take-out orders is on, and not when it is off. */
    @Test
    public void acceptedOrderPrintsWhenTheAppSaysSo() throws Exception {
        pushedHome();
        // Auto-accept is set on the server's delivery config and the app's auto-print is turned
        // on, so this first order should print.
        shop().DeliveryConfig.IsAutoOrder = true;
        AppContext.getInstance().setAutoPrintSellOut(true);
        StubServer.placeDelivery(REST, "赵女士", "13700000009", "金融街1号", RICE, 3);
        // Printing is complete once the printout contains its 打印时间 line.
        waitFor(() -> PaidBillTest.printed().contains("打印时间"));
        assertTrue(PaidBillTest.printed(), PaidBillTest.printed().startsWith("外卖单\n"));
        assertTrue(PaidBillTest.printed(), PaidBillTest.printed().contains("13700000009"));

        Printer.PRINTED.clear();
        AppContext.getInstance().setAutoPrintSellOut(false);
        StubServer.placeDelivery(REST, "钱先生", "13700000010", "金融街2号", RICE, 1);
        // With printing off there is no printout to wait for. The second notification marks that
        // the push arrived, and the sleep plus finishCalls give a stray print time to appear
        // before asserting that nothing printed.
        waitFor(() -> notifications().size() == 2);
        Thread.sleep(500);
        finishCalls();
        assertEquals("", PaidBillTest.printed());
    }

    /** A new pre-order is announced (push 102) and printed by the app (push 101); a restaurant that prints by plugin prints it itself. */
    @Test
    public void preOrderIsAnnouncedAndPrinted() throws Exception {
        pushedHome();
        // Registered only here, so onEvent counts this test's announcements.
        EventBus.getDefault().register(this);
        State.TpOrder o = StubServer.placePreOrder(REST, "15900000009", "招牌牛肉面", 32, 2);
        waitFor(() -> announced.get() == 1);
        waitFor(() -> PaidBillTest.printed().contains("打印时间"));
        // The take number from the server's order appears in the printed pre-order.
        assertTrue(PaidBillTest.printed(), PaidBillTest.printed().startsWith("预点订单\n") && PaidBillTest.printed().contains("取餐号：" + o.TakeNo + "\n"));
        assertTrue(PaidBillTest.printed(), PaidBillTest.printed().contains("联系电话:15900000009\n"));

        Printer.PRINTED.clear();
        // With IsPrintByPlugin on in the server's KbPremealConfig, the app prints nothing, and the
        // print is recorded in the restaurant's Printed list instead.
        shop().Config.getAsJsonObject("KbPremealConfig").addProperty("IsPrintByPlugin", true);
        State.TpOrder plugin = StubServer.placePreOrder(REST, "15900000010", "鲜肉小笼包", 18, 1);
        waitFor(() -> announced.get() == 2);
        Thread.sleep(500);
        finishCalls();
        assertEquals("", PaidBillTest.printed());
        // The server's print holds the take number, the phone, the item ×1 at 18.00 and the total.
        assertEquals("预点订单 取餐号" + plugin.TakeNo + "\n 15900000010\n鲜肉小笼包 x1 18.00\n合计 18.00", shop().Printed.get(0));
    }
}
