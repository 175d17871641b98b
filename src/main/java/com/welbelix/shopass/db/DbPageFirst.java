package com.welbelix.shopass.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which guide overlays (引导页) have been shown, one boolean per page key in the
 * private "page_first" preferences.
 */
public class DbPageFirst {

	private static final String PREFERENCES_NAME = "page_first";
	private Context context;

	public DbPageFirst(Context context) {
		this.context = context;
	}

	/**
	 * 记录引导页已显示
	 */
	public void setPagePrompt(String key) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = pref.edit();
		sharedata.putBoolean(key, true);
		sharedata.commit();
	}
}
