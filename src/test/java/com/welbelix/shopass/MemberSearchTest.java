package com.welbelix.shopass;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import com.welbelix.shopass.activity.MemberInfoActivity_;
import com.welbelix.shopass.activity.MemberScanActivity_;
import com.welbelix.shopass.activity.MemberSearchActivity_;
import com.welbelix.shopass.activity.NewMainActivity_;
import com.welbelix.shopass.activity.UserControlActivity_;
import com.welbelix.shopass.activity.UserInfoActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding or registering a member from home tile 16 (会员 with the CRM on, 用户中心 with it off). */
public class MemberSearchTest extends PayTestCase {

    /** Logs in at 总店 and taps the home tile with this label. */
    static NewMainActivity_ tapTile(String label) throws Exception {
        NewMainActivity_ home = Robolectric.buildActivity(NewMainActivity_.class, logInAndWait("13800000002", "654321")).setup().get();
        GridView grid = home.findViewById(R.id.gridView);
        int tile = rows(grid).indexOf(label + "|");
        grid.performItemClick(null, tile, tile);
        return home;
    }

    /** The member search tile 16 opens. */
    static MemberSearchActivity_ search() throws Exception {
        NewMainActivity_ home = tapTile(shop().get("IsOpenCrm").getAsBoolean() ? "会员" : "用户中心");
        return next(home, MemberSearchActivity_.class);
    }

    /** Asks a code for the phone, types what the phone received and confirms: the screen the search then opens. */
    static <T extends Activity> T find(MemberSearchActivity_ search, String phone, Class<T> screen) throws Exception {
        ((TextView) search.findViewById(R.id.edtPhone)).setText(phone);
        search.findViewById(R.id.btnCode).performClick();
        waitFor(() -> StubServer.sentCode(phone) != null);
        ((TextView) search.findViewById(R.id.edtCode)).setText(StubServer.sentCode(phone));
        search.findViewById(R.id.btnSure).performClick();
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        return next(search, screen);
    }

    /** With the CRM on, 王小明's phone and code open his member card. */
    @Test
    public void phoneAndCodeOpenTheMembersCard() throws Exception {
        MemberSearchActivity_ search = search();
        assertEquals("会员|", text(search.findViewById(R.id.txtHeadline)));
        MemberInfoActivity_ info = find(search, "13800138000", MemberInfoActivity_.class);
        assertEquals("王小明|13800138000|金卡会员|200.0元|余额:1500|191元|1次|", text(info.findViewById(R.id.tvName)) + text(info.findViewById(R.id.tvPhone))
                + text(info.findViewById(R.id.tvCardName)) + text(info.findViewById(R.id.tvSavingsMoney)) + text(info.findViewById(R.id.tvIntegralLess))
                + text(info.findViewById(R.id.payMoney)) + text(info.findViewById(R.id.tvPayNum)));
        assertNull(StubServer.sentCode("13800138000"));
        assertTrue(recreated(info).isFinishing());
    }

    /** The scan button reads 李娜's member code (her card number) and opens her card. */
    @Test
    public void scanningAMemberCodeOpensTheCard() throws Exception {
        MemberSearchActivity_ search = search();
        search.findViewById(R.id.layoutScan).performClick();
        MemberScanActivity_ scan = next(search, MemberScanActivity_.class);
        assertEquals("会员验证|", text(scan.findViewById(R.id.txtHeadline)));
        ((TextView) scan.findViewById(R.id.edtCode)).setText("8800002");
        scan.findViewById(R.id.btnScanOk).performClick();
        back(search, scan);
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        MemberInfoActivity_ info = next(search, MemberInfoActivity_.class);
        assertEquals("李娜|30.0元|", text(info.findViewById(R.id.tvName)) + text(info.findViewById(R.id.tvSavingsMoney)));
    }

    /** With the CRM off the tile reads 用户中心, a new phone registers a user and the user centre opens saying so. */
    @Test
    public void withoutCrmANewPhoneRegistersAUser() throws Exception {
        shop().addProperty("IsOpenCrm", false);
        MemberSearchActivity_ search = search();
        assertEquals("用户中心|", text(search.findViewById(R.id.txtHeadline)));
        assertEquals(android.view.View.GONE, search.findViewById(R.id.layoutScan).getVisibility());
        UserControlActivity_ centre = find(search, "13600001111", UserControlActivity_.class);
        assertEquals("13600001111为新会员,已注册成功|", text(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tvContent)));
        assertEquals("13600001111", StubServer.state().Members.get(2).Phone);
        assertTrue(recreated(centre).isFinishing());
        centre.findViewById(R.id.layoutInfo).performClick();
        UserInfoActivity_ info = next(centre, UserInfoActivity_.class);
        assertEquals("13600001111|", text(info.findViewById(R.id.tvPhone)));
        assertTrue(recreated(info).isFinishing());
    }

    /** A 12-digit phone enables the button but is refused by the screen's check; a wrong code is refused by the server. */
    @Test
    public void aPhoneOfOtherThanElevenDigitsOrAWrongCodeFindsNobody() throws Exception {
        MemberSearchActivity_ search = search();
        TextView phone = search.findViewById(R.id.edtPhone);
        phone.setText("138001380001");
        search.findViewById(R.id.btnCode).performClick();
        assertEquals("请输入11位手机号", phone.getError().toString());
        assertNull(StubServer.sentCode("138001380001"));

        phone.setText("13800138000");
        search.findViewById(R.id.btnCode).performClick();
        waitFor(() -> StubServer.sentCode("13800138000") != null);
        ((TextView) search.findViewById(R.id.edtCode)).setText(StubServer.sentCode("13800138000").equals("0000") ? "0001" : "0000");
        search.findViewById(R.id.btnSure).performClick();
        waitFor(() -> "验证码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(search).peekNextStartedActivity());
        assertFalse(search.isFinishing());
    }
}
