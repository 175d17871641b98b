/*
 * Describes one dish line of an order: identity, price and quantity, weight, size and type, tags,
 * nested items, and the outcome of placing it (success flag, error code and message, sold-out
 * flag). Every field is reached only through its own getter and setter, which store and return
 * values unchanged with no validation or derived state. Unset numbers read 0, booleans false, and
 * strings and lists null.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class RA_OrderInfoDish {
    /**
     * DishID and ID are distinct strings, and OrderDishID is a third; setting one never fills in
     * another.
     */
    private String DishID; // 菜品ID
    private String ID; // 分单id
    private String DishName;// 菜品名字
    /**
     * Price, Amount and Weight are doubles, and nothing here combines them; any total is worked
     * out by callers.
     */
    private double Price; // 单价
    private double Amount; // 数量
    private boolean IsSetMeal;// 是否为套餐
    private String Comment; // 逗号分隔
    private boolean IsWeight;// 是否称重
    private double Weight; // 称得斤数
    private String DishSizeName; // 扩展 规格名字
    private String DishSizeID; // 扩展 规格ID
    private String DishesTypeID;//扩展 种类ID
    private String Unit; //扩展 单位
    private String ImageUrl; //扩展
    /**
     * Holds items of this same type, so a line can contain lines that themselves contain lines;
     * null until set, so code walking it must handle null at each level.
     */
    private List<RA_OrderInfoDish> ExperienceOrderSetMeats;
    private List<ShowDishTagDTO> DishTags;//业务扩展 这道菜选择的标签
    private String OrderDishID;
    private boolean Already;//是否点菜成功


    private String DishCode;
    private int Matrue;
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

    /**
     * Because the field name already starts with Is, the bean property is isSetMeal, read by
     * isIsSetMeal and written by setIsSetMeal.
     */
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

    /**
     * Same pattern as isIsSetMeal: the bean property is named isWeight.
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


    public String getDishesTypeID() {
        return DishesTypeID;
    }

    public void setDishesTypeID(String dishesTypeID) {
        DishesTypeID = dishesTypeID;
    }


    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public List<RA_OrderInfoDish> getExperienceOrderSetMeats() {
        return ExperienceOrderSetMeats;
    }

    public void setExperienceOrderSetMeats(List<RA_OrderInfoDish> experienceOrderSetMeats) {
        ExperienceOrderSetMeats = experienceOrderSetMeats;
    }

    public List<ShowDishTagDTO> getDishTags() {
        return DishTags;
    }

    public void setDishTags(List<ShowDishTagDTO> dishTags) {
        DishTags = dishTags;
    }

    public String getOrderDishID() {
        return OrderDishID;
    }

    public void setOrderDishID(String orderDishID) {
        OrderDishID = orderDishID;
    }

    public boolean isAlready() {
        return Already;
    }

    public void setAlready(boolean already) {
        Already = already;
    }

    public String getDishCode() {
        return DishCode;
    }

    public void setDishCode(String dishCode) {
        DishCode = dishCode;
    }

    public int getMatrue() {
        return Matrue;
    }

    public void setMatrue(int matrue) {
        Matrue = matrue;
    }

    /**
     * ErrorMessage and ErrorCode are plain strings set independently; nothing here ties them to
     * Already.
     */
    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    private String ErrorMessage;

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    private String ErrorCode;

    /**
     * 菜已沽清
     */
    private boolean SaleOut;

    /**
     * Stored on its own; nothing here clears Already or sets an error when this is true.
     */
    public boolean isSaleOut() {
        return SaleOut;
    }

    public void setSaleOut(boolean saleOut) {
        SaleOut = saleOut;
    }

    /**
     * 是否为加购的菜
     */
    private boolean IsAdditionDish;

    /**
     * Unlike the other flags, this accessor pair drops the Is prefix, so the bean property is
     * additionDish while the field is IsAdditionDish.
     */
    public boolean isAdditionDish() {
        return IsAdditionDish;
    }

    public void setAdditionDish(boolean additionDish) {
        IsAdditionDish = additionDish;
    }


    /**
     * Defaults to 0.0 until set; nothing in this class compares Amount against it.
     */
    private double hangDishesMaxAmount;

    public double getHangDishesMaxAmount() {
        return hangDishesMaxAmount;
    }

    public void setHangDishesMaxAmount(double hangDishesMaxAmount) {
        this.hangDishesMaxAmount = hangDishesMaxAmount;
    }
}
