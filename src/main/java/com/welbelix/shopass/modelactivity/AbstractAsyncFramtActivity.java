/*
 * Gives its subclasses the two AsyncActivity loading calls by passing the activity itself to
 * ShowProgress, so a screen can show and hide the overlay without writing any code of its own.
 */
package com.welbelix.shopass.modelactivity;

import android.support.v4.app.FragmentActivity;

import com.welbelix.shopass.until.ShowProgress;

/**
 * FragmentActivity counterpart of AbstractAsyncActivity, the base of ModelFrameActivity.
 */
public abstract class AbstractAsyncFramtActivity extends FragmentActivity implements AsyncActivity {

	@Override
	public void showLoadingProgressDialog() {
		ShowProgress.showLoadingProgressDialog(this);
	}

	@Override
	public void dismissProgressDialog() {
		ShowProgress.dismissProgressDialog(this);
	}
}
