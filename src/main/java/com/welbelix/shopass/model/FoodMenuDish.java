/*
 * Groups a list of Food entries under one dish type id and name, together with a double Count and
 * a total. The list is stored and returned by reference and starts null.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class FoodMenuDish {

    private String DishesTypeID;
    private String DishesTypeName;
    /**
     * Count and total are set by callers, not summed from DishesList, so they can disagree with
     * the list.
     */
    private double Count;
    private double total;

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getCount() {
        return Count;
    }

    public void setCount(double count) {
        Count = count;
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

    private List<Food> DishesList;


}
