/*
 * Lets the user mark dishes, grouped by dish type, and saves the marked set through
 * SetSAKoubeiDish. lvMenu lists the types and lvMenuItems lists the dishes of the type at MenuPos.
 * Each type keeps a count of its dishes whose isNotDiscount flag is set. Loading fills the counts
 * from those flags, the adapter's Selecet and UnSelecet callbacks change them by one, and the
 * select-all button sets or clears every dish in the current type. tvOk collects the marked dishes
 * of every type into DishItems; on a 200 reply it shows the message and closes.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.DishesMenuAdapter;
import com.welbelix.shopass.adapter.dazheAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.AddOrderSelectCallBack;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.DishItems;
import com.welbelix.shopass.model.EXDish;
import com.welbelix.shopass.model.KebPremealSetSAKoubeiDishInput;
import com.welbelix.shopass.model.RADishType;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal.GetDataListener;
import com.welbelix.shopass.until.BinGoToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.koubeidish_layout)
public class KoubeiDishActivity extends ModelActivity implements GetDataListener,OnItemClickListener,AddOrderSelectCallBack{

	@ViewById
	ListView lvMenu;
	@ViewById
	ListView lvMenuItems;
	@ViewById
	ImageView imgSelect;

	@Bean(dazheAdapter.class)
	dazheAdapter adapter;
	private DishesMenuAdapter dishesMenuAdapter;
	private List<RADishType> list;
	/**
	 * Index of the type whose dishes are shown; it is kept across reloads.
	 */
	private int MenuPos=0;
	
	@Extra
	String discountModel;
	/**
	 * Whether every dish of the current type is marked; it drives the imgSelect image and whether
	 * the select-all button marks or clears.
	 */
	private boolean isAllSelect=false;
	@AfterViews
	void init() {
		setTitle("列表");
		// list is still null here; the adapters get real data in getData.
		dishesMenuAdapter = new DishesMenuAdapter(this, list);
		lvMenu.setAdapter(dishesMenuAdapter);
		lvMenuItems.setAdapter(adapter);
		lvMenu.setOnItemClickListener(this);
		lvMenuItems.setOnItemClickListener(this);
		setData();
	}
	private void setData() {
		new ServerFactory().getServer().GetSADishForKouBei(this, this, "");
		// The indicator starts cleared and is not recomputed when the data arrives; only menu
		// clicks, the dish callbacks and the select-all button change it.
		isAllSelect=false;
		setUnSelect();
	}
	@SuppressWarnings("unchecked")
	@Override
	public void getData(Object object, String strFlag) {
		if(object!=null&&object instanceof List){
			list = (List<RADishType>) object;
			// Counts are derived from the dish flags before the adapters see the list.
			alreadyOrder();
			dishesMenuAdapter.updata(list, MenuPos);
			// If the new list is shorter than MenuPos, the dish list is left as it was.
			if(MenuPos < list.size()){
				adapter.upData(list.get(MenuPos).getDishesList(),MenuPos,this);
			}
		}else if (object != null && object instanceof HttpsDataResult) {
			HttpsDataResult objectD = (HttpsDataResult) object;
			if (objectD.getCode()==200) {
				BinGoToast.showRightToast(KoubeiDishActivity.this, objectD.getMsg(), 0);
				finish();
			}
		}
	}
	@Override
	public void getDataError(Throwable error, String strMsg) {
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.lvMenu:// 点击菜单
			MenuPos = position;
			isAllSelect=false;
			list.get(position).getDishesList();
			imgSelect.setBackgroundResource(R.drawable.discountunselect);
			// Recomputes the indicator for the tapped type from its stored count.
			isAllSelect(list.get(position).getCount(),list.get(position).getDishesList());
			dishesMenuAdapter.setSelectPosition(position);
			adapter.upData(list.get(position).getDishesList(),position,this);
			dishesMenuAdapter.updata(list, position);
			break;
		case R.id.lvMenuItems:// 点击菜色
			break;
		}
	}
	/**
	 * Compares the stored count with the number of dishes: 3 of 3 shows as selected, 2 of 3 does
	 * not. A null or empty dish list is never all selected.
	 */
	private void isAllSelect(int count,List<EXDish> dishesList) {
		if (dishesList==null||dishesList.size()==0) {
			isAllSelect=false;
			imgSelect.setBackgroundResource(R.drawable.discountunselect);
			return;
		}
		if (count==dishesList.size()) {
			isAllSelect=true;
			imgSelect.setBackgroundResource(R.drawable.addorderitem_select);
		}else {
			isAllSelect=false;
			imgSelect.setBackgroundResource(R.drawable.discountunselect);
		}
	}
	/**
	 * 	 AddOrderSelectCallBack
	 */
	@Override
	public void Selecet(int menuPos,int itemPos, EXDish food) {
		// The count is changed for the type index given by the callback, while the dish list
		// redrawn is the one at MenuPos.
		int count = list.get(menuPos).getCount();
		count++;
		list.get(menuPos).setCount(count);
		isAllSelect(count,list.get(menuPos).getDishesList());
		dishesMenuAdapter.updata(list, menuPos);
		adapter.upData(list.get(MenuPos).getDishesList(),MenuPos,this);
	}

	@Override
	public void UnSelecet(int menuPos,int itemPos, EXDish food) {
		int count = list.get(menuPos).getCount();
		count--;
		list.get(menuPos).setCount(count);
		dishesMenuAdapter.updata(list, menuPos);
		// After any dish is unmarked, the type cannot be fully selected, so the indicator is
		// cleared without recomputing it.
		setUnSelect();
		adapter.upData(list.get(MenuPos).getDishesList(),MenuPos,this);
	}
	private void alreadyOrder() {
		// Adds one to each type's existing count for every flagged dish; for example, a type
		// starting at 0 with 2 of 5 dishes flagged ends at 2.
		for (int i = 0; i < list.size(); i++) {
			List<EXDish> dishesList = list.get(i).getDishesList();
			for (int j = 0; j < dishesList.size(); j++) {
				EXDish dish = dishesList.get(j);
				if (dish.isNotDiscount()) {
					list.get(i).setCount(list.get(i).getCount()+1);
				}
			}

		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	        // Reports the page's resume and pause to Umeng analytics.
	        MobclickAgent.onResume(this);      
	}

	@Override
	public void onPause() {
		super.onPause();
	       MobclickAgent.onPause(this); 
	}
	
	
	
	@Click
	void layoutSelectAll() {
		// Does nothing until the dish data has loaded.
		if (list!=null) {
			if (isAllSelect) {
				unselectAll();
			}else {
				selectAll();
			}
		}
	}
	private void selectAll() {
		setSelect();
		List<EXDish> DishesList = list.get(MenuPos).getDishesList();
		for (int i = 0; i < DishesList.size(); i++) {
			EXDish e = DishesList.get(i);
			e.setNotDiscount(true);
		}
		// The count is set to the full size so the isAllSelect comparison agrees with the flags.
		list.get(MenuPos).setCount(DishesList.size());
		updataList();
	}

	private void updataList() {
		dishesMenuAdapter.updata(list, MenuPos);
		adapter.upData(list.get(MenuPos).getDishesList(), MenuPos,this);
	}
	private void unselectAll() {
		setUnSelect();
		List<EXDish> DishesList = list.get(MenuPos).getDishesList();
		for (int i = 0; i < DishesList.size(); i++) {
			EXDish e = DishesList.get(i);
			e.setNotDiscount(false);
		}
		// Clearing every flag brings the count for this type back to zero.
		list.get(MenuPos).setCount(0);
		updataList();
	}
	private void setUnSelect() {
		isAllSelect = false;
		imgSelect.setBackgroundResource(R.drawable.discountunselect);
	}

	private void setSelect() {
		isAllSelect = true;
		imgSelect.setBackgroundResource(R.drawable.addorderitem_select);
	}
	
	@Click
	void tvOk() {
		sendMsg();
	}
	private void sendMsg() {
		// Nothing is sent before the data loads.
		if (list==null) {
			return;
		}
		List<DishItems> dishItems = new ArrayList<DishItems>();
		// Walks every type, not only the shown one, so dishes marked under other types are
		// included.
		for (int i = 0; i < list.size(); i++) {
			List<EXDish> dishesList = list.get(i).getDishesList();
			for (int j = 0; j < dishesList.size(); j++) {
				EXDish dish = dishesList.get(j);
				if (dish.isNotDiscount()) {
					DishItems temp = new DishItems();
					temp.setDishID(dish.getDishID());
					temp.setIsSetMeal(dish.isIsSetMeal());
					temp.setDishTypeID(dish.getDishTypeID());
					dishItems.add(temp);
				}
			}
		}
		KebPremealSetSAKoubeiDishInput result = new KebPremealSetSAKoubeiDishInput(dishItems);
		// The reply goes to getData, which shows the server message and closes this screen on code
		// 200.
		new ServerFactory().getServer().SetSAKoubeiDish(this, result, this,"");
	}

}
