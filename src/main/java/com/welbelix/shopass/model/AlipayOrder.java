/*
 * Extends the payment-flow record with the data an order payment screen reads: dish lines,
 * activity and coupon discounts, charges, member, pay link and several amounts. Every member is a
 * plain field with a getter and setter. None of the amounts is computed from another here, so
 * callers must keep them consistent.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class AlipayOrder extends AlipayOrderFlowDTO{
	private String MikeOrderNo;
	/**
	 * The getter and setter pass the list reference straight through, so a caller that edits the
	 * returned list changes this order.
	 */
	private List<RA_OrderInfoDish> Details;
	private AppCouponDiscount ActivityDiscount;
	private AppCouponDiscount CouponDiscount;
	private List<RA_OrderChargeMainApi> OrderChargeList; 
	private Member MemberInfo;
	private String OID;
	private String PayUrl;
	private String PayTime;
	/**
	 * PayAmount, DiscountAmount, NoDiscountAmount and MarkeAmount are independent doubles; no
	 * total is checked against the others.
	 */
	private double PayAmount;
	private double DiscountAmount;
	private double NoDiscountAmount;
	private double MarkeAmount;
	private double LastMoney;//上次剩余
	private boolean IsDiscount;//是否有优惠信息
	private int DishCount;//菜品数量
	private double ErasingAmount;//抹零数
	private String PayBusinessTypeValue;//支付所属
	
	/**
	 * Stored and returned as the same list reference, like Details.
	 */
	private List<DisountModel> PayDisountList;
	
	
	
	
	public double getLastMoney() {
		return LastMoney;
	}
	public void setLastMoney(double lastMoney) {
		LastMoney = lastMoney;
	}
	public String getOID() {
		return OID;
	}
	public void setOID(String oID) {
		OID = oID;
	}
	public String getPayUrl() {
		return PayUrl;
	}
	public void setPayUrl(String payUrl) {
		PayUrl = payUrl;
	}
	public String getPayTime() {
		return PayTime;
	}
	public void setPayTime(String payTime) {
		PayTime = payTime;
	}
	public double getPayAmount() {
		return PayAmount;
	}
	public double getMarkeAmount() {
		return MarkeAmount;
	}
	public void setMarkeAmount(double markeAmount) {
		MarkeAmount = markeAmount;
	}
	public void setPayAmount(double payAmount) {
		PayAmount = payAmount;
	}
	public double getDiscountAmount() {
		return DiscountAmount;
	}
	public void setDiscountAmount(double discountAmount) {
		DiscountAmount = discountAmount;
	}
	public double getNoDiscountAmount() {
		return NoDiscountAmount;
	}
	public void setNoDiscountAmount(double noDiscountAmount) {
		NoDiscountAmount = noDiscountAmount;
	}
	/**
	 * isDiscount reads IsDiscount, and setIsDiscount and setDiscount both write it, so the two
	 * setters do the same thing.
	 */
	public boolean isDiscount() {
		return IsDiscount;
	}
	public void setIsDiscount(boolean isDiscount) {
		IsDiscount = isDiscount;
	}
	public List<RA_OrderInfoDish> getDetails() {
		return Details;
	}
	public void setDetails(List<RA_OrderInfoDish> details) {
		Details = details;
	}
	public int getDishCount() {
		return DishCount;
	}
	public void setDishCount(int dishCount) {
		DishCount = dishCount;
	}
	public AppCouponDiscount getActivityDiscount() {
		return ActivityDiscount;
	}
	public void setActivityDiscount(AppCouponDiscount activityDiscount) {
		ActivityDiscount = activityDiscount;
	}
	public AppCouponDiscount getCouponDiscount() {
		return CouponDiscount;
	}
	public void setCouponDiscount(AppCouponDiscount couponDiscount) {
		CouponDiscount = couponDiscount;
	}
	public String getMikeOrderNo() {
		return MikeOrderNo;
	}
	public void setMikeOrderNo(String mikeOrderNo) {
		MikeOrderNo = mikeOrderNo;
	}
	public List<RA_OrderChargeMainApi> getOrderChargeList() {
		return OrderChargeList;
	}
	public void setOrderChargeList(List<RA_OrderChargeMainApi> orderChargeList) {
		OrderChargeList = orderChargeList;
	}
	public void setDiscount(boolean discount) {
		IsDiscount = discount;
	}
	public Member getMemberInfo() {
		return MemberInfo;
	}
	public void setMemberInfo(Member memberInfo) {
		MemberInfo = memberInfo;
	}
	public List<DisountModel> getPayDisountList() {
		return PayDisountList;
	}
	public void setPayDisountList(List<DisountModel> payDisountList) {
		PayDisountList = payDisountList;
	}
	public double getErasingAmount() {
		return ErasingAmount;
	}
	public void setErasingAmount(double erasingAmount) {
		ErasingAmount = erasingAmount;
	}
	public String getPayBusinessTypeValue() {
		return PayBusinessTypeValue;
	}
	public void setPayBusinessTypeValue(String payBusinessTypeValue) {
		PayBusinessTypeValue = payBusinessTypeValue;
	}
	
	
}
