/*
 * Checks what the cashier screens refuse and where they lead. Keypad limits come first, then
 * refused and unknown scan results, then which confirm screen each kind of customer bill opens,
 * then cancelling a waiting code. Screens are reached through CashierTest.tile(), which logs in
 * and taps a home tile, and through unpaid(), which goes on from the 对账 list to its unpaid list.
 * Customer bills are created with StubServer.applyPay, which returns each bill's AID. open() finds
 * a bill's row by its Desc and taps it, and bill() reads that record back so every step can be
 * checked against the server state.
 */
package com.welbelix.shopass;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelix.shopass.activity.NewMainActivity_;
import com.welbelix.shopass.activity.PayAlreadPayDetail_;
import com.welbelix.shopass.activity.PayHistorActivity_;
import com.welbelix.shopass.activity.PayMoneyCheckActivity_;
import com.welbelix.shopass.activity.PayNetCheckActivity_;
import com.welbelix.shopass.activity.PayNopayActivity_;
import com.welbelix.shopass.activity.PayOtherPayActivity_;
import com.welbelix.shopass.activity.PayWaitNetPayActivity_;
import com.welbelix.shopass.activity.PayWaitTableActivity_;
import com.welbelix.shopass.activity.ReceiveFaileActivity_;
import com.welbelix.shopass.activity.ReceiveNoBillActivity_;
import com.welbelix.shopass.activity.ReceiveScanActivity_;
import com.welbelix.shopass.activity.SelectPayTypeActivity_;
import com.welbelix.shopass.activity.TwoCodeReciceActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

import static com.welbelix.shopass.CashierTest.amount;
import static com.welbelix.shopass.CashierTest.bills;
import static com.welbelix.shopass.CashierTest.keys;
import static com.welbelix.shopass.CashierTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the cashier's screens refuse, which screen a bill opens, and cancelling. */
public class CashierRulesTest extends PayTestCase {

    /** The unpaid list, from the 对账 tile. */
    static PayNopayActivity_ unpaid() throws Exception {
        PayHistorActivity_ history = tile("对账", PayHistorActivity_.class);
        // The unpaid list opens from a button on the bill history screen.
        history.findViewById(R.id.layoutnoPay).performClick();
        return next(history, PayNopayActivity_.class);
    }

    /** Taps the list's row of the bill with this AID. */
    static void open(PayNopayActivity_ list, String aid) throws Exception {
        ListView rows = bills(list);
        // Waits until some row shows the bill's Desc followed by '|', because the list may load
        // before the bill's row arrives.
        waitFor(() -> rows(rows).toString().contains(bill(aid).Desc + "|"));
        // The index into rows() is also the adapter position, header included, so it goes straight
        // to performItemClick.
        int i = rows(rows).indexOf(rows(rows).stream().filter(r -> r.endsWith(bill(aid).Desc + "|")).findFirst().get());
        rows.performItemClick(null, i, i);
    }

    /** "0" first gives "0.", a second dot and a third decimal are refused, delete takes the last key, eight keys at most; a zero or empty amount, or more not discounted than the amount, opens nothing. */
    @Test
    public void keypadChecksTheAmount() throws Exception {
        ReceiveNoBillActivity_ collect = tile("收款", ReceiveNoBillActivity_.class);
        // The third decimal '1' is refused, so '0.55' stays.
        keys(collect, "0", ".", "5", "5", "1");
        assertEquals("0.55", amount(collect));
        // Delete removes only the last character: '0.55' becomes '0.5'.
        keys(collect, "删除");
        assertEquals("0.5", amount(collect));
        ((TextView) collect.findViewById(R.id.edtMoney)).setText("");
        // Nine digits are pressed and the ninth is refused, leaving eight.
        keys(collect, "1", "2", "3", "4", "5", "6", "7", "8", "9");
        assertEquals("12345678", amount(collect));

        ((TextView) collect.findViewById(R.id.edtMoney)).setText("0.");
        // '0.' counts as a zero amount, and the QR button refuses it with the same message that
        // the empty field gets from the custom button next.
        collect.findViewById(R.id.tvScaned).performClick();
        assertEquals("请输入收款金额", ShadowToast.getTextOfLatestToast());
        ((TextView) collect.findViewById(R.id.edtMoney)).setText("");
        collect.findViewById(R.id.tvCustom).performClick();
        assertEquals("请输入收款金额", ShadowToast.getTextOfLatestToast());
        ((TextView) collect.findViewById(R.id.edtMoney)).setText("10");
        ((TextView) collect.findViewById(R.id.edtNoSellOff)).setText("20");
        // A ¥20 part that is not discounted, against a ¥10 amount, breaks the rule that this part
        // is at most the amount.
        collect.findViewById(R.id.tvScaned).performClick();
        assertEquals("不打折金额必须小于等于应付金额", ShadowToast.getTextOfLatestToast());
        // None of the refused presses may have started a screen from the collection screen.
        assertNull(shadowOf(collect).getNextStartedActivity());
    }

