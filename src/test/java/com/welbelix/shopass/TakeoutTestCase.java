package com.welbelix.shopass;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.welbelix.shopass.activity.NewMainActivity_;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;

import stubserver.State;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Take-out at 总店 as 13800000002, who is given third-party take-out (14) and platform pre-orders (18) for these tests. */
public abstract class TakeoutTestCase extends AppTestCase {
    static final String REST = "e0000000-0000-0000-0000-000000000011";

    @Before
    public void takeoutWaiter() throws Exception {
        freshServer();
        StubServer.state().accountByPhone("13800000002").Jur.get(REST).addAll(Arrays.asList(14, 18));
    }

    static State.Restaurant shop() {
        return StubServer.state().restaurant(REST);
    }

    /** Taps a switch and lets its slide end: it flips when the slide does. */
    static void flip(View control) {
        control.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Logs in: the home screen. */
    static NewMainActivity_ home() throws Exception {
        return Robolectric.buildActivity(NewMainActivity_.class, logInAndWait("13800000002", "654321")).setup().get();
    }

    /** Logs in and taps the home tile with this name: the screen it opens. */
    static <T extends Activity> T tile(String name, Class<T> screen) throws Exception {
        return tile(home(), name, screen);
    }

    static <T extends Activity> T tile(NewMainActivity_ home, String name, Class<T> screen) {
        GridView grid = home.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tvName)).getText().toString().equals(name)) {
                grid.performItemClick(null, i, i);
            }
        }
        return next(home, screen);
    }
}
