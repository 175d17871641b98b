/*
 * Converts a string to toneless lower-case pinyin character by character through pinyin4j,
 * building the output format anew on each call.
 */
package com.welbelix.shopass.until;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PingYinUtil {

	/**
	 * Each Chinese character becomes its first pinyin reading, lower case without tones (ü as v);
	 * other characters are kept. "鱼香rou丝" gives "yuxiangrousi".
	 */
	public static String getPingYin(String inputString) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		StringBuilder output = new StringBuilder();
		try {
			// A null inputString throws NullPointerException here.
			for (char c : inputString.toCharArray()) {
				String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
				// pinyin4j returns several readings for a character with more than one
				// pronunciation, and only the first is kept. A null result marks a non-Chinese
				// character, which is copied as it is.
				if (pinyin != null && pinyin.length > 0) {
					output.append(pinyin[0]);
				} else {
					output.append(c);
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			// Wrapped in an unchecked exception, so callers need no try block.
			throw new IllegalStateException(e);
		}
		return output.toString();
	}
}
