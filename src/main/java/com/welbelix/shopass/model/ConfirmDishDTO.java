/*
 * A write-only pair of a dish ID and a double amount.
 */
package com.welbelix.shopass.model;

public class ConfirmDishDTO {
    private String ID;
    private double Amount;

    public void setID(String iD) {
        ID = iD;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }
}
