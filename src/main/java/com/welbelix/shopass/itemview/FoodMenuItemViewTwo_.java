/*
 * Makes FoodMenuItemViewTwo usable from code by inflating the foodmenutwo layout into itself and
 * filling the parent's view fields by id. The constructor registers this object on a notifier it
 * owns. onFinishInflate inflates once and fires that notifier, and onViewChanged then performs the
 * lookups. build chains both steps, so its result can take init at once.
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

public final class FoodMenuItemViewTwo_ extends FoodMenuItemViewTwo implements HasViews, OnViewChangedListener {

    /**
     * This flag ensures the layout is inflated into this view only once.
     */
    private boolean alreadyInflated_ = false;

    /**
     * A private notifier per instance limits the view-changed event to this view's listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FoodMenuItemViewTwo_(Context context) {
        super(context);
        init_();
    }

    /**
     * Views built in code are not inflated from XML, so build calls onFinishInflate to create the
     * children.
     */
    public static FoodMenuItemViewTwo build(Context context) {
        FoodMenuItemViewTwo_ instance = new FoodMenuItemViewTwo_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.foodmenutwo, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The notifier is replaced just for the static register call and then restored, so the
     * listener lands on this instance's notifier alone.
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
        tvNum = (TextView) hasViews.internalFindViewById(R.id.tvNum);
        tvCurrent = (TextView) hasViews.internalFindViewById(R.id.tvCurrent);
        tvPrice = (TextView) hasViews.internalFindViewById(R.id.tvPrice);
        tvUnit = (TextView) hasViews.internalFindViewById(R.id.tvUnit);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
