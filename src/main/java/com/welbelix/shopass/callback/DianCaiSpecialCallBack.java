/*
 * Single mini hook taking an integer named dicountid and a position.
 */
package com.welbelix.shopass.callback;

public interface DianCaiSpecialCallBack {

	public void mini(int dicountid,int pos);
}
