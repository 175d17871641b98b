/*
 * Builds its chip views in code: a TextView whose selected state swaps both background and text
 * colour through state lists. A new view is styled once, when none is passed in. Each getView call
 * then sets only the text and the selected flag from the DateModel, so a reused chip keeps its
 * styling but takes the new row's state.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.DateModel;

/**
 * Weekdays as chips for a FlowTagLayout; days already chosen start selected.
 */
public class DishDiscoutSetingAdapter extends ABSAdapter<DateModel> {
	private Context context;

	public DishDiscoutSetingAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		TextView tv = (TextView) view;
		if (tv == null) {
			Resources res = context.getResources();
			// One dimension drives all spacing: with pad at 20 px the chip gets 20 px horizontal
			// and 10 px vertical padding, and 10 px margins on every side.
			int pad = res.getDimensionPixelOffset(R.dimen.nSize10);
			tv = new TextView(context);
			tv.setPadding(pad, pad / 2, pad, pad / 2);
			ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
			tv.setLayoutParams(lp);
			StateListDrawable bg = new StateListDrawable();
			bg.addState(new int[]{android.R.attr.state_selected}, res.getDrawable(R.drawable.lvkongxin));
			// The empty state set matches any state, so it has to come after the selected entry,
			// because StateListDrawable uses the first entry that matches.
			bg.addState(new int[]{}, res.getDrawable(R.drawable.graystorebg));
			tv.setBackground(bg);
			// A ColorStateList also picks the first matching set, so the selected colour is listed
			// before the catch-all one.
			tv.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
					new int[]{res.getColor(R.color.tital_bg), res.getColor(R.color.hintcolor)}));
		}
		tv.setText(listData.get(i).getDataName());
		// Set on every call, not only on creation, so a recycled chip does not keep the previous
		// row's selection.
		tv.setSelected(listData.get(i).isChoose());
		return tv;
	}
}
