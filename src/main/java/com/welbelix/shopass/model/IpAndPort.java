/*
 * An IP and a port, both held as strings and read-only.
 */
package com.welbelix.shopass.model;

public class IpAndPort {
    private String Ip;
    private String Port;

    public String getIp() {
        return Ip;
    }

    public String getPort() {
        return Port;
    }
}
