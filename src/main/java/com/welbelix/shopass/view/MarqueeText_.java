/*
 * Extends MarqueeText and adds static build methods that create the view in code and run
 * onFinishInflate at once. This class has no layout to inflate and registers no listener. So
 * onFinishInflate only fires this instance's notifier, and only the first time, before passing on
 * to the superclass.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.view.View;
import android.util.AttributeSet;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MarqueeText_
extends MarqueeText
implements HasViews
{

    /**
     * Makes sure the notifier is fired only once, even if build has already called onFinishInflate
     * and the framework calls it again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MarqueeText_(Context context) {
        super(context);
        init_();
    }

    public MarqueeText_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MarqueeText_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * A view made in code never goes through layout inflation, so build calls onFinishInflate
     * itself.
     */
    public static MarqueeText build(Context context) {
        MarqueeText_ instance = new MarqueeText_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Nothing is registered between the two swaps, so the static notifier ends up unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static MarqueeText build(Context context, AttributeSet attrs, int defStyle) {
        MarqueeText_ instance = new MarqueeText_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static MarqueeText build(Context context, AttributeSet attrs) {
        MarqueeText_ instance = new MarqueeText_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
