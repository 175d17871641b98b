/*
 * Subclass of DiancaiMultiselectChildSelectItemView that inflates its row layout into itself,
 * binds eight view fields, and routes button clicks. The constructor registers this object with
 * its own OnViewChangedNotifier. onFinishInflate inflates once and fires the notifier, whose
 * onViewChanged finds each view by id and attaches listeners that call the inherited imgAdd and
 * imgMin handlers. build runs onFinishInflate right away, so the row is ready for init.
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

public final class DiancaiMultiselectChildSelectItemView_
    extends DiancaiMultiselectChildSelectItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated, and listeners from being attached, more than once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DiancaiMultiselectChildSelectItemView_(Context context) {
        super(context);
        init_();
    }

    public static DiancaiMultiselectChildSelectItemView build(Context context) {
        DiancaiMultiselectChildSelectItemView_ instance = new DiancaiMultiselectChildSelectItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation must happen before notifyViewChanged, or every lookup in onViewChanged would
        // return null.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.diancaismultiselectchildsetlet_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only for the registration, then puts the previous one
        // back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the view type in the layout, or binding fails with
        // ClassCastException.
        imgAdd = ((ImageView) hasViews.internalFindViewById(R.id.imgAdd));
        tvDoMark = ((TextView) hasViews.internalFindViewById(R.id.tvDoMark));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        tvdo = ((TextView) hasViews.internalFindViewById(R.id.tvdo));
        imgMin = ((ImageView) hasViews.internalFindViewById(R.id.imgMin));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        imgSoldOut = ((ImageView) hasViews.internalFindViewById(R.id.imgSoldOut));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        // Listeners are attached only if the views exist; each click simply calls the matching
        // handler method.
        if (imgAdd != null) {
            imgAdd.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    imgAdd();
                }

            }
            );
        }
        if (imgMin != null) {
            imgMin.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    imgMin();
                }

            }
            );
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's requested type; a mismatch shows up at the assignment
        // site.
        return ((T) findViewById(id));
    }

}
