/*
 * Checks the print settings and push-message handling against the stub server and fake devices.
 * printSettings() logs in and opens the settings screen, where copies() and printer() pick the
 * copy count and the printer. autoPrint() flips the switch and waits until both the server and
 * AppContext agree. Receipts go either to a paired Bluetooth printer, whose socket output a
 * background thread copies into the paper buffer, or to the POS printer, read through
 * Printer.PRINTED and PaidBillTest.printed(); receipts() counts them in either text. push() sends
 * back-end style JSON to the app's client id, which drives auto-print and the notifications;
 * feedPaper() needs a connected socket, so it comes after a printer is picked.
 */
package com.welbelix.shopass;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.landicorp.android.eptapi.device.Printer;
import com.welbelix.shopass.activity.BluePrinterContentActivity_;
import com.welbelix.shopass.activity.NewMainActivity_;
import com.welbelix.shopass.activity.PayAlreadPayDetail_;
import com.welbelix.shopass.activity.PrintSetActivity_;
import com.welbelix.shopass.activity.PrintSetTimesActivity_;
import com.welbelix.shopass.activity.SetActivity_;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.db.DbConfig;
import com.welbelix.shopass.mqtt.Notify;
import com.welbelix.shopass.print.WorkService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 打印设置 (printer, copies, auto-print), the auto-print push and the notifications of push messages. */
public class PrintSettingsTest extends PayTestCase {

    /**
     * Controller of the WorkService that a Bluetooth test builds; it stays null in tests that
     * never build one.
     */
    private ServiceController<WorkService> bluetooth;

    @After
    public void stopBluetooth() {
        // The service is destroyed only when a test built it, so other tests skip this step.
        if (bluetooth != null) {
            bluetooth.destroy();
        }
    }

    /** The print settings screen, from the settings tile. */
    static PrintSetActivity_ printSettings() throws Exception {
        // Logs in with this phone and password through the account settings helper before reaching
        // the print row.
        SetActivity_ set = AccountSettingsTest.settings("13800000002", "654321");
        set.findViewById(R.id.layoutPrint).performClick();
        return next(set, PrintSetActivity_.class);
    }

    /** Picks the number of copies (1 to 5) on the copies screen. */
    static void copies(PrintSetActivity_ print, int n) {
        print.findViewById(R.id.layoutPrintNum).performClick();
        PrintSetTimesActivity_ times = next(print, PrintSetTimesActivity_.class);
        ((ListView) times.findViewById(R.id.listview)).performItemClick(null, n - 1, n - 1);
        times.findViewById(R.id.rpOk).performClick();
        back(print, times);
        // The label shows the count followed by 份, so 2 gives "2份".
        assertEquals(n + "份", ((TextView) print.findViewById(R.id.tvPrntTimes)).getText().toString());
    }

    /** Picks the printer on this row of the printer list. */
    static void printer(PrintSetActivity_ print, int row) {
        ((ListView) print.findViewById(R.id.listView)).performItemClick(null, row, row);
    }

    /** Receipts printed: each ends with its print time. */
    static int receipts(String printed) {
        // The -1 limit keeps trailing empty parts, so "a打印时间" splits into ["a", ""] and counts 1,
        // where the default limit would drop the empty part and count 0. Text without the marker
        // gives one part and counts 0.
        return printed.split("打印时间", -1).length - 1;
    }

    /** Turns auto-print on or off and waits until the stand-in has it. */
    static void autoPrint(PrintSetActivity_ print, boolean on) throws Exception {
        // The switch is toggled, not set, so the caller's on must be the opposite of its current
        // state.
        print.findViewById(R.id.sbPrint).performClick();
        // Waits for both the server's IsAutoPrint and the app's account config, so the change has
        // gone through in both places before any push is sent.
        waitFor(() -> shop().get("IsAutoPrint").getAsBoolean() == on
                && AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isAutoPrint() == on);
    }

    /** Reprints V02's paid bill from its screen. */
    static void reprint() throws Exception {
        // Opens V02's paid bill through PaidBillTest, so the receipt carries that payment.
        PayAlreadPayDetail_ detail = PaidBillTest.paidBill(V02_BILL);
        detail.findViewById(R.id.tvPrint).performClick();
    }

    /** Pushes a message to the logged-in app as the back-end does. */
    static void push(int type, String message, String extra) {
        // The app's client id from DbConfig addresses the message, and System.nanoTime() gives
        // each push a fresh iD. message and extra are inserted into the JSON text as they are, so
        // extra must already be comma-separated JSON members such as "Payment":"...".
        StubServer.publish(new DbConfig().getClientId(RuntimeEnvironment.getApplication()),
                "{\"iD\":\"" + System.nanoTime() + "\",\"Message\":\"" + message + "\",\"BusinessType\":" + type + ",\"ExtraDictionary\":{" + extra + "}}");
    }

