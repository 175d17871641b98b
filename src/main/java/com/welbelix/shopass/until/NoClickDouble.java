/*
 * Returns true when a click should go ahead, meaning more than 500 ms have passed since the last
 * accepted click; only accepted clicks update the shared timestamp.
 */
package com.welbelix.shopass.until;

public class NoClickDouble {
	private static long lastClickTime;
	public static boolean isFastDoubleClick() {
	    long time = System.currentTimeMillis();   
	    long timeD = time - lastClickTime;   
	    if (timeD <= 500) {   
	        return false;   
	    }   
	    lastClickTime = time;   
	    return true;   
	}
}
