/*
 * Turns DianCaiPingheMainItemview into a view that works, built from code or from XML. The
 * constructors call init_, which loads the RMB string and registers this view with a per-instance
 * OnViewChangedNotifier. onFinishInflate inflates R.layout.diancaiadditiveitem_layout once and
 * fires the notifier. The notifier calls onViewChanged, which assigns tvPrice, imgMin, tvName,
 * imgAdd and tvNum and sends their clicks to the base class's imgAdd() and imgMin(). Those fields
 * must be set before the base class's init can touch them.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DianCaiPingheMainItemview_
    extends DianCaiPingheMainItemview
    implements HasViews, OnViewChangedListener
{

    /**
     * Becomes true on the first onFinishInflate; later calls reach only super.onFinishInflate, so
     * the layout is never inflated twice.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Collects only this view's listener, so firing it binds this instance and no other.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DianCaiPingheMainItemview_(Context context) {
        super(context);
        init_();
    }

    public DianCaiPingheMainItemview_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DianCaiPingheMainItemview_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Creating the view in code does not run inflation, so onFinishInflate is called here and the
     * returned view is ready for init.
     */
    public static DianCaiPingheMainItemview build(Context context) {
        DianCaiPingheMainItemview_ instance = new DianCaiPingheMainItemview_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates into this view as the root; the lookups in onViewChanged rely on the
            // children being attached here.
            inflate(getContext(), R.layout.diancaiadditiveitem_layout, this);
            // Fires onViewChanged for the listener added in init_; calling init before this point
            // would find null views.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps the static current notifier for this view's one so the next registration lands in
        // it, then restores the previous one so views built in between are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        RMB = resources_.getString(R.string.RMB);
        // Restoring here ends the swap begun above; skipping it would leave later views
        // registering into this instance's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static DianCaiPingheMainItemview build(Context context, AttributeSet attrs) {
        DianCaiPingheMainItemview_ instance = new DianCaiPingheMainItemview_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DianCaiPingheMainItemview build(Context context, AttributeSet attrs, int defStyle) {
        DianCaiPingheMainItemview_ instance = new DianCaiPingheMainItemview_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout yields null, and that field stays null.
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        imgMin = ((ImageView) hasViews.internalFindViewById(R.id.imgMin));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        imgAdd = ((ImageView) hasViews.internalFindViewById(R.id.imgAdd));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        {
            View view = hasViews.internalFindViewById(R.id.imgAdd);
            // With no view for the id, no listener is attached and imgAdd() is never triggered.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        imgAdd();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.imgMin);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        imgMin();
                    }

                }
                );
            }
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects; a mismatch shows up where the result
        // is cast or used.
        return ((T) findViewById(id));
    }

}