    /** A code the stand-in refuses shows why; with the back-end unreachable the result is unknown and the link opens home, which opens the bill list. */
    @Test
    public void refusedCodeShowsWhyAndAnUnknownResultLeadsToTheBillList() throws Exception {
        ReceiveNoBillActivity_ collect = tile("收款", ReceiveNoBillActivity_.class);
        keys(collect, "9");
        collect.findViewById(R.id.tvCustom).performClick();
        ReceiveScanActivity_ scan = next(collect, ReceiveScanActivity_.class);
        ((TextView) scan.findViewById(R.id.edtCode)).setText("99999");
        // StubServer refuses code 99999, and the scan screen then starts the failure screen.
        scan.findViewById(R.id.btnScanOk).performClick();
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        ReceiveFaileActivity_ refused = next(scan, ReceiveFaileActivity_.class);
        assertEquals("付款码无效，请重新扫码|", text(refused.findViewById(R.id.tvError)));
        assertEquals(View.GONE, refused.findViewById(R.id.tvMsg).getVisibility());
        // The refusal adds no bill, so Bills still holds a single entry.
        assertEquals(1, StubServer.state().Bills.size());

        // Stopping StubServer makes the next payment call fail, so the app cannot tell whether the
        // payer was charged.
        StubServer.stop();
        ((TextView) scan.findViewById(R.id.edtCode)).setText("134567890123456789");
        scan.findViewById(R.id.btnScanOk).performClick();
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        ReceiveFaileActivity_ unknown = next(scan, ReceiveFaileActivity_.class);
        TextView link = unknown.findViewById(R.id.tvMsg);
        assertEquals("网络异常，收款结果未知|如果顾客已支付成功，您可点击[收银管理]进行收银账单的查询确认。|", text(unknown.findViewById(R.id.tvError)) + text(link));
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        // The first clickable span in the message is invoked directly, as a tap on its link would
        // do.
        Intent home = shadowOf(unknown).getNextStartedActivity();
        // Building the home screen from this intent, BusinessType 10 included, makes it start the
        // bill list on its own.
        assertEquals(10, home.getIntExtra("BusinessType", 0));
        NewMainActivity_ main = Robolectric.buildActivity(NewMainActivity_.class, home).setup().get();
        next(main, PayHistorActivity_.class);
        // StubServer is restarted once the unreachable case is done.
        StubServer.start();
    }

    /**
     * A04's customer asks to pay at the counter: the other-pay screen takes ¥8 and the table is free. A02's asks to pay ¥290.8
     * in their WeChat app: the amount is confirmed, the bill then waits and opens its waiting screen, which prints its slip
     * until the customer pays.
     */
    @Test
    public void eachBillOpensTheScreenItsStateAndWayPick() throws Exception {
        // Both bills are applied for before the unpaid list opens, so its first load already holds
        // both rows.
        String counter = StubServer.applyPay(desk(4).Id, 0), app = StubServer.applyPay(desk(2).Id, 4);
        PayNopayActivity_ list = unpaid();
        open(list, counter);
        PayOtherPayActivity_ other = next(list, PayOtherPayActivity_.class);
        // The pay type text fills in after the screen's request returns, which is the sign that
        // the screen is ready.
        waitFor(() -> text(other.findViewById(R.id.tvPayType)).length() > 0);
        assertEquals("其他支付|￥8|", text(other.findViewById(R.id.tvPayType)) + text(other.findViewById(R.id.tvMustPay)));
        other.findViewById(R.id.tvDone).performClick();
        waitFor(() -> other.isFinishing());
        // On the server the counter bill ends at PayState 3 with PayType 0 and PayAmount 8.0, and
        // desk 4 has no order left.
        assertEquals("3|0|8.0", bill(counter).PayState + "|" + bill(counter).PayType + "|" + bill(counter).PayAmount);
        assertNull(desk(4).Order);

        open(list, app);
        PayNetCheckActivity_ check = next(list, PayNetCheckActivity_.class);
        waitFor(() -> text(check.findViewById(R.id.tvPayType)).length() > 0);
        assertEquals("微信支付|确认金额|", text(check.findViewById(R.id.tvPayType)) + text(check.findViewById(R.id.tvDone)));
        check.findViewById(R.id.tvDone).performClick();
        waitFor(() -> check.isFinishing());
        // Confirming finishes the check screen and starts the waiting screen, and the bill moves
        // to PayState 2.
        next(check, PayWaitNetPayActivity_.class);
        assertEquals(2, bill(app).PayState);
        // onRefresh reloads the list, and the test waits for a waiting row before opening the same
        // bill again.
        list.onRefresh();
        waitFor(() -> rows(pullList(list)).toString().contains("等待支付|"));
        // The same bill, now waiting, opens the waiting screen instead of the check screen.
        open(list, app);
        PayWaitNetPayActivity_ wait = next(list, PayWaitNetPayActivity_.class);
        waitFor(() -> text(wait.findViewById(R.id.tvPayType)).length() > 0);
        assertEquals("微信支付|A02桌买单|", text(wait.findViewById(R.id.tvPayType)) + text(wait.findViewById(R.id.tvLableTable)));
        wait.findViewById(R.id.tvOK).performClick();
        // One tap on tvOK must raise the bill's QrSlips count to exactly 1.
        waitFor(() -> bill(app).QrSlips == 1);
        // The payment is made on the server side only; btnInfo then finishes the waiting screen,
        // and detail() takes the paid bill's screen it started.
        StubServer.payQr(app);
        wait.findViewById(R.id.btnInfo).performClick();
        waitFor(() -> wait.isFinishing());
        PayAlreadPayDetail_ detail = detail(wait);
        assertEquals("¥290.8|", text(detail.findViewById(R.id.tvMustPay)));
        assertEquals(3, bill(app).PayState);
        assertNull(desk(2).Order);
    }

