/*
 * A quick-edit entry with a head count, a name, an amount, a price and a list of
 * ShowExperienceOrderDetailDTO dishes. The amount, price and dishes can be changed; ManNum and
 * Name can only be read.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class QuickEditFoodModel {
    private int ManNum;
    private String Name;
    private double Amount;
    private double Price;
    private List<ShowExperienceOrderDetailDTO> Dishes;

    public int getManNum() {
        return ManNum;
    }

    public String getName() {
        return Name;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public List<ShowExperienceOrderDetailDTO> getDishes() {
        return Dishes;
    }

    /**
     * Stores the caller's list itself rather than a copy.
     */
    public void setDishes(List<ShowExperienceOrderDetailDTO> dishes) {
        Dishes = dishes;
    }
}
