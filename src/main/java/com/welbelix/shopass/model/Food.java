/*
 * Holds one dish entry as a mutable bean with no logic of its own: every method only reads or
 * writes a single field. The same object carries menu data (names, size, prices, images, integer
 * flags), per-order selection state (selected flag, position, parent index, chosen tags, note,
 * counts) and nested lists of tags, set-meal entries and additive dishes, plus a link to another
 * Food. Several boolean fields have two getter/setter pairs under different names that share one
 * field, so either pair can be used. Lists and the linked Food are stored and returned by
 * reference, so a caller's changes through them show up in this object.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class Food {
    /**
     * DishID, DishSizeName and DishSizeID describe a size variant alongside the separate ID field,
     * and nothing here keeps them in step with ID.
     */
    private String DishID;
    private String DishSizeName;
    /**
     * DishSizePrice, Amount and AddtionPrice are boxed Double, so they start as null. Unboxing one
     * in arithmetic before it is set throws NullPointerException, while the primitive prices
     * further down start at 0.0.
     */
    private Double DishSizePrice;
    private Double Amount;
    private Double AddtionPrice;
    private String GroupName;
    /**
     * IsDefault is read by both isIsDefault and isDefault and written by both setIsDefault and
     * setDefault.
     */
    private boolean IsDefault;

    private int IsSetMeal;//是否套餐

    private String DishSizeID;//规格id
    private double jinCount;
    /**
     * alreadExperience holds a single tag entry, separate from the AlreadTagList and
     * ExperienceDishSizeDtOs lists; no method here relates them.
     */
    private ShowDishTagDTO alreadExperience;
    private double untilPrice;
    /**
     * orFood points to another Food. setOrFood stores the reference as given, so edits made
     * through it change the linked object, and links can form a chain.
     */
    private Food orFood;
    /**
     * Two accessor pairs share this field: isMature/setMature(boolean) and isIsMature/setIsMature.
     */
    private boolean IsMature;//是否支持熟度
    /**
     * Mature is a separate int. setMature(int) writes here while setMature(boolean) writes
     * IsMature, so the argument type picks the field. Nothing checks that Mature lies between
     * MinMature and MaxMature.
     */
    private int Mature;
    private int MinMature;
    private int MaxMature;
    /**
     * Also read by both isMultiSelect and isIsMultiSelect.
     */
    private boolean IsMultiSelect;//是否多选
    private String PYCode;
    /**
     * Read by both isMustTag and isIsMustTag and written by both setMustTag and setIsMustTag.
     */
    private boolean IsMustTag;

    public String getDishSizeName() {
        return DishSizeName;
    }

    public void setDishSizeName(String dishSizeName) {
        DishSizeName = dishSizeName;
    }

    public String getDishID() {
        return DishID;
    }

    public void setDishID(String dishID) {
        DishID = dishID;
    }

    public Double getDishSizePrice() {
        return DishSizePrice;
    }

    public void setDishSizePrice(Double dishSizePrice) {
        DishSizePrice = dishSizePrice;
    }

    public Double getAmount() {
        return Amount;
    }

    public void setAmount(Double amount) {
        Amount = amount;
    }

    public Double getAddtionPrice() {
        return AddtionPrice;
    }
    public void setAddtionPrice(Double addtionPrice) {
        AddtionPrice = addtionPrice;
    }
    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    /**
     * Reads the same field as isDefault further down.
     */
    public boolean isIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(boolean isDefault) {
        IsDefault = isDefault;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Declared after its accessors, which Java allows for fields; starts at 0.
     */
    private int itemType;

    private String ID; //菜品id，规格id，标签id
    private String Name;
    private String SubName;
    private String DishesTypeID;
    /**
     * IsRealPrice, IsNew, IsReCommend, IsWeight, IsSpecialty and SoldOut are int flags rather than
     * booleans. They start at 0, and no setter limits them to 0 or 1.
     */
    private int IsRealPrice;
    private String Unit;
    private String ImageUrl;
    private String ImageBigUrl;
    private String DishesDesc;
    /**
     * PraiseCount is held as text, so any arithmetic on it needs parsing first.
     */
    private String PraiseCount;
    private int IsNew;
    private int IsReCommend;
    private int IsWeight; //是否称重
    private int IsSpecialty;
    private String Number; //编号
    private int SoldOut;
    /**
     * These four lists start null. The getters return the stored list itself, so a caller that
     * adds to a returned list changes this Food.
     */
    private List<SetMealExperienceDtos> SetMealExperienceDtos;
    private List<ShowDishTagDTO> ExperienceDishSizeDtOs;
    private List<ShowDishTagDTO> AlreadTagList;
    private List<ShowDishTagDTO> DishTags;
    /**
     * Accessed as isNotDisount/setNotDisount, without the Is prefix.
     */
    private boolean IsNotDisount;
    private double Price;
    /**
     * OrderCount is a double, so it can hold fractional amounts, while setmeatCount is an int.
     */
    private double OrderCount;
    private int setmeatCount;//套餐商品默认数量
    private boolean isSelected = false;
    private int fatherId;//判断多个列表，item的父id
    /**
     * Starts at -1 rather than 0, so an unset position can be told apart from index 0.
     */
    private int pos = -1;
    private boolean isdown=false;//是不是updown过
    /**
     * Starts as an empty string rather than null, so string calls on it do not throw until
     * setStrTag passes null.
     */
    private String strTag = "";//记录被选标签字符串 多个逗号隔开
    /**
     * Like strTag, starts empty rather than null.
     */
    private String Note = "";//备注
    private boolean isOpenEx = false;//是否打开体验规格的提示
    /**
     * Price, OriginalPrice and VipPrice are stored independently; no method derives one from
     * another.
     */
    private double OriginalPrice;
    private double VipPrice;
    private int WeightVipType;

    public boolean isMature() {
        return IsMature;
    }

    /**
     * This boolean overload writes IsMature, not the int Mature; compare setMature(int).
     */
    public void setMature(boolean mature) {
        IsMature = mature;
    }

    public boolean isMultiSelect() {
        return IsMultiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        IsMultiSelect = multiSelect;
    }

    public boolean isMustTag() {
        return IsMustTag;
    }

    public void setMustTag(boolean mustTag) {
        IsMustTag = mustTag;
    }

    public boolean isDefault() {
        return IsDefault;
    }

    /**
     * Same field as setIsDefault.
     */
    public void setDefault(boolean aDefault) {
        IsDefault = aDefault;
    }

    public boolean isNotDisount() {
        return IsNotDisount;
    }

    public void setNotDisount(boolean notDisount) {
        IsNotDisount = notDisount;
    }

    public double getOriginalPrice() {
        return OriginalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        OriginalPrice = originalPrice;
    }

    public double getVipPrice() {
        return VipPrice;
    }

    public void setVipPrice(double vipPrice) {
        VipPrice = vipPrice;
    }

    public int getWeightVipType() {
        return WeightVipType;
    }

    public void setWeightVipType(int weightVipType) {
        WeightVipType = weightVipType;
    }
    /**
     * Returns the empty string until setNote stores something else.
     */
    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public int getMature() {
        return Mature;
    }

    /**
     * Writes the int Mature, unlike the boolean overload of setMature, which writes IsMature.
     */
    public void setMature(int mature) {
        Mature = mature;
    }

    public String getPYCode() {
        return PYCode;
    }

    public void setPYCode(String pYCode) {
        PYCode = pYCode;
    }

    public boolean isIsMustTag() {
        return IsMustTag;
    }

    public void setIsMustTag(boolean isMustTag) {
        IsMustTag = isMustTag;
    }

    public boolean isIsMultiSelect() {
        return IsMultiSelect;
    }

    public void setIsMultiSelect(boolean isMultiSelect) {
        IsMultiSelect = isMultiSelect;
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

    /**
     * Returns null until setOrFood is called.
     */
    public Food getOrFood() {
        return orFood;
    }

    public void setOrFood(Food orFood) {
        this.orFood = orFood;
    }

    /**
     * untilPrice is kept on its own; nothing here computes it from Price or jinCount.
     */
    public double getUntilPrice() {
        return untilPrice;
    }

    public void setUntilPrice(double untilPrice) {
        this.untilPrice = untilPrice;
    }

    public String getDishSizeID() {
        return DishSizeID;
    }

    public void setDishSizeID(String dishSizeID) {
        DishSizeID = dishSizeID;
    }

    public ShowDishTagDTO getAlreadExperience() {
        return alreadExperience;
    }

    public void setAlreadExperience(ShowDishTagDTO alreadExperience) {
        this.alreadExperience = alreadExperience;
    }

    public double getJinCount() {
        return jinCount;
    }

    public void setJinCount(double jinCount) {
        this.jinCount = jinCount;
    }

    public boolean isOpenEx() {
        return isOpenEx;
    }

    public void setOpenEx(boolean openEx) {
        isOpenEx = openEx;
    }

    public String getStrTag() {
        return strTag;
    }

    public void setStrTag(String strTag) {
        this.strTag = strTag;
    }

    /**
     * ExperienceDishSizeDtOs, AlreadTagList and DishTags all hold ShowDishTagDTO entries. Which
     * list an entry goes into is decided by the caller.
     */
    public List<ShowDishTagDTO> getExperienceDishSizeDtOs() {
        return ExperienceDishSizeDtOs;
    }

    public void setExperienceDishSizeDtOs(List<ShowDishTagDTO> experienceDishSizeDtOs) {
        ExperienceDishSizeDtOs = experienceDishSizeDtOs;
    }

    public int getSetmeatCount() {
        return setmeatCount;
    }

    public void setSetmeatCount(int setmeatCount) {
        this.setmeatCount = setmeatCount;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public List<ShowDishTagDTO> getAlreadTagList() {
        return AlreadTagList;
    }

    public void setAlreadTagList(List<ShowDishTagDTO> alreadTagList) {
        AlreadTagList = alreadTagList;
    }

    public List<ShowDishTagDTO> getDishTags() {
        return DishTags;
    }

    public void setDishTags(List<ShowDishTagDTO> dishTags) {
        DishTags = dishTags;
    }

    /**
     * The return type is written fully qualified; it is the same SetMealExperienceDtos type as the
     * field's element type.
     */
    public List<com.welbelix.shopass.model.SetMealExperienceDtos> getSetMealExperienceDtos() {
        return SetMealExperienceDtos;
    }

    public void setSetMealExperienceDtos(List<com.welbelix.shopass.model.SetMealExperienceDtos> setMealExperienceDtos) {
        SetMealExperienceDtos = setMealExperienceDtos;
    }

    public double getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(double orderCount) {
        OrderCount = orderCount;
    }


    public boolean isIsdown() {
        return isdown;
    }

    public void setIsdown(boolean isdown) {
        this.isdown = isdown;
    }
    /**
     * Returns -1 until setPos is called.
     */
    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }


    public int getFatherId() {
        return fatherId;
    }

    public void setFatherId(int fatherId) {
        this.fatherId = fatherId;
    }



    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }



    public int getIsSetMeal() {
        return IsSetMeal;
    }

    public void setIsSetMeal(int isSetMeal) {
        IsSetMeal = isSetMeal;
    }



    public int getSoldOut() {
        return SoldOut;
    }

    public void setSoldOut(int soldOut) {
        SoldOut = soldOut;
    }


    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public int getIsSpecialty() {
        return IsSpecialty;
    }

    public void setIsSpecialty(int isSpecialty) {
        IsSpecialty = isSpecialty;
    }

    public int getIsWeight() {
        return IsWeight;
    }

    public void setIsWeight(int isWeight) {
        IsWeight = isWeight;
    }

    public int getIsReCommend() {
        return IsReCommend;
    }

    public void setIsReCommend(int isReCommend) {
        IsReCommend = isReCommend;
    }

    public int getIsNew() {
        return IsNew;
    }

    public void setIsNew(int isNew) {
        IsNew = isNew;
    }

    public String getPraiseCount() {
        return PraiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        PraiseCount = praiseCount;
    }

    public String getDishesDesc() {
        return DishesDesc;
    }

    public void setDishesDesc(String dishesDesc) {
        DishesDesc = dishesDesc;
    }

    public String getImageBigUrl() {
        return ImageBigUrl;
    }

    public void setImageBigUrl(String imageBigUrl) {
        ImageBigUrl = imageBigUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public int getIsRealPrice() {
        return IsRealPrice;
    }

    public void setIsRealPrice(int isRealPrice) {
        IsRealPrice = isRealPrice;
    }

    public String getDishesTypeID() {
        return DishesTypeID;
    }

    public void setDishesTypeID(String dishesTypeID) {
        DishesTypeID = dishesTypeID;
    }

    public String getSubName() {
        return SubName;
    }

    public void setSubName(String subName) {
        SubName = subName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * ID is a plain string with no format check; it starts null.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }






    public int getDishType() {
        return DishType;
    }

    public void setDishType(int dishType) {
        DishType = dishType;
    }

    /**
     * Returns the stored list itself, which is null until setAdditiveDishes is called.
     */
    public List<SADishAddition> getAdditiveDishes() {
        return AdditiveDishes;
    }

    public void setAdditiveDishes(List<SADishAddition> additiveDishes) {
        AdditiveDishes = additiveDishes;
    }

    public int getAdditiveLim() {
        return AdditiveLim;
    }

    public void setAdditiveLim(int additiveLim) {
        AdditiveLim = additiveLim;
    }

    public int getAdditiveDishMin() {
        return AdditiveDishMin;
    }

    public void setAdditiveDishMin(int additiveDishMin) {
        AdditiveDishMin = additiveDishMin;
    }

    public int getMainDishMin() {
        return MainDishMin;
    }

    public void setMainDishMin(int mainDishMin) {
        MainDishMin = mainDishMin;
    }

    /**
     * Neither setter compares MainDishMin with MainDishMax, so a minimum above the maximum is
     * stored unchanged.
     */
    public int getMainDishMax() {
        return MainDishMax;
    }

    public void setMainDishMax(int mainDishMax) {
        MainDishMax = mainDishMax;
    }

    public boolean isMainDishNoMore() {
        return MainDishNoMore;
    }

    public void setMainDishNoMore(boolean mainDishNoMore) {
        MainDishNoMore = mainDishNoMore;
    }

    private int DishType;//菜品类型
    private List<SADishAddition> AdditiveDishes;//附属菜品列表
    private int AdditiveLim;//当前菜品在可与条件菜品一起点餐 时的最大份数
    private int AdditiveDishMin;//套餐内含有的可加料菜品的最少份数
    private int MainDishMin;//加料菜品作为条件菜品时对应的可选主菜品最少份数
    private int MainDishMax;//加料菜品作为条件菜品时对应的可选主菜品最多份数
    /**
     * MainDishNoMore is a plain flag; nothing here sets it from MainDishMax or from any count.
     */
    private boolean MainDishNoMore;

}
