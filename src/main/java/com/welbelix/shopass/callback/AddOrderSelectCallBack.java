/*
 * Lets a listener react when an EXDish entry is selected or unselected, given two position
 * indices.
 */
package com.welbelix.shopass.callback;

import com.welbelix.shopass.model.EXDish;

public interface AddOrderSelectCallBack {

	/**
	 * 第几列，第几行
	 */
	public void Selecet(int order_p,int pos,EXDish model);
	
	/**
	 * 第几列，第几行
	 */
	public void UnSelecet(int order_p,int pos,EXDish model);
}
