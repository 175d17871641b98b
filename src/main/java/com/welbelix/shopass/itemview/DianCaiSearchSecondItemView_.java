/*
 * Makes DianCaiSearchSecondItemView usable from code through build(context). The constructor's
 * init_ loads the RMB and takeAway_Share strings and registers this view with a per-instance
 * notifier. onFinishInflate inflates R.layout.diancaisearchsecondfooditem once and fires it. That
 * runs onViewChanged, which fills imgAdd, tvPrice, tvMark, imgMin, tvNum and tvName and sends add
 * and minus taps to the base class handlers. The base class's init needs those fields, so it must
 * come after build.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DianCaiSearchSecondItemView_
    extends DianCaiSearchSecondItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes repeated onFinishInflate calls skip inflating and binding, so the children are added
     * once.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Holds only this instance's listener, so binding fires for this view and no other.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DianCaiSearchSecondItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate because a view made with new is neither inflated nor bound.
     */
    public static DianCaiSearchSecondItemView build(Context context) {
        DianCaiSearchSecondItemView_ instance = new DianCaiSearchSecondItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this view as root attaches the children to it, which the lookups in
            // onViewChanged depend on.
            inflate(getContext(), R.layout.diancaisearchsecondfooditem, this);
            // Fires onViewChanged; before it returns, every view field is still null.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier swap lets the registration below go into this view's notifier; restoring
        // the previous one afterwards leaves the shared static slot as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        RMB = resources_.getString(R.string.RMB);
        // Loaded once when the view is built.
        takeAway_Share = resources_.getString(R.string.takeAway_Share);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgAdd = ((ImageView) hasViews.internalFindViewById(R.id.imgAdd));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        // The note label is bound like the others; init hides it or fills it per food.
        tvMark = ((TextView) hasViews.internalFindViewById(R.id.tvMark));
        imgMin = ((ImageView) hasViews.internalFindViewById(R.id.imgMin));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        {
            // With no view under this id, no listener is set and add taps are lost.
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
        {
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
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast; the caller's expected type is not checked here.
        return ((T) findViewById(id));
    }

}
