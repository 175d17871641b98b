/*
 * Subclass of QuickShowItemMiddle that inflates quickshow_itemmiddle into itself, fills its view
 * fields and RMB string, and routes taps on tvDelect and tvModify to the parent's click methods.
 * Calling build runs the constructor, which registers the instance for view-change notification
 * and reads the string. build then calls onFinishInflate, which inflates the layout and triggers
 * onViewChanged.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuickShowItemMiddle_
    extends QuickShowItemMiddle
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public QuickShowItemMiddle_(Context context) {
        super(context);
        init_();
    }

    public static QuickShowItemMiddle build(Context context) {
        QuickShowItemMiddle_ instance = new QuickShowItemMiddle_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation and binding happen only on the first call; later calls go straight to the
        // superclass method.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.quickshow_itemmiddle, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The swap makes the static registration target this view's own notifier, so the later
        // notifyViewChanged in onFinishInflate reaches onViewChanged. Restoring the previous
        // notifier leaves other registrations alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        RMB = getContext().getResources().getString(R.string.RMB);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvModify = ((TextView) hasViews.internalFindViewById(R.id.tvModify));
        // tvDelect is found only to attach a listener, and each listener is skipped when its id is
        // absent from the layout.
        View view_tvDelect = hasViews.internalFindViewById(R.id.tvDelect);
        if (view_tvDelect!= null) {
            view_tvDelect.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuickShowItemMiddle_.this.tvDelect();
                }

            }
            );
        }
        if (tvModify!= null) {
            tvModify.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuickShowItemMiddle_.this.tvModify();
                }

            }
            );
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
