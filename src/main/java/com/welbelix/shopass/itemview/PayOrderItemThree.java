/*
 * Row for a dish that has a cooking note; it shows name, unit and amount, plus the TableMsg tag as
 * the preparation text.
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
 * 有备注的菜
 */
@EViewGroup(R.layout.payorderthree)
public class PayOrderItemThree extends RelativeLayout {
    @ViewById
    TextView tvName,tvUntil,tvNum,tvCook;
    public PayOrderItemThree(Context context) {
        super(context);
    }

    /**
     * Call only after the child fields are bound, otherwise the TextViews are still null.
     */
    public void init(TableMsg msg){
        tvName.setText(msg.getDishName());
        // A null unit falls back to 份.
        tvUntil.setText(msg.getUnit()==null?"份":msg.getUnit());
        tvNum.setText(DoubleAdd.getmun(Double.valueOf(msg.getAmount())));
        // The tag is shown as stored, after the 做法： label.
        tvCook.setText("做法："+msg.getTag());
    }
}
