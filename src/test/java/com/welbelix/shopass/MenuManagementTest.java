package com.welbelix.shopass;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.welbelix.shopass.activity.NewMainActivity_;
import com.welbelix.shopass.activity.ShopChooseActivity_;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class MenuManagementTest extends AppTestCase {

    /** The home grid's tile types in order: 13800000001 has them all at 总店. */
    private static final List<Integer> TILES = Arrays.asList(4, 2, 14, 13, 11, 12, 18, 16, 5, 6, 7, 8, 9, 10, 100, 101, 102, 104, 105);

    @Before
    public void freshData() throws Exception {
        freshServer();
    }

    /** Logs in as the 店长 13800000001 and picks 总店 in the shop chooser. */
    static NewMainActivity_ home() throws Exception {
        final ShadowActivity login = shadowOf(logIn("13800000001", "123456"));
        waitFor(() -> login.peekNextStartedActivity() != null);
        Intent chooser = login.getNextStartedActivity();
        ShopChooseActivity_ choose = Robolectric.buildActivity(ShopChooseActivity_.class, chooser).setup().get();
        ListView shops = choose.findViewById(R.id.listView);
        shops.performItemClick(shops.getAdapter().getView(1, null, shops), 1, 1);
        login.receiveResult(chooser, Activity.RESULT_OK, null);
        waitFor(() -> login.peekNextStartedActivity() != null);
        return Robolectric.buildActivity(NewMainActivity_.class, login.getNextStartedActivity()).setup().get();
    }

    /** Taps the home tile of this type and builds the screen it opens. */
    static <T extends Activity> T tile(NewMainActivity_ home, int type, Class<T> screen) {
        int position = TILES.indexOf(type);
        ((GridView) home.findViewById(R.id.gridView)).performItemClick(null, position, position);
        return next(home, screen);
    }
}
