/*
 * A wheel picker for a whole number that returns it to its caller as the "num" extra. The range
 * runs from min to max, with a max of 0 replaced by 9. The wheel wraps around, and a tapped item
 * scrolls into place. Any touch event that reaches the activity itself closes it without setting a
 * result.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import com.welbelix.shopass.R;
import com.welbelix.shopass.wheelview.NumericWheelAdapter;
import com.welbelix.shopass.wheelview.OnWheelChangedListener;
import com.welbelix.shopass.wheelview.OnWheelClickedListener;
import com.welbelix.shopass.wheelview.OnWheelScrollListener;
import com.welbelix.shopass.wheelview.WheelView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.rollchoose_layout)
public class RollChooseActivity extends Activity implements

OnWheelChangedListener, OnWheelClickedListener, OnWheelScrollListener {
	@ViewById
	WheelView wheelview;
	@Extra
	int max;
	@Extra
	int min;

	@AfterViews
	void init() {
		if (max == 0) {
			max = 9;
		}
		wheelview.setViewAdapter(new NumericWheelAdapter(this, min, max));
		wheelview.setCyclic(true);
		wheelview.addChangingListener(this);
		wheelview.addClickingListener(this);
		wheelview.addScrollingListener(this);
	}

	@Click
	void tvOk() {
		Intent intent = new Intent();
		// The wheel index counts from min, so with min 1 and index 3 the result is 4.
		intent.putExtra("num", wheelview.getCurrentItem() + min);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

	}

	@Override
	public void onItemClicked(WheelView wheel, int itemIndex) {
		wheel.setCurrentItem(itemIndex, true);
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {

	}

	@Override
	public void onScrollingStarted(WheelView wheel) {

	}

	/**
	 * Finishing here leaves the default cancelled result, so the caller gets no number.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
