/*
 * Describes one order line: dish and size identity, name, price, weight, amount, comment, image,
 * an error code and message, and its tags. Lines can nest, because ExperienceOrderSetMeats holds
 * more objects of this same type, and each of those can carry its own children. The IsSetMeal flag
 * and the child list are set separately and nothing links them. Accessors only store and return
 * fields, so no value is derived from another.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class ShowExperienceOrderDetailDTO {

    private String DishID;

    public String getDishID() {
        return DishID;
    }

    public void setDishID(String dishID) {
        DishID = dishID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * This field is declared after its accessors, which Java allows because field order in the
     * class body does not matter.
     */
    private String ID;

    private String DishName;

    private double Price;

    /**
     * Weight and Amount are separate doubles; IsWeight is a plain flag and does not change what
     * getWeight or getAmount returns.
     */
    private double Weight;

    private double Amount;

    private boolean IsSetMeal;

    /**
     * Following the is-prefix convention, isIsWeight gives bean tools the property name isWeight.
     */
    public boolean isIsWeight() {
        return IsWeight;
    }

    public void setIsWeight(boolean isWeight) {
        IsWeight = isWeight;
    }

    public double getWeight() {
        return Weight;
    }

    public void setWeight(double weight) {
        Weight = weight;
    }

    private String Comment;

    private String DishSizeID;
    private String DishSizeName;

    private String Unit;

    private String DishesTypeID;

    private String ImageUrl;

    /**
     * ErrorCode and ErrorMessage are plain strings with no default, so they read null until set.
     */
    private String ErrorCode;

    private String ErrorMessage;

    /**
     * A recursive list of this same type, stored by reference; a walk over it needs a null check
     * at each level, since an unset list is null.
     */
    private List<ShowExperienceOrderDetailDTO> ExperienceOrderSetMeats;
    private List<ShowDishTagDTO> DishTags;
    private boolean IsWeight;
    /**
     * Starts at -1 rather than Java's default of 0, so getItemtype returns -1 until setItemtype
     * runs, and a test for 0 does not match an unset value.
     */
    private int itemtype=-1;

    public int getItemtype() {
        return itemtype;
    }

    public void setItemtype(int itemtype) {
        this.itemtype = itemtype;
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

    public boolean isIsSetMeal() {
        return IsSetMeal;
    }

    public void setIsSetMeal(boolean isSetMeal) {
        IsSetMeal = isSetMeal;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getDishSizeName() {
        return DishSizeName;
    }

    public void setDishSizeName(String dishSizeName) {
        DishSizeName = dishSizeName;
    }

    public String getDishSizeID() {
        return DishSizeID;
    }

    public void setDishSizeID(String dishSizeID) {
        DishSizeID = dishSizeID;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getDishesTypeID() {
        return DishesTypeID;
    }

    public void setDishesTypeID(String dishesTypeID) {
        DishesTypeID = dishesTypeID;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public List<ShowExperienceOrderDetailDTO> getExperienceOrderSetMeats() {
        return ExperienceOrderSetMeats;
    }

    public void setExperienceOrderSetMeats(List<ShowExperienceOrderDetailDTO> experienceOrderSetMeats) {
        ExperienceOrderSetMeats = experienceOrderSetMeats;
    }

    public List<ShowDishTagDTO> getDishTags() {
        return DishTags;
    }

    public void setDishTags(List<ShowDishTagDTO> dishTags) {
        DishTags = dishTags;
    }
}
