/*
 * Runs the cashier's money-taking paths end to end against StubServer. On the 收款 collection screen
 * it covers a QR code, scanning the payer's code and the card terminal. On the 对账 bill list it
 * covers confirming a customer's bill and taking a typed amount. tile() prepares the login and
 * opens a home tile, and every test goes on from the screen it returns, chaining screens with
 * next() and back(). After each payment the test checks the screens, the bill record from
 * lastBill() or bill(), and, where a device takes part, what the printer or the card service
 * received.
 */
package com.welbelix.shopass;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.chinaums.mpos.service.MposService;
import com.google.gson.JsonObject;
import com.landicorp.android.eptapi.device.Printer;
import com.welbelix.shopass.activity.NewMainActivity_;
import com.welbelix.shopass.activity.PayAlreadPayDetail_;
import com.welbelix.shopass.activity.PayChoosePaytypeActivity_;
import com.welbelix.shopass.activity.PayHistorActivity_;
import com.welbelix.shopass.activity.PayModifyMoneyActivity_;
import com.welbelix.shopass.activity.PayMoneyCheckActivity_;
import com.welbelix.shopass.activity.PayNopayActivity_;
import com.welbelix.shopass.activity.PayReceiveActivity_;
import com.welbelix.shopass.activity.PayWaitPayActivity_;
import com.welbelix.shopass.activity.PayWaitTableActivity_;
import com.welbelix.shopass.activity.PosBindActivity_;
import com.welbelix.shopass.activity.ReceiveNoBillActivity_;
import com.welbelix.shopass.activity.ReceivePaySuessAcitity_;
import com.welbelix.shopass.activity.ReceiveScanActivity_;
import com.welbelix.shopass.activity.SelectPayTypeActivity_;
import com.welbelix.shopass.activity.TwoCodeReciceActivity_;
import com.welbelix.shopass.db.DbConfig;
import com.welbelix.shopass.pobusiness.PosServiceManager;
import com.welbelix.shopass.print.LianDiPosContorUntil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cashier's tiles at 总店, 收款 (money taken without a bill) and 对账 (the cashier bill list), given to 13800000002 for these tests. */
public class CashierTest extends PayTestCase {

    /** Logs in and taps the home tile with this name: the screen it opens. */
    static <T extends Activity> T tile(String name, Class<T> screen) throws Exception {
        // Adds 13 and 104 to this account's Jur entries for REST before logging in, so the home
        // screen built from the login already has them; addAll keeps any entries that were there.
        StubServer.state().accountByPhone("13800000002").Jur.get(REST).addAll(Arrays.asList(13, 104));
        // logInAndWait's result is the Intent that the home screen is built and set up from.
        NewMainActivity_ home = Robolectric.buildActivity(NewMainActivity_.class, logInAndWait("13800000002", "654321")).setup().get();
        GridView grid = home.findViewById(R.id.gridView);
        // Each grid cell's text ends in '|', so a tile is found by its name plus '|', and the
        // index found is the adapter position to click.
        int i = rows(grid).indexOf(name + "|");
        grid.performItemClick(null, i, i);
        return next(home, screen);
    }

    /** Presses these keys of the collection screen's keypad. */
    static void keys(ReceiveNoBillActivity_ collect, String... keys) {
        GridView pad = collect.findViewById(R.id.gridView);
        for (String key : keys) {
            int i = rows(pad).indexOf(key + "|");
            // Unlike the home tiles, each key is clicked with its own cell view and position.
            pad.performItemClick(pad.getAdapter().getView(i, null, pad), i, i);
        }
    }

    /**
     * The amount field's current text, which is empty once a collection completes and clears the
     * form.
     */
    static String amount(ReceiveNoBillActivity_ collect) {
        return ((TextView) collect.findViewById(R.id.edtMoney)).getText().toString();
    }

    /** The rows of a bill list once its bills have arrived (between the list's refresh header and its footer). */
    static ListView bills(Activity list) throws Exception {
        ListView rows = pullList(list);
        // More than two positions means at least one bill row besides the header and the footer.
        waitFor(() -> size(rows) > 2);
        return rows;
    }

