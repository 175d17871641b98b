/*
 * Tests the member card screens, found by phone number through MemberSearchTest: profile edits,
 * stored-value recharges and card payment, point spending, and grade upgrades. Each test opens a
 * card, clicks into a sub-screen and chains screens with next() and back(). It waits for
 * asynchronous loads before reading views. Changes are checked on the screens and again in the
 * server's member record, read through member(). Shared helpers read a view's bare text, check
 * that a control fits the screen, confirm the latest dialog, and join a record row's fields.
 */
package com.welbelix.shopass;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.hhl.library.FlowTagLayout;
import com.welbelix.shopass.activity.MemberEditActivity_;
import com.welbelix.shopass.activity.MemberEditModifiyTag_;
import com.welbelix.shopass.activity.MemberInfoActivity_;
import com.welbelix.shopass.activity.MemberInformationActivity_;
import com.welbelix.shopass.activity.MemberIntegralPayActivity_;
import com.welbelix.shopass.activity.MemberIntergarRecrodActivity_;
import com.welbelix.shopass.activity.MemberPayRecordActivity_;
import com.welbelix.shopass.activity.MemberPayTwoCodeReceiveActivity_;
import com.welbelix.shopass.activity.MemberSavingCardActivity_;
import com.welbelix.shopass.activity.MemberSavingRecordActivity_;
import com.welbelix.shopass.activity.MemberUpActivity_;
import com.welbelix.shopass.activity.MemberUpRecordActivity_;
import com.welbelix.shopass.activity.SelectBrandPayTpye_;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A member's card (CRM on), opened from home tile 16: details, stored value, points and grade. */
public class MemberCardTest extends PayTestCase {

    /**
     * Runs the member search, then opens the result for this phone as MemberInfoActivity_.
     */
    static MemberInfoActivity_ card(String phone) throws Exception {
        return MemberSearchTest.find(MemberSearchTest.search(), phone, MemberInfoActivity_.class);
    }

