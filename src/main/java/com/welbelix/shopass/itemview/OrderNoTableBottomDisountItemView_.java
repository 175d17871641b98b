/*
 * Inflates orderbottomdiscontitem_layout into the parent view type and binds tvName and tvPrice,
 * so the parent's init and setTvPriceColor work right after build. Each constructor registers this
 * object as a listener on its own OnViewChangedNotifier. onFinishInflate then inflates the layout
 * once and fires that notifier, and onViewChanged looks up the two TextViews by id. Views created
 * in code need build, because the constructors alone do not inflate.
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

public final class OrderNoTableBottomDisountItemView_ extends OrderNoTableBottomDisountItemView implements HasViews, OnViewChangedListener
{

    /**
     * Keeps inflation and view binding to at most once per instance, however many times
     * onFinishInflate runs.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OrderNoTableBottomDisountItemView_(Context context) {
        super(context);
        init_();
    }

    public OrderNoTableBottomDisountItemView_(Context context, AttributeSet attrs) {
        super(context,attrs);
        init_();
    }

    public static OrderNoTableBottomDisountItemView build(Context context) {
        // Calls onFinishInflate directly, because a view created in code gets no call from a
        // layout inflater to trigger inflation.
        OrderNoTableBottomDisountItemView_ instance = new OrderNoTableBottomDisountItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Children are inflated into this view before notifying, so the id lookups in
            // onViewChanged can find them.
            inflate(getContext(), R.layout.orderbottomdiscontitem_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier so registerOnViewChangedListener attaches to it, then
        // restores the previous notifier so other views being set up keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static OrderNoTableBottomDisountItemView build(Context context, AttributeSet attrs) {
        OrderNoTableBottomDisountItemView_ instance = new OrderNoTableBottomDisountItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids are searched within this view only; an id absent from the layout leaves the field
        // null.
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
