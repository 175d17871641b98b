/*
 * Carries one dish tag, made up of its ID, name, price and a selected flag, each read and written
 * through a one-line accessor.
 */
package com.welbelix.shopass.model;

public class ShowDishTagDTO {
    private String ID;

    private String TagName;

    private double DishPrice;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    public double getDishPrice() {
        return DishPrice;
    }

    public void setDishPrice(double dishPrice) {
        DishPrice = dishPrice;
    }


    /**
     * The acquiescence accessors are the only way to reach the IsSelected field, so bean tools see
     * that flag as the property acquiescence.
     */
    public boolean isAcquiescence() {
        return IsSelected;
    }

    public void setAcquiescence(boolean acquiescence) {
        IsSelected = acquiescence;
    }

    private boolean IsSelected;
}
