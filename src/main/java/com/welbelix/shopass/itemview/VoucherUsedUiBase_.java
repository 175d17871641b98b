/*
 * Adds layout inflation and view binding to VoucherUsedUiBase through AndroidAnnotations. Each
 * constructor registers this view as a listener on its own OnViewChangedNotifier. onFinishInflate
 * inflates voucherusediteview_layout into the view once, then fires that notifier, and
 * onViewChanged looks up the three text views and attaches the click handler. The static build
 * methods construct the view and then call onFinishInflate directly, because Android only calls
 * that callback when a view is inflated from XML. internalFindViewById is the view's own
 * findViewById.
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

public final class VoucherUsedUiBase_
    extends VoucherUsedUiBase
    implements HasViews, OnViewChangedListener
{

    /**
     * Guard so the layout is inflated and listeners are notified at most once, even if build and
     * the framework both call onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Per-instance notifier; init_ registers this view on it, so notifyViewChanged reaches this
     * view's onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VoucherUsedUiBase_(Context context) {
        super(context);
        init_();
    }

    public VoucherUsedUiBase_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public VoucherUsedUiBase_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public VoucherUsedUiBase_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation must come before notifyViewChanged so the child ids exist when
            // onViewChanged looks them up; in the other order the fields would stay null.
            inflate(getContext(), R.layout.voucherusediteview_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass callback runs after the fields are bound, so any override in
        // VoucherUsedUiBase can use them.
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener is static and registers on the current notifier, so this
        // view's notifier is swapped in for that call and the previous one is put back afterwards,
        // leaving the shared state as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static VoucherUsedUiBase build(Context context) {
        VoucherUsedUiBase_ instance_ = new VoucherUsedUiBase_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public static VoucherUsedUiBase build(Context context, AttributeSet attrs) {
        VoucherUsedUiBase_ instance_ = new VoucherUsedUiBase_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static VoucherUsedUiBase build(Context context, AttributeSet attrs, int defStyle) {
        VoucherUsedUiBase_ instance_ = new VoucherUsedUiBase_(context, attrs, defStyle);
        instance_.onFinishInflate();
        return instance_;
    }

    public static VoucherUsedUiBase build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        VoucherUsedUiBase_ instance_ = new VoucherUsedUiBase_(context, attrs, defStyleAttr, defStyleRes);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the layout lacks that id; only tvUsed is null-checked before
        // use.
        tvUsed = ((TextView) hasViews.internalFindViewById(R.id.tvUsed));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvValidity = ((TextView) hasViews.internalFindViewById(R.id.tvValidity));
        if (tvUsed != null) {
            tvUsed.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Calls the superclass method tvUsed(), which shares its name with the field,
                    // so a tap on the label runs VoucherUsedUiBase's handler.
                    VoucherUsedUiBase_.this.tvUsed();
                }

            }
            );
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller's assignment, as with the TextView casts in onViewChanged.
        return ((T) findViewById(id));
    }

}
