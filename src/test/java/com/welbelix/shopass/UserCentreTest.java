/*
 * Tests the user centre reached through member search, its profile remark and coupon wallet, and
 * the verification-code tile, against server state prepared by PayTestCase. centre turns CRM off
 * on the server and opens a member's centre by phone, and coupons reads one wallet tab's list once
 * it has loaded. codesTile runs before every test of the class and grants the waiter tile 102,
 * which is what lets the verification test find the tile on home.
 */
package com.welbelix.shopass;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelix.shopass.activity.MemberEditMarkActivity_;
import com.welbelix.shopass.activity.SearchVerificationActivity_;
import com.welbelix.shopass.activity.UserControlActivity_;
import com.welbelix.shopass.activity.UserInfoActivity_;
import com.welbelix.shopass.activity.VerificationActivity_;
import com.welbelix.shopass.activity.VoucherDetail_;
import com.welbelix.shopass.activity.VoucherListActivity_;
import com.welbelix.shopass.activity.VoucherUsedRecordActivity_;
import com.welbelix.shopass.view.PullDownView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The user centre (CRM off) with its profile and coupons, and the verification codes of tile 102. */
public class UserCentreTest extends PayTestCase {

    static UserControlActivity_ centre(String phone) throws Exception {
        // CRM is switched off on the server before the search, so the member found opens
        // UserControlActivity_.
        shop().addProperty("IsOpenCrm", false);
        return MemberSearchTest.find(MemberSearchTest.search(), phone, UserControlActivity_.class);
    }

    /** The coupons a frame of the wallet lists, once loaded (the refresh header left out). */
    static List<String> coupons(Fragment frame) throws Exception {
        // The frame's list sits inside a PullDownView, and getListView gives its rows.
        ListView list = ((PullDownView) frame.getView().findViewById(R.id.listView)).getListView();
        waitFor(() -> size(list) > 2);
        List<String> rows = rows(list);
        // Drops row 0 and the last row so only the coupons remain. For example, 6 rows give the 4
        // usable coupons.
        return rows.subList(1, rows.size() - 1);
    }

    /** A new remark is saved from the user's profile and shown there. */
    @Test
    public void theUsersRemarkIsSavedAndShown() throws Exception {
        UserControlActivity_ centre = centre("13800138000");
        centre.findViewById(R.id.layoutInfo).performClick();
        UserInfoActivity_ info = next(centre, UserInfoActivity_.class);
        // The six profile texts are joined in order: phone, name, gender, birthday, ID field and
        // remark, each ending in |.
        assertEquals("13800138000|王小明|男|1990-06-01|未填写|常坐靠窗|", text(info.findViewById(R.id.tvPhone)) + text(info.findViewById(R.id.tvName))
                + text(info.findViewById(R.id.tvGender)) + text(info.findViewById(R.id.tvBirthday)) + text(info.findViewById(R.id.tvShenfenzheng))
                + text(info.findViewById(R.id.tvMark)));
        info.findViewById(R.id.layoutMark).performClick();
        MemberEditMarkActivity_ mark = next(info, MemberEditMarkActivity_.class);
        // A recreated copy of the edit screen finishes itself.
        assertTrue(recreated(mark).isFinishing());
        ((TextView) mark.findViewById(R.id.editView)).setText("不要葱");
        mark.findViewById(R.id.tvOK).performClick();
        waitFor(() -> mark.isFinishing());
        back(info, mark);
        assertEquals("不要葱|", text(info.findViewById(R.id.tvMark)));
        // The server member's Description now holds the new remark.
        assertEquals("不要葱", member(WANG).Description);
    }

