/*
 * An addition to a dish with an id, name, price and unit, all read-only, plus an amount that can
 * be changed.
 */
package com.welbelix.shopass.model;

public class SADishAddition {
    private String ID;
    private String Name;
    private double Price;
    private String Unit;
    /**
     * An int, unlike the double Price, so it counts whole units only.
     */
    private int Amount;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public double getPrice() {
        return Price;
    }

    public String getUnit() {
        return Unit;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }
}
