/*
 * Lets the user adjust the dishes inside a set meal and keeps the set meal's price in step. It
 * parses the food from the JSON extra, and SpecialFood splits its entries into group headers
 * (mainDtos) and per-group dish lists (childList) for the expandable list. Tapping a dish either
 * adds one unit directly or opens the practice picker. The adapter calls mini to remove a unit.
 * Each change updates the group's taken amount, the dish amount and the food price shown in
 * tvMoney. The picker exchanges the dish through the app context's hashMap under "setmeat" and
 * "SetMeatA". On confirm, the food goes back under "FCT" with RESULT_OK.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.DianCaiSpecialSetMeatAdapter;
import com.welbelix.shopass.callback.DianCaiSpecialCallBack;
import com.welbelix.shopass.contor.SpecialFood;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DoubleAdd;
import com.welbelix.shopass.view.MarkView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.diancaispecial_layout)
public class DianCaiSpecialActivity extends ModelActivity implements
		DianCaiSpecialCallBack, ExpandableListView.OnChildClickListener {
	@Extra
	String foodJson;
	@Extra
	boolean ismodfiy;

	@ViewById
	ExpandableListView listview;
	@ViewById
	TextView tvMoney;
	@ViewById
	EditText edtMark;
	@Bean
	DianCaiSpecialSetMeatAdapter adapter;
	@ViewById
	MarkView Mark;
	/**
	 * Order count of the whole set meal; a food with no order count yet starts at 1, and the value
	 * is written back in tvSelected.
	 */
	private double count;
	private double price;
	private Double diffPrive;
	/**
	 * Unit price of the tapped dish, recorded when the picker opens so its old cost can be taken
	 * out when the result returns.
	 */
	private double tagPrice;
	/**
	 * Amount of the tapped dish when the picker opened; getResultYEwu subtracts oldNum × tagPrice
	 * and fixes the group total with it.
	 */
	private double oldNum;
	private List<List<SetMealExperienceDtos>> childList;
	private List<SetMealExperienceDtos> mainDtos;
	/**
	 * Both stay -1 until a dish is tapped; add and getResultYEwu index the lists with them, so
	 * they must be set first.
	 */
	private int groupPos = -1, childPos = -1;
	private Food food;

	@AfterViews
	void init() {
		// The lists start empty because SpecialFood fills them in place and the adapter keeps
		// working on these same instances.
		mainDtos = new ArrayList<SetMealExperienceDtos>();
		childList = new ArrayList<List<SetMealExperienceDtos>>();
		food = new Gson().fromJson(foodJson, Food.class);
		// An order count of 0 means the set meal was never ordered, so it counts as one.
		if (food.getOrderCount() == 0) {
			count = 1;
		} else {
			count = food.getOrderCount();
		}
		listview.setAdapter(adapter);
		getSetMealExperienceDtos();
		setTitle(food.getName());
		price = food.getPrice();
		tvMoney.setText(DoubleAdd.getmun(price));
		listview.setOnChildClickListener(this);
		// The activity is passed as the callback so the adapter can reach mini.
		adapter.upData(mainDtos, childList, this);
		// Every group is expanded at first so all dishes are visible.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listview.expandGroup(i);
		}

		// The remark box is shown only when the account's configuration allows dish remarks.
		if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig()
				.isRemarkofDish()) {
			Mark.setVisibility(View.VISIBLE);
			edtMark.setText(food.getNote());
		} else {
			Mark.setVisibility(View.GONE);
		}
	}

	private void getSetMealExperienceDtos() {
		List<SetMealExperienceDtos> allSetMealExperienceDtos;
		allSetMealExperienceDtos = food.getSetMealExperienceDtos();
		// SpecialFood fills mainDtos with group headers and childList with one dish list per
		// group, in the same order.
		new SpecialFood().setList(mainDtos, childList,
				allSetMealExperienceDtos, ismodfiy);
	}

	/**
	 * Removes one unit of a dish; nothing happens at amount 0. The group's taken count drops by
	 * one and the dish's unit price is subtracted, e.g. price 58, strPrice 6, amount 2 gives
	 * amount 1 and price 52. Reaching 0 clears the default flag.
	 */
	@Override
	public void mini(int GropId, int ChindId) {
		SetMealExperienceDtos setMealDishModel = childList.get(GropId).get(
				ChindId);
		if (setMealDishModel.getAmount() != 0) {
			if (setMealDishModel.getAmount() == 1) {
				setMealDishModel.setIsDefault(false);
			}
			// 分组数量-1
			mainDtos.get(GropId).setAlreadGroupAmount(
					mainDtos.get(GropId).getAlreadGroupAmount() - 1);
			// 这个数量-1
			childList.get(GropId).get(ChindId)
					.setAmount(childList.get(GropId).get(ChindId).getAmount() - 1);
			// 再把套菜总价格减去这个减的钱数
			food.setPrice(DoubleAdd.sub(food.getPrice(),
					setMealDishModel.getStrPrice()));
			tvMoney.setText(DoubleAdd.getmun(food.getPrice()));
			adapter.upData(mainDtos, childList, this);
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// A non-must-select group that is already full ignores further taps, e.g. group amount 2
		// with 2 already taken.
		if (mainDtos.get(groupPosition).getName() != null) {
			// 如果是非必选的分组已点满了，则不再响应事件
			if (!mainDtos.get(groupPosition).isIsMustSelect()) {
				if (mainDtos.get(groupPosition).getGroupAmount() == mainDtos
						.get(groupPosition).getAlreadGroupAmount()) {
					return false;
				}
			}
		}
		SetMealExperienceDtos setmeat = childList.get(groupPosition).get(
				childPosition);
		// 选中的
		groupPos = groupPosition;
		childPos = childPosition;
		// 有做法或熟度时进入选择界面，非必选分组没有时直接加一
		if (!mainDtos.get(groupPosition).isIsMustSelect()) {
			if ((setmeat.getDishTags() != null && setmeat.getDishTags().size() > 0)
					|| setmeat.isIsMature()) {
				if (setmeat.getSoldOut() == 1) {
					BinGoToast.showToast(DianCaiSpecialActivity.this, "已卖完", 0);
					return false;
				}
				// The picker reads the dish from the shared map under this key.
				getAppContext().hashMap.put("setmeat", setmeat);
				DianCaiSetMetChildChangePraciceActivity_.intent(this)
						.startForResult(100);
				// The result arrives later through onActivityResult, so these snapshots are in
				// place before getResultYEwu reads them.
				tagPrice = setmeat.getStrPrice();
				oldNum = setmeat.getAmount();
			} else {
				add();
			}
		} else {
			if ((setmeat.getDishTags() != null && setmeat.getDishTags().size() > 0)
					|| setmeat.isIsMature()) {
				getAppContext().hashMap.put("setmeat", setmeat);
				DianCaiSetMetChildChangePraciceActivity_.intent(this)
						.startForResult(1);
				tagPrice = setmeat.getStrPrice();
				oldNum = setmeat.getAmount();
			}
		}
		return false;
	}

	/**
	 * Reads the edited dish stored by the picker and then empties the whole shared map. For a
	 * non-must-select dish, one unit is added and the price difference is new price × new amount −
	 * old cost. For example, strPrice 8, amount 1, oldNum 1, tagPrice 5 gives 8 × 2 − 5 = 11 and
	 * amount 2. The group total is adjusted by new amount − oldNum. A must-select dish keeps its
	 * amount, and only its price change is applied.
	 */
	private void getResultYEwu(Intent data) {
		SetMealExperienceDtos changeSetMealExperienceDtos = (SetMealExperienceDtos) getAppContext()
				.hashMap.get("SetMeatA");
		getAppContext().hashMap.clear();
		if (changeSetMealExperienceDtos != null) {
			diffPrive = data.getDoubleExtra("dif", 0);
			if (groupPos != -1) {

			}
			if (!changeSetMealExperienceDtos.isIsMustSelect()) {
				diffPrive = changeSetMealExperienceDtos.getStrPrice()
						* (changeSetMealExperienceDtos.getAmount() + 1) - oldNum * tagPrice;
				changeSetMealExperienceDtos.setAmount(changeSetMealExperienceDtos
						.getAmount() + 1);
				int totle = mainDtos.get(groupPos).getAlreadGroupAmount();
				totle = totle - (int) oldNum;
				totle = totle
						+ (int) changeSetMealExperienceDtos.getAmount();
				mainDtos.get(groupPos).setAlreadGroupAmount(totle);

			} else {
				diffPrive = changeSetMealExperienceDtos.getStrPrice()
						* changeSetMealExperienceDtos.getAmount() - oldNum * tagPrice;
			}
			changeSetMealExperienceDtos.setIsDefault(true);
			food.setPrice(DoubleAdd.add(diffPrive, food.getPrice()));
			tvMoney.setText(DoubleAdd.getmun(food.getPrice()));
			adapter.upData(mainDtos, childList, this);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request codes go through getResultYEwu; request 1 refreshes the adapter once more.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			getResultYEwu(data);
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			getResultYEwu(data);
			adapter.upData(mainDtos, childList, this);
		}
	}

	private void add() {
		// 取到选中的菜
		SetMealExperienceDtos dtos = childList.get(groupPos).get(childPos);
		if (dtos.getSoldOut() == 1) {
			BinGoToast.showToast(DianCaiSpecialActivity.this, "已卖完", 0);
		} else {
			mainDtos.get(groupPos).setAlreadGroupAmount(
					mainDtos.get(groupPos).getAlreadGroupAmount() + 1);
			childList.get(groupPos).get(childPos)
					.setAmount(DoubleAdd.add(childList.get(groupPos).get(childPos).getAmount(), 1.0));
			childList.get(groupPos).get(childPos).setIsDefault(true);
			adapter.upData(mainDtos, childList, this);
		}
	}

	/**
	 * Confirms only when every non-must-select group is exactly full; otherwise it shows a toast
	 * and collapses the groups. Among must-select groups, only the last one found is checked. Each
	 * of its dishes needs a non-empty tag when a tag is required, and a maturity above 0 when
	 * maturity applies.
	 */
	@Click
	void tvSelected() {
		for (int i = 0; i < mainDtos.size(); i++) {
			if (mainDtos.get(i).getAlreadGroupAmount() != mainDtos.get(i)
					.getGroupAmount() && !mainDtos.get(i).isIsMustSelect()) {
				BinGoToast.showToast(DianCaiSpecialActivity.this, "您还有未选完的菜",
						0);
				for (int j = 0; j < adapter.getGroupCount(); j++) {
					listview.collapseGroup(j);
				}
				return;
			}
		}
		// 不是非必选的组存在，查看每个菜是否有做法
		int temp = -1;
		for (int k = 0; k < mainDtos.size(); k++) {
			if (mainDtos.get(k).isIsMustSelect()) {
				temp = k;
			}
		}
		if (temp != -1) {
			List<SetMealExperienceDtos> noDtos = childList.get(temp);
			for (int i = 0; i < noDtos.size(); i++) {
				SetMealExperienceDtos setMealExperienceDtos = noDtos.get(i);
				if (!setMealExperienceDtos.isIsMustTag()
						|| ((setMealExperienceDtos.getStrTag() != null && !setMealExperienceDtos
								.getStrTag().equals("")))) {
					// 判断熟成度
					if (setMealExperienceDtos.isIsMature()) {
						if (setMealExperienceDtos.getMature() == 0) {
							BinGoToast.showToast(DianCaiSpecialActivity.this,
									setMealExperienceDtos.getName() + "是必选的做法请选择一个做法", 0);
							return;
						}
					}

				} else {
					BinGoToast.showToast(DianCaiSpecialActivity.this,
							setMealExperienceDtos.getName() + "是必选的做法请选择一个做法", 0);
					return;
				}
			}
		}
		// Order count and remark are written back before the food is handed to the caller under
		// "FCT".
		food.setOrderCount(count);
		food.setNote(edtMark.getText().toString());
		getAppContext().hashMap.put("FCT", food);
		setResult(RESULT_OK);
		finish();
	}
}
