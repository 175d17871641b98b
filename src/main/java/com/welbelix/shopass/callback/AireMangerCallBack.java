/*
 * Single-method listener notified with an integer position through aireCall.
 */
package com.welbelix.shopass.callback;

public interface AireMangerCallBack {

	public void aireCall(int pos);
}
