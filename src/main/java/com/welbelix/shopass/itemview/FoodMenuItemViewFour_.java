/*
 * Makes FoodMenuItemViewFour usable from code by inflating foodmenuitemviewfour into itself and
 * binding the parent's view fields. The constructor registers this object on a private notifier.
 * onFinishInflate inflates the layout once and fires that notifier, and onViewChanged then looks
 * up each field by id. build does both, so init can be called on its result.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FoodMenuItemViewFour_ extends FoodMenuItemViewFour implements HasViews, OnViewChangedListener {

    /**
     * This flag keeps a second onFinishInflate call from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;

    /**
     * A notifier owned by this instance keeps its view-changed event away from other views'
     * listeners.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FoodMenuItemViewFour_(Context context) {
        super(context);
        init_();
    }

    /**
     * build calls onFinishInflate itself, because a view constructed in code is not inflated from
     * XML and would otherwise have no children.
     */
    public static FoodMenuItemViewFour build(Context context) {
        FoodMenuItemViewFour_ instance = new FoodMenuItemViewFour_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.foodmenuitemviewfour, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The current notifier is replaced only for the duration of the register call, so the listener
     * goes onto this instance's notifier. The previous notifier is then put back.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvPrice = (TextView) hasViews.internalFindViewById(R.id.tvPrice);
        imgPic = (ImageView) hasViews.internalFindViewById(R.id.imgPic);
        tvCurrent = (TextView) hasViews.internalFindViewById(R.id.tvCurrent);
        tvNum = (TextView) hasViews.internalFindViewById(R.id.tvNum);
        tvName = (TextView) hasViews.internalFindViewById(R.id.tvName);
        imgSoldOut = (ImageView) hasViews.internalFindViewById(R.id.imgSoldOut);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
