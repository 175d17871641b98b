/*
 * Describes one ordered dish line: the dish reference, unit, price, quantity, weight, tastes and
 * nested set-meal items. Setters store values unchanged, and nothing here multiplies Price by
 * Amount or Weight to fill TotalPrice. Prices are doubles, so binary rounding applies; for
 * example, 0.1 + 0.2 gives 0.30000000000000004. A set meal holds its components as further
 * OrderDish objects, so walking every dish means recursing into SetMealDishes.
 */
package com.welbelix.shopass.httpsmodel;

import java.util.List;

/**
 * DESC：就餐点菜
 */

public class OrderDish {
    private String Id; //就餐订单菜品Id
    private String DishId;
    private int OrderDishType;
    private String DishName;
    private String Unit;
    private double Price;
    /**
     * Independent of Price and Amount. Setting Price 12.5 and Amount 2 leaves TotalPrice at 0.0
     * until it is set.
     */
    private double TotalPrice;
    private int Amount;
    private double Weight;
    /**
     * Same type as the enclosing class, so nesting can go several levels deep. This field is null
     * unless set.
     */
    private List<OrderDish> SetMealDishes;
    private List<OrderDishTaste> DishTastes;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getDishId() {
        return DishId;
    }

    public void setDishId(String dishId) {
        DishId = dishId;
    }

    public int getOrderDishType() {
        return OrderDishType;
    }

    public void setOrderDishType(int orderDishType) {
        OrderDishType = orderDishType;
    }

    public String getDishName() {
        return DishName;
    }

    public void setDishName(String dishName) {
        DishName = dishName;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public double getWeight() {
        return Weight;
    }

    public void setWeight(double weight) {
        Weight = weight;
    }

    public List<OrderDish> getSetMealDishes() {
        return SetMealDishes;
    }

    public void setSetMealDishes(List<OrderDish> setMealDishes) {
        SetMealDishes = setMealDishes;
    }

    public List<OrderDishTaste> getDishTastes() {
        return DishTastes;
    }

    public void setDishTastes(List<OrderDishTaste> dishTastes) {
        DishTastes = dishTastes;
    }
}
