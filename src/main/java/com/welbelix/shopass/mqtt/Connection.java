/*
 * Connections keeps each instance by its handle, while ActionListener and MqttContentServer update
 * its status and add history lines. The status starts as NONE and then holds whatever was set
 * last.
 */
package com.welbelix.shopass.mqtt;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;

import java.util.ArrayList;
import java.util.List;

/**
 * One MQTT client with its status and the history of what happened to it.
 */
public class Connection {

    public enum ConnectionStatus {
        CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, ERROR, NONE
    }

    private final String handle;
    private final MqttAsyncClient client;
    private ConnectionStatus status = ConnectionStatus.NONE;
    /**
     * Only grows: nothing in this class trims or reads it, so a long-lived connection keeps every
     * entry.
     */
    private final List<String> history = new ArrayList<String>();

    public Connection(String handle, MqttAsyncClient client) {
        this.handle = handle;
        this.client = client;
    }

    public String handle() {
        return handle;
    }

    public MqttAsyncClient getClient() {
        return client;
    }

    /**
     * No transition is checked, so any status may follow any other, for example CONNECTED straight
     * back to CONNECTING.
     */
    public void changeConnectionStatus(ConnectionStatus status) {
        this.status = status;
    }

    public ConnectionStatus getStatus() {
        return status;
    }

    public void addAction(String action) {
        history.add(action);
    }
}
