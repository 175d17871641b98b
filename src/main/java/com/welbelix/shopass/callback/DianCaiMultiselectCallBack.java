/*
 * Add and mini hooks, each addressed by an outer position and an inner position.
 */
package com.welbelix.shopass.callback;

public interface DianCaiMultiselectCallBack {

	public void Add(int positionOut,int position);
	
	public void mini(int positionOut,int position);
}
