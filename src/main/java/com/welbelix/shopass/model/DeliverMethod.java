/*
 * A delivery option with an id, a name, an integer value and a default marker, plus a choose flag.
 * Only the marker and the flag can be set.
 */
package com.welbelix.shopass.model;

public class DeliverMethod {
    private String Id;
    private String Name;
    private int Value;
    private boolean IsDefault;
    /**
     * Separate from IsDefault, so a default option is not chosen until setChoose(true) is called.
     */
    private boolean choose;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public int getValue() {
        return Value;
    }

    public boolean isDefault() {
        return IsDefault;
    }

    public void setDefault(boolean aDefault) {
        IsDefault = aDefault;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
