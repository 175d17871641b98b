/*
 * Flat record of one payment flow: batch and order numbers, state and type codes, original, paid,
 * refund and stored-card amounts, payee and remark. It has only accessors and is the base class of
 * AlipayOrder.
 */
package com.welbelix.shopass.model;

public class AlipayOrderFlowDTO {
	private String AID;				//批次号
	private String OrderNo;					//订单号
	/**
	 * Held as an int code; this class defines none of its values.
	 */
	private int PayState;				//是否已支付
	private String CreateTime;  //下单时间
	private String Desc;   //描述
	private double OrderAmount;//原始订单总额
	/**
	 * PayBusinessType and PayType are int codes with no values defined here.
	 */
	private int PayBusinessType;			//支付业务类型
	private int PayType;		//支付类型
	private double PaidUpAmount;		//实际支付金额  也就是订单的最终应付 
	/**
	 * RefundAmount and HaveRefund are set independently; nothing here stops a nonzero amount when
	 * the flag is false.
	 */
	private double RefundAmount;		//退款金额
	private boolean HaveRefund;			//是否退款
	private String Payee;		//收款人
	private String Remark;				//备注
	private double StoredCardMoney;//实际储值卡付款金额
	
	public double getStoredCardMoney() {
		return StoredCardMoney;
	}
	public void setStoredCardMoney(double storedCardMoney) {
		StoredCardMoney = storedCardMoney;
	}
	public String getAID() {
		return AID;
	}
	public void setAID(String aID) {
		AID = aID;
	}
	public String getOrderNo() {
		return OrderNo;
	}
	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}
	public int getPayState() {
		return PayState;
	}
	public void setPayState(int payState) {
		PayState = payState;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getDesc() {
		return Desc;
	}
	public void setDesc(String desc) {
		Desc = desc;
	}
	public double getOrderAmount() {
		return OrderAmount;
	}
	public void setOrderAmount(double orderAmount) {
		OrderAmount = orderAmount;
	}
	public int getPayBusinessType() {
		return PayBusinessType;
	}
	public void setPayBusinessType(int payBusinessType) {
		PayBusinessType = payBusinessType;
	}
	public int getPayType() {
		return PayType;
	}
	public void setPayType(int payType) {
		PayType = payType;
	}
	/**
	 * getRealAmount and setRealAmount are a second name for PaidUpAmount; both pairs read and
	 * write that one field, so setting either changes both.
	 */
	public double getRealAmount() {
		return PaidUpAmount;
	}
	public void setRealAmount(double realAmount) {
		PaidUpAmount = realAmount;
	}
	public double getPaidUpAmount() {
		return PaidUpAmount;
	}
	public void setPaidUpAmount(double paidUpAmount) {
		PaidUpAmount = paidUpAmount;
	}
	public double getRefundAmount() {
		return RefundAmount;
	}
	public void setRefundAmount(double refundAmount) {
		RefundAmount = refundAmount;
	}
	public boolean isHaveRefund() {
		return HaveRefund;
	}
	public void setHaveRefund(boolean haveRefund) {
		HaveRefund = haveRefund;
	}
	public String getPayee() {
		return Payee;
	}
	public void setPayee(String payee) {
		Payee = payee;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	
	
	
}
