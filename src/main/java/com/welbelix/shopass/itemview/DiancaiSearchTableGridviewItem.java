/*
 * Grid cell for one table within an area. It shows the table name and picks a background and text
 * colour by state: chosen first, then open, then neither. Tapping the cell passes the area name
 * and table back through DiancaiSearchTableClickCallBack.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.DiancaiSearchTableClickCallBack;
import com.welbelix.shopass.modeldiancai.SATableDto;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.diancaisearchtablegridviewitem)
public class DiancaiSearchTableGridviewItem extends RelativeLayout {

	@ViewById
	TextView tvName;
	@ViewById
	RelativeLayout bgMain;
	/**
	 * Kept to look up colour resources in init.
	 */
	private Context context;
	private DiancaiSearchTableClickCallBack callBack;
	private String tableAirName;
	private SATableDto saTableDto;

	public DiancaiSearchTableGridviewItem(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The arguments are stored so that a later tap reports the same area name and table object.
	 */
	public void init(DiancaiSearchTableClickCallBack callBack,
			String tableAirName, SATableDto saTableDto) {
		this.callBack = callBack;
		this.tableAirName = tableAirName;
		this.saTableDto = saTableDto;
		tvName.setText(saTableDto.getName());
		// Chosen state takes priority over open state; an unchosen and closed table gets the white
		// background with norGray text.
		if (saTableDto.isChoosed()) {
			bgMain.setBackgroundResource(R.drawable.red_bluet_circle);// 选中
			tvName.setTextColor(context.getResources().getColor(
					R.color.background));
		} else {
			if (saTableDto.isIsOpen()) {
				bgMain.setBackgroundResource(R.drawable.twocodetablechoose);
				tvName.setTextColor(context.getResources().getColor(
						R.color.background));
			} else {
				bgMain.setBackgroundResource(R.drawable.white_bluet_circle);
				tvName.setTextColor(context.getResources().getColor(
						R.color.norGray));
			}
		}
	}

	/**
	 * Before init, callBack is null, so taps do nothing.
	 */
	@Click
	void bgMain() {
		if (callBack != null) {
			callBack.callBack(tableAirName, saTableDto);
		}
	}
}
