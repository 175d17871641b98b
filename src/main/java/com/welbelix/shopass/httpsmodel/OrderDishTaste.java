/*
 * Holds one taste name for an order dish, read through getName.
 */
package com.welbelix.shopass.httpsmodel;

public class OrderDishTaste {
    private String Name;

    public String getName() {
        return Name;
    }
}
