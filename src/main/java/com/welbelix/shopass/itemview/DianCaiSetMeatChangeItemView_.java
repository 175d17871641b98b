/*
 * Subclass of DianCaiSetMeatChangeItemView that supplies its layout and binds its views. The
 * constructor loads order_tag from resources while this view's own notifier is installed. The
 * first onFinishInflate inflates the row layout and, through that notifier, calls onViewChanged,
 * which fills the seven view fields the parent's init uses. build runs both steps, so the view it
 * returns is ready for init.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DianCaiSetMeatChangeItemView_ extends DianCaiSetMeatChangeItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes inflation and view binding happen once, even if onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DianCaiSetMeatChangeItemView_(Context context)
    {
        super(context);
        alreadyInflated_ = false;
        init_();
    }

    public static DianCaiSetMeatChangeItemView build(Context context)
    {
        DianCaiSetMeatChangeItemView_ dianCaiSetMeatChangeItemView = new DianCaiSetMeatChangeItemView_(context);
        dianCaiSetMeatChangeItemView.onFinishInflate();
        return dianCaiSetMeatChangeItemView;
    }

    public void onFinishInflate()
    {
        if (!alreadyInflated_)
        {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.diancaisetmeatchang_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_()
    {
        // The previous static notifier is saved and put back, so registering this listener affects
        // only this view's notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        order_tag = getContext().getResources().getString(R.string.order_tag);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public void onViewChanged(HasViews hasviews)
    {
        tvName = (TextView)hasviews.internalFindViewById(R.id.tvName);
        imageView = (ImageView)hasviews.internalFindViewById(R.id.imageView);
        tvPrice = (TextView)hasviews.internalFindViewById(R.id.tvPrice);
        tvUntil = (TextView)hasviews.internalFindViewById(R.id.tvUntil);
        imgSoldOut = (ImageView)hasviews.internalFindViewById(R.id.imgSoldOut);
        tvPractice = (TextView)hasviews.internalFindViewById(R.id.tvPractice);
        tvText = (TextView)hasviews.internalFindViewById(R.id.tvText);
    }

    /**
     * Unchecked cast: the type each caller assigns to must match the view found for the id, or
     * ClassCastException is thrown at that assignment.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
