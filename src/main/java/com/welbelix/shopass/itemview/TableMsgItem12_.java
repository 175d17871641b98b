/*
 * Subclass of TableMsgItem12 that inflates R.layout.taberrormsgmsgnormalnotag into itself, binds
 * the five TextViews and attaches the tvDelect click listener. build constructs the item and calls
 * onFinishInflate. That call inflates the layout once and fires the per-instance notifier
 * registered in init_, so onViewChanged runs on this view.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TableMsgItem12_
    extends TableMsgItem12
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a repeated onFinishInflate from inflating a second copy of the layout.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TableMsgItem12_(Context context) {
        super(context);
        init_();
    }

    public static TableMsgItem12 build(Context context) {
        TableMsgItem12_ instance = new TableMsgItem12_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.taberrormsgmsgnormalnotag, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to this instance's notifier only while it is swapped in, and the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvRmb = ((TextView) hasViews.internalFindViewById(R.id.tvRmb));
        tvUntil = ((TextView) hasViews.internalFindViewById(R.id.tvUntil));
        tvDelect = ((TextView) hasViews.internalFindViewById(R.id.tvDelect));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        {
            // The listener is attached only if R.id.tvDelect exists in the layout. A click calls
            // the parent's tvDelect, which passes the stored msg to the callback.
            View view = hasViews.internalFindViewById(R.id.tvDelect);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        tvDelect();
                    }

                });
            }
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
