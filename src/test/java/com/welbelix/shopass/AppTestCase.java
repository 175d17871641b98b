package com.welbelix.shopass;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.welbelix.shopass.activity.LoginActivity_;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the stand-in back-end for a test class; the app finds it through core.Config.SERVER.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    static {
        System.setProperty("shopass.server", "http://localhost:18480");
    }

    @ClassRule
    public static ExternalResource server = new ExternalResource() {
        @Override
        protected void before() throws Throwable {
            StubServer.start();
        }

        @Override
        protected void after() {
            StubServer.stop();
        }
    };

    /** Each test starts a new Application, which installs LeakCanary again: it allows one install a process. */
    @After
    public void forgetLeakCanary() throws Exception {
        Field installed = Class.forName("com.squareup.leakcanary.internal.LeakCanaryInternals").getDeclaredField("installedRefWatcher");
        installed.setAccessible(true);
        installed.set(null, null);
    }

    /** Types the phone and password on a new login screen and presses the button. */
    protected static LoginActivity_ logIn(String phone, String password) {
        LoginActivity_ activity = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtAcount)).setText(phone);
        ((EditText) activity.findViewById(R.id.edtPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    /** Logs in and waits for the screen the login screen opens. */
    protected static Intent logInAndWait(String phone, String password) throws Exception {
        final ShadowActivity shadow = shadowOf(logIn(phone, password));
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds: replies arrive on other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
