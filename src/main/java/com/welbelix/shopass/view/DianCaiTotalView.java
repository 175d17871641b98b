/*
 * Bottom bar holding a total-price text and a confirm button. They are exposed through getters so
 * callers can set the total and attach a click listener.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.diancaitotal_layout)
public class DianCaiTotalView extends LinearLayout {
    @ViewById
    TextView tvTotalPrice;
    @ViewById
    TextView tvOk;

    public DianCaiTotalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DianCaiTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DianCaiTotalView(Context context) {
        super(context);
    }

    /**
     * Returns null until the underscore subclass has inflated its layout.
     */
    public TextView getTvTotalPrice() {
        return tvTotalPrice;
    }

    public TextView getTvOk() {
        return tvOk;
    }



}
