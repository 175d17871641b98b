/*
 * Subclass that inflates the setmeatchildtag layout into the row and binds its five TextView
 * fields by id through the AndroidAnnotations notifier. build constructs the instance, whose
 * constructor registers it as a listener, then calls onFinishInflate, which inflates once and
 * notifies. onViewChanged then fills the fields and attaches a tvDelect click listener that calls
 * the base tap handler.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TableMsgItemServer_
    extends TableMsgItemServer
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TableMsgItemServer_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns a ready row; the constructor alone leaves every view field null.
     */
    public static TableMsgItemServer build(Context context) {
        TableMsgItemServer_ instance = new TableMsgItemServer_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Keeps the layout from being inflated again if onFinishInflate runs a second time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.setmeatchildtag, this);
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
        tvCook = ((TextView) hasViews.internalFindViewById(R.id.tvCook));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvUntil = ((TextView) hasViews.internalFindViewById(R.id.tvUntil));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        tvDelect = ((TextView) hasViews.internalFindViewById(R.id.tvDelect));
        // The listener is attached only when the layout holds a tvDelect view.
        if (tvDelect!= null) {
            tvDelect.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TableMsgItemServer_.this.tvDelect();
                }

            });
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
