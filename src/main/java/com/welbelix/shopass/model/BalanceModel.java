/*
 * One balance line made of a name, an integer quantity and an amount, all read-only.
 */
package com.welbelix.shopass.model;

import java.math.BigDecimal;

public class BalanceModel {
    private String Name;
    private int Quantity;
    /**
     * Kept as a BigDecimal, so decimal amounts stay exact with no binary rounding.
     */
    private BigDecimal Amount;

    public String getName() {
        return Name;
    }

    public int getQuantity() {
        return Quantity;
    }

    public BigDecimal getAmount() {
        return Amount;
    }
}
