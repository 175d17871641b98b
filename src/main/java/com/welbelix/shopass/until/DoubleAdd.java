package com.welbelix.shopass.until;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money and quantity arithmetic done in BigDecimal, so 0.1 + 0.2 gives 0.3.
 */
public class DoubleAdd {

	public static double add(double v1, double v2) {
		return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
	}

	public static double sub(double v1, double v2) {
		return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
	}

	/**
	 * Text of a number rounded half up to two decimals, without trailing zeros: 12.0 gives "12",
	 * 12.50 gives "12.5", -3.456 gives "-3.46".
	 */
	public static String getmun(double v) {
		BigDecimal b = BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
		return b.signum() == 0 ? "0" : b.toPlainString();
	}
}
