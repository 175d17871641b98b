/*
 * Row view that shows one dish's name, unit and amount taken from a TableMsg.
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

@EViewGroup(R.layout.payorderfour)
public class PayOrderFour extends RelativeLayout {
    @ViewById
    TextView tvName,tvUntil,tvNum;
    public PayOrderFour(Context context) {
        super(context);
    }
    public void init(TableMsg msg){
        tvName.setText(msg.getDishName());
        // A null unit falls back to the default label 份.
        tvUntil.setText(msg.getUnit()==null?"份":msg.getUnit());
        tvNum.setText(DoubleAdd.getmun(Double.valueOf(msg.getAmount())));
    }
}
