/*
 * Renders the header of a delivery order detail from a DeliveryOrderForAppDTO: recipient, address,
 * delivery time and type, dish count, amounts, remark and a status label. The view tree is
 * inflated and bound in findView, which only the one-argument constructor calls, so updata needs
 * findView to have run first. updata fills the fields and hides the address and remark rows when
 * their text is null or empty. It delegates the status text to getState and the payment text to
 * setRefu, which may overwrite the amount updata has just written.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.DeliveryOrderForAppDTO;
import com.welbelix.shopass.until.DoubleAdd;

public class SellOutDetailTopView extends LinearLayout {

    private TextView tvName;
    private TextView tvPhone;
    public TextView tvArrive;
    private TextView tvAdr;
    private TextView tvPay;
    private TextView tvPayGet;
    private TextView tvReMark;
    public TextView tvOrder;
    private LinearLayout layoutReceviePeople;
    private LinearLayout layoutAdr;
    private LinearLayout layoutReMarkGet;
    private View view;
    private Context context;
    private TextView tvPeiSongtvPeiSong;
    private TextView tvDishAccount;
    private TextView tvArriveTime;

    public SellOutDetailTopView(Context context) {
        super(context);
        this.context = context;
        findView();
    }

    /**
     * Unlike the one-argument constructor, this one does not call findView, so every view field
     * stays null until findView is called.
     */
    public SellOutDetailTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public void findView() {
        view = LayoutInflater.from(context).inflate(R.layout.selloutdetail_top, null);
        tvName = (TextView) view.findViewById(R.id.tvName);
        tvPhone = (TextView) view.findViewById(R.id.tvPhone);
        tvArrive = (TextView) view.findViewById(R.id.tvArrive);
        tvAdr = (TextView) view.findViewById(R.id.tvAdr);
        tvPay = (TextView) view.findViewById(R.id.tvPay);
        tvReMark = (TextView) view.findViewById(R.id.tvReMark);
        tvOrder = (TextView) view.findViewById(R.id.tvOrder);
        tvPeiSongtvPeiSong = (TextView) view.findViewById(R.id.tvPeiSong);
        tvDishAccount = (TextView) view.findViewById(R.id.tvDishAccountNum);
        tvArriveTime = (TextView) view.findViewById(R.id.tvArriveTime);
        tvPayGet = (TextView) view.findViewById(R.id.tvPayGet);
        layoutReceviePeople = (LinearLayout) view.findViewById(R.id.layoutReceviePeople);
        layoutAdr = (LinearLayout) view.findViewById(R.id.layoutAdr);
        layoutReMarkGet = (LinearLayout) view.findViewById(R.id.layoutReMarkGet);
        addView(view);
    }

    public void updata(DeliveryOrderForAppDTO appDTO) {
        tvName.setText(appDTO.getName());
        tvPhone.setText(appDTO.getPhone());
        if (appDTO.getAddress() != null && !appDTO.getAddress().equals("")) {
            layoutAdr.setVisibility(View.VISIBLE);
            tvAdr.setText(appDTO.getAddress());
        } else {
            layoutAdr.setVisibility(View.GONE);
        }
        tvArriveTime.setText(appDTO.getDeliveryTime());
        tvPeiSongtvPeiSong.setText(appDTO.getDeliveryType());
        // Plain total with a yuan suffix; setRefu below replaces it for any pay type other than 0.
        tvPay.setText(DoubleAdd.getmun(appDTO.getTatalAmount()) + "元");
        if (appDTO.getRemark() != null && !appDTO.getRemark().equals("")) {
            layoutReMarkGet.setVisibility(View.VISIBLE);
            tvReMark.setText(appDTO.getRemark());
        } else {
            layoutReMarkGet.setVisibility(View.GONE);
        }
        tvOrder.setText(getState(appDTO.getState(), appDTO.getDeliveryType()));
        tvDishAccount.setText("（" + DoubleAdd.getmun(appDTO.getDishNumber()) + "个菜品）");
        setRefu(appDTO);
        // The self-pickup delivery type switches the time label and hides the recipient row; a
        // null type is treated as delivery.
        if (appDTO.getDeliveryType() != null && appDTO.getDeliveryType().equals("上门自取")) {
            tvArrive.setText("自取时间:");
            layoutReceviePeople.setVisibility(View.GONE);
        } else {
            tvArrive.setText("送达时间:");
            layoutReceviePeople.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Maps a state code to a label: 1 means waiting for acceptance; 2 means to be completed for
     * self-pickup or waiting for delivery otherwise; 3 means refused; 4 means success; 5 means
     * closed. Any other code keeps the default waiting label. Codes 3 and 4 also write tvOrder
     * directly as a side effect.
     */
    public String getState(int Type, String ziqu) {
        String type = "等待接单";
        if (Type == 1) {
            type = "等待接单";

        } else if (Type == 2) {
            if ("上门自取".equals(ziqu)) {
                type = "待完成";
            } else {
                type = "等待配送";
            }
        } else if (Type == 4) {
            tvOrder.setText("交易成功");
            type = "交易成功";
        } else if (Type == 3) {
            tvOrder.setText("已拒单");
            type = "已拒单";
        } else if (Type == 5) {
            type = "订单关闭";
        }
        return type;

    }


    private void setRefu(DeliveryOrderForAppDTO appDTO) {
        // Pay type 0 only changes the label and keeps updata's plain total. Type 1 and every other
        // value build an HTML string of the total and the amount actually received, with figures
        // in orange and text in grey. When the refund is above zero the string also gets a refund
        // part; otherwise it just closes the bracket.
        if (appDTO.getPayType() == 0) {
            tvPayGet.setText("餐到付款:");
        } else if (appDTO.getPayType() == 1) {
            tvPayGet.setText("支付宝支付:");
            String a = "<font color=\"#fe9025\">" + DoubleAdd.getmun(appDTO.getTatalAmount()) + "</font>" + "<font color=\"#999999\">元(实收:</font>" +
                    "<font color=\"#fe9025\">" + DoubleAdd.getmun(appDTO.getPaidupAmount()) + "</font>" + "<font color=\"#999999\">元</font>";
            if (appDTO.getRefundAmount() > 0.0) {
                a = a + "<font color=\"#999999\"> 退款:</font>" + "<font color=\"#fe9025\">" + DoubleAdd.getmun(appDTO.getRefundAmount()) + "</font>" + "<font color=\"#999999\">元)";
            } else {
                a = a + "<font color=\"#999999\">)</font>";
            }
            tvPay.setText(Html.fromHtml(a));
        } else {
            tvPayGet.setText("微信支付:");
            String a = "<font color=\"#fe9025\">" + DoubleAdd.getmun(appDTO.getTatalAmount()) + "</font>" + "<font color=\"#999999\">元(实收:</font>" +
                    "<font color=\"#fe9025\">" + DoubleAdd.getmun(appDTO.getPaidupAmount()) + "</font>" + "<font color=\"#999999\">元</font>";
            if (appDTO.getRefundAmount() > 0.0) {
                a = a + "<font color=\"#999999\"> 退款:</font>" + "<font color=\"#fe9025\">" + DoubleAdd.getmun(appDTO.getRefundAmount()) + "</font>" + "<font color=\"#999999\">元)";
            } else {
                a = a + "<font color=\"#999999\">)</font>";
            }
            tvPay.setText(Html.fromHtml(a));
        }
        // For refused or closed orders (state 3 or 5) with pay type 1 or 2, the label and amount
        // are replaced by the refund alone. For example, pay type 2, state 5 and refund 12 give
        // the refund label and the formatted 12 plus the yuan suffix. Other pay types above 0 keep
        // the HTML summary.
        if (appDTO.getPayType() != 0 && (appDTO.getState() == 3 || appDTO.getState() == 5) && appDTO.getPayType() == 1) {
            tvPayGet.setText("支付宝退款:");
            tvPay.setText(DoubleAdd.getmun(appDTO.getRefundAmount()) + "元");
        } else if (appDTO.getPayType() != 0 && (appDTO.getState() == 3 || appDTO.getState() == 5) && appDTO.getPayType() == 2) {
            tvPayGet.setText("微信退款:");
            tvPay.setText(DoubleAdd.getmun(appDTO.getRefundAmount()) + "元");
        }
    }

    /**
     * Rewrites only the status label, using the same code mapping as updata.
     */
    public void settvOrder(int Type, String ziqu) {
        tvOrder.setText(getState(Type, ziqu));
    }
}
