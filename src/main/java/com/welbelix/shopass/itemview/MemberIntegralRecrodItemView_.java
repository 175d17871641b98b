/*
 * Subclass of the points-history row that inflates memberinterrecord_item into itself and binds
 * the declared view fields from it. The constructor registers the instance as a listener on its
 * own notifier. build() then triggers inflation, and the notifier calls back onViewChanged to look
 * up each field by id. Callers should create rows through build() and call init afterwards,
 * because the fields stay null until inflation has run.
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

public final class MemberIntegralRecrodItemView_ extends MemberIntegralRecrodItemView
		implements HasViews, OnViewChangedListener
{

	/**
	 * Guards onFinishInflate so the layout is inflated only once, even if both build() and the
	 * framework call it.
	 */
	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public MemberIntegralRecrodItemView_(Context context) {
		super(context);
		init_();
	}

	/**
	 * Calls onFinishInflate right away, because a view built in code is not inflated by the
	 * framework; the returned row is ready for init.
	 */
	public static MemberIntegralRecrodItemView build(Context context) {
		MemberIntegralRecrodItemView_ instance = new MemberIntegralRecrodItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// The first call inflates and then notifies, which binds the fields. Later calls skip
		// straight to the parent hook, so no duplicate children are added.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.memberinterrecord_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Temporarily makes this instance's notifier the current one so the static register call
		// attaches the listener to it, then restores the previous notifier so other views being
		// set up are not affected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each lookup searches this view's own inflated children; an id missing from the layout
		// leaves that field null.
		tvShop = ((TextView) hasViews.internalFindViewById(R.id.tvShop));
		tvChangeNum = ((TextView) hasViews.internalFindViewById(R.id.tvChangeNum));
		layoutOpper = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutOpper));
		tvDate = ((TextView) hasViews.internalFindViewById(R.id.tvDate));
		tvType = ((TextView) hasViews.internalFindViewById(R.id.tvType));
		tvState = ((TextView) hasViews.internalFindViewById(R.id.tvState));
		tvOpName = ((TextView) hasViews.internalFindViewById(R.id.tvOpName));
		tvbalance = ((TextView) hasViews.internalFindViewById(R.id.tvbalance));
	}

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
