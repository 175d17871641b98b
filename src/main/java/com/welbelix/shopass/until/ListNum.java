package com.welbelix.shopass.until;

public class ListNum {
	/**
	 * Hides the footer when the list is empty or its size isn't a multiple of the page size, e.g.
	 * 25 rows with 10 per page; maxRow 0 throws ArithmeticException.
	 */
	static public boolean isHideFooder(int listSize,int maxRow){
		return listSize==0 ||listSize%maxRow!=0;
	}
}
