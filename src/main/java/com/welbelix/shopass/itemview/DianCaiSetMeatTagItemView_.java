/*
 * Subclass of DianCaiSetMeatTagItemView that inflates its layout and binds tvName, tvTags and
 * tvUnit. The constructor registers this view with its own change notifier and loads order_tag.
 * build then calls onFinishInflate, whose first run inflates the layout and makes the notifier
 * call onViewChanged. As a result the fields are set before init is called.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DianCaiSetMeatTagItemView_ extends DianCaiSetMeatTagItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation, so later onFinishInflate calls skip inflating again but still
     * reach the superclass.
     */
    private boolean alreadyInflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DianCaiSetMeatTagItemView_(Context context)
    {
        super(context);
        alreadyInflated_ = false;
        init_();
    }

    public static DianCaiSetMeatTagItemView build(Context context)
    {
        DianCaiSetMeatTagItemView_ dianCaiSetMeatTagItemView = new DianCaiSetMeatTagItemView_(context);
        dianCaiSetMeatTagItemView.onFinishInflate();
        return dianCaiSetMeatTagItemView;
    }

    public void onFinishInflate()
    {
        if (!alreadyInflated_)
        {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.diancaiordersetmeat, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_()
    {
        // This view's notifier is swapped in around the registration, which keeps the listener off
        // whatever notifier was current; that notifier is restored afterwards.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        order_tag = getContext().getResources().getString(R.string.order_tag);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public void onViewChanged(HasViews hasviews)
    {
        tvName = (TextView)hasviews.internalFindViewById(R.id.tvName);
        tvTags = (TextView)hasviews.internalFindViewById(R.id.tvTags);
        tvUnit = (TextView)hasviews.internalFindViewById(R.id.tvUnit);
    }

    /**
     * Unchecked cast: if the view found for the id is not the type the caller assigns it to,
     * ClassCastException is thrown in onViewChanged.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
