/*
 * Subclass that inflates the tabmsgnormalnotag layout, the same one TableMsgItemSix_ uses, and
 * binds the five TextView fields by id. The constructor registers the instance on a private
 * notifier. build calls onFinishInflate, which inflates once and notifies; onViewChanged then
 * assigns the fields and connects tvDelect clicks to the base tap handler.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TableMsgItemTen_
    extends TableMsgItemTen
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TableMsgItemTen_(Context context) {
        super(context);
        init_();
    }

    /**
     * Call init only on the returned instance, after this onFinishInflate call has bound the
     * fields.
     */
    public static TableMsgItemTen build(Context context) {
        TableMsgItemTen_ instance = new TableMsgItemTen_(context);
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
        // The superclass call runs every time, whether or not inflation happened here.
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        tvDelect = ((TextView) hasViews.internalFindViewById(R.id.tvDelect));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        tvUntil = ((TextView) hasViews.internalFindViewById(R.id.tvUntil));
        tvRmb = ((TextView) hasViews.internalFindViewById(R.id.tvRmb));
        // Skips the listener when the layout holds no tvDelect view.
        if (tvDelect!= null) {
            tvDelect.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TableMsgItemTen_.this.tvDelect();
                }

            });
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
