/*
 * Add and subtract hooks for an SADishAddition entry, each passed with its position.
 */
package com.welbelix.shopass.callback;

import com.welbelix.shopass.model.SADishAddition;

public interface DiancaiAdditiveCallBack {

	public void addAdditive(SADishAddition model,int Poistion);
	public void minAdditive(SADishAddition model,int Poistion);
}
