package com.welbelix.shopass.until;

public class StringUtils {
	/**
	 * True for null, "" and text made only of blanks, tabs and line breaks.
	 */
	public static boolean isEmpty(String input) {
		return input == null || input.trim().length() == 0;
	}
}
