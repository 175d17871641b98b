/*
 * Builds the row and binds its views. The constructor registers this instance as listener on its
 * own notifier and loads order_tag. onFinishInflate inflates setmetchange_item once and fires the
 * notifier, and onViewChanged then fills each @ViewById field by id. Views are null until that
 * inflate, so callers create rows through build and call init afterwards.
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

public final class SetMetChangeItemView_
    extends SetMetChangeItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflate when onFinishInflate runs both from build and from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SetMetChangeItemView_(Context context) {
        super(context);
        init_();
    }

    public static SetMetChangeItemView build(Context context) {
        SetMetChangeItemView_ instance = new SetMetChangeItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.setmetchange_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped in only while registering and then restored, so the
        // listener lands on this instance's notifier rather than on whichever one was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        order_tag = getContext().getResources().getString(R.string.order_tag);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgPic = ((ImageView) hasViews.internalFindViewById(R.id.imgPic));
        tvUntil = ((TextView) hasViews.internalFindViewById(R.id.tvUntil));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvText = ((TextView) hasViews.internalFindViewById(R.id.tvText));
        imgSoldOut = ((ImageView) hasViews.internalFindViewById(R.id.imgSoldOut));
        tvPractice = ((TextView) hasViews.internalFindViewById(R.id.tvPractice));
        imageView = ((ImageView) hasViews.internalFindViewById(R.id.imageView));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a layout view of another type fails with ClassCastException at the
        // assignment in onViewChanged.
        return ((T) findViewById(id));
    }

}
