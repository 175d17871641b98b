package com.welbelix.shopass.mqtt;

/**
 * Keys shared by the MQTT service and the screens that close its connection.
 */
public class ActivityConstants {

    /** The handle under which Connections keeps the one push connection. */
    public static final String clientHandle = "shopass-push";

    /** Topic prefix of the messages sent to this device: "1/" followed by the client id. */
    public static final String topicPrefix = "1/";
}
