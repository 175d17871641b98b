/*
 * Edits one set-meal line of an order. The caller passes the dish as JSON and the order total. The
 * user picks main dishes, add-on dishes and a portion count, and the confirmed dish goes back
 * through the shared AppContext map under "FCT". Field price holds the per-portion price built
 * from the selections and count holds the portions; each change ends in getTotalPrice, which shows
 * the rest of the order plus price times count. Main dishes that need tags or a doneness level are
 * handed to DianCaiPinghePraciceActivity, whose pick returns through the same shared map under
 * "setmeat".
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.DianCaiPingheAdapter;
import com.welbelix.shopass.adapter.DiancaiAddItiveAdapter;
import com.welbelix.shopass.callback.DianCaiPingheCallBack;
import com.welbelix.shopass.callback.DiancaiAdditiveCallBack;
import com.welbelix.shopass.contor.FoodContor;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.SADishAddition;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DoubleAdd;
import com.welbelix.shopass.view.AdditiveMiddleView;
import com.welbelix.shopass.view.HeightListView;
import com.welbelix.shopass.view.MarkView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.diancaipinhe_layout)
public class DianCaiPingHeActivity extends ModelActivity implements
		DiancaiAdditiveCallBack, DianCaiPingheCallBack, AdapterView.OnItemClickListener {

	@Bean
	DiancaiAddItiveAdapter adapter;

	@ViewById
	MarkView Mark;

	@ViewById
	TextView tvName, tvNum, tvUntil, tvTotalPrice, tvPrice;

	/**
	 * Limits taken from the dish: maxCount caps add-on portions and mainDishMax caps main-dish
	 * portions. A value of 0 lifts the cap in the add checks.
	 */
	private int maxCount, mainDishMax, mainDishMin;

	private double count = 1;// 份数

	/**
	 * Running totals kept in step with item amounts: each add or remove callback changes one of
	 * these together with the item's amount and price, and tvTotalOk checks them against the dish
	 * minimums.
	 */
	private int alreadCount, alreadMainCount;// addative点过的份数//main菜已点的份数

	private FoodContor contor;

	private Food food;

	@ViewById
	HeightListView lvAdd;
	@ViewById
	HeightListView lvMain;

	private List<SetMealExperienceDtos> foods;

	@ViewById
	EditText edtMark;

	@Extra
	double totalPrice;

	/**
	 * Order total without this dish, so the shown total is this value plus price times count.
	 */
	private double totalPriceWithThis;// 不含这个菜单的总价
	private double price;

	@Extra
	String foodJson;

	@Bean
	DianCaiPingheAdapter pingheAdapter;

	@ViewById
	AdditiveMiddleView addMiddle, addMainFood;

	/**
	 * Request codes for the practice screen: CHOOSEFOOD adds a new pick, and MODIFYFOOD replaces
	 * the row held in modifySetMeat.
	 */
	private final int CHOOSEFOOD = 700;
	private final int MODIFYFOOD = 800;

	@AfterViews
	void init() {
		contor = new FoodContor();
		food = new Gson().fromJson(foodJson, Food.class);
		setTitle(food.getName());
		price = food.getPrice();
		tvPrice.setText("￥" + price + "/");

		// A dish not yet ordered starts at price 0 and one portion, so the shown total equals the
		// passed total until selections add to price.
		if (food.getOrderCount() == 0) {
			price = 0;
			count = 1;
			totalPriceWithThis = totalPrice;
			tvTotalPrice.setText(DoubleAdd.getmun(DoubleAdd.add(
					Double.valueOf(totalPrice), Double.valueOf(price))));
		} else {
			count = food.getOrderCount() == 0 ? 1 : food.getOrderCount();
			// An ordered dish is already inside totalPrice, so its share is taken out: total 100,
			// price 20 and count 2 give 60, and getTotalPrice adds 40 back.
			totalPriceWithThis = totalPrice - price * count;
			tvTotalPrice.setText(DoubleAdd.getmun(Double.valueOf(totalPrice)));
		}
		tvUntil.setText(food.getUnit());
		tvName.setText(food.getName());
		tvNum.setText(DoubleAdd.getmun(Double.valueOf(count)));

		if (AppContext.getInstance().getSaJurDTO()
				.getAccountJurConfig().isRemarkofDish()) {
			Mark.setVisibility(View.VISIBLE);
			edtMark.setText(food.getNote());
		} else {
			Mark.setVisibility(View.GONE);
		}
		maxCount = food.getAdditiveLim();
		if (food.getAdditiveDishes() != null
				&& food.getAdditiveDishes().size() != 0) {
			// Counts the add-on portions already chosen, so the cap check in addAdditive starts
			// from the saved selection.
			for (int i = 0; i < food.getAdditiveDishes().size(); i++) {
				alreadCount += food.getAdditiveDishes().get(i).getAmount();
			}
			addMiddle.setView(maxCount, alreadCount,
					food.getAdditiveDishMin());
			lvAdd.setAdapter(adapter);
			adapter.upData(food.getAdditiveDishes(), this);
		} else {
			addMiddle.setVisibility(View.GONE);
		}
		for (int i = 0; i < food.getSetMealExperienceDtos().size(); i++) {
			SetMealExperienceDtos setMeat = food
					.getSetMealExperienceDtos().get(i);
			// Only positive amounts count toward alreadMainCount.
			if (setMeat.getAmount() > 0) {
				alreadMainCount += setMeat.getAmount();
			}
		}

		mainDishMax = food.getMainDishMax();
		mainDishMin = food.getMinMature();

		addMainFood.setTitle("选主菜");
		addMainFood.setView(mainDishMax, alreadMainCount,
				food.getMainDishMin());
		foods = food.getSetMealExperienceDtos();
		lvMain.setAdapter(pingheAdapter);
		lvMain.setOnItemClickListener(this);
		pingheAdapter.upData(foods, this);
	}

	@Override
	public void addAdditive(SADishAddition setMeat, int pos) {
		// With a cap of 3 and 3 already chosen, the toast shows and nothing changes; maxCount 0
		// leaves additions unlimited.
		if (maxCount == alreadCount && maxCount != 0) {
			BinGoToast.showToast(this, "加料菜最多选" + maxCount + "份", 0);
		} else {
			alreadCount++;
			price = DoubleAdd.add(price, setMeat.getPrice());
			setMeat.setAmount(setMeat.getAmount() + 1);
			updataAddi();
			getTotalPrice();
		}
	}

	@Override
	public void minAdditive(SADishAddition setMeat, int pos) {
		// A zero amount is ignored, so the count and price never drop below the current selection.
		if (setMeat.getAmount() == 0) {
			// skip
		} else {
			alreadCount--;
			price = DoubleAdd.sub(price, setMeat.getPrice());
			setMeat.setAmount(setMeat.getAmount() - 1);
			updataAddi();
			getTotalPrice();
		}
	}

	/**
	 * Redraws the per-portion price, the add-on counter and the add-on list after an amount
	 * change.
	 */
	private void updataAddi() {
		tvPrice.setText("￥" + price + "/");
		addMiddle.setView(maxCount, alreadCount, food.getAdditiveDishMin());
		adapter.upData(food.getAdditiveDishes(), this);
	}

	/**
	 * 刷新价格和主菜已点多少份
	 */
	private void upDataPinghe() {
		tvPrice.setText("￥" + price + "/");
		pingheAdapter.upData(foods, this);
		addMainFood.setView(mainDishMax, alreadMainCount,
				food.getMainDishMin());
	}

	@SuppressWarnings("static-access")
	private void getTotalPrice() {
		tvTotalPrice.setText(DoubleAdd.getmun(DoubleAdd.add(
				Double.valueOf(this.totalPriceWithThis),
				Double.valueOf(price * count))));

	}

	@Click
	void imgAdd() {
		count++;
		tvNum.setText(DoubleAdd.getmun(Double.valueOf(count)));
		getTotalPrice();
	}

	@Click
	void imgMin() {
		// The portion count never drops below 1.
		if (count > 1) {
			count--;
		}
		tvNum.setText(DoubleAdd.getmun(Double.valueOf(count)));
		getTotalPrice();
	}

	@Override
	public void mainMinCallBack(SetMealExperienceDtos setMealExperienceDtos,
			int pos) {
		// Takes back one portion of a main dish; at zero the row stops being marked default.
		alreadMainCount--;
		setMealExperienceDtos
				.setAmount(setMealExperienceDtos.getAmount() - 1);
		if (setMealExperienceDtos.getAmount() == 0) {
			setMealExperienceDtos.setIsDefault(false);
		}
		price = DoubleAdd.sub(price, setMealExperienceDtos.getPrice());
		upDataPinghe();
		getTotalPrice();
	}

	@Override
	public void mainAddCallBack(SetMealExperienceDtos setMeal, int pos) {
		// Same cap rule as for add-ons, but it uses <=, so a count already above the cap also
		// blocks.
		if (mainDishMax <= alreadMainCount && mainDishMax != 0) {
			BinGoToast.showToast(this, "主菜最多选" + mainDishMax + "份", 0);
		} else {
			// With mainDishNoMore set, a main dish whose ID and DishID already have a positive
			// amount cannot be picked again.
			if (food.isMainDishNoMore() && alreadMainCount > 0) {

				for (int i = 0; i < foods.size(); i++) {
					SetMealExperienceDtos setMealFood = foods
							.get(i);
					if (setMealFood.getAmount() > 0
							&& setMealFood.getID().equals(setMeal.getID())
							&& setMeal.getDishID()
									.equals(setMealFood.getDishID())) {
						BinGoToast.showToast(this, "同道主菜不支持选择多份", 0);
						return;
					}
				}
			}
			// Dishes with tags, or ones needing a doneness level, go to the practice screen and
			// come back in onActivityResult. Plain dishes are added here one portion at a time.
			if (setMeal.getDishTags() == null
					|| setMeal.getDishTags().size() == 0) {
				if (setMeal.isIsMature()) {
					Intent intent = new Intent(this,
							DianCaiPinghePraciceActivity_.class);
					intent.putExtra("json", new Gson().toJson(setMeal));
					startActivityForResult(intent, CHOOSEFOOD);
				} else {
					setMeal.setIsDefault(true);
					setMeal.setAmount(setMeal.getAmount() + 1);
					
					addFood(setMeal, true);
					upDataPinghe();
					getTotalPrice();
				}
			} else {
				Intent intent = new Intent(this,
						DianCaiPinghePraciceActivity_.class);
				intent.putExtra("json", new Gson().toJson(setMeal));
				startActivityForResult(intent, CHOOSEFOOD);
			}
		}
	}

	@Override
	public void chilrenAddCallBack(SetMealExperienceDtos setMealExperienceDtos,
			int pos) {
		// Adds one portion to an existing tagged row; under mainDishNoMore this is refused
		// outright.
		if (mainDishMax <= alreadMainCount && mainDishMax != 0) {
			BinGoToast.showToast(this, "主菜最多选" + mainDishMax + "份", 0);
		} else if (food.isMainDishNoMore()) {
			BinGoToast.showToast(this, "同道主菜不支持选择多份", 0);
		} else {
			setMealExperienceDtos.setAmount(setMealExperienceDtos.getAmount() + 1);
			addFood(setMealExperienceDtos, true);
			upDataPinghe();
			getTotalPrice();
		}
	}

	@Override
	public void chilrenMinCallBack(SetMealExperienceDtos setMeat, int pos) {
		alreadMainCount--;
		setMeat.setAmount(setMeat.getAmount() - 1);
		price = DoubleAdd.sub(price, setMeat.getPrice());
		if (setMeat.getAmount() == 0) {
			// A tagged row that reaches zero is dropped from the list.
			foods.remove(setMeat);
		}

		upDataPinghe();
		getTotalPrice();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CHOOSEFOOD && resultCode == RESULT_OK) {
			// 如果是选择主菜品，调用对应方法
			SetMealExperienceDtos setmeat = (SetMealExperienceDtos) getAppContext().hashMap.get("setmeat");
			getAppContext().hashMap.clear();
			addFoodWithTag(setmeat);
			upDataPinghe();
			getTotalPrice();
		} else if (requestCode == MODIFYFOOD && resultCode == RESULT_OK) {
			// 如果是修改菜品，调用对应方法
			SetMealExperienceDtos setmeat = (SetMealExperienceDtos) getAppContext().hashMap.get("setmeat");
			getAppContext().hashMap.clear();
			// modifySetMeat was stored by onItemClick before this request started.
			modifyFoodForChange(modifySetMeat, setmeat);
			upDataPinghe();
			getTotalPrice();
		}
	}

	/**
	 * A pick that matches an existing tagged row (itemTye not 0) on ID, DishID, tag string, unit
	 * and doneness merges into that row's amount; otherwise it is inserted as a new row. Either
	 * way, price and alreadMainCount grow by one portion through addFood.
	 */
	private void addFoodWithTag(SetMealExperienceDtos food) {
		food.setIsDefault(true);
		boolean isSame = false;
		for (int i = 0; i < foods.size(); i++) {
			SetMealExperienceDtos alreadFood = foods
					.get(i);
			if (alreadFood.getID().equals(food.getID())
					&& alreadFood.getDishID().equals(food.getDishID())
					&& alreadFood.getStrTag().equals(food.getStrTag())
					&& alreadFood.getUnit().equals(food.getUnit())
					&& alreadFood.getMature() == food.getMature()
					&& alreadFood.getItemTye() != 0) {
				alreadFood.setAmount(DoubleAdd.add(alreadFood.getAmount(),
						food.getAmount()));
				isSame = true;
				break;
			}
		}
		if (!isSame) {
			insertChooseFood(food);
		}

		addFood(food, true);

	}

	private void addFood(SetMealExperienceDtos food, boolean addOneFood) {
		// When addOneFood is true, one portion's price and 1 are added; when false, price times
		// amount is added, so 8 times 3 adds 24 to price and 3 to the count.
		price = DoubleAdd.add(price,
				addOneFood ? food.getPrice() : food.getPrice()
						* food.getAmount());
		alreadMainCount = alreadMainCount + (addOneFood ? 1 : (int) food
				.getAmount());
	}

	/**
	 * 插入到同一主菜的最后一项之后
	 */
	private void insertChooseFood(SetMealExperienceDtos food) {
		// itemTye 1 marks a tagged row, which onItemClick opens for editing. If no row shares the
		// ID, the pick is not inserted.
		food.setItemTye(1);
		for (int i = foods.size() - 1; i >= 0; i--) {
			SetMealExperienceDtos f = foods.get(i);
			if (f.getID().equals(food.getID())
					&& f.getID().equals(food.getID())) {
				foods.add(i + 1, food);
				break;
			}
		}
	}

	/**
	 * 修改加菜口味
	 */
	private void modifyFoodForChange(SetMealExperienceDtos orFood,
			SetMealExperienceDtos modifyFood) {

		// Swaps the old row's full cost for the new one's: an old 12 times 2 and a new 15 times 2
		// raise price by 6. Rows are matched by identity, and alreadMainCount is left unchanged.
		price = DoubleAdd.sub(price, orFood.getPrice() * orFood.getAmount());
		price = DoubleAdd.add(price, modifyFood.getPrice()
				* modifyFood.getAmount());
		for (int i = 0; i < foods.size(); i++) {
			if (foods.get(i) == orFood) {
				foods.remove(i);
				foods.add(i, modifyFood);
			}
		}
	}

	private SetMealExperienceDtos modifySetMeat;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		modifySetMeat = foods.get(position);
		// Only tagged rows open for editing.
		if (modifySetMeat.getItemTye() == 1) {
			Intent intent = new Intent(this, DianCaiPinghePraciceActivity_.class);
			intent.putExtra("json", new Gson().toJson(modifySetMeat));
			startActivityForResult(intent, MODIFYFOOD);
		}
	}

	@Click
	void tvTotalOk() {
		// A minimum of 0 means no minimum; main dishes are checked first, then add-ons.
		if (food.getMainDishMin() != 0 && food.getMainDishMin() > alreadMainCount) {
			BinGoToast.showToast(this, "主菜最少选择" + food.getMainDishMin() + "份", 0);
		} else if (food.getAdditiveDishMin() != 0 && food
				.getAdditiveDishMin() > alreadCount) {
			BinGoToast.showToast(this,
					"加料菜最少选择" + food.getAdditiveDishMin() + "份", 0);
		} else {
			// The caller reads the updated dish from the shared map under "FCT".
			food.setOrderCount(count);
			food.setPrice(price);
			food.setNote(edtMark.getText().toString());
			AppContext.getInstance().hashMap.put("FCT", food);
			setResult(RESULT_OK);
			finish();
		}

	}

}
