/*
 * Subclass of SellOutItemView that inflates issellout_layout into itself the first time
 * onFinishInflate runs. The three build factories construct an instance and call onFinishInflate
 * at once, because a view made in code is never inflated from XML. Views inflated from XML get
 * that call from the framework instead. The parent has no view fields, so this class registers no
 * listener, and firing its notifier after inflation binds nothing here.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.util.AttributeSet;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SellOutItemView_
        extends SellOutItemView
        implements HasViews {

    /**
     * Set on the first onFinishInflate so a repeated call does not inflate issellout_layout a
     * second time and duplicate the children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SellOutItemView_(Context context) {
        super(context);
        init_();
    }

    public SellOutItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SellOutItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static SellOutItemView build(Context context) {
        SellOutItemView_ instance = new SellOutItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.issellout_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this view's notifier and restores the previous one at once. Nothing is registered
     * in between, so the previous current notifier is left as it was.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SellOutItemView build(Context context, AttributeSet attrs) {
        SellOutItemView_ instance = new SellOutItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SellOutItemView build(Context context, AttributeSet attrs, int defStyle) {
        SellOutItemView_ instance = new SellOutItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the requested type T is not verified against the actual view type.
        return ((T) findViewById(id));
    }

}
