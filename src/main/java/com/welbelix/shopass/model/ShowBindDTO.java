/*
 * A bound entry with an ID, name, phone and a State flag, all read-only, plus a select flag.
 */
package com.welbelix.shopass.model;

public class ShowBindDTO {
    private String ID;
    private String Name;
    private String Phone;
    private boolean State;
    /**
     * Separate from State and starts false; it is the only field that can be set.
     */
    private boolean select;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }

    public boolean isState() {
        return State;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
