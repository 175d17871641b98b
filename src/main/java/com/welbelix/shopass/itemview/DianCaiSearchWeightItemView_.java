/*
 * Binds a weight-based search item row. The constructor loads the RMB and takeAway_Share strings
 * and registers this view with its own change notifier. The first onFinishInflate inflates the row
 * layout and makes that notifier call onViewChanged. onViewChanged looks up the price, mark,
 * weight and name views and sends taps on the weight view to edtJin(). build runs construction and
 * inflation together, so the returned view already has its fields bound.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DianCaiSearchWeightItemView_ extends DianCaiSearchWeightItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation, so repeated onFinishInflate calls neither inflate the layout
     * again nor rebind the views, but still reach the superclass.
     */
    private boolean alreadyInflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DianCaiSearchWeightItemView_(Context context)
    {
        super(context);
        alreadyInflated_ = false;
        init_();
    }

    public static DianCaiSearchWeightItemView build(Context context)
    {
        DianCaiSearchWeightItemView_ dianCaiSearchWeightItemView = new DianCaiSearchWeightItemView_(context);
        dianCaiSearchWeightItemView.onFinishInflate();
        return dianCaiSearchWeightItemView;
    }

    public void onFinishInflate()
    {
        if (!alreadyInflated_)
        {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.diancaisearchweightfooditem_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_()
    {
        // replaceNotifier returns the notifier that was current, so registering between the two
        // calls attaches this listener only to this view's notifier, and the previous one is
        // restored afterwards.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = getContext().getResources();
        RMB = resources.getString(R.string.RMB);
        takeAway_Share = resources.getString(R.string.takeAway_Share);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public void onViewChanged(HasViews hasviews)
    {
        // A lookup yields null if the layout has no such id; only edtJin is checked before a click
        // listener is attached.
        tvPrice = (TextView)hasviews.internalFindViewById(R.id.tvPrice);
        tvMark = (TextView)hasviews.internalFindViewById(R.id.tvMark);
        edtJin = (TextView)hasviews.internalFindViewById(R.id.edtJin);
        tvName = (TextView)hasviews.internalFindViewById(R.id.tvName);
        if (edtJin != null)
            edtJin.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    edtJin();
                }

            }
);
    }

    /**
     * Unchecked cast: if the view found for the id is not the type the caller assigns it to, the
     * cast in onViewChanged throws ClassCastException.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
