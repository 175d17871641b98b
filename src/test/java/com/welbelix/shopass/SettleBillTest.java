/*
 * Checks three ways of settling a table's bill through the payment helpers of PayTestCase. In each
 * test, the pay page for a table is opened, discounts or stored value may be applied, and payment
 * is triggered by a QR code, by scanning the payer's code, or by a zero checkout. Each test then
 * inspects both the paid-bill screen and the stub server's state: the table no longer holds an
 * order, and the member's balance and points are reduced.
 */
package com.welbelix.shopass;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelix.shopass.activity.NewMainActivity_;
import com.welbelix.shopass.activity.OrderPayActivity_;
import com.welbelix.shopass.activity.OrderPayTwoCodeReceiveActivity_;
import com.welbelix.shopass.activity.OrderPayVoucherUsedActivity_;
import com.welbelix.shopass.activity.PayAlreadPayDetail_;
import com.welbelix.shopass.activity.ReceiveScanActivity_;

import org.junit.Test;

import java.util.Arrays;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settling a table's bill from its pay button. */
public class SettleBillTest extends PayTestCase {

    /**
     * 王小明 at A02 (¥290.8): two ¥10 coupons, 1500 points (¥15) and ¥200 stored value (group payment on) leave ¥55.8
     * for a QR code; the WeChat code is cancelled for Alipay, the payer pays and push type 11 opens the paid bill.
     */
    @Test
    public void qrCodePaysWhatCouponsPointsAndStoredValueLeave() throws Exception {
        shop().addProperty("IsGroupPaymentOpen", true);
        bindMember(2, WANG);
        OrderPayActivity_ pay = payPage(2, "A02");
        pushOn();
        // The starting amount due is the full bill of ¥290.8.
        assertEquals("￥290.8", due(pay));
        assertEquals("￥200.0|", text(pay.findViewById(R.id.tvSavingsMoney)));
        assertEquals("1500积分|￥15.00|", text(pay.findViewById(R.id.tvIntegalCanUsed)) + text(pay.findViewById(R.id.tvIntegalMoney)));

        pay.findViewById(R.id.layoutQuan).performClick();
        OrderPayVoucherUsedActivity_ wallet = next(pay, OrderPayVoucherUsedActivity_.class);
        ListView coupons = coupons(wallet);
        assertEquals(Arrays.asList("10元代金券|2024-01-01至2030-12-31|选择|", "10元代金券|2024-01-01至2030-12-31|选择|",
                "宫保鸡丁兑换券|2024-01-01至2030-12-31|选择|", "会员88折券|2024-01-01至2030-12-31|选择|"), rows(coupons));
        // The two ¥10 coupons are rows 0 and 1; the exchange and percentage coupons are left
        // unselected.
        tap(coupons, 0, R.id.layoutState);
        tap(coupons, 1, R.id.layoutState);
        useCoupons(pay, wallet);
        // The due amount goes from 290.8 to 270.8 after the two ¥10 coupons.
        assertEquals("￥270.8", due(pay));
        assertEquals("优惠券×2|", text(pay.findViewById(R.id.voucherName)));
        // Points take 270.8 down to 255.8 (1500 points = ¥15), and stored value takes 255.8 down
        // to 55.8 (¥200).
        toggle(pay, R.id.layoutIntegal, "￥255.8");
        toggle(pay, R.id.layoutUseSaving, "￥55.8");
        assertEquals("10元代金券|-￥10|10元代金券|-￥10|积分抵现(1500积分)|-￥15|储值卡支付|-￥200|", text(pay.findViewById(R.id.lvDiscount)));

        pay.findViewById(R.id.tvPlayerScan).performClick();
        OrderPayTwoCodeReceiveActivity_ wechat = qr(pay, R.id.layoutWeiXin);
        assertEquals("55.8|A02|微信|", text(wechat.findViewById(R.id.tvMoney)) + text(wechat.findViewById(R.id.tvTable)) + text(wechat.findViewById(R.id.tvPayShowName)));
        // The first QR bill is kept before switching, so the test can check that the server marked
        // it cancelled (PayState 4).
        State.Bill cancelled = lastBill();
        wechat.findViewById(R.id.layoutChange).performClick();
        OrderPayTwoCodeReceiveActivity_ alipay = qr(pay, R.id.layoutZhi);
        assertEquals(4, cancelled.PayState);
        assertEquals("支付宝|", text(alipay.findViewById(R.id.tvPayShowName)));

        // The new bill's AID is what the stub pays, and it is passed to the detail screen as
        // "AiD".
        String aid = lastBill().AID;
        StubServer.payQr(aid);
        waitFor(() -> alipay.isFinishing());
        back(pay, alipay);
        assertTrue(pay.isFinishing());
        PayAlreadPayDetail_ detail = detail(alipay);
        assertEquals(aid, detail.getIntent().getStringExtra("AiD"));
        // The discount line -￥35 is the coupons plus points (10+10+15); the ¥200 of stored value
        // is listed separately.
        assertEquals("支付宝扫码支付|¥290.8|¥55.8|¥200|-￥35|", text(detail.findViewById(R.id.tvPayType)) + text(detail.findViewById(R.id.tvAccount))
                + text(detail.findViewById(R.id.tvMustPay)) + text(detail.findViewById(R.id.tvSavingsMoney)) + text(detail.findViewById(R.id.tvHui)));
        assertNull(desk(2).Order);
        // Paying uses up the whole ¥200 balance and all 1500 points.
        assertEquals(0, member(WANG).Surplus, 0);
        assertEquals(0, member(WANG).Integal);
    }

