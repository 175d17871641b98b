/*
 * Dialog-style screen that edits one set-meal component's flavours and doneness. The component is
 * taken from the AppContext hashMap under "setmeat", so edits apply to the caller's own object.
 * mustYouHua keeps deep copies of the flavour lists so that Cancel can restore them. choose and
 * unChoose, called by the grid adapter, track the picked flavours and add up their extra cost in
 * price and in the component's strPrice. OK checks the required choices, writes the flavour text
 * and price, stores the component under "SetMeatA" and returns price as "dif"; doneness is picked
 * through RollChooseActivity (request 1).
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
import com.google.gson.reflect.TypeToken;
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

@SuppressWarnings("unchecked")
@EActivity(R.layout.diancaisetmeatchlidpractice_layout)
public class DianCaiSetMetChildChangePraciceActivity extends Activity implements
		foodChooseAppoach {
	@Bean
	DianCaiFoodApproachGridViewAdapter foodApproachAdapter;
	// 口味的gridview
	@ViewById
	GridView gridViewPractice;
	// 当套餐有口味时才显示
	@ViewById
	LinearLayout layoutPractice;
	@ViewById
	RelativeLayout layoutRip;
	// 套餐的名字
	@ViewById
	TextView tvName;
	// 份量（3份）
	@ViewById
	TextView tvUntil;
	// 必选
	@ViewById
	TextView tvMustChoose;
	@ViewById
	TextView tvRipe;
	// 当前选中的口味Data
	private List<ShowDishTagDTO> alreadShowDishTagDTOs;
	// 当前套餐的所有口味Data
	private List<ShowDishTagDTO> dishTags;
	/**
	 * Snapshots of the already-chosen and the full flavour lists, taken when the screen opens and
	 * restored on Cancel.
	 */
	private List<ShowDishTagDTO> orAlDishTagDTOs;
	private List<ShowDishTagDTO> orDishTagDTOs;
	// 口味总价格
	private double price;
	private SetMealExperienceDtos food;
	private FoodContor contor;

	/**
	 * Current doneness; 0 counts as not chosen.
	 */
	private int Mature;
	@Extra
	double dif;

	private void mustYouHua() {
		// Outside taps cannot close the dialog, so it ends through OK or Cancel, where strPrice is
		// corrected.
		setFinishOnTouchOutside(false);// 设置不能点击窗口外面
		if (food.getAlreadyShowDishTagDTO() != null)

		{
			// A Gson round trip builds separate objects, so changes made to the live flavour
			// objects do not reach the snapshot.
			orAlDishTagDTOs = new Gson().fromJson(
					new Gson().toJson(food.getAlreadyShowDishTagDTO()),
					new TypeToken<List<ShowDishTagDTO>>() {
					}.getType());
		}
		if (dishTags != null) {
			orDishTagDTOs = new Gson().fromJson(new Gson().toJson(dishTags),
					new TypeToken<List<ShowDishTagDTO>>() {
					}.getType());
		}
	}

	@Click
	void tvCancell() {
		food.setDishTags(orDishTagDTOs);
		food.setAlreadyShowDishTagDTO(orAlDishTagDTOs);
		// Undoes this session's flavour cost, for example strPrice 3.5 after +1 and +0.5 goes back
		// to 2.
		food.setStrPrice(DoubleAdd.sub(food.getStrPrice(), price));
		price = 0;
		finish();
	}

	@AfterViews
	void init() {
		contor = new FoodContor();
		food = (SetMealExperienceDtos) AppContext.getInstance().hashMap
				.get("setmeat");
		AppContext.getInstance().hashMap.clear();
		if (food == null) {
			finish();
			return;
		}
		// An amount of 0 is shown as 1.
		tvUntil.setText(DoubleAdd.getmun(food.getAmount() == 0.0 ? 1.0 : food
				.getAmount()) + food.getUnit());
		tvName.setText(food.getName());
		// 所有口味与已选口味
		dishTags = food.getDishTags();
		alreadShowDishTagDTOs = food.getAlreadyShowDishTagDTO();
		mustYouHua();
		contor.setAlreadSetmeatTag(alreadShowDishTagDTOs, dishTags, food);
		// With no flavours, the flavour section is hidden.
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
	void tvOk() {
		if (dishTags != null && dishTags.size() != 0) {
			if (alreadShowDishTagDTOs == null) {
				alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();
			}
			// The selection is rebuilt from each flavour's acquiescence flag, not from the
			// choose/unChoose list.
			alreadShowDishTagDTOs.clear();
			for (int i = 0; i < dishTags.size(); i++) {
				if (dishTags.get(i).isAcquiescence()) {
					alreadShowDishTagDTOs.add(dishTags.get(i));
				}
			}
		}
		// The flavour check runs before the doneness check, so only one toast shows at a time.
		if (food.isIsMustTag()
				&& (alreadShowDishTagDTOs == null || alreadShowDishTagDTOs
						.size() == 0)) {
			BinGoToast.showToast(this, "口味为必选，请选择口味", 0);
		} else if (food.isIsMature() && Mature == 0) {
			BinGoToast.showToast(this, "请选择几成熟", 0);
		} else {
			food.setAlreadyShowDishTagDTO(alreadShowDishTagDTOs);
			// 已选口味文字描述
			if (alreadShowDishTagDTOs != null) {
				food.setStrTag(new ShowDishTagChangeString()
						.change(alreadShowDishTagDTOs));
			}
			food.setPrice(DoubleAdd.add(food.getPrice(), price));
			food.setMature(Mature);
			AppContext.getInstance().hashMap.put("SetMeatA", food);
			Intent intent = new Intent();
			// The caller adds this flavour cost to its own totals.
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
		// For example, picking flavours costing 1 and 0.5 brings price to 1.5 and adds the same
		// amount to strPrice.
		price = DoubleAdd.add(price, dishTags.getDishPrice());
		food.setStrPrice(DoubleAdd.add(food.getStrPrice(),
				dishTags.getDishPrice()));
	}

	@Override
	public void unChoose(ShowDishTagDTO dishTags) {
		// This expects alreadShowDishTagDTOs to exist, which choose or the loaded component
		// provides.
		alreadShowDishTagDTOs.remove(dishTags);
		price = DoubleAdd.sub(price, dishTags.getDishPrice());
		food.setStrPrice(DoubleAdd.sub(food.getStrPrice(),
				dishTags.getDishPrice()));
	}

	@Click
	void tvRipe() {
		// The picker is bounded by the component's minimum and maximum doneness.
		RollChooseActivity_.intent(this).min(food.getMinMature())
				.max(food.getMaxMature()).startForResult(1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// A missing extra gives 0, which OK treats as no doneness chosen.
			Mature = data.getIntExtra("num", 0);
			tvRipe.setText(Mature + "");
		}
	}
}
