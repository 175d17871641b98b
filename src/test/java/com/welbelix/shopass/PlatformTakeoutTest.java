/*
 * Walks third-party takeout orders through the takeout list, detail, team chooser and settings
 * screens, and checks each step against the shop's TakeOuts, Printed and TakeoutConfig data on the
 * stub server. tab() switches the list's tab and waits for the expected row, and a row's tvSuit
 * button moves an order to its next state. Other screens are reached with next() and left with
 * back(). order() rereads server state on each call, so waits see what the app's requests wrote.
 * The list's entry count is its order rows plus two, so 3 means one order and 2 means none.
 */
package com.welbelix.shopass;

import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelix.shopass.activity.DistributionActivity_;
import com.welbelix.shopass.activity.ThirdSellOutSettingActivity_;
import com.welbelix.shopass.activity.ThirdSellOutUnDoneActivity_;
import com.welbelix.shopass.activity.ThridChoosDer_;
import com.welbelix.shopass.activity.ThridSellOutDetailActivity_;

import org.junit.Test;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlatformTakeoutTest extends TakeoutTestCase {
    /**
     * Ids of two orders: #12, which is new at the start, and #5, which is in the kitchen at the
     * start.
     */
    static final String MEITUAN_12 = "0e000002-0000-0000-0000-000000000001", MEITUAN_5 = "0e000002-0000-0000-0000-000000000003";

    /**
     * The same linear lookup as in the pre-order tests. It returns the current record or null, and
     * a null makes .OrderState throw.
     */
    static State.TpOrder order(String id) {
        for (State.TpOrder o : shop().TakeOuts) {
            if (o.Id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** Taps a tab of the list and waits for its first row (after the refresh header) to show this. */
    static ListView tab(ThirdSellOutUnDoneActivity_ list, int tab, String first) throws Exception {
        list.findViewById(tab).performClick();
        // The list is fetched again after the tab click. The wait then needs a first row
        // containing the given text, which stops rows of the previous tab from passing.
        ListView rows = pullList(list);
        waitFor(() -> size(rows) > 2 && rows(rows).get(1).contains(first));
        return rows;
    }

    /** 美团 #12 is accepted, ordered in the kitchen and sent out from the list's tabs; once delivered it shows under 已完成. */
    @Test
    public void orderMovesThroughTheTabs() throws Exception {
        ThirdSellOutUnDoneActivity_ list = tile("第三方外卖", ThirdSellOutUnDoneActivity_.class);
        ListView rows = pullList(list);
        waitFor(() -> size(rows) > 2);
        // Three entries means one order, #12.
        assertEquals(3, size(rows));
        // The whole row is compared: each view's text followed by "|", in the order rows() reads
        // them.
        assertTrue(rows(rows).get(1), rows(rows).get(1).equals("(2024-05-18 11:05:00 下单)|新订单|立即送达|13600000001|拒单|赵六|#12|科技园南路1号|￥52|接单|美团外卖|"));
        assertEquals("1|", text(list.findViewById(R.id.tvNewCount)));
        assertEquals("1|", text(list.findViewById(R.id.tvWaitOrderount)));
        assertEquals("1|", text(list.findViewById(R.id.tvWaitDerCount)));

        // On a new order tvSuit is the 接单 button, and accepting moves the server state to 20.
        tap(rows, 1, R.id.tvSuit);
        waitFor(() -> order(MEITUAN_12).OrderState == 20);
        // Two entries left means the new tab holds no orders once #12 is accepted.
        waitFor(() -> size(rows) == 2);
        ListView accepted = tab(list, R.id.layoutWaitOrder, "|已接单|");
        assertTrue(rows(accepted).get(1), rows(accepted).get(1).contains("|#12|") && rows(accepted).get(1).contains("|下单|"));
        tap(accepted, 1, R.id.tvSuit);
        // The states go 20 when accepted, 25 after 下单 and 30 after 出餐.
        waitFor(() -> order(MEITUAN_12).OrderState == 25);
        // The whole row list is turned into one string, so the check covers every row and not only
        // the first.
        waitFor(() -> !rows(accepted).toString().contains("|#12|"));
        ListView kitchen = tab(list, R.id.layoutWaitDer, "|待出餐|");
        assertTrue(rows(kitchen).get(1), rows(kitchen).get(1).contains("|#12|") && rows(kitchen).get(1).contains("|出餐|"));
        tap(kitchen, 1, R.id.tvSuit);
        waitFor(() -> order(MEITUAN_12).OrderState == 30);
        // The sent-out order stays on the kitchen tab, now reading 配送中.
        waitFor(() -> rows(kitchen).toString().contains("|配送中|"));

        // Marks the order delivered on the server side only; no screen is touched.
        StubServer.takeoutDelivered(REST, MEITUAN_12);
        ListView handled = tab(list, R.id.layoutAlreadDone, "|已完成|");
        // Changing tabs must not have started another activity.
        assertNull(shadowOf(list).getNextStartedActivity());
        // Four entries means two done orders, with #12 first and #3 after it.
        assertEquals(4, size(handled));
        assertTrue(rows(handled).get(1), rows(handled).get(1).contains("|#12|"));
        assertTrue(rows(handled).get(2), rows(handled).get(2).contains("|#3|"));
    }

    /** 美团 #5, in the kitchen for a delivery team: its screen asks the team picked from two, prints on the restaurant's printer, then calls the team off. */
    @Test
    public void detailAsksADeliveryTeamAndPrints() throws Exception {
        ThirdSellOutUnDoneActivity_ list = tile("第三方外卖", ThirdSellOutUnDoneActivity_.class);
        ListView kitchen = tab(list, R.id.layoutWaitDer, "|#5|");
        kitchen.performItemClick(null, 1, 1);
        ThridSellOutDetailActivity_ detail = next(list, ThridSellOutDetailActivity_.class);
        waitFor(() -> size(pullList(detail)) > 2);
        // Before a team is asked, only the notify button shows.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layoutNotifiSend).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.layoutCancellSend).getVisibility());

        detail.findViewById(R.id.layoutNotifiSend).performClick();
        ThridChoosDer_ teams = next(detail, ThridChoosDer_.class);
        ListView choices = teams.findViewById(R.id.listView);
        // The chooser's list has no header, so 2 means two teams, and position 1 is the second
        // team.
        assertEquals(2, size(choices));
        choices.performItemClick(null, 1, 1);
        teams.findViewById(R.id.tvOk).performClick();
        back(detail, teams);
        // DeliveryState becomes 10 once the team is asked; calling the team off below gives 40.
        waitFor(() -> order(MEITUAN_5).DeliveryState == 10);
        assertEquals("蜂鸟配送", order(MEITUAN_5).DispatcherName);
        waitFor(() -> detail.findViewById(R.id.layoutCancellSend).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.layoutPrint).performClick();
        waitFor(() -> shop().Printed.size() == 1);
        // The exact text the restaurant's printer received, with lines split by newline.
        assertEquals("美团外卖 #5\n周八 13600000003\n水煮鱼 x1 48.00\n合计 50.00", shop().Printed.get(0));

        detail.findViewById(R.id.layoutCancellSend).performClick();
        press("是");
        waitFor(() -> order(MEITUAN_5).DeliveryState == 40);
        waitFor(() -> detail.findViewById(R.id.layoutNotifiSend).getVisibility() == View.VISIBLE);
    }

    /** Cancelling a new order from its screen asks first and keeps the order under 已完成 as cancelled; a cancelled order can't be accepted. */
    @Test
    public void cancelledOrderCannotBeAccepted() throws Exception {
        ThirdSellOutUnDoneActivity_ list = tile("第三方外卖", ThirdSellOutUnDoneActivity_.class);
        ListView rows = pullList(list);
        waitFor(() -> size(rows) > 2);
        // tvCancell on the new order asks for confirmation before anything is sent.
        tap(rows, 1, R.id.tvCancell);
        press("是");
        waitFor(() -> order(MEITUAN_12).OrderState == 50);
        // Cancelling from the app records the reason 商家取消.
        assertEquals("商家取消", order(MEITUAN_12).OrderCloseReason);
        waitFor(() -> size(rows) == 2);
        ListView handled = tab(list, R.id.layoutAlreadDone, "|已取消|");
        assertTrue(rows(handled).get(1), rows(handled).get(1).contains("|#12|"));
        handled.performItemClick(null, 1, 1);
        ThridSellOutDetailActivity_ detail = next(list, ThridSellOutDetailActivity_.class);
        waitFor(() -> size(pullList(detail)) > 2);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layoutPrintOut).getVisibility());
        // Accept is tried on the cancelled order. The test expects a toast and the state to stay
        // at 50.
        detail.findViewById(R.id.layoutaccepte).performClick();
        waitFor(() -> "订单状态已变更，请刷新".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertEquals(50, order(MEITUAN_12).OrderState);
    }

    /** The settings keep auto-accept and the default delivery team with the stand-in; both show again when reopened. */
    @Test
    public void settingsAreKept() throws Exception {
        ThirdSellOutUnDoneActivity_ list = tile("第三方外卖", ThirdSellOutUnDoneActivity_.class);
        list.findViewById(R.id.btnInfo).performClick();
        ThirdSellOutSettingActivity_ settings = next(list, ThirdSellOutSettingActivity_.class);
        // linB becoming visible marks the settings as loaded.
        waitFor(() -> settings.findViewById(R.id.linB).getVisibility() == View.VISIBLE);
        // The default team shown at the start.
        assertEquals("达达配送", ((TextView) settings.findViewById(R.id.tvDisName)).getText().toString());
        // The switch change must reach TakeoutConfig on the server.
        flip(settings.findViewById(R.id.sbAcc));
        waitFor(() -> Boolean.TRUE.equals(shop().TakeoutConfig.get("Takeout.Meituan.IsAutoAccept")));

        settings.findViewById(R.id.layoutDefaltDis).performClick();
        DistributionActivity_ teams = next(settings, DistributionActivity_.class);
        ((ListView) teams.findViewById(R.id.listView)).performItemClick(null, 1, 1);
        teams.findViewById(R.id.tvOk).performClick();
        // The team screen finishes itself after tvOk, and back() runs only once it has.
        waitFor(teams::isFinishing);
        back(settings, teams);
        assertEquals("蜂鸟配送", ((TextView) settings.findViewById(R.id.tvDisName)).getText().toString());
        // Picking the second team sets DefaultDeliveryType to 2 and marks entry 1 of
        // DeliveryMethodList as the default.
        assertEquals(2, shop().TakeoutConfig.get("Takeout.DefaultDeliveryType"));
        assertTrue(shop().Config.getAsJsonArray("DeliveryMethodList").get(1).getAsJsonObject().get("IsDefault").getAsBoolean());

        list.findViewById(R.id.btnInfo).performClick();
        ThirdSellOutSettingActivity_ reopened = next(list, ThirdSellOutSettingActivity_.class);
        waitFor(() -> reopened.findViewById(R.id.linB).getVisibility() == View.VISIBLE);
        // A new settings screen shows the saved values. sbNotifi is checked even though this test
        // never flipped it.
        assertTrue(((Checkable) reopened.findViewById(R.id.sbAcc)).isChecked());
        assertTrue(((Checkable) reopened.findViewById(R.id.sbNotifi)).isChecked());
        assertEquals("蜂鸟配送", ((TextView) reopened.findViewById(R.id.tvDisName)).getText().toString());
    }
}
