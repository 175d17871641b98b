/*
 * An option with an integer code and a name, both read-only, plus a choose flag that starts false
 * and can be set.
 */
package com.welbelix.shopass.model;

public class VipUp {
    private int Code;
    private String Name;
    private boolean choose;

    public int getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
