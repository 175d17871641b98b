/*
 * Carries one delivery order received from the server as mutable fields with getters and setters
 * and no constructor logic. Money, state and type codes are stored as given, and no method derives
 * one amount from another. Dish lines and discount entries come as lists of other model types and
 * are kept without copying. Fields never set keep Java defaults: null objects, 0 numbers and false
 * flags.
 */
package com.welbelix.shopass.model;

import java.util.List;

/**
 *外卖简单订单类（服务器传过来数据使用）.
 *
 */
public class DeliveryOrderForAppDTO {

    private String ID; //订单ID
    private int State; // 0、餐厅未审核，1、餐厅未配送，2、配送中，3、已送达，4、餐厅拒绝，5、餐厅审核超时订单关闭，6、外卖超时取消，7、自取已送达
    /**
     * Field and accessor keep the spelling "Tatal", so any mapping by name must use that spelling.
     */
    private double TatalAmount;// 订单总金额（优惠前）
    private double DishAmount;// 菜品总金额（优惠前）
    private double PackAmount;// 包装费
    private double DeliveryAmount;// 外卖配送费
    private String MemberID;// 会员ID
    private String RestaurantID;// 餐厅ID
    private String Name;// 姓名
    private String Phone;// 电话号码
    private String Address;// 送餐地址
    private String DeliveryTime;// 送达时间
    private String Remark;// 外卖备注
    /**
     * Can stay null when the server sends no dishes, so callers must check before iterating.
     */
    private List<RA_OrderInfoDish> ExOrderDishes;// 下单菜品明细

    // 备用状态字段
    private String ExamineDeliveryTime;// 餐厅审核时间
    private String EndDeliveryTime;// 外卖完成时间
    /**
     * All time fields are kept as strings. Nothing here parses them or checks their format.
     */
    private String CreateTime;// 下单时间,string格式
    private int DeliveryNumber;// 实际配送次数
    /**
     * Held as a double, so it can carry a fractional count.
     */
    private double DishNumber;// 财务清台时点菜总数

    private String Refused;//拒绝原因

    private int PeopleNumber;//人数

    /**
     * A raw int code. No mapping of its values appears in this class.
     */
    private int PayType;     //支付类型

    private String DeliveryType;// 配送类型
    private double RefundAmount;//退款金额
    private double PaidupAmount;//实付金额
    /**
     * Keeps the misspelled name "Disount" in both the field and its accessors.
     */
    private List<RA_OrderPayInfo> DisountList;//优惠列表

    private boolean IsPay;//是否线上支付
    private double ReceiptAmount;//实收金额

    private boolean IsOrder;//是否已经审核

    /**
     * Each pair below reads or replaces one field directly and does no validation or conversion.
     */
    public int getPayType() {
        return PayType;
    }

    /**
     * Any int is accepted, including values that match no known payment type.
     */
    public void setPayType(int payType) {
        PayType = payType;
    }

    public int getPeopleNumber() {
        return PeopleNumber;
    }

    public void setPeopleNumber(int peopleNumber) {
        PeopleNumber = peopleNumber;
    }

    public String getRefused() {
        return Refused;
    }

    public void setRefused(String refused) {
        Refused = refused;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getState() {
        return State;
    }

    /**
     * Accepts any int, including values outside the codes listed on the field.
     */
    public void setState(int state) {
        State = state;
    }

    public double getTatalAmount() {
        return TatalAmount;
    }

    public void setTatalAmount(double tatalAmount) {
        TatalAmount = tatalAmount;
    }

    public double getDishAmount() {
        return DishAmount;
    }

    public void setDishAmount(double dishAmount) {
        DishAmount = dishAmount;
    }

    public double getPackAmount() {
        return PackAmount;
    }

    public void setPackAmount(double packAmount) {
        PackAmount = packAmount;
    }

    public double getDeliveryAmount() {
        return DeliveryAmount;
    }

    public void setDeliveryAmount(double deliveryAmount) {
        DeliveryAmount = deliveryAmount;
    }

    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    public String getRestaurantID() {
        return RestaurantID;
    }

    public void setRestaurantID(String restaurantID) {
        RestaurantID = restaurantID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getDeliveryTime() {
        return DeliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        DeliveryTime = deliveryTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this order's dish lines.
     */
    public List<RA_OrderInfoDish> getExOrderDishes() {
        return ExOrderDishes;
    }

    /**
     * Stores the caller's list object, not a copy.
     */
    public void setExOrderDishes(List<RA_OrderInfoDish> exOrderDishes) {
        ExOrderDishes = exOrderDishes;
    }

    public String getExamineDeliveryTime() {
        return ExamineDeliveryTime;
    }

    public void setExamineDeliveryTime(String examineDeliveryTime) {
        ExamineDeliveryTime = examineDeliveryTime;
    }

    public String getEndDeliveryTime() {
        return EndDeliveryTime;
    }

    public void setEndDeliveryTime(String endDeliveryTime) {
        EndDeliveryTime = endDeliveryTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getDeliveryNumber() {
        return DeliveryNumber;
    }

    public void setDeliveryNumber(int deliveryNumber) {
        DeliveryNumber = deliveryNumber;
    }

    public double getDishNumber() {
        return DishNumber;
    }

    /**
     * Accepts any double, including negative or fractional values.
     */
    public void setDishNumber(double dishNumber) {
        DishNumber = dishNumber;
    }

    public String getDeliveryType() {
        return DeliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        DeliveryType = deliveryType;
    }

    public double getRefundAmount() {
        return RefundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        RefundAmount = refundAmount;
    }

    public double getPaidupAmount() {
        return PaidupAmount;
    }

    public void setPaidupAmount(double paidupAmount) {
        PaidupAmount = paidupAmount;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<RA_OrderPayInfo> getDisountList() {
        return DisountList;
    }

    public void setDisountList(List<RA_OrderPayInfo> disountList) {
        DisountList = disountList;
    }

    /**
     * Reads IsPay. The accessor drops the leading "Is", so a name-based mapper may see the
     * property as "pay".
     */
    public boolean isPay() {
        return IsPay;
    }

    public void setPay(boolean pay) {
        IsPay = pay;
    }

    public double getReceiptAmount() {
        return ReceiptAmount;
    }

    public void setReceiptAmount(double receiptAmount) {
        ReceiptAmount = receiptAmount;
    }

    /**
     * Reads IsOrder under the name isOrder. The same "Is"-dropping pattern applies to setOrder.
     */
    public boolean isOrder() {
        return IsOrder;
    }

    /**
     * Only records the flag. Nothing here ties it to State.
     */
    public void setOrder(boolean order) {
        IsOrder = order;
    }
}
