/*
 * Inflates selloutbottom_layout into itself and binds tvRemaidTime, tvStart and the tvStart click
 * handler. Each constructor registers this view with its own notifier through init_.
 * onFinishInflate inflates the layout once and then notifies, which runs onViewChanged to look up
 * the two text views and route tvStart clicks to tvStart(). The build methods call onFinishInflate
 * themselves, because a view created in code does not receive that callback from a layout
 * inflater.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SellOutBottomView_ extends SellOutBottomView implements
		HasViews, OnViewChangedListener {

	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public SellOutBottomView_(Context context) {
		super(context);
		init_();
	}

	public SellOutBottomView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public SellOutBottomView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_();
	}

	public static SellOutBottomView build(Context context) {
		SellOutBottomView_ instance = new SellOutBottomView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// The flag keeps a second call from adding the layout's children twice.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.selloutbottom_layout, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * Swaps in this instance's notifier only long enough to register with it, then restores the
	 * previous one so other views' registrations are unaffected.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public static SellOutBottomView build(Context context, AttributeSet attrs) {
		SellOutBottomView_ instance = new SellOutBottomView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	public static SellOutBottomView build(Context context, AttributeSet attrs,
			int defStyle) {
		SellOutBottomView_ instance = new SellOutBottomView_(context, attrs,
				defStyle);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		tvRemaidTime = (TextView) hasViews.internalFindViewById(R.id.tvRemaidTime);
		tvStart = (TextView) hasViews.internalFindViewById(R.id.tvStart);

		// If the layout lacks tvStart, the click handler is left unbound instead of throwing.
		if (tvStart != null) {
			tvStart.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SellOutBottomView_.this.tvStart();
				}
			});
		}

	}

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast; returns null when no child has the id.
        return ((T) findViewById(id));
    }

}
