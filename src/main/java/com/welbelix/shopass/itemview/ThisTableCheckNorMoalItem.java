/*
 * Editable row for one dish on a table check. init binds a TableMsg and a
 * ThisTableCheckFoodCallBack. The plus and minus buttons change the TableMsg amount in place,
 * refresh tvNum and tell the callback. init must run before either button is clicked, since both
 * read tableMsg.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.ThisTableCheckFoodCallBack;
import com.welbelix.shopass.model.TableMsg;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.thistablenormorl_layout)
public class ThisTableCheckNorMoalItem extends LinearLayout {

    /**
     * This is the caller's object, not a copy, so amount changes made here are seen by anyone
     * holding the same TableMsg.
     */
    private TableMsg tableMsg;
    @ViewById
    TextView tvName, tvPrice, tvNum, tvTags;
    private ThisTableCheckFoodCallBack listener;
    @StringRes(R.string.RMB)
    String money;

    public ThisTableCheckNorMoalItem(Context context) {
        super(context);
    }

    @Click
    void imgMin() {
        // The amount never goes below zero. At 0 or less nothing changes and the callback is not
        // told; from 1 the amount drops to 0.
        if (tableMsg.getAmount() <= 0) {
            return;
        } else {
            tableMsg.setAmount(tableMsg.getAmount() - 1);
            tvNum.setText(DoubleAdd.getmun(tableMsg.getAmount()));
            if (listener != null) {
                listener.thisCheckMin(tableMsg);
            }
        }
    }

    @Click
    void imgAdd() {
        // Adding happens only when a listener is set. The callback runs before the amount is
        // raised, so it sees the old value, for example 3 while the row then shows 4.
        if (listener != null) {
            listener.thisCheckAdd(tableMsg);
            tableMsg.setAmount(tableMsg.getAmount() + 1);
            tvNum.setText(DoubleAdd.getmun(tableMsg.getAmount()));
        }
    }

    public void init(TableMsg t, ThisTableCheckFoodCallBack l) {
        this.tableMsg = t;
        this.listener = l;
        tvName.setText(tableMsg.getDishName());
        tvNum.setText(DoubleAdd.getmun(tableMsg.getAmount()));
        // The price is shown per unit: ￥, the formatted price, then /份 when the unit is null or /
        // plus the unit.
        tvPrice.setText("￥" + DoubleAdd.getmun(tableMsg.getPrice()) + (tableMsg.getUnit() == null ? "/份" : "/" + tableMsg.getUnit()));
        if (tableMsg.getTag() != null && !tableMsg.getTag().equals("")) {
            tvTags.setVisibility(VISIBLE);
            tvTags.setText("做法：" + t.getTag());
        } else {
            tvTags.setVisibility(INVISIBLE);
        }
    }
}
