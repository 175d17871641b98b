package com.welbelix.shopass.until;

/**
 * Text prepared for a TextView: full-width signs wrap badly in a TextView, so they become their
 * half-width forms.
 */
public class TextViewUtils {

	/**
	 * Full-width ASCII forms (！ to ～) and the ideographic space become half-width, and 【】 become
	 * []. Chinese characters are kept.
	 */
	public static String stringFilter(String str) {
		char[] c = str.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] >= '\uFF01' && c[i] <= '\uFF5E') {
				c[i] = (char) (c[i] - 0xFEE0);
			} else if (c[i] == '【') {
				c[i] = '[';
			} else if (c[i] == '】') {
				c[i] = ']';
			}
		}
		return new String(c);
	}
}
