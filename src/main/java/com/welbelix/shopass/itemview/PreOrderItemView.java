/*
 * Bill list row that shows order number, a masked phone number, dish count, total amount, paid
 * status and creation time from an AppPreOrderTitleDTO.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.AppPreOrderTitleDTO;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 账单Item
 */
@EViewGroup(R.layout.preorder_item)
public class PreOrderItemView extends LinearLayout {
    @ViewById
    TextView tvPreId,tvProAcount,tvOrderNum,tvTotalMoney,tvState,tvTime;
    public PreOrderItemView(Context context) {
        super(context);
    }

    public void init(AppPreOrderTitleDTO dto){
        tvPreId.setText(dto.getOrderNo());
        String phone = dto.getPhoneNum();
        // A null or empty phone clears the account text.
        if (phone==null||phone.equals("")){
            tvProAcount.setText("");
        }else {
            // Keeps the first three characters and everything from index 7 on, so 12345678901
            // becomes 123****8901. The number needs at least seven characters.
            tvProAcount.setText(phone.substring(0,3)+"****"+phone.substring(7,phone.length()));
        }

        // The dish count is followed by the 份 unit label.
        tvOrderNum.setText(dto.getDishNum()+"份");
        tvTotalMoney.setText(DoubleAdd.getmun(Double.valueOf(dto.getOrderAmount())));
        //40支付完成
        if (dto.getStatus()==40){
            // Only status 40 shows the paid label; any other status clears it.
            tvState.setText("已支付");
        }else {
            tvState.setText("");
        }
        tvTime.setText(dto.getCreatTime());
    }
}
