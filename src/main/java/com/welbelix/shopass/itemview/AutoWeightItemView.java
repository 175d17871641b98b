/*
 * Shows one weighed dish row. init copies the dish name, the optional tag, the unit price and the
 * amount from a TableMsg into the row. From the message's select flag it then shows either the
 * tappable amount field or the read-only "x" count, with a matching checkbox image. Taps on the
 * amount field and on the select area go to the BuffetCallBack with the same TableMsg, so init
 * must run before any click can report a model.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.BuffetCallBack;
import com.welbelix.shopass.model.TableMsg;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.autoweight_item)
public class AutoWeightItemView extends LinearLayout {

    @ViewById TextView tvName;
    @ViewById ImageView imgSelect;
    @ViewById TextView tvShowNum;
    @ViewById RelativeLayout layoutNum;
    @ViewById TextView tvTag;
    @ViewById TextView edtJin;
    @ViewById TextView tvPrice;

    private BuffetCallBack callBack;
    private TableMsg tableMsg;

    public AutoWeightItemView(Context context) {
        super(context);
    }

    public void init(TableMsg msg,BuffetCallBack callBack){
        this.callBack = callBack;
        this.tableMsg = msg;

        tvName.setText(msg.getDishName());
        // A null or empty tag clears tvTag, so a reused row never keeps an earlier dish's tag.
        if (msg.getTag() != null && !msg.getTag().equals("")){
            tvTag.setText("做法："+msg.getTag());
        }else{
            tvTag.setText("");
        }

        // A null unit falls back to the default unit text, and the price is shown as formatted by
        // DoubleAdd.getmun between the currency sign and the slash.
        tvPrice.setText("￥"+DoubleAdd.getmun(msg.getPrice())+ "/" + (msg.getUnit() == null ? "份" : msg.getUnit()));
        tvShowNum.setText("x" + DoubleAdd.getmun(msg.getAmount()));
        edtJin.setText(DoubleAdd.getmun(msg.getAmount()));

        // Both amount views already hold the same text, so this only decides which one is visible:
        // the field when selected, the count when not.
        if (msg.isBuffetSelect()){
            edtJin.setVisibility(VISIBLE);
            tvShowNum.setVisibility(GONE);
            imgSelect.setBackgroundResource(R.drawable.addorderitem_select);
        } else {
            edtJin.setVisibility(GONE);
            tvShowNum.setVisibility(VISIBLE);
            imgSelect.setBackgroundResource(R.drawable.discountunselect);
        }
    }

    @Click
    void edtJin(){
        if (callBack != null){
            callBack.buffModifyWeight(tableMsg);
        }
    }

    @Click
    void layoutSelect(){
        // The flag is flipped on the shared model before the callback, so the callback sees the
        // new state. The row itself is not redrawn here and changes only when init runs again.
        tableMsg.setBuffetSelect(!tableMsg.isBuffetSelect());
        if (callBack != null){
            callBack.clickSelect(tableMsg);
        }
    }
}
