/*
 * Subclass of PayOrderListTopView that inflates payorderlisttop_layout into itself and binds
 * tvPrice, tvState and tvTime. Each constructor registers the view on its own
 * OnViewChangedNotifier. The first onFinishInflate inflates the layout and notifies that notifier,
 * which calls onViewChanged to fill the three fields. The build factories call onFinishInflate
 * themselves, so a view made in code is ready for init as soon as build returns.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayOrderListTopView_ extends PayOrderListTopView implements HasViews, OnViewChangedListener {

	/**
	 * Keeps the layout from being inflated twice when onFinishInflate runs both from build and
	 * from XML inflation.
	 */
	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public PayOrderListTopView_(Context context) {
		super(context);
		init_();
	}

	public PayOrderListTopView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public PayOrderListTopView_(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init_();
	}

	public static PayOrderListTopView build(Context context) {
		PayOrderListTopView_ instance = new PayOrderListTopView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// Only the first call inflates and binds; later calls go straight to the parent callback.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.payorderlisttop_layout, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Swaps in this view's notifier so the listener registers on it, then restores the
		// previous notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public static PayOrderListTopView build(Context context, AttributeSet attrs) {
		PayOrderListTopView_ instance = new PayOrderListTopView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	public static PayOrderListTopView build(Context context, AttributeSet attrs, int defStyleAttr) {
		PayOrderListTopView_ instance = new PayOrderListTopView_(context, attrs, defStyleAttr);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The fields are looked up by id in the newly inflated layout; init would fail on null
		// views without this step.
		tvPrice = (TextView) hasViews.internalFindViewById(R.id.tvPrice);
		tvState = (TextView) hasViews.internalFindViewById(R.id.tvState);
		tvTime = (TextView) hasViews.internalFindViewById(R.id.tvTime);
	}

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast, so the caller's assignment cast decides the view type.
        return ((T) findViewById(id));
    }

}
