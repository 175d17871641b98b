/*
 * Extends Dish with display fields (alias, name, type id, image URL, price, unit and a no-discount
 * flag) and with position bookkeeping (select, pos, fatherPos, tempSort). Price and Unit have
 * getters only, and fatherPos has only a setter.
 */
package com.welbelix.shopass.model;

public class EXDish extends Dish {
    private String AliasName;
    private String DishName;
    private String DishTypeID;
    private String ImageUrl;
    private double Price;
    private String Unit;
    /**
     * Exposed as isNotDiscount and setNotDiscount, which drop the Is prefix of the field name.
     */
    private boolean IsNotDiscount;
    private boolean select;
    /**
     * pos and fatherPos are plain ints that start at 0, so an unset position looks the same as
     * index 0.
     */
    private int pos;
    private int fatherPos;
    /**
     * Also starts at 0 and changes only through setTempSort.
     */
    private int tempSort;

    public String getAliasName() {
        return AliasName;
    }

    public void setAliasName(String aliasName) {
        AliasName = aliasName;
    }

    public String getDishName() {
        return DishName;
    }

    public void setDishName(String dishName) {
        DishName = dishName;
    }

    public String getDishTypeID() {
        return DishTypeID;
    }

    public void setDishTypeID(String dishTypeID) {
        DishTypeID = dishTypeID;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public double getPrice() {
        return Price;
    }

    public String getUnit() {
        return Unit;
    }

    public boolean isNotDiscount() {
        return IsNotDiscount;
    }

    public void setNotDiscount(boolean notDiscount) {
        IsNotDiscount = notDiscount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setFatherPos(int fatherPos) {
        this.fatherPos = fatherPos;
    }

    public int getTempSort() {
        return tempSort;
    }

    public void setTempSort(int tempSort) {
        this.tempSort = tempSort;
    }
}