    /** The paired Bluetooth printer, as a run adds it to the host's adapter; its paper is what it reads from the connection. */
    private final ByteArrayOutputStream paper = new ByteArrayOutputStream();

    private void pairPrinter() {
        Application app = RuntimeEnvironment.getApplication();
        // On recent Android versions, reading bonded devices needs BLUETOOTH_CONNECT, so both
        // Bluetooth permissions are granted before anything else.
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:AA:BB:CC");
        shadowOf(device).setName("厨房打印机");
        // The single bonded device is what the printer chooser lists as 厨房打印机.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(device)));
    }

    /** The printer reads what the app sends it over the connection. */
    private void feedPaper() throws Exception {
        // WorkThread keeps its socket in a private field, so reflection reads it from the static
        // WorkService.workThread. The socket must already exist, which is why this runs only after
        // a printer is connected.
        Field field = WorkService.WorkThread.class.getDeclaredField("socket");
        field.setAccessible(true);
        // The shadow socket's output sink yields the bytes the app writes to the printer.
        InputStream in = shadowOf((BluetoothSocket) field.get(WorkService.workThread)).getOutputStreamSink();
        Thread reader = new Thread(() -> {
            byte[] b = new byte[1024];
            try {
                // Reads until the stream ends or a read returns no bytes.
                for (int n; (n = in.read(b)) > 0; ) {
                    synchronized (paper) {
                        paper.write(b, 0, n);
                    }
                }
            } catch (Exception closed) {
                // the connection was closed
            }
        });
        // As a daemon thread, the reader cannot keep the JVM running if the stream never closes.
        reader.setDaemon(true);
        reader.start();
    }

    private String paper() {
        synchronized (paper) {
            // The printer's bytes are decoded as GBK, the encoding the Chinese receipt text is
            // checked in.
            return new String(paper.toByteArray(), Charset.forName("GBK"));
        }
    }

    /** Two copies on the paired Bluetooth printer: a reprinted receipt comes out twice on its paper. */
    @Test
    public void receiptPrintsTheCopiesChosenOnTheBluetoothPrinter() throws Exception {
        pairPrinter();
        PrintSetActivity_ print = printSettings();
        // The service is built here, before the printer is picked; the next test taps first and
        // starts the service afterwards.
        bluetooth = Robolectric.buildService(WorkService.class).create();
        copies(print, 2);
        ListView printers = print.findViewById(R.id.listView);
        // Row 0 is the Bluetooth printer and row 1 the POS printer, the rows printer() picks by.
        assertEquals(Arrays.asList("蓝牙打印机|", "联迪POS|"), rows(printers));
        printer(print, 0);
        BluePrinterContentActivity_ choose = next(print, BluePrinterContentActivity_.class);
        ListView found = choose.findViewById(R.id.listview);
        assertTrue(rows(found).get(0), rows(found).get(0).startsWith("厨房打印机|"));
        found.performItemClick(null, 0, 0);
        waitFor(choose::isFinishing);
        back(print, choose);
        // The Bluetooth row now shows the chosen device's name.
        assertEquals("蓝牙打印机|厨房打印机|", rows(printers).get(0));
        feedPaper();

        reprint();
        // Two copies give two print-time markers on the paper.
        waitFor(() -> receipts(paper()) == 2);
        assertTrue(paper(), paper().contains("支付凭证") && paper().contains("202405171936120001"));
        // Nothing went to the POS printer.
        assertEquals(0, Printer.PRINTED.size());
    }