    /**
     * Returns the bare text. The asserted strings built with text() end in '|', so this is the
     * helper for exact comparisons such as "王晓明".
     */
    static String shown(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Scrolls the control into view on a screen laid out at 480×800: all of it then lies on the screen. */
    static void reachable(View control) {
        // requestRectangleOnScreen with immediate set to true asks the scrolling parents to scroll
        // at once, so the position read right after is the scrolled one.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // at[1] is the control's top in window coordinates. A zero height would pass the range
        // check, so a positive height is required too. For example, a 60-pixel row at 750 ends at
        // 810 and fails.
        assertTrue(control.getHeight() > 0 && at[1] >= 0 && at[1] + control.getHeight() <= 800);
    }

    /**
     * Each edit on the profile can be reached on a 480×800 (hdpi) screen; a new name and one more tag are saved, shown on
     * the profile, kept by the stand-in and read back by the card.
     */
    @Test
    @Config(qualifiers = "hdpi")
    public void editedDetailsShowOnTheMemberAndAreKept() throws Exception {
        MemberInfoActivity_ info = card("13800138000");
        info.findViewById(R.id.layoutInfo).performClick();
        MemberInformationActivity_ details = next(info, MemberInformationActivity_.class);
        assertEquals("王小明|男|常坐靠窗|", text(details.findViewById(R.id.tvName)) + text(details.findViewById(R.id.tvGender)) + text(details.findViewById(R.id.tvMark)));
        // The instance rebuilt by recreated() finishes itself; the live screen is then used as
        // before.
        assertTrue(recreated(details).isFinishing());
        // The rows need real sizes and positions before reachable() checks each one.
        layOut(details);
        for (int id : new int[]{R.id.layoutName, R.id.layoutBrithday, R.id.layoutorMemberId, R.id.layoutShenfeng, R.id.layoutSex, R.id.layoutMark, R.id.layoutTag}) {
            reachable(details.findViewById(id));
        }

        details.findViewById(R.id.layoutName).performClick();
        MemberEditActivity_ name = next(details, MemberEditActivity_.class);
        assertTrue(recreated(name).isFinishing());
        ((TextView) name.findViewById(R.id.editView)).setText("王晓明");
        name.findViewById(R.id.tvOK).performClick();
        waitFor(() -> name.isFinishing());
        back(details, name);
        assertEquals("王晓明", shown(details, R.id.tvName));

        details.findViewById(R.id.layoutTag).performClick();
        MemberEditModifiyTag_ tags = next(details, MemberEditModifiyTag_.class);
        FlowTagLayout flow = tags.findViewById(R.id.size_flow_layout);
        // The tag screen loads three tags. Clicking the third adds it to the member's one existing
        // tag, so the profile then shows two, kept in that order on the server.
        waitFor(() -> flow.getChildCount() == 3);
        flow.getChildAt(2).performClick();
        tags.findViewById(R.id.tvOK).performClick();
        waitFor(() -> tags.isFinishing());
        back(details, tags);
        assertEquals(2, ((FlowTagLayout) details.findViewById(R.id.flowLayout)).getChildCount());

        // The card shows the new name only after it gets the profile's result, hence the wait on
        // its text.
        details.finish();
        back(info, details);
        waitFor(() -> shown(info, R.id.tvName).equals("王晓明"));
        // member(WANG) reads the server-side record, so these checks prove the edits were saved
        // and not only shown.
        assertEquals("王晓明", member(WANG).Name);
        assertEquals("爱吃辣", member(WANG).Tags.get(0).Name);
        assertEquals("商务宴请", member(WANG).Tags.get(1).Name);
    }

    /**
     * ¥100 in cash (¥10 and 100 points on top) and ¥300 by a WeChat QR code the payer pays (¥50 on top) raise ¥200 to ¥660;
     * ¥60.5 spent from the card leaves ¥599.5, as the records and the card say.
     */
    @Test
    public void rechargesAndAPaymentChangeTheBalance() throws Exception {
        MemberInfoActivity_ info = card("13800138000");
        info.findViewById(R.id.layoutRecharge).performClick();
        MemberSavingCardActivity_ saving = next(info, MemberSavingCardActivity_.class);
        assertTrue(recreated(saving).isFinishing());
        Fragment recharge = saving.getSupportFragmentManager().getFragments().get(0);
        GridView tiers = recharge.getView().findViewById(R.id.mygridview);
        GridView ways = recharge.getView().findViewById(R.id.payGridView);
        waitFor(() -> size(tiers) == 2);
        // Two tiers load: ¥100 with ¥10 and 100 points on top, and ¥300 with ¥50 on top.
        assertEquals(Arrays.asList("￥100.0|充100送10元和100积分|", "￥300.0|充300送50元|"), rows(tiers));

        tiers.performItemClick(null, 0, 0);
        // Pay-way item 2 is cash, confirmed with 确定. ¥200 plus 100 plus 10 gives 310.0. ok()
        // closes the result dialog before the next recharge.
        ways.performItemClick(null, 2, 2);
        press("确定");
        waitFor(() -> ((TextView) recharge.getView().findViewById(R.id.tvBalance)).getText().toString().equals("310.0"));
        ok();

        tiers.performItemClick(null, 1, 1);
        // Pay-way item 0 opens the brand picker, and layoutWeiXin picks 微信. After back(), the
        // saving screen starts the QR screen for ¥300.
        ways.performItemClick(null, 0, 0);
        SelectBrandPayTpye_ select = next(saving, SelectBrandPayTpye_.class);
        select.findViewById(R.id.layoutWeiXin).performClick();
        back(saving, select);
        MemberPayTwoCodeReceiveActivity_ qr = next(saving, MemberPayTwoCodeReceiveActivity_.class);
        assertEquals("300.0|微信|", text(qr.findViewById(R.id.tvMoney)) + text(qr.findViewById(R.id.tvPayShowName)));
        // Waiting for the last bill's PayBusinessType to become 4 makes sure the QR recharge's
        // bill exists before its AID is paid.
        waitFor(() -> lastBill().PayBusinessType == 4);
        qr.findViewById(R.id.layoutRefrue).performClick();
        // A refresh before payment only shows the not-paid toast and leaves the code open. After
        // StubServer.payQr pays that bill, the same refresh closes it. 310 plus 300 plus 50 gives
        // 660.
        waitFor(() -> "顾客尚未支付".equals(ShadowToast.getTextOfLatestToast()));
        StubServer.payQr(lastBill().AID);
        qr.findViewById(R.id.layoutRefrue).performClick();
        waitFor(() -> qr.isFinishing());
        back(saving, qr);
        assertEquals("660.0|", text(recharge.getView().findViewById(R.id.tvBalance)));
        ok();

        saving.findViewById(R.id.tvPay).performClick();
        // Fragment 0 is the recharge page and fragment 1 the payment page shown by tvPay.
        Fragment pay = saving.getSupportFragmentManager().getFragments().get(1);
        ((TextView) pay.getView().findViewById(R.id.editTextview)).setText("60.5");
        pay.getView().findViewById(R.id.tvOK).performClick();
        waitFor(() -> ((TextView) pay.getView().findViewById(R.id.tvBalance)).getText().toString().equals("599.5"));
        // 660 − 60.5 = 599.5. Points stay at 1600, that is 1500 plus the cash tier's 100, so the
        // card payment added none.
        assertEquals(599.5, member(WANG).Surplus, 0);
        assertEquals(1600, member(WANG).Integal);

        saving.findViewById(R.id.btnNext).performClick();
        MemberSavingRecordActivity_ records = next(saving, MemberSavingRecordActivity_.class);
        // Rows 1 to 3 list the newest change first, each with the balance after it: −60.5 to
        // 599.5, +350 to 660, and +110 to 310.
        waitFor(() -> size(pullList(records)) > 4);
        assertEquals(Arrays.asList("消费|储值卡|李服务员|-60.5|599.5|", "充值|微信|李服务员|+350|660|", "充值|现金|李服务员|+110|310|"),
                Arrays.asList(row(records, 1), row(records, 2), row(records, 3)));
        assertEquals("当前余额：599.50|", text(records.findViewById(R.id.tvMsg)));

        saving.finish();
        back(info, saving);
        // The card shows the new balance only after it gets the saving screen's result.
        waitFor(() -> shown(info, R.id.tvSavingsMoney).equals("599.5元"));
    }

    /** ¥300 by a WeChat QR code, paid while the code shows: the payment's push closes the code, and ¥200 becomes ¥550. */
    @Test
    public void aQrRechargeClosesWhenItsPaymentIsPushed() throws Exception {
        MemberInfoActivity_ info = card("13800138000");
        // Payment pushes are on before the code shows. No refresh is tapped, so only the pushed
        // payment can close the QR screen. 200 plus 300 plus 50 gives 550.
        pushOn();
        info.findViewById(R.id.layoutRecharge).performClick();
        MemberSavingCardActivity_ saving = next(info, MemberSavingCardActivity_.class);
        Fragment recharge = saving.getSupportFragmentManager().getFragments().get(0);
        GridView tiers = recharge.getView().findViewById(R.id.mygridview);
        waitFor(() -> size(tiers) == 2);
        tiers.performItemClick(null, 1, 1);
        ((GridView) recharge.getView().findViewById(R.id.payGridView)).performItemClick(null, 0, 0);
        SelectBrandPayTpye_ select = next(saving, SelectBrandPayTpye_.class);
        select.findViewById(R.id.layoutWeiXin).performClick();
        back(saving, select);
        MemberPayTwoCodeReceiveActivity_ qr = next(saving, MemberPayTwoCodeReceiveActivity_.class);
        waitFor(() -> lastBill().PayBusinessType == 4);
        StubServer.payQr(lastBill().AID);
        waitFor(() -> qr.isFinishing());
        back(saving, qr);
        assertEquals("550.0|", text(recharge.getView().findViewById(R.id.tvBalance)));
    }

    /** Confirms the member dialog shown last (its 确定 is the row around the label). */
    static void ok() throws Exception {
        // Requires a showing dialog, because getLatestDialog can return one that is no longer
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutOk).performClick();
    }

