/*
 * Displays one free-text note for a dish in a single text view; init only sets the text and keeps
 * no state.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.diancaimark_layout)
public class DianCaiMarkItemView extends LinearLayout {

    @ViewById
    TextView tvFoodMark;

    public DianCaiMarkItemView(Context context) {
        super(context);
    }

    public void init(String item) {
        tvFoodMark.setText(item);
    }

}
