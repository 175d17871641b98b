/*
 * Subclass of AddAndMinView that inflates its layout and binds tvNum. Construction registers the
 * instance with its own OnViewChangedNotifier. The first onFinishInflate inflates the layout into
 * this view and fires that notifier, which runs onViewChanged to look up tvNum. The static build
 * methods run onFinishInflate at once, so the view they return has tvNum set. A view made by a
 * constructor alone keeps tvNum null until onFinishInflate runs.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddAndMinView_
        extends AddAndMinView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice if onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public AddAndMinView_(Context context) {
        super(context);
        init_();
    }

    public AddAndMinView_(Context context, AttributeSet attrs) {
        super(context, attrs
        );
        init_();
    }

    public AddAndMinView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr
        );
        init_();
    }

    public static AddAndMinView build(Context context, AttributeSet attrs, int defStyleAttr) {
        AddAndMinView_ instance = new AddAndMinView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.addorminview_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the static registration lands on it, then restores
        // the previous one so other views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static AddAndMinView build(Context context) {
        AddAndMinView_ instance = new AddAndMinView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static AddAndMinView build(Context context, AttributeSet attrs) {
        AddAndMinView_ instance = new AddAndMinView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
    }

    /**
     * This is an unchecked cast: a view whose type differs from what the caller expects fails with
     * ClassCastException where it is used.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
