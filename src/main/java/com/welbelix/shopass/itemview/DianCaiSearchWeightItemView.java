/*
 * Shows a weighed food in search results with its price per weight amount, cooking tags, note and
 * the current weight count. A tap on edtJin is reported through changeWeight with the position and
 * food. It has no add or minus buttons. init reads the @ViewById fields, so it must run only after
 * the layout is inflated and those fields are filled.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.buiniss.DianCaiSearchFoodBuiniss;
import com.welbelix.shopass.callback.DianCaiMenuCallBack;
import com.welbelix.shopass.model.Food;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.diancaisearchweightfooditem_layout)
public class DianCaiSearchWeightItemView extends RelativeLayout {
	@StringRes
	String RMB, takeAway_Share;
	@ViewById
	TextView tvPrice, tvName, tvMark, edtJin;
	private Food food;
	private DianCaiMenuCallBack callBack;
	private DianCaiSearchFoodBuiniss buiniss;
	int pos;
	/**
	 * Never read or written in the code above.
	 */
	private double tagPirce;

	public DianCaiSearchWeightItemView(Context context) {
		super(context);
	}

	public void init(Food food, DianCaiMenuCallBack callBack, int pos) {
		this.callBack = callBack;
		this.pos = pos;
		this.food = food;
		tvName.setText(food.getName());
		// The jin count sits between the slash and the unit: price 30, count 2 and unit jin give
		// the RMB text then 30/2jin; a null or empty unit uses a fixed fallback string.
		tvPrice.setText(RMB
				+ food.getPrice()
				+ "/"
				+ food.getJinCount()
				+ (food.getUnit() == null || food.getUnit().equals("") ? "\u4efd"
						: food.getUnit()));

		if (buiniss == null)
			buiniss = new DianCaiSearchFoodBuiniss();

		// Same tag rule as the other search rows: maturity level plus a fixed suffix, then strTag,
		// with commas turned into spaces; with no tags tvName is cleared and INVISIBLE, hiding the
		// name set above.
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

		// A null or empty note removes the line with GONE; otherwise the note follows a fixed
		// label.
		if (food.getNote() != null && !food.getNote().equals("")) {
			tvMark.setVisibility(VISIBLE);
			tvMark.setText("\u5907\u6ce8\uff1a" + food.getNote());
		} else {
			tvMark.setVisibility(GONE);
		}
		
		// Concatenating with an empty string turns the count into text, so the shown value is its
		// default string form, such as 2.5.
		edtJin.setText(""+food.getJinCount());
	}

	@Click
	void edtJin() {
		// The last argument is always 0; a tap before init finds a null callback and does nothing.
		if (callBack != null)
			callBack.changeWeight(pos,food,0);
	}

}
