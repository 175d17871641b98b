/*
 * Makes FoodMenuItemViewThree usable from code by inflating the foodmenuitemthree layout into
 * itself and binding each view field by id. The constructor registers this object as a listener on
 * a notifier it owns. onFinishInflate inflates the layout once and fires that notifier, which
 * calls onViewChanged. build runs the constructor and then onFinishInflate, so the result is ready
 * for init.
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

public final class FoodMenuItemViewThree_ extends FoodMenuItemViewThree implements HasViews, OnViewChangedListener {

    /**
     * The inflation step runs only once per instance, even if onFinishInflate is called again
     * later.
     */
    private boolean alreadyInflated_ = false;

    /**
     * A notifier per instance keeps this view's event from reaching listeners of other views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FoodMenuItemViewThree_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view made in code gets no XML inflation callback, so build calls onFinishInflate itself to
     * create the children.
     */
    public static FoodMenuItemViewThree build(Context context) {
        FoodMenuItemViewThree_ instance = new FoodMenuItemViewThree_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.foodmenuitemthree, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The current notifier is swapped out only around the static register call, which attaches
     * this listener to the instance's own notifier. Restoring it afterwards leaves other views'
     * setup unchanged.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgSoldOut = (ImageView) hasViews.internalFindViewById(R.id.imgSoldOut);
        tvName = (TextView) hasViews.internalFindViewById(R.id.tvName);
        tvPrice = (TextView) hasViews.internalFindViewById(R.id.tvPrice);
        layoutMinue = (RelativeLayout) hasViews.internalFindViewById(R.id.layoutMinue);
        tvNum = (TextView) hasViews.internalFindViewById(R.id.tvNum);
        imgPic = (ImageView) hasViews.internalFindViewById(R.id.imgPic);
        tvCurrent = (TextView) hasViews.internalFindViewById(R.id.tvCurrent);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
