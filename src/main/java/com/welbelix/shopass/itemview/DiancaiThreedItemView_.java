/*
 * Concrete subclass of DiancaiThreedItemView that does the wiring its annotations ask for. The
 * constructor loads the RMB string and registers the view for view-change notices. onFinishInflate
 * inflates the row layout once and then fires onViewChanged. That method looks up each view by id
 * and attaches click listeners that forward to the parent's imgAdd, imgMin and edtJin handlers.
 * Rows are created through build, which runs inflation at once so the fields are set before init.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiancaiThreedItemView_
    extends DiancaiThreedItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards inflation so the layout is added only once, even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DiancaiThreedItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate right away, because a view made in code does not get that call from
     * XML inflation. Without it the view fields would stay null when init runs.
     */
    public static DiancaiThreedItemView build(Context context) {
        DiancaiThreedItemView_ instance = new DiancaiThreedItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.diancaisearchsecondfooditem, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is swapped in only while it registers as a listener and reads
        // resources, then the previous notifier is put back. This way the registration lands on
        // this instance's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getContext().getResources();
        RMB = resources_.getString(R.string.RMB);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgMin = ((ImageView) hasViews.internalFindViewById(R.id.imgMin));
        edtJin = ((TextView) hasViews.internalFindViewById(R.id.edtJin));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        tvMark = ((TextView) hasViews.internalFindViewById(R.id.tvMark));
        imgAdd = ((ImageView) hasViews.internalFindViewById(R.id.imgAdd));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        // Each listener is attached only when its view exists in the layout; a missing id leaves
        // the field null and skips that click wiring.
        if (imgMin!= null) {
            imgMin.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DiancaiThreedItemView_.this.imgMin();
                }

            });
        }
        if (imgAdd!= null) {
            imgAdd.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DiancaiThreedItemView_.this.imgAdd();
                }

            });
        }
        if (edtJin!= null) {
            edtJin.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DiancaiThreedItemView_.this.edtJin();
                }

            });
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