    /** A03's customer wants an Alipay code: the code shown waits in the unpaid list, where it is cancelled; the paid list then shows it closed and will not open it. */
    @Test
    public void aWaitingCodeIsCancelledAndShowsClosed() throws Exception {
        // Way 1 gives a bill that is confirmed on PayMoneyCheckActivity_ and then shown as a code
        // on PayWaitTableActivity_.
        String aid = StubServer.applyPay(desk(3).Id, 1);
        PayNopayActivity_ list = unpaid();
        open(list, aid);
        PayMoneyCheckActivity_ check = next(list, PayMoneyCheckActivity_.class);
        waitFor(() -> text(check.findViewById(R.id.tvPayType)).length() > 0);
        check.findViewById(R.id.tvDone).performClick();
        waitFor(() -> check.isFinishing());
        PayWaitTableActivity_ shown = next(check, PayWaitTableActivity_.class);
        // The code image appearing shows that the bill has reached its waiting state before the
        // screen is closed.
        waitFor(() -> ((ImageView) shown.findViewById(R.id.imgCode)).getDrawable() != null);
        // Closed directly so the same bill can be reached again from the refreshed list.
        shown.finish();

        list.onRefresh();
        waitFor(() -> rows(pullList(list)).toString().contains("等待支付|"));
        open(list, aid);
        PayWaitTableActivity_ wait = next(list, PayWaitTableActivity_.class);
        waitFor(() -> text(wait.findViewById(R.id.tvPayType)).length() > 0);
        // Cancelling finishes the waiting screen, shows a toast and leaves the bill at PayState 4.
        wait.findViewById(R.id.tvCancellOrder).performClick();
        waitFor(() -> wait.isFinishing());
        assertEquals("已取消收款", ShadowToast.getTextOfLatestToast());
        assertEquals(4, bill(aid).PayState);

        // A button on the unpaid list opens the paid list, whose first bill row is the cancelled
        // bill.
        list.findViewById(R.id.layoutaAlreadPay).performClick();
        PayHistorActivity_ history = next(list, PayHistorActivity_.class);
        ListView rows = bills(history);
        assertTrue(rows(rows).get(1), rows(rows).get(1).startsWith("账单已关闭|"));
        // Tapping the closed bill only shows a toast, and no detail screen starts.
        rows.performItemClick(null, 1, 1);
        assertEquals("账单非正常关闭，无法查看", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(history).getNextStartedActivity());
    }

    /** Switching the way on the collection's QR screen cancels the code shown and opens the chooser again for the new one. */
    @Test
    public void switchingTheWayCancelsTheCodeShown() throws Exception {
        ReceiveNoBillActivity_ collect = tile("收款", ReceiveNoBillActivity_.class);
        // Keys 1 and 2 give 12, which is later shown as 12.00.
        keys(collect, "1", "2");
        collect.findViewById(R.id.tvScaned).performClick();
        SelectPayTypeActivity_ select = next(collect, SelectPayTypeActivity_.class);
        select.findViewById(R.id.layoutZhi).performClick();
        // After the chooser, the collection screen itself opens the QR screen for the chosen way.
        back(collect, select);
        TwoCodeReciceActivity_ qr = next(collect, TwoCodeReciceActivity_.class);
        waitFor(() -> ((ImageView) qr.findViewById(R.id.imgCode)).getDrawable() != null);
        // The first bill is kept so it can be told apart from the bill made after switching.
        State.Bill first = lastBill();
        qr.findViewById(R.id.layoutChange).performClick();
        // layoutChange finishes the QR screen at once, but the first bill's cancel completes
        // later, hence the wait for PayState 4.
        assertTrue(qr.isFinishing());
        waitFor(() -> first.PayState == 4);
        // The collection screen opens the chooser again without another tap.
        SelectPayTypeActivity_ again = next(collect, SelectPayTypeActivity_.class);
        again.findViewById(R.id.layoutWeiXin).performClick();
        back(collect, again);
        TwoCodeReciceActivity_ wechat = next(collect, TwoCodeReciceActivity_.class);
        // lastBill() differing from first shows that a second bill was created, not the first one
        // reused.
        waitFor(() -> lastBill() != first && ((ImageView) wechat.findViewById(R.id.imgCode)).getDrawable() != null);
        assertEquals("微信|12.00|", text(wechat.findViewById(R.id.tvPayShowName)) + text(wechat.findViewById(R.id.tvMoney)));
        assertEquals("2|2|12.0", lastBill().PayState + "|" + lastBill().PayType + "|" + lastBill().PayAmount);
    }
}
