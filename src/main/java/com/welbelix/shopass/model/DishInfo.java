/*
 * Pairs a menu code with the menu's list of FoodMenuDish entries, stored and returned as given
 * with no copying.
 */
package com.welbelix.shopass.model;

import java.util.List;

/**
 * 本地保存菜单详情cache,和网络返回的数据封装类
 */
public class DishInfo {
	private String ProductionCode ;// 餐厅菜单code
	/**
	 * Null until setDishTypeList is called, since there is no constructor that fills it.
	 */
	private List<FoodMenuDish> DishTypeList ;// 餐厅菜单，已经区分当前菜单是套餐还是普通菜
	
	public List<FoodMenuDish> getDishTypeList() {
		return DishTypeList;
	}

	public void setDishTypeList(List<FoodMenuDish> dishTypeList) {
		DishTypeList = dishTypeList;
	}

	

	public String getProductionCode() {
		return ProductionCode;
	}

	public void setProductionCode(String productionCode) {
		ProductionCode = productionCode;
	}
	
	
}