    /** A record row's type, way, operator, change and balance. */
    static String row(android.app.Activity records, int i) {
        // Each call builds the row view fresh from the pull list's adapter. The five fields are
        // joined in text()'s '|' form.
        android.view.View row = pullList(records).getAdapter().getView(i, null, pullList(records));
        return text(row.findViewById(R.id.tvType)) + text(row.findViewById(R.id.tvState)) + text(row.findViewById(R.id.tvOpName))
                + text(row.findViewById(R.id.tvChangeNum)) + text(row.findViewById(R.id.tvbalance));
    }

    /** The card's consumption records list the bills paid as the member at this restaurant. */
    @Test
    public void consumptionRecordsListThePaidBills() throws Exception {
        MemberInfoActivity_ info = card("13800138000");
        info.findViewById(R.id.layoutPayRecord).performClick();
        MemberPayRecordActivity_ records = next(info, MemberPayRecordActivity_.class);
        // Row 1 holds the one paid bill: the amount, the restaurant, the paid amount and the time.
        waitFor(() -> size(pullList(records)) > 2);
        assertEquals("191.0元|味贝小馆总店|191.00元|2024-05-17 19:36:12|V02|", rows(pullList(records)).get(1));
        // The summary counts one bill with ¥191.00 paid in total.
        assertEquals("共消费1次，实付￥191.00|", text(records.findViewById(R.id.tvMsg)));
    }

    /** 500 of 1500 points spent leave 1000, which the record shows. */
    @Test
    public void spendingPointsLowersThemAndTheRecordShowsIt() throws Exception {
        MemberInfoActivity_ info = card("13800138000");
        info.findViewById(R.id.layoutIntegral).performClick();
        MemberIntegralPayActivity_ points = next(info, MemberIntegralPayActivity_.class);
        ((TextView) points.findViewById(R.id.editTextview)).setText("500");
        points.findViewById(R.id.tvOK).performClick();
        // 1500 − 500 leaves 1000, checked on the screen and then in the server record.
        waitFor(() -> shown(points, R.id.tvBalance).equals("1000"));
        assertEquals(1000, member(WANG).Integal);
        ok();

        points.findViewById(R.id.btnNext).performClick();
        MemberIntergarRecrodActivity_ records = next(points, MemberIntergarRecrodActivity_.class);
        // Row 1 is this spend and row 2 the earlier 1500-point gift. The spend row has one field
        // fewer, because row() joins its empty way field as nothing.
        waitFor(() -> size(pullList(records)) > 3);
        assertEquals("积分消费|李服务员|-500|1000|", row(records, 1));
        assertEquals("消费赠送|微信|+1500|1500|", row(records, 2));
    }

