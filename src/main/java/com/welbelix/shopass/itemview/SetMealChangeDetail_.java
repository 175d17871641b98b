/*
 * Subclass of SetMealChangeDetail that inflates setmealchangedetail_item into itself once, binds
 * the parent's eight view fields and loads the order_tag string. The constructor registers this
 * object on its private notifier and reads the resource. When onFinishInflate runs, from build or
 * from the framework, it inflates the layout and fires the notifier, which calls onViewChanged to
 * look the views up by id. The parent's init relies on all of this having happened, since it uses
 * the views and order_tag without null checks.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetMealChangeDetail_
	extends SetMealChangeDetail
	implements HasViews, OnViewChangedListener {

	/**
	 * Makes sure setmealchangedetail_item is inflated into this view only once, however often
	 * onFinishInflate runs.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public SetMealChangeDetail_(Context context) {
		super(context);
		init_();
	}

	public static SetMealChangeDetail build(Context context) {
		SetMealChangeDetail_ instance = new SetMealChangeDetail_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.setmealchangedetail_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * The listener is registered while this view's notifier is current, and the previous one is
	 * restored afterwards. order_tag is read here, during construction, so init always finds the
	 * prefix set.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		order_tag = getContext().getResources().getString(R.string.order_tag);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Every one of the eight lookups must find an id of the matching type in
		// setmealchangedetail_item; a missing one leaves the parent field null, and init would
		// fail on it.
		tvChange = (TextView) hasViews.internalFindViewById(R.id.tvChange);
		imgSoldOut = (ImageView) hasViews.internalFindViewById(R.id.imgSoldOut);
		imgPic = (ImageView) hasViews.internalFindViewById(R.id.imgPic);
		tvPractice = (TextView) hasViews.internalFindViewById(R.id.tvPractice);
		tvPrice = (TextView) hasViews.internalFindViewById(R.id.tvPrice);
		tvName = (TextView) hasViews.internalFindViewById(R.id.tvName);
		layoutMinue = (RelativeLayout) hasViews.internalFindViewById(R.id.layoutMinue);
		tvCurrent = (TextView) hasViews.internalFindViewById(R.id.tvCurrent);
	}

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast, so a mismatch between T and the actual view surfaces only at the
        // caller's cast.
        return ((T) findViewById(id));
    }

}
