/*
 * A restaurant with an id, a name, a subname, a brand id and an itemType. Every field except the
 * id can be set.
 */
package com.welbelix.shopass.model;

public class Restaurant {
    private String Id;
    private String Name;
    private String SubName;
    private String BrandId;
    /**
     * The only field that is not a String; it starts at 0 until setItemType is called.
     */
    private int itemType;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSubName() {
        return SubName;
    }

    public void setSubName(String subName) {
        SubName = subName;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
