package com.welbelix.shopass;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welbelix.shopass.activity.MainTableManergerActivity_;
import com.welbelix.shopass.activity.NewMainActivity_;
import com.welbelix.shopass.activity.OrderPayActivity_;
import com.welbelix.shopass.activity.OrderPayTwoCodeReceiveActivity_;
import com.welbelix.shopass.activity.OrderPayVoucherUsedActivity_;
import com.welbelix.shopass.activity.PayAlreadPayDetail_;
import com.welbelix.shopass.activity.SelectPayTypeActivity_;
import com.welbelix.shopass.activity.TabThisTableActivity_;
import com.welbelix.shopass.db.DbConfig;
import com.welbelix.shopass.mqtt.ActivityConstants;
import com.welbelix.shopass.mqtt.Connection;
import com.welbelix.shopass.mqtt.Connections;
import com.welbelix.shopass.mqtt.MqttContentServer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubserver.State;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Paying at 总店 as 13800000002, who is given pay at the table (3) and coupons (16) for these tests. */
public abstract class PayTestCase extends AppTestCase {
    static final String REST = "e0000000-0000-0000-0000-000000000011";
    static final String WANG = "9e000001-0000-0000-0000-000000000001", LI = "9e000001-0000-0000-0000-000000000002";
    static final String V02_BILL = "ab000001-0000-0000-0000-000000000001";

    @Before
    public void payingWaiter() throws Exception {
        freshServer();
        StubServer.state().accountByPhone("13800000002").Jur.get(REST).addAll(Arrays.asList(3, 16));
    }

    /** 总店's AccountJurConfig, to change before the login reads it. */
    static JsonObject shop() {
        return StubServer.state().restaurant(REST).Config.getAsJsonObject("AccountJurConfig");
    }

    static State.Desk desk(int n) {
        return StubServer.state().restaurant(REST).desk("d0000001-0000-0000-0000-00000000000" + n);
    }

    static State.Member member(String id) {
        for (State.Member m : StubServer.state().Members) {
            if (m.Id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    static State.Bill bill(String aid) {
        for (State.Bill b : StubServer.state().Bills) {
            if (b.AID.equals(aid)) {
                return b;
            }
        }
        return null;
    }

    static State.Bill lastBill() {
        return StubServer.state().Bills.get(StubServer.state().Bills.size() - 1);
    }

    /** Binds the member to desk n's order, as verifying the member on the table screen does. */
    static void bindMember(int n, String id) {
        StubServer.state().OrderMembers.put(desk(n).Order.OID, id);
    }

    /** Logs in, opens desk n from the table list and presses pay: the pay page once its amounts have arrived. */
    static OrderPayActivity_ payPage(int n, String name) throws Exception {
        Intent home = logInAndWait("13800000002", "654321").putExtra("isordersuess", true)
                .putExtra("tableId", desk(n).Id).putExtra("tablename", name);
        MainTableManergerActivity_ tables = next(Robolectric.buildActivity(NewMainActivity_.class, home).setup().get(), MainTableManergerActivity_.class);
        TabThisTableActivity_ table = next(tables, TabThisTableActivity_.class);
        waitFor(() -> table.findViewById(R.id.layoutPay).getVisibility() == View.VISIBLE);
        table.findViewById(R.id.layoutPay).performClick();
        OrderPayActivity_ pay = next(table, OrderPayActivity_.class);
        waitFor(() -> due(pay).length() > 0);
        return pay;
    }

    static String due(Activity pay) {
        return ((TextView) pay.findViewById(R.id.tvMoney)).getText().toString();
    }

    /** Presses a switch of the pay page (coupons aside) and waits for the amount the server then quotes. */
    static void toggle(Activity pay, int id, String expected) throws Exception {
        pay.findViewById(id).performClick();
        waitFor(() -> due(pay).equals(expected));
    }

    /** The usable coupons of the wallet the pay page opened, once loaded. */
    static ListView coupons(OrderPayVoucherUsedActivity_ wallet) throws Exception {
        ListView list = wallet.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** Uses the coupons picked in the wallet and hands the pay page its result. */
    static void useCoupons(Activity pay, OrderPayVoucherUsedActivity_ wallet) throws Exception {
        wallet.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tvOk).performClick();
        waitFor(() -> wallet.isFinishing());
        back(pay, wallet);
    }

    /** Picks a way (R.id.layoutZhi or layoutWeiXin) on the chooser the pay page opened: its QR screen, once the bill is made. */
    static OrderPayTwoCodeReceiveActivity_ qr(Activity pay, int way) throws Exception {
        SelectPayTypeActivity_ select = next(pay, SelectPayTypeActivity_.class);
        select.findViewById(way).performClick();
        back(pay, select);
        OrderPayTwoCodeReceiveActivity_ qr = next(pay, OrderPayTwoCodeReceiveActivity_.class);
        waitFor(() -> due(qr).length() > 0);
        return qr;
    }

    /** A paid bill's screen once its bill is shown. */
    static PayAlreadPayDetail_ detail(Activity from) throws Exception {
        PayAlreadPayDetail_ detail = next(from, PayAlreadPayDetail_.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tvTime)).length() > 0);
        return detail;
    }

    /** Runs the push service the login started and waits until it is subscribed. */
    static void pushOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedService();
        while (!next.getComponent().getClassName().equals(MqttContentServer.class.getName())) {
            next = shadowOf(app).getNextStartedService();
        }
        final Intent push = next;
        waitFor(() -> new DbConfig().getPort(app) == StubServer.mqttPort());
        Robolectric.buildService(MqttContentServer.class, push).create().startCommand(0, 1);
        Connections connections = Connections.getInstance(app);
        waitFor(() -> connections.getConnection(ActivityConstants.clientHandle).getStatus() == Connection.ConnectionStatus.CONNECTED);
        waitFor(() -> StubServer.subscribed(push.getStringExtra("alias")));
    }
}
