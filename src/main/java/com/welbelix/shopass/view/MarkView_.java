/*
 * Extends MarkView so that it inflates R.layout.mark_layout into itself and then binds the edtMark
 * field once its children exist. Each constructor runs init_, which registers this view as a
 * listener on the view's own notifier. onFinishInflate inflates the layout, and notifyViewChanged
 * then calls onViewChanged, which finds edtMark through internalFindViewById. The static build
 * methods create the view in code and call onFinishInflate themselves, because no layout inflater
 * will call it for them.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.view.View;
import android.util.AttributeSet;
import android.widget.EditText;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MarkView_
extends MarkView
implements HasViews, OnViewChangedListener
{

    /**
     * Lets onFinishInflate inflate the layout and bind edtMark on the first call only, whether
     * that call comes from build or from the framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MarkView_(Context context) {
        super(context);
        init_();
    }

    public MarkView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MarkView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static MarkView build(Context context) {
        MarkView_ instance = new MarkView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.mark_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier swaps the static current notifier. Registering between the two swaps
        // attaches this listener to this instance's notifier, and putting the previous notifier
        // back leaves the shared slot as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static MarkView build(Context context, AttributeSet attrs) {
        MarkView_ instance = new MarkView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static MarkView build(Context context, AttributeSet attrs, int defStyle) {
        MarkView_ instance = new MarkView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        edtMark = ((EditText) hasViews.internalFindViewById(R.id.edtMark));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
