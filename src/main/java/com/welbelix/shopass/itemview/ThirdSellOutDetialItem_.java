/*
 * AndroidAnnotations subclass that inflates the dish row layout and binds its six TextViews. The
 * constructor registers the view as a view-changed listener. build then calls onFinishInflate,
 * which inflates the layout and notifies onViewChanged so each field is looked up by id. Rows
 * created with the base constructor instead keep null fields.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ThirdSellOutDetialItem_ extends ThirdSellOutDetialItem
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ThirdSellOutDetialItem_(Context context) {
        super(context);
        init_();
    }

    public static ThirdSellOutDetialItem build(Context context) {
        ThirdSellOutDetialItem_ instance = new ThirdSellOutDetialItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen only once, even if the framework calls onFinishInflate
        // again after build has already called it.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.thirdselloutdetialitem_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping in this view's own notifier only during registration ties the listener to that
        // notifier. Restoring the previous notifier afterwards leaves other views unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvChen = (TextView) hasViews.internalFindViewById(R.id.tvChen);
        tvNum = (TextView) hasViews.internalFindViewById(R.id.tvNum);
        tvName = (TextView) hasViews.internalFindViewById(R.id.tvName);
        tvRmb = (TextView) hasViews.internalFindViewById(R.id.tvRmb);
        tvUntil = (TextView) hasViews.internalFindViewById(R.id.tvUntil);
        tvCook = (TextView) hasViews.internalFindViewById(R.id.tvCook);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The unchecked cast lets onViewChanged assign findViewById results straight to TextView
        // fields.
        return ((T) findViewById(id));
    }

}
