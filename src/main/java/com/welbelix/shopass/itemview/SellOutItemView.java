/*
 * LinearLayout tied to issellout_layout with no fields or logic of its own. The three constructors
 * only pass through to LinearLayout, and SellOutItemView_ does the inflation.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.welbelix.shopass.R;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.issellout_layout)
public class SellOutItemView  extends LinearLayout {

    public SellOutItemView(Context context) {
        super(context);
    }

    public SellOutItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SellOutItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
