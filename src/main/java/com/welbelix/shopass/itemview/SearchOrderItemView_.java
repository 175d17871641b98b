/*
 * Subclass of SearchOrderItemView that inflates searchorderitemview_layout into itself and fills
 * the parent's view fields. Each constructor registers this object as the listener on its own
 * notifier. When onFinishInflate runs, either from the framework after XML inflation or from a
 * build factory, it inflates the layout and fires that notifier, which calls onViewChanged to look
 * up the six views by id. Until then the parent's view fields are null.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchOrderItemView_
	extends SearchOrderItemView
	implements HasViews, OnViewChangedListener {

	/**
	 * Ensures the layout is inflated and the views are bound once; a later call only forwards to
	 * the superclass.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public SearchOrderItemView_(Context context) {
		super(context);
		init_();
	}

	public SearchOrderItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public static SearchOrderItemView build(Context context) {
		SearchOrderItemView_ instance = new SearchOrderItemView_(context);
		// A view created in code is not inflated from XML, so the framework never calls
		// onFinishInflate; calling it here gives the instance its children and bound fields.
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.searchorderitemview_layout, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Swaps in this view's notifier so the listener registration lands on it, then restores
		// the previous current notifier so other objects being built are not affected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public static SearchOrderItemView build(Context context, AttributeSet attrs) {
		SearchOrderItemView_ instance = new SearchOrderItemView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The casts depend on each id in the layout having the matching view type; an id missing
		// from the layout leaves its field null.
		layoutMark = (LinearLayout) hasViews.internalFindViewById(R.id.layoutMark);
		tvTime = (TextView) hasViews.internalFindViewById(R.id.tvTime);
		tvOrderNum = (TextView) hasViews.internalFindViewById(R.id.tvOrderNum);
		tvOrderState = (TextView) hasViews.internalFindViewById(R.id.tvOrderState);
		tvMark = (TextView) hasViews.internalFindViewById(R.id.tvMark);
		tvMoney = (TextView) hasViews.internalFindViewById(R.id.tvMoney);
	}

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type T decides the result type, so a wrong type
        // fails only where the value is used.
        return ((T) findViewById(id));
    }

}
