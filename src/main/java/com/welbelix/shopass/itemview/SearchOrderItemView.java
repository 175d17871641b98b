/*
 * List row for a searched order showing the order number, time and payable amount in 元. It also
 * shows a colored status label chosen from the take state, and a remark line that is hidden when
 * there is no remark. The context kept by both constructors supplies the colors for the status
 * label.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.Order;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.searchorderitemview_layout)
public class SearchOrderItemView extends RelativeLayout {

	@ViewById
	TextView tvOrderNum;
	@ViewById
	TextView tvTime;
	@ViewById
	TextView tvMoney;
	@ViewById
	LinearLayout layoutMark;
	@ViewById
	TextView tvMark;
	@ViewById
    TextView tvOrderState;
	
	public SearchOrderItemView(Context context) {
		super(context);
		this.context =context;
	}

	public SearchOrderItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context =context;
	}

	private  Context context;
	public void init(Order order) {
		tvOrderNum.setText(order.getOrderNo());
		tvTime.setText(order.getOrderTime());
		tvMoney.setText(DoubleAdd.getmun(order.getPayableAmount())+"元");
		// States map to labels as follows: 1 is 正常, 2 and 3 share 下单失败, 4 is 已取餐 and 5 is 已关闭. Any
		// other value leaves the label's text and color as they were.
		if (order.getTakeState() == 1) {
			tvOrderState.setTextColor(context.getResources().getColor(R.color.tital_bg));
			tvOrderState.setText("正常");
		} else if (order.getTakeState() == 2 ||order.getTakeState() == 3  ) {
			tvOrderState.setTextColor(context.getResources().getColor(R.color.tablered));
			tvOrderState.setText("下单失败");
		} else if (order.getTakeState() == 4) {
			tvOrderState.setTextColor(context.getResources().getColor(R.color.SetGry));
			tvOrderState.setText("已取餐");
		} else if (order.getTakeState() == 5) {
			tvOrderState.setTextColor(context.getResources().getColor(R.color.SetGry));
			tvOrderState.setText("已关闭");
		}
		// A null or empty remark collapses the remark layout with GONE, and any other remark is
		// shown in tvMark.
		if (order.getRemark() == null || order.getRemark().equals("")) {
			layoutMark.setVisibility(View.GONE);
			
		}else {
			layoutMark.setVisibility(View.VISIBLE);
			tvMark.setText(order.getRemark());
		}
	}
}
