/*
 * Shows one set-meal entry as a row with its name, unit price and ordered amount, and passes add
 * and minus taps to a DianCaiPingheCallBack with the entry and its position. The views and the RMB
 * string are filled in by DianCaiPingheMainItemview_, so init must be called on an instance from
 * its build methods.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.DianCaiPingheCallBack;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.diancaiadditiveitem_layout)
public class DianCaiPingheMainItemview extends RelativeLayout {
	@StringRes
	String RMB;
	@ViewById
	TextView tvNum, tvPrice, tvName;
	@ViewById
	ImageView imgAdd, imgMin;
	/**
	 * Entry and position from the last init call; the click handlers pass them back unchanged.
	 */
	private SetMealExperienceDtos setMeal;
	int pos;

	private DianCaiPingheCallBack callBack;

	public DianCaiPingheMainItemview(Context context) {
		super(context);
	}

	public DianCaiPingheMainItemview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DianCaiPingheMainItemview(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void init(SetMealExperienceDtos setMeal, DianCaiPingheCallBack callBack, int pos) {
		this.setMeal = setMeal;
		this.callBack = callBack;
		this.pos = pos;
		tvName.setText(setMeal.getName());
		// A null or empty unit falls back to a fixed unit string; price 18 with unit bowl reads as
		// the RMB text followed by 18/bowl.
		tvPrice.setText(RMB
				+ setMeal.getPrice()
				+ "/"
				+ (setMeal.getUnit() == null || setMeal.getUnit().equals("") ? "\u4efd"
						: setMeal.getUnit()));
		// At zero or below, the minus button and count are INVISIBLE, which keeps their space and
		// takes no taps, so minus can only be tapped while the amount is positive.
		if (setMeal.getAmount() > 0) {
			imgMin.setVisibility(VISIBLE);
			tvNum.setVisibility(VISIBLE);
			tvNum.setText(DoubleAdd.getmun(setMeal.getAmount()));
		} else {
			imgMin.setVisibility(INVISIBLE);
			tvNum.setVisibility(INVISIBLE);

		}
	}

	@Click
	void imgAdd() {
		// A tap before init, or with a null callback, is ignored.
		if (callBack != null) {
			callBack.mainAddCallBack(setMeal, pos);
		}
	}

	@Click
	void imgMin() {
		if (callBack != null) {
			callBack.mainMinCallBack(setMeal, pos);
		}
	}


}
