/*
 * Holds one table's display name, DeskID, open flag, order id, head count and a chosen flag, each
 * reached only through plain getters and setters.
 */
package com.welbelix.shopass.modeldiancai;

public class SATableDto {
	private String Name;
	private String DeskID;
	private boolean IsOpen;
	private String OrderId;
	private boolean isChoosed;
	private int PeopleNum;
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getDeskID() {
		return DeskID;
	}
	public void setDeskID(String deskID) {
		DeskID = deskID;
	}
	/**
	 * The getter keeps the field's name, so it is isIsOpen rather than isOpen.
	 */
	public boolean isIsOpen() {
		return IsOpen;
	}
	public void setIsOpen(boolean isOpen) {
		IsOpen = isOpen;
	}
	public String getOrderId() {
		return OrderId;
	}
	public void setOrderId(String orderId) {
		OrderId = orderId;
	}
	public boolean isChoosed() {
		return isChoosed;
	}
	public void setChoosed(boolean isChoosed) {
		this.isChoosed = isChoosed;
	}

	public int getPeopleNum() {
		return PeopleNum;
	}

	public void setPeopleNum(int peopleNum) {
		PeopleNum = peopleNum;
	}
}
