/*
 * Subclass that loads the RMB string and inflates diancaiitemvipview_layout into itself, binding
 * the parent's price views by id. Constructors register the instance with its own notifier and
 * read the resource. onFinishInflate inflates once and fires the notifier so onViewChanged assigns
 * the fields. The build methods create an instance and call onFinishInflate, so it can take
 * init(Food) right away.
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

public final class DianCaiShowVipView_
    extends DianCaiShowVipView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so a later call from build or from the framework does not
     * add the layout again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DianCaiShowVipView_(Context context) {
        super(context);
        init_();
    }

    public DianCaiShowVipView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DianCaiShowVipView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public DianCaiShowVipView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    /**
     * Views created in code get no onFinishInflate from XML inflation, so the factory calls it.
     */
    public static DianCaiShowVipView build(Context context) {
        DianCaiShowVipView_ instance = new DianCaiShowVipView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.diancaiitemvipview_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static register call binds to the current notifier, so this instance's notifier is
        // made current for it and the previous one put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Loaded during construction, before any inflation, so RMB is ready for init even while
        // the view fields are not.
        RMB = getContext().getResources().getString(R.string.RMB);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static DianCaiShowVipView build(Context context, AttributeSet attrs) {
        DianCaiShowVipView_ instance = new DianCaiShowVipView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DianCaiShowVipView build(Context context, AttributeSet attrs, int defStyleAttr) {
        DianCaiShowVipView_ instance = new DianCaiShowVipView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static DianCaiShowVipView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        DianCaiShowVipView_ instance = new DianCaiShowVipView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Called once per inflation through notifyViewChanged; until then all five fields are null
        // and init would throw.
        tvOriginaPprice = ((TextView) hasViews.internalFindViewById(R.id.tvOriginaPprice));
        layoutVip = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutVip));
        tvVipPrice = ((TextView) hasViews.internalFindViewById(R.id.tvVipPrice));
        vipLess = ((TextView) hasViews.internalFindViewById(R.id.vipLess));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
