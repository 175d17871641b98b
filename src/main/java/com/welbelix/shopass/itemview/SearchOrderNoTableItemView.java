/*
 * Row from searchordernotableitemview_layout that wraps a SearchOrderItemView and forwards an
 * Order to it. init needs the inner view to be bound first, otherwise searchItemView is null.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.Order;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.searchordernotableitemview_layout)
public class SearchOrderNoTableItemView extends RelativeLayout{
	@ViewById
	SearchOrderItemView searchItemView;
	public SearchOrderNoTableItemView(Context context) {
		super(context);
	}
	public void init(Order order){
		searchItemView.init(order);
	}
}
