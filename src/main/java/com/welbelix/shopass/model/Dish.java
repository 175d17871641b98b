/*
 * Holds display settings for a single dish: its ID, a visibility flag, a set-meal flag and an
 * integer sort key. All have plain accessors, and the flags and key start false or 0.
 */
package com.welbelix.shopass.model;

public class Dish {
    private String DishID;
    private boolean IsDisplay;
    private boolean IsSetMeal;
    /**
     * A plain int key. Nothing here sorts, checks uniqueness or limits the range.
     */
    private int Sort;

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public boolean isIsSetMeal() {
        return IsSetMeal;
    }

    public void setIsSetMeal(boolean isSetMeal) {
        IsSetMeal = isSetMeal;
    }

    public String getDishID() {
        return DishID;
    }

    public void setDishID(String dishID) {
        DishID = dishID;
    }

    public boolean isIsDisplay() {
        return IsDisplay;
    }

    public void setIsDisplay(boolean isDisplay) {
        IsDisplay = isDisplay;
    }
}
