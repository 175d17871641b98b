/*
 * Shows one child dish of a set meal from a TableMsg: its name, its amount with its unit, and its
 * tag as a preparation line.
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

@EViewGroup(R.layout.autosetmeatchild_item)
public class AutoSetMeatChildItemView extends LinearLayout {
    public AutoSetMeatChildItemView(Context context) {
        super(context);
    }

    @ViewById
    TextView tvName, tvNum, tvCook;

    public void init(TableMsg tableMsg) {
        tvName.setText(tableMsg.getDishName());

        // A null unit falls back to "份", so amount 2 with no unit shows getmun(2) followed by "份".
        tvNum.setText(DoubleAdd.getmun(tableMsg.getAmount())
                + (tableMsg.getUnit() == null ? "份" : tableMsg.getUnit()));

        // A null or empty tag clears the line instead of showing a bare prefix.
        if (tableMsg.getTag()==null||tableMsg.getTag().equals("")){
            tvCook.setText("");
        }else {
            tvCook.setText("做法："+tableMsg.getTag());
        }

    }
}
