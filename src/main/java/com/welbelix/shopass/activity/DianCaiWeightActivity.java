/*
 * Screen for a dish sold by weight. The user enters a quantity, picks practices (tags) and
 * optionally a maturity. The dish price is quantity × unit price + tag prices, rounded to two
 * decimals, and the shown total is the rest of the order plus this dish. The food comes in as a
 * JSON extra together with the current order total. On confirm, it is validated and returned under
 * "FCT" in the shared map. Maturity is chosen through RollChooseActivity with request 1.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.ShowDishTagDTO;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DoubleAdd;
import com.welbelix.shopass.view.MarkView;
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

/**
 * 称重界面
 */
@EActivity(R.layout.diancaiweight_layout)
public class DianCaiWeightActivity extends ModelActivity implements
		foodChooseAppoach, TextWatcher {
	@Bean
	DianCaiFoodApproachGridViewAdapter foodApproachAdapter;
	@StringRes
	String RMB;
	@ViewById
	GridView gridViewPractice;
	@ViewById
	EditText edtNum, edtMark;
	@ViewById
	TextView tvName, tvPrice, tvRipe, tvnorUntil, tvTotalPrice, tvMustChoose,
			tvNum;
	@ViewById
	RelativeLayout layoutRip;
	@Extra
	int type;

	@ViewById
	LinearLayout layoutPractice;
	@Extra
	double totalPrice;
	@Extra
	String foodJson;
	@ViewById
	MarkView Mark;
	/**
	 * Quantity in weight units; replaced in init by the food's jin count, where 0 becomes 1.
	 */
	private double count = 1;
	private Food food;
	private double price;
	/**
	 * Price per weight unit; when the food has none, its current price is taken as the unit price
	 * and stored back on the food.
	 */
	private double untilPrice;
	private FoodContor contor;
	// 顶部已选做法集合
	private List<ShowDishTagDTO> alreadShowDishTagDTOs;
	// 所有做法集合
	private List<ShowDishTagDTO> dishTags;
	// 做法的价格
	private double tagPirce;
	/**
	 * Chosen maturity; 0 means none chosen, which tvTotalOk rejects when the dish uses maturity.
	 */
	private int Mature;
	// 不含本菜的总价
	private double totalPriceWithThis;
	@AfterViews
	void init() {
		contor = new FoodContor();
		food = new Gson().fromJson(foodJson, Food.class);

		price = food.getPrice();
		count = food.getJinCount();
		setTitle(food.getName());
		// A jin count of 0 means the dish is not in totalPrice yet, so the shown total adds its
		// price. Otherwise totalPrice already includes it, e.g. totalPrice 100 and price 30 leave
		// 70 for the rest.
		if (count == 0) {
			count = 1.0;
			price = food.getPrice();
			totalPriceWithThis=totalPrice;
			tvTotalPrice.setText(DoubleAdd.getmun(DoubleAdd.add(Double.valueOf(totalPrice),
					Double.valueOf(price))));
		} else {
			totalPriceWithThis= totalPrice-price;
			tvTotalPrice.setText(DoubleAdd.getmun(totalPrice));
		}
		if (food.getUntilPrice() == 0) {
			untilPrice = price;
			food.setUntilPrice(untilPrice);
		} else {
			untilPrice = food.getUntilPrice();
		}

		edtNum.setText("" + count);

		// The unit label falls back to a fixed default when the food has no unit.
		tvnorUntil
				.setText((food.getUnit() == null || food.getUnit().equals("")) ? "斤"
						: food.getUnit());
		alreadShowDishTagDTOs = food.getAlreadTagList();
		tvPrice.setText("￥" + price);
		dishTags = food.getDishTags();
		dishTags = food.getDishTags();
		alreadShowDishTagDTOs = food.getAlreadTagList();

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
		// Starting from the already-chosen tags keeps their prices in later recalculations.
		if (alreadShowDishTagDTOs != null) {
			for (int i = 0; i < alreadShowDishTagDTOs.size(); i++) {
				tagPirce = DoubleAdd.add(tagPirce,
						alreadShowDishTagDTOs.get(i)
								.getDishPrice());
			}
		}

		if (food.isIsMature()) {
			layoutRip.setVisibility(View.VISIBLE);
			Mature = food.getMature();
			tvRipe.setText("" + Mature);
		} else {
			layoutRip.setVisibility(View.GONE);
		}
		tvName.setText(food.getName());
		// Replaces the price text set earlier, using the RMB string resource as the prefix.
		tvPrice.setText(RMB + food.getPrice());
		// The listener is attached after edtNum's initial text is set, so that text does not
		// trigger a recalculation.
		edtNum.addTextChangedListener(this);

		if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig()
				.isRemarkofDish()) {
			Mark.setVisibility(View.VISIBLE);
			edtMark.setText(food.getNote());
		} else {
			Mark.setVisibility(View.GONE);
		}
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
		getTotalPrice();
	}

	@Override
	public void unChoose(ShowDishTagDTO dishTags) {
		alreadShowDishTagDTOs.remove(dishTags);
		tagPirce = DoubleAdd.sub(tagPirce, dishTags.getDishPrice());
		price = DoubleAdd.sub(price, dishTags.getDishPrice());
		tvPrice.setText("￥" + price);
		getTotalPrice();
	}

	@Click
	void tvTotalOk() {
		// An empty or zero quantity is refused. When the dish has tags, the chosen list is rebuilt
		// from the dishTags entries whose acquiescence flag is set. The dish is then rejected if a
		// required tag is missing or maturity applies but is 0. The order count is fixed at 1
		// because the weight travels in jin count.
		if (edtNum.getText().toString().equals("")
				|| Double.valueOf(edtNum.getText().toString()) == 0) {
			BinGoToast.showToast(DianCaiWeightActivity.this, "请填写份数", 0);
		} else {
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
				BinGoToast.showToast(DianCaiWeightActivity.this, "请选择做法", 0);
				return;
			} else {
				if (food.isIsMature() && Mature == 0) {
					BinGoToast.showToast(DianCaiWeightActivity.this, "请选择几成熟",
							0);
					return;
				}
			}
			food.setAlreadTagList(alreadShowDishTagDTOs);
			if (alreadShowDishTagDTOs != null) {
				food.setStrTag(new ShowDishTagChangeString()
						.change(alreadShowDishTagDTOs));
			}
			food.setJinCount(count);
			food.setMature(Mature);
			food.setPrice(price);
			food.setOrderCount(1);
			food.setNote(edtMark.getText().toString());
			AppContext.getInstance().hashMap.put("FCT", food);
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Locale.US keeps '.' as the decimal separator, so the formatted text parses back with
		// Double.valueOf on any device locale.
		DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));// 四舍五入到小数点后两位"0.00"
		try {
			// Empty input counts as 0. For example, 1.5 × unit price 20 + tags 3 gives 33.00.
			count = Double.parseDouble(edtNum.getText().toString().equals("") ? "0"
					: edtNum.getText().toString());
			count = Double.valueOf(df.format(count));
			price = DoubleAdd.add(count * untilPrice, tagPirce);
			price = Double.valueOf(df.format(price));
			tvPrice.setText("￥" + price);
			getTotalPrice();

		} catch (NumberFormatException e) {
			// Unparseable text, such as a lone separator, falls back to one unit priced as unit
			// price + tags.
			count = 1.0;
			price=Double.valueOf(df.format(DoubleAdd.add(Double.valueOf(count * untilPrice), Double.valueOf(tagPirce))));
			tvPrice.setText("￥" + price);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 当输入到 "."后输入的数字只能输入两位
		if (s.toString().contains(".")) {
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + 3);
				edtNum.setText(s);
				edtNum.setSelection(s.length());
			}
		}
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			edtNum.setText(s);
			edtNum.setSelection(2);
		}
		// 输入的份数大于100仍为99
		if(!s.toString().equals("")){
			if(Double.valueOf(s.toString())>100){
				edtNum.setText("99");
				edtNum.setSelection(2);
			}
		}
		// 如果第一个数字为0且后面不是小数点，则只保留0
		if (s.toString().startsWith("0")&& s.toString().trim().length() > 1) {
			if(!s.toString().substring(1, 2).equals(".")){
				edtNum.setText(s.subSequence(0, 1));
				edtNum.setSelection(1);				
			} 

		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reports the page to the Umeng analytics agent; onPause closes the same session.
		MobclickAgent.onResume(this);
	} 
	@Override    
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Click
	void tvRipe(){
		RollChooseActivity_.intent(this).max(food.getMaxMature()).min(food.getMinMature()).startForResult(1);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==1&&resultCode==RESULT_OK){
		 Mature=data.getIntExtra("num", 0);
		 tvRipe.setText(Mature+"");
		}
	}

	/**
	 * 总价 = 不含本菜的总价 + 本菜价格
	 */
	private void getTotalPrice(){
		// For example, 70 for the rest of the order plus a dish price of 33 shows 103.
		tvTotalPrice.setText(DoubleAdd.getmun(DoubleAdd.add(
				Double.valueOf(totalPriceWithThis), Double.valueOf(price))));
	}
}
