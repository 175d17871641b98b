/*
 * Builds the usable DianCaiSearchFoodItemView from code through build(context). The constructor
 * runs init_, which loads the RMB and takeAway_Share strings and registers this view with its own
 * notifier. onFinishInflate inflates R.layout.diancaisearchfooditem once and fires that notifier.
 * This sets the eight view fields, showVip included, and sends imgMin and imgAdd clicks to the
 * base class handlers. The base class's init reads those fields, so it needs build, or an explicit
 * onFinishInflate, to have run first.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.view.DianCaiShowVipView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DianCaiSearchFoodItemView_
    extends DianCaiSearchFoodItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps onFinishInflate from inflating and binding more than once per instance.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Holds only this view's listener, so notifyViewChanged binds just this instance.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DianCaiSearchFoodItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * The constructor alone leaves the view empty; onFinishInflate here adds the children and
     * fills the fields.
     */
    public static DianCaiSearchFoodItemView build(Context context) {
        DianCaiSearchFoodItemView_ instance = new DianCaiSearchFoodItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // This view is the root, so the children attach directly to it and findViewById can
            // find them.
            inflate(getContext(), R.layout.diancaisearchfooditem, this);
            // Calls onViewChanged; the view fields are null until this runs.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier so the registration goes into it, and restores the old one
        // at the end of init_ so views built at the same time keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        RMB = resources_.getString(R.string.RMB);
        // Both strings are read once per instance, at construction rather than at bind time.
        takeAway_Share = resources_.getString(R.string.takeAway_Share);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        imgSoldOut = ((ImageView) hasViews.internalFindViewById(R.id.imgSoldOut));
        tvCode = ((TextView) hasViews.internalFindViewById(R.id.tvCode));
        imgMin = ((ImageView) hasViews.internalFindViewById(R.id.imgMin));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        // The custom badge view is looked up like the plain widgets and stays null if the layout
        // lacks the id.
        showVip = ((DianCaiShowVipView) hasViews.internalFindViewById(R.id.showVip));
        imgAdd = ((ImageView) hasViews.internalFindViewById(R.id.imgAdd));
        {
            // A missing view means no listener, so minus taps never reach imgMin().
            View view = hasViews.internalFindViewById(R.id.imgMin);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        imgMin();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.imgAdd);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        imgAdd();
                    }

                }
                );
            }
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type comes from the caller, so a wrong one fails at the caller's
        // cast.
        return ((T) findViewById(id));
    }

}
