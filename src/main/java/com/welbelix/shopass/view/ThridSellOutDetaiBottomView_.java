/*
 * Subclass that inflates the bottom view's layout and binds its layout and tvRmb fields. Each
 * constructor registers the instance as a listener on its own OnViewChangedNotifier. The static
 * build methods then call onFinishInflate, which inflates the layout once and notifies.
 * onViewChanged then looks up the two views by id.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.view.View;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ThridSellOutDetaiBottomView_ extends ThridSellOutDetaiBottomView implements HasViews, OnViewChangedListener {

	/**
	 * Guards against inflating the layout a second time if onFinishInflate runs again on the same
	 * instance.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public ThridSellOutDetaiBottomView_(Context context) {
		super(context);
		init_();
	}

	public ThridSellOutDetaiBottomView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public ThridSellOutDetaiBottomView_(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init_();
	}

	public static ThridSellOutDetaiBottomView build(Context context, AttributeSet attrs) {
		ThridSellOutDetaiBottomView_ instance = new ThridSellOutDetaiBottomView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.thridselloutdetialbottom_layout, this);
			// Must follow the inflate call, because onViewChanged finds the views by id among the
			// children just inflated.
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Swaps this instance's notifier in as the current one just long enough to register the
		// listener, then restores the previous notifier so other registrations are not redirected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public static ThridSellOutDetaiBottomView build(Context context, AttributeSet attrs, int defStyleAttr) {
		ThridSellOutDetaiBottomView_ instance = new ThridSellOutDetaiBottomView_(context, attrs, defStyleAttr);
		instance.onFinishInflate();
		return instance;
	}

	public static ThridSellOutDetaiBottomView build(Context context) {
		ThridSellOutDetaiBottomView_ instance = new ThridSellOutDetaiBottomView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		layout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout));
		tvRmb = ((TextView) hasViews.internalFindViewById(R.id.tvRmb));
	}

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view with that id, or a
        // ClassCastException surfaces at the assignment.
        return ((T) findViewById(id));
    }

}
