/*
 * Holds one dish line of an order as plain mutable state, with getters and setters for each field.
 * The first full constructor fills an ordinary or set-meal line and turns a list of ShowDishTagDTO
 * objects into a list of their IDs. The five-argument constructor builds an added-dish line that
 * carries a group name and is marked as additive. A set-meal line keeps its component dishes as a
 * nested list of this same type, so one object can hold a tree of lines.
 */
package com.welbelix.shopass.model;

import java.util.ArrayList;
import java.util.List;

public class D_ExOrderDish {

    private String DishID;
    private String DishName;
    private String SetMealDishID;// 套餐菜品或套餐菜品规格ID

    private int IsSetMeal;// 是否是套餐,0:否 1：是

    /**
     * Elements are the same type, so each component may itself carry components; nothing here
     * limits the depth.
     */
    private List<D_ExOrderDish> OrderSetMealDish;// 套餐菜品明细

    private double Price;
    private double Amount;
    private String DishSizeID;
    private String DishSizeName;
    /**
     * Only tag IDs are kept here, never the tag objects passed to the full constructor.
     */
    private List<String> DishTags;// 菜品属性 列如：配菜 微辣 加辣 不辣辣

    private int Mature;// 菜品成熟度 1：三成熟 2：五成熟 3：七成熟 4：十成熟 5：白灼 0：没有该属性
    private String Note;// 点菜备注
    /**
     * Stays false unless the five-argument constructor or setAdditive sets it.
     */
    private boolean IsAdditive;// 是否是加菜
    private String GroupName;

    public D_ExOrderDish() {
    }

    /**
     * IsSetMeal, IsAdditive and GroupName are not set here, so they stay 0, false and null until a
     * setter changes them.
     */
    public D_ExOrderDish(List<D_ExOrderDish> OrderSetMealDish, String dishID,
                         String setMealDishID, String dishName, double price,
                         double amount, String dishSizeID, String dishSizeName,
                         List<ShowDishTagDTO> list, int Mature, String Note) {
        // Keeps the caller's list object itself, so later changes to that list show up in this
        // line.
        this.OrderSetMealDish = OrderSetMealDish;
        this.DishID = dishID;
        this.SetMealDishID = setMealDishID;
        this.DishName = dishName;
        this.Price = price;
        this.Amount = amount;

        this.DishSizeID = dishSizeID;
        this.DishSizeName = dishSizeName;

        this.Mature = Mature;
        this.Note = Note;

        // A fresh list is made even when the tag list is null, so DishTags is never null after
        // this constructor. For example, two tags with IDs "a" and "b" give ["a", "b"] in the same
        // order, and a null list gives [].
        this.DishTags = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                DishTags.add(list.get(i).getID());
            }
        }
    }

    /**
     * 加菜构造函数
     *
     * @param id
     * @param name
     * @param price
     * @param amount
     * @param groupName
     */
    public D_ExOrderDish(String id, String name, double price, double amount, String groupName) {
        // Size, tags, note, maturity and set-meal fields are left at their defaults, so DishTags
        // is null for lines built this way.
        this.IsAdditive = true;// 加菜
        this.GroupName = groupName;
        this.DishID = id;
        this.DishName = name;
        this.Price = price;
        this.Amount = amount;
    }

    public String getDishID() {
        return DishID;
    }

    public void setDishID(String dishID) {
        DishID = dishID;
    }

    public String getSetMealDishID() {
        return SetMealDishID;
    }

    public void setSetMealDishID(String setMealDishID) {
        SetMealDishID = setMealDishID;
    }

    public String getDishName() {
        return DishName;
    }

    public void setDishName(String dishName) {
        DishName = dishName;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getDishSizeID() {
        return DishSizeID;
    }

    public void setDishSizeID(String dishSizeID) {
        DishSizeID = dishSizeID;
    }

    public String getDishSizeName() {
        return DishSizeName;
    }

    public void setDishSizeName(String dishSizeName) {
        DishSizeName = dishSizeName;
    }

    public int getIsSetMeal() {
        return IsSetMeal;
    }

    public void setIsSetMeal(int isSetMeal) {
        IsSetMeal = isSetMeal;
    }

    public List<D_ExOrderDish> getOrderSetMealDish() {
        return OrderSetMealDish;
    }

    public void setOrderSetMealDish(List<D_ExOrderDish> orderSetMealDish) {
        OrderSetMealDish = orderSetMealDish;
    }

    public List<String> getDishTags() {
        return DishTags;
    }

    public void setDishTags(List<String> dishTags) {
        // Accepts null, which undoes the non-null tag list that the full constructor sets up.
        DishTags = dishTags;
    }

    public int getMature() {
        return Mature;
    }

    public void setMature(int mature) {
        Mature = mature;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public boolean isAdditive() {
        return IsAdditive;
    }

    public void setAdditive(boolean additive) {
        IsAdditive = additive;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }
}
