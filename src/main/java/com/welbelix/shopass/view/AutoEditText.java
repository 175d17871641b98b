package com.welbelix.shopass.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Field filled from an on-screen keypad: it takes focus and shows its cursor, but never opens the
 * soft keyboard.
 */
public class AutoEditText extends EditText {

	public AutoEditText(Context context) {
		super(context);
		init();
	}

	public AutoEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AutoEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		if (Build.VERSION.SDK_INT >= 21) {
			setShowSoftInputOnFocus(false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = super.onTouchEvent(event);
		// Before API 21 a tap opens the keyboard, so it is closed again.
		if (Build.VERSION.SDK_INT < 21) {
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
		return result;
	}
}
