/*
 * Two hooks, Edit and Delect, that take no arguments.
 */
package com.welbelix.shopass.callback;

public interface DelectAndEditCallBack {

	public void Edit();
	
	public void Delect();
}
