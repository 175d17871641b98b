/*
 * Shows a restaurant's dish categories in one list and the dishes of the chosen category in a
 * second list, and lets the user rename a dish. The category data is fetched once for the
 * logged-in member's RID, and getData fills both adapters from it. Tapping a category swaps the
 * dish list. Tapping a dish opens the name editor with request code 1. fatherId and childId record
 * which dish was opened, so onActivityResult can write the returned name and alias back into that
 * same entry of list and refresh the dish list.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.DishesMenuAdapter;
import com.welbelix.shopass.adapter.EditFoodsAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.model.EXDish;
import com.welbelix.shopass.model.RADishType;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.editfoods_layout)
public class EditFoodsActivity extends ModelActivity implements BaseFinal.GetDataListener,
		AdapterView.OnItemClickListener {

	@ViewById
	ListView lvMenu, lvMenuItems;
	@Bean
	EditFoodsAdapter adapter;
	private List<RADishType> list;
	private DishesMenuAdapter dishesMenuAdapter;
	/**
	 * Starts at 0 to match getData, which shows the first category's dishes before any category is
	 * tapped.
	 */
	private int fatherId = 0;
	private int childId;

	@AfterViews
	void init() {
		setTitle("菜品名称编辑");
		// list is still unset here; the fetched categories reach this adapter later through updata
		// in getData.
		dishesMenuAdapter = new DishesMenuAdapter(this, list);
		lvMenu.setAdapter(dishesMenuAdapter);
		lvMenuItems.setAdapter(adapter);
		lvMenu.setOnItemClickListener(this);
		lvMenuItems.setOnItemClickListener(this);
		ServerFactory server = new ServerFactory();
		// This activity is passed as the listener, so the reply arrives in getData with an empty
		// type string.
		server.getServer().GetRestaurantDishList(this, getAppContext().getMemberUser().getRID(), this, "");
	}

	@Override
	public void getData(Object data, String type) {
		if (data != null && data instanceof List) {
			list = (List<RADishType>) data;
			// An empty reply leaves both lists as they were.
			if (list.size() != 0) {
				dishesMenuAdapter.updata(list, 0);
				adapter.upData(list.get(0).getDishesList());
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both lists share this listener, so the tapped list is told apart by its view id.
		switch (parent.getId()) {
		case R.id.lvMenu:
			// Kept so that later dish taps and the edit result index into this category.
			fatherId = position;
			dishesMenuAdapter.setSelectPosition(position);
			adapter.upData(list.get(position).getDishesList());
			dishesMenuAdapter.updata(list, position);
			break;
		case R.id.lvMenuItems:
			childId = position;
			// All four extras are read from the tapped dish, and request code 1 is the one
			// onActivityResult handles.
			EditFoodNameActivity_.intent(this).orlName(list.get(fatherId).getDishesList().get(childId).getDishName())
					.changeName(list.get(fatherId).getDishesList().get(childId).getAliasName())
					.isSetMeat(list.get(fatherId).getDishesList().get(childId).isIsSetMeal())
					.dishId(list.get(fatherId).getDishesList().get(childId).getDishID()).startForResult(1);
			break;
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				// Each extra is applied only when present; "tag" becomes the alias name.
				String name = data.getStringExtra("name");
				String tag = data.getStringExtra("tag");
				if (name != null) {
					list.get(fatherId).getDishesList().get(childId).setDishName(name);
				}
				if (tag != null) {
					list.get(fatherId).getDishesList().get(childId).setAliasName(tag);
				}
				adapter.upData(list.get(fatherId).getDishesList());
			}
		}
	}

}
