package com.welbelix.shopass.modelactivity;

import android.app.Activity;

import com.welbelix.shopass.until.ShowProgress;

/**
 * Base of the page frames: the loading overlay the frames draw is shown and hidden through the
 * progress broadcast.
 */
public abstract class AbstractAsyncActivity extends Activity implements AsyncActivity {

	@Override
	public void showLoadingProgressDialog() {
		ShowProgress.showLoadingProgressDialog(this);
	}

	@Override
	public void dismissProgressDialog() {
		ShowProgress.dismissProgressDialog(this);
	}
}
