/*
 * Subclass of TableDiscountCldrenItem that inflates R.layout.tablediscount_item into itself and
 * assigns tvName and tvPrice from that layout. Each constructor registers the view on its own
 * OnViewChangedNotifier. The static build methods construct an instance and call onFinishInflate
 * at once, which inflates the layout and fires the notifier so that onViewChanged looks up the two
 * TextViews. A row made through build therefore has both fields bound when build returns.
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

public final class TableDiscountCldrenItem_
    extends TableDiscountCldrenItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the layout is inflated and the fields are bound only
     * once per instance. A later call, such as the one the framework makes after XML inflation,
     * skips straight to super.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TableDiscountCldrenItem_(Context context) {
        super(context);
        init_();
    }

    public TableDiscountCldrenItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TableDiscountCldrenItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public TableDiscountCldrenItem_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    /**
     * Calling onFinishInflate here makes tvName and tvPrice non-null before the caller's first
     * use. A bare constructor leaves them unbound until onFinishInflate runs.
     */
    public static TableDiscountCldrenItem build(Context context) {
        TableDiscountCldrenItem_ instance = new TableDiscountCldrenItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.tablediscount_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one so that registerOnViewChangedListener
        // attaches this view to it, then restores the previous notifier so any enclosing view
        // keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static TableDiscountCldrenItem build(Context context, AttributeSet attrs) {
        TableDiscountCldrenItem_ instance = new TableDiscountCldrenItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TableDiscountCldrenItem build(Context context, AttributeSet attrs, int defStyleAttr) {
        TableDiscountCldrenItem_ instance = new TableDiscountCldrenItem_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static TableDiscountCldrenItem build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TableDiscountCldrenItem_ instance = new TableDiscountCldrenItem_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
