package com.welbelix.shopass.until;

import java.util.Calendar;
import java.util.Date;

public class DataUntil {

	/**
	 * Latest day a calendar may offer: the midnight that starts tomorrow, moved by days. -1 gives
	 * the start of today.
	 */
	public static Date GetMaxDate(int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.add(Calendar.DAY_OF_MONTH, 1 + days);
		return calendar.getTime();
	}
}
