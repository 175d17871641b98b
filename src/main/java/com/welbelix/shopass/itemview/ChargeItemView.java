/*
 * Renders one charge line from a TableMsg: the dish name, its content text in the unit column, and
 * the price as formatted by DoubleAdd.getmun with no currency sign.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.TableMsg;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.charge_itemview)
public class ChargeItemView extends RelativeLayout {

    @ViewById TextView tvName;
    @ViewById TextView tvUntil;
    @ViewById TextView tvRmb;

    public ChargeItemView(Context context) {
        super(context);
    }

    public void init(TableMsg msg){
        tvName.setText(msg.getDishName());
        tvUntil.setText(msg.getContent());
        tvRmb.setText(DoubleAdd.getmun(msg.getPrice()));
    }

}
