/*
 * Builds an order's bottom summary: the original price, one row per discount, a highlighted
 * payable amount, then one row per payment entry. init stores the order and clears both containers
 * before refilling them, so the view can be rebound. setPayList reads the stored order, so it
 * depends on init having run first. Each line is an OrderNoTableBottomDisountItemView created
 * through its build method.
 */
package com.welbelix.shopass.itemview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.DisountModel;
import com.welbelix.shopass.model.Order;
import com.welbelix.shopass.until.DoubleAdd;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.orderbottom_layout)
public class OrderNoTableBottomItemView extends LinearLayout {

	@ViewById
	TextView tvRmb;
	@ViewById
	LinearLayout layoutDisscount, layoutPayList;
	private Context c;
	private Order order;

	public OrderNoTableBottomItemView(Context context) {
		super(context);
		this.c = context;
	}

	public void init(Order order) {
		this.order = order;
		List<DisountModel> disountModels;
		// A null discount list is treated as empty, so only the original price and the pay section
		// appear.
		if (order.getDisountList() == null) {
			disountModels = new ArrayList<DisountModel>();
		} else {
			disountModels = order.getDisountList();
		}
		tvRmb.setText("￥" + DoubleAdd.getmun(order.getOldPrice()));

		// Clearing first stops a rebound view from stacking the rows of the previous order under
		// the new ones.
		layoutDisscount.removeAllViews();
		setDisountList(disountModels, layoutDisscount);

		List<DisountModel> PayList = null;
		if (order.getPayList() == null) {
			PayList = new ArrayList<DisountModel>();
		} else {
			PayList = order.getPayList();
		}
		layoutPayList.removeAllViews();
		setPayList(PayList, layoutPayList);

	}

	/**
	 * 设置优惠方式
	 * 
	 * @param list
	 * @param parentView
	 */
	public void setDisountList(List<DisountModel> list, LinearLayout parentView) {
		for (int i = 0; i < list.size(); i++) {
			DisountModel d = list.get(i);
			OrderNoTableBottomDisountItemView itemview = OrderNoTableBottomDisountItemView_.build(c);
			// A discount row reads as the name plus a colon, then a minus, the formatted amount
			// and "元". For example, name X with amount 5 gives "X:" and "-" + getmun(5) + "元".
			itemview.init(d.getName() + ":", "-" + DoubleAdd.getmun(d.getAmount()) + "元");
			parentView.addView(itemview);
		}

	}

	/**
	 * 设置可付款清单
	 * 
	 * @param list
	 * @param parentView
	 */
	@SuppressLint("ResourceAsColor")
	public void setPayList(List<DisountModel> list, LinearLayout parentView) {

		// The payable row is added first in every call, even when the pay list is empty; its price
		// colour is set to R.color.tital_bg after it is added.
		OrderNoTableBottomDisountItemView mustPayItemView = OrderNoTableBottomDisountItemView_.build(c);
		mustPayItemView.init("应付金额:", DoubleAdd.getmun(order.getPayableAmount()) + "元");
		parentView.addView(mustPayItemView);
		mustPayItemView.setTvPriceColor(R.color.tital_bg);
		for (int i = 0; i < list.size(); i++) {
			DisountModel d = list.get(i);
			OrderNoTableBottomDisountItemView itemview = OrderNoTableBottomDisountItemView_.build(c);
			// Payment rows carry no minus sign, unlike discount rows.
			itemview.init(d.getName() + ":", DoubleAdd.getmun(d.getAmount()) + "元");
			parentView.addView(itemview);
		}
	}

}
