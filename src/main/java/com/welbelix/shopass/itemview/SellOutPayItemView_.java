/*
 * Subclass of SellOutPayItemView that inflates selloutpayitem into itself once and binds
 * tvPacketMoney and tvDissName. Each constructor registers this object as the listener on its
 * private notifier. When onFinishInflate runs, it inflates the layout and fires the notifier,
 * which calls onViewChanged to look up the two views by id. The build factories call
 * onFinishInflate themselves, because code-created views get no such call from the framework.
 * Until that has run, init in the parent would hit null fields.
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

public final class SellOutPayItemView_
        extends SellOutPayItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation of selloutpayitem when onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SellOutPayItemView_(Context context) {
        super(context);
        init_();
    }

    public SellOutPayItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static SellOutPayItemView build(Context context) {
        SellOutPayItemView_ instance = new SellOutPayItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.selloutpayitem, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registration happens while this view's notifier is current; the previous notifier is
     * restored afterwards so other objects being built keep theirs.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Same as the one-argument factory, but the attributes are passed to the LinearLayout
     * constructor.
     */
    public static SellOutPayItemView build(Context context, AttributeSet attrs) {
        SellOutPayItemView_ instance = new SellOutPayItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup assumes the id exists in selloutpayitem with a TextView type; otherwise the
        // field stays null or the cast fails.
        tvPacketMoney = (TextView) hasViews.internalFindViewById(R.id.tvPacketMoney);
        tvDissName = (TextView) hasViews.internalFindViewById(R.id.tvDissName);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
