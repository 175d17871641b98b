/*
 * Drives the push channel end to end against the stub server. The first test logs in, checks that
 * the push service and then the print service were started, and checks that the push intent
 * carries the stored client id as its alias. It then runs the push service by hand against the
 * stub's MQTT port and waits until the client is connected and subscribed. Next it publishes a
 * business-type-6 message and follows the chain it sets off: home opens with an exit flag,
 * finishes, stops the push service and reopens login with a dialog. The second test checks that
 * the back key on home raises a dialog.
 */
package com.welbelix.shopass;

import android.app.Application;
import android.content.Intent;

import com.welbelix.shopass.activity.LoginActivity_;
import com.welbelix.shopass.activity.NewMainActivity_;
import com.welbelix.shopass.db.DbConfig;
import com.welbelix.shopass.mqtt.ActivityConstants;
import com.welbelix.shopass.mqtt.Connection;
import com.welbelix.shopass.mqtt.Connections;
import com.welbelix.shopass.mqtt.MqttContentServer;
import com.welbelix.shopass.print.WorkService;
import com.welbelix.shopass.view.BaseSingleDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTestCase {

    /** Login starts the push and print services; MQTT message 6 (logged in elsewhere) brings the login screen back with its dialog. */
    @Test
    public void loggedInElsewhereEndsTheSession() throws Exception {
        final ShadowActivity shadow = shadowOf(logIn("13900000003", "888888"));
        // Services are read only after the login screen has started its next activity, so both
        // service starts have been recorded by then.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        // getNextStartedService pops in start order, so the push service is expected first and the
        // print service second.
        Intent push = shadow.getNextStartedService();
        assertEquals(MqttContentServer.class.getName(), push.getComponent().getClassName());
        assertEquals(WorkService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());

        Application app = RuntimeEnvironment.getApplication();
        String clientId = new DbConfig().getClientId(app);
        // The alias must equal the client id kept by DbConfig, because the stub server publishes
        // to that same id further down.
        assertEquals(clientId, push.getStringExtra("alias"));



        // The port is configured asynchronously after login. Building the service before it
        // matches the stub's MQTT port could make it read another port.
        waitFor(() -> new DbConfig().getPort(app) == StubServer.mqttPort());
        // Robolectric does not run a started service by itself, so the test builds it from the
        // captured intent and delivers one start command (flags 0, start id 1).
        Robolectric.buildService(MqttContentServer.class, push).create().startCommand(0, 1);
        final Connections connections = Connections.getInstance(app);

        // The connection is looked up by the fixed client handle in the shared Connections
        // singleton.
        waitFor(() -> connections.getConnection(ActivityConstants.clientHandle).getStatus() == Connection.ConnectionStatus.CONNECTED);

        // Waiting for the subscription keeps the message from being published before the client
        // listens for it.
        waitFor(() -> StubServer.subscribed(clientId));
        final ShadowApplication shadowApp = shadowOf(app);
        // Older recorded starts are cleared, so the next peek sees only the activity launched by
        // the push message.
        shadowApp.clearNextStartedActivities();
        StubServer.publish(clientId, "{\"iD\":\"1\",\"Message\":\"\",\"BusinessType\":6,\"ExtraDictionary\":{}}");
        waitFor(() -> shadowApp.peekNextStartedActivity() != null);
        Intent home = shadowApp.getNextStartedActivity();
        assertEquals(NewMainActivity_.class.getName(), home.getComponent().getClassName());
        // The extra name "exitohter" must match what the push handler puts on the intent, spelled
        // as it stands.
        assertTrue(home.getBooleanExtra("exitohter", false));

        // setup() runs the full lifecycle, and the screen reads the exit flag during it, so it is
        // already finishing when returned.
        NewMainActivity_ main = Robolectric.buildActivity(NewMainActivity_.class, home).setup().get();
        assertTrue(main.isFinishing());
        assertEquals(MqttContentServer.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
        Intent back = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), back.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity_.class, back).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BaseSingleDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A fresh login lands on home with no dialog; pressing back raises a confirmation dialog
     * instead of simply closing.
     */
    @Test
    public void backOnHomeAsksBeforeLeaving() throws Exception {
        NewMainActivity_ main = Robolectric.buildActivity(NewMainActivity_.class, logInAndWait("13800000002", "654321")).setup().get();
        // Asserting no dialog first shows that the one checked afterwards comes from the key
        // press, not from login.
        assertNull(ShadowDialog.getLatestDialog());
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
