/*
 * Carries one order's data: table id, head count, order id, the dish list, a price kept as a
 * string, a note, a step id, an optional add-dish code and, through the second constructor, a
 * previous order id. Both constructors assign fields directly, so the dish list passed in is the
 * same list later returned by getDishes, and changes to it show through. AddDishCode is assigned
 * only by its setter, so it is null until then. Note and PreOrderID are written only by the
 * constructors.
 */
package com.welbelix.shopass.modeldiancai;

import com.welbelix.shopass.model.D_ExOrderDish;

import java.util.List;

public class SAOrderDTO {
    private String TableID;
    private int ManNum;
    private String OrderID;
    private List<D_ExOrderDish> Dishes;
    private String Price;
    private String Note;
    private String OrderStepID;
    private String AddDishCode;

    private String PreOrderID;

    /**
     * The parameters after dishes are Strings matched by position, so swapping price, orderStepID
     * or Note still compiles; PreOrderID stays null with this constructor.
     */
    public SAOrderDTO(String tableID, int manNum, String orderID, List<D_ExOrderDish> dishes,
                      String price, String orderStepID,String Note) {
        TableID = tableID;
        ManNum = manNum;
        OrderID = orderID;
        Dishes = dishes;
        Price = price;
        this.Note=Note;
        OrderStepID = orderStepID;
    }
    /**
     * PreOrderID sits between orderStepID and Note here, while in the other constructor Note
     * follows orderStepID directly.
     */
    public SAOrderDTO(String tableID, int manNum, String orderID, List<D_ExOrderDish> dishes,
                      String price, String orderStepID,String PreOrderID,String Note) {
        TableID = tableID;
        ManNum = manNum;
        OrderID = orderID;
        Dishes = dishes;
        Price = price;
        OrderStepID = orderStepID;
        this.Note=Note;
        this.PreOrderID=PreOrderID;
    }

    public String getTableID() {
        return TableID;
    }

    public void setTableID(String tableID) {
        TableID = tableID;
    }

    public int getManNum() {
        return ManNum;
    }

    public void setManNum(int manNum) {
        ManNum = manNum;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public List<D_ExOrderDish> getDishes() {
        return Dishes;
    }

    public void setDishes(List<D_ExOrderDish> dishes) {
        Dishes = dishes;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getOrderStepID() {
        return OrderStepID;
    }

    public void setOrderStepID(String orderStepID) {
        OrderStepID = orderStepID;
    }

    public String getAddDishCode() {
        return AddDishCode;
    }

    public void setAddDishCode(String addDishCode) {
        AddDishCode = addDishCode;
    }

}
