package com.welbelix.shopass;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.welbelix.shopass.activity.LoginActivity_;
import com.welbelix.shopass.activity.NewMainActivity_;
import com.welbelix.shopass.activity.ShopChooseActivity_;
import com.welbelix.shopass.core.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    private LoginActivity_ login(String phone, String password) {
        LoginActivity_ activity = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtAcount)).setText(phone);
        ((EditText) activity.findViewById(R.id.edtPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    @Test
    public void rightPasswordReachesHomeWithTheAccountsTiles() throws Exception {
        LoginActivity_ activity = login("13800000002", "654321");
        final ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent home = shadow.getNextStartedActivity();
        assertEquals(NewMainActivity_.class.getName(), home.getComponent().getClassName());
        assertEquals("e0000000-0000-0000-0000-000000000011", AppContext.getInstance().getMemberUser().getRID());

        ActivityController<NewMainActivity_> main = Robolectric.buildActivity(NewMainActivity_.class, home).setup();
        GridView grid = main.get().findViewById(R.id.gridView);
        List<String> tiles = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            tiles.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tvName)).getText().toString());
        }
        assertEquals(Arrays.asList("点菜宝", "外卖管家", "预点单", "二维码管理", "设置"), tiles);
    }

    @Test
    public void wrongPasswordStaysWithTheServersMessage() throws Exception {
        final LoginActivity_ activity = login("13800000002", "000000");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void accountWithTwoRestaurantsPicksOneFirst() throws Exception {
        LoginActivity_ activity = login("13800000001", "123456");
        final ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(ShopChooseActivity_.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
