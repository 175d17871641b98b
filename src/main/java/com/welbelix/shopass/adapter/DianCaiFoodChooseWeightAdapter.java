/*
 * Binds each size tag to a DianCaiFoodChooseWeightItemView, building one through the generated
 * factory only when no view is passed in for reuse. The choose field holds the selection: updata
 * clears it to -1, so a fresh list shows its own flags, and setChoose stores a position and
 * redraws every row.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.DianCaiFoodChooseWeightItemView;
import com.welbelix.shopass.itemview.DianCaiFoodChooseWeightItemView_;
import com.welbelix.shopass.model.ShowDishTagDTO;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Sizes of a dish while ordering. Until setChoose the tags' own flags show the choice; after it
 * only the chosen position is marked.
 */
@EBean
public class DianCaiFoodChooseWeightAdapter extends ABSAdapter<ShowDishTagDTO> {
	@RootContext
	Context context;
	/**
	 * -1 means no explicit choice; any other value is a list position, e.g. setChoose(2) marks row
	 * 2 and unmarks all the others.
	 */
	private int choose = -1;

	public void updata(List<ShowDishTagDTO> list) {
		choose = -1;
		upData(list);
	}

	public void setChoose(int pos) {
		choose = pos;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		DianCaiFoodChooseWeightItemView itemView;
		if (view == null) {
			itemView = DianCaiFoodChooseWeightItemView_.build(context);
		} else {
			itemView = (DianCaiFoodChooseWeightItemView) view;
		}
		itemView.init(listData.get(i));
		// With choose at -1 the row keeps whatever init applied from the tag; otherwise this
		// overrides it for every row, not just the chosen one.
		if (choose != -1) {
			itemView.setChoose(i == choose);
		}
		return itemView;
	}
}
