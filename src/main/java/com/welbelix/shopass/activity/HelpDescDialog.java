/*
 * Shows one image resource passed in by the caller as the imageid extra and closes itself when
 * that image is tapped.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.widget.ImageView;

import com.welbelix.shopass.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Dialog showing the help picture imageid; a tap closes it.
 */
@EActivity(R.layout.helpdesc_layout)
public class HelpDescDialog extends Activity {

	@ViewById
	ImageView imgHelp;
	@Extra
	int imageid;

	@AfterViews
	void init() {
		// The extra is injected before AfterViews runs, so imageid already holds the caller's
		// drawable id here.
		imgHelp.setImageResource(imageid);
	}

	@Click
	void imgHelp() {
		finish();
	}
}
