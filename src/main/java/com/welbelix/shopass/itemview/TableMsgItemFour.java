/*
 * LinearLayout row bound to R.layout.tabmsgfour that shows a TableMsg's time, content and price.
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

@EViewGroup(R.layout.tabmsgfour)
public class TableMsgItemFour extends LinearLayout {
    @ViewById
    TextView tvState, tvTime, tvPrice;
    /**
     * Filled from R.string.RMB in TableMsgItemFour_.init_ during construction, before any init
     * call, and used as the price prefix.
     */
    @StringRes
    String RMB;


    public TableMsgItemFour(Context context) {
        super(context);

    }

    /**
     * tvState receives getContent, and the price is RMB followed by getmun of the price.
     */
    public void init(TableMsg msg) {
        tvTime.setText(msg.getTime());
        tvState.setText(msg.getContent());
        tvPrice.setText(RMB + DoubleAdd.getmun(msg.getPrice()));
    }

}
