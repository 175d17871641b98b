/*
 * A charge line with a name, a double price and a rate kept as a string, all read-only.
 */
package com.welbelix.shopass.model;

public class RA_OrderChargeMainApi {
    private String Name;
    private double Price;
    private String Rate;

    public String getName() {
        return Name;
    }

    public double getPrice() {
        return Price;
    }

    public String getRate() {
        return Rate;
    }
}
