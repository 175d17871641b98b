/*
 * A menu entry with a QID, a name, a price, a menuId and an integer tpye. The menuId is
 * write-only, and the QID and price are read-only.
 */
package com.welbelix.shopass.model;

public class QuickMenu {
    private String QID;
    private String Name;
    private double Price;
    private String menuId;
    /**
     * Starts at 0 and changes only through setTpye.
     */
    private int tpye;

    public String getQID() {
        return QID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public double getPrice() {
        return Price;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public int getTpye() {
        return tpye;
    }

    public void setTpye(int tpye) {
        this.tpye = tpye;
    }
}
