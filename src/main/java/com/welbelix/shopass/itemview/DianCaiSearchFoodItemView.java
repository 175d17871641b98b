/*
 * Shows one food search result with an optional code, its name, a sold-out state and a member
 * badge. Taps on add or minus go to a DianCaiMenuCallBack with the food and its position. init
 * must run after DianCaiSearchFoodItemView_ has bound the views. Count and minus always start
 * hidden here.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.buiniss.DianCaiSearchFoodBuiniss;
import com.welbelix.shopass.callback.DianCaiMenuCallBack;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.view.DianCaiShowVipView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.diancaisearchfooditem)
public class DianCaiSearchFoodItemView extends RelativeLayout {
	@StringRes
	String RMB, takeAway_Share;
	@ViewById
	TextView tvNum, tvCode, tvPrice, tvName;
	@ViewById
	ImageView imgAdd, imgMin, imgSoldOut;
	@ViewById
	DianCaiShowVipView showVip;
	private Food food;
	private DianCaiMenuCallBack foodMeunCallBack;
	private DianCaiSearchFoodBuiniss buiniss;
	int pos;

	public void init(Food food, DianCaiMenuCallBack foodMeunCallBack, int pos) {
		this.foodMeunCallBack = foodMeunCallBack;
		this.food = food;
		this.pos = pos;
		// A null or empty number hides the code with GONE, freeing its space; a number of 12 shows
		// NO.12.
		if (food.getNumber() == null || food.getNumber().equals("")) {
			tvCode.setVisibility(GONE);
		} else {
			tvCode.setText("NO." + food.getNumber());
			tvCode.setVisibility(VISIBLE);
		}

		tvName.setText(food.getName());

		// Created on the first init and kept when the row is bound again to another food.
		if (buiniss == null) {
			buiniss = new DianCaiSearchFoodBuiniss();
		}

		// Any soldOut value other than 0 counts as sold out: the badge shows and price, name and
		// add button drop to 0.3 alpha.
		if (food.getSoldOut() == 0) {
			imgSoldOut.setVisibility(GONE);
			// setAlpha exists only from API level 11, so older devices skip the dimming and show
			// only the badge.
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				tvPrice.setAlpha((float) 1);
				tvName.setAlpha((float) 1);
				imgAdd.setAlpha((float) 1);
			}
		} else {
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				tvPrice.setAlpha((float) 0.3);
				tvName.setAlpha((float) 0.3);
				imgAdd.setAlpha((float) 0.3);
			}
			imgSoldOut.setVisibility(VISIBLE);
		}
		// The count and minus stay hidden whatever the food holds, so this row never shows an
		// ordered amount.
		imgMin.setVisibility(INVISIBLE);

		tvNum.setVisibility(INVISIBLE);

		showVip.init(food);
	}

	public DianCaiSearchFoodItemView(Context context) {
		super(context);
	}

	@Click
	void imgAdd() {
		// A tap before init finds a null callback and is ignored.
		if (foodMeunCallBack != null)
			foodMeunCallBack.AddCallBack(food, pos);
	}

	@Click
	void imgMin() {
		if (foodMeunCallBack != null)
			foodMeunCallBack.minusCallBack(food, pos);
	}

}
