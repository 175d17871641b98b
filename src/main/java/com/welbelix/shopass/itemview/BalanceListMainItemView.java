/*
 * Renders a top-level balance list row that shows only the BalanceModel's name. init must run
 * after tvName has been bound.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.BalanceModel;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.balancelistfistitem)
public class BalanceListMainItemView extends LinearLayout {
    @ViewById
    TextView tvName;
    public BalanceListMainItemView(Context context) {
        super(context);
    }

    public void init(BalanceModel model){
        tvName.setText(model.getName());
    }

}
