/*
 * Describes one takeaway order as returned by the cashier interface, covering third-party source,
 * sequence numbers, money, recipient, delivery, refund and pickup details. Every field is a
 * private value reached through a getter/setter pair that stores and returns it unchanged. Times
 * are kept as formatted strings rather than date objects, so any comparison or arithmetic needs
 * parsing first. Money fields are BigDecimal and stay null until set. Int codes such as
 * OrderState, PayType and DeliveryType default to 0 when no value is assigned.
 */
package com.welbelix.shopass.httpsmodel;

import java.math.BigDecimal;
import java.util.List;

/**
 * 外卖收银 订单dto 接口返回使用
 */

public class Order {
    //基础字段
    private String Id;
    /**
     * Only the int code is stored. This class does not map it to a type or check that it is a
     * known value.
     */
    private int TpType;//第三方外卖类型 参考：ELATakeawayType
    private String TpId;
    private int DaySeq; //当日订单顺序号，昨天和今天相同编号会有重复
    /**
     * Int code with no mapping in this class. DisplayStateName is a separate string and is not
     * derived from it.
     */
    private int OrderState;
    /**
     * BigDecimal.equals also compares scale, so 12.5 and 12.50 are not equal under equals. Use
     * compareTo when matching amounts against each other.
     */
    private BigDecimal TotalMoney;  //价格单位元，最多保留两位小数
    private BigDecimal DiscountMoney;//价格单位元，最多保留两位小数
    /**
     * Not computed from TotalMoney, DiscountMoney, BoxFee or DeliveryFee. Each amount is set
     * independently.
     */
    private BigDecimal UserPayMoney;//价格单位元，最多保留两位小数
    private BigDecimal BoxFee;  //价格单位元，最多保留两位小数
    private BigDecimal DeliveryFee;//价格单位元，最多保留两位小数
    private int PayType;
    private String RecipientName;
    private String RecipientAddress;
    private String RecipientPhone;
    private int PeopleNumber;
    private String Remark;
    private String DeliveryTypeName;
    private String DispatcherName;
    private String DispatcherMobile;
    /**
     * Kept as a String, so ordering two times relies on the fixed-width format. "2024-01-02
     * 08:00:00" sorts before "2024-01-10 08:00:00" by string comparison only because every part is
     * zero-padded.
     */
    private String OrderTime;   //时间格式：yyyy-MM-dd HH:mm:ss
    private String OrderSendTime;  //时间格式：yyyy-MM-dd HH:mm:ss
    private String DeliveryTime;  //时间格式：yyyy-MM-dd HH:mm:ss
    private String CompletedTime; //时间格式：yyyy-MM-dd HH:mm:ss
    private String CreateTime;   //时间格式：yyyy-MM-dd HH:mm:ss
    /**
     * Both lists are stored and returned by reference and are null until set.
     */
    private List<OrderDiscount> OrderDiscountList;
    private List<OrderDish> OrderDishList;
    private int TpDaySeq; //当日订单来源顺序号，笔芯订单标识，昨天和今天相同编号会有重复
    private BigDecimal ReceiptMoney;//价格单位元，最多保留两位小数
    private int RefundState; //退款状态参考：RefundState
    private int DeliveryState; //是否已创建履约单参考：DeliveryState
    private String OrderCloseReason; //关闭订单原因
    private boolean IsSendNow; //立即送达
    private String DisplayStateName;
    /**
     * Stored separately from the single money fields above. This class does not keep the two
     * consistent.
     */
    private List<OrderAmount> OrderAmountList;
    /**
     * An order built without calling setDeliveryType holds 0, which is neither listed code.
     */
    private int DeliveryType; //1 平台送 2 商家自送
    private String DispatcherNumber;
    private String ReserveDeliveryTime;// 预期配送时间 时间格式：yyyy-MM-dd HH:mm:ss
    /**
     * The field is read by isAutoWriteOff and written by setAutoWriteOff, both declared at the end
     * of the class.
     */
    private boolean IsAutoWriteOff; //用户勾选是否自动核销
    private String InvoiceTitle; //发票抬头
    private String TaxpayerId;
    //团购券相关
    private String TakeType; //取货类型（1：堂食，2：即食，3：自取，9：团购券码）
    private String TakeNo; //取货码
    /**
     * Because this is a String, the negative "forever" case arrives as text such as "-1". A date
     * parser would reject it, so test for it before parsing.
     */
    private String TableTime; //二维码有效时间(时间格式：yyyy-MM-dd HH:mm:ss 负数表示永久)
    //前端扩展的参数，方便处理部分信息用
    private String DinnerTypeShow;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getTpType() {
        return TpType;
    }

    public void setTpType(int tpType) {
        TpType = tpType;
    }

    public String getTpId() {
        return TpId;
    }

    public void setTpId(String tpId) {
        TpId = tpId;
    }

    public int getDaySeq() {
        return DaySeq;
    }

    public void setDaySeq(int daySeq) {
        DaySeq = daySeq;
    }

    public int getOrderState() {
        return OrderState;
    }

    public void setOrderState(int orderState) {
        OrderState = orderState;
    }