    /** With the printer service not running, the printer tapped is connected once the service starts. */
    @Test
    public void aPrinterTappedBeforeTheServiceRunsIsConnected() throws Exception {
        pairPrinter();
        PrintSetActivity_ print = printSettings();
        printer(print, 0);
        BluePrinterContentActivity_ choose = next(print, BluePrinterContentActivity_.class);
        // Clears the services started so far, so getNextStartedService below returns the one the
        // tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        ((ListView) choose.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        // Builds WorkService from that intent and runs create and onStartCommand with flags 0 and
        // start id 1, as the system would.
        bluetooth = Robolectric.buildService(WorkService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        waitFor(choose::isFinishing);
        assertTrue(WorkService.workThread.isConnected());
    }

    /** With the 联迪 POS printer chosen and three copies, a receipt prints three times there and not on Bluetooth. */
    @Test
    public void copiesAndPrinterChoice() throws Exception {
        PrintSetActivity_ print = printSettings();
        copies(print, 3);
        printer(print, 1);
        // Row 1 reads 已连接 once picked, and AppContext records printer type 3.
        assertEquals("联迪POS|已连接|", rows(print.findViewById(R.id.listView)).get(1));
        assertEquals(3, AppContext.getInstance().PrinterConentType);
        // Cleared so that only this reprint's output is counted.
        Printer.PRINTED.clear();
        reprint();
        // Three copies give three receipts.
        waitFor(() -> receipts(PaidBillTest.printed()) == 3);
        assertTrue(PaidBillTest.printed().startsWith("支付凭证\n"));
    }

    /** Auto-print on: a type 8 message prints the payment and the refund it names on the chosen printer. */
    @Test
    public void autoPrintPrintsThePaymentAndRefundPushed() throws Exception {
        // Adds a 20.00 refund to V02's bill in server state, so the type 8 push can name it.
        State.Refund refund = new State.Refund();
        refund.RefundNo = "R202405171940000001";
        refund.Time = "2024-05-17 19:40:00";
        refund.Operator = "王店长";
        refund.Amount = 20;
        bill(V02_BILL).Refunds.add(refund);
        PrintSetActivity_ print = printSettings();
        printer(print, 1);
        autoPrint(print, true);
        pushOn();
        Printer.PRINTED.clear();

        push(8, "", "\"Payment\":\"" + V02_BILL + "\",\"Refund\":\"" + refund.RefundNo + "\"");
        // Two receipts: one for the payment and one for its refund.
        waitFor(() -> receipts(PaidBillTest.printed()) == 2);
        assertTrue(PaidBillTest.printed(), PaidBillTest.printed().contains("应收金额: 191.00\n") && PaidBillTest.printed().contains("退款金额: 20.00\n"));
    }

    /** Auto-print off (the switch turned back): a type 8 message prints nothing. */
    @Test
    public void autoPrintOffPrintsNothing() throws Exception {
        // Starts with auto-print on, so a single toggle turns it off.
        shop().addProperty("IsAutoPrint", true);
        PrintSetActivity_ print = printSettings();
        printer(print, 1);
        autoPrint(print, false);
        pushOn();
        Printer.PRINTED.clear();
        Notify.mNotificationManager = null; // as in a new process
        push(8, "", "\"Payment\":\"" + V02_BILL + "\"");
        // The type 7 message raises a notification, which gives something to wait for before
        // checking that nothing printed.
        push(7, "已收到", "");
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notices).size() == 1);
        finishCalls();
        // The type 8 message printed nothing.
        assertEquals(0, Printer.PRINTED.size());
    }

    /** Messages of type 3 (叫号), 7 and others show a notification with their sound; a tap opens the home screen, or the paid bill for type 11. */
    @Test
    public void notificationsRingAndOpenTheirScreen() throws Exception {
        logInAndWait("13800000002", "654321");
        pushOn();
        Application app = RuntimeEnvironment.getApplication();
        // Sets the task list to show NewMainActivity on top, as when the app is in the foreground.
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = new ComponentName(app, NewMainActivity_.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(front));
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notify.mNotificationManager = null; // as in a new process

        push(3, "请A03桌取餐", "");
        push(7, "A02桌呼叫服务员", "");
        push(12, "新的预订", "");
        push(11, "", "\"OrderId\":\"" + bill(V02_BILL).OID + "\",\"PayId\":\"" + V02_BILL + "\",\"Msg\":\"V02桌已微信支付￥191.00\"");
        // Four messages, four notifications.
        waitFor(() -> shadowOf(notices).size() == 4);
        Map<String, Notification> shown = new HashMap<>();
        for (Notification n : shadowOf(notices).getAllNotifications()) {
            // Notifications are keyed by their text, so each message's notification is looked up
            // by what it shows.
            shown.put(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)), n);
        }
        assertEquals(new HashSet<>(Arrays.asList("请A03桌取餐", "A02桌呼叫服务员", "新的预订", "V02桌已微信支付￥191.00")), shown.keySet());
        // Type 3 plays the app's callnumber_serve sound through an android.resource URI.
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.callnumber_serve), shown.get("请A03桌取餐").sound);
        for (String other : Arrays.asList("A02桌呼叫服务员", "新的预订", "V02桌已微信支付￥191.00")) {
            // The other three set the default-sound bit instead.
            assertEquals(Notification.DEFAULT_SOUND, shown.get(other).defaults & Notification.DEFAULT_SOUND);
        }

        // Emptied so that the next started activity is the one this tap opens.
        shadowOf(app).clearNextStartedActivities();
        shown.get("A02桌呼叫服务员").contentIntent.send();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(NewMainActivity_.class.getName(), home.getComponent().getClassName());
        // The home intent carries the message type, 7 here.
        assertEquals(7, home.getIntExtra("BusinessType", 0));

        shown.get("V02桌已微信支付￥191.00").contentIntent.send();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent paid = shadowOf(app).getNextStartedActivity();
        assertEquals(PayAlreadPayDetail_.class.getName(), paid.getComponent().getClassName());
        // The paid-bill intent does not carry FLAG_ACTIVITY_CLEAR_TOP.
        assertEquals(0, paid.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PayAlreadPayDetail_ detail = Robolectric.buildActivity(PayAlreadPayDetail_.class, paid).setup().get();
        // tvTime being filled in marks the bill as loaded.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tvTime)).length() > 0);
        assertEquals("¥191|", text(detail.findViewById(R.id.tvMustPay)));
    }
}
