/*
 * Subclass that inflates autoweight_item into the row and binds its child views and click
 * handlers. The constructor registers this object with its own OnViewChangedNotifier.
 * onFinishInflate inflates once and fires that notifier, which calls onViewChanged to look up each
 * child by id and route clicks to edtJin and layoutSelect. build calls onFinishInflate itself, so
 * rows made through it are ready for init at once.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AutoWeightItemView_
    extends AutoWeightItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second inflate when onFinishInflate runs both from build and from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AutoWeightItemView_(Context context) {
        super(context);
        init_();
    }

    public static AutoWeightItemView build(Context context) {
        AutoWeightItemView_ instance = new AutoWeightItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.autoweight_item, this);
            // Must follow the inflate, because onViewChanged looks up children that exist only
            // after it.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static registration goes to whichever notifier is current, so this view's notifier
        // is swapped in only for that call and the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        imgSelect = ((ImageView) hasViews.internalFindViewById(R.id.imgSelect));
        tvShowNum = ((TextView) hasViews.internalFindViewById(R.id.tvShowNum));
        layoutNum = ((RelativeLayout) hasViews.internalFindViewById(R.id.layoutNum));
        tvTag = ((TextView) hasViews.internalFindViewById(R.id.tvTag));
        edtJin = ((TextView) hasViews.internalFindViewById(R.id.edtJin));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        // A view missing from the layout is left null and gets no listener.
        if (edtJin!= null) {
            edtJin.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    AutoWeightItemView_.this.edtJin();
                }

            });
        }
        {
            // layoutSelect is not kept as a field; it is looked up only to attach its handler.
            View view = hasViews.internalFindViewById(R.id.layoutSelect);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        AutoWeightItemView_.this.layoutSelect();
                    }

                });
            }
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
