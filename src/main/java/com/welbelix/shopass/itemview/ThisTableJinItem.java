/*
 * A list row that shows one ordered dish from a TableMsg: its name, amount, unit price with its
 * unit, and an optional cooking-method tag. init must run before the amount is tapped, because it
 * stores the TableMsg and the callback that the tap uses. A tap on tvNum passes that stored
 * TableMsg to thisCheakWeight.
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

@EViewGroup(R.layout.thistablejin_layout)
public class ThisTableJinItem extends LinearLayout {
    @ViewById
    TextView tvName, tvPrice, tvTags, tvNum;
    @StringRes(R.string.RMB)
    String money;
    private ThisTableCheckFoodCallBack listener;
    private TableMsg tableMsg;

    public ThisTableJinItem(Context context) {
        super(context);
    }

    @Click
    void tvNum() {
        // A tap before init, or after init with a null listener, does nothing.
        if (listener != null) {
            listener.thisCheakWeight(tableMsg);
        }
    }

    public void init(TableMsg m, ThisTableCheckFoodCallBack listener) {
        this.tableMsg = m;
        this.listener = listener;
        tvName.setText(m.getDishName());
        tvNum.setText(DoubleAdd.getmun(m.getAmount()));
        // When the unit is null, the portion suffix "/份" is used in its place.
        tvPrice.setText("￥" + DoubleAdd.getmun(m.getPrice()) + (tableMsg.getUnit() == null ? "/份" : "/" + tableMsg.getUnit()));
        // INVISIBLE rather than GONE keeps the tag's space, so rows with and without a tag take
        // the same height.
        if (tableMsg.getTag() == null || tableMsg.getTag().equals("")) {
            tvTags.setVisibility(INVISIBLE);
        } else {
            tvTags.setVisibility(VISIBLE);
            tvTags.setText("做法：" + m.getTag());
        }
    }
}
