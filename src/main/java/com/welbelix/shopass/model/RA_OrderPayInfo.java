/*
 * A payment line that pairs a name with an amount. The amount is kept as a String, not a number,
 * and both fields can be set.
 */
package com.welbelix.shopass.model;

public class RA_OrderPayInfo {
    private String Name;
    private String Amount;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }
}
