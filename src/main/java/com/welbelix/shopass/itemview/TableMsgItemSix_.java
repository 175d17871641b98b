/*
 * Subclass that inflates the tabmsgnormalnotag layout and binds the tvUntil, tvName, tvNum, tvRmb
 * and tvDelect fields. Construction registers the instance on its own notifier. build then calls
 * onFinishInflate, which inflates once and notifies, so onViewChanged runs and wires tvDelect
 * clicks to the base tap handler. Callers should call build, then init.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TableMsgItemSix_
    extends TableMsgItemSix
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate call, so later calls reach only the superclass.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TableMsgItemSix_(Context context) {
        super(context);
        init_();
    }

    public static TableMsgItemSix build(Context context) {
        TableMsgItemSix_ instance = new TableMsgItemSix_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.tabmsgnormalnotag, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped only for the registration and then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        tvUntil = ((TextView) hasViews.internalFindViewById(R.id.tvUntil));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        tvRmb = ((TextView) hasViews.internalFindViewById(R.id.tvRmb));
        tvDelect = ((TextView) hasViews.internalFindViewById(R.id.tvDelect));
        if (tvDelect!= null) {
            tvDelect.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TableMsgItemSix_.this.tvDelect();
                }

            });
        }
    }

    /**
     * The cast is unchecked, so the type the caller expects must match the view's actual class.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
