/*
 * Subclass of KouBeiOrderItemView that inflates koubeiorderitem_layout into itself, looks up the
 * seven annotated text views, and attaches click listeners that forward to the parent's tvCancell
 * and tvSuit handlers. Each constructor registers the view with its own notifier. onFinishInflate,
 * called by build or by the framework after XML inflation, inflates once and fires that notifier
 * so onViewChanged can bind the fields. The fields stay null until then, so the parent's init must
 * come after build.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KouBeiOrderItemView_
    extends KouBeiOrderItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that a second call, from the framework after build
     * already ran it, does not add the layout again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public KouBeiOrderItemView_(Context context) {
        super(context);
        init_();
    }

    public KouBeiOrderItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public KouBeiOrderItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static KouBeiOrderItemView build(Context context) {
        KouBeiOrderItemView_ instance = new KouBeiOrderItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.koubeiorderitem_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this view's notifier in as the current one only for the registration call, then
        // puts back whatever was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static KouBeiOrderItemView build(Context context, AttributeSet attrs) {
        KouBeiOrderItemView_ instance = new KouBeiOrderItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static KouBeiOrderItemView build(Context context, AttributeSet attrs, int defStyle) {
        KouBeiOrderItemView_ instance = new KouBeiOrderItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        tvState = ((TextView) hasViews.internalFindViewById(R.id.tvState));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        tvCancell = ((TextView) hasViews.internalFindViewById(R.id.tvCancell));
        tvSuit = ((TextView) hasViews.internalFindViewById(R.id.tvSuit));
        tvTime = ((TextView) hasViews.internalFindViewById(R.id.tvTime));
        // A layout without tvCancell or tvSuit gets no listener instead of failing here, and the
        // matching handler then never runs.
        if (tvCancell!= null) {
            tvCancell.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    KouBeiOrderItemView_.this.tvCancell();
                }
            });
        }
        if (tvSuit!= null) {
            tvSuit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    KouBeiOrderItemView_.this.tvSuit();
                }
            });
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Searches this view and its children; the unchecked cast means a wrong type fails only
        // where the caller uses the result.
        return ((T) findViewById(id));
    }

}
