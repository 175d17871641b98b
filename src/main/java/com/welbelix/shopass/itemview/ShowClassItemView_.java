/*
 * Inflates showclass_item and connects it to the base row. The constructor registers this instance
 * on its own notifier, onFinishInflate inflates once and fires it, and onViewChanged binds the
 * five views and routes clicks on tvEdit, imgIsShow and tvDelect to the base class handlers. build
 * returns a ready row. Views and click listeners exist only after that inflate, so init must come
 * after build.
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

public final class ShowClassItemView_
    extends ShowClassItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflate when onFinishInflate is reached both from build and from the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShowClassItemView_(Context context) {
        super(context);
        init_();
    }

    public static ShowClassItemView build(Context context) {
        ShowClassItemView_ instance = new ShowClassItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.showclass_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped only for the registration and then restored, so the
        // listener is tied to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvEdit = ((TextView) hasViews.internalFindViewById(R.id.tvEdit));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvDelect = ((TextView) hasViews.internalFindViewById(R.id.tvDelect));
        imgIsShow = ((ImageView) hasViews.internalFindViewById(R.id.imgIsShow));
        layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout));
        // Each listener is attached only if its id is found in the layout, so a missing view
        // leaves its click unhandled instead of failing.
        if (tvEdit!= null) {
            tvEdit.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    ShowClassItemView_.this.tvEdit();
                }

            }
            );
        }
        if (imgIsShow!= null) {
            imgIsShow.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    ShowClassItemView_.this.imgIsShow();
                }

            }
            );
        }
        if (tvDelect!= null) {
            tvDelect.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    ShowClassItemView_.this.tvDelect();
                }

            }
            );
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails at the assignment in onViewChanged.
        return ((T) findViewById(id));
    }

}
