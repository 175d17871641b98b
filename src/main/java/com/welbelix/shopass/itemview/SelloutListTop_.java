/*
 * Subclass of SelloutListTop that inflates sellout_top into itself once, binds tvNum, tvTime and
 * tvPrice, and loads the RMB string. The constructor registers this object on its private notifier
 * and reads the resource. onFinishInflate, called by build or by the framework, inflates the
 * layout and fires the notifier, which runs onViewChanged to look up the views.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelloutListTop_
        extends SelloutListTop
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps repeated onFinishInflate calls from inflating sellout_top again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SelloutListTop_(Context context) {
        super(context);
        init_();
    }

    public static SelloutListTop build(Context context) {
        SelloutListTop_ instance = new SelloutListTop_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.sellout_top, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Loaded during construction, so the RMB prefix is ready before the first init call.
        RMB = getContext().getResources().getString(R.string.RMB);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id or a non-TextView view with that id leaves the parent's init failing on
        // these fields.
        tvNum = (TextView) hasViews.internalFindViewById(R.id.tvNum);
        tvTime = (TextView) hasViews.internalFindViewById(R.id.tvTime);
        tvPrice = (TextView) hasViews.internalFindViewById(R.id.tvPrice);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
