/*
 * Drives desk 2's bill screen through member verification and checks both the screens and
 * StubServer's state afterwards. Verification happens either by phone and a sent code or by a
 * scanned member code. Every test starts from table(), which waits for the order and then opens
 * the verify screen. Screens are chained with next(), which picks up the screen a tap started, and
 * back(), which returns to the parent before the parent is read again.
 */
package com.welbelix.shopass;

import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.activity.MemberScanActivity_;
import com.welbelix.shopass.activity.OrderPayActivity_;
import com.welbelix.shopass.activity.OrderSendCodeActivity_;
import com.welbelix.shopass.activity.TabThisTableActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Binding a member to a table's order from its bill (验证会员). */
public class BindMemberTest extends PayTestCase {

    /** A02's bill with its verify row, once the order has arrived. */
    static TabThisTableActivity_ table() throws Exception {
        TabThisTableActivity_ table = TableBillTest.openTable(2, "A02");
        // Tapping only after the verify row is visible ties the tap to a loaded order.
        waitFor(() -> table.findViewById(R.id.layoutNoMember).getVisibility() == View.VISIBLE);
        table.findViewById(R.id.layoutNoMember).performClick();
        return table;
    }

    /** 王小明's phone and code bind him: the bill shows him, and settling offers his stored value, points and coupons. */
    @Test
    public void phoneAndCodeBindTheMemberTheBillThenOffers() throws Exception {
        TabThisTableActivity_ table = table();
        OrderSendCodeActivity_ verify = next(table, OrderSendCodeActivity_.class);
        assertEquals("会员验证|", text(verify.findViewById(R.id.txtHeadline)));
        ((TextView) verify.findViewById(R.id.edtPhone)).setText("13800138000");
        verify.findViewById(R.id.btnCode).performClick();
        // The code is sent in the background, so the test polls StubServer until a code is
        // recorded for this phone, then types that same code back.
        waitFor(() -> StubServer.sentCode("13800138000") != null);
        ((TextView) verify.findViewById(R.id.edtCode)).setText(StubServer.sentCode("13800138000"));
        verify.findViewById(R.id.btnSure).performClick();
        // A correct code makes the verify screen finish itself; only then does the test return to
        // the bill and read its member row.
        waitFor(() -> verify.isFinishing());
        back(table, verify);
        assertEquals("13800138000|￥200|会员中心|", text(table.findViewById(R.id.tvPhone)) + text(table.findViewById(R.id.tvSavingsMoney))
                + text(table.findViewById(R.id.tvMemberContro)));
        // The binding is checked on the server too: OrderMembers maps desk 2's order OID to WANG.
        assertEquals(WANG, StubServer.state().OrderMembers.get(desk(2).Order.OID));

        table.findViewById(R.id.layoutPay).performClick();
        OrderPayActivity_ pay = next(table, OrderPayActivity_.class);
        // The pay screen fills in after its request returns, and a non-empty due amount marks that
        // point.
        waitFor(() -> due(pay).length() > 0);
        assertEquals("￥200.0|", text(pay.findViewById(R.id.tvSavingsMoney)));
        // Points and their cash worth are compared as one joined string, each text followed by
        // '|'.
        assertEquals("1500积分|￥15.00|", text(pay.findViewById(R.id.tvIntegalCanUsed)) + text(pay.findViewById(R.id.tvIntegalMoney)));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.layoutQuan).getVisibility());
        assertTrue(recreated(pay).isFinishing());
    }

    /** A scanned member code binds 李娜; an unknown code is refused with the stand-in's message and binds nobody. */
    @Test
    public void aScannedMemberCodeBindsTheMember() throws Exception {
        TabThisTableActivity_ table = table();
        OrderSendCodeActivity_ verify = next(table, OrderSendCodeActivity_.class);
        // The unknown code goes first because it leaves the verify screen open for the loop's
        // second scan; a valid code first would already finish the screen.
        for (String code : new String[]{"9999999", "8800002"}) {
            verify.findViewById(R.id.layoutScan).performClick();
            MemberScanActivity_ scan = next(verify, MemberScanActivity_.class);
            ((TextView) scan.findViewById(R.id.edtCode)).setText(code);
            scan.findViewById(R.id.btnScanOk).performClick();
            back(verify, scan);
            if (code.equals("9999999")) {
                waitFor(() -> "会员码无效".equals(ShadowToast.getTextOfLatestToast()));
                assertFalse(verify.isFinishing());
            }
        }
        // After the valid scan the verify screen finishes on its own, and the bill's member row
        // then shows the bound member's phone.
        waitFor(() -> verify.isFinishing());
        back(table, verify);
        assertEquals("13912345678|", text(table.findViewById(R.id.tvPhone)));
        assertEquals(LI, StubServer.state().OrderMembers.get(desk(2).Order.OID));
    }
}
