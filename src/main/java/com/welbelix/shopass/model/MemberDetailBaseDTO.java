/*
 * Carries a member's summary for display: identity, sex, member type, food preferences, visit and
 * spending figures at two levels (overall and per brand), points and coupon count. Fields are set
 * and read one by one, with no checks or computed values. The birthday appears twice: a boolean
 * flag and a separate text value, each with its own setter, and nothing here keeps them in step.
 */
package com.welbelix.shopass.model;

public class MemberDetailBaseDTO {

    private String MemberId;
    /**
     * A new DTO reports 0, which the listed codes read as male rather than -1 for not filled, so
     * code building this object must set -1 explicitly when sex is unknown.
     */
    private int Sex;// -1: 未填写 0:男 1:女
    private String NickName;
    private boolean IsBrithday;
    private String PhoneNum;
    /**
     * The default 0 is not among -1, 1 and 2, so an unset DTO matches none of the listed member
     * types.
     */
    private int MemberType;//会员类型 -1:默认 1:会员 2:高级会员
    private String Flavor;//口味偏好
    private String AvoidCertainFood;//饮食禁忌
    private int DinnerTime;//用餐次数
    /**
     * Amounts are doubles, so figures added from them follow binary floating point (0.1 + 0.2
     * gives 0.30000000000000004); round before display or comparison.
     */
    private double ConsumptionAmount;//消费金额
    private int BrandDinnerTime;//品牌用餐次数
    private double BrandConsumptionAmount;//品牌消费金额
    private int Integral;//品牌积分
    private int CouponCount;//优惠券数量
    private String Brithday;

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public boolean isBrithday() {
        return IsBrithday;
    }

    public void setIsBrithday(boolean isBrithday) {
        IsBrithday = isBrithday;
    }

    public String getPhoneNum() {
        return PhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        PhoneNum = phoneNum;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int memberType) {
        MemberType = memberType;
    }

    public String getFlavor() {
        return Flavor;
    }

    public void setFlavor(String flavor) {
        Flavor = flavor;
    }

    public String getAvoidCertainFood() {
        return AvoidCertainFood;
    }

    public void setAvoidCertainFood(String avoidCertainFood) {
        AvoidCertainFood = avoidCertainFood;
    }

    public int getDinnerTime() {
        return DinnerTime;
    }

    public void setDinnerTime(int dinnerTime) {
        DinnerTime = dinnerTime;
    }

    public double getConsumptionAmount() {
        return ConsumptionAmount;
    }

    public void setConsumptionAmount(double consumptionAmount) {
        ConsumptionAmount = consumptionAmount;
    }

    public int getBrandDinnerTime() {
        return BrandDinnerTime;
    }

    public void setBrandDinnerTime(int brandDinnerTime) {
        BrandDinnerTime = brandDinnerTime;
    }

    public double getBrandConsumptionAmount() {
        return BrandConsumptionAmount;
    }

    public void setBrandConsumptionAmount(double brandConsumptionAmount) {
        BrandConsumptionAmount = brandConsumptionAmount;
    }

    public int getIntegral() {
        return Integral;
    }

    public void setIntegral(int integral) {
        Integral = integral;
    }

    public int getCouponCount() {
        return CouponCount;
    }

    public void setCouponCount(int couponCount) {
        CouponCount = couponCount;
    }

    public String getBrithday() {
        return Brithday;
    }

    public void setBrithday(String brithday) {
        Brithday = brithday;
    }
}
