/*
 * LinearLayout row bound to R.layout.tablefailedish_layout that shows a single dish name in
 * tvName.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tablefailedish_layout)
public class TableFailItemView extends LinearLayout {

    @ViewById
    TextView tvName;

    public TableFailItemView(Context context) {
        super(context);
    }

    /**
     * Overwrites the text on each call. tvName must already be bound from the layout.
     */
    public void setData(String dishName) {
        tvName.setText(dishName);
    }
}
