/*
 * Single hook, delecet, given the integer position of the affected entry.
 */
package com.welbelix.shopass.callback;

public interface LoginDelectAccoountCallBack {
	public void delecet(int Poistion);
}
