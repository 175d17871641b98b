package com.welbelix.shopass.until;

import android.content.Context;
import android.content.Intent;

/**
 * Shows or hides the loading overlay of the page frames (ModelActivity, ModelFrameActivity,
 * ScanModelActivity) through their "com.welbelix.broadcast.progress" broadcast. Safe from any
 * thread.
 */
public class ShowProgress {

	public static void showLoadingProgressDialog(Context context) {
		send(context, true);
	}

	public static void dismissProgressDialog(Context context) {
		send(context, false);
	}

	private static void send(Context context, boolean state) {
		if (context == null) {
			return;
		}
		Intent intent = new Intent("com.welbelix.broadcast.progress");
		intent.putExtra("state", state);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