    /**
     * 王小明's wallet: four usable coupons, the expired ¥20 one unusable; using a ¥10 coupon moves it from usable to the
     * used record, which also lists the expired one. A coupon opens its detail.
     */
    @Test
    public void usingACouponMovesItFromUsableToUsed() throws Exception {
        UserControlActivity_ centre = centre("13800138000");
        centre.findViewById(R.id.layoutVoucher).performClick();
        VoucherListActivity_ wallet = next(centre, VoucherListActivity_.class);
        // Fragment 0 is the usable tab.
        Fragment able = wallet.getSupportFragmentManager().getFragments().get(0);
        assertEquals(Arrays.asList("10元代金券|使用|2024-01-01至2030-12-31|", "10元代金券|使用|2024-01-01至2030-12-31|",
                "宫保鸡丁兑换券|使用|2024-01-01至2030-12-31|", "会员88折券|使用|2024-01-01至2030-12-31|"), coupons(able));

        ListView list = ((PullDownView) able.getView().findViewById(R.id.listView)).getListView();
        // Position 1 is the first ¥10 coupon. Its use is confirmed by the press below.
        tap(list, 1, R.id.tvUsed);
        press("确定");
        // The usable list shrinks from 4 to 3, and the exchange coupon moves up to index 1, behind
        // the other ¥10 coupon.
        waitFor(() -> coupons(able).size() == 3);
        assertEquals("宫保鸡丁兑换券|使用|2024-01-01至2030-12-31|", coupons(able).get(1));
        // The first server voucher now has a non-empty UseTime.
        assertFalse(member(WANG) == null || StubServer.state().Vouchers.get(0).UseTime.isEmpty());

        wallet.findViewById(R.id.tvUnable).performClick();
        // Once tvUnable is tapped, fragment 1 is the unusable tab.
        Fragment unable = wallet.getSupportFragmentManager().getFragments().get(1);
        assertEquals(Arrays.asList("20元代金券|2023-01-01至2023-12-31|"), coupons(unable));

        // After the use, position 2 of the usable list is the 宫保鸡丁 exchange coupon.
        list.performItemClick(null, 2, 2);
        VoucherDetail_ detail = next(wallet, VoucherDetail_.class);
        // The detail loads asynchronously, and a non-empty name marks it as loaded.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tvName)).length() > 0);
        assertEquals("宫保鸡丁兑换券|免费|宫保鸡丁|", text(detail.findViewById(R.id.tvName)) + text(detail.findViewById(R.id.tvMoney))
                + text(detail.findViewById(R.id.tvshopDetail)));

        wallet.findViewById(R.id.btnInfo).performClick();
        VoucherUsedRecordActivity_ used = next(wallet, VoucherUsedRecordActivity_.class);
        waitFor(() -> size(pullList(used)) > 2);
        List<String> rows = rows(pullList(used));
        // One coupon used and one expired, matching rows 1 and 2 below.
        assertEquals("已使用1张，已过期1张|", text(used.findViewById(R.id.tvMsg)));
        // Row 1 begins with the time of use, which this test does not fix, so only the row's end
        // is compared.
        assertEquals(true, rows.get(1).endsWith("|￥10.00|10元代金券|味贝小馆总店|代金券|2024-01-01至2030-12-31|已使用|"));
        assertEquals("2023-01-01|2023-12-31 23:59:59|￥20.00|20元代金券|代金券|2023-01-01至2023-12-31|已过期|", rows.get(2));
    }

    @Before
    public void codesTile() {
        // Adds tile 102 to the waiter's rights at REST before every test.
        StubServer.state().accountByPhone("13800000002").Jur.get(REST).add(102);
    }

    /** Tile 102 lists the codes sent at 总店, newest first; a search by the phone's last four finds one, an unknown one gets the stand-in's message. */
    @Test
    public void verificationCodesAreListedAndFoundByPhone() throws Exception {
        VerificationActivity_ codes = next(MemberSearchTest.tapTile("验证码管理"), VerificationActivity_.class);
        waitFor(() -> size(pullList(codes)) > 3);
        // Rows 1 and 2 are the two codes, with 0937 first because the list is newest first.
        assertEquals(Arrays.asList("0937|V01|13655556789|", "5821|A03|13700001234|"), rows(pullList(codes)).subList(1, 3));

        codes.findViewById(R.id.btnNext).performClick();
        SearchVerificationActivity_ search = next(codes, SearchVerificationActivity_.class);
        TextView box = search.findViewById(R.id.edtSerch);
        // Typing alone runs the search. 1234 is the tail of 13700001234, so that code's row is
        // found.
        box.setText("1234");
        waitFor(() -> size(pullList(search)) > 2);
        assertEquals("5821|A03|13700001234|", rows(pullList(search)).get(1));
        box.setText("9999");
        // A tail with no match only yields a toast that names the digits.
        waitFor(() -> "没有手机尾号为9999的验证码".equals(ShadowToast.getTextOfLatestToast()));
    }
}
