/*
 * Add and min hooks for the entry at a given integer position.
 */
package com.welbelix.shopass.callback;

public interface DianCaiOrderCallBack {

	public void min(int Poistion);
	public void add(int Poistion);
}
