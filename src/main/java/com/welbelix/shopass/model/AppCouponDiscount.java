/*
 * A named discount group with a total and its APPDisCountDetail lines. AlipayOrder uses it for
 * both activity and coupon discounts.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class AppCouponDiscount{
	private String Name;
	/**
	 * Stored separately from the lines, so nothing here keeps it equal to the sum of their
	 * DiscountAmount values.
	 */
	private double DiscountAmount;
	private List<APPDisCountDetail> CouponDiscountList;
	
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public double getDiscountAmount() {
		return DiscountAmount;
	}
	public void setDiscountAmount(double discountAmount) {
		DiscountAmount = discountAmount;
	}
	public List<APPDisCountDetail> getCouponDiscountList() {
		return CouponDiscountList;
	}
	public void setCouponDiscountList(List<APPDisCountDetail> couponDiscountList) {
		CouponDiscountList = couponDiscountList;
	}
	
	
	
}
