/*
 * Subclass of the stored-value card row that inflates membersavingcard_itemview into itself and
 * binds each declared view field by id. The constructor registers the instance on its private
 * notifier. Inflation in onFinishInflate then fires the notifier, which calls onViewChanged.
 * build() runs that inflation immediately, so init can be called on the returned view.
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

public final class MemberSavingCardItemView_ extends MemberSavingCardItemView
		implements HasViews, OnViewChangedListener
{

	/**
	 * Ensures repeated onFinishInflate calls inflate the layout only once.
	 */
	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public MemberSavingCardItemView_(Context context) {
		super(context);
		init_();
	}

	/**
	 * A row made in code gets no framework inflation callback, so build() calls onFinishInflate
	 * itself before returning.
	 */
	public static MemberSavingCardItemView build(Context context) {
		MemberSavingCardItemView_ instance = new MemberSavingCardItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// Inflation has to happen before the notification, because the notification makes
		// onViewChanged look up ids in the newly added children.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.membersavingcard_itemview, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Swapping in this instance's notifier just for the registration call ties the listener to
		// this view alone. Restoring the previous notifier keeps any enclosing setup intact.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Assigns every annotated field from the inflated layout; fields whose ids are absent stay
		// null.
		tvShop = ((TextView) hasViews.internalFindViewById(R.id.tvShop));
		tvState = ((TextView) hasViews.internalFindViewById(R.id.tvState));
		tvChangeNum = ((TextView) hasViews.internalFindViewById(R.id.tvChangeNum));
		tvType = ((TextView) hasViews.internalFindViewById(R.id.tvType));
		tvbalance = ((TextView) hasViews.internalFindViewById(R.id.tvbalance));
		tvOpName = ((TextView) hasViews.internalFindViewById(R.id.tvOpName));
		tvDate = ((TextView) hasViews.internalFindViewById(R.id.tvDate));
		layoutOpper = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutOpper));
	}

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
