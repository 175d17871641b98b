/*
 * Subclass of PayOrderFoodView that inflates payorderlistfood_layout into itself and fills the
 * tvRmb field through the AndroidAnnotations view-change notifier. Each constructor registers the
 * view as a listener on its own notifier. The first onFinishInflate inflates the layout and fires
 * that notifier, which calls onViewChanged to look up the child view. The static build methods
 * construct an instance and call onFinishInflate right away, because a view created in code never
 * gets that callback from XML inflation and tvRmb would stay null.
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

public final class PayOrderFoodView_ extends PayOrderFoodView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so the layout is inflated once, even if both build and the
     * framework trigger that callback.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PayOrderFoodView_(Context context) {
        super(context);
        init_();
    }

    public PayOrderFoodView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PayOrderFoodView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Callers use this factory instead of the constructor, since the constructor alone does not
     * inflate the layout or bind tvRmb.
     */
    public static PayOrderFoodView build(Context context) {
        PayOrderFoodView_ instance = new PayOrderFoodView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.payorderlistfood_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent callback still runs on every call, including the calls that skip inflation.
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier the current one so that registration lands on it, then puts
        // back whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static PayOrderFoodView build(Context context, AttributeSet attrs) {
        PayOrderFoodView_ instance = new PayOrderFoodView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PayOrderFoodView build(Context context, AttributeSet attrs, int defStyleAttr) {
        PayOrderFoodView_ instance = new PayOrderFoodView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once, from notifyViewChanged just after inflation, and is the only place tvRmb gets
        // its value.
        tvRmb = (TextView) hasViews.internalFindViewById(R.id.tvRmb);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong view type shows up as a ClassCastException at the
        // caller's assignment.
        return ((T) findViewById(id));
    }

}
