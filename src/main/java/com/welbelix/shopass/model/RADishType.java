/*
 * Describes one dish category: an ID, a name, the EXDish items in it, and a separately stored
 * count.
 */
package com.welbelix.shopass.model;

import java.util.List;

/**
 * 菜种类
 */

public class RADishType {


    private String ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDishesTypeName() {
        return DishesTypeName;
    }

    public void setDishesTypeName(String dishesTypeName) {
        DishesTypeName = dishesTypeName;
    }

    public List<EXDish> getDishesList() {
        return DishesList;
    }

    public void setDishesList(List<EXDish> dishesList) {
        DishesList = dishesList;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    private String DishesTypeName;
    private List<EXDish> DishesList;
    /**
     * Kept apart from DishesList: setting the list leaves this at its old value (0 by default), so
     * callers that need both must set both.
     */
    private int Count;



}
