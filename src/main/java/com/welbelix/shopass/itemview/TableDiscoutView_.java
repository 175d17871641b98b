/*
 * Subclass of TableDiscoutView that inflates R.layout.tablediscount_layout into itself and assigns
 * layoutDisscount, which all three of the parent's init methods depend on. Construction registers
 * the view on a per-instance OnViewChangedNotifier. The build factories then call onFinishInflate,
 * which inflates once, guarded by alreadyInflated_, and fires the notifier so that onViewChanged
 * runs against this view.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TableDiscoutView_
    extends TableDiscoutView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice if onFinishInflate is called again, for example by
     * the framework after XML inflation.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TableDiscoutView_(Context context) {
        super(context);
        init_();
    }

    public TableDiscoutView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TableDiscoutView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Returns a bound view. Without the onFinishInflate call, layoutDisscount stays null and the
     * first init call would throw at removeAllViews.
     */
    public static TableDiscoutView build(Context context) {
        TableDiscoutView_ instance = new TableDiscoutView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.tablediscount_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Temporarily installs this notifier as the current one so the registration targets it, then
     * puts the previous notifier back.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static TableDiscoutView build(Context context, AttributeSet attrs) {
        TableDiscoutView_ instance = new TableDiscoutView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TableDiscoutView build(Context context, AttributeSet attrs, int defStyleAttr) {
        TableDiscoutView_ instance = new TableDiscoutView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Runs through the notifier after inflation. If R.id.layoutDisscount is absent from the
     * inflated layout, findViewById returns null and the field stays null.
     */
    public void onViewChanged(HasViews hasViews) {
        layoutDisscount = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutDisscount));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
