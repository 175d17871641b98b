/*
 * Subclass of FoodChooseWeightItemVIEW that fills in what its annotations declare. The constructor
 * reads the RMB string and both state colors and registers for view-change notices.
 * onFinishInflate then inflates the grid item layout once and binds textView. Rows are made
 * through build, which inflates at once so textView is ready when init is called.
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

public final class FoodChooseWeightItemVIEW_
    extends FoodChooseWeightItemVIEW
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a repeat onFinishInflate from adding the layout a second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FoodChooseWeightItemVIEW_(Context context) {
        super(context);
        init_();
    }

    public static FoodChooseWeightItemVIEW build(Context context) {
        FoodChooseWeightItemVIEW_ instance = new FoodChooseWeightItemVIEW_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.foodpracticegrid_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Resources are read here, in the constructor, so the colors and RMB text exist before
     * inflation or init.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getContext().getResources();
        RMB = resources_.getString(R.string.RMB);
        norGray = resources_.getColor(R.color.norGray);
        tital_bg = resources_.getColor(R.color.tital_bg);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        textView = ((TextView) hasViews.internalFindViewById(R.id.textView));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
