/*
 * Opens a paid bill's screen by its AiD and OID, reprints its receipts through the POS printer
 * class, and refunds through the refund screen, checking both the screens and the server's bill.
 * Printed output is read from Printer.PRINTED, which is cleared before each print that a test
 * asserts on. paidBill and refund are static so PayRulesTest can reuse them. The card test binds a
 * terminal service whose received list records the requests sent to it in order, and then checks
 * the refund request's fields against the server's bill.
 */
package com.welbelix.shopass;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chinaums.mpos.service.MposService;
import com.google.gson.JsonObject;
import com.landicorp.android.eptapi.device.Printer;
import com.welbelix.shopass.activity.PayAlreadPayDetail_;
import com.welbelix.shopass.activity.PayRefundActivity_;
import com.welbelix.shopass.activity.ReceiveNoBillActivity_;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.db.DbConfig;
import com.welbelix.shopass.pobusiness.PosServiceManager;
import com.welbelix.shopass.print.LianDiPosContorUntil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A paid bill's screen: what was paid, reprinting its receipts and refunding. */
public class PaidBillTest extends PayTestCase {

    /** The bill's screen as the bill list opens it (by AiD), once its bill has arrived. */
    static PayAlreadPayDetail_ paidBill(String aid) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The intent carries the extras the bill list would pass; the OID is read from server
        // state, so the bill must already exist there.
        PayAlreadPayDetail_ detail = Robolectric.buildActivity(PayAlreadPayDetail_.class, PayAlreadPayDetail_.intent(app).AiD(aid).OID(bill(aid).OID).get()).setup().get();
        // tvTime stays empty until the bill's details arrive.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tvTime)).length() > 0);
        return detail;
    }

    /** Refunds this amount from the bill's screen; the refund screen's answer goes back to it. */
    static void refund(PayAlreadPayDetail_ detail, String amount) {
        // The refund action asks for confirmation before it opens the refund screen; back then
        // hands the refund screen's result to the detail.
        detail.findViewById(R.id.tvRefusedMoney).performClick();
        press("确定");
        PayRefundActivity_ refund = next(detail, PayRefundActivity_.class);
        ((TextView) refund.findViewById(R.id.edtMustPay)).setText(amount);
        refund.findViewById(R.id.tvOk).performClick();
        back(detail, refund);
    }

    /** What the POS printer (connection type 3) printed, runs of spaces as one. */
    static String printed() {
        // Joining the chunks and collapsing runs of spaces lets assertions ignore column padding.
        return String.join("", Printer.PRINTED).replaceAll(" +", " ");
    }

    /** V02's bill, paid ¥191 by WeChat: shown with its dishes, printed on the POS printer, ¥50 refunded, then printed with its refund. */
    @Test
    public void paidBillIsReprintedAndPartlyRefunded() throws Exception {
        logInAndWait("13800000002", "654321");
        // Binding the device service and choosing connection type 3 route tvPrint to the POS
        // printer.
        LianDiPosContorUntil.getInstance().bindDeviceService(RuntimeEnvironment.getApplication());
        new DbConfig().setPrinterConentType(RuntimeEnvironment.getApplication(), 3);
        Printer.PRINTED.clear();
        PayAlreadPayDetail_ detail = paidBill(V02_BILL);
        // The four texts are the pay type, the amount, the receipt number and the payment time,
        // joined.
        assertEquals("微信扫码支付|¥191|202405171936120001|2024-05-17 19:36:12|", text(detail.findViewById(R.id.tvPayType))
                + text(detail.findViewById(R.id.tvMustPay)) + text(detail.findViewById(R.id.tvZhenju)) + text(detail.findViewById(R.id.tvTime)));
        assertEquals(Arrays.asList("", "(套)双人特惠餐|1|￥99|份|"), rows(detail.findViewById(R.id.listView)).subList(0, 2));
        // The refund row stays hidden until a refund is made.
        assertEquals(View.GONE, detail.findViewById(R.id.layoutRefrue).getVisibility());

        detail.findViewById(R.id.tvPrint).performClick();
        waitFor(() -> printed().contains("打印时间"));
        assertTrue(printed(), printed().startsWith("支付凭证\n(味贝小馆总店）\n"));
        assertTrue(printed(), printed().contains("应收金额: 191.00\n") && printed().contains("支付说明: V02桌买单\n支付时间: 2024-05-17 19:36:12\n支付方式: 微信\n"));

        // A ¥50 refund shows the refund row and sets the server's RefundAmount to 50.
        refund(detail, "50");
        waitFor(() -> detail.findViewById(R.id.layoutRefrue).getVisibility() == View.VISIBLE);
        assertEquals("￥50|", text(detail.findViewById(R.id.tvRefund)));
        assertEquals(50, bill(V02_BILL).RefundAmount, 0);

        // Output is cleared again so the second print is read alone: the payment receipt now comes
        // with a refund receipt carrying the amount and the operator.
        Printer.PRINTED.clear();
        detail.findViewById(R.id.tvPrint).performClick();
        waitFor(() -> printed().contains("退款凭证") && printed().contains("操作人员"));
        assertTrue(printed(), printed().startsWith("支付凭证\n") && printed().contains("退款金额: 50.00\n") && printed().contains("操作人员: 李服务员"));
    }

    /** ¥66 taken by card on the terminal (the collection screen), then ¥16 of it refunded through the terminal with a signed refund. */
    @Test
    public void cardPaymentIsRefundedThroughTheTerminal() throws Exception {
        // Pay type 12 is added to the restaurant's payment methods before login, so the collection
        // screen offers card payment.
        JsonObject card = new JsonObject();
        card.addProperty("PayType", 12);
        StubServer.state().restaurant(REST).Config.getAsJsonArray("PayMethodConfig").add(card);
        logInAndWait("13800000002", "654321");
        AppContext.getInstance().setBillMID("898310000000001");
        AppContext.getInstance().setBillTID("10000001");
        MposService terminal = Robolectric.setupService(MposService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.chinaums.mposplugin", MposService.class.getName()), terminal.onBind(null));
        PosServiceManager.getInstance().mUmsMposService = null; // as in a new process: the first tap binds the terminal
        // With received cleared, entry 0 is this test's sale and entry 1 its refund.
        MposService.received.clear();

        ReceiveNoBillActivity_ collect = Robolectric.buildActivity(ReceiveNoBillActivity_.class).setup().get();
        ((TextView) collect.findViewById(R.id.edtMoney)).setText("66");
        ((TextView) collect.findViewById(R.id.edtLiyou)).setText("包间费");
        collect.findViewById(R.id.tvPos).performClick();
        waitFor(() -> PosServiceManager.getInstance().mUmsMposService != null);
        // This second tap, made once the binding has landed, starts the sale.
        collect.findViewById(R.id.tvPos).performClick();
        // Two bills are the existing V02 bill plus the new one; PayState 3 is the paid state
        // waited for.
        waitFor(() -> StubServer.state().Bills.size() == 2 && lastBill().PayState == 3);
        State.Bill paid = lastBill();
        assertEquals(12, paid.PayType);

        PayAlreadPayDetail_ detail = paidBill(paid.AID);
        assertEquals("银联支付|¥66|", text(detail.findViewById(R.id.tvPayType)) + text(detail.findViewById(R.id.tvMustPay)));
        refund(detail, "16");
        waitFor(() -> detail.findViewById(R.id.layoutRefrue).getVisibility() == View.VISIBLE);
        assertEquals("￥16|", text(detail.findViewById(R.id.tvRefund)));
        assertEquals(16, paid.RefundAmount, 0);
        // The refund request gives the amount in fen (¥16 becomes 1600), refers to the sale by the
        // bill's OrderNo, and uses the refund number the server recorded as its own order id.
        Bundle refund = MposService.received.get(1);
        assertEquals("ums.trade.refund.9sgcd6zo|1600|" + paid.OrderNo, refund.getString("functionType") + "|" + refund.getString("amount") + "|" + refund.getString("originOrderId"));
        assertEquals(paid.Refunds.get(0).RefundNo, refund.getString("merOrderId"));
    }
}
