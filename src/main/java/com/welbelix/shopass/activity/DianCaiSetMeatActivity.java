/*
 * Shows a set meal's default components and lets the user swap grouped components or set their
 * flavours and doneness before confirming. init parses the Food from the foodJson extra, collects
 * its default components into isDefaulList and shows the food's price. Tapping a grouped row puts
 * the group's members into the shared AppContext hashMap under "setmeat" and opens
 * DianCaiSetMeatChangeActivity (request 100). A row with flavours or doneness is put there alone
 * and opens DianCaiSetMetChildChangePraciceActivity (request 200). Each returned "dif" extra is
 * added to the food price. Confirming checks the required choices, stores the food under "FCT" and
 * returns RESULT_OK.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.DianCaiSetMeatChangeDetailAdapter;
import com.welbelix.shopass.callback.SetMeatChangePraCallBack;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DoubleAdd;
import com.welbelix.shopass.view.BaseDialog;
import com.welbelix.shopass.view.MarkView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.diancaisetmeatdetail_layout)
public class DianCaiSetMeatActivity extends ModelActivity implements
		SetMeatChangePraCallBack {
	// 套餐listView
	@ViewById
	ListView listview;
	// 备注
	@ViewById
	MarkView Mark;
	// 价格
	@ViewById
	TextView tvMoney;
	// 备注
	@ViewById
	EditText edtMark;
	// 显示成当前套餐的集合
	private List<SetMealExperienceDtos> isDefaulList;
	// 上级页面传来的套餐对象数据GSON

	@Extra
	String foodJson;
	// listviewAdapter注解方式
	@Bean
	DianCaiSetMeatChangeDetailAdapter adapter;
	// 原始数据
	private List<SetMealExperienceDtos> list;
	// 判断从哪个listview项进入修改
	private int isSelect;
	// 初始化总价
	private Double totalPriceDouble = 0.0d;
	private BaseDialog dialog;
	// 修改默认套餐的时候显示的费用
	private Double dif;
	// 原始套餐的对象
	private Food food;
	// 套餐的个数
	int count = 0;
	// 在原有数据中判断是否设置成默认的时候用来保存同组内容
	private List<SetMealExperienceDtos> sameTagSetMeat;
	/**
	 * Index of the tapped component within sameTagSetMeat; it is passed to the change screen as
	 * its current choice.
	 */
	private int samepos;

	// 初始化资源
	@AfterViews
	void init() {
		isDefaulList = new ArrayList<SetMealExperienceDtos>();
		// list keeps every component of the set meal, defaults and alternatives alike, for the
		// group lookups.
		food = new Gson().fromJson(foodJson, Food.class);
		list = food.getSetMealExperienceDtos();
		// 取出套餐定义的默认套餐。
		getIsDefault();
		setTitle(food.getName());
		// 设置listview适配器
		listview.setAdapter(adapter);
		adapter.updata(isDefaulList, this);
		// The shown price is the food's own price, not totalPriceDouble.
		tvMoney.setText(food.getPrice() + "");
		// An account permission decides whether the remark box is offered.
		if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig()
				.isRemarkofDish()) {// 设置用备注与否
			Mark.setVisibility(View.VISIBLE);
			edtMark.setText(food.getNote());
		} else {
			Mark.setVisibility(View.GONE);
		}
	}

	// 点击完成返回更新过后的套餐对象
	@Click
	void tvSelected() {
		if (isDefaulList != null) {
			for (int i = 0; i < isDefaulList.size(); i++) {
				SetMealExperienceDtos dtos = isDefaulList.get(i);
				// A component that needs a flavour but has no flavour text, or needs doneness but
				// has 0, blocks confirmation with a toast naming it.
				if ((dtos.isIsMustTag() && (dtos.getStrTag() == null || dtos
						.getStrTag().equals("")))
						||(dtos.isIsMature()&&dtos.getMature()==0)) {
					BinGoToast.showToast(this,
							dtos.getName() + "是必选的做法请选择一个做法",
							0);
					return;
				}
			}
		}
		// An order count of 0 becomes 1, so a confirmed set meal is never ordered zero times.
		food.setOrderCount(food.getOrderCount() == 0.0 ? 1.0 : food
				.getOrderCount());
		food.setSelected(true);
		food.setNote(edtMark.getText().toString());
		// The caller picks up the updated food from the shared map under "FCT".
		getAppContext().hashMap.put("FCT", food);
		setResult(RESULT_OK);
		finish();
	}

	// listview点击单项跳转至下一级页面
	@ItemClick
	void listview(int pos) {
		// Remembered so that onActivityResult knows which row to replace.
		isSelect = pos;
		if (isDefaulList.get(pos).getGroupName() != null
				&& !isDefaulList.get(pos).getGroupName().equals("")) {
			getGroupFood(isDefaulList.get(pos).getGroupName(), isDefaulList
					.get(pos).getID());
			getAppContext().hashMap.put("setmeat", sameTagSetMeat);
			// The price passed is the tapped row's addition price plus its flavour price, for
			// example 3 + 2 = 5.
			DianCaiSetMeatChangeActivity_
					.intent(this)
					.title(food.getName())
					.price(
							DoubleAdd.add(isDefaulList.get(pos)
									.getAddtionPrice(), isDefaulList.get(pos)
									.getStrPrice())).pos(samepos)
					.startForResult(100);
		} else {
			// An ungrouped row with no flavours and no doneness does nothing when tapped.
			SetMealExperienceDtos dtos = isDefaulList.get(pos);
			if ((dtos.getDishTags() != null && dtos.getDishTags().size() > 0)
					|| dtos.isIsMature()) {
				getAppContext().hashMap.put("setmeat", isDefaulList.get(pos));
				DianCaiSetMetChildChangePraciceActivity_.intent(this)
						.startForResult(200);
			}
		}
	}

	private void getGroupFood(String tag, String dishId) {
		if (sameTagSetMeat == null) {
			sameTagSetMeat = new ArrayList<SetMealExperienceDtos>();
		}
		// The list is reused and emptied, so the map entry holds only the tapped group.
		sameTagSetMeat.clear();
		// Scans all components, not only defaults; for group members X, Y and Z with Y tapped,
		// samepos becomes 1.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getGroupName() != null
					&& list.get(i).getGroupName().equals(tag)) {
				sameTagSetMeat.add(list.get(i));
				if (list.get(i).getID().equals(dishId)) {
					samepos = sameTagSetMeat.size() - 1;
				}
			}
		}
	}

	// 回调判断是哪个返回的内容
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == RESULT_OK) {
			SetMealExperienceDtos dtos = isDefaulList.get(isSelect);
			SetMealExperienceDtos temp = (SetMealExperienceDtos) getAppContext().hashMap
					.get("setmeat");
			getAppContext().hashMap.clear();
			// Moves totalPriceDouble from the old component's price to the new one's.
			totalPriceDouble = DoubleAdd.sub(totalPriceDouble,
					isDefaulList.get(isSelect).getPrice());
			totalPriceDouble = DoubleAdd.add(totalPriceDouble, temp.getPrice());

			// Removing and then adding at the same index replaces the row in place.
			isDefaulList.remove(isSelect);
			isDefaulList.add(isSelect, temp);
			// For example, a food price of 30 with dif 5 becomes 35.
			dif = data.getDoubleExtra("dif", 0.0d);
			adapter.updata(isDefaulList, this);
			food.setPrice(DoubleAdd.add(dif, food.getPrice()));
			tvMoney.setText(food.getPrice() + "");

		}
		if (requestCode == 200 && resultCode == RESULT_OK) {
			// The flavour screen edits the same component object held in isDefaulList, so here
			// only the prices and the display need refreshing.
			SetMealExperienceDtos dtos = (SetMealExperienceDtos) getAppContext().hashMap
					.get("SetMeatA");
			getAppContext().hashMap.clear();

			dif = data.getDoubleExtra("dif", 0.0d);
			food.setPrice(DoubleAdd.add(dif, food.getPrice()));
			totalPriceDouble = DoubleAdd.add(totalPriceDouble, dif);
			tvMoney.setText(food.getPrice() + "");
			adapter.updata(isDefaulList, this);
		}
	}

	// 取出套餐定义的默认套餐
	private void getIsDefault() {
		isDefaulList.clear();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isIsDefault()) {
				// Adds up the default components' prices and counts them.
				totalPriceDouble = DoubleAdd.add(totalPriceDouble, list.get(i)
						.getPrice());
				isDefaulList.add(list.get(i));
				count++;
			}
			// The count is stored on the last pass; an empty list never reaches this line, so the
			// count is not set.
			if (i == list.size() - 1) {
				food.setSetmeatCount(count);
			}
		}
	}

	/**
	 * Adapter callback; it opens the flavour screen like an ungrouped row tap but leaves isSelect
	 * unchanged.
	 */
	@Override
	public void setMeatChangeChange(SetMealExperienceDtos setMeal) {
		getAppContext().hashMap.put("setmeat", setMeal);
		DianCaiSetMetChildChangePraciceActivity_.intent(this)
				.startForResult(200);
	}
}
