/*
 * Holds the full record of one voucher: identity, value, validity and creation times, use details,
 * discount figures, charge details, member and saler IDs, and the list of rest names it applies
 * to. Each accessor reads or writes one field with no checks, so fields that describe the same
 * thing, such as a time and its String form, agree only if whoever sets them keeps them in step.
 * Unset fields hold Java defaults: null for strings and the list, 0 for numbers and false for
 * booleans.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class Voucher {

    private String ID;

    private String Name;

    /**
     * Denomination is a double, and doubles hold most decimal amounts only approximately (0.1 +
     * 0.2 gives 0.30000000000000004), so an exact equality test on money values can fail by a tiny
     * margin.
     */
    private double Denomination;

    /**
     * Each time comes twice, as BeginTime and BeginTimeString; neither setter updates the other,
     * so the two can disagree if only one is set.
     */
    private String BeginTime;
    private String BeginTimeString;

    /**
     * The same pairing holds for EndTime and EndTimeString, and below for CreateTime and
     * CreateTimeString.
     */
    private String EndTime;
    private String EndTimeString;

    private int CouponType;

    private boolean State;

    private String UseTime;

    private String SalerName;

    private String UseRest;

    private String Description;

    private String VerificationCode;

    private String CreateTime;
    private String CreateTimeString;
    /**
     * Free, DiscountNum and DisCountMenoy are independent fields; no method here works out a
     * discounted amount from them.
     */
    private boolean Free;
    private double DiscountNum;
    private double DisCountMenoy;


    private String OrderId;
    /**
     * MinimumConsumption holds the amount and MinimumConsumptionFun is a separate flag;
     * getMinimumConsumption returns the amount whether the flag is true or false.
     */
    private double MinimumConsumption;
    private String DishName;
    private boolean CanReuse;//是否可以继续使用
    private String CouponId;

    private String MemberPhone;

    private String SalerId;

    /**
     * ChargeType, ChargePerson and ChargeMoney are stored side by side, and nothing enforces any
     * link between them.
     */
    private int ChargeType;

    private String ChargePerson;

    private double ChargeMoney;

    private String MemberId;

    private String ImagePath;

    private String UseDescription;

    /**
     * The list is stored by reference, so changes a caller makes to it after setRestNames show
     * through getRestNames; it reads null until set.
     */
    private List<SuperApiRestName> RestNames;

    private boolean MinimumConsumptionFun;

    private boolean CanUseWithOther;

    /**
     * isSelect and setSelect reach the lowercase field declared just below, and bean tools read
     * this pair as the property select.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Declared after its accessors, which Java allows; it starts false.
     */
    private boolean isSelect ;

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

    public double getDenomination() {
        return Denomination;
    }

    public void setDenomination(double denomination) {
        Denomination = denomination;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getBeginTimeString() {
        return BeginTimeString;
    }

    public void setBeginTimeString(String beginTimeString) {
        BeginTimeString = beginTimeString;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getEndTimeString() {
        return EndTimeString;
    }

    public void setEndTimeString(String endTimeString) {
        EndTimeString = endTimeString;
    }

    public int getCouponType() {
        return CouponType;
    }

    public void setCouponType(int couponType) {
        CouponType = couponType;
    }

    public boolean isState() {
        return State;
    }

    public void setState(boolean state) {
        State = state;
    }

    public String getUseTime() {
        return UseTime;
    }

    public void setUseTime(String useTime) {
        UseTime = useTime;
    }

    public String getSalerName() {
        return SalerName;
    }

    public void setSalerName(String salerName) {
        SalerName = salerName;
    }

    public String getUseRest() {
        return UseRest;
    }

    public void setUseRest(String useRest) {
        UseRest = useRest;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getVerificationCode() {
        return VerificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        VerificationCode = verificationCode;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCreateTimeString() {
        return CreateTimeString;
    }

    public void setCreateTimeString(String createTimeString) {
        CreateTimeString = createTimeString;
    }

    public boolean isFree() {
        return Free;
    }

    public void setFree(boolean free) {
        Free = free;
    }

    public double getDiscountNum() {
        return DiscountNum;
    }

    public void setDiscountNum(double discountNum) {
        DiscountNum = discountNum;
    }

    public double getDisCountMenoy() {
        return DisCountMenoy;
    }

    public void setDisCountMenoy(double disCountMenoy) {
        DisCountMenoy = disCountMenoy;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public double getMinimumConsumption() {
        return MinimumConsumption;
    }

    public void setMinimumConsumption(double minimumConsumption) {
        MinimumConsumption = minimumConsumption;
    }

    public String getDishName() {
        return DishName;
    }

    public void setDishName(String dishName) {
        DishName = dishName;
    }

    public boolean isCanReuse() {
        return CanReuse;
    }

    public void setCanReuse(boolean canReuse) {
        CanReuse = canReuse;
    }

    public String getCouponId() {
        return CouponId;
    }

    public void setCouponId(String couponId) {
        CouponId = couponId;
    }

    public String getMemberPhone() {
        return MemberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        MemberPhone = memberPhone;
    }

    public String getSalerId() {
        return SalerId;
    }

    public void setSalerId(String salerId) {
        SalerId = salerId;
    }

    public int getChargeType() {
        return ChargeType;
    }

    public void setChargeType(int chargeType) {
        ChargeType = chargeType;
    }

    public String getChargePerson() {
        return ChargePerson;
    }

    public void setChargePerson(String chargePerson) {
        ChargePerson = chargePerson;
    }

    public double getChargeMoney() {
        return ChargeMoney;
    }

    public void setChargeMoney(double chargeMoney) {
        ChargeMoney = chargeMoney;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getUseDescription() {
        return UseDescription;
    }

    public void setUseDescription(String useDescription) {
        UseDescription = useDescription;
    }

    public List<SuperApiRestName> getRestNames() {
        return RestNames;
    }

    public void setRestNames(List<SuperApiRestName> restNames) {
        RestNames = restNames;
    }

    public boolean isMinimumConsumptionFun() {
        return MinimumConsumptionFun;
    }

    public void setMinimumConsumptionFun(boolean minimumConsumptionFun) {
        MinimumConsumptionFun = minimumConsumptionFun;
    }

    public boolean isCanUseWithOther() {
        return CanUseWithOther;
    }

    public void setCanUseWithOther(boolean canUseWithOther) {
        CanUseWithOther = canUseWithOther;
    }
}
