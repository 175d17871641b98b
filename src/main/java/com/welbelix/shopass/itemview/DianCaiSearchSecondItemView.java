/*
 * Shows an ordered food in search results with its unit price, cooking tags, ordered count and
 * note. Taps on add or minus go to a DianCaiMenuCallBack with the food and its position. init must
 * run on an instance from DianCaiSearchSecondItemView_.build, after its views are bound.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.buiniss.DianCaiSearchFoodBuiniss;
import com.welbelix.shopass.callback.DianCaiMenuCallBack;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.diancaisearchsecondfooditem)
public class DianCaiSearchSecondItemView extends RelativeLayout {
	@StringRes
	String RMB, takeAway_Share;
	@ViewById
	TextView tvNum, tvPrice, tvName, tvMark;
	@ViewById
	ImageView imgAdd, imgMin;
	private Food food;
	private DianCaiMenuCallBack foodMenuCallBack;
	private DianCaiSearchFoodBuiniss buiniss;
	int pos;

	public DianCaiSearchSecondItemView(Context context) {
		super(context);
	}

	public void init(Food food, DianCaiMenuCallBack foodMenuCallBack, int pos) {
		this.foodMenuCallBack = foodMenuCallBack;
		this.pos = pos;
		this.food = food;
		// tvName is written again below: it ends up with the tag line, or empty and INVISIBLE when
		// there are no tags.
		tvName.setText(food.getName());
		// A null or empty unit falls back to a fixed unit string; price 25 with unit plate gives
		// the RMB text then 25/plate.
		tvPrice.setText(RMB
				+ food.getPrice()
				+ "/"
				+ (food.getUnit() == null || food.getUnit().equals("") ? "\u4efd"
						: food.getUnit()));

		if (buiniss == null)
			buiniss = new DianCaiSearchFoodBuiniss();
		// With isIsMature true, mature 7 and strTag a,b, the tag is 7, a fixed suffix and a space,
		// then a,b; the commas become spaces and a fixed prefix goes in front.
		String tag = "";
		if (food.isIsMature()) {
			tag += food.getMature() + "\u5206\u719f ";
		}
		if (food.getStrTag() != null && !food.getStrTag().equals("")) {
			tag += food.getStrTag();
		}
		if (!tag.equals("")) {
			tvName.setText("\u505a\u6cd5: " + tag.replace(",", " "));
			tvName.setVisibility(VISIBLE);
		} else {
			tvName.setText("");
			tvName.setVisibility(INVISIBLE);
		}

		// A count of exactly 0 hides count and minus; any other value shows minus and the count
		// formatted by DoubleAdd.getmun.
		if (food.getOrderCount() == 0) {
			tvNum.setVisibility(INVISIBLE);
			imgMin.setVisibility(INVISIBLE);
		} else {
			tvNum.setText(DoubleAdd.getmun(food.getOrderCount()));
			tvNum.setVisibility(VISIBLE);
			imgMin.setVisibility(VISIBLE);
		}
		// A null or empty note removes the note line with GONE; otherwise the note follows a fixed
		// label.
		if (food.getNote() != null && !food.getNote().equals("")) {
			tvMark.setVisibility(VISIBLE);
			tvMark.setText("\u5907\u6ce8\uff1a" + food.getNote());
		} else {
			tvMark.setVisibility(GONE);
		}
	}

	@Click
	void imgAdd() {
		// A tap before init finds a null callback and does nothing.
		if (foodMenuCallBack != null)
			foodMenuCallBack.AddCallBack(food, pos);
	}

	@Click
	void imgMin() {
		if (foodMenuCallBack != null)
			foodMenuCallBack.minusCallBack(food, pos);
	}

}
