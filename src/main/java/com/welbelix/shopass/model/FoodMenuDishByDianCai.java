/*
 * Has the same shape as FoodMenuDish, grouping Food entries by dish type, except that Count is an
 * int, so only whole-number counts fit. The list is stored and returned by reference.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class FoodMenuDishByDianCai {

    private String DishesTypeID;
    private String DishesTypeName;
    private int Count;
    /**
     * total is stored as given rather than computed from DishesList, so callers must keep it in
     * step with the list.
     */
    private double total;

    private List<Food> DishesList;

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getDishesTypeID() {
        return DishesTypeID;
    }

    public void setDishesTypeID(String dishesTypeID) {
        DishesTypeID = dishesTypeID;
    }

    public String getDishesTypeName() {
        return DishesTypeName;
    }

    public void setDishesTypeName(String dishesTypeName) {
        DishesTypeName = dishesTypeName;
    }

    public List<Food> getDishesList() {
        return DishesList;
    }

    public void setDishesList(List<Food> dishesList) {
        DishesList = dishesList;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }




}
