/*
 * Row for a gifted dish item that shows its amount and its price with a yuan sign in front.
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

/**
 * 赠送菜项
 */
@EViewGroup(R.layout.payorderitemsix)
public class PayOrderItemSix extends LinearLayout {
    @ViewById
    TextView tvNum,tvRmb;
    public PayOrderItemSix(Context context) {
        super(context);
    }
    /**
     * Needs the child views bound first; both values go through Double.valueOf and then
     * DoubleAdd.getmun before they are shown.
     */
    public void init(TableMsg msg){
        tvNum.setText(DoubleAdd.getmun(Double.valueOf(msg.getAmount())));
        // The ￥ sign is added after formatting, so it sits outside the formatted number.
        tvRmb.setText("￥"+DoubleAdd.getmun(Double.valueOf(msg.getPrice())));
    }
}
