/*
 * Carries an order id, a step id and a list of ConfirmDishDTO entries together. Each field starts
 * null and is read and written unchanged.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class HangUnderModel {
    private String OrderId;

    /**
     * The list is kept by reference, so changes made after setHangDishes show up through
     * getHangDishes.
     */
    private List<ConfirmDishDTO> HangDishes;

    private String MiorderStepId;

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public List<ConfirmDishDTO> getHangDishes() {
        return HangDishes;
    }

    public void setHangDishes(List<ConfirmDishDTO> hangDishes) {
        HangDishes = hangDishes;
    }

    public String getMiorderStepId() {
        return MiorderStepId;
    }

    public void setMiorderStepId(String miorderStepId) {
        MiorderStepId = miorderStepId;
    }


}
