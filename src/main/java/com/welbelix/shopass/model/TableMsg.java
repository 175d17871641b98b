/*
 * One row of an order list. A row can carry dish data (id, name, price, unit, amount and maximum
 * amount), state and sell-out flags, and text fields for a tag, content and time. ItemType tells
 * which kind of row it is, and Pos ties a dish row back to its order list. Error and Matrue can
 * only be written.
 */
package com.welbelix.shopass.model;

public class TableMsg {
    /**
     * Starts at 0, so a row whose kind was never set reads as kind 0.
     */
    private int ItemType;
    private String DishID;
    private String DishName;
    private double Price;
    private String Unit;
    /**
     * Amount and MaxAmount are doubles, so they can hold fractional quantities; nothing in this
     * class ties Amount to MaxAmount.
     */
    private double Amount;
    private double MaxAmount;
    /**
     * State and Staty are separate ints with their own accessors; setting one leaves the other
     * unchanged.
     */
    private int State;
    private boolean Alread;
    /**
     * Its accessors are isSellOut and setIsSellOut.
     */
    private boolean IsSellOut;
    /**
     * Error and Matrue have setters but no getters, so nothing in this class reads them back.
     */
    private String Error;
    private int Matrue;
    private String Tag;
    private String Content;
    private String Time;
    /** Index of the row's dish in its order list; -1 on rows that are not dishes (titles, select-all, totals). */
    private int Pos = -1;
    private int Staty;
    /**
     * A flag of its own that starts false and is independent of State and Alread.
     */
    private boolean BuffetSelect;

    public int getItemType() {
        return ItemType;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }

    public String getDishID() {
        return DishID;
    }

    public void setDishID(String dishID) {
        DishID = dishID;
    }

    public String getDishName() {
        return DishName;
    }

    public void setDishName(String dishName) {
        DishName = dishName;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public double getMaxAmount() {
        return MaxAmount;
    }

    public void setMaxAmount(double maxAmount) {
        MaxAmount = maxAmount;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public boolean isAlread() {
        return Alread;
    }

    public void setAlread(boolean alread) {
        Alread = alread;
    }

    public boolean isSellOut() {
        return IsSellOut;
    }

    public void setIsSellOut(boolean isSellOut) {
        IsSellOut = isSellOut;
    }

    public void setError(String error) {
        Error = error;
    }

    public void setMatrue(int matrue) {
        Matrue = matrue;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public int getPos() {
        return Pos;
    }

    public void setPos(int pos) {
        Pos = pos;
    }

    public int getStaty() {
        return Staty;
    }

    public void setStaty(int staty) {
        Staty = staty;
    }

    public boolean isBuffetSelect() {
        return BuffetSelect;
    }

    public void setBuffetSelect(boolean buffetSelect) {
        BuffetSelect = buffetSelect;
    }
}
