/*
 * Carries the data for an order placed with payment first: order ids, a price, a description, VIP
 * and birthday flags, and a message time. Accessors come before some of the fields they use, which
 * Java allows because field order inside a class does not matter for access. The booleans default
 * to false and the strings to null until set. Nothing here validates or derives any value.
 */
package com.welbelix.shopass.model;

public class OrderByPayFisrst {
    /**
     * Accessor-based bean tools see these booleans as properties vip and brithday, since the Is
     * prefix is dropped from the accessor names.
     */
    public boolean isVip() {
        return IsVip;
    }

    public void setVip(boolean vip) {
        IsVip = vip;
    }

    public boolean isBrithday() {
        return IsBrithday;
    }

    public void setBrithday(boolean brithday) {
        IsBrithday = brithday;
    }

    /**
     * 菜品说明
     */
    private String Content;

    private boolean IsVip;

    private boolean IsBrithday;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    /**
     * OID and OrderNo are separate strings with separate setters, so filling one leaves the other
     * null.
     */
    public String getOID() {
        return OID;
    }

    public void setOID(String OID) {
        this.OID = OID;
    }

    /**
     * 单号
     */
    private String OID;


    /**
     * 菜品价格
     */
    private double Price;
    /**
     * 预下单接口做订单插入使用
     */
    private String OrderNo;


    /**
     * A double that defaults to 0.0, so an unset price reads as free.
     */
    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getMessageTime() {
        return MessageTime;
    }

    public void setMessageTime(String messageTime) {
        MessageTime = messageTime;
    }

    /**
     * Kept as text with no parsing, so its format is whatever the filling code supplied.
     */
    private String MessageTime;


}
