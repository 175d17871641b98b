/*
 * Shows a single amount in payorderlistfood_layout, with the currency word 元 appended.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

import java.math.BigDecimal;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.payorderlistfood_layout)
public class PayOrderFoodView extends LinearLayout {

	public PayOrderFoodView(Context context) {
		super(context);
	}

	public PayOrderFoodView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PayOrderFoodView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@ViewById
	TextView tvRmb;
	
	
	
	/**
	 * The BigDecimal is concatenated through toString, so new BigDecimal("12.50") shows as 12.50元
	 * with its scale kept, and null shows as null元.
	 */
	public void init(BigDecimal recAmount){
		tvRmb.setText(recAmount+"元");
	}

}
