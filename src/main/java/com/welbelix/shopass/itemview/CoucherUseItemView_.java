/*
 * Subclass that inflates coucheruseitemview_layout into the row, binds useItem and imgState by id,
 * and attaches click handlers for the voucher body and the layoutState area. Each constructor
 * registers the view with its own OnViewChangedNotifier. onFinishInflate inflates once and fires
 * that notifier, which runs onViewChanged. The build overloads mirror the four constructors and
 * call onFinishInflate, so views made through them are ready for init at once.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CoucherUseItemView_
    extends CoucherUseItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that a second call from the framework does not inflate
     * the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CoucherUseItemView_(Context context) {
        super(context);
        init_();
    }

    public CoucherUseItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CoucherUseItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public CoucherUseItemView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public static CoucherUseItemView build(Context context) {
        CoucherUseItemView_ instance = new CoucherUseItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.coucheruseitemview_layout, this);
            // Must follow the inflate, because onViewChanged looks up children that exist only
            // after it.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static registration goes to whichever notifier is current, so this view's notifier
        // is swapped in only for the call and the prior one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static CoucherUseItemView build(Context context, AttributeSet attrs) {
        CoucherUseItemView_ instance = new CoucherUseItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static CoucherUseItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        CoucherUseItemView_ instance = new CoucherUseItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static CoucherUseItemView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        CoucherUseItemView_ instance = new CoucherUseItemView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        useItem = ((VoucherUsedUiBase) hasViews.internalFindViewById(R.id.useItem));
        imgState = ((ImageView) hasViews.internalFindViewById(R.id.imgState));
        // A child missing from the layout stays null and gets no handler.
        if (useItem!= null) {
            useItem.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    CoucherUseItemView_.this.useItem();
                }

            });
        }
        {
            // layoutState is not kept as a field; it is looked up only to attach the handler, and
            // skipped if the layout lacks it.
            View view = hasViews.internalFindViewById(R.id.layoutState);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        CoucherUseItemView_.this.layoutState();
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
