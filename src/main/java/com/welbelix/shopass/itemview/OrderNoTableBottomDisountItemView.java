/*
 * Holds one label/value line of an order's bottom summary. init sets both texts exactly as given,
 * and setTvPriceColor recolours the value later. The Context is kept from construction so that
 * colour resources can be resolved after the view is built.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.orderbottomdiscontitem_layout)
public class OrderNoTableBottomDisountItemView extends RelativeLayout {

	@ViewById
	TextView tvName, tvPrice;
	private Context context;

	public OrderNoTableBottomDisountItemView(Context context) {
		super(context);
		this.context = context;
	}

	public OrderNoTableBottomDisountItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void init(String name, String price) {
		tvName.setText(name);
		tvPrice.setText(price);
	}

	/**
	 * 设置textview的颜色
	 * 
	 * @param c
	 */
	public void setTvPriceColor(int c) {
		// c must be a colour resource id such as R.color.tital_bg, not a colour value, because it
		// is resolved through the kept Context's resources.
		tvPrice.setTextColor(context.getResources().getColor(c));
	}

}
