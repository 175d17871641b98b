/*
 * Describes one rule that excludes dishes from discounts, made up of an id, a time window, the
 * days of the week it applies and the dishes it covers. The time window and the day list start as
 * empty, non-null objects, so a new rule can be filled in place. The dish list starts null until a
 * list is set.
 */
package com.welbelix.shopass.model;

import java.util.ArrayList;
import java.util.List;

public class NotDiscountDishDto {
    private String ID;
    /// <summary>
    /// 时间节点
    /// </summary>
    private TimeNode TimeNode=new TimeNode();
    /// <summary>
    /// 在一周的哪几天
    /// </summary>
    private List<Integer> InWeek =new ArrayList<>();
    /// <summary>
    /// 菜品列表
    /// </summary>
    private List<DishItems> DishItems;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public com.welbelix.shopass.model.TimeNode getTimeNode() {
        return TimeNode;
    }

    public void setTimeNode(com.welbelix.shopass.model.TimeNode timeNode) {
        TimeNode = timeNode;
    }

    /**
     * Returns the stored list itself, so callers can add days directly; after setInWeek(null) this
     * returns null instead of an empty list.
     */
    public List<Integer> getInWeek() {
        return InWeek;
    }

    public void setInWeek(List<Integer> inWeek) {
        InWeek = inWeek;
    }

    /**
     * Null until setDishItems is called, unlike TimeNode and InWeek, so callers must check before
     * iterating.
     */
    public List<com.welbelix.shopass.model.DishItems> getDishItems() {
        return DishItems;
    }

    public void setDishItems(List<com.welbelix.shopass.model.DishItems> dishItems) {
        DishItems = dishItems;
    }
}
