/*
 * Subclass of TableMsgItemEight that inflates R.layout.setmeatchildnotag into itself, binds tvNum,
 * tvUntil, tvName and tvDelect, and routes tvDelect clicks to the parent's tvDelect(). The
 * constructor registers the view on its own notifier. build then calls onFinishInflate, which
 * inflates once and notifies so that onViewChanged runs.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TableMsgItemEight_
    extends TableMsgItemEight
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation so that later onFinishInflate calls go straight to super.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TableMsgItemEight_(Context context) {
        super(context);
        init_();
    }

    public static TableMsgItemEight build(Context context) {
        TableMsgItemEight_ instance = new TableMsgItemEight_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.setmeatchildnotag, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Only this instance's notifier receives the registration, and the notifier that was in place
     * before is restored.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        tvUntil = ((TextView) hasViews.internalFindViewById(R.id.tvUntil));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvDelect = ((TextView) hasViews.internalFindViewById(R.id.tvDelect));
        {
            // Looked up again to attach the listener. If the id is absent, the row has no click
            // handling.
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
