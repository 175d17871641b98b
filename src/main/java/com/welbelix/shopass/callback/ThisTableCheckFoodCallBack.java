/*
 * Add, subtract and weight hooks, each receiving the TableMsg it applies to.
 */
package com.welbelix.shopass.callback;

import com.welbelix.shopass.model.TableMsg;

public interface ThisTableCheckFoodCallBack {

	public void thisCheckAdd(TableMsg model);
	
	public void thisCheckMin(TableMsg model);
	
	public void thisCheakWeight(TableMsg model);
	
}
