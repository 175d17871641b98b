/*
 * onStartCommand takes the client id from the "alias" extra or else the stored id, builds a tcp
 * URI from the stored IP and port, and calls connect. connect first closes any connection under
 * the shared handle, registers a new one and then connects asynchronously; ActionListener
 * subscribes once the connect succeeds. Incoming payloads are decoded as UTF-8 and posted to the
 * main thread for Notify. onDestroy closes the connection again.
 */
package com.welbelix.shopass.mqtt;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.welbelix.shopass.R;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.core.Config;
import com.welbelix.shopass.db.DbConfig;
import com.welbelix.shopass.model.AndroidMessage;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * The push service: connects with the stored client id to the broker that GetSockIp named,
 * subscribes to "1/<client id>" and hands every message to Notify.
 */
public class MqttContentServer extends Service {

    /**
     * Tied to the main looper, so Notify runs on the UI thread rather than on Paho's callback
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so returning null refuses binding.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DbConfig dbConfig = new DbConfig();
        // The system hands in a null intent when it restarts a sticky service, so the stored
        // client id is used in that case.
        String alias = intent == null ? null : intent.getStringExtra("alias");
        if (alias == null) {
            alias = dbConfig.getClientId(this);
        }
        connect(alias, "tcp://" + dbConfig.getIP(this) + ":" + dbConfig.getPort(this));
        // Asks the system to restart the service after it is killed, which calls this method again
        // with a null intent.
        return START_STICKY;
    }

    private void connect(String clientId, String uri) {
        // Running this first means a repeated start replaces the client under the shared handle
        // instead of adding a second one.
        close();
        try {
            // MemoryPersistence keeps in-flight message state in memory only, so that state is
            // lost if the process dies.
            MqttAsyncClient client = new MqttAsyncClient(uri, clientId, new MemoryPersistence());
            Connection connection = new Connection(ActivityConstants.clientHandle, client);
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    // An automatic reconnect starts a clean session without the subscription, so
                    // it is handled like a first connect, which subscribes again.
                    if (reconnect) {
                        // onSuccess(null) runs the CONNECT path directly: it sets the status to
                        // CONNECTED and then subscribes again at QoS 1 to 1/<client id>.
                        new ActionListener(MqttContentServer.this, ActionListener.Action.CONNECT,
                                ActivityConstants.clientHandle, ActivityConstants.topicPrefix + clientId).onSuccess(null);
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                    // Only records the loss; the automatic reconnect set below does the
                    // reconnecting, and connectComplete then subscribes again.
                    connection.changeConnectionStatus(Connection.ConnectionStatus.ERROR);
                    connection.addAction("Connection lost");
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    // Decoded on the Paho thread before the hop, since only the text is needed
                    // after it.
                    final String text = new String(message.getPayload(), "UTF-8");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Notify.notifcation(MqttContentServer.this, text, null, 0);
                        }
                    });
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            // Registered before connecting, so the ActionListener, which looks up the handle,
            // finds it when its callback fires.
            Connections.getInstance(this).addConnection(connection);
            connection.changeConnectionStatus(Connection.ConnectionStatus.CONNECTING);
            MqttConnectOptions options = new MqttConnectOptions();
            // With a clean session the broker forgets the subscription on every connect, which is
            // why each connect, first or automatic, subscribes again.
            options.setCleanSession(true);
            options.setAutomaticReconnect(true);
            client.connect(options, null, new ActionListener(this, ActionListener.Action.CONNECT,
                    ActivityConstants.clientHandle, ActivityConstants.topicPrefix + clientId));
        } catch (MqttException e) {
            // If client.connect throws, the connection stays registered with status CONNECTING; if
            // building the client throws, nothing was registered.
            Log.e("MqttContentServer", "Failed to connect to " + uri, e);
        }
    }

    /** Drops a connection that logout left open, as MainActivity's unConnet does. */
    private void close() {
        // Looks up the same shared handle that the ActionListener callbacks use.
        Connection c = Connections.getInstance(this).getConnection(ActivityConstants.clientHandle);
        if (c != null) {
            // Taken out of the registry before its client is shut down.
            Connections.getInstance(this).removeConnection(c);
            try {
                // disconnect is tried only on a connected client; close then releases the client
                // either way.
                if (c.getClient().isConnected()) {
                    c.getClient().disconnect();
                }
                c.getClient().close();
            } catch (MqttException e) {
                // The connection is already out of the registry, so this history line stays only
                // on the dropped object.
                c.addAction("Client failed to disconnect");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Closes the push connection so that no client outlives the service.
        close();
        super.onDestroy();
    }

    /** Reads a message aloud when the voice switch is on; otherwise the notification's own sound plays. */
    public static void playSould(AndroidMessage message) {
        // The switch is read on each call, so changing it affects the next message.
        if (Config.REPEATPLAYVoice) {
            AppContext context = AppContext.getInstance();
            // Builds an android.resource URI from the package name and the servercall raw resource
            // id and hands it to Player.
            Player.getInstance().start(context, "android.resource://" + context.getPackageName() + "/" + R.raw.servercall);
        }
    }
}
