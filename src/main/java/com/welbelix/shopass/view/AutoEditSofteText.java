package com.welbelix.shopass.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Field that opens the soft keyboard by itself whenever it has focus, also when it was focused
 * before its window was shown.
 */
public class AutoEditSofteText extends EditText {

	public AutoEditSofteText(Context context) {
		super(context);
	}

	public AutoEditSofteText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoEditSofteText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		if (focused) {
			showSoft();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (hasWindowFocus && hasFocus()) {
			showSoft();
		}
	}

	private void showSoft() {
		// Posted so the request comes after the window is attached to the input method.
		post(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(AutoEditSofteText.this, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}
}