    public BigDecimal getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        TotalMoney = totalMoney;
    }

    public BigDecimal getDiscountMoney() {
        return DiscountMoney;
    }

    public void setDiscountMoney(BigDecimal discountMoney) {
        DiscountMoney = discountMoney;
    }

    public BigDecimal getUserPayMoney() {
        return UserPayMoney;
    }

    public void setUserPayMoney(BigDecimal userPayMoney) {
        UserPayMoney = userPayMoney;
    }

    public BigDecimal getBoxFee() {
        return BoxFee;
    }

    public void setBoxFee(BigDecimal boxFee) {
        BoxFee = boxFee;
    }

    public BigDecimal getDeliveryFee() {
        return DeliveryFee;
    }

    public void setDeliveryFee(BigDecimal deliveryFee) {
        DeliveryFee = deliveryFee;
    }

    public int getPayType() {
        return PayType;
    }

    public void setPayType(int payType) {
        PayType = payType;
    }

    public String getRecipientName() {
        return RecipientName;
    }

    public void setRecipientName(String recipientName) {
        RecipientName = recipientName;
    }

    public String getRecipientAddress() {
        return RecipientAddress;
    }

    public void setRecipientAddress(String recipientAddress) {
        RecipientAddress = recipientAddress;
    }

    public String getRecipientPhone() {
        return RecipientPhone;
    }

    public void setRecipientPhone(String recipientPhone) {
        RecipientPhone = recipientPhone;
    }

    public int getPeopleNumber() {
        return PeopleNumber;
    }

    public void setPeopleNumber(int peopleNumber) {
        PeopleNumber = peopleNumber;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getDeliveryTypeName() {
        return DeliveryTypeName;
    }

    public void setDeliveryTypeName(String deliveryTypeName) {
        DeliveryTypeName = deliveryTypeName;
    }

    public String getDispatcherName() {
        return DispatcherName;
    }

    public void setDispatcherName(String dispatcherName) {
        DispatcherName = dispatcherName;
    }

    public String getDispatcherMobile() {
        return DispatcherMobile;
    }

    public void setDispatcherMobile(String dispatcherMobile) {
        DispatcherMobile = dispatcherMobile;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public String getOrderSendTime() {
        return OrderSendTime;
    }

    public void setOrderSendTime(String orderSendTime) {
        OrderSendTime = orderSendTime;
    }

    public String getDeliveryTime() {
        return DeliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        DeliveryTime = deliveryTime;
    }

    public String getCompletedTime() {
        return CompletedTime;
    }

    public void setCompletedTime(String completedTime) {
        CompletedTime = completedTime;
    }

    public List<OrderDiscount> getOrderDiscountList() {
        return OrderDiscountList;
    }

    public void setOrderDiscountList(List<OrderDiscount> orderDiscountList) {
        OrderDiscountList = orderDiscountList;
    }

    public List<OrderDish> getOrderDishList() {
        return OrderDishList;
    }

    public void setOrderDishList(List<OrderDish> orderDishList) {
        OrderDishList = orderDishList;
    }

    public int getTpDaySeq() {
        return TpDaySeq;
    }

    public void setTpDaySeq(int tpDaySeq) {
        TpDaySeq = tpDaySeq;
    }

    public BigDecimal getReceiptMoney() {
        return ReceiptMoney;
    }

    public void setReceiptMoney(BigDecimal receiptMoney) {
        ReceiptMoney = receiptMoney;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getRefundState() {
        return RefundState;
    }

    public void setRefundState(int refundState) {
        RefundState = refundState;
    }

    public int getDeliveryState() {
        return DeliveryState;
    }

    public void setDeliveryState(int deliveryState) {
        DeliveryState = deliveryState;
    }

    public String getOrderCloseReason() {
        return OrderCloseReason;
    }

    public void setOrderCloseReason(String orderCloseReason) {
        OrderCloseReason = orderCloseReason;
    }

    /**
     * The boolean accessor drops the "Is" prefix of field IsSendNow.
     */
    public boolean isSendNow() {
        return IsSendNow;
    }

    public void setSendNow(boolean sendNow) {
        IsSendNow = sendNow;
    }

    public String getDisplayStateName() {
        return DisplayStateName;
    }

    public void setDisplayStateName(String displayStateName) {
        DisplayStateName = displayStateName;
    }

    public List<OrderAmount> getOrderAmountList() {
        return OrderAmountList;
    }

    public void setOrderAmountList(List<OrderAmount> orderAmountList) {
        OrderAmountList = orderAmountList;
    }

    public int getDeliveryType() {
        return DeliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        DeliveryType = deliveryType;
    }

    public String getDispatcherNumber() {
        return DispatcherNumber;
    }

    public void setDispatcherNumber(String dispatcherNumber) {
        DispatcherNumber = dispatcherNumber;
    }

    public String getReserveDeliveryTime() {
        return ReserveDeliveryTime;
    }

    public void setReserveDeliveryTime(String reserveDeliveryTime) {
        ReserveDeliveryTime = reserveDeliveryTime;
    }

    public String getInvoiceTitle() {
        return InvoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        InvoiceTitle = invoiceTitle;
    }

    public String getTaxpayerId() {
        return TaxpayerId;
    }

    public void setTaxpayerId(String taxpayerId) {
        TaxpayerId = taxpayerId;
    }

    public String getTakeType() {
        return TakeType;
    }

    public void setTakeType(String takeType) {
        TakeType = takeType;
    }

    public String getTakeNo() {
        return TakeNo;
    }

    public void setTakeNo(String takeNo) {
        TakeNo = takeNo;
    }

    public String getTableTime() {
        return TableTime;
    }

    public void setTableTime(String tableTime) {
        TableTime = tableTime;
    }

    public String getDinnerTypeShow() {
        return DinnerTypeShow;
    }

    public void setDinnerTypeShow(String dinnerTypeShow) {
        DinnerTypeShow = dinnerTypeShow;
    }

    public boolean isAutoWriteOff() {
        return IsAutoWriteOff;
    }

    public void setAutoWriteOff(boolean autoWriteOff) {
        IsAutoWriteOff = autoWriteOff;
    }
}
