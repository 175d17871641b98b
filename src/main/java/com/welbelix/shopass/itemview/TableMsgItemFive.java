/*
 * LinearLayout bound to R.layout.tabmsgfive that shows a TableMsg's amount and its price after
 * "￥", both formatted through DoubleAdd.getmun.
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

@EViewGroup(R.layout.tabmsgfive)
public class TableMsgItemFive extends LinearLayout {
    @ViewById
    TextView tvNum, tvRmb;

    public TableMsgItemFive(Context context) {
        super(context);
    }

    /**
     * tvNum and tvRmb are injected views, so this needs an instance whose layout is already bound.
     */
    public void init(TableMsg msg) {
        tvNum.setText(DoubleAdd.getmun(msg.getAmount()));
        tvRmb.setText("￥" + DoubleAdd.getmun(msg.getPrice()));
    }
}
