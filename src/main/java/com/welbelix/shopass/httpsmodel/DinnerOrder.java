/*
 * Holds one dine-in order as a data object: identifiers, table and member, counts and state codes,
 * money totals, and the dish, surcharge, discount and payment lists. Setters store values with no
 * validation and no cross-field calculation. RealPrice, PayMoney and the other totals are
 * therefore not derived from the lists here, and whoever fills the object must keep them
 * consistent. Money fields and list fields stay null until set, while ints default to 0 and
 * booleans to false.
 */
package com.welbelix.shopass.httpsmodel;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * DESC：堂食订单
 */

public class DinnerOrder {
    private String Id; //主键
    private String RestaurantId; //店铺Id
    private String TableId;
    private String MemberId;
    private String Phone;
    private String PayPhone;
    private int PeopleNumber;
    private String FlowNumber;
    /**
     * Plain int code with no check in this class. An order whose platform was never set reads 0.
     */
    private int OrderPlat;
    private int OrderState;
    private boolean IsReCheckOut;
    private boolean IsPreBuy;
    /**
     * The four price fields are independent BigDecimals. For example, setting TotalPrice to 100
     * and SurchargePrice to 10 leaves RealPrice null until it is set explicitly.
     */
    private BigDecimal TotalPrice;
    private BigDecimal ConsumePrice;
    private BigDecimal SurchargePrice;
    private BigDecimal RealPrice;
    private BigDecimal PayMoney;
    /**
     * Ordered dishes and failed dishes share the OrderDish type. Which list a dish belongs to is
     * decided only by which setter the caller uses.
     */
    private List<OrderDish> DishList;
    private List<OrderDish> FailDishList;
    private List<OrderSurcharge> SurchargeList;
    private List<OrderDiscount> DiscountList;
    /**
     * Each OrderPayment carries its own money fields. This class does not sum them into PayMoney.
     */
    private List<OrderPayment> PayList;
    /**
     * java.util.Date is mutable and is stored by reference. A caller that later changes the Date
     * it passed in also changes this order's time.
     */
    private Date CreateTime;
    private String CreateUserID;
    private Date LastUpdateTime;
    private String CheckOutUserID;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getRestaurantId() {
        return RestaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        RestaurantId = restaurantId;
    }

    public String getTableId() {
        return TableId;
    }

    public void setTableId(String tableId) {
        TableId = tableId;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getPayPhone() {
        return PayPhone;
    }

    public void setPayPhone(String payPhone) {
        PayPhone = payPhone;
    }

    public int getPeopleNumber() {
        return PeopleNumber;
    }

    public void setPeopleNumber(int peopleNumber) {
        PeopleNumber = peopleNumber;
    }

    public String getFlowNumber() {
        return FlowNumber;
    }

    public void setFlowNumber(String flowNumber) {
        FlowNumber = flowNumber;
    }

    public int getOrderPlat() {
        return OrderPlat;
    }

    public void setOrderPlat(int orderPlat) {
        OrderPlat = orderPlat;
    }

    public int getOrderState() {
        return OrderState;
    }

    public void setOrderState(int orderState) {
        OrderState = orderState;
    }

    public boolean isReCheckOut() {
        return IsReCheckOut;
    }

    public void setReCheckOut(boolean reCheckOut) {
        IsReCheckOut = reCheckOut;
    }

    public boolean isPreBuy() {
        return IsPreBuy;
    }

    public void setPreBuy(boolean preBuy) {
        IsPreBuy = preBuy;
    }

    public BigDecimal getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        TotalPrice = totalPrice;
    }

    public BigDecimal getConsumePrice() {
        return ConsumePrice;
    }

    public void setConsumePrice(BigDecimal consumePrice) {
        ConsumePrice = consumePrice;
    }

    public BigDecimal getSurchargePrice() {
        return SurchargePrice;
    }

    public void setSurchargePrice(BigDecimal surchargePrice) {
        SurchargePrice = surchargePrice;
    }

    public BigDecimal getRealPrice() {
        return RealPrice;
    }

    public void setRealPrice(BigDecimal realPrice) {
        RealPrice = realPrice;
    }

    public BigDecimal getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(BigDecimal payMoney) {
        PayMoney = payMoney;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to or removing from the result edits this
     * order, and the result is null if never set.
     */
    public List<OrderDish> getDishList() {
        return DishList;
    }

    public void setDishList(List<OrderDish> dishList) {
        DishList = dishList;
    }

    public List<OrderDish> getFailDishList() {
        return FailDishList;
    }

    public void setFailDishList(List<OrderDish> failDishList) {
        FailDishList = failDishList;
    }

    public List<OrderSurcharge> getSurchargeList() {
        return SurchargeList;
    }

    public void setSurchargeList(List<OrderSurcharge> surchargeList) {
        SurchargeList = surchargeList;
    }

    public List<OrderDiscount> getDiscountList() {
        return DiscountList;
    }

    public void setDiscountList(List<OrderDiscount> discountList) {
        DiscountList = discountList;
    }

    public List<OrderPayment> getPayList() {
        return PayList;
    }

    public void setPayList(List<OrderPayment> payList) {
        PayList = payList;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    public String getCreateUserID() {
        return CreateUserID;
    }

    public void setCreateUserID(String createUserID) {
        CreateUserID = createUserID;
    }

    public Date getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public String getCheckOutUserID() {
        return CheckOutUserID;
    }

    public void setCheckOutUserID(String checkOutUserID) {
        CheckOutUserID = checkOutUserID;
    }
}
