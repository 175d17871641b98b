/*
 * Subclass of PayYeWuItemView that inflates payyewuitem_layout into itself and binds its eight
 * TextViews and two LinearLayouts. The constructor registers the view on its own notifier. The
 * first onFinishInflate inflates the layout and fires that notifier, which calls onViewChanged to
 * look up every child by id. build constructs the view and calls onFinishInflate, so the result
 * can take init immediately.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayYeWuItemView_ extends PayYeWuItemView implements HasViews, OnViewChangedListener {

	/**
	 * Ensures the layout is inflated and bound only once per instance.
	 */
	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public PayYeWuItemView_(Context context) {
		super(context);
		init_();
	}

	/**
	 * The only factory here, since this class has just the single-argument constructor.
	 */
	public static PayYeWuItemView build(Context context) {
		PayYeWuItemView_ instance = new PayYeWuItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// The first call inflates and notifies; the parent callback runs on every call.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.payyewuitem_layout, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Registers this view on its own notifier, then restores the notifier that was current
		// before.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Every field that init uses is assigned here; a missing id would leave that field null.
		tvPayState = (TextView) hasViews.internalFindViewById(R.id.tvPayState);
		tvReceive = (TextView) hasViews.internalFindViewById(R.id.tvReceive);
		layoutRefrue = (LinearLayout) hasViews.internalFindViewById(R.id.layoutRefrue);
		tvMark = (TextView) hasViews.internalFindViewById(R.id.tvMark);
		tvTime = (TextView) hasViews.internalFindViewById(R.id.tvTime);
		tvPayType = (TextView) hasViews.internalFindViewById(R.id.tvPayType);
		tvMoney = (TextView) hasViews.internalFindViewById(R.id.tvMoney);
		tvYeWu = (TextView) hasViews.internalFindViewById(R.id.tvYeWu);
		tvRefused = (TextView) hasViews.internalFindViewById(R.id.tvRefused);
		layoutMark = (LinearLayout) hasViews.internalFindViewById(R.id.layoutMark);
	}

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast of findViewById; the assignment cast checks the type.
        return ((T) findViewById(id));
    }

}
