/*
 * Subclass that inflates the taberrormsgmsgnormalnotag layout and binds five TextView fields by
 * id, including tvNum. The constructor registers the instance on its private notifier. build then
 * calls onFinishInflate, which inflates once and notifies, so onViewChanged assigns the fields and
 * sends tvDelect clicks to the base tap handler.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TableServeItemView_
    extends TableServeItemView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TableServeItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns a fully bound row; a bare constructor call leaves the fields null, and init would
     * then fail.
     */
    public static TableServeItemView build(Context context) {
        TableServeItemView_ instance = new TableServeItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation and notification happen only on the first call.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.taberrormsgmsgnormalnotag, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        tvDelect = ((TextView) hasViews.internalFindViewById(R.id.tvDelect));
        tvUntil = ((TextView) hasViews.internalFindViewById(R.id.tvUntil));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvRmb = ((TextView) hasViews.internalFindViewById(R.id.tvRmb));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        if (tvDelect!= null) {
            tvDelect.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TableServeItemView_.this.tvDelect();
                }

            });
        }
    }

    /**
     * Looks up the id within this row's own view tree and casts the result without a check.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
