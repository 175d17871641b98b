/*
 * Subclass of DianCaiSpecialSetMeatSelectGroupItemView that inflates the group header layout into
 * itself, binds the five view fields, and resolves two colour resources. The constructor registers
 * this object with its own OnViewChangedNotifier and loads the colours. onFinishInflate inflates
 * once and fires the notifier, which runs onViewChanged to find each view by id. build calls
 * onFinishInflate right away, so a built row is ready for init.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DianCaiSpecialSetMeatSelectGroupItemView_
    extends DianCaiSpecialSetMeatSelectGroupItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice when onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DianCaiSpecialSetMeatSelectGroupItemView_(Context context) {
        super(context);
        init_();
    }

    public static DianCaiSpecialSetMeatSelectGroupItemView build(Context context) {
        DianCaiSpecialSetMeatSelectGroupItemView_ instance = new DianCaiSpecialSetMeatSelectGroupItemView_(context);
        // Forces inflation and binding immediately, so tvName and the other fields are non-null
        // before the caller uses them.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.diancaispecialsetmeatgroup_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The inherited colour fields are filled during construction, before any layout exists,
        // from the context's resources.
        Resources resources_ = getContext().getResources();
        tital_bg = resources_.getColor(R.color.tital_bg);
        tablered = resources_.getColor(R.color.tablered);
        // Restoring the previous notifier keeps this registration from leaking to other objects
        // built later.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This has no click wiring; the views are only looked up and cast, and the casts must
        // match the layout's view types.
        tvCanSelectNum = ((TextView) hasViews.internalFindViewById(R.id.tvCanSelectNum));
        tvTotleNum = ((TextView) hasViews.internalFindViewById(R.id.tvTotleNum));
        imgArray = ((ImageView) hasViews.internalFindViewById(R.id.imgArray));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvAlreadNum = ((TextView) hasViews.internalFindViewById(R.id.tvAlreadNum));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