    /** ¥25.5 typed on the keypad for 包间费, shown as a WeChat code; the payer pays and push type 11 opens the paid bill and clears the form. */
    @Test
    public void qrCodeCollectsTheTypedAmount() throws Exception {
        ReceiveNoBillActivity_ collect = tile("收款", ReceiveNoBillActivity_.class);
        // Push is turned on before paying, because this bill's completion reaches the QR screen as
        // push type 11.
        pushOn();
        // The keys 2, 5, '.' and 5 give 25.5, which the QR screen shows with two decimals as
        // 25.50.
        keys(collect, "2", "5", ".", "5");
        ((TextView) collect.findViewById(R.id.edtLiyou)).setText("包间费");
        collect.findViewById(R.id.tvScaned).performClick();
        SelectPayTypeActivity_ select = next(collect, SelectPayTypeActivity_.class);
        select.findViewById(R.id.layoutWeiXin).performClick();
        back(collect, select);
        TwoCodeReciceActivity_ qr = next(collect, TwoCodeReciceActivity_.class);
        waitFor(() -> ((android.widget.ImageView) qr.findViewById(R.id.imgCode)).getDrawable() != null);
        assertEquals("微信|25.50|", text(qr.findViewById(R.id.tvPayShowName)) + text(qr.findViewById(R.id.tvMoney)));
        State.Bill bill = lastBill();
        // Before payment the bill sits at PayState 2 with PayType 2, the typed reason as Desc and
        // 25.5 as its amount.
        assertEquals("2|2|包间费|25.5", bill.PayState + "|" + bill.PayType + "|" + bill.Desc + "|" + bill.PayAmount);

        StubServer.payQr(bill.AID);
        // Nothing is tapped after payQr: the QR screen finishes by itself once the payment
        // arrives.
        waitFor(() -> qr.isFinishing());
        PayAlreadPayDetail_ detail = detail(qr);
        assertEquals("微信扫码支付|¥25.5|", text(detail.findViewById(R.id.tvPayType)) + text(detail.findViewById(R.id.tvMustPay)));
        assertEquals(3, bill.PayState);
        // The collection form is emptied and ready for the next amount.
        assertEquals("", amount(collect));
    }

    /** The payer's Alipay code, scanned, takes ¥30: the success page prints the receipt on the POS printer. */
    @Test
    public void scanningThePayersCodeCollectsAndPrints() throws Exception {
        ReceiveNoBillActivity_ collect = tile("收款", ReceiveNoBillActivity_.class);
        // The POS device service is bound and printer content type 3 is set before scanning, so
        // the success page has a printer to print to.
        LianDiPosContorUntil.getInstance().bindDeviceService(RuntimeEnvironment.getApplication());
        new DbConfig().setPrinterConentType(RuntimeEnvironment.getApplication(), 3);
        // Emptied so that printed() shows only this collection's receipt.
        Printer.PRINTED.clear();
        keys(collect, "3", "0");
        ((TextView) collect.findViewById(R.id.edtLiyou)).setText("外带");
        collect.findViewById(R.id.tvCustom).performClick();
        ReceiveScanActivity_ scan = next(collect, ReceiveScanActivity_.class);
        ((TextView) scan.findViewById(R.id.edtCode)).setText("281234567890123456");
        // An 18-digit payer code that StubServer accepts.
        scan.findViewById(R.id.btnScanOk).performClick();
        waitFor(() -> scan.isFinishing());
        ReceivePaySuessAcitity_ done = next(scan, ReceivePaySuessAcitity_.class);
        // Reads every text in the page's content, leaving out the back button's label.
        assertEquals("支付成功|30元|0元|30元|外带|继续收款|", text(done.getWindow().getDecorView().findViewById(android.R.id.content)).replace("返回|", ""));
        // Printing runs after the page opens, so the print time line is waited for before the
        // receipt's lines are checked.
        waitFor(() -> PaidBillTest.printed().contains("打印时间"));
        assertTrue(PaidBillTest.printed(), PaidBillTest.printed().contains("支付说明: 外带\n") && PaidBillTest.printed().contains("支付方式: 支付宝\n"));
        State.Bill bill = lastBill();
        // OpenNo keeps the code's first four and last four digits, so 281234567890123456 is stored
        // as 2812****3456.
        assertEquals("3|1|2812****3456|30.0", bill.PayState + "|" + bill.PayType + "|" + bill.OpenNo + "|" + bill.PayAmount);

        // Continue closes the success page and leaves an empty form behind.
        done.findViewById(R.id.tvContiniu).performClick();
        assertTrue(done.isFinishing());
        assertEquals("", amount(collect));
    }

