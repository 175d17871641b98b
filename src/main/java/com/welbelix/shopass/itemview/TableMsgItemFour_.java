/*
 * Subclass of TableMsgItemFour that inflates R.layout.tabmsgfour into itself, binds tvState,
 * tvTime and tvPrice, and loads the RMB string resource. init_ runs in the constructor, so RMB is
 * set before inflation. build then calls onFinishInflate, which inflates once and fires the
 * notifier so that onViewChanged binds the views.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TableMsgItemFour_
    extends TableMsgItemFour
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation when onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TableMsgItemFour_(Context context) {
        super(context);
        init_();
    }

    public static TableMsgItemFour build(Context context) {
        TableMsgItemFour_ instance = new TableMsgItemFour_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.tabmsgfour, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Loaded while the notifier is swapped in, but it does not depend on the notifier. It
        // needs only the context, which is available once super(context) has returned.
        RMB = getContext().getResources().getString(R.string.RMB);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        tvState = ((TextView) hasViews.internalFindViewById(R.id.tvState));
        tvTime = ((TextView) hasViews.internalFindViewById(R.id.tvTime));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
