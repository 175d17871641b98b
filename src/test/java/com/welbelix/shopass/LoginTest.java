/*
 * Exercises the login screen against the server. Each test types an account and password, waits
 * for the asynchronous login, and checks which activity it starts next: the home grid, a
 * restaurant chooser, or none on a wrong password. A started Intent is passed to
 * Robolectric.buildActivity to bring up the next screen. The signed-in member is read from the
 * AppContext singleton. The last test checks what the app database's account table keeps across
 * two launches of the login screen.
 */
package com.welbelix.shopass;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelix.shopass.activity.LoginActivity_;
import com.welbelix.shopass.activity.NewMainActivity_;
import com.welbelix.shopass.activity.ShopChooseActivity_;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.core.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    @Test
    public void rightPasswordReachesHomeWithTheAccountsTiles() throws Exception {
        // logInAndWait returns the Intent the login starts. It must name the home activity, and it
        // is also the Intent used to build that activity below.
        Intent home = logInAndWait("13800000002", "654321");
        assertEquals(NewMainActivity_.class.getName(), home.getComponent().getClassName());
        // The member's RID shows which account was signed in.
        assertEquals("e0000000-0000-0000-0000-000000000011", AppContext.getInstance().getMemberUser().getRID());

        ActivityController<NewMainActivity_> main = Robolectric.buildActivity(NewMainActivity_.class, home).setup();
        GridView grid = main.get().findViewById(R.id.gridView);
        List<String> tiles = new ArrayList<String>();
        // Tile names come from the adapter's getView for each position, so the check does not
        // depend on how many grid cells have been laid out.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            tiles.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tvName)).getText().toString());
        }
        assertEquals(Arrays.asList("点菜宝", "外卖管家", "预点单", "二维码管理", "设置"), tiles);
    }

    @Test
    public void wrongPasswordStaysWithTheServersMessage() throws Exception {
        final LoginActivity_ activity = logIn("13800000002", "000000");
        // The toast appears only after the login request answers, so the test waits for any toast
        // before comparing its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void accountWithTwoRestaurantsPicksOneFirst() throws Exception {
        final ShadowActivity login = shadowOf(logIn("13800000001", "123456"));
        // An account with several restaurants is sent to the chooser first instead of home.
        waitFor(() -> login.peekNextStartedActivity() != null);
        Intent chooser = login.getNextStartedActivity();
        assertEquals(ShopChooseActivity_.class.getName(), chooser.getComponent().getClassName());

        ShopChooseActivity_ choose = Robolectric.buildActivity(ShopChooseActivity_.class, chooser).setup().get();
        ListView list = choose.findViewById(R.id.listView);
        // The adapter holds three restaurants, and after layOut all three are laid-out children.
        assertEquals(3, list.getAdapter().getCount());
        layOut(choose);
        assertEquals(3, list.getChildCount());
        // Clicking row 2 picks a restaurant and closes the chooser. receiveResult then plays
        // RESULT_OK back into the login screen, which goes on to home with the chosen restaurant's
        // member RID.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertTrue(choose.isFinishing());
        login.receiveResult(chooser, Activity.RESULT_OK, null);
        waitFor(() -> login.peekNextStartedActivity() != null);
        assertEquals(NewMainActivity_.class.getName(), login.getNextStartedActivity().getComponent().getClassName());
        assertEquals("e0000000-0000-0000-0000-000000000012", AppContext.getInstance().getMemberUser().getRID());
    }

    /** A login remembers the account for the drop-down, and the password too when the switch is on. */
    @Test
    public void rememberedAccountAndPassword() throws Exception {
        LoginActivity_ first = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        // Clicking this row shows ivAgreement, the remember-password switch, before login. That is
        // what gets the password kept.
        first.findViewById(R.id.relative).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.ivAgreement).getVisibility());
        ((EditText) first.findViewById(R.id.edtAcount)).setText("13900000003");
        ((EditText) first.findViewById(R.id.edtPassword)).setText("888888");
        first.findViewById(R.id.btnLogin).performClick();
        final ShadowActivity shadow = shadowOf(first);
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        // Opens the app database directly by Config.DB_FILE_NAME. The stored password must not
        // contain the typed text, yet the next launch still fills the plain password back in.
        try (Cursor saved = first.openOrCreateDatabase(Config.DB_FILE_NAME, 0, null).rawQuery("select password from accountTable", null)) {
            assertTrue(saved.moveToFirst());
            assertFalse(saved.getString(0), saved.getString(0).contains("888888"));
        }

        // A fresh launch reads the stored account and fills both fields from it.
        LoginActivity_ again = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        assertEquals("13900000003", ((EditText) again.findViewById(R.id.edtAcount)).getText().toString());
        assertEquals("888888", ((EditText) again.findViewById(R.id.edtPassword)).getText().toString());
        ((EditText) again.findViewById(R.id.edtAcount)).setText("");
        again.findViewById(R.id.imgAccow).performClick();
        ListView accounts = again.findViewById(R.id.listView);
        assertEquals(View.VISIBLE, accounts.getVisibility());
        // One login so far gives exactly one remembered account. Picking it fills the field and
        // hides the list again.
        assertEquals(1, accounts.getAdapter().getCount());
        accounts.performItemClick(null, 0, 0);
        assertEquals("13900000003", ((EditText) again.findViewById(R.id.edtAcount)).getText().toString());
        assertEquals(View.GONE, accounts.getVisibility());
    }
}
