/*
 * Picks the taste tags and doneness for one main dish of a set meal, then returns the edited dish.
 * The dish comes from the json extra. Tags are ticked through the choose and unChoose callbacks
 * this activity passes to the grid adapter, and the doneness level comes from RollChooseActivity.
 * Tag surcharges add up in price and are added to the dish price on confirm. The result goes into
 * the shared AppContext map under "setmeat", and the surcharge is also sent as the "dif" extra.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.DianCaiFoodApproachGridViewAdapter;
import com.welbelix.shopass.callback.foodChooseAppoach;
import com.welbelix.shopass.contor.FoodContor;
import com.welbelix.shopass.contor.ShowDishTagChangeString;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.model.ShowDishTagDTO;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DoubleAdd;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.diancaisetmeatchlidpractice_layout)
public class DianCaiPinghePraciceActivity extends Activity implements
		foodChooseAppoach {

	@ViewById
	TextView tvName, tvRipe, tvUntil, tvMustChoose;

	@ViewById
	GridView gridViewPractice;

	@Bean
	DianCaiFoodApproachGridViewAdapter foodApproachAdapter;

	@ViewById
	LinearLayout layoutPractice;

	@ViewById
	RelativeLayout layoutRip;

	@Extra
	String json;
	private SetMealExperienceDtos food;

	private FoodContor contor;

	/**
	 * Tags currently picked; before saving, tvOk rebuilds this list from the tags' isAcquiescence
	 * flags.
	 */
	private List<ShowDishTagDTO> alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();
	private List<ShowDishTagDTO> dishTags;
	/**
	 * Portions the dish is returned with; an amount of 0 is treated as 1.
	 */
	private int foodNum;

	/**
	 * Chosen doneness level; 0 means none picked, which tvOk rejects when the dish requires one.
	 */
	private int Mature;

	@AfterViews
	void init() {
		// Stops a touch outside the window from closing the screen without a choice.
		setFinishOnTouchOutside(false);
		contor = new FoodContor();
		food = new Gson().fromJson(json, SetMealExperienceDtos.class);

		foodNum = (int) (food.getAmount() == 0 ? 1 : food.getAmount());
		tvUntil.setText(foodNum + food.getUnit());
		tvName.setText(food.getName());

		dishTags = food.getDishTags();
		contor.setAlreadSetmeatTag(alreadShowDishTagDTOs, dishTags, food);
		if (dishTags == null || dishTags.size() == 0) {
			layoutPractice.setVisibility(View.GONE);
		} else {
			if (food.isIsMustTag()) {
				tvMustChoose.setVisibility(View.VISIBLE);
			} else {
				tvMustChoose.setVisibility(View.GONE);
			}
			gridViewPractice.setAdapter(foodApproachAdapter);
			foodApproachAdapter.updata(dishTags, this);
		}

		if (food.isIsMature()) {
			layoutRip.setVisibility(View.VISIBLE);
			Mature = food.getMature();
			tvRipe.setText(Mature + "");
		} else {
			layoutRip.setVisibility(View.GONE);
		}

	}

	@Click
	void tvCancell() {
		finish();
	}

	/**
	 * Surcharges of tags added through choose, minus those taken off through unChoose.
	 */
	private double price;

	@Click
	void tvOk() {
		// The saved tag list comes from the flags on dishTags, not from the order of the choose
		// calls.
		if (dishTags != null && dishTags.size() != 0) {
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
		if (food.isIsMustTag()
				&& (alreadShowDishTagDTOs == null || alreadShowDishTagDTOs
						.size() == 0)) {
			BinGoToast.showToast(this, "口味为必选，请选择口味", 0);
		} else if (food.isIsMature() && Mature == 0) {
			BinGoToast.showToast(this, "请选择几成熟", 0);
		} else {
			food.setAlreadyShowDishTagDTO(alreadShowDishTagDTOs);

			if (alreadShowDishTagDTOs != null) {
				food.setStrTag(new ShowDishTagChangeString()
						.change(alreadShowDishTagDTOs));
			}
			// 计算价格
			food.setPrice(DoubleAdd.add(food.getPrice(), price));
			food.setMature(Mature);
			food.setIsDefault(true);
			food.setAmount(foodNum);// 数量
			
			AppContext.getInstance().hashMap.put("setmeat", food);
			Intent intent = new Intent();
			intent.putExtra("dif", price);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void choose(ShowDishTagDTO dishTags) {
		if (alreadShowDishTagDTOs == null) {
			alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();
		}
		alreadShowDishTagDTOs.add(dishTags);
		// strPrice moves by the same surcharge as price.
		price = DoubleAdd.add(price, dishTags.getDishPrice());
		food.setStrPrice(DoubleAdd.add(food.getStrPrice(),
				dishTags.getDishPrice()));
	}

	@Override
	public void unChoose(ShowDishTagDTO dishTags) {
		alreadShowDishTagDTOs.remove(dishTags);
		price = DoubleAdd.sub(price, dishTags.getDishPrice());
		food.setStrPrice(DoubleAdd.sub(food.getStrPrice(),
				dishTags.getDishPrice()));
	}

	@Click
	void tvRipe() {
		// Request code 1 is matched in onActivityResult.
		RollChooseActivity_.intent(this).min(food.getMinMature())
				.max(food.getMaxMature()).startForResult(1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// A missing "num" leaves 0, so tvOk asks for the doneness again.
			Mature = data.getIntExtra("num", 0);
			tvRipe.setText(Mature + "");
		}
	}
}
