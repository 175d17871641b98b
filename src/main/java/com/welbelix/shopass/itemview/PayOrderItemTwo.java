/*
 * Row for a dish item with returned portions; it shows name, amount, unit, and the price with a ￥
 * prefix.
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

/**
 * 有退菜的菜项
 */
@EViewGroup(R.layout.payorderitemtwo)
public class PayOrderItemTwo extends RelativeLayout {
    @ViewById
    TextView tvName,tvNum,tvRmb,tvUntil;
    public PayOrderItemTwo(Context context) {
        super(context);
    }

    public void init(TableMsg msg){
        tvName.setText(msg.getDishName());
        // Amount and price both pass through Double.valueOf and DoubleAdd.getmun.
        tvNum.setText(DoubleAdd.getmun(Double.valueOf(msg.getAmount())));
        tvRmb.setText("￥"+ DoubleAdd.getmun(Double.valueOf(msg.getPrice())));
        // The unit defaults to 份 when it is absent.
        tvUntil.setText(msg.getUnit()==null?"份":msg.getUnit());
    }
}
