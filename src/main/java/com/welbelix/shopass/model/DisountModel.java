/*
 * Holds a Name and an Amount, readable only through the two getters.
 */
package com.welbelix.shopass.model;

public class DisountModel {
    private String Name;
    private double Amount;

    public String getName() {
        return Name;
    }

    public double getAmount() {
        return Amount;
    }
}
