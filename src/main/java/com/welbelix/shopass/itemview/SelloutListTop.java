/*
 * Header row from sellout_top that shows a TableMsg's time, amount and price. The amount is
 * formatted through DoubleAdd.getmun, while the price is appended unformatted after the RMB string
 * resource. RMB is read from resources when SelloutListTop_ is constructed, so it is set before
 * any init call.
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
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.sellout_top)
public class SelloutListTop  extends LinearLayout {
    @ViewById
    TextView tvTime, tvNum, tvPrice;
    @StringRes
    String RMB;

    public SelloutListTop(Context context) {
        super(context);
    }

    public void init(TableMsg tableMsg) {
        tvTime.setText(tableMsg.getTime());
        tvNum.setText(DoubleAdd.getmun(tableMsg.getAmount()));
        tvPrice.setText(RMB + tableMsg.getPrice());
    }
}
