/*
 * Lists the alternatives in one set-meal group and returns the chosen one. The group arrives
 * through the AppContext hashMap under "setmeat"; the pos extra marks the current choice and price
 * its price. Picking an alternative without flavours or doneness marks it default, computes the
 * price difference and returns at once. One that has them first opens the flavour screen (request
 * 100), and this screen returns only after that screen confirms. The result puts the chosen
 * component back under "setmeat" and the difference in the "dif" extra.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.ListView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.DianCaiSetMeatChangeAdapter;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.DoubleAdd;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.setmeatchangelistview)
public class DianCaiSetMeatChangeActivity extends ModelActivity {
	// listView:显示从上一页点击item传过来的某一组的备选套餐
	@ViewById
	ListView listview;

	private List<SetMealExperienceDtos> list;
	@Bean
	DianCaiSetMeatChangeAdapter adapter;
	@Extra
	String title;
	@Extra
	Double price;
	@Extra
	int pos;
	private SetMealExperienceDtos setmeat;
	private double tagPrice;
	private double diffPrive;
	/**
	 * -1 means no alternative has been tapped yet.
	 */
	private int oldPos = -1;

	@AfterViews
	void init() {
		list = (List<SetMealExperienceDtos>) getAppContext().hashMap
				.get("setmeat");
		// The map is emptied after the read, so the next handoff starts empty.
		getAppContext().hashMap.clear();
		// Without a group list there is nothing to show, so the screen closes.
		if (list == null) {
			finish();
			return;
		}
		setTitle(title);
		listview.setAdapter(adapter);
		adapter.updata(list, pos, price);
		setmeat = list.get(pos);
	}

	@ItemClick
	void listview(int position) {
		setmeat = list.get(position);
		// The previous choice is kept so that a cancelled flavour screen can restore it.
		oldPos = pos;
		pos = position;
		if (setmeat.getDishTags() != null && setmeat.getDishTags().size() > 0
				|| setmeat.isIsMature()) {
			getAppContext().hashMap.put("setmeat", setmeat);
			DianCaiSetMetChildChangePraciceActivity_.intent(this)
					.startForResult(100);
			// Extra cost of the new item over the passed price, for example 3 + 2 − 4 = 1; it is
			// added to the flavour difference later.
			tagPrice = DoubleAdd.sub(setmeat.getAddtionPrice()
					+ setmeat.getStrPrice(), price);
		} else {
			list.get(oldPos).setIsDefault(false);
			setmeat.setIsDefault(true);
			// New addition price minus the old item's addition plus flavour price, for example 5 −
			// (3 + 2) = 0.
			diffPrive = DoubleAdd.sub(setmeat.getAddtionPrice(),
					DoubleAdd.add(list.get(oldPos).getAddtionPrice(), list
							.get(oldPos).getStrPrice()));
			adapter.setIsSelect(position);
			SelectResult();
		}
	}

	private void SelectResult() {
		getAppContext().hashMap.put("setmeat", setmeat);
		Intent intent = new Intent(this, SetMeatChangeDeatailActivity_.class);
		intent.putExtra("dif", diffPrive);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == RESULT_OK) {
			SetMealExperienceDtos dtos = (SetMealExperienceDtos) getAppContext().hashMap
					.get("SetMeatA");
			getAppContext().hashMap.clear();

			double dif = data.getDoubleExtra("dif", 0.0d);

			Log.d("diffPrive", diffPrive + "");
			// Combines the item difference with the flavour cost, then moves the default flag from
			// the old item.
			if (oldPos != -1) {
				diffPrive = DoubleAdd.add(tagPrice, dif);
				list.get(oldPos).setIsDefault(false);
				Log.d("ttttt", diffPrive + "");
			}
			dtos.setIsDefault(true);
			SelectResult();
		} else if (requestCode == 100) {
			pos = oldPos;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng page tracking, paired with onPageEnd in onPause.
		MobclickAgent.onPageStart(getResources().getString(
				R.string.page_SetMeatChangeActivity));
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.page_SetMeatChangeActivity));
		MobclickAgent.onPause(this);
	}
}
