/*
 * Shows one set-meal component from a TableMsg: its name, its amount joined with its unit, and an
 * optional cooking-method line.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.TableMsg;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.thischecksetmeat_layout)
public class ThisCheckSetMeatItem extends LinearLayout {
    @ViewById
    TextView tvName, tvUnit, tvTags;

    public ThisCheckSetMeatItem(Context context) {
        super(context);
    }

    public void init(TableMsg tableMsg) {
        tvName.setText(tableMsg.getDishName());
        // For example, a null unit shows the formatted amount followed by 份, with no space between
        // them.
        tvUnit.setText(DoubleAdd.getmun(tableMsg.getAmount()) + (tableMsg.getUnit() == null ? "份" : tableMsg.getUnit()));
        // A null or empty tag makes the line INVISIBLE, so it is not drawn but still takes up its
        // space in the row.
        if (tableMsg.getTag() != null && !tableMsg.getTag().equals("")) {
            tvTags.setVisibility(VISIBLE);
            tvTags.setText("做法：" + tableMsg.getTag());
        } else {
            tvTags.setVisibility(INVISIBLE);
        }

    }
}
