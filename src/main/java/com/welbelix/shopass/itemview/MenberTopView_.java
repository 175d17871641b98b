/*
 * Subclass of the member header that inflates menbertop_layout into itself and binds the four view
 * fields by id. Each of the four constructors registers the instance on its private notifier. The
 * matching static build() method constructs the view and calls onFinishInflate, which inflates and
 * then notifies so onViewChanged runs. When the view comes from an XML layout, the framework's own
 * onFinishInflate call does the same work.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenberTopView_ extends MenberTopView
		implements HasViews, OnViewChangedListener
{

	/**
	 * Makes inflation happen only once across the explicit build() call and any framework call.
	 */
	private boolean alreadyInflated_ = false;
	/**
	 * Belongs to this instance alone, so notifying binds only this view's fields.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public MenberTopView_(Context context) {
		super(context);
		init_();
	}

	public MenberTopView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public MenberTopView_(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init_();
	}

	public MenberTopView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init_();
	}

	/**
	 * Returns a header with its layout inflated and fields bound, ready for init.
	 */
	public static MenberTopView build(Context context) {
		MenberTopView_ instance = new MenberTopView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// Inflation adds the layout's children, and the notification that follows binds the fields
		// to them. Skipping the guard would add a second copy of the layout.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.menbertop_layout, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Registers this view on its own notifier by making it current for one call, then puts
		// back the previous notifier. This matters when the view is created while another view's
		// setup is in progress.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	/**
	 * Same as the single-argument build(), but passes attributes on to the matching constructor.
	 */
	public static MenberTopView build(Context context, AttributeSet attrs) {
		MenberTopView_ instance = new MenberTopView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	public static MenberTopView build(Context context, AttributeSet attrs, int defStyleAttr) {
		MenberTopView_ instance = new MenberTopView_(context, attrs, defStyleAttr);
		instance.onFinishInflate();
		return instance;
	}

	/**
	 * Goes through the four-argument constructor and so has the same API level 21 requirement.
	 */
	public static MenberTopView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		MenberTopView_ instance = new MenberTopView_(context, attrs, defStyleAttr, defStyleRes);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Looks up each field in this view's inflated hierarchy; an id missing from the layout
		// leaves that field null.
		tvPhone = ((TextView) hasViews.internalFindViewById(R.id.tvPhone));
		tvVipType = ((TextView) hasViews.internalFindViewById(R.id.tvVipType));
		tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
		imgPic = ((ImageView) hasViews.internalFindViewById(R.id.imgPic));
	}

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
