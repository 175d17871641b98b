/*
 * Header for a delivery order's detail page. findView inflates selloutdetail_top, keeps references
 * to its text views and adds the layout as a child. updata then fills those views from a
 * DeliveryOrderForAppDTO. Only the one-argument constructor calls findView, so an instance built
 * with attributes has null fields until findView is called. getState turns a numeric state into a
 * label and is shared by updata and settvOrder.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.DeliveryOrderForAppDTO;

public class SellOutDetailTopView  extends LinearLayout {
    private View view;
    private Context context;
    private TextView tvPhone, tvName, tvAdr, tvPay, tvPeiSongtvPeiSong, tvReMark;
    public TextView tvOrder;

    public SellOutDetailTopView(Context context) {
        super(context);
        this.context = context;
        findView();
    }

    public SellOutDetailTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public void findView() {
        // With a null root, the layout's own root layout params are ignored; addView then gives it
        // this LinearLayout's default params.
        view = LayoutInflater.from(context).inflate(R.layout.selloutdetail_top, null);
        tvName = (TextView) view.findViewById(R.id.tvName);
        tvPhone = (TextView) view.findViewById(R.id.tvPhone);
        tvAdr = (TextView) view.findViewById(R.id.tvAdr);
        tvPay = (TextView) view.findViewById(R.id.tvPay);
        tvReMark = (TextView) view.findViewById(R.id.tvReMark);
        tvOrder = (TextView) view.findViewById(R.id.tvOrder);
        tvPeiSongtvPeiSong = (TextView) view.findViewById(R.id.tvPeiSong);
        addView(view);
    }

    public void updata(DeliveryOrderForAppDTO appDTO) {
        tvName.setText(appDTO.getName());
        tvPhone.setText(appDTO.getPhone());
        tvAdr.setText(appDTO.getAddress());
        tvPeiSongtvPeiSong.setText(appDTO.getDeliveryType());
        /**
         * 0:货到付款 其他:到店付款
         */
        if (appDTO.getPayType() == 0) {
            tvPay.setText("货到付款");
        } else {
            tvPay.setText("到店付款");
        }
        tvReMark.setText(appDTO.getRemark());
        tvOrder.setText(getState(appDTO.getState()));

    }

    /**
     * Codes 1 to 5 each have a fixed label, and any other code, including 0, falls back to the
     * label for 1. Codes 3 and 4 also write the label into tvOrder directly. For example
     * getState(3) both returns "已拒单" and sets it, so tvOrder must already exist.
     */
    public String getState(int Type) {
        String state = "";
        if (Type == 1) {
            state = "等待接单";
        } else if (Type == 2) {
            state = "已接单";
        } else if (Type == 4) {
            state = "交易成功";
            tvOrder.setText("交易成功");
        } else if (Type == 3) {
            state = "已拒单";
            tvOrder.setText("已拒单");
        } else if (Type == 5) {
            state = "已关闭";
        } else {
            state = "等待接单";
        }

        return state;
    }


    /**
     * Refreshes only the state label and leaves the other fields as they are.
     */
    public void settvOrder(int Type) {
        tvOrder.setText(getState(Type));
    }


}
