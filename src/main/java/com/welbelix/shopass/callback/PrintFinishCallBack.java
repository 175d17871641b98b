/*
 * Hooks printSuess and printFail, neither of which takes arguments.
 */
package com.welbelix.shopass.callback;

public interface  PrintFinishCallBack{ 

	public void printSuess();
	public void printFail();
}
