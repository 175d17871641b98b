/*
 * A final subclass of VoucherUsedItemView that supplies its layout and view binding through the
 * AndroidAnnotations view API. Each constructor registers the view with its own
 * OnViewChangedNotifier. Each build overload constructs through the matching constructor and calls
 * onFinishInflate, which inflates voucheruseditemview_layout once and triggers onViewChanged to
 * fill the eight TextView fields. Create rows with build, or inflate this class from XML so the
 * framework calls onFinishInflate, before calling init.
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

public final class VoucherUsedItemView_ extends VoucherUsedItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so later calls skip inflating and rebinding but still
     * reach the parent's onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public VoucherUsedItemView_(Context context) {
        super(context);
        init_();
    }

    public VoucherUsedItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public VoucherUsedItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static VoucherUsedItemView build(Context context) {
        VoucherUsedItemView_ instance = new VoucherUsedItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.voucheruseditemview_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this view's own notifier is put
        // in place for the call and the previous one is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static VoucherUsedItemView build(Context context, AttributeSet attrs) {
        VoucherUsedItemView_ instance = new VoucherUsedItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static VoucherUsedItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        VoucherUsedItemView_ instance = new VoucherUsedItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These are plain lookups with no null checks or listeners, so init needs every one of
        // these ids present in the layout.
        tvmoney = (TextView) hasViews.internalFindViewById(R.id.tvmoney);
        tvValidity = (TextView) hasViews.internalFindViewById(R.id.tvValidity);
        tvName = (TextView) hasViews.internalFindViewById(R.id.tvName);
        tvState = (TextView) hasViews.internalFindViewById(R.id.tvState);
        tvDate = (TextView) hasViews.internalFindViewById(R.id.tvDate);
        tvGetTime = (TextView) hasViews.internalFindViewById(R.id.tvGetTime);
        tvShop = (TextView) hasViews.internalFindViewById(R.id.tvShop);
        tvType = (TextView) hasViews.internalFindViewById(R.id.tvType);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
