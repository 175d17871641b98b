/*
 * Single-method listener that receives an integer position through alreadOrderDelectCallBack.
 */
package com.welbelix.shopass.callback;

public interface AlreadOrderDelectCallBack {


	public void alreadOrderDelectCallBack(int pos);
}
