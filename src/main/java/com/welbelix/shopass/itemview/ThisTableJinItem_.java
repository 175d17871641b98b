/*
 * A final subclass of ThisTableJinItem that supplies its layout and view binding through the
 * AndroidAnnotations view API. The constructor reads the RMB string into money and registers this
 * view for view-change notification. build() then calls onFinishInflate, which inflates
 * thistablejin_layout once and triggers onViewChanged to look up the four TextViews and attach the
 * tvNum click handler. Call init only after build returns, because until then the TextView fields
 * are null.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ThisTableJinItem_ extends ThisTableJinItem
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so a later call neither adds the layout's children again
     * nor rebinds the views.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public ThisTableJinItem_(Context context) {
        super(context);
        init_();
    }

    public static ThisTableJinItem build(Context context) {
        ThisTableJinItem_ instance = new ThisTableJinItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.thistablejin_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this view's own notifier is put
        // in place for the call and the previous one is restored afterwards, leaving other views
        // being set up untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        money = resources_.getString(R.string.RMB);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvName = (TextView) hasViews.internalFindViewById(R.id.tvName);
        tvPrice = (TextView) hasViews.internalFindViewById(R.id.tvPrice);
        tvTags = (TextView) hasViews.internalFindViewById(R.id.tvTags);
        tvNum = (TextView) hasViews.internalFindViewById(R.id.tvNum);
        // If the layout has no tvNum, no click handler is attached and the tap callback never
        // fires.
        if (tvNum != null) {
            tvNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvNum();
                }
            });
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a widget of the wrong type only fails with ClassCastException
        // at the caller's cast to TextView.
        return ((T) findViewById(id));
    }

}
