/*
 * One discount line: id, name and amount, plus a mutable isChoose selection flag.
 * AppCouponDiscount holds lists of it.
 */
package com.welbelix.shopass.model;

public class APPDisCountDetail {
	private String DetailID;
	private String Name;
	/**
	 * Held as a double, so sums of several lines can carry binary rounding error.
	 */
	private double DiscountAmount;
	private boolean isChoose;
	public String getDetailID() {
		return DetailID;
	}
	public void setDetailID(String detailID) {
		DetailID = detailID;
	}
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
	public boolean isChoose() {
		return isChoose;
	}
	public void setIsChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
	
	
}
