/*
 * A lazily created singleton that holds a HashMap from handle to Connection. The context argument
 * plays no part in building it.
 */
package com.welbelix.shopass.mqtt;

import android.content.Context;

import java.util.HashMap;

/**
 * The app's MQTT connections by handle.
 */
public class Connections {

    private static Connections instance;
    private final HashMap<String, Connection> connections = new HashMap<String, Connection>();

    private Connections() {
    }

    public static synchronized Connections getInstance(Context context) {
        if (instance == null) {
            instance = new Connections();
        }
        return instance;
    }

    public Connection getConnection(String handle) {
        return connections.get(handle);
    }

    public void addConnection(Connection connection) {
        // A second connection with the same handle replaces the first, which can then no longer be
        // reached through the registry.
        connections.put(connection.handle(), connection);
    }

    public void removeConnection(Connection connection) {
        // Removes by handle, so it drops whatever is stored under that handle, even a different
        // Connection object.
        connections.remove(connection.handle());
    }
}
