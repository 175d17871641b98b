/*
 * Fills one payment-flow row (paynopay_itemview) from an AlipayOrderFlowDTO. It shows the time, a
 * caption and text for the table or reason, a payment-method label, a state or paid amount, an
 * optional refund and the order amount.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.AlipayOrderFlowDTO;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.paynopay_itemview)
public class PayNoPayItemView extends RelativeLayout {

	public PayNoPayItemView(Context context) {
		super(context);
	}
	/**
	 * These fields are filled by the PayNoPayItemView_ subclass after inflation, and they are null
	 * before that.
	 */
	@ViewById
	TextView tvPayState,tvTime,tvShowMoney,tvMoney,tvPayType,tvTableMsg,tvRefused,tvTable;
	@ViewById
	LinearLayout layoutRefrue;
	
	
	public void init(AlipayOrderFlowDTO alipayOrderFlowDTO){
		tvTime.setText(alipayOrderFlowDTO.getCreateTime());
		tvTable.setText(alipayOrderFlowDTO.getDesc());
		
		// payBusinessType 1 captions tvTable as a dining table number; any other value captions it
		// as a reason for collection.
		if(alipayOrderFlowDTO.getPayBusinessType()==1){
			tvTableMsg.setText("就餐桌号：");
		}else{
			tvTableMsg.setText("收款理由：");
		}
		// Codes 0 to 4, 6 and 12 map to labels, and 6 and 12 share one. Any other code leaves
		// tvPayType with its previous text.
		if(alipayOrderFlowDTO.getPayType()==0){
			tvPayType.setText("其他支付");
		}else if(alipayOrderFlowDTO.getPayType()==1){
			tvPayType.setText("支付宝扫码");
		}else if(alipayOrderFlowDTO.getPayType()==2){
			tvPayType.setText("微信扫码");
		}else if(alipayOrderFlowDTO.getPayType()==3){
			tvPayType.setText("支付宝支付");
		}else if(alipayOrderFlowDTO.getPayType()==4){
			tvPayType.setText("微信支付");
		}else if(alipayOrderFlowDTO.getPayType()==12 || alipayOrderFlowDTO.getPayType()==6){
			tvPayType.setText("银联支付");
		}
		
		// States 1 and 2 show a status text under a status caption. State 3 shows the real amount,
		// for example ￥ plus the getmun result, under an amount caption. State 4 hides the
		// caption. Any other value changes neither view.
		if(alipayOrderFlowDTO.getPayState()==1){
			tvPayState.setText("申请支付");
			tvShowMoney.setText("支付状态：");
			tvShowMoney.setVisibility(View.VISIBLE);
		}else if(alipayOrderFlowDTO.getPayState()==2){
			tvPayState.setText("等待支付");
			tvShowMoney.setText("支付状态：");
			tvShowMoney.setVisibility(View.VISIBLE);
		}else if(alipayOrderFlowDTO.getPayState()==3){
			tvPayState.setText("￥"+DoubleAdd.getmun(alipayOrderFlowDTO.getRealAmount()));
			tvShowMoney.setText("支付金额：");
			tvShowMoney.setVisibility(View.VISIBLE);
		}else if(alipayOrderFlowDTO.getPayState()==4){
			tvPayState.setText("账单已关闭");
			tvShowMoney.setVisibility(View.GONE);
		}
		
		// The refund row is shown only when isHaveRefund is true; otherwise it is hidden and
		// tvRefused is not updated.
		if(alipayOrderFlowDTO.isHaveRefund()){
			layoutRefrue.setVisibility(View.VISIBLE);
			tvRefused.setText("￥"+DoubleAdd.getmun(alipayOrderFlowDTO.getRefundAmount()));
		}else{
			layoutRefrue.setVisibility(View.GONE);
		}
		// Set on every call, whatever the state or refund.
		tvMoney.setText("￥"+DoubleAdd.getmun(alipayOrderFlowDTO.getOrderAmount()));
	}

}