    /** An empty or 0 amount is stopped on the screen; more than the balance is cut down to it. */
    @Test
    public void pointsCheckTheAmount() throws Exception {
        MemberInfoActivity_ info = card("13912345678");
        info.findViewById(R.id.layoutIntegral).performClick();
        MemberIntegralPayActivity_ points = next(info, MemberIntegralPayActivity_.class);
        TextView amount = points.findViewById(R.id.editTextview);
        // Empty, 0 and 00 must each give the toast, so any value read as zero is refused, not only
        // the empty string.
        for (String typed : new String[]{"", "0", "00"}) {
            amount.setText(typed);
            points.findViewById(R.id.tvOK).performClick();
            assertEquals("请输入正确的交易额", ShadowToast.getTextOfLatestToast());
        }
        // Typing 200 is cut on input to this member's 80-point balance, so the field reads 80
        // before OK. Spending all 80 leaves 0.
        amount.setText("200");
        assertEquals("80", amount.getText().toString());
        points.findViewById(R.id.tvOK).performClick();
        waitFor(() -> shown(points, R.id.tvBalance).equals("0"));
        assertEquals(0, member(LI).Integal);
    }

    /** 李娜 (普通会员) is offered the two higher grades and moves up to 钻石会员, the highest, which the card then shows. */
    @Test
    public void upgradingTheMemberChangesTheGrade() throws Exception {
        MemberInfoActivity_ info = card("13912345678");
        info.findViewById(R.id.layoutUp).performClick();
        MemberUpActivity_ up = next(info, MemberUpActivity_.class);
        GridView grades = up.findViewById(R.id.gridView);
        // A member at the lowest grade is offered only the two above it, and item 1 is the
        // highest.
        waitFor(() -> size(grades) == 2);
        assertEquals(Arrays.asList("金卡会员|", "钻石会员|"), rows(grades));
        grades.performItemClick(null, 1, 1);
        up.findViewById(R.id.tvUpLeve).performClick();
        // The server record's grade code becomes 3 once the upgrade is stored.
        waitFor(() -> member(LI).GradeCode == 3);
        ok();
        back(info, up);
        waitFor(() -> shown(info, R.id.tvCardName).equals("钻石会员"));
        // At the top grade, tapping the upgrade row only shows a toast and starts no screen.
        info.findViewById(R.id.layoutUp).performClick();
        assertEquals("已经是最高级别的会员", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).peekNextStartedActivity());
    }

    /** 升级记录 of the upgrade screen: none before 李娜 is upgraded, then her move from 普通会员 to 金卡会员. */
    @Test
    public void gradeRecordsShowTheUpgrade() throws Exception {
        MemberInfoActivity_ info = card("13912345678");
        info.findViewById(R.id.layoutUp).performClick();
        MemberUpActivity_ up = next(info, MemberUpActivity_.class);
        up.findViewById(R.id.btnInfo).performClick();
        MemberUpRecordActivity_ none = next(up, MemberUpRecordActivity_.class);
        // Before any upgrade, the records screen shows only its empty message.
        waitFor(() -> shown(none, R.id.tvMsg).equals("暂无升级记录"));

        GridView grades = up.findViewById(R.id.gridView);
        waitFor(() -> size(grades) == 2);
        // Item 0 is the next grade up, and the grade code becomes 2.
        grades.performItemClick(null, 0, 0);
        up.findViewById(R.id.tvUpLeve).performClick();
        waitFor(() -> member(LI).GradeCode == 2);
        ok();
        back(info, up);
        info.findViewById(R.id.layoutUp).performClick();
        MemberUpActivity_ again = next(info, MemberUpActivity_.class);
        again.findViewById(R.id.btnInfo).performClick();
        MemberUpRecordActivity_ records = next(again, MemberUpRecordActivity_.class);
        waitFor(() -> size(pullList(records)) > 2);
        // substring(20) skips the row's first 20 characters, so only the type, grade move,
        // operator and description are compared.
        assertEquals("手动升级|等级1 → 等级2|操作人：李服务员|由普通会员升级为金卡会员|", rows(pullList(records)).get(1).substring(20));
        // Once records exist, the message text is empty.
        assertEquals("", shown(records, R.id.tvMsg));
    }
}
