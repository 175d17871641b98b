/*
 * Lets the user configure one dish before ordering it, starting from a Food decoded from the
 * foodJson extra. init shows the name, unit, price and count, and fills a grid of tags and a grid
 * of size options, hiding either section when its list is empty. The tag adapter calls back
 * through choose/unChoose to add or remove tag prices, and a size click replaces the base price
 * and reprices it through FoodContor. tvOK copies the selections, count and price into the Food,
 * stores it in the AppContext map under "FCT", returns RESULT_OK and finishes. init must run
 * before any click, because it creates contor and food.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.FoodApproachGridViewAdapter;
import com.welbelix.shopass.adapter.FoodChooceWeightAdapter;
import com.welbelix.shopass.callback.foodChooseAppoach;
import com.welbelix.shopass.contor.FoodContor;
import com.welbelix.shopass.contor.ShowDishTagChangeString;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.ShowDishTagDTO;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DoubleAdd;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.foodchooceapproach)
public class FoodChooceAppoachActivity extends Activity implements
		foodChooseAppoach {

	@ViewById
	GridView gridViewPractice, gridViewWeight;
	@Bean
	FoodApproachGridViewAdapter foodApproachAdapter;
	@Bean
	FoodChooceWeightAdapter foodWeightAdapter;
	/**
	 * Size options for the dish, shown in gridViewWeight.
	 */
	private List<ShowDishTagDTO> ExperienceDishSizeDtOs;
	/**
	 * dishTags holds every tag offered; alreadShowDishTagDTOs holds the selected ones, starting
	 * from the list stored on the Food.
	 */
	private List<ShowDishTagDTO> dishTags, alreadShowDishTagDTOs;
	@ViewById
	LinearLayout layoutWeight, layoutPractice;
	/**
	 * Per-unit price currently displayed, changed by size clicks and tag callbacks.
	 */
	private double price;
	/**
	 * Currently selected size option; it stays null until a default is found in init or a size is
	 * clicked.
	 */
	private ShowDishTagDTO alreadExperienc;
	private FoodContor contor;
	private Food food;
	@ViewById
	TextView tvUntil, tvPrice, tvName, tvNum;
	@Extra
	String foodJson;
	/**
	 * Order quantity in whole steps of 1, never below 1.
	 */
	private double count = 1;
	/**
	 * 0 starts the count at 1; 1 reuses the stored order count; any other value keeps the default
	 * of 1.
	 */
	@Extra
	int type;

	@AfterViews
	void init() {
		contor = new FoodContor();
		food = new Gson().fromJson(foodJson, Food.class);
		if (type == 0) {
			count = 1;
		} else if (type == 1) {
			// A stored count of 0 also falls back to 1.
			count = food.getOrderCount() == 0 ? 1 : food.getOrderCount();
		}

		price = food.getPrice();
		tvPrice.setText("￥" + price + "/");
		tvUntil.setText(food.getUnit());
		tvName.setText(food.getName());
		tvNum.setText(DoubleAdd.getmun(count));
		ExperienceDishSizeDtOs = food.getExperienceDishSizeDtOs();
		dishTags = food.getDishTags();
		alreadShowDishTagDTOs = food.getAlreadTagList();
		if (dishTags == null || dishTags.size() == 0) {
			layoutPractice.setVisibility(View.GONE);
		} else {
			gridViewPractice.setAdapter(foodApproachAdapter);
			foodApproachAdapter.updata(dishTags, this);
		}
		if (ExperienceDishSizeDtOs == null
				|| ExperienceDishSizeDtOs.size() == 0) {
			layoutWeight.setVisibility(View.GONE);
		} else {
			// If several sizes are flagged as default, the last one wins; if none is,
			// alreadExperienc stays null and tvOK will refuse to confirm.
			for (int i = 0; i < food.getExperienceDishSizeDtOs().size(); i++) {
				if (food.getExperienceDishSizeDtOs().get(i).isAcquiescence()) {
					alreadExperienc = food.getExperienceDishSizeDtOs().get(i);
				}
			}
			gridViewWeight.setAdapter(foodWeightAdapter);
			foodWeightAdapter.updata(ExperienceDishSizeDtOs);
		}
	}

	@ItemClick
	void gridViewWeight(int pos) {
		// Clears the previous flag so that only one size is marked as chosen.
		if (alreadExperienc != null) {
			alreadExperienc.setAcquiescence(false);
		}
		alreadExperienc = ExperienceDishSizeDtOs.get(pos);
		alreadExperienc.setAcquiescence(true);
		// The size's own price replaces the current price, dropping earlier tag additions;
		// FoodContor then reapplies the selected tags.
		price = alreadExperienc.getDishPrice();
		if (alreadShowDishTagDTOs == null || alreadShowDishTagDTOs.size() == 0) {
			price = price;
		} else {
			price = contor.getChangeWeihtTotalPrice(price,
					alreadShowDishTagDTOs);
		}
		tvUntil.setText(alreadExperienc.getTagName());
		tvPrice.setText("￥" + price + "/");
		// Moves the adapter's highlight to the clicked size.
		foodWeightAdapter.setChoose(pos);
	}

	@Click
	void imgAdd() {
		count = count + 1;
		tvNum.setText(DoubleAdd.getmun(count));
	}

	@Click
	void imgMin() {
		// Keeps the count at 1 or above; at 1 the tap only redraws the number.
		if (count > 1) {
			count = count - 1;
		}
		tvNum.setText(DoubleAdd.getmun(count));
	}

	@Click
	void tvOK() {
		// A visible size section with nothing chosen shows a toast and leaves the screen open.
		if (layoutWeight.getVisibility() == View.VISIBLE
				&& alreadExperienc == null) {
			BinGoToast.showToast(this, "请选择相应的份量", 0);
			return;
		}
		// Rebuilds the selection from the acquiescence flags on dishTags, so those flags decide
		// what is saved, whatever order choose/unChoose ran in.
		if (!(dishTags == null || dishTags.size() == 0)) {
			if (alreadShowDishTagDTOs == null) {
				alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();
			}
			alreadShowDishTagDTOs.clear();
			for (int i = 0; i < dishTags.size(); i++) {
				if (dishTags.get(i).isAcquiescence()) {
					alreadShowDishTagDTOs.add(dishTags.get(i));
				}
			}
		}
		// alreadExperienc is non-null here, because the check above has already returned when it
		// is missing.
		if (layoutWeight.getVisibility() == View.VISIBLE) {
			food.setUnit(alreadExperienc.getTagName());
			food.setAlreadExperience(alreadExperienc);
		}
		// Guarantees the Food receives a list, empty when no tags exist.
		if (alreadShowDishTagDTOs == null) {
			alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();
		}
		food.setAlreadTagList(alreadShowDishTagDTOs);
		if (alreadShowDishTagDTOs!=null) {
			food.setStrTag(new ShowDishTagChangeString().change(alreadShowDishTagDTOs));
		}		
		food.setOrderCount(count);
		food.setPrice(price);
		// The result goes back through the shared map rather than the intent, so the caller reads
		// "FCT" after RESULT_OK.
		AppContext.getInstance().hashMap.put("FCT", food);
		this.setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void choose(ShowDishTagDTO dishTags) {
		if (alreadShowDishTagDTOs == null) {
			alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();
		}
		alreadShowDishTagDTOs.add(dishTags);
		price = DoubleAdd.add(dishTags.getDishPrice(), price);
		tvPrice.setText("￥" + price + "/");
	}

	@Override
	public void unChoose(ShowDishTagDTO dishTags) {
		if (alreadShowDishTagDTOs == null) {
			alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();
		}
		alreadShowDishTagDTOs.remove(dishTags);
		price = DoubleAdd.sub(price, dishTags.getDishPrice());
		tvPrice.setText("￥" + price + "/");
	}
	 @Override
		public void onResume() {
			super.onResume();
			MobclickAgent.onResume(this);
		}

		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
		}
}
