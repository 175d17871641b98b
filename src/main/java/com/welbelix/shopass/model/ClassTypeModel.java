/*
 * Describes one dish type with id, name, sort key, custom flag and display flag. isIsCustom and
 * isIsDisplay are the getters for the two flags.
 */
package com.welbelix.shopass.model;

public class ClassTypeModel {
	private String ID;
	private boolean IsCustom;
	/**
	 * Sort is a plain int that callers can order by; no sorting happens in this class.
	 */
	private int Sort;
	private boolean IsDisplay;
	private String DishesTypeName;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public boolean isIsCustom() {
		return IsCustom;
	}
	public void setIsCustom(boolean isCustom) {
		IsCustom = isCustom;
	}
	public int getSort() {
		return Sort;
	}
	public void setSort(int sort) {
		Sort = sort;
	}
	public boolean isIsDisplay() {
		return IsDisplay;
	}
	public void setIsDisplay(boolean isDisplay) {
		IsDisplay = isDisplay;
	}
	public String getDishesTypeName() {
		return DishesTypeName;
	}
	public void setDishesTypeName(String dishesTypeName) {
		DishesTypeName = dishesTypeName;
	}
	
	
}
