/*
 * Row view for one payment-flow record from an AlipayOrder. It shows time, payee, business type,
 * payment method, amount, refund, pay state and remark. Numeric codes are mapped to fixed Chinese
 * labels, and the refund and remark rows are shown or hidden depending on the data.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.AlipayOrder;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.payyewuitem_layout)
public class PayYeWuItemView extends RelativeLayout {

    @ViewById
    TextView tvPayState,tvTime,tvMoney,tvReceive,tvYeWu,tvPayType,tvRefused,tvMark;
    @ViewById
    LinearLayout layoutRefrue,layoutMark;


    public PayYeWuItemView(Context context) {
        super(context);
    }

    public void init(AlipayOrder alipayOrderFlowDTO){
        // The child fields must already be bound; each setter below assumes non-null views.
        tvTime.setText(alipayOrderFlowDTO.getCreateTime());//时间
        tvReceive.setText(alipayOrderFlowDTO.getPayee());//收款账户
        tvYeWu.setText(alipayOrderFlowDTO.getPayBusinessTypeValue());//业务类型

        //支付方式
        if(alipayOrderFlowDTO.getPayType() == 0){
            // Payment-type codes 0 to 4, 6 and 12 each map to one label.
            tvPayType.setText("其他支付");
        }
        else if(alipayOrderFlowDTO.getPayType() == 1){
            tvPayType.setText("支付宝扫码");
        }
        else if(alipayOrderFlowDTO.getPayType() == 2 ){
            tvPayType.setText("微信扫码");
        }
        else if(alipayOrderFlowDTO.getPayType() == 3){
            tvPayType.setText("支付宝支付");
        }
        else if(alipayOrderFlowDTO.getPayType() == 4){
            tvPayType.setText("微信支付");
        }
        else if(alipayOrderFlowDTO.getPayType() == 12){
            tvPayType.setText("银联支付");
            // Code 12 also overwrites the business type set above with the no-bill label, so this
            // block must run after the tvYeWu line.
            tvYeWu.setText("无账单支付");
        }
        else if(alipayOrderFlowDTO.getPayType() == 6){
            // Codes outside 0 to 4, 6 and 12 match no branch and leave the payment-type text
            // unchanged.
            tvPayType.setText("银联支付");
        }

        //退款
        if(alipayOrderFlowDTO.isHaveRefund()){
            layoutRefrue.setVisibility(View.VISIBLE);
            // The refund amount is parsed with Double.valueOf, then formatted by DoubleAdd.getmun
            // behind the ￥ sign.
            tvRefused.setText("￥"+DoubleAdd.getmun(Double.valueOf(alipayOrderFlowDTO.getRefundAmount())));
        }
        else{
            layoutRefrue.setVisibility(View.GONE);
            // The hidden refund field still gets a zero amount, so it never keeps an earlier
            // figure.
            tvRefused.setText("￥ 0");
        }

        tvMoney.setText("￥"+DoubleAdd.getmun(Double.valueOf(alipayOrderFlowDTO.getPayAmount())));

        //账单支付状态
        if(alipayOrderFlowDTO.getPayState() == 1){
            // Pay states 1 to 4 map to labels; any other state leaves the status text unchanged.
            tvPayState.setText("申请支付");
        }
        else if(alipayOrderFlowDTO.getPayState() == 2){
            tvPayState.setText("等待支付");
        }
        else if(alipayOrderFlowDTO.getPayState() == 3){
            tvPayState.setText("支付成功");
        }
        else if(alipayOrderFlowDTO.getPayState() == 4){
            tvPayState.setText("账单已关闭");
        }

        //备注
        if(alipayOrderFlowDTO.getRemark() == null || alipayOrderFlowDTO.getRemark().equals("")){
            // A null or empty remark hides the whole remark row; otherwise the row is shown with
            // the text.
            layoutMark.setVisibility(View.GONE);
        }
        else{
            layoutMark.setVisibility(View.VISIBLE);
            tvMark.setText(alipayOrderFlowDTO.getRemark());
        }

    }

}
