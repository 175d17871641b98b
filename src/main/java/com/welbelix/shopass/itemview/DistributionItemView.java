/*
 * Draws one delivery-method choice with its name. The marker image gets the selected background
 * when the DeliverMethod is the default and the unselected one otherwise. The row has no click
 * handler and keeps no state, so a changed default only shows after init runs again.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.DeliverMethod;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.distribution_itemview)
public class DistributionItemView extends RelativeLayout {
    @ViewById
    ImageView imgSelect;
    @ViewById
    TextView tvName;

    public DistributionItemView(Context context) {
        super(context);
    }

    public void init(DeliverMethod deliverMethod) {
        if (deliverMethod.isDefault()) {
            imgSelect.setBackgroundResource(R.drawable.select);
        } else {
            imgSelect.setBackgroundResource(R.drawable.select_nor);
        }
        tvName.setText(deliverMethod.getName());
    }
}
