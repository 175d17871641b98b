/*
 * Subclass that inflates diancaitotal_layout into itself and binds tvTotalPrice and tvOk by id.
 * Each constructor registers the instance with its own notifier. onFinishInflate inflates once and
 * fires it, which calls onViewChanged. The build methods construct an instance and call
 * onFinishInflate, so the getters return bound views right away.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.view.View;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DianCaiTotalView_
    extends DianCaiTotalView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when both build and the framework call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DianCaiTotalView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DianCaiTotalView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public DianCaiTotalView_(Context context) {
        super(context);
        init_();
    }

    public static DianCaiTotalView build(Context context, AttributeSet attrs) {
        DianCaiTotalView_ instance = new DianCaiTotalView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.diancaitotal_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes through the current static notifier, so this instance's notifier is
        // swapped in for the call and the previous one restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static DianCaiTotalView build(Context context, AttributeSet attrs, int defStyleAttr) {
        DianCaiTotalView_ instance = new DianCaiTotalView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static DianCaiTotalView build(Context context) {
        DianCaiTotalView_ instance = new DianCaiTotalView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null if the layout lacks its id.
        tvTotalPrice = ((TextView) hasViews.internalFindViewById(R.id.tvTotalPrice));
        tvOk = ((TextView) hasViews.internalFindViewById(R.id.tvOk));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
