/*
 * Holds a dish's ID, type ID, name and set-meal flag as plain fields with no constructor logic.
 */
package com.welbelix.shopass.model;

public class DishItems {

	private String DishID;
         private String DishTypeID;
	private String Name;
	private boolean IsSetMeal;


	public void setDishID(String DishID) {
		this.DishID = DishID;
	}

	public void setName(String Name) {
		this.Name = Name;
	}


	public void setIsSetMeal(boolean IsSetMeal) {
		this.IsSetMeal = IsSetMeal;
	}

	public String getDishID() {
		return DishID;
	}

	public String getName() {
		return Name;
	}

	/**
	 * getIsSetMeal and isSetMeal read the same field, and setIsSetMeal and setSetMeal write it, so
	 * a write through either setter is seen by both getters.
	 */
	public boolean getIsSetMeal() {
		return IsSetMeal;
	}

	public boolean isSetMeal() {
		return IsSetMeal;
	}

	public void setSetMeal(boolean setMeal) {
		IsSetMeal = setMeal;
	}

	public String getDishTypeID() {
		return DishTypeID;
	}

	public void setDishTypeID(String dishTypeID) {
		DishTypeID = dishTypeID;
	}
}
