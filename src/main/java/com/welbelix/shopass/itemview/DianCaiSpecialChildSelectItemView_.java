/*
 * Subclass of DianCaiSpecialChildSelectItemView that inflates its row layout into itself and fills
 * the inherited view fields. The constructor registers this object with its own
 * OnViewChangedNotifier. onFinishInflate then inflates the layout once and fires that notifier,
 * which calls onViewChanged to look up each view by id and attach the layoutMinu click handler.
 * Code that creates rows should use build, because it runs onFinishInflate right after
 * construction so the fields are set before use.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DianCaiSpecialChildSelectItemView_
    extends DianCaiSpecialChildSelectItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes sure the layout is inflated and the views bound at most once, even if onFinishInflate
     * is called a second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DianCaiSpecialChildSelectItemView_(Context context) {
        super(context);
        init_();
    }

    public static DianCaiSpecialChildSelectItemView build(Context context) {
        DianCaiSpecialChildSelectItemView_ instance = new DianCaiSpecialChildSelectItemView_(context);
        // Without this call the inherited view fields would stay null until something else
        // triggered onFinishInflate.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.diancaispecialchlidselect_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass hook runs on every call, after the views have been bound.
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one so that registration attaches this view
        // to it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvDoMark = ((TextView) hasViews.internalFindViewById(R.id.tvDoMark));
        tvFeng = ((TextView) hasViews.internalFindViewById(R.id.tvFeng));
        tvdo = ((TextView) hasViews.internalFindViewById(R.id.tvdo));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        layoutMinu = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutMinu));
        imgSoldOut = ((ImageView) hasViews.internalFindViewById(R.id.imgSoldOut));
        // Wiring is skipped when the layout has no view with this id; otherwise a click calls the
        // inherited layoutMinu() method.
        if (layoutMinu != null) {
            layoutMinu.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    layoutMinu();
                }

            }
            );
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the requested type must match the real view class, or the assignment in
        // onViewChanged throws ClassCastException.
        return ((T) findViewById(id));
    }

}
