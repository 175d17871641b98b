/*
 * Summary row of one pre-order: id, order number, phone, dish count, amount, times and status,
 * with plain accessors only.
 */
package com.welbelix.shopass.model;

public class AppPreOrderTitleDTO {
	private String ID;
	/**
	 * CreatTime and OrderTime are separate strings with no format enforced; nothing links one to
	 * the other.
	 */
	private String CreatTime;
	private String OrderNo;
	private String PhoneNum;
	private int DishNum;
	private double OrderAmount;
	/**
	 * Status holds a numeric code and OrderStatus a string; each is set on its own and nothing
	 * keeps the two in step.
	 */
	private int Status;//订单状态
	private String OrderStatus;//订单状态
	private String OrderTime;//下单时间
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getCreatTime() {
		return CreatTime;
	}
	public void setCreatTime(String creatTime) {
		CreatTime = creatTime;
	}
	public String getOrderNo() {
		return OrderNo;
	}
	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}
	public String getPhoneNum() {
		return PhoneNum;
	}
	public void setPhoneNum(String phoneNum) {
		PhoneNum = phoneNum;
	}
	public int getDishNum() {
		return DishNum;
	}
	public void setDishNum(int dishNum) {
		DishNum = dishNum;
	}
	public double getOrderAmount() {
		return OrderAmount;
	}
	public void setOrderAmount(double orderAmount) {
		OrderAmount = orderAmount;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getOrderStatus() {
		return OrderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		OrderStatus = orderStatus;
	}
	public String getOrderTime() {
		return OrderTime;
	}
	public void setOrderTime(String orderTime) {
		OrderTime = orderTime;
	}
	
	
}
