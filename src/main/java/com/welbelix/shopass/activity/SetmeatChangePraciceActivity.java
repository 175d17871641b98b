/*
 * Adjusts the taste tags and maturity of one set-meal item. The item comes from AppContext's
 * shared map under "setmeat". The grid adapter reports taps to choose and unChoose, which keep a
 * running price delta. tvOk writes the selected tags, a tag string and the new price back to the
 * item, puts it in the map under "SetMeatA" and returns the delta as "dif".
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.FoodApproachGridViewAdapter;
import com.welbelix.shopass.callback.foodChooseAppoach;
import com.welbelix.shopass.contor.FoodContor;
import com.welbelix.shopass.contor.ShowDishTagChangeString;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.model.ShowDishTagDTO;
import com.welbelix.shopass.until.DoubleAdd;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 套餐口味二级调整界面
 */
@EActivity(R.layout.setmeatchangepractice_layout)
public class SetmeatChangePraciceActivity extends Activity implements
		foodChooseAppoach {
	@ViewById
	TextView tvUntil, tvName;
	@ViewById
	GridView gridViewPractice;
	/**
	 * 点菜的主菜单
	 */
	private SetMealExperienceDtos food;

	/**
	 * 主菜单的所有口味集合
	 */
	private List<ShowDishTagDTO> dishTags;
	/**
	 * 点菜的口味项目
	 */
	private List<ShowDishTagDTO> alreadShowDishTagDTOs;
	private FoodContor contor;
	@ViewById
	LinearLayout layoutPractice;
	@Bean
	FoodApproachGridViewAdapter foodApproachAdapter;
	/**
	 * Running delta: chosen tags' getDishPrice added, unchosen ones subtracted, starting from 0.
	 */
	private double price;

	@AfterViews
	void init() {
		contor = new FoodContor();
		food = (SetMealExperienceDtos) AppContext.getInstance().hashMap
				.get("setmeat");
		// The map is cleared right after reading, and a missing item closes the screen.
		AppContext.getInstance().hashMap.clear();
		if (food == null) {
			finish();
			return;
		}
		// The amount string is parsed to a Double and formatted by DoubleAdd.getmun before the
		// unit is appended.
		tvUntil.setText(DoubleAdd.getmun(Double.valueOf(food.getAmount()))
				+ food.getUnit());
		tvName.setText(food.getName());
		dishTags = food.getDishTags();
		alreadShowDishTagDTOs = food.getAlreadyShowDishTagDTO();
		contor.setAlreadSetmeatTag(alreadShowDishTagDTOs, dishTags, food);
		// With no tags the whole practice section is hidden.
		if (dishTags == null || dishTags.size() == 0) {
			layoutPractice.setVisibility(View.GONE);
		} else {
			gridViewPractice.setAdapter(foodApproachAdapter);
			foodApproachAdapter.updata(dishTags, this);
		}
	}

	@Click
	void tvOk() {
		if (dishTags != null && dishTags.size() != 0) {
			if (alreadShowDishTagDTOs == null) {
				alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();
			}
			// When tags exist, the selection is rebuilt from tags whose isAcquiescence flag is
			// set, replacing what choose and unChoose appended; without tags the item's own list
			// is kept.
			alreadShowDishTagDTOs.clear();
			for (int i = 0; i < dishTags.size(); i++) {
				// 添加选中的口味
				if (dishTags.get(i).isAcquiescence()) {
					alreadShowDishTagDTOs.add(dishTags.get(i));
				}
			}
		}
		food.setAlreadyShowDishTagDTO(alreadShowDishTagDTOs);
		if (alreadShowDishTagDTOs != null) {
			food.setStrTag(new ShowDishTagChangeString()
					.change(alreadShowDishTagDTOs));
		}

		// E.g. choose 2, choose 3, unchoose 2 leaves price 3, so the item's price rises by 3 and
		// "dif" is 3.
		food.setPrice(DoubleAdd.add(food.getPrice(), price));
		AppContext.getInstance().hashMap.put("SetMeatA", food);
		Intent intent = new Intent();
		intent.putExtra("dif", price);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 选择一个口味且口味的或成熟度的价格差
	 */
	@Override
	public void choose(ShowDishTagDTO dishTags) {
		if (alreadShowDishTagDTOs == null) {
			alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();
		}
		alreadShowDishTagDTOs.add(dishTags);
		price = DoubleAdd.add(price, dishTags.getDishPrice());
	}

	/**
	 * 撤消一个口味且口味的或成熟度的价格差
	 */
	@Override
	public void unChoose(ShowDishTagDTO dishTags) {
		// Expects choose to have created the list first; the price moves back by the tag's
		// getDishPrice.
		alreadShowDishTagDTOs.remove(dishTags);
		price = DoubleAdd.sub(price, dishTags.getDishPrice());
	}
}
