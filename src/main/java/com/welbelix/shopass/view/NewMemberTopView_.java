/*
 * Does the view work declared by annotations on NewMemberTopView: it inflates newmenbertop_layout
 * into itself and assigns the four @ViewById fields. Each constructor registers the instance as a
 * view-change listener. The first onFinishInflate inflates the layout and fires the notifier,
 * which calls onViewChanged to look up the children. The static build methods run that step at
 * once, so a view made with new must wait for the framework to call onFinishInflate before init
 * can use the fields.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.view.View;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewMemberTopView_
        extends NewMemberTopView
        implements HasViews, OnViewChangedListener
{

    /**
     * Guards inflation so the layout is added once, even when build calls onFinishInflate and the
     * framework later calls it again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewMemberTopView_(Context context) {
        super(context);
        init_();
    }

    public NewMemberTopView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public NewMemberTopView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public NewMemberTopView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public static NewMemberTopView build(Context context) {
        NewMemberTopView_ instance = new NewMemberTopView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.newmenbertop_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the static register call attaches the listener to
        // it, then restores whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static NewMemberTopView build(Context context, AttributeSet attrs) {
        NewMemberTopView_ instance = new NewMemberTopView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static NewMemberTopView build(Context context, AttributeSet attrs, int defStyleAttr) {
        NewMemberTopView_ instance = new NewMemberTopView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static NewMemberTopView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        NewMemberTopView_ instance = new NewMemberTopView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches this view's tree; an id missing from the layout leaves that field
        // null.
        tvPhone = ((TextView) hasViews.internalFindViewById(R.id.tvPhone));
        imgPic = ((ImageView) hasViews.internalFindViewById(R.id.imgPic));
        tvVipType = ((TextView) hasViews.internalFindViewById(R.id.tvVipType));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
