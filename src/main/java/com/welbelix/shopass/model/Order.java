/*
 * Holds one restaurant order with its identifiers, table, time, state, people count, contact,
 * price and payment breakdown, dish lists, charges, queue entries and the customer's Member
 * record. Every field is a plain value or a list set through its setter. Nothing here computes
 * totals or checks that the price, discount and payment fields agree; that is left to whoever
 * fills the object. Primitive fields start at 0, and lists and the member start at null until set.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class Order {
    /**
     * 微订序列号
     */
    private int itemId;
    /**
     * 订单编号
     */
    private String OID;
    /**
     * 订单编号
     */
    private String OrderNo;
    /**
     * 单号(时间格式):20140707101737218后8位（不包括时分秒）+00001
     */
    private String OrderNum;
    /**
     * 台号
     */
    private String DeskID;
    /**
     * 下单时间
     */
    private String OrderTime;
    /**
     * 订单状态(1:已预定；3:待点赞;9:待付款；4:待处理；8:未结账；2:已取消；5:清台；6:锁台；7:下单失败 )
     */
    private int OrderState;
    /**
     * 原计价
     */
    private double Price;
    /**
     * 微订总计价- Discount(包含了会员价）
     */
    private double OldPrice;
    /**
     * 本单总使用优惠
     */
    private double Amount;
    /**
     * 人数
     */
    private int ManNum;
    /**
     * 特别要求
     */
    private String Remark;
    /**
     * 联系方式
     */
    private String Phone;
    /**
     * 站点编号
     */
    private String ExStepID;
    /**
     * 折扣后的价格
     */
    private double PayableAmount;
    /**
     * 手机折扣金额
     */
    private double OnlinePayDiscountAmount;
    /**
     * 1点餐 2外卖
     */
    private int PayType;
    /**
     * 微订菜单
     */
    private List<RA_OrderInfoDish> Dishes;
    /**
     * Three separate lists of the same DisountModel type: payments, discounts and payment
     * discounts; they share nothing and any one may be null while the others are set.
     */
    private List<DisountModel> PayList;
    private List<DisountModel> DisountList;
    private List<DisountModel> PayDisountList;
    //余额支付
    private double UseStoredCardAmount;
    //D币支付
    private double IntegralAmount;
    //扫码抹零支付
    private double ErasingAmount;
    //会员折扣
    private double MemberPrice;
    //优惠券使用抵扣价格
    private double MkCouponAmount;
    /**
     * 费用
     */
    private List<RA_OrderChargeMainApi> OrderChargeList;
    /**
     * 排队号
     */
    private List<DIC> DeskMsg;

    /**
     * Null unless the filling code attaches a member, so callers must check before reading its
     * fields.
     */
    private Member MemberInfo;
    /**
     * 0堂吃 1外卖 2自取
     */
    private int TakeState;
    /**
     * Same dish type as Dishes but a separate list; nothing moves entries between the two.
     */
    private List<RA_OrderInfoDish> HangDishes;

    /**
     * A display name kept apart from DeskID; the two are set independently.
     */
    private String DeskName;

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    /**
     * The listed state codes do not follow lifecycle order (1 booked, 9 awaiting payment, 5 table
     * cleared), and the default 0 matches none, so compare against exact codes.
     */
    public int getOrderState() {
        return OrderState;
    }

    public void setOrderState(int orderState) {
        OrderState = orderState;
    }

    /**
     * Price and the amount fields below are doubles, so totals added from them carry binary
     * rounding (0.1 + 0.2 gives 0.30000000000000004); round before comparing them with each other.
     */
    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public int getManNum() {
        return ManNum;
    }

    public void setManNum(int manNum) {
        ManNum = manNum;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public List<DIC> getDeskMsg() {
        return DeskMsg;
    }

    public void setDeskMsg(List<DIC> deskMsg) {
        DeskMsg = deskMsg;
    }

    public List<RA_OrderInfoDish> getDishes() {
        return Dishes;
    }

    public void setDishes(List<RA_OrderInfoDish> dishes) {
        Dishes = dishes;
    }

    public double getOldPrice() {
        return OldPrice;
    }

    public void setOldPrice(double oldPrice) {
        OldPrice = oldPrice;
    }

    public String getExStepID() {
        return ExStepID;
    }

    public void setExStepID(String exStepID) {
        ExStepID = exStepID;
    }

    /**
     * OID and OrderNo both hold an order number; their setters are independent, so changing one
     * does not update the other.
     */
    public String getOID() {
        return OID;
    }

    public void setOID(String OID) {
        this.OID = OID;
    }

    public String getDeskID() {
        return DeskID;
    }

    public void setDeskID(String deskID) {
        DeskID = deskID;
    }

    public double getPayableAmount() {
        return PayableAmount;
    }

    public void setPayableAmount(double payableAmount) {
        PayableAmount = payableAmount;
    }

    public double getOnlinePayDiscountAmount() {
        return OnlinePayDiscountAmount;
    }

    public void setOnlinePayDiscountAmount(double onlinePayDiscountAmount) {
        OnlinePayDiscountAmount = onlinePayDiscountAmount;
    }

    /**
     * The codes differ from TakeState: takeaway is 2 here but 1 in TakeState, so a takeaway order
     * has PayType 2 and TakeState 1.
     */
    public int getPayType() {
        return PayType;
    }

    public void setPayType(int payType) {
        PayType = payType;
    }

    public int getTakeState() {
        return TakeState;
    }

    public void setTakeState(int takeState) {
        TakeState = takeState;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public List<DisountModel> getPayList() {
        return PayList;
    }

    public void setPayList(List<DisountModel> payList) {
        PayList = payList;
    }

    public List<DisountModel> getDisountList() {
        return DisountList;
    }

    public void setDisountList(List<DisountModel> disountList) {
        DisountList = disountList;
    }

    public List<RA_OrderChargeMainApi> getOrderChargeList() {
        return OrderChargeList;
    }

    public void setOrderChargeList(List<RA_OrderChargeMainApi> orderChargeList) {
        OrderChargeList = orderChargeList;
    }

    public Member getMemberInfo() {
        return MemberInfo;
    }

    public void setMemberInfo(Member memberInfo) {
        MemberInfo = memberInfo;
    }

    public double getMemberPrice() {
        return MemberPrice;
    }

    public void setMemberPrice(double memberPrice) {
        MemberPrice = memberPrice;
    }

    public List<DisountModel> getPayDisountList() {
        return PayDisountList;
    }

    public void setPayDisountList(List<DisountModel> payDisountList) {
        PayDisountList = payDisountList;
    }

    public double getMkCouponAmount() {
        return MkCouponAmount;
    }

    public void setMkCouponAmount(double mkCouponAmount) {
        MkCouponAmount = mkCouponAmount;
    }

    /**
     * Stored-card, points, rounding-off, coupon and member-discount amounts are five independent
     * doubles; the class does not add them or subtract them from PayableAmount.
     */
    public double getUseStoredCardAmount() {
        return UseStoredCardAmount;
    }

    public void setUseStoredCardAmount(double useStoredCardAmount) {
        UseStoredCardAmount = useStoredCardAmount;
    }

    public double getErasingAmount() {
        return ErasingAmount;
    }

    public void setErasingAmount(double erasingAmount) {
        ErasingAmount = erasingAmount;
    }

    public double getIntegralAmount() {
        return IntegralAmount;
    }

    public void setIntegralAmount(double integralAmount) {
        IntegralAmount = integralAmount;
    }

    public List<RA_OrderInfoDish> getHangDishes() {
        return HangDishes;
    }

    public void setHangDishes(List<RA_OrderInfoDish> hangDishes) {
        HangDishes = hangDishes;
    }

    public String getDeskName() {
        return DeskName;
    }

    public void setDeskName(String deskName) {
        DeskName = deskName;
    }
}
