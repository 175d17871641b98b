/*
 * Creates and binds the OutSellOrderItem row. The constructor registers this object with its own
 * notifier. build, or the first onFinishInflate, inflates shoporder_item, and the notification
 * makes onViewChanged fill the superclass's ten view fields before init is used.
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

public final class OutSellOrderItem_
        extends OutSellOrderItem
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation of shoporder_item when onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OutSellOrderItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns a fully inflated and bound row, so init can be called right away.
     */
    public static OutSellOrderItem build(Context context) {
        OutSellOrderItem_ instance = new OutSellOrderItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.shoporder_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to this instance's notifier; the previously current notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // tttttttt is not among the fields bound here, which is why OutSellOrderItem.init looks it
        // up itself.
        layoutAdr = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutAdr));
        tvRefused = ((TextView) hasViews.internalFindViewById(R.id.tvRefused));
        tvPhone = ((TextView) hasViews.internalFindViewById(R.id.tvPhone));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        layoutRefused = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutRefused));
        tvPayType = ((TextView) hasViews.internalFindViewById(R.id.tvPayType));
        tvAdr = ((TextView) hasViews.internalFindViewById(R.id.tvAdr));
        tvOrderState = ((TextView) hasViews.internalFindViewById(R.id.tvOrderState));
        tvSongType = ((TextView) hasViews.internalFindViewById(R.id.tvSongType));
        tvMoney = ((TextView) hasViews.internalFindViewById(R.id.tvMoney));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