    /** No terminal bound: 银联支付 opens the binding screen first; once bound, ¥66 goes through the card terminal and the bill is paid. */
    @Test
    public void cardCollectsThroughTheTerminal() throws Exception {
        // A PayMethodConfig entry with PayType 12 is added before the tile opens, so that the
        // collection screen shows tvPos once an amount is typed.
        JsonObject card = new JsonObject();
        card.addProperty("PayType", 12);
        StubServer.state().restaurant(REST).Config.getAsJsonArray("PayMethodConfig").add(card);
        ReceiveNoBillActivity_ collect = tile("收款", ReceiveNoBillActivity_.class);
        // Binding to the terminal app's component returns this MposService's binder, so the app
        // talks to this in-process service.
        MposService terminal = Robolectric.setupService(MposService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.chinaums.mposplugin", MposService.class.getName()), terminal.onBind(null));
        // Cleared so that the app starts with no terminal connection and must take the binding
        // path.
        PosServiceManager.getInstance().mUmsMposService = null;
        MposService.received.clear();
        // The bill count is taken first, to show that binding adds no bill and the card payment
        // adds exactly one.
        int bills = StubServer.state().Bills.size();
        keys(collect, "6", "6");
        assertEquals(View.VISIBLE, collect.findViewById(R.id.tvPos).getVisibility());
        collect.findViewById(R.id.tvPos).performClick();
        assertEquals("请先绑定设备", ShadowToast.getTextOfLatestToast());
        PosBindActivity_ bind = next(collect, PosBindActivity_.class);
        // The binding screen connects to the service in the background, so the test waits until
        // PosServiceManager holds it.
        waitFor(() -> PosServiceManager.getInstance().mUmsMposService != null);
        ((TextView) bind.findViewById(R.id.edtMID)).setText("898310000000001");
        ((TextView) bind.findViewById(R.id.edtTID)).setText("10000001");
        // With MID and TID typed, the layoutEasyPos choice is picked and then bind is pressed.
        bind.findViewById(R.id.layoutEasyPos).performClick();
        bind.findViewById(R.id.btnBind).performClick();
        waitFor(() -> bind.isFinishing());
        assertEquals(bills, StubServer.state().Bills.size());

        collect.findViewById(R.id.tvPos).performClick();
        // On the second tap, now bound, the test waits for exactly one new bill and for it to
        // reach PayState 3.
        waitFor(() -> StubServer.state().Bills.size() == bills + 1 && lastBill().PayState == 3);
        assertEquals("12|66.0", lastBill().PayType + "|" + lastBill().PayAmount);
        // The second bundle the service received is the pay request: the amount is in cents, so
        // ¥66 is 6600, and it carries the bound TID and the bill's MikeOrderNo.
        Bundle pay = MposService.received.get(1);
        assertEquals("ums.trade.pay.wo8y2lsu|6600|10000001|" + lastBill().MikeOrderNo, pay.getString("functionType") + "|" + pay.getString("amount")
                + "|" + pay.getString("billsTID") + "|" + pay.getString("merOrderId"));
        assertEquals("", amount(collect));
    }

    /**
     * The list shows V02's paid bill; among the unpaid ones, A02's customer asks to pay ¥290.8 by Alipay code: the amount is
     * changed to ¥280, the payer pays the code, and the bill opens paid and A02 is free.
     */
    @Test
    public void billListConfirmsAndCollectsACustomersBill() throws Exception {
        // Way 1 on desk 2 creates A02's unpaid ¥290.8 bill before the list loads.
        String aid = StubServer.applyPay(desk(2).Id, 1);
        PayHistorActivity_ history = tile("对账", PayHistorActivity_.class);
        assertEquals("收银账单列表|", text(history.findViewById(R.id.txtHeadline)));
        // Position 1, the first bill row, is V02's paid bill; the A02 bill just applied for shows
        // only in the unpaid list.
        assertEquals(Arrays.asList("支付成功|2024-05-17 19:35:40|￥191|王店长|桌台买单|微信扫码|￥ 0|V02桌买单|"), rows(bills(history)).subList(1, 2));

        history.findViewById(R.id.layoutnoPay).performClick();
        PayNopayActivity_ unpaid = next(history, PayNopayActivity_.class);
        ListView rows = bills(unpaid);
        // The time part is matched loosely, since the bill was created while the test ran.
        assertTrue(rows(rows).get(1), rows(rows).get(1).matches("申请支付\\|[-0-9: ]+\\|￥290.8\\|桌台买单\\|支付宝扫码\\|￥ 0\\|A02桌买单\\|"));
        rows.performItemClick(null, 1, 1);
        PayMoneyCheckActivity_ check = next(unpaid, PayMoneyCheckActivity_.class);
        waitFor(() -> text(check.findViewById(R.id.tvAccountMoney)).length() > 0);
        assertEquals("支付宝扫码支付|￥ 290.8|", text(check.findViewById(R.id.tvPayType)) + text(check.findViewById(R.id.tvAccountMoney)));
        // With no member on A02's order, the member block stays hidden.
        assertEquals(View.GONE, check.findViewById(R.id.menberTopView).getVisibility());

        check.findViewById(R.id.imgEdit).performClick();
        PayModifyMoneyActivity_ modify = next(check, PayModifyMoneyActivity_.class);
        ((TextView) modify.findViewById(R.id.edtMustPay)).setText("280");
        modify.findViewById(R.id.tvOk).performClick();
        // Back on the check screen, the must-pay line shows the changed amount.
        back(check, modify);
        assertEquals("￥280|", text(check.findViewById(R.id.tvMustPay)));
        check.findViewById(R.id.tvDone).performClick();
        waitFor(() -> check.isFinishing());
        PayWaitTableActivity_ wait = next(check, PayWaitTableActivity_.class);
        waitFor(() -> ((android.widget.ImageView) wait.findViewById(R.id.imgCode)).getDrawable() != null);
        // The change reaches the server: PayAmount is 280.0 while the bill waits at PayState 2.
        assertEquals("2|280.0", bill(aid).PayState + "|" + bill(aid).PayAmount);

        StubServer.payQr(aid);
        wait.findViewById(R.id.btnInfo).performClick();
        waitFor(() -> wait.isFinishing());
        PayAlreadPayDetail_ detail = detail(wait);
        // The detail keeps the original ¥290.8 as the account and shows ¥280 as the amount paid.
        assertEquals("支付宝扫码支付|¥290.8|¥280|", text(detail.findViewById(R.id.tvPayType)) + text(detail.findViewById(R.id.tvAccount)) + text(detail.findViewById(R.id.tvMustPay)));
        assertNull(desk(2).Order);
    }

    /** From the list's 收款 button: ¥88 for 外卖配送费 by WeChat code, its slip printed; once the payer pays it opens paid and heads the list. */
    @Test
    public void listCollectsATypedAmountByQrCode() throws Exception {
        PayHistorActivity_ history = tile("对账", PayHistorActivity_.class);
        // btnNext on the bill list opens the typed-amount collection screen.
        history.findViewById(R.id.btnNext).performClick();
        PayReceiveActivity_ receive = next(history, PayReceiveActivity_.class);
        receive.findViewById(R.id.layoutPayType).performClick();
        PayChoosePaytypeActivity_ way = next(receive, PayChoosePaytypeActivity_.class);
        way.findViewById(R.id.layoutWeiXin).performClick();
        back(receive, way);
        // Returning from the chooser sets the way label on the collection screen.
        assertEquals("微信二维码支付|", text(receive.findViewById(R.id.tvPayType)));
        ((TextView) receive.findViewById(R.id.edtMonet)).setText("88");
        ((TextView) receive.findViewById(R.id.edtLiyou)).setText("外卖配送费");
        receive.findViewById(R.id.tvOk).performClick();
        PayWaitPayActivity_ wait = next(receive, PayWaitPayActivity_.class);
        waitFor(() -> ((android.widget.ImageView) wait.findViewById(R.id.imgCode)).getDrawable() != null);
        assertEquals("微信扫码支付|外卖配送费|", text(wait.findViewById(R.id.tvPayType)) + text(wait.findViewById(R.id.tvLableTable)));
        State.Bill bill = lastBill();
        // The typed reason becomes the bill's Desc, next to PayBusinessType 2.
        assertEquals("2|2|2|88.0|外卖配送费", bill.PayState + "|" + bill.PayType + "|" + bill.PayBusinessType + "|" + bill.PayAmount + "|" + bill.Desc);
        wait.findViewById(R.id.tvOK).performClick();
        // One tap on tvOK must bring QrSlips to exactly 1.
        waitFor(() -> bill.QrSlips == 1);

        StubServer.payQr(bill.AID);
        wait.findViewById(R.id.btnInfo).performClick();
        waitFor(() -> wait.isFinishing());
        PayAlreadPayDetail_ detail = detail(wait);
        assertEquals("微信扫码支付|¥88|", text(detail.findViewById(R.id.tvPayType)) + text(detail.findViewById(R.id.tvMustPay)));
        // onRefresh reloads the list, whose position 1 then becomes the newly paid bill.
        history.onRefresh();
        waitFor(() -> rows(pullList(history)).get(1).contains("外卖配送费"));
        assertTrue(rows(pullList(history)).get(1), rows(pullList(history)).get(1).startsWith("支付成功|"));
    }
}
