/*
 * Edits the dishes inside one system category and saves their id, order and display flags. `init`
 * loads the category's dishes from the server for the `ID` and `State` extras. Results for request
 * 100 replace the list with the dishes sent back as JSON, and `editFinishCallBack` then sorts them
 * by sort value. `getData` handles both the dish list and the save reply, and a successful save
 * returns `RESULT_OK` to the caller. Back and the title back button toggle a confirm dialog
 * instead of leaving.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.SystemEditAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.EditClassEdittextviewCallBack;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.model.Dish;
import com.welbelix.shopass.model.EXDish;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.systemcalss_layout)
public class SystemEditActivity extends ModelActivity implements
		EditClassEdittextviewCallBack, BaseFinal.GetDataListener, BaseDialog.BaseListener {
	@ViewById
	TextView tvName;
	@Bean
	SystemEditAdapter adapter;
	@ViewById
	ListView listView;
	@Extra
	String orderName;
	@Extra
	String ID;
	@Extra
	String State;
	private List<EXDish> dishs;
	private Gson gson;
	private BaseDialog baseDialog;

	@AfterViews
	void init() {
		baseDialog = new BaseDialog(this, this, "是否取消保存分类？", "取消", "确定",
				1);
		setTitle("编辑分类");
		gson = new Gson();
		dishs = new ArrayList<EXDish>();
		tvName.setText(orderName);
		// Without both extras nothing is loaded and the list starts empty.
		if (ID != null && State != null) {
			ServerFactory factory = new ServerFactory();
			factory.getServer().GetDishTypeDishList(SystemEditActivity.this,
					ID, State, this, "");
		}
		listView.setAdapter(adapter);
	}

	@Override
	public void editFinishCallBack() {
		// An empty list gives `hi0` = -1, which the sort's `lo >= hi` check returns from at once.
		quickSort(dishs, 0, dishs.size() - 1);
		adapter.updata(dishs, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == RESULT_OK) {
			String json = data.getStringExtra("result");
			if (json != null && !json.equals("")) {
				// Replaces the whole list with the returned one; a missing or empty "result"
				// leaves an empty list.
				dishs = gson.fromJson(json, new TypeToken<List<EXDish>>() {
				}.getType());
			} else {
				dishs = new ArrayList<EXDish>();
			}
			listView.setVisibility(View.VISIBLE);
			editFinishCallBack();
		}
	}

	@Override
	public void getData(Object t, String strMsg) {
		if (t != null && t instanceof List) {
			listView.setVisibility(View.VISIBLE);
			dishs = (List<EXDish>) t;
			adapter.updata(dishs, this);
		} else if (t != null && t instanceof DataResult) {
			DataResult dType = (DataResult) t;
			// Flag 1 on a save reply closes the screen with `RESULT_OK`, which makes
			// `ShowClassActivity` reload its categories.
			if (dType.getFlag() == 1) {
				BinGoToast.showToast(this, dType.getMsg(), 0);
				this.setResult(RESULT_OK);
				this.finish();
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	@Click
	void tvSave() {
		if (dishs != null && dishs.size() != 0) {
			List<Dish> list = new ArrayList<Dish>();
			for (int i = 0; i < dishs.size(); i++) {
				EXDish exDish = dishs.get(i);
				Dish dish = new Dish();
				// Only the dish id, sort value, set-meal flag and display flag are sent; the other
				// `EXDish` data stays on the device.
				dish.setDishID(exDish.getDishID());
				dish.setSort(exDish.getSort());
				dish.setIsSetMeal(exDish.isIsSetMeal());
				dish.setIsDisplay(exDish.isIsDisplay());
				list.add(dish);
			}
			String str = new Gson().toJson(list);
			new ServerFactory().getServer().SetRestaurantDishType(
					SystemEditActivity.this, str, "dd",
					getAppContext().getMemberUser().getRID(), ID,
					SystemEditActivity.this, "");
		} else {
			BinGoToast.showToast(this, "未选择任何菜品", 0);
		}
	}

	@Override
	public void delectOrder(int pos) {
		dishs.remove(pos);
		adapter.updata(dishs, this);
	}

	/**
	 * Sorts in place by sort value, highest first. The pivot starts at `lo`, and each swap moves
	 * it to the other pointer and flips which pointer moves. When the two meet, the pivot is in
	 * its final slot, and each side is sorted recursively. For example, sorts [1,3,2] put 2 in the
	 * middle and finally [3,2,1].
	 */
	public void quickSort(List<EXDish> dishs, int lo0, int hi0) {
		int lo = lo0;
		int hi = hi0;
		if (lo >= hi) {
			return;
		}
		boolean transfer = true;
		while (lo != hi) {
			if (dishs.get(lo).getSort() < dishs.get(hi).getSort()) {
				EXDish temp = dishs.get(hi);
				EXDish lodish = dishs.get(lo);
				dishs.set(hi, lodish);
				dishs.set(lo, temp);
				transfer = transfer == true ? false : true;
			}
			if (transfer) {
				hi--;
			} else {
				lo++;
			}
		}
		// `lo` and `hi` both mark the pivot here, so the two recursive calls skip it.
		lo--;
		hi++;
		quickSort(dishs, lo0, lo);
		quickSort(dishs, hi, hi0);
	}

	@Override
	public void onOkClick(int actionTag) {
	}

	@Override
	public void onCancelClick(int actionTag) {
		// The cancel button leaves without saving and without setting a result.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (baseDialog.isShowing()) {
				baseDialog.dismiss();
			} else {
				baseDialog.show();
			}
			// Returning true consumes Back, so the screen closes only through the dialog or a
			// successful save.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Click
	void btnModelBack() {
		if (baseDialog.isShowing()) {
			baseDialog.dismiss();
		} else {
			baseDialog.show();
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
