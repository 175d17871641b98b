/*
 * Wraps a single integer type that the constructor fixes.
 */
package com.welbelix.shopass.model;

public class SavingPaytypeModel {
    private int type;

    public SavingPaytypeModel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
