/*
 * Holds one table's name, ID and open flag, along with two selection flags that a list view can
 * toggle. Each flag can be set on its own, and all three start false.
 */
package com.welbelix.shopass.model;

public class DeskModel {
    private String Name;
    private String DeskID;
    private boolean IsOpen;

    private boolean isChoose;// 选中
    private boolean isCustomSelect;// 手动选中

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDeskID() {
        return DeskID;
    }

    public void setDeskID(String deskID) {
        DeskID = deskID;
    }

    /**
     * The doubled "Is" comes from the field name IsOpen.
     */
    public boolean isIsOpen() {
        return IsOpen;
    }

    public void setIsOpen(boolean isOpen) {
        IsOpen = isOpen;
    }

    /**
     * Does not depend on isCustomSelect. Callers must keep the two selection flags consistent
     * themselves.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public boolean isCustomSelect() {
        return isCustomSelect;
    }

    public void setCustomSelect(boolean isCustomSelect) {
        this.isCustomSelect = isCustomSelect;
    }
}
