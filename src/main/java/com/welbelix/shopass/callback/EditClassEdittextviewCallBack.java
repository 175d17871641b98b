/*
 * delectOrder takes a position, and editFinishCallBack takes no arguments.
 */
package com.welbelix.shopass.callback;

public interface EditClassEdittextviewCallBack {
	
	public void delectOrder(int Poistion);

	public void editFinishCallBack();
}
