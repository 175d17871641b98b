/*
 * One selectable table tile. init paints it from the SATableDto's chosen flag, and a click on
 * bgMain flips that flag and repaints. The selection is kept on the dto itself, so anything
 * holding the same dto sees the change and a later init draws the tile to match.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.modeldiancai.SATableDto;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.diancaisearchtablegridviewitem)
public class RewardGridViewItem extends RelativeLayout {

	private Context context;

	@ViewById
	TextView tvName;

	@ViewById
	RelativeLayout bgMain;

	private SATableDto saTableDto;

	public RewardGridViewItem(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Chosen tiles use red_bluet_circle with the background color for text, and unchosen ones use
	 * white_bluet_circle with norGray. The click handler below repeats the same pairs, and it
	 * relies on init having set saTableDto.
	 */
	public void init(SATableDto saTableDto) {
		this.saTableDto = saTableDto;
		tvName.setText(saTableDto.getName());
		if (saTableDto.isChoosed()) {
			bgMain.setBackgroundResource(R.drawable.red_bluet_circle);
			tvName.setTextColor(context.getResources().getColor(
					R.color.background));
		} else {
			bgMain.setBackgroundResource(R.drawable.white_bluet_circle);
			tvName.setTextColor(context.getResources().getColor(
					R.color.norGray));
		}
	}

	@Click
	void bgMain() {
		if (saTableDto.isChoosed()) {
			saTableDto.setChoosed(false);
			bgMain.setBackgroundResource(R.drawable.white_bluet_circle);
			tvName.setTextColor(context.getResources().getColor(
					R.color.norGray));
		} else {
			saTableDto.setChoosed(true);
			bgMain.setBackgroundResource(R.drawable.red_bluet_circle);
			tvName.setTextColor(context.getResources().getColor(
					R.color.background));
		}
	}
}
