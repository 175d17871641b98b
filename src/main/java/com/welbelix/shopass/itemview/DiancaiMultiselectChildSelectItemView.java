/*
 * Row for one dish in a multi-select set-meal group, with add and minus buttons, a quantity, a
 * price per size, practice text and a sold-out mark. init stores the callback and the group and
 * child positions, fills the views, and caches tag text on the food. Clicks on the buttons then
 * report those positions back through DianCaiMultiselectCallBack. The view fields are only set
 * once the row is inflated, so init must follow that.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.DianCaiMultiselectCallBack;
import com.welbelix.shopass.contor.ShowDishTagChangeString;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.model.ShowDishTagDTO;
import com.welbelix.shopass.until.DoubleAdd;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.diancaismultiselectchildsetlet_layout)
public class DiancaiMultiselectChildSelectItemView extends RelativeLayout {

	@ViewById
	ImageView imgAdd;
	@ViewById
	ImageView imgMin;
	@ViewById
	TextView tvName;
	@ViewById
	ImageView imgSoldOut;
	@ViewById
	TextView tvPrice;
	@ViewById
	TextView tvNum;
	@ViewById
	TextView tvDoMark;
	@ViewById
	TextView tvdo;
	/**
	 * Positions given by the caller in init and passed back unchanged on each button click.
	 */
	private int GroupId;
	private int ChildId;

	private ShowDishTagChangeString changeString;
	private String Practice;				// 口(做法)
	private DianCaiMultiselectCallBack callBack;

	public DiancaiMultiselectChildSelectItemView(Context context) {
		super(context);
	}

	public void init(DianCaiMultiselectCallBack callBack,
			SetMealExperienceDtos food, int GroupId, int ChildId) {
		this.callBack = callBack;
		tvName.setText(food.getName());
		this.GroupId = GroupId;
		this.ChildId = ChildId;

		// With a zero amount the count and minus button are INVISIBLE, so the row keeps its shape
		// and nothing can go below zero from this row.
		if (food.getAmount() == 0) {
			tvNum.setVisibility(View.INVISIBLE);
			tvNum.setText(DoubleAdd.getmun(food.getAmount()));
			imgMin.setVisibility(View.INVISIBLE);
		} else {
			tvNum.setVisibility(View.VISIBLE);
			tvNum.setText(DoubleAdd.getmun(food.getAmount()));
			imgMin.setVisibility(View.VISIBLE);
		}

		// 初始化口味
		Practice = new String();
		// Chosen tags reuse a non-empty cached strTag; otherwise the text is built by
		// ShowDishTagChangeString and stored on the food.
		if (food.getAlreadyShowDishTagDTO() != null
				&& food.getAlreadyShowDishTagDTO().size() != 0) {
			if (food.getStrTag() != null && !food.getStrTag().equals("")) {
				Practice = food.getStrTag();
			} else {
				if (changeString == null) {
					changeString = new ShowDishTagChangeString();
				}
				Practice = changeString.change(food.getAlreadyShowDishTagDTO());
				food.setStrTag(Practice);
				Practice = food.getStrTag();
			}

		} else if (food.getDishTags() != null && food.getDishTags() != null
				&& food.getDishTags().size() > 0) {
			// With no chosen tags, default tags are joined with commas and become the chosen list.
			// For example, defaults A and B give strTag A,B.
			List<ShowDishTagDTO> dishTagDTOs = new ArrayList<ShowDishTagDTO>();
			if (food.getDishTags() == null || food.getDishTags().size() == 0) {
				food.setAlreadyShowDishTagDTO(dishTagDTOs);
			} else {
				for (int i = 0; i < food.getDishTags().size(); i++) {
					if (food.getDishTags().get(i).isAcquiescence()) {
						Practice = Practice
								+ food.getDishTags().get(i).getTagName() + ",";
						dishTagDTOs.add(food.getDishTags().get(i));
					}
				}
				if (Practice.endsWith(",")) {
					Practice = Practice.substring(0, Practice.length() - 1);
					food.setStrTag(Practice);
				}
				food.setAlreadyShowDishTagDTO(dishTagDTOs);
			}

		}
		// 初始化操作列

		if ((food.getDishTags() != null && food.getDishTags().size() != 0)
				|| food.isIsMature()) {
			// The marker shows when the dish has tags or isIsMature is true, and stays invisible
			// otherwise.
			tvDoMark.setVisibility(View.VISIBLE);
		} else {
			tvDoMark.setVisibility(View.INVISIBLE);
		}

		// A non-zero doneness is put in front, so getMature 5 with A,B is displayed as 5成熟  A B.
		if (food.getMature() != 0) {
			Practice = food.getMature() + "成熟  " + Practice;
		}
		// After the practice text, the price line is built as ￥, the formatted price, a slash and
		// the size name, falling back to 份 when the size is null or empty.
		if (Practice != null && !Practice.equals("")) {
			tvdo.setText(Practice.replace(",", " "));
		} else {
			tvdo.setText("");
		}
		// 初始化份形容

		tvPrice.setText("￥"
						+ DoubleAdd.getmun(food.getPrice())
						+ "/"
						+ (food.getDishSizeName() == null || food
								.getDishSizeName().equals("") ? "份" : food
								.getDishSizeName()));
		// 售罄
		if (food.getSoldOut() == 0) {
			// Only a soldOut value of 0 hides the sold-out image.
			imgSoldOut.setVisibility(View.GONE);
		} else {
			imgSoldOut.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Before init, callBack is null, so clicks do nothing.
	 */
	@Click
	void imgMin() {
		if (callBack != null) {
			callBack.mini(GroupId, ChildId);
		}
	}

	/**
	 * Reports the stored group and child positions; the callback decides the new quantity and any
	 * redraw.
	 */
	@Click
	void imgAdd() {
		if (callBack != null) {
			callBack.Add(GroupId, ChildId);
		}
	}
}
