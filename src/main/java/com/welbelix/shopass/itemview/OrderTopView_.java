/*
 * Creates and binds the OrderTopView header. Each of the three constructors registers this object
 * with its own notifier. build, or the first onFinishInflate, inflates ordertop_layout and
 * notifies, which makes onViewChanged look up and store the four superclass view fields that init
 * uses.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.view.NewMemberTopView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderTopView_
        extends OrderTopView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating ordertop_layout twice if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Every constructor calls init_, so this object is registered as a listener before any
     * onFinishInflate, whether that call comes from build or from XML inflation.
     */
    public OrderTopView_(Context context) {
        super(context);
        init_();
    }

    public OrderTopView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public OrderTopView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Inflation and binding happen inside build, so the returned view is ready for init.
     */
    public static OrderTopView build(Context context) {
        OrderTopView_ instance = new OrderTopView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ordertop_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, including calls where inflation was skipped.
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only while registering, then restores whichever
        // notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static OrderTopView build(Context context, AttributeSet attrs) {
        OrderTopView_ instance = new OrderTopView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static OrderTopView build(Context context, AttributeSet attrs, int defStyle) {
        OrderTopView_ instance = new OrderTopView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must hold the cast type, or a ClassCastException is thrown; a missing id leaves
        // that field null.
        layoutAccount = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutAccount));
        tvAccountPhone = ((TextView) hasViews.internalFindViewById(R.id.tvAccountPhone));
        menberTop = ((NewMemberTopView) hasViews.internalFindViewById(R.id.menberTop));
        tvMark = ((TextView) hasViews.internalFindViewById(R.id.tvMark));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
