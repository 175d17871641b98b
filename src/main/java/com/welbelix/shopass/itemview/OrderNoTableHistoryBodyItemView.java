/*
 * Wraps a SearchOrderItemView for one past order and opens OrderActivity for that order when it is
 * tapped.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.activity.OrderActivity_;
import com.welbelix.shopass.model.Order;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.ordernotablehistorybody_layout)
public class OrderNoTableHistoryBodyItemView extends RelativeLayout {
	
	@ViewById
	SearchOrderItemView itemView;
	private Order order;
	private Context context;
	public OrderNoTableHistoryBodyItemView(Context context) {
		super(context);
		this.context=context;
	}
	public void init(Order order){
		// The order is kept so that the click handler can read its id and number after binding.
		this.order=order;
		itemView.init(order);
	}
	@Click
	void itemView(){
		// Passes the order's OID as oID and its order number as the screen title.
		OrderActivity_.intent(context).oID(order.getOID()).title(order.getOrderNum()).start();
	}
}
