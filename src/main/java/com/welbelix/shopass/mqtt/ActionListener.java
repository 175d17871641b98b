/*
 * Each callback looks the Connection up again by handle in the Connections registry, so a
 * connection removed in the meantime is skipped on success. For CONNECT, additionalArgs[0] is the
 * topic; on success the listener subscribes to it at QoS 1 and attaches a new SUBSCRIBE listener
 * that carries the same topic and only logs. A successful DISCONNECT marks the connection
 * disconnected and removes it from the registry. Any failure is logged and marks the connection
 * ERROR.
 */
package com.welbelix.shopass.mqtt;

import android.content.Context;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Records the outcome of a connect, subscribe or disconnect on the connection it was made for;
 * a successful connect subscribes to the device's topic.
 */
public class ActionListener implements IMqttActionListener {

    public enum Action {
        CONNECT, DISCONNECT, SUBSCRIBE
    }

    private final Context context;
    private final Action action;
    private final String clientHandle;
    /**
     * For CONNECT and SUBSCRIBE the topic must be at index 0.
     */
    private final String[] additionalArgs;

    public ActionListener(Context context, Action action, String clientHandle, String... additionalArgs) {
        this.context = context;
        this.action = action;
        this.clientHandle = clientHandle;
        this.additionalArgs = additionalArgs;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        Connection c = Connections.getInstance(context).getConnection(clientHandle);
        // Null when the handle was never registered or was already removed, for example after a
        // close; the outcome is then dropped.
        if (c == null) {
            return;
        }
        switch (action) {
            case CONNECT:
                c.changeConnectionStatus(Connection.ConnectionStatus.CONNECTED);
                c.addAction("Client connected");
                try {
                    // QoS 1 asks the broker for at-least-once delivery on this topic.
                    c.getClient().subscribe(additionalArgs[0], 1, null,
                            new ActionListener(context, Action.SUBSCRIBE, clientHandle, additionalArgs[0]));
                } catch (Exception e) {
                    c.addAction("Client failed to subscribe");
                }
                break;
            case SUBSCRIBE:
                c.addAction("Subscribed to " + additionalArgs[0]);
                break;
            case DISCONNECT:
                c.changeConnectionStatus(Connection.ConnectionStatus.DISCONNECTED);
                c.addAction("Client disconnected");
                // After removal, later callbacks for this handle find no connection and return
                // early.
                Connections.getInstance(context).removeConnection(c);
                break;
        }
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        Connection c = Connections.getInstance(context).getConnection(clientHandle);
        // Logged even when the connection is gone, because the log line needs only the action and
        // the handle.
        Log.e("ActionListener", action + " failed for " + clientHandle, exception);
        if (c != null) {
            c.changeConnectionStatus(Connection.ConnectionStatus.ERROR);
            // For example, a failed CONNECT records "Client failed to connect".
            c.addAction("Client failed to " + action.name().toLowerCase());
        }
    }
}
