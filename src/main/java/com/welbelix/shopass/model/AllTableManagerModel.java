/*
 * Describes a desk by ID, name and a boolean state. Of the three fields, only State has a setter.
 */
package com.welbelix.shopass.model;

public class AllTableManagerModel {
    private String DeskID;
    private String Name;
    private boolean State;

    public String getDeskID() {
        return DeskID;
    }

    public String getName() {
        return Name;
    }

    public boolean isState() {
        return State;
    }

    public void setState(boolean state) {
        State = state;
    }
}
