package com.welbelix.shopass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welbelix.shopass.activity.LoginActivity_;
import com.welbelix.shopass.print.LianDiPosContorUntil;
import com.welbelix.shopass.view.PullDownView;

import com.welbelix.shopass.api.RetrofitBuid;

import net.tsz.afinal.FinalHttp;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the stand-in back-end for a test class; the app finds it through core.Config.SERVER (-Dshopass.server
 * picks another port, e.g. for two checkouts testing at once).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    static {
        if (System.getProperty("shopass.server") == null) {
            System.setProperty("shopass.server", "http://localhost:18480");
        }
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

    /** The POS device login is held by a singleton that outlives the test: each test that prints on it logs in itself. */
    @After
    public void forgetPosLogin() throws Exception {
        Field instance = LianDiPosContorUntil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A reply still on its way would reach the next test's screens: wait for the calls to end. */
    @After
    public void finishCalls() throws Exception {
        Field base = FinalHttp.class.getDeclaredField("BASE");
        base.setAccessible(true);
        final Dispatcher form = ((OkHttpClient) base.get(null)).dispatcher();
        final Dispatcher json = ((OkHttpClient) RetrofitBuid.getInstance().getRetrofit().callFactory()).dispatcher();
        waitFor(() -> form.runningCallsCount() + json.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Loads stubs/data.json afresh, for tests that change the back-end's data. */
    protected static void freshServer() throws IOException {
        StubServer.stop();
        StubServer.start();
    }

    /** 总店's AccountJurConfig as the back-end hands it out at login, for a test to change first. */
    protected static JsonObject config() {
        return StubServer.state().restaurant("e0000000-0000-0000-0000-000000000011").Config.getAsJsonObject("AccountJurConfig");
    }

    /** Builds the screen the activity started last, which must be of this class. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private static final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

    /** The screen made again from its intent and a saved state, as after a rotation, once it has read what it was handed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreated(T screen) {
        ActivityController<T> controller = Robolectric.buildActivity((Class<T>) screen.getClass(), screen.getIntent()).setup(new Bundle());
        screens.add(controller);
        return controller.get();
    }

    /** Screens that poll (the table list) keep their thread until destroyed, and would reach the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : screens) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // A finished screen may refuse a step; its thread is stopped by then.
            }
        }
        screens.clear();
    }

    /** Lays a screen out as a 480×800 display would. */
    protected static void layOut(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Hands the result a finished screen set to the screen that started it. */
    protected static void back(Activity caller, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The non-empty texts of a view's visible TextViews, each followed by "|". */
    protected static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            return t.length() == 0 ? "" : t + "|";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && !(view instanceof AdapterView) && i < ((ViewGroup) view).getChildCount(); i++) {
            b.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }

    /** The text of each row the list's adapter draws. */
    /** Rows of a list, 0 while the screen has not set its adapter yet. */
    protected static int size(AdapterView<?> list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    protected static List<String> rows(AdapterView<?> list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(text(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /** Taps the view with this id in a row of the list. */
    protected static void tap(AdapterView<?> list, int row, int id) {
        list.getAdapter().getView(row, null, list).findViewById(id).performClick();
    }

    /** The list inside a screen's pull-to-refresh view (its first row is the refresh header). */
    protected static ListView pullList(Activity screen) {
        return ((PullDownView) screen.findViewById(R.id.listView)).getListView();
    }

    /** Presses the button with this label on the dialog shown last. */
    protected static void press(String label) {
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        labelled(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
    }

    private static View labelled(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = labelled(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