    /** No member at A02: the payer's WeChat code, scanned, pays ¥290.8; the paid bill opens over home and the table is free. */
    @Test
    public void scanningThePayersCodePaysTheBill() throws Exception {
        OrderPayActivity_ pay = payPage(2, "A02");
        // With no member bound, the coupon and stored-value rows are hidden.
        assertEquals(View.GONE, pay.findViewById(R.id.layoutQuan).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.layoutSavingCard).getVisibility());
        pay.findViewById(R.id.tvScanPayer).performClick();
        ReceiveScanActivity_ scan = next(pay, ReceiveScanActivity_.class);
        ((TextView) scan.findViewById(R.id.edtCode)).setText("134567890123456789");
        scan.findViewById(R.id.btnScanOk).performClick();
        back(pay, scan);
        waitFor(() -> pay.isFinishing());

        PayAlreadPayDetail_ detail = detail(pay);
        // The pay page starts home, and the paid-bill screen opens over it.
        assertEquals(NewMainActivity_.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals("微信扫码支付|¥290.8|", text(detail.findViewById(R.id.tvPayType)) + text(detail.findViewById(R.id.tvMustPay)));
        assertEquals(Arrays.asList("", "宫保鸡丁|￥30|做法：加花生|2|份|", "水煮鱼|￥68|做法：中辣|1|大份|", "鲈鱼|￥58|做法：清蒸|1.6|斤|",
                "(套)商务套餐|1|￥42|份|", "宫保鸡丁|份|1|做法：加辣|", "米饭|碗|1|", "鲜榨橙汁|杯|1|", "珍珠奶茶|2|￥12|中杯|", "+珍珠|2|￥2|份|", "7|￥290.8|"),
                rows(detail.findViewById(R.id.listView)));
        assertNull(desk(2).Order);
        // Settling clears the table's current order and records it as the table's last order.
        assertEquals("0e000001-0000-0000-0000-000000000001", desk(2).Last.OID);
        assertEquals("1345****6789", lastBill().OpenNo);
    }

    /** 王小明's stored value covers A04's ¥8: the pay page offers only the zero checkout, which pays from the card. */
    @Test
    public void storedValueCoveringTheBillChecksOutAtZero() throws Exception {
        bindMember(4, WANG);
        OrderPayActivity_ pay = payPage(4, "A04");
        assertEquals("￥8", due(pay));
        // A balance of ¥200 covers the ¥8 bill, which brings the amount due to ¥0. The zero
        // checkout replaces the scan button.
        toggle(pay, R.id.layoutUseSaving, "￥0");
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tvZeroPay).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.tvScanPayer).getVisibility());
        pay.findViewById(R.id.tvZeroPay).performClick();
        waitFor(() -> pay.isFinishing());

        PayAlreadPayDetail_ detail = detail(pay);
        assertEquals("其他支付|¥0|¥8|", text(detail.findViewById(R.id.tvPayType)) + text(detail.findViewById(R.id.tvMustPay)) + text(detail.findViewById(R.id.tvSavingsMoney)));
        assertEquals(View.GONE, detail.findViewById(R.id.layoutBottom).getVisibility());
        assertNull(desk(4).Order);
        // The member's balance drops from 200 to 192, by exactly the ¥8 bill.
        assertEquals(192, member(WANG).Surplus, 0);
    }
}
