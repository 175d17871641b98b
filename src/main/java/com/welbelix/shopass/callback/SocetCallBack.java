/*
 * Hooks Suess and Fail, neither of which takes arguments.
 */
package com.welbelix.shopass.callback;

public interface SocetCallBack {
	
	public void Suess();
	
	public void Fail();
}
