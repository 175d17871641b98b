/*
 * Holds one payment receipt: restaurant name, amounts, time, remark, payment type and three
 * identifying numbers, all as strings. Amounts and the time are kept as text, so no arithmetic,
 * rounding or format check happens here; callers parse them if they need numbers.
 */
package com.welbelix.shopass.model;

public class RA_PaymentVoucher {

    private String RestName;
    /**
     * PaidupAmount, PayAmount, UserPayAmount and DiscountAmount are set independently; nothing
     * here checks that they add up.
     */
    private String PaidupAmount;
    private String PayAmount;
    private String UserPayAmount;
    private String DiscountAmount;
    private String PayTime;
    private String Remark;
    private String PayType;
    private String OpenNo;
    private String OrderNo;
    private String SerialNo;

    public String getRestName() {
        return RestName;
    }

    /**
     * The parameter shares the field's name and hides it, so this. is what makes the assignment
     * reach the field; without it the setter would assign the parameter to itself and the field
     * would stay null.
     */
    public void setRestName(String RestName) {
        this.RestName = RestName;
    }

    public String getPaidupAmount() {
        return PaidupAmount;
    }

    public void setPaidupAmount(String PaidupAmount) {
        this.PaidupAmount = PaidupAmount;
    }

    public String getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(String PayAmount) {
        this.PayAmount = PayAmount;
    }

    public String getUserPayAmount() {
        return UserPayAmount;
    }

    public void setUserPayAmount(String UserPayAmount) {
        this.UserPayAmount = UserPayAmount;
    }

    public String getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(String DiscountAmount) {
        this.DiscountAmount = DiscountAmount;
    }

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(String PayTime) {
        this.PayTime = PayTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String PayType) {
        this.PayType = PayType;
    }

    public String getOpenNo() {
        return OpenNo;
    }

    public void setOpenNo(String OpenNo) {
        this.OpenNo = OpenNo;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String SerialNo) {
        this.SerialNo = SerialNo;
    }
}
