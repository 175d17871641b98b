/*
 * Drives the pre-order screens end to end and checks each step against the shop's
 * PlatformPreOrders records on the stub server. A test opens the search screen from its home tile.
 * search() types a keyword and waits for a refreshed first row, and open() taps that row into the
 * detail screen. Actions on the list or the detail then change the record's OrderState and
 * RefundState codes. order() rereads the shared server state on each call, so conditions passed to
 * waitFor see what the app's requests have just written; open() needs rows that search() returned.
 */
package com.welbelix.shopass;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.welbelix.shopass.activity.KouBeiSearchOrderActivity_;
import com.welbelix.shopass.activity.KoubeiOrderDetailActivity_;
import com.welbelix.shopass.activity.KoubeiScanActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PlatformPreOrderTest extends TakeoutTestCase {
    /**
     * Ids of two records in PlatformPreOrders. In the tests below, FIRST's row carries the phone
     * 15900000001 and REFUND's carries 15900000003.
     */
    static final String FIRST = "0f000003-0000-0000-0000-000000000001", REFUND = "0f000003-0000-0000-0000-000000000003";

    /**
     * Scans the list on every call instead of caching, so it returns the record as it is now. An
     * unknown id gives null, and the callers' .OrderState reads then throw NullPointerException.
     */
    static State.TpOrder order(String id) {
        for (State.TpOrder o : shop().PlatformPreOrders) {
            if (o.Id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** Searches the pre-orders (口碑预点餐) by a keyword, as pressing Enter does: the rows once the first shows this phone. */
    static ListView search(KouBeiSearchOrderActivity_ screen, String keyword, String phone) throws Exception {
        EditText field = screen.findViewById(R.id.edtSerch);
        field.setText(keyword);
        // Only a key-down Enter is dispatched to the field; no key-up follows.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ListView rows = pullList(screen);
        // The first row must also begin with the phone and its "|" separator, so rows left from an
        // earlier search do not pass. "15900000001" matches a row for that number but not one
        // starting "159000000012".
        waitFor(() -> size(rows) > 2 && rows(rows).get(1).startsWith(phone + "|"));
        return rows;
    }

    static KoubeiOrderDetailActivity_ open(KouBeiSearchOrderActivity_ screen, ListView rows) throws Exception {
        // Position 1 is the first order row, because position 0 is the list's header.
        rows.performItemClick(null, 1, 1);
        KoubeiOrderDetailActivity_ detail = next(screen, KoubeiOrderDetailActivity_.class);
        // More than two entries in the detail's own list is taken as its data having loaded.
        waitFor(() -> size(pullList(detail)) > 2);
        return detail;
    }

    /** Found by its code, the new pre-order is accepted from the list, readied on its screen and handed over against its code: a wrong code shows the stand-in's message. */
    @Test
    public void preOrderIsAcceptedAndWrittenOff() throws Exception {
        KouBeiSearchOrderActivity_ screen = tile("口碑预点餐", KouBeiSearchOrderActivity_.class);
        ListView rows = search(screen, "2301", "15900000001");
        assertTrue(rows(rows).get(1), rows(rows).get(1).contains("15900000001|￥32|新订单|") && rows(rows).get(1).contains("|拒单|接单|"));
        tap(rows, 1, R.id.tvSuit);
        // The server record is awaited first and the row text second, since the list only shows
        // 已接单 once it has refreshed.
        waitFor(() -> order(FIRST).OrderState == 20);
        waitFor(() -> rows(rows).get(1).contains("|已接单|"));

        KoubeiOrderDetailActivity_ detail = open(screen, rows);
        detail.findViewById(R.id.layoutSenout).performClick();
        waitFor(() -> order(FIRST).OrderState == 27);
        waitFor(() -> detail.findViewById(R.id.layoutPreparation).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.layoutPreparation).performClick();
        KoubeiScanActivity_ scan = next(detail, KoubeiScanActivity_.class);
        ((EditText) scan.findViewById(R.id.edtCode)).setText("2302");
        scan.findViewById(R.id.btnScanOk).performClick();
        back(detail, scan);
        // String.valueOf turns a missing toast into "null", so before any toast the check just
        // fails and keeps polling instead of throwing.
        waitFor(() -> "取餐码不正确".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refused code leaves the order at 27, the state it reached when readied.
        assertEquals(27, order(FIRST).OrderState);

        detail.findViewById(R.id.layoutPreparation).performClick();
        // A new scan screen is needed because back() has already returned from the first one.
        KoubeiScanActivity_ again = next(detail, KoubeiScanActivity_.class);
        ((EditText) again.findViewById(R.id.edtCode)).setText("2301");
        again.findViewById(R.id.btnScanOk).performClick();
        back(detail, again);
        waitFor(() -> order(FIRST).OrderState == 40);
        waitFor(() -> detail.findViewById(R.id.layoutPrintOut).getVisibility() == View.VISIBLE);
    }

    /** A customer's refund request is granted from the list (the order is cancelled); on a done order the screen's refund cancels and refunds it. */
    @Test
    public void refundsAreGrantedFromListAndScreen() throws Exception {
        KouBeiSearchOrderActivity_ screen = tile("口碑预点餐", KouBeiSearchOrderActivity_.class);
        ListView rows = search(screen, "15900000003", "15900000003");
        assertTrue(rows(rows).get(1), rows(rows).get(1).contains("|退款申请中|") && rows(rows).get(1).contains("|拒绝|同意退款|"));
        tap(rows, 1, R.id.tvSuit);
        // Answers the confirmation dialog that the tap opens.
        press("是");
        waitFor(() -> order(REFUND).RefundState == 20);
        // Granting the refund also moves the order to 50, the same state the screen's refund gives
        // FIRST further down.
        assertEquals(50, order(REFUND).OrderState);
        waitFor(() -> rows(rows).get(1).contains("|已退款|"));

        // Writes straight into the server record, so FIRST counts as done without going through
        // the hand-over steps again.
        order(FIRST).OrderState = 40;
        // The keyword must find FIRST, because the helper waits for FIRST's phone in the first
        // row.
        ListView done = search(screen, "钱", "15900000001");
        KoubeiOrderDetailActivity_ detail = open(screen, done);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvRefund).getVisibility());
        detail.findViewById(R.id.tvRefund).performClick();
        press("确定");
        waitFor(() -> order(FIRST).OrderState == 50);
        assertEquals(20, order(FIRST).RefundState);
    }

    /** Refusing a refund keeps the order; a second answer to the same request is turned down by the stand-in. */
    @Test
    public void refusedRefundKeepsTheOrder() throws Exception {
        KouBeiSearchOrderActivity_ screen = tile("口碑预点餐", KouBeiSearchOrderActivity_.class);
        KoubeiOrderDetailActivity_ detail = open(screen, search(screen, "2303", "15900000003"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layoutRefund).getVisibility());
        detail.findViewById(R.id.tvRefusing).performClick();
        press("是");
        waitFor(() -> order(REFUND).RefundState == 30);
        // Refusing sets RefundState to 30 but leaves OrderState at 20.
        assertEquals(20, order(REFUND).OrderState);
        waitFor(() -> detail.findViewById(R.id.layoutRefund).getVisibility() == View.GONE);

        // performClick runs the click listener even though layoutRefund is now GONE, so a second
        // answer to the same request is still attempted.
        detail.findViewById(R.id.tvApproval).performClick();
        press("是");
        waitFor(() -> "没有待处理的退款申请".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refusal stands, so RefundState stays 30.
        assertEquals(30, order(REFUND).RefundState);
    }
}
