/*
 * Subclass of AutoNorMalItemView that inflates its layout and wires its views. Construction
 * registers the instance as a listener on its own OnViewChangedNotifier. The first onFinishInflate
 * inflates R.layout.autonormal_item into this view and fires the notifier. onViewChanged then
 * looks up each view field by id and attaches click listeners that call layoutSelect, imgMin and
 * imgAdd. build runs onFinishInflate at once, so the view it returns is ready for init.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AutoNorMalItemView_
        extends AutoNorMalItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated a second time if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public AutoNorMalItemView_(Context context) {
        super(context);
        init_();
    }

    public static AutoNorMalItemView build(Context context) {
        AutoNorMalItemView_ instance = new AutoNorMalItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.autonormal_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this one is swapped in for the
        // call and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvShowNum = ((TextView) hasViews.internalFindViewById(R.id.tvShowNum));
        layoutNum = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutNum));
        imgSelect = ((ImageView) hasViews.internalFindViewById(R.id.imgSelect));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        imgMin = ((ImageView) hasViews.internalFindViewById(R.id.imgMin));
        tvTag = ((TextView) hasViews.internalFindViewById(R.id.tvTag));
        imgAdd = ((ImageView) hasViews.internalFindViewById(R.id.imgAdd));
        // layoutSelect has no field, so it is looked up only to attach its listener.
        View view_layoutSelect = hasViews.internalFindViewById(R.id.layoutSelect);
        // Each listener is attached only when its view was found, so a layout without that id
        // leaves the tap unhandled and throws no exception.
        if (view_layoutSelect != null) {
            view_layoutSelect.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoNorMalItemView_.this.layoutSelect();
                }
            });
        }
        if (imgMin != null) {
            imgMin.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoNorMalItemView_.this.imgMin();
                }
            });
        }
        if (imgAdd != null) {
            imgAdd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoNorMalItemView_.this.imgAdd();
                }
            });
        }
    }

    /**
     * This is an unchecked cast, so a wrong expected type shows up as a ClassCastException at the
     * caller.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
