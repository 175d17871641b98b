/*
 * Holds one refund receipt: restaurant name, time, amount, payment type, order numbers, operator
 * and refund number, all as unvalidated strings with null defaults.
 */
package com.welbelix.shopass.model;

public class RA_RefundVoucher {

    private String RestName;
    private String PayTime;
    /**
     * PayAmount is text, so callers must parse it before any arithmetic; an empty or malformed
     * value is not rejected here.
     */
    private String PayAmount;
    private String PayType;
    private String OpenNo;
    private String OrderNo;
    private String Operator;
    /**
     * RefundNo is separate from OrderNo and OpenNo; nothing links them.
     */
    private String RefundNo;

    public String getRestName() {
        return RestName;
    }

    /**
     * As in the other setters here, this. is needed because the parameter hides the same-named
     * field.
     */
    public void setRestName(String RestName) {
        this.RestName = RestName;
    }

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(String PayTime) {
        this.PayTime = PayTime;
    }

    public String getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(String PayAmount) {
        this.PayAmount = PayAmount;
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

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String Operator) {
        this.Operator = Operator;
    }

    public String getRefundNo() {
        return RefundNo;
    }

    public void setRefundNo(String RefundNo) {
        this.RefundNo = RefundNo;
    }
}
