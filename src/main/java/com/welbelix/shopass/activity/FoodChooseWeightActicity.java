/*
 * Lets the user order a dish by a typed, possibly fractional quantity, with optional tags. The
 * total shown is the quantity times the unit price plus the sum of the selected tag prices. As a
 * TextWatcher, onTextChanged normalises what is typed in edtNum and afterTextChanged recomputes
 * the count and total from it. The tag adapter adjusts the total through choose/unChoose. tvOk
 * writes the quantity, tags and total back into the Food, fixes the order count at 1, and hands
 * the Food to the caller through the AppContext map under "FCT".
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.FoodApproachGridViewAdapter;
import com.welbelix.shopass.callback.foodChooseAppoach;
import com.welbelix.shopass.contor.FoodContor;
import com.welbelix.shopass.contor.ShowDishTagChangeString;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.ShowDishTagDTO;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DoubleAdd;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EActivity(R.layout.foodchooceweightlayout)
public class FoodChooseWeightActicity extends Activity implements
		foodChooseAppoach, TextWatcher {

	@ViewById
	EditText edtNum;
	@ViewById
	TextView tvName, tvPrice, tvnorUntil;
	@Bean
	FoodApproachGridViewAdapter foodApproachAdapter;
	@ViewById
	GridView gridViewPractice;
	private List<ShowDishTagDTO> dishTags, alreadShowDishTagDTOs;
	@ViewById
	LinearLayout layoutPractice;
	/**
	 * price is the total displayed; tagPirce is the running sum of the selected tags' prices, kept
	 * apart so it can be re-added whenever the quantity changes.
	 */
	private double price, tagPirce;
	private FoodContor contor;
	private Food food;
	@Extra
	int type;
	@Extra
	String foodJson;
	@StringRes
	String RMB;
	private double count = 1;
	/**
	 * Rate per unit of quantity, multiplied by count in afterTextChanged.
	 */
	private double untilPrice;

	@AfterViews
	void init() {
		contor = new FoodContor();
		food = new Gson().fromJson(foodJson, Food.class);
		price = food.getPrice();
		// A stored quantity of 0 means none was entered, so the quantity starts at 1.
		count = food.getJinCount();
		if (count == 0) {
			count = 1;
			price = food.getPrice();
		}
		// The first time through, the food's price becomes the unit rate and is stored on the
		// Food. The Food then carries the rate alongside the total that tvOk writes with setPrice.
		if (food.getUntilPrice() == 0) {
			untilPrice = price;
			food.setUntilPrice(untilPrice);
		} else {
			untilPrice = food.getUntilPrice();
		}
		edtNum.setText("" + count);
		tvnorUntil.setText(food.getUnit());
		alreadShowDishTagDTOs = food.getAlreadTagList();
		tvPrice.setText("￥" + price);
		dishTags = food.getDishTags();
		dishTags = food.getDishTags();
		alreadShowDishTagDTOs = food.getAlreadTagList();
		if (dishTags == null || dishTags.size() == 0) {
			layoutPractice.setVisibility(View.GONE);
		} else {
			gridViewPractice.setAdapter(foodApproachAdapter);
			foodApproachAdapter.updata(dishTags, this);
		}
		// Sums the tags already selected, for example 2 and 3.5 give 5.5, so the first
		// recalculation includes them.
		if (alreadShowDishTagDTOs != null) {
			for (int i = 0; i < alreadShowDishTagDTOs.size(); i++) {
				tagPirce = DoubleAdd.add(tagPirce, alreadShowDishTagDTOs.get(i)
						.getDishPrice());
			}
		}
		tvName.setText(food.getName());
		tvPrice.setText(RMB + food.getPrice());
		// The listener is added last, so the setText calls above do not trigger a recalculation
		// during init.
		edtNum.addTextChangedListener(this);

	}

	@Override
	public void choose(ShowDishTagDTO dishTags) {
		if (alreadShowDishTagDTOs == null) {
			alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();
		}
		alreadShowDishTagDTOs.add(dishTags);
		tagPirce = DoubleAdd.add(dishTags.getDishPrice(), tagPirce);
		price = DoubleAdd.add(dishTags.getDishPrice(), price);
		tvPrice.setText("￥" + price);
	}

	@Override
	public void unChoose(ShowDishTagDTO dishTags) {
		alreadShowDishTagDTOs.remove(dishTags);
		tagPirce = DoubleAdd.sub(tagPirce, dishTags.getDishPrice());
		price = DoubleAdd.sub(price, dishTags.getDishPrice());
		tvPrice.setText("￥" + price);
	}

	@Click
	void tvOk() {
		// An empty or zero quantity shows a toast and stops.
		if (!(edtNum.getText().toString().equals(""))
				&& (Double.valueOf(edtNum.getText().toString()) != 0)) {
		} else {
			BinGoToast.showToast(getApplicationContext(), "请填写份数", 0);
			return;
		}
		// Rebuilds the selection from the acquiescence flags on dishTags before saving.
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
		food.setAlreadTagList(alreadShowDishTagDTOs);
		if (alreadShowDishTagDTOs != null) {
			food.setStrTag(new ShowDishTagChangeString().change(alreadShowDishTagDTOs));
		}
		// The quantity is kept as the jin count, and the order count is fixed at 1.
		food.setJinCount(count);
		food.setPrice(price);
		food.setOrderCount(1);
		AppContext.getInstance().hashMap.put("FCT", food);
		this.setResult(Activity.RESULT_OK);
		finish();

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Locale.US forces '.' as the decimal separator, so Double.valueOf can parse the formatted
		// text.
		DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		try {
			String stingCount = edtNum.getText().toString().equals("") ? "0"
					: edtNum.getText().toString();
			// Rounds the count and the total to two decimals. For example, "1.5" with a unit rate
			// of 20 and tags of 3 gives 1.5*20+3 = 33.0.
			count = Double.parseDouble(stingCount);
			count = Double.valueOf(df.format(count));
			price = DoubleAdd.add(count * untilPrice, tagPirce);
			price = Double.valueOf(df.format(price));
			tvPrice.setText("￥" + price);
		} catch (NumberFormatException e) {
			// Text that cannot be parsed is priced as a quantity of 1.
			count = 1.0;
			price = DoubleAdd.add(count * untilPrice, tagPirce);
			price = Double.valueOf(df.format(price));
			tvPrice.setText("￥" + price);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Each setText below fires this watcher again with the corrected text.
		int posDot = s.toString().indexOf(".");
		// keep at most two decimal places
		if (s.toString().contains(".")) {
			// Cuts extra decimals, for example "1.234" has 3 digits after the dot at index 1 and
			// becomes "1.23".
			if (s.length() - 1 - posDot > 2) {
				s = s.toString().subSequence(0, posDot + 3);
				edtNum.setText(s);
				edtNum.setSelection(s.length());
			}
		}
		// A lone "." becomes "0.", with the caret placed after it.
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			edtNum.setText(s);
			edtNum.setSelection(2);
		}

		if (!s.toString().equals("")) {
			// Values above 100 are replaced by "99"; 100 itself passes.
			if (Double.valueOf(s.toString()) > 100) {
				edtNum.setText("99");
				edtNum.setSelection(2);
			}
		}
		// A leading zero not followed by a dot is cut back to "0", for example "05" becomes "0".
		if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
			if (!s.toString().substring(1, 2).equals(".")) {
				edtNum.setText(s.subSequence(0, 1));
				edtNum.setSelection(1);
			}
		}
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
