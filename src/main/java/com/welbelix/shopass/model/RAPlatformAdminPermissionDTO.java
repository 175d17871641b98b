/*
 * Mutable bean carrying a name, sub-name, RID, an integer item type and four boolean flags, each
 * exposed through a plain getter and setter. Because the boolean fields already begin with "Is",
 * their getters come out as isIsManager, isIsHd and so on. There is no explicit constructor, so a
 * fresh object has null strings, zero item type and false flags until set.
 */
package com.welbelix.shopass.model;

public class RAPlatformAdminPermissionDTO {
    private    String Name;
    private boolean IsConfirmOrder;
    private  boolean IsDelivery;
    /**
     * No range is enforced; any int is accepted and stored unchanged.
     */
    private  int  ItemType;
    private String  SubName;
    private boolean IsHd;
    private boolean IsManager;
    private String RID;

    public String getRID() {
        return RID;
    }

    /**
     * Works only because "rID" differs in case from the field "RID"; Java is case-sensitive, so
     * this writes the field.
     */
    public void setRID(String rID) {
        RID = rID;
    }

    public boolean isIsManager() {
        return IsManager;
    }

    public void setIsManager(boolean isManager) {
        IsManager = isManager;
    }

    public boolean isIsHd() {
        return IsHd;
    }

    public void setIsHd(boolean isHd) {
        IsHd = isHd;
    }

    public String getSubName() {
        return SubName;
    }

    public void setSubName(String subName) {
        SubName = subName;
    }

    public int getItemType() {
        return ItemType;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }

    public boolean isIsDelivery() {
        return IsDelivery;
    }

    public void setIsDelivery(boolean isDelivery) {
        IsDelivery = isDelivery;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean isIsConfirmOrder() {
        return IsConfirmOrder;
    }

    public void setIsConfirmOrder(boolean isConfirmOrder) {
        IsConfirmOrder = isConfirmOrder;
    }
}
