/*
 * Plain row for a dish with no special handling; it only inflates payorderone and holds no data.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;

import com.welbelix.shopass.R;

import org.androidannotations.annotations.EViewGroup;

/**
 * 无处理的菜品
 */
@EViewGroup(R.layout.payorderone)
public class PayOrderItemOne extends LinearLayout {
    public PayOrderItemOne(Context context) {
        super(context);
    }
}
