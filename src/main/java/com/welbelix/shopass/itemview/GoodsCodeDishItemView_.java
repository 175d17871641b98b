/*
 * Subclass of GoodsCodeDishItemView that fills itself from the goodcodedish_item layout and then
 * binds tvName from it. Each constructor registers the view as a listener on its own notifier.
 * Inflation then fires that notifier, which runs onViewChanged to look the field up; inflation
 * happens either from a build call or when the framework finishes XML inflation. Until then tvName
 * is null, so any code that sets its text must run after build or after the view is inflated from
 * XML.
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

public final class GoodsCodeDishItemView_
    extends GoodsCodeDishItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated into this view once, even when build calls
     * it by hand and the framework calls it again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GoodsCodeDishItemView_(Context context) {
        super(context);
        init_();
    }

    public GoodsCodeDishItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public GoodsCodeDishItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static GoodsCodeDishItemView build(Context context) {
        GoodsCodeDishItemView_ instance = new GoodsCodeDishItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.goodcodedish_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier the current one just long enough to register with it, then
        // restores the earlier notifier so other views being built keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static GoodsCodeDishItemView build(Context context, AttributeSet attrs) {
        GoodsCodeDishItemView_ instance = new GoodsCodeDishItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static GoodsCodeDishItemView build(Context context, AttributeSet attrs, int defStyle) {
        GoodsCodeDishItemView_ instance = new GoodsCodeDishItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
