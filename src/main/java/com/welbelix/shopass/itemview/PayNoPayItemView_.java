/*
 * Creates and binds the PayNoPayItemView row. The constructor registers this object with its own
 * notifier. build, or the first onFinishInflate, inflates paynopay_itemview, and the resulting
 * notification makes onViewChanged assign the superclass's nine view fields.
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

public final class PayNoPayItemView_
        extends PayNoPayItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures paynopay_itemview is inflated at most once per instance.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PayNoPayItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Inflates and binds before returning, so the caller can call init on the result at once.
     */
    public static PayNoPayItemView build(Context context) {
        PayNoPayItemView_ instance = new PayNoPayItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag is set before inflating, so a nested onFinishInflate during inflation would not
        // inflate again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.paynopay_itemview, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Points the current notifier at this instance's notifier only for the registration call,
        // then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Casts require these exact view types at each id; an id absent from the layout leaves its
        // field null.
        tvPayState = ((TextView) hasViews.internalFindViewById(R.id.tvPayState));
        tvTime = ((TextView) hasViews.internalFindViewById(R.id.tvTime));
        tvShowMoney = ((TextView) hasViews.internalFindViewById(R.id.tvShowMoney));
        tvMoney = ((TextView) hasViews.internalFindViewById(R.id.tvMoney));
        tvPayType = ((TextView) hasViews.internalFindViewById(R.id.tvPayType));
        layoutRefrue = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutRefrue));
        tvTableMsg = ((TextView) hasViews.internalFindViewById(R.id.tvTableMsg));
        tvRefused = ((TextView) hasViews.internalFindViewById(R.id.tvRefused));
        tvTable = ((TextView) hasViews.internalFindViewById(R.id.tvTable));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
