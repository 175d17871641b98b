/*
 * An immutable pair of an integer type and a showPower flag, both fixed by the constructor.
 */
package com.welbelix.shopass.model;

public class MainGridviewModel {
    private int type;
    private boolean showPower;

    public MainGridviewModel(int type, boolean showPower) {
        this.type = type;
        this.showPower = showPower;
    }

    public int getType() {
        return type;
    }

    public boolean isShowPower() {
        return showPower;
    }
}
