/*
 * Shows one member voucher from MemberGetUsedVoucherOutput: its use time, shop, name, type,
 * amount, get time and validity, plus a state label. Each of the three constructors keeps the
 * context for the color lookups, so init works whichever constructor built the view. init still
 * needs all eight TextViews bound first.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.MemberGetUsedVoucherOutput;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.voucheruseditemview_layout)
public class VoucherUsedItemView extends LinearLayout {
    @ViewById
    TextView tvGetTime,tvDate,tvmoney,tvName,tvShop,tvType,tvValidity,tvState;
    private Context context;
    public VoucherUsedItemView(Context context) {
        super(context);
        this.context=context;
    }

    public VoucherUsedItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public VoucherUsedItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }

    public void init(MemberGetUsedVoucherOutput model) {
        tvDate.setText(model.getUsedTime());
        tvShop.setText(model.getUsedRestName());
        tvName.setText(model.getName());
        // Only state 2 is shown as used, in the tital_bg color; every other state value is shown
        // as expired, in darkOrange.
        if(model.getState()==2){
            tvState.setText("已使用");
            tvState.setTextColor(context.getResources().getColor(R.color.tital_bg));
        }else {
            tvState.setText("已过期");
            tvState.setTextColor(context.getResources().getColor(R.color.darkOrange));
        }
        tvType.setText(model.getTypeName());
        tvmoney.setText(model.getMoney());
        tvGetTime.setText(model.getGetTime());
        tvValidity.setText(model.getCanUseTime());
    }
}
