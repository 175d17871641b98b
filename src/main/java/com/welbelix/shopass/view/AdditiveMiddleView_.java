/*
 * Subclass that inflates additivemiddle_layout into itself and binds the parent's view fields by
 * id. Each constructor registers the instance with its own OnViewChangedNotifier. onFinishInflate
 * then inflates the layout once and fires that notifier, which calls onViewChanged to assign the
 * fields. The static build methods construct an instance and call onFinishInflate directly, so a
 * view made in code is ready to use when returned.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.view.View;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdditiveMiddleView_
    extends AdditiveMiddleView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice when both build and the framework call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AdditiveMiddleView_(Context context) {
        super(context);
        init_();
    }

    public AdditiveMiddleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AdditiveMiddleView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public AdditiveMiddleView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    /**
     * A view created in code gets no onFinishInflate from XML inflation, so it is invoked here
     * before returning.
     */
    public static AdditiveMiddleView build(Context context) {
        AdditiveMiddleView_ instance = new AdditiveMiddleView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.additivemiddle_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static register call attaches to whichever notifier is current. This instance's
        // notifier is made current for the call and the previous one restored afterwards, so any
        // enclosing view's notifier is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static AdditiveMiddleView build(Context context, AttributeSet attrs) {
        AdditiveMiddleView_ instance = new AdditiveMiddleView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AdditiveMiddleView build(Context context, AttributeSet attrs, int defStyleAttr) {
        AdditiveMiddleView_ instance = new AdditiveMiddleView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static AdditiveMiddleView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        AdditiveMiddleView_ instance = new AdditiveMiddleView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs from notifyViewChanged after inflation; an id missing from the layout leaves its
        // field null.
        tvAlreadChoose = ((TextView) hasViews.internalFindViewById(R.id.tvAlreadChoose));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvCanChoose = ((TextView) hasViews.internalFindViewById(R.id.tvCanChoose));
        tvMaxText = ((TextView) hasViews.internalFindViewById(R.id.tvMaxText));
        tvLess = ((TextView) hasViews.internalFindViewById(R.id.tvLess));
        layoutLess = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutLess));
        layoutCan = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutCan));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatched type surfaces as a ClassCastException where the
        // result is assigned.
        return ((T) findViewById(id));
    }

}
