/*
 * Subclass that inflates the tabnormomltagorderitem layout into the row and binds its TextView
 * fields through the AndroidAnnotations view-change notifier. build creates the instance and calls
 * onFinishInflate, which inflates once and fires the notifier. The notifier calls onViewChanged,
 * which looks up each view by id and attaches the tvDelect click listener.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TableMsgItemNine_
    extends TableMsgItemNine
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TableMsgItemNine_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use this rather than the constructor, because the view fields are non-null, and init
     * callable, only after the onFinishInflate call here.
     */
    public static TableMsgItemNine build(Context context) {
        TableMsgItemNine_ instance = new TableMsgItemNine_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate call, such as one from the framework, from
        // inflating the layout twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.tabnormomltagorderitem, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this object on its own notifier by making it the current notifier, then
        // restoring the previous one, so registrations by other views are not disturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        tvCook = ((TextView) hasViews.internalFindViewById(R.id.tvCook));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvRmb = ((TextView) hasViews.internalFindViewById(R.id.tvRmb));
        tvDelect = ((TextView) hasViews.internalFindViewById(R.id.tvDelect));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        tvUntil = ((TextView) hasViews.internalFindViewById(R.id.tvUntil));
        if (tvDelect!= null) {
            tvDelect.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TableMsgItemNine_.this.tvDelect();
                }

            });
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
