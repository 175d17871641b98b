/*
 * Hooks onLeft and onRight, each passed a String value.
 */
package com.welbelix.shopass.callback;

public interface SelloutChooseCallBack {

	  public void onLeft(String s);
	  public void onRight(String s);
}
