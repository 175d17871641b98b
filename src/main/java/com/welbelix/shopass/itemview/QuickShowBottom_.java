/*
 * Subclass of QuickShowBottom that inflates quickshow_itembottom into itself and binds tvPrice,
 * tvModify and tvName. It also loads the RMB string and wires the tvModify and tvDelect taps to
 * the parent's handlers. build constructs the view, whose constructor registers it on its own
 * notifier, then calls onFinishInflate, which inflates once and fires onViewChanged.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuickShowBottom_
    extends QuickShowBottom
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public QuickShowBottom_(Context context) {
        super(context);
        init_();
    }

    public static QuickShowBottom build(Context context) {
        QuickShowBottom_ instance = new QuickShowBottom_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // alreadyInflated_ stops a repeated onFinishInflate call from inflating and binding a
        // second time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.quickshow_itembottom, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes through a static current notifier. Installing this instance's notifier
        // first and restoring the old one afterwards makes only this view's notifier hold the
        // listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        RMB = getContext().getResources().getString(R.string.RMB);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        tvModify = ((TextView) hasViews.internalFindViewById(R.id.tvModify));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        // A listener is attached only when a view with that id exists in the inflated layout.
        // tvDelect has no field, so its view is looked up solely to attach the listener.
        if (tvModify!= null) {
            tvModify.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuickShowBottom_.this.tvModify();
                }

            }
            );
        }
        View view_tvDelect = hasViews.internalFindViewById(R.id.tvDelect);
        if (view_tvDelect!= null) {
            view_tvDelect.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuickShowBottom_.this.tvDelect();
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
