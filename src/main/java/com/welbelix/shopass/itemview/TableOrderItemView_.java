/*
 * Subclass that inflates tableorder_layout and binds four TextView and two ImageView fields by id;
 * unlike the other rows, it attaches no click listener. build constructs the instance, which
 * registers on its own notifier. build then calls onFinishInflate, which inflates once and
 * notifies, so onViewChanged assigns the fields.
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

public final class TableOrderItemView_
    extends TableOrderItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second copy of the layout from being inflated when onFinishInflate is called
     * again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TableOrderItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Callers must call this before init, because init dereferences every bound field.
     */
    public static TableOrderItemView build(Context context) {
        TableOrderItemView_ instance = new TableOrderItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.tableorder_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current only for the registration, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        tvMsg = ((TextView) hasViews.internalFindViewById(R.id.tvMsg));
        tvMoney = ((TextView) hasViews.internalFindViewById(R.id.tvMoney));
        imgBri = ((ImageView) hasViews.internalFindViewById(R.id.imgBri));
        tvTime = ((TextView) hasViews.internalFindViewById(R.id.tvTime));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        imgVip = ((ImageView) hasViews.internalFindViewById(R.id.imgVip));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
