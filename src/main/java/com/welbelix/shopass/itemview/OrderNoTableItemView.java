/*
 * Shows one order that has no table, together with action buttons. Each button tap is forwarded,
 * with the order and its list position, to the callback given to init. Which buttons appear
 * depends on the order's takeState.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.OrderNoTableCallandGetMealCallBack;
import com.welbelix.shopass.model.Order;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.ordernotableitemview_layout)
public class OrderNoTableItemView extends RelativeLayout {
	
	@ViewById
	SearchOrderItemView itemView;
	
	@ViewById
	TextView tvGetMeal,tvCallMeat,tvClose;
	private OrderNoTableCallandGetMealCallBack callBack;
	private Order order;
	/**
	 * The list position, handed back to the callback so the caller can locate the row.
	 */
	private int pos;
	public OrderNoTableItemView(Context context) {
		super(context);
	}
	
	public void init(Order order,OrderNoTableCallandGetMealCallBack callBack,int pos){
		this.pos=pos;
		this.order=order;
		this.callBack=callBack;
		itemView.init(order);
		// takeState 3 shows only the close button
		if(order.getTakeState()==3){
			tvCallMeat.setVisibility(View.GONE);
			tvGetMeal.setVisibility(View.GONE);
			tvClose.setVisibility(View.VISIBLE);
		}else{
			// Any other takeState shows the call and get buttons and hides close. Setting every
			// button in both branches matters when the view is reused for a different order.
			tvCallMeat.setVisibility(View.VISIBLE);
			tvGetMeal.setVisibility(View.VISIBLE);
			tvClose.setVisibility(View.GONE);
			
		}
		
	}
	@Click
	void tvCallMeat(){
		// With no callback the tap does nothing; the same check guards the other two buttons.
		if(callBack!=null)
		callBack.callMeat(order,pos);
	}
	@Click
	void tvGetMeal(){
		if(callBack!=null)
		callBack.getAlreadyGet(order,pos);
	}
	@Click
	void tvClose(){
		if(callBack!=null)
		callBack.closeOrder(order,pos);

	}

}
