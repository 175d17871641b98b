/*
 * Fills one delivery-order row (shoporder_item) from a DeliveryOrderForAppDTO: number, creation
 * time, phone, amount, address, delivery type, a payment caption picked by payType, a status text
 * picked by state, and the refusal reason.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.DeliveryOrderForAppDTO;
import com.welbelix.shopass.until.DoubleAdd;
import com.welbelix.shopass.until.TextViewUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.shoporder_item)
public class OutSellOrderItem extends LinearLayout {

	@ViewById
	TextView tvNum, tvOrderState, tvPhone, tvAdr, tvSongType, tvPayType,
			tvMoney ,tvRefused;
	@ViewById
	LinearLayout layoutAdr,layoutRefused;

	// Looked up lazily on first use
	TextView tttttttt;

	public OutSellOrderItem(Context context) {
		super(context);

	}

	/**
	 * Each call overwrites every field that the branches set, so a reused row shows the latest
	 * order, except that tvOrderState keeps its old text for states outside 1 to 5.
	 */
	public void init(DeliveryOrderForAppDTO deliveryOrderForAppDTO) {
		tvNum.setText("" + deliveryOrderForAppDTO.getDeliveryNumber());
		// tttttttt is not bound with the other views, so it is found on the first init and reused
		// afterwards; the layout must contain this id.
		if (tttttttt == null) {
			tttttttt = (TextView) findViewById(R.id.tttttttt);
		}
		tttttttt.setText(deliveryOrderForAppDTO.getCreateTime());
		tvPhone.setText(deliveryOrderForAppDTO.getPhone());
		tvMoney.setText(DoubleAdd.getmun(deliveryOrderForAppDTO.getTatalAmount()) + "元");
		// A null address becomes an empty string before TextViewUtils.stringFilter is applied.
		tvAdr.setText(TextViewUtils.stringFilter(deliveryOrderForAppDTO
                .getAddress() == null ? "" : deliveryOrderForAppDTO
                .getAddress()));
		tvSongType.setText(deliveryOrderForAppDTO.getDeliveryType());
		// payType 0 and 1 each get their own caption; every other value falls into the last
		// branch.
		if(deliveryOrderForAppDTO.getPayType()==0){
			tvPayType.setText("餐到付款：");
		}
		else if (deliveryOrderForAppDTO.getPayType() == 1) {
			tvPayType.setText("支付宝支付：");
		} else {
			tvPayType.setText("微信支付：");
		}
		// For states 3 and 5 a non-zero payType switches the caption to a refund caption and
		// tvMoney to the refund amount. payType 0 keeps the total amount and sets the same caption
		// again.
		if(deliveryOrderForAppDTO.getPayType() != 0 && (deliveryOrderForAppDTO.getState() == 3 || deliveryOrderForAppDTO.getState() == 5)){
			tvPayType.setText("退款金额：");
			tvMoney.setText(DoubleAdd.getmun(deliveryOrderForAppDTO.getRefundAmount()) + "元");
		}else if(deliveryOrderForAppDTO.getPayType() == 0 && (deliveryOrderForAppDTO.getState() == 3 || deliveryOrderForAppDTO.getState() == 5)){
			tvPayType.setText("餐到付款：");
		}
		if (deliveryOrderForAppDTO.getState() == 1) {
			tvOrderState.setText("等待接单");
		} else if (deliveryOrderForAppDTO.getState() == 2) {
			tvOrderState.setText("等待配送");
		} else if (deliveryOrderForAppDTO.getState() == 4) {
			tvOrderState.setText("交易成功");
		}else if (deliveryOrderForAppDTO.getState() == 3) {
			tvOrderState.setText("已拒单");
		}else if (deliveryOrderForAppDTO.getState() == 5) {
			tvOrderState.setText("订单关闭");
		}
		// Checks the raw address from the DTO, not the filtered text, so an address that filters
		// down to nothing still shows its layout.
		if(deliveryOrderForAppDTO.getAddress()==null || deliveryOrderForAppDTO.getAddress().equals(""))
			layoutAdr.setVisibility(View.GONE);
		else
			layoutAdr.setVisibility(View.VISIBLE);
		// Only state 3 shows layoutRefused with the getRefused text; state 5 hides it.
		if(deliveryOrderForAppDTO.getState() == 3){
			tvRefused.setText(deliveryOrderForAppDTO.getRefused());
			layoutRefused.setVisibility(View.VISIBLE);
		}else
			layoutRefused.setVisibility(View.GONE);
	}

}
