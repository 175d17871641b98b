/*
 * Three hooks, editSetting, delectSetting and chooseDish, each receiving a NotDiscountDishDto.
 */
package com.welbelix.shopass.callback;

import com.welbelix.shopass.model.NotDiscountDishDto;

public interface DishDiscountSetintCallBack {
	public void editSetting(NotDiscountDishDto model);
	public void delectSetting(NotDiscountDishDto model);
	public void chooseDish(NotDiscountDishDto model);
}
