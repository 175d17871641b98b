/*
 * Notification hook with a single method, bookOrderUpdata, that takes no arguments.
 */
package com.welbelix.shopass.callback;

public interface BookOrderUpdata {
	public void bookOrderUpdata();
}
