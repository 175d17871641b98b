/*
 * Holds one selectable entry of a set meal as a mutable bean: identity, size, image, group, two
 * tag lists, several price figures and selection limits. Every accessor reads or writes a single
 * field with no checking, conversion or derivation, so each value is exactly what a caller last
 * set. Unset fields keep Java defaults (null for strings and lists, 0 for numbers, false for
 * booleans), except StrTag, which starts as an empty string.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class SetMealExperienceDtos {

    private String ID;
    private String Name;
    /**
     * Mature is an int kept apart from the IsMature flag and the MinMature and MaxMature bounds;
     * no setter compares them, so a value outside the bounds is stored as given.
     */
    private int Mature;
    private String DishSizeName;
    private String Unit;
    private String ImageUrl;
    private String GroupName;

    /**
     * A second tag list held apart from DishTags; its setter stores the list reference itself, not
     * a copy, so later changes to the caller's list show through the getter.
     */
    private List<ShowDishTagDTO> AlreadyShowDishTagDTO;

    public int getMature() {
        return Mature;
    }

    public void setMature(int mature) {
        Mature = mature;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDishSizeName() {
        return DishSizeName;
    }

    public void setDishSizeName(String dishSizeName) {
        DishSizeName = dishSizeName;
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

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    /**
     * Returns the stored list as is, null if never set; changing the returned list changes this
     * object's state.
     */
    public List<ShowDishTagDTO> getDishTags() {
        return DishTags;
    }

    public void setDishTags(List<ShowDishTagDTO> dishTags) {
        DishTags = dishTags;
    }

    /**
     * Boolean accessors here put is before the full field name, giving isIsDefault, from which
     * bean tools derive the property name isDefault.
     */
    public boolean isIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(boolean isDefault) {
        IsDefault = isDefault;
    }

    public String getDishID() {
        return DishID;
    }

    public void setDishID(String dishID) {
        DishID = dishID;
    }

    /**
     * SoldOut is an int, not a boolean, so any int value, not only 0 or 1, can be stored and
     * returned.
     */
    public int getSoldOut() {
        return SoldOut;
    }

    public void setSoldOut(int soldOut) {
        SoldOut = soldOut;
    }

    /**
     * These fields sit below the accessors that use them; Java resolves members across the whole
     * class body, so the order has no effect.
     */
    private List<ShowDishTagDTO> DishTags;
    private boolean IsDefault;
    private String DishID;

    private int SoldOut;

    private int itemTye;
    /**
     * The price figures are independent doubles; no method sums or rounds them, and doubles carry
     * binary rounding (0.1 + 0.2 gives 0.30000000000000004), so any total has to be built from the
     * getters.
     */
    private double Amount;
    private double AddtionPrice;
    private double Price;
    private double DishSizePrice;
    private String DishSizeID;
    /**
     * Starts as an empty string, so getStrTag returns "" rather than null until a setter passes
     * something else, including null.
     */
    private String StrTag = "";
    private double strPrice;


    public int getItemTye() {
        return itemTye;
    }

    public void setItemTye(int itemTye) {
        this.itemTye = itemTye;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public double getAddtionPrice() {
        return AddtionPrice;
    }

    public void setAddtionPrice(double addtionPrice) {
        AddtionPrice = addtionPrice;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getDishSizePrice() {
        return DishSizePrice;
    }

    public void setDishSizePrice(double dishSizePrice) {
        DishSizePrice = dishSizePrice;
    }

    public String getDishSizeID() {
        return DishSizeID;
    }

    public void setDishSizeID(String dishSizeID) {
        DishSizeID = dishSizeID;
    }

    public List<ShowDishTagDTO> getAlreadyShowDishTagDTO() {
        return AlreadyShowDishTagDTO;
    }

    public void setAlreadyShowDishTagDTO(List<ShowDishTagDTO> alreadyShowDishTagDTO) {
        AlreadyShowDishTagDTO = alreadyShowDishTagDTO;
    }

    public String getStrTag() {
        return StrTag;
    }

    public void setStrTag(String strTag) {
        StrTag = strTag;
    }

    public double getStrPrice() {
        return strPrice;
    }

    public void setStrPrice(double strPrice) {
        this.strPrice = strPrice;
    }

    /**
     * None of these group and selection fields is checked against another; for example, MinMature
     * may be set above MaxMature and both are stored unchanged.
     */
    private int GroupAmount;
    private boolean IsMature;
    private int MinMature;
    private int MaxMature;
    private boolean IsMustSelect;
    private boolean IsMustTag;

    public int getGroupAmount() {
        return GroupAmount;
    }

    public void setGroupAmount(int groupAmount) {
        GroupAmount = groupAmount;
    }

    public boolean isIsMature() {
        return IsMature;
    }

    public void setIsMature(boolean isMature) {
        IsMature = isMature;
    }

    public int getMinMature() {
        return MinMature;
    }

    public void setMinMature(int minMature) {
        MinMature = minMature;
    }

    public int getMaxMature() {
        return MaxMature;
    }

    public void setMaxMature(int maxMature) {
        MaxMature = maxMature;
    }

    public boolean isIsMustSelect() {
        return IsMustSelect;
    }

    public void setIsMustSelect(boolean isMustSelect) {
        IsMustSelect = isMustSelect;
    }

    public boolean isIsMustTag() {
        return IsMustTag;
    }

    public void setIsMustTag(boolean isMustTag) {
        IsMustTag = isMustTag;
    }

    /**
     * Stored apart from GroupAmount; nothing in this class changes it except its own setter.
     */
    private int alreadGroupAmount;

    public int getAlreadGroupAmount() {
        return alreadGroupAmount;
    }

    public void setAlreadGroupAmount(int alreadGroupAmount) {
        this.alreadGroupAmount = alreadGroupAmount;
    }
}
