/*
 * Edits one dish on an order: its weight or portion count, cooking tags, doneness and add-on
 * dishes, keeping the line price and the running order total up to date as each input changes.
 * init() parses the Food from the JSON extra and seeds the shared price state. The tag callbacks,
 * the add-on callbacks and afterTextChanged each adjust the shared price field and then refresh
 * the total through getTotalPrice(). tvTotalOk checks the required choices, writes the results
 * back into the Food, puts it in the global map under "FCT" and finishes with RESULT_OK. Doneness
 * comes back from RollChooseActivity_ under request code 1.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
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
import com.welbelix.shopass.adapter.DiancaiAddItiveAdapter;
import com.welbelix.shopass.callback.DiancaiAdditiveCallBack;
import com.welbelix.shopass.callback.foodChooseAppoach;
import com.welbelix.shopass.contor.FoodContor;
import com.welbelix.shopass.contor.ShowDishTagChangeString;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.SADishAddition;
import com.welbelix.shopass.model.ShowDishTagDTO;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DoubleAdd;
import com.welbelix.shopass.view.AdditiveMiddleView;
import com.welbelix.shopass.view.HeightListView;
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

//点菜加料的Activity
@EActivity(R.layout.diancaijialiaoeweight_layout)
public class DianCaiJialiaoWeightActivity extends ModelActivity implements
		foodChooseAppoach, TextWatcher,DiancaiAdditiveCallBack {
	/**
	 * Current line price for this dish. After a count edit it is rebuilt as count * untilPrice +
	 * tagPirce + getAddPrice(), rounded to two decimals.
	 */
	private double price;
	@Extra
	int type;
	@Extra
	String foodJson;
	/**
	 * Price per unit of count. When the food has none, init falls back to the food's price and
	 * writes it back into the Food.
	 */
	private double untilPrice;
	private Food food;
	@StringRes
	String RMB;
	private int Mature;
	private List<ShowDishTagDTO> dishTags;
	private List<ShowDishTagDTO> alreadShowDishTagDTOs;
	@Bean
	DianCaiFoodApproachGridViewAdapter foodApproachAdapter;
	@ViewById
	TextView tvName, tvnorUntil, tvNum, tvPrice, tvTotalPrice, tvRipe,
			tvMustChoose;
	@ViewById
	MarkView Mark;
	@ViewById
	HeightListView listView;
	@ViewById
	GridView gridViewPractice;
	@ViewById
	RelativeLayout layoutRip;
	@ViewById
	LinearLayout layoutPractice;
	@ViewById
	EditText edtNum, edtMark;
	@Extra
	double totalPrice;
	/**
	 * Order total without this dish, so getTotalPrice() only has to add the current price to it.
	 */
	private double totalPriceWithThis;
	/**
	 * Sum of the selected tag prices, kept apart from price so afterTextChanged can rebuild price
	 * from a new count.
	 */
	private double tagPirce;
	// 当前份量
	private double count = 1;
	private FoodContor contor;
	@ViewById
	AdditiveMiddleView addMiddle;
	/**
	 * maxCount is the add-on portion limit, and 0 disables the cap in addAdditive. alreadCount is
	 * the sum of the add-on amounts chosen so far.
	 */
	private int maxCount = 0;
	private int alreadCount = 0;
	@Bean
	DiancaiAddItiveAdapter adapter;
	
	@AfterViews
	void init() {
		contor = new FoodContor();
		food = new Gson().fromJson(foodJson, Food.class);
		price = food.getPrice();
		// 返回已经点的称重菜的份量
		count = food.getJinCount();
		setTitle(food.getName());
		// 如果份量为0则进入加料的菜 反之进如称重的菜
		if (count == 0) {
			// 称重菜份量为1
			count = 1;
			// 第一次称重 单份价格就是单价
			price = food.getPrice();
			// 如果第一次点这个称重菜将全部已点的钱展示出来
			totalPriceWithThis = totalPrice;
			// First visit: totalPrice does not yet include this dish. With totalPrice 50 and price
			// 12 the label shows 62, while totalPriceWithThis stays 50.
			tvTotalPrice.setText(DoubleAdd.getmun(DoubleAdd.add(totalPrice,
					price)));
		} else {
			// 除去第一次将全部价格除去这个菜的价格
			totalPriceWithThis = totalPrice - price;
			tvTotalPrice.setText(DoubleAdd.getmun(totalPrice));
		}// 单价问题
		if (food.getUntilPrice() == 0) {
			untilPrice = price;
			food.setUntilPrice(untilPrice);

		} else {
			untilPrice = food.getUntilPrice();
		}
		edtNum.setText(count + "");
		// 如果单位是空的则是斤
		tvnorUntil
				.setText(food.getUnit() == null || food.getUnit().equals("") ? "斤" : food
						.getUnit());
		alreadShowDishTagDTOs = food.getAlreadTagList();
		tvPrice.setText("￥" + price + "");
		// 检查是不是有配料 如果有就展示 有做法就展示
		dishTags = food.getDishTags();
		dishTags = food.getDishTags();
		alreadShowDishTagDTOs = food.getAlreadTagList();
		if (dishTags == null || dishTags.size() == 0) {
			layoutPractice.setVisibility(View.GONE);
		} else {
			// 是不是必选
			if (food.isIsMustTag()) {
				tvMustChoose.setVisibility(View.VISIBLE);
			} else {
				tvMustChoose.setVisibility(View.GONE);
			}
			gridViewPractice.setAdapter(foodApproachAdapter);
			foodApproachAdapter.updata(dishTags, this);
		}
		// tagPirce starts at the field default 0 and picks up the prices of tags chosen on an
		// earlier visit.
		if (alreadShowDishTagDTOs != null) {
			for (int i = 0; i < alreadShowDishTagDTOs.size(); i++) {
				tagPirce = DoubleAdd.add(tagPirce, alreadShowDishTagDTOs.get(i)
						.getDishPrice());
			}
		}
		// 检查这个菜品是不是有制熟
		if (food.isIsMature()) {
			layoutRip.setVisibility(View.VISIBLE);
			Mature = food.getMature();
			tvRipe.setText(Mature + "");
		} else {
			layoutRip.setVisibility(View.GONE);
		}
		tvName.setText(food.getName());
		// Replaces the text set earlier with one that uses the RMB string resource as its prefix.
		tvPrice.setText(RMB + food.getPrice() + "");

		// The watcher is attached after edtNum.setText at the start of init, so the initial count
		// does not trigger a price rebuild.
		edtNum.addTextChangedListener(this);

		if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig()
				.isRemarkofDish()) {
			Mark.setVisibility(View.VISIBLE);
			edtMark.setText(food.getNote());
		} else {
			Mark.setVisibility(View.GONE);
		}
		listView.setAdapter(adapter);
		maxCount = food.getAdditiveLim();
		// Seeds alreadCount from the stored amounts, so the cap, the floor and the minimum check
		// start from the saved state.
		for (int i = 0; i < food.getAdditiveDishes().size(); i++) {
			alreadCount += food.getAdditiveDishes().get(i).getAmount();
		}
		addMiddle.setView(maxCount, alreadCount,food.getAdditiveDishMin());
		updataUi();
	}

	// 选中一个配料
	@Override
	public void choose(ShowDishTagDTO dishTags) {
		// The list can be null when the food had no saved tags. Each choice raises both tagPirce
		// and price by the tag's price.
		if (alreadShowDishTagDTOs == null) {
			alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();

		}
		alreadShowDishTagDTOs.add(dishTags);
		tagPirce = DoubleAdd.add(dishTags.getDishPrice(), tagPirce);
		price = DoubleAdd.add(dishTags.getDishPrice(), price);
		tvPrice.setText("￥" + price);
		getTotalPrice();
	}

	// 取消选择配料
	@Override
	public void unChoose(ShowDishTagDTO dishTags) {
		// Reverses choose(): the tag's price is taken off both tagPirce and price.
		alreadShowDishTagDTOs.remove(dishTags);
		tagPirce = DoubleAdd.sub(tagPirce, dishTags.getDishPrice());
		price = DoubleAdd.sub(price, dishTags.getDishPrice());
		tvPrice.setText("￥" + price);
		getTotalPrice();
	}

	// 分量点击确定增加到购物车
	@Click
	void tvTotalOk() {
		// An empty count or one equal to zero is rejected before any other check.
		if (edtNum.getText().toString().equals("")
				|| Double.valueOf(edtNum.getText().toString()) == 0.0) {
			BinGoToast.showToast(this, "请填写份数", 0);
		} else {
			// 添加配料标签
			if (dishTags != null && dishTags.size() != 0) {
				if (alreadShowDishTagDTOs == null) {
					alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();
				}
				// 按当前默认选中的标签重建已选标签
				alreadShowDishTagDTOs.clear();
				for (int i = 0; i < dishTags.size(); i++) {
					if (dishTags.get(i).isAcquiescence()) {
						alreadShowDishTagDTOs.add(dishTags.get(i));
					}
				}
			}
			// Checks run in order: required tag, then doneness, then the add-on minimum. The first
			// one that fails shows a toast and the screen stays open.
			if (food.isIsMustTag()&&(alreadShowDishTagDTOs==null||alreadShowDishTagDTOs.size()==0)) {
				BinGoToast.showToast(this, "请选择做法", 0);
			}else if (food.isIsMature()&&Mature==0) {
				BinGoToast.showToast(this, "请选择几成熟", 0);
			}else if (food.getAdditiveDishMin()>alreadCount&&food.getAdditiveDishMin()!=0) {
				BinGoToast.showToast(this, "加料菜最少选择"+food.getAdditiveDishMin()+"份", 0);
				
			}
			else {
				food.setAlreadTagList(alreadShowDishTagDTOs);
				// add配料
				if (alreadShowDishTagDTOs != null) {
					food.setStrTag(new ShowDishTagChangeString()
							.change(alreadShowDishTagDTOs));
				}
				food.setJinCount(count);
				food.setMature(Mature);
				food.setPrice(price);
				food.setOrderCount(1);
				food.setNote(edtMark.getText().toString());
				// 将菜品放入全局缓存并返回上一页
				AppContext.getInstance().hashMap.put("FCT", food);
				setResult(Activity.RESULT_OK);
				finish();
			}

		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Locale.US forces '.' as the decimal separator, so Double.valueOf can parse the formatted
		// string.
		DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)); 
		try {
				count = Double.parseDouble(edtNum.getText().toString()
						.equals("") ? "0" : edtNum.getText().toString());
				count=Double.valueOf(df.format(count));
				// Example: count 1.5, untilPrice 20, tags 2 and add-ons 3 give 30 + 2 + 3 = 35.0.
				price = DoubleAdd.add(
						DoubleAdd.add(count * untilPrice, tagPirce),
						getAddPrice());
				price=Double.valueOf(df.format(price));
				tvPrice.setText("￥" + price);
				getTotalPrice();
			
		} catch (NumberFormatException e) {
			// If the count cannot be parsed it falls back to 1. Only the line price is updated on
			// this path; the order total is not refreshed.
			count = 1;
			price = Double.valueOf(df.format(DoubleAdd.add(count * untilPrice,
					tagPirce)));
			price=DoubleAdd.add(price, getAddPrice());
			tvPrice.setText("￥" + price);
		}

	}
	
	private double getAddPrice(){
		double addPrice=0;
		// Sums price * amount over the add-ons whose amount is above zero.
		for(int i=0;i<food.getAdditiveDishes().size();i++){
			if (food.getAdditiveDishes().get(i).getAmount()>0) {
				addPrice=DoubleAdd.add(food.getAdditiveDishes().get(i).getPrice()*food.getAdditiveDishes().get(i).getAmount(), addPrice);
			}
		}
		return addPrice;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().contains(".")) {
			// Cuts input to two decimals, so "1.234" becomes "1.23". The setText call runs this
			// watcher again with the shortened text.
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + 3);
				edtNum.setText(s);
				edtNum.setSelection(s.length());
			}
		}
		// A lone "." becomes "0." with the cursor placed after it.
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			edtNum.setText(s);
			edtNum.setSelection(2);
		}
		// Values above 100 are replaced by "99", so 150 becomes 99, while exactly 100 is kept.
		if (!s.toString().equals("")&&Double.valueOf(s.toString())>100) {
			edtNum.setText("99");
			edtNum.setSelection(2);
		}
		// A leading zero not followed by '.' collapses to "0", so "05" becomes "0".
		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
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

	@Click
	void tvRipe() {
		// Request code 1 here must match the check in onActivityResult.
		RollChooseActivity_.intent(this).max(food.getMaxMature())
				.min(food.getMinMature()).startForResult(1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			// Falls back to 0 if the extra is missing, which tvTotalOk rejects when doneness is
			// required.
			Mature = data.getIntExtra("num", 0);
			tvRipe.setText(Mature + "");
		}

	}

	private void getTotalPrice() {
		tvTotalPrice.setText(DoubleAdd.getmun(DoubleAdd.add(
				totalPriceWithThis, price)));
	}

	

	@Override
	public void addAdditive(SADishAddition setMeat,int pos) {
		// The cap applies only when maxCount is nonzero. Otherwise one portion is added and its
		// unit price is added to price.
		if (maxCount==alreadCount&&maxCount!=0) {
			BinGoToast.showToast(this, "加料菜最多选"+maxCount+"份", 0);
		}else {
			alreadCount++;
			price=DoubleAdd.add(price, setMeat.getPrice());
			setMeat.setAmount(setMeat.getAmount()+1);
			updataUi();
			getTotalPrice();
		}
	
	}

	@Override
	public void minAdditive(SADishAddition setMeat,int pos) {
		// Stops at zero, so neither alreadCount nor price drops for an add-on that has no
		// portions.
		if (setMeat.getAmount()!=0) {
			alreadCount--;
			price=DoubleAdd.sub(price, setMeat.getPrice());
			setMeat.setAmount(setMeat.getAmount()-1);
			updataUi();
			getTotalPrice();
		}
		
	}
	/**
	 * Refreshes the price label, the add-on counter view and the add-on list from the food's
	 * add-on dishes.
	 */
	private void updataUi(){
		tvPrice.setText("￥" + price);
		addMiddle.setView(maxCount, alreadCount,food.getAdditiveDishMin());
		adapter.upData(food.getAdditiveDishes(), this);
	}
	

}
