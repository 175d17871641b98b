/*
 * Subclass of PayYeWuMiddleItemView that inflates payyewumiddle into itself and binds its three
 * TextViews and the remark RelativeLayout. Each constructor registers the view on its own
 * notifier. The first onFinishInflate inflates the layout and notifies, which runs onViewChanged
 * to look up the children. The build factories call onFinishInflate right after construction, so a
 * view built in code is bound before init is called.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayYeWuMiddleItemView_ extends PayYeWuMiddleItemView implements HasViews, OnViewChangedListener {

    /**
     * Flips on the first onFinishInflate so later calls do not inflate the layout a second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PayYeWuMiddleItemView_(Context context) {
        super(context);
        init_();
    }

    public PayYeWuMiddleItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Use build instead of the constructor; the constructor alone leaves every field null.
     */
    public static PayYeWuMiddleItemView build(Context context) {
        PayYeWuMiddleItemView_ instance = new PayYeWuMiddleItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation and binding happen only on the first pass.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.payyewumiddle, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Puts this view's notifier in place just long enough to register the listener, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static PayYeWuMiddleItemView build(Context context, AttributeSet attrs) {
        PayYeWuMiddleItemView_ instance = new PayYeWuMiddleItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvPayMiddleMark = (TextView) hasViews.internalFindViewById(R.id.tvPayMiddleMark);
        tvPayMiddleYeWu = (TextView) hasViews.internalFindViewById(R.id.tvPayMiddleYeWu);
        // layoutMark is cast to RelativeLayout, so the layout's view with that id must be a
        // RelativeLayout.
        layoutMark = (RelativeLayout) hasViews.internalFindViewById(R.id.layoutMark);
        tvPayReceive = (TextView) hasViews.internalFindViewById(R.id.tvPayReceive);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's cast sets the expected type.
        return ((T) findViewById(id));
    }

}
