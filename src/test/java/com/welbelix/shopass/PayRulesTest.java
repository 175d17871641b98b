/*
 * Checks the pay page's arithmetic for coupons, points and stored value, and the refund screen's
 * limits, against server state. bindMember ties a member to a desk's order before payPage opens
 * that desk's pay page. toggle waits for the amount the server then quotes. Each test asserts the
 * toast for a refused choice and the amounts left shown afterwards.
 */
package com.welbelix.shopass;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelix.shopass.activity.OrderPayActivity_;
import com.welbelix.shopass.activity.OrderPayVoucherUsedActivity_;
import com.welbelix.shopass.activity.PayAlreadPayDetail_;
import com.welbelix.shopass.activity.PayRefundActivity_;
import com.welbelix.shopass.view.PullDownView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The rules the paying rests on: what coupons, points and stored value take off, and how far a refund goes. */
public class PayRulesTest extends PayTestCase {

    /** A02 (¥290.8): the 88% coupon takes no ¥10 coupon with it and comes off first (¥34.9), then points (¥15); ¥200 stored value cannot pay the rest. */
    @Test
    public void discountCouponStandsAlonePointsFollowAndShortStoredValueIsRefused() throws Exception {
        // Binding the member to desk 2's order gives the pay page that member's coupons, points
        // and stored value.
        bindMember(2, WANG);
        OrderPayActivity_ pay = payPage(2, "A02");
        pay.findViewById(R.id.layoutQuan).performClick();
        OrderPayVoucherUsedActivity_ wallet = next(pay, OrderPayVoucherUsedActivity_.class);
        ListView coupons = coupons(wallet);
        // Coupon row 3 is picked and then row 0; the second pick is rejected with the no-stacking
        // toast, so only the discount coupon is used.
        tap(coupons, 3, R.id.layoutState);
        tap(coupons, 0, R.id.layoutState);
        assertEquals("您选择的现金券不可叠加使用", ShadowToast.getTextOfLatestToast());
        useCoupons(pay, wallet);
        // 290.8 × 0.88 = 255.904, shown as ¥255.9; the discount line reads ¥34.9 = 290.8 − 255.9.
        assertEquals("￥255.9", due(pay));
        assertEquals("会员88折券|", text(pay.findViewById(R.id.voucherName)));
        // 1500 points at 100 per yuan take ¥15 off: 255.9 − 15 = 240.9.
        toggle(pay, R.id.layoutIntegal, "￥240.9");

        // ¥200 of stored value is less than the ¥240.9 due, so it is refused and the amount stays
        // as it was.
        pay.findViewById(R.id.layoutUseSaving).performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // the loading overlay shows until the refreshed amount arrives
        waitFor(() -> pay.findViewById(R.id.relativeLayout).getVisibility() == View.GONE);
        assertEquals("￥240.9", due(pay));
        assertEquals("会员88折券|-￥34.9|积分抵现(1500积分)|-￥15|", text(pay.findViewById(R.id.lvDiscount)));
    }

    /** 李娜 at A04 (¥8): 80 points are under a yuan's 100, and her ¥20 coupon needs ¥100, so it is listed as unusable. */
    @Test
    public void pointsUnderAYuanAndCouponsUnderTheirMinimumAreNotOffered() throws Exception {
        bindMember(4, LI);
        OrderPayActivity_ pay = payPage(4, "A04");
        // 80 points are below the 100 that make a yuan, so the message shows and tapping the
        // switch leaves ¥8 due.
        assertEquals("积分不足不可抵现，当前积分为80|", text(pay.findViewById(R.id.tvInterNoEngh)));
        pay.findViewById(R.id.layoutIntegal).performClick();
        assertEquals("￥8", due(pay));

        pay.findViewById(R.id.layoutQuan).performClick();
        OrderPayVoucherUsedActivity_ wallet = next(pay, OrderPayVoucherUsedActivity_.class);
        // Fragment 0 is the usable tab, which is empty here and shows its no-data view; fragment
        // 1, reached through tvUnable, holds its list inside a PullDownView.
        View usable = wallet.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> usable.findViewById(R.id.tvOk).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) usable.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals(View.VISIBLE, usable.findViewById(R.id.layoutNoData).getVisibility());
        wallet.findViewById(R.id.tvUnable).performClick();
        ListView unusable = ((PullDownView) wallet.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.listView)).getListView();
        waitFor(() -> unusable.getAdapter().getCount() > 2);
        // The rows are the pull header, the one coupon with its validity range, and an empty
        // footer.
        assertEquals(Arrays.asList("下拉刷新|", "20元代金券|2024-01-01至2030-12-31|", ""), rows(unusable));
    }

    /** V02's ¥191: the refund screen takes neither 0 nor more than was paid; after ¥100, the server refuses ¥100 more (¥91 left). */
    @Test
    public void refundsStayWithinWhatWasPaid() throws Exception {
        logInAndWait("13800000002", "654321");
        PayAlreadPayDetail_ detail = PaidBillTest.paidBill(V02_BILL);
        detail.findViewById(R.id.tvRefusedMoney).performClick();
        press("确定");
        PayRefundActivity_ refund = next(detail, PayRefundActivity_.class);
        // An empty amount is rejected as zero, and 191.01 is more than the ¥191 paid; the screen
        // stays open after both.
        refund.findViewById(R.id.tvOk).performClick();
        assertEquals("退款金额不能为0", ShadowToast.getTextOfLatestToast());
        ((TextView) refund.findViewById(R.id.edtMustPay)).setText("191.01");
        refund.findViewById(R.id.tvOk).performClick();
        assertEquals("退款金额不能大于实付金额", ShadowToast.getTextOfLatestToast());
        assertFalse(refund.isFinishing());

        PaidBillTest.refund(detail, "100");
        waitFor(() -> detail.findViewById(R.id.layoutRefrue).getVisibility() == View.VISIBLE);
        // After ¥100, 191 − 100 = 91 is left to refund, so the server refuses a second ¥100 and
        // the refunded total stays at 100.
        PaidBillTest.refund(detail, "100");
        waitFor(() -> "退款金额超过可退金额￥91.00".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("￥100|", text(detail.findViewById(R.id.tvRefund)));
        assertEquals(100, bill(V02_BILL).RefundAmount, 0);
    }
}
