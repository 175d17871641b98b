/*
 * AndroidAnnotations subclass for the order card. build creates the card and calls
 * onFinishInflate, which inflates the layout once and triggers onViewChanged. onViewChanged binds
 * the eleven TextViews by id and attaches the two click listeners. Create cards through build so
 * the fields and listeners exist before initNoDone or initAlreayDone runs.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ThirdSellOutItemView_ extends ThirdSellOutItemView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ThirdSellOutItemView_(Context context) {
        super(context);
        init_();
    }

    public static ThirdSellOutItemView build(Context context) {
        ThirdSellOutItemView_ instance = new ThirdSellOutItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // This guard prevents a second inflation when the framework calls onFinishInflate after
        // build has already done so.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.thirdselloutnodetail_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view on its own notifier only, then restores the previous notifier so
        // other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvUnderOrderTime = (TextView) hasViews.internalFindViewById(R.id.tvUnderOrderTime);
        tvState = (TextView) hasViews.internalFindViewById(R.id.tvState);
        tvOrderDown = (TextView) hasViews.internalFindViewById(R.id.tvOrderDown);
        tvPhone = (TextView) hasViews.internalFindViewById(R.id.tvPhone);
        tvCancell = (TextView) hasViews.internalFindViewById(R.id.tvCancell);
        tvName = (TextView) hasViews.internalFindViewById(R.id.tvName);
        tvNum = (TextView) hasViews.internalFindViewById(R.id.tvNum);
        tvAdr = (TextView) hasViews.internalFindViewById(R.id.tvAdr);
        tvMoney = (TextView) hasViews.internalFindViewById(R.id.tvMoney);
        tvSuit = (TextView) hasViews.internalFindViewById(R.id.tvSuit);
        tvSelloutPlat = (TextView) hasViews.internalFindViewById(R.id.tvSelloutPlat);
        // A listener is attached only to a view found in the layout; a missing id leaves the field
        // null with no handler. Clicks forward to the tvCancell and tvSuit methods of
        // ThirdSellOutItemView.
        if (tvCancell != null) {
            tvCancell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ThirdSellOutItemView_.this.tvCancell();
                }
            });
        }
        if (tvSuit != null) {
            tvSuit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ThirdSellOutItemView_.this.tvSuit();
                }
            });
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The unchecked cast lets onViewChanged assign results straight to TextView fields.
        return ((T) findViewById(id));
    }

}
