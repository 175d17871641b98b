/*
 * Subclass of ProOrderNorMalItemView that inflates proordernormol_item into itself and binds the
 * five TextView fields and the money string. Create it with build, which runs the constructor and
 * then onFinishInflate. The constructor registers this view as view-change listener and loads the
 * string. onFinishInflate inflates once and triggers onViewChanged, which looks up each view by
 * id.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProOrderNorMalItemView_
    extends ProOrderNorMalItemView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProOrderNorMalItemView_(Context context) {
        super(context);
        init_();
    }

    public static ProOrderNorMalItemView build(Context context) {
        ProOrderNorMalItemView_ instance = new ProOrderNorMalItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen only on the first call, so a second call neither
        // inflates the layout again nor rebinds the fields.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.proordernormol_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped for this instance's one so that
        // registerOnViewChangedListener attaches this view to it. Restoring the previous notifier
        // afterwards leaves other views' registrations unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        money = getContext().getResources().getString(R.string.RMB);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvSellOff = ((TextView) hasViews.internalFindViewById(R.id.tvSellOff));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvTags = ((TextView) hasViews.internalFindViewById(R.id.tvTags));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
