/*
 * Subclass that makes the weight chip usable. The constructor loads the RMB string and both
 * colours from resources and registers for view-change notification. onFinishInflate then inflates
 * the shared chip layout once and binds textView through onViewChanged. build returns an instance
 * that is already inflated, so init can be called right away.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.content.res.Resources;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DianCaiFoodChooseWeightItemView_
    extends DianCaiFoodChooseWeightItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so later calls skip inflating again and only run the
     * superclass method.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DianCaiFoodChooseWeightItemView_(Context context) {
        super(context);
        init_();
    }

    public static DianCaiFoodChooseWeightItemView build(Context context) {
        DianCaiFoodChooseWeightItemView_ instance = new DianCaiFoodChooseWeightItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.foodpracticegrid_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The instance's own notifier is made current only around the registration, and the
        // previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        RMB = resources_.getString(R.string.RMB);
        norGray = resources_.getColor(R.color.norGray);
        background = resources_.getColor(R.color.background);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        // No click listener is set here, so taps on this chip are not handled by this class.
        textView = ((TextView) hasViews.internalFindViewById(R.id.textView));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
