/*
 * Shows one OrderByPayFisrst as a row: an order number label, birthday and VIP icons, message
 * time, price and optional content text. Each flag and the content check set a state in both
 * branches, visible and hidden. This way a reused row never keeps an icon or message from an
 * earlier model.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.OrderByPayFisrst;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tableorder_layout)
public class TableOrderItemView extends RelativeLayout {
    @ViewById
    ImageView imgBri;
    @ViewById
    ImageView imgVip;
    @ViewById
    TextView tvMsg;
    @ViewById
    TextView tvTime;
    @ViewById
    TextView tvName;
    @ViewById
    TextView tvMoney;
    public TableOrderItemView(Context context) {
        super(context);
    }

    public void init(OrderByPayFisrst model){
        // A null or empty order number leaves only the fixed label prefix; an order number of "A1"
        // gives the prefix followed by "A1".
        tvName.setText("单号:"+((model.getOrderNo()==null||model.getOrderNo().equals("")) ? "" : model.getOrderNo()));
        if(model.isBrithday()){
            imgBri.setVisibility(VISIBLE);
        }else{
            imgBri.setVisibility(GONE);
        }
        if(model.isVip()){
            imgVip.setVisibility(VISIBLE);
        }else{
            imgVip.setVisibility(GONE);
        }
        tvTime.setText(model.getMessageTime());
        tvMoney.setText("￥"+DoubleAdd.getmun(model.getPrice()));
        // Null or empty content clears and hides tvMsg, so it takes no space in the layout.
        if(model.getContent()==null||model.getContent().equals("")){
            tvMsg.setText("");
            tvMsg.setVisibility(GONE);
        }else{
            tvMsg.setVisibility(VISIBLE);
            tvMsg.setText(model.getContent());
        }
    }
}
