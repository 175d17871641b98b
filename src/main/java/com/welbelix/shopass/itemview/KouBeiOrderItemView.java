/*
 * List row for one Order that shows its phone, total, state, time and pickup number, and turns the
 * tvSuit and tvCancell buttons into the action that fits the order's refund and order states. init
 * must run before any tap, since both click handlers read the stored order. The actions themselves
 * are handed to the ThridSellOutCallBack; the row never changes the order itself.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.ThridSellOutCallBack;
import com.welbelix.shopass.httpsmodel.Order;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.koubeiorderitem_layout)
public class KouBeiOrderItemView extends LinearLayout {
	@ViewById
	TextView tvName;// 电话号码
	@ViewById
	TextView tvPrice;// 总价
	@ViewById
	TextView tvState;// 订单状态
	@ViewById
	TextView tvNum;// 取餐号
	@ViewById
	TextView tvCancell;// 拒单 / 拒绝退款
	@ViewById
	TextView tvSuit;// 接单、备餐、取餐或同意退款
	@ViewById
	TextView tvTime;// 日期
	private Context context;
	private ThridSellOutCallBack callBack;
	private Order selloutData;

	public KouBeiOrderItemView(Context context) {
		super(context);
		this.context = context;
	}

	public KouBeiOrderItemView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public KouBeiOrderItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public void init(Order selloutData, ThridSellOutCallBack callBack) {
		this.selloutData = selloutData;
		this.callBack = callBack;
		tvName.setText(selloutData.getRecipientPhone());
		tvPrice.setText("￥" + selloutData.getTotalMoney());
		tvState.setText(selloutData.getDisplayStateName());
		tvTime.setText("下单时间: " + selloutData.getCreateTime());
		tvNum.setText("取餐号：" + selloutData.getTakeNo());
		// Both buttons, their styling and the pickup number are reset to visible defaults first,
		// so each branch below changes only what differs and nothing carries over from an earlier
		// init call.
		tvSuit.setVisibility(View.VISIBLE);
		tvCancell.setVisibility(View.VISIBLE);
		tvSuit.setTextColor(context.getResources().getColor(R.color.background));
		tvSuit.setBackgroundResource(R.drawable.login_conner);
		tvNum.setVisibility(View.VISIBLE);
		// Refund state 10 outranks the order state unless the order state is 50; for example
		// refund 10 with order state 20 shows 同意退款 and 拒绝 instead of 已备餐.
		if (selloutData.getRefundState() == 10&&selloutData.getOrderState()!=50) {
			tvSuit.setText("同意退款");
			tvSuit.setVisibility(View.VISIBLE);
			tvCancell.setVisibility(View.VISIBLE);
			tvCancell.setText("拒绝");
		} else {
			switch (selloutData.getOrderState()) {
				case 10:
					tvSuit.setVisibility(View.VISIBLE);
					tvCancell.setVisibility(View.VISIBLE);
					tvSuit.setText("接单");
					tvCancell.setText("拒单");
					tvNum.setVisibility(View.GONE);
					break;
				case 20:
				case 25:
					tvSuit.setText("已备餐");
					tvSuit.setVisibility(View.VISIBLE);
					tvCancell.setVisibility(View.GONE);
					break;
				case 27:
					tvSuit.setText("确认取餐");
					tvSuit.setVisibility(View.VISIBLE);
					tvCancell.setVisibility(View.GONE);
					break;
				// Any other order state hides both buttons, leaving the row with no actions.
				default:
					tvSuit.setVisibility(View.GONE);
					tvCancell.setVisibility(View.GONE);
					break;
			}
		}
	}

	/**
	 * Refund state 10 is tested first, so a pending refund takes precedence over order state 10;
	 * with no callback the tap does nothing.
	 */
	@Click
	void tvCancell() {
		// 新订单拒单，退款申请中则拒绝退款
		if (selloutData.getRefundState() == 10 && callBack != null) {
			callBack.refusingRrefund(selloutData);
		} else if (selloutData.getOrderState() == 10 && callBack != null) {
			callBack.cancellSellOut(selloutData);
		}
	}

	@Click
	void tvSuit() {
		// Order states 10, 20 or 25, and 27 map to the accept, meal preparation and send
		// callbacks, the same states that get a tvSuit label in init; any other state makes no
		// call.
		if (callBack != null) {
			if (selloutData.getRefundState() == 10) {
				callBack.approvalRefund(selloutData);
			} else {
				switch (selloutData.getOrderState()) {
					case 10:
						callBack.acceptSellOut(selloutData);
						break;
					case 20:
					case 25:
						callBack.mealPreparation(selloutData);
						break;
					case 27:
						callBack.sendSellOut(selloutData);
						break;
				}
			}
		}
	}
}
