/*
 * Lets DianCaiPingheChildItemView be created from code or XML by inflating
 * R.layout.diancaiadditiveitem_layout into itself, then filling its view fields and click
 * handlers. Each constructor runs init_, which loads the RMB string and registers this view with
 * its own OnViewChangedNotifier. onFinishInflate then inflates the layout once and fires that
 * notifier. The notifier calls onViewChanged, which looks up tvNum, tvPrice, tvName, imgAdd and
 * imgMin and sends clicks to imgAdd() and imgMin(). The build factories run both steps, so the
 * views they return already have their fields set.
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

public final class DianCaiPingheChildItemView_
    extends DianCaiPingheChildItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so later calls skip inflating and binding; otherwise a
     * second call would add another copy of the layout's children.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Holds only this view's listener, registered in init_; it fires once the layout has been
     * inflated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DianCaiPingheChildItemView_(Context context) {
        super(context);
        init_();
    }

    public DianCaiPingheChildItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DianCaiPingheChildItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A view created with new alone has no children and null fields; calling onFinishInflate here
     * inflates and binds it before it is returned.
     */
    public static DianCaiPingheChildItemView build(Context context) {
        DianCaiPingheChildItemView_ instance = new DianCaiPingheChildItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // This view is passed as the root, so the inflated children become its own and
            // findViewById on this view can reach them.
            inflate(getContext(), R.layout.diancaiadditiveitem_layout, this);
            // Runs onViewChanged on the listener registered in init_; until this line the view
            // fields are still null.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped for this instance's one so the registration on
        // the next line goes into it; the old one is put back at the end so other views under
        // construction keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        RMB = resources_.getString(R.string.RMB);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static DianCaiPingheChildItemView build(Context context, AttributeSet attrs) {
        DianCaiPingheChildItemView_ instance = new DianCaiPingheChildItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DianCaiPingheChildItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        DianCaiPingheChildItemView_ instance = new DianCaiPingheChildItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup for an id the layout lacks returns null and leaves that field null.
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tvNum));
        imgAdd = ((ImageView) hasViews.internalFindViewById(R.id.imgAdd));
        imgMin = ((ImageView) hasViews.internalFindViewById(R.id.imgMin));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        {
            View view = hasViews.internalFindViewById(R.id.imgAdd);
            // A click listener is attached only when the id exists; otherwise taps on that spot do
            // nothing.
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
        // Unchecked cast: T is inferred from the caller, so a wrong type fails at the caller's
        // cast or use, not here.
        return ((T) findViewById(id));
    }

}
