/*
 * Records one payment against a dine-in order: its type code, display name, number, amounts,
 * points used, refund and timestamps. Each field is stored and returned unchanged, and defaults to
 * null, or 0 for PayType. The amount fields are not tied together here, so RefundMoney is not
 * checked against TotalMoney. Date values are mutable objects held by reference.
 */
package com.welbelix.shopass.httpsmodel;

import java.math.BigDecimal;
import java.util.Date;

/**
 * DESC：就餐支付
 */

public class OrderPayment {
    private String Id;
    private int PayType;
    private String Name; //支付方式名称
    private String PayNumber;
    /**
     * Kept apart from PayMoney. The two can differ, and neither is computed from the other in this
     * class.
     */
    private BigDecimal TotalMoney; //实际支付金额
    private BigDecimal PayMoney; //支付金额（消费金额）
    /**
     * BigDecimal rather than int, so fractional point counts can be stored.
     */
    private BigDecimal IntegralNumber; //使用积分数量
    private BigDecimal RefundMoney;
    private String ExtendedInfo;
    private Date CreateTime;
    private Date PayTime;
    /**
     * Null until set. Nothing in this class orders CreateTime, PayTime and ClosedTime against one
     * another.
     */
    private Date ClosedTime;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getPayType() {
        return PayType;
    }

    public void setPayType(int payType) {
        PayType = payType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPayNumber() {
        return PayNumber;
    }

    public void setPayNumber(String payNumber) {
        PayNumber = payNumber;
    }

    public BigDecimal getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        TotalMoney = totalMoney;
    }

    public BigDecimal getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(BigDecimal payMoney) {
        PayMoney = payMoney;
    }

    public BigDecimal getIntegralNumber() {
        return IntegralNumber;
    }

    public void setIntegralNumber(BigDecimal integralNumber) {
        IntegralNumber = integralNumber;
    }

    public BigDecimal getRefundMoney() {
        return RefundMoney;
    }

    public void setRefundMoney(BigDecimal refundMoney) {
        RefundMoney = refundMoney;
    }

    public String getExtendedInfo() {
        return ExtendedInfo;
    }

    public void setExtendedInfo(String extendedInfo) {
        ExtendedInfo = extendedInfo;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    public Date getPayTime() {
        return PayTime;
    }

    public void setPayTime(Date payTime) {
        PayTime = payTime;
    }

    public Date getClosedTime() {
        return ClosedTime;
    }

    public void setClosedTime(Date closedTime) {
        ClosedTime = closedTime;
    }
}
