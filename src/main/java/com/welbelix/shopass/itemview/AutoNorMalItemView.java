/*
 * Row for an ordinary dish backed by a TableMsg. When the item is selected, it shows an editable
 * amount stepper, and otherwise a plain "x" count. Taps on plus, minus and select go to a
 * BuffetCallBack along with the same TableMsg. init must run before any tap, because the handlers
 * read tableMsg.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.BuffetCallBack;
import com.welbelix.shopass.model.TableMsg;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 普通菜
 */
@EViewGroup(R.layout.autonormal_item)
public class AutoNorMalItemView extends LinearLayout {
    public AutoNorMalItemView(Context context) {
        super(context);
    }

    private BuffetCallBack callBack;
    private TableMsg tableMsg;

    @ViewById
    TextView tvName, tvNum, tvPrice, tvTag, tvShowNum;

    @ViewById
    ImageView imgMin, imgAdd, imgSelect;

    @ViewById
    LinearLayout layoutNum;

    public void init(TableMsg tableMsg, BuffetCallBack callBack) {
        this.callBack = callBack;
        this.tableMsg = tableMsg;
        tvName.setText(tableMsg.getDishName());

        // A null or empty tag clears the text instead of showing a bare "做法：" prefix.
        if (tableMsg.getTag()==null||tableMsg.getTag().equals("")){
            tvTag.setText("");
        }else {
            tvTag.setText("做法："+tableMsg.getTag());
        }
        // A null unit falls back to "份": price 12 with no unit shows "￥", then getmun(12), then
        // "/份".
        tvPrice.setText("￥"
                + DoubleAdd.getmun(tableMsg.getPrice())
                + "/" + (tableMsg.getUnit() == null
                ? "份" : tableMsg.getUnit()));
        tvNum.setText(DoubleAdd.getmun(tableMsg.getAmount()));
        tvShowNum.setText("x"+DoubleAdd.getmun(tableMsg.getAmount()));

        if (tableMsg.isBuffetSelect()) {
            layoutNum.setVisibility(VISIBLE);
            tvShowNum.setVisibility(GONE);
            imgSelect.setBackgroundResource(R.drawable.addorderitem_select);
        } else {
            layoutNum.setVisibility(GONE);
            tvShowNum.setVisibility(VISIBLE);
            imgSelect.setBackgroundResource(R.drawable.discountunselect);
        }

        // Only the drawables change here, and the click listeners stay set at the limits. With
        // amount 1 and maxAmount 3, minus shows the unclick image and plus the active one. At
        // amount 3, minus turns active and plus shows the unclick image.
        if (tableMsg.getAmount() <= 1) {
            imgMin.setBackgroundResource(R.drawable.diancaiminu_unclick);
        } else {
            imgMin.setBackgroundResource(R.drawable.diancaiminu);
        }
        if (tableMsg.getAmount() >= tableMsg.getMaxAmount()) {
            imgAdd.setBackgroundResource(R.drawable.diancaiadd_unclick);
        } else {
            imgAdd.setBackgroundResource(R.drawable.diancaiadd);
        }
    }


    @Click
    void imgAdd() {
        if (callBack != null) {
            callBack.bufferAdd(tableMsg);
        }
    }

    @Click
    void imgMin() {
        if (callBack != null) {
            callBack.bufferMin(tableMsg);
        }
    }

    @Click
    void layoutSelect() {
        // The model's flag is flipped before the callback sees it, and this method itself does not
        // redraw the row.
        tableMsg.setBuffetSelect(!tableMsg.isBuffetSelect());
        if (callBack != null) {
            callBack.clickSelect(tableMsg);
        }
    }
}
