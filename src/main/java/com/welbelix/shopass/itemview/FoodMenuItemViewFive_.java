/*
 * Makes FoodMenuItemViewFive usable from code by inflating the foodmenufive layout and binding the
 * parent's view fields. The constructor registers this object as a listener on its own notifier.
 * onFinishInflate then inflates the layout into this view once and notifies, which runs
 * onViewChanged to look up each field by id. build runs both steps, so its result is ready for
 * init.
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

public final class FoodMenuItemViewFive_ extends FoodMenuItemViewFive implements HasViews, OnViewChangedListener {

    /**
     * This flag stops the layout from being inflated twice if onFinishInflate is called more than
     * once.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Each instance has its own notifier, so only this view's listener receives its view-changed
     * event.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FoodMenuItemViewFive_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view created in code is not inflated from XML, so the framework would not call
     * onFinishInflate. build calls it directly to create the children before returning.
     */
    public static FoodMenuItemViewFive build(Context context) {
        FoodMenuItemViewFive_ instance = new FoodMenuItemViewFive_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.foodmenufive, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The previous notifier is swapped out so the static register call attaches this listener to
     * this view's notifier. Restoring it afterwards leaves whichever notifier was active before
     * untouched.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvUnit = (TextView) hasViews.internalFindViewById(R.id.tvUnit);
        imgSoldOut = (ImageView) hasViews.internalFindViewById(R.id.imgSoldOut);
        tvNum = (TextView) hasViews.internalFindViewById(R.id.tvNum);
        tvName = (TextView) hasViews.internalFindViewById(R.id.tvName);
        tvPrice = (TextView) hasViews.internalFindViewById(R.id.tvPrice);
        tvCurrent = (TextView) hasViews.internalFindViewById(R.id.tvCurrent);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
