/*
 * Two hooks, zero and max, that take no arguments.
 */
package com.welbelix.shopass.callback;

public interface EditInputZeroOrMax {

	public void zero();
	
	public void max();
}
