/*
 * Builds the OrderNoTableItemView row from code. The constructor registers this object as a
 * view-change listener, and build, or the first onFinishInflate, inflates
 * ordernotableitemview_layout into it. The notifier then calls onViewChanged, which fills the
 * superclass's view fields and wires three click listeners to the superclass methods tvGetMeal,
 * tvCallMeat and tvClose. The alreadyInflated_ flag makes inflation happen at most once per
 * instance.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderNoTableItemView_
        extends OrderNoTableItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so a later call does not add a second copy of the layout or
     * rebind the fields.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OrderNoTableItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Constructing the view alone inflates nothing, so build calls onFinishInflate to inflate and
     * bind before it returns the instance.
     */
    public static OrderNoTableItemView build(Context context) {
        OrderNoTableItemView_ instance = new OrderNoTableItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ordernotableitemview_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one just long enough for
        // registerOnViewChangedListener to attach this object to it, then puts the previous
        // notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts require a SearchOrderItemView at itemView and TextViews at the other ids; any
        // other type there throws ClassCastException.
        itemView = ((SearchOrderItemView) hasViews.internalFindViewById(R.id.itemView));
        tvClose = ((TextView) hasViews.internalFindViewById(R.id.tvClose));
        tvCallMeat = ((TextView) hasViews.internalFindViewById(R.id.tvCallMeat));
        tvGetMeal = ((TextView) hasViews.internalFindViewById(R.id.tvGetMeal));
        {
            View view = hasViews.internalFindViewById(R.id.tvGetMeal);
            // If findViewById returns null for an id, no click listener is attached for it and its
            // handler is never called.
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderNoTableItemView_.this.tvGetMeal();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tvCallMeat);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderNoTableItemView_.this.tvCallMeat();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tvClose);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderNoTableItemView_.this.tvClose();
                    }
                });
            }
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
