/*
 * Footer row from selloutbottom that shows a TableMsg's amount and price, both formatted through
 * DoubleAdd.getmun, with "元" appended to the price. init needs tvNum and tvRmb to be bound first,
 * otherwise they are null.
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

@EViewGroup(R.layout.selloutbottom)
public class SellOutListBottom  extends LinearLayout {
    @ViewById
    TextView tvNum, tvRmb;

    public SellOutListBottom(Context context) {
        super(context);
    }

    public void init(TableMsg tableMsg) {
        tvNum.setText(DoubleAdd.getmun(tableMsg.getAmount()));
        tvRmb.setText(DoubleAdd.getmun(tableMsg.getPrice()) + "元");
    }
}
