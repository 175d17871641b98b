/*
 * Binds each size tag to a FoodChooseWeightItemVIEW and tracks one optional chosen position.
 * updata resets choose to -1 before passing the new list on, so a stale position from an earlier
 * list is not applied. setChoose stores the position and calls notifyDataSetChanged to redraw the
 * rows.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.FoodChooseWeightItemVIEW;
import com.welbelix.shopass.itemview.FoodChooseWeightItemVIEW_;
import com.welbelix.shopass.model.ShowDishTagDTO;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Sizes of a dish. Until setChoose the tags' own flags show the choice; after it only the chosen
 * position is marked.
 */
@EBean
public class FoodChooceWeightAdapter extends ABSAdapter<ShowDishTagDTO> {
	@RootContext
	Context context;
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
		FoodChooseWeightItemVIEW itemView;
		if (view == null) {
			itemView = FoodChooseWeightItemVIEW_.build(context);
		} else {
			itemView = (FoodChooseWeightItemVIEW) view;
		}
		itemView.init(listData.get(i));
		// With choose at -1 the row keeps what init set; otherwise, e.g. with choose 1, row 1 is
		// marked and rows 0 and 2 are cleared.
		if (choose != -1) {
			itemView.setChoose(i == choose);
		}
		return itemView;
	}
}
