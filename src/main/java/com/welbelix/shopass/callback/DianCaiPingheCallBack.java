/*
 * Listener for add and subtract actions on SetMealExperienceDtos entries, split into a main pair
 * and a child pair. Every method gets the entry and its position.
 */
package com.welbelix.shopass.callback;

import com.welbelix.shopass.model.SetMealExperienceDtos;

public interface DianCaiPingheCallBack {

	public void mainAddCallBack(SetMealExperienceDtos model,int Poistion);
	public void mainMinCallBack(SetMealExperienceDtos model,int Poistion);
	/**
	 * 增加子菜单
	 * @param model
	 * @param Poistion
	 */
	public void chilrenAddCallBack(SetMealExperienceDtos model,int Poistion);
	public void chilrenMinCallBack(SetMealExperienceDtos model,int Poistion);
}
