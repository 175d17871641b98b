/*
 * Flat record of one stored-money change: creation time, current and changed amounts, stall id and
 * name, and display names for the operation, operator, pay type, restaurant, way and type. Every
 * field is independent, with a plain getter and setter.
 */
package com.welbelix.shopass.model;

public class CrmApiStoredRecord {
	private String CreateTime;
	/**
	 * CurrentMoney and ChangedMoney are stored as given; nothing here checks that one follows from
	 * the other or from an earlier record.
	 */
	private double CurrentMoney;
	private double ChangedMoney;
	/**
	 * The stall name and id are set separately, and nothing links them.
	 */
	private String StoredStallsName;
	private String StoredStallsId;
	private String OperateTypeName;
	private String Operator;
	private String PayTypeName;
	/**
	 * SendMoney is a third independent amount, not derived from the other two.
	 */
	private double SendMoney;
	private String RestName;
	private String WayName;
	private String TypeName;
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public double getCurrentMoney() {
		return CurrentMoney;
	}
	public void setCurrentMoney(double currentMoney) {
		CurrentMoney = currentMoney;
	}
	public double getChangedMoney() {
		return ChangedMoney;
	}
	public void setChangedMoney(double changedMoney) {
		ChangedMoney = changedMoney;
	}
	public String getStoredStallsName() {
		return StoredStallsName;
	}
	public void setStoredStallsName(String storedStallsName) {
		StoredStallsName = storedStallsName;
	}
	public String getStoredStallsId() {
		return StoredStallsId;
	}
	public void setStoredStallsId(String storedStallsId) {
		StoredStallsId = storedStallsId;
	}
	public String getOperateTypeName() {
		return OperateTypeName;
	}
	public void setOperateTypeName(String operateTypeName) {
		OperateTypeName = operateTypeName;
	}
	public String getOperator() {
		return Operator;
	}
	public void setOperator(String operator) {
		Operator = operator;
	}
	public String getPayTypeName() {
		return PayTypeName;
	}
	public void setPayTypeName(String payTypeName) {
		PayTypeName = payTypeName;
	}
	public double getSendMoney() {
		return SendMoney;
	}
	public void setSendMoney(double sendMoney) {
		SendMoney = sendMoney;
	}
	public String getRestName() {
		return RestName;
	}
	public void setRestName(String restName) {
		RestName = restName;
	}
	public String getWayName() {
		return WayName;
	}
	public void setWayName(String wayName) {
		WayName = wayName;
	}
	public String getTypeName() {
		return TypeName;
	}
	public void setTypeName(String typeName) {
		TypeName = typeName;
	}
	
	
}
