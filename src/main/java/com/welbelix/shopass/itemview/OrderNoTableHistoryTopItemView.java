/*
 * Shows a date header with a day label and a weekday label. The texts come either as strings from
 * a HistoryOrderModel or are formatted from a Date.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.HistoryOrderModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.ordernotablehistoryitemtop)
public class OrderNoTableHistoryTopItemView extends LinearLayout {
	@ViewById
	TextView tvDate,tvWeek;

	public OrderNoTableHistoryTopItemView(Context context) {
		super(context);
	}

	public OrderNoTableHistoryTopItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(HistoryOrderModel model){
		// The model's strings are shown exactly as given, with no parsing or formatting.
		tvDate.setText(model.getOrderDate());
		tvWeek.setText(model.getWeek());
	}
	
	/**
	 * 计算一天设置到每个item中 09-28 星期一
	 * 
	 * @param date
	 */
	public void init(Date date) {
		//每一天周几
		SimpleDateFormat dateFm = new SimpleDateFormat("EEEE");
		//09-28
		SimpleDateFormat d = new SimpleDateFormat("MM-dd");
		// Both formats use the default locale, so the "EEEE" weekday name follows the device
		// language. "MM-dd" pads month and day to two digits each, joined by a hyphen.
		tvWeek.setText(dateFm.format(date));
		tvDate.setText(d.format(date));
	}
}
