/*
 * Inflates ordernotablehistoryitemtop into the parent header view and binds tvDate and tvWeek, so
 * either init overload can run right after build. The constructors register this object with its
 * own OnViewChangedNotifier. onFinishInflate then inflates once and fires that notifier, and
 * onViewChanged looks up the two TextViews by id. Views created in code must go through build,
 * because the constructors do not inflate.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderNoTableHistoryTopItemView_ extends OrderNoTableHistoryTopItemView implements HasViews, OnViewChangedListener
{

    /**
     * Limits inflation and binding to once per instance, even when onFinishInflate is called more
     * than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OrderNoTableHistoryTopItemView_(Context context) {
        super(context);
        init_();
    }

    public OrderNoTableHistoryTopItemView_(Context context, AttributeSet attrs) {
        super(context,attrs);
        init_();
    }

    public static OrderNoTableHistoryTopItemView build(Context context) {
        // Calls onFinishInflate itself, since no layout inflater will call it for a view created
        // in code.
        OrderNoTableHistoryTopItemView_ instance = new OrderNoTableHistoryTopItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating before notifying ensures the lookups in onViewChanged find the new child
            // views.
            inflate(getContext(), R.layout.ordernotablehistoryitemtop, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily installs this view's notifier so the listener registration lands on it, then
        // restores the previous one for other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static OrderNoTableHistoryTopItemView build(Context context, AttributeSet attrs) {
        OrderNoTableHistoryTopItemView_ instance = new OrderNoTableHistoryTopItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up ids within this view; an id absent from the layout leaves the field null.
        tvDate = ((TextView) hasViews.internalFindViewById(R.id.tvDate));
        tvWeek = ((TextView) hasViews.internalFindViewById(R.id.tvWeek));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
