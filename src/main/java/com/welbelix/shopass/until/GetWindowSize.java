package com.welbelix.shopass.until;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Size of the screen the context shows on, read once when built.
 */
public class GetWindowSize {
	private DisplayMetrics metric = new DisplayMetrics();

	public GetWindowSize(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metric);
	}

	public int getWindowWidth() {
		return metric.widthPixels;
	}
}
