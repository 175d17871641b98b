/*
 * Subclass that makes the additive row usable. Each constructor loads the RMB string and registers
 * the instance for view-change notification. onFinishInflate inflates the layout once, then
 * onViewChanged fills the view fields and click listeners. The static build methods construct an
 * instance and call onFinishInflate at once, so a row made in code is ready for init. Taps on the
 * plus and minus images go to the parent class's imgAdd and imgMin handlers.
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

public final class DianCaiAdditiveItemView_
    extends DianCaiAdditiveItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so later calls skip inflating again and only run the
     * superclass method.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DianCaiAdditiveItemView_(Context context) {
        super(context);
        init_();
    }

    public DianCaiAdditiveItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DianCaiAdditiveItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static DianCaiAdditiveItemView build(Context context) {
        DianCaiAdditiveItemView_ instance = new DianCaiAdditiveItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.diancaiadditiveitem_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The instance's own notifier is made current only for the registration and the previous
        // one is put back, so other views' notifiers are not disturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        RMB = resources_.getString(R.string.RMB);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static DianCaiAdditiveItemView build(Context context, AttributeSet attrs) {
        DianCaiAdditiveItemView_ instance = new DianCaiAdditiveItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DianCaiAdditiveItemView build(Context context, AttributeSet attrs, int defStyle) {
        DianCaiAdditiveItemView_ instance = new DianCaiAdditiveItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        imgAdd = ((ImageView) hasViews.internalFindViewById(R.id.imgAdd));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        imgMin = ((ImageView) hasViews.internalFindViewById(R.id.imgMin));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        // These null checks let the class work with a layout that lacks either image; that click
        // is then simply not wired.
        if (imgAdd!= null) {
            imgAdd.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    imgAdd();
                }

            });
        }
        if (imgMin!= null) {
            imgMin.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    imgMin();
                }

            });
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // where the caller assigns the result.
        return ((T) findViewById(id));
    }

}
