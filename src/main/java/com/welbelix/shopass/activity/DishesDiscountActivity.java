/*
 * Lets the user mark which dishes belong to one no-discount setting. The setting arrives as JSON,
 * and its ID is used to fetch the dish categories; each category's count tracks how many of its
 * dishes are marked notDiscount. lvMenu picks the category shown in lvMenuItems, and the adapter
 * reports each mark through Selecet and UnSelecet. The select-all button marks or clears the whole
 * current category. tvOk gathers marked dishes from all categories and sends them, and a code-200
 * reply closes the screen.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.DishesMenuAdapter;
import com.welbelix.shopass.adapter.dazheAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.AddOrderSelectCallBack;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.DishItems;
import com.welbelix.shopass.model.EXDish;
import com.welbelix.shopass.model.NotDiscountDishDto;
import com.welbelix.shopass.model.RADishType;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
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

@EActivity(R.layout.dishesdiscount_layout)
public class DishesDiscountActivity extends ModelActivity implements BaseFinal.GetDataListener,AdapterView.OnItemClickListener,AddOrderSelectCallBack{
	
	@ViewById
	ListView lvMenu,lvMenuItems;
	@Bean
	dazheAdapter adapter;
	@ViewById
	ImageView imgSelect;
	
	private DishesMenuAdapter dishesMenuAdapter;
	/**
	 * 初始化数据
	 */
	private List<RADishType> list;
	/**
	 * 当前选中的大类
	 */
	private int MenuPos=0;
	
	@Extra
	String discountModel;
	private boolean isGet;
	
	/**
	 * 当前大类是否全部选中
	 */
	private boolean isAllSelect=false;
	private NotDiscountDishDto discountDishDto;
	@AfterViews
	void init(){
		setTitle(getString(R.string.dishdiscount));
		// list is still null here; the menu adapter only gets data once getData receives the
		// categories.
		dishesMenuAdapter=new DishesMenuAdapter(this,list);
		lvMenu.setAdapter(dishesMenuAdapter);
		lvMenuItems.setAdapter(adapter);
		
		lvMenu.setOnItemClickListener(this);
		lvMenuItems.setOnItemClickListener(this);
		
		discountDishDto=new Gson().fromJson(discountModel, NotDiscountDishDto.class);
		
		setData();
	}
	/**
	 * 获取数据
	 */
	private void setData(){
		new ServerFactory().getServer().GetSADish(this, discountDishDto.getID(), this, "");
		isAllSelect=false;
		setUnSelect();
	}
	@Override
	public void getData(Object data, String type) {
		if(data != null && data instanceof List ){
			this.list=(List<RADishType>)data;
			// Adds each category's already-marked dishes onto its count, so the counts start from
			// what the server returned.
			alreadyOrder();
			dishesMenuAdapter.updata(list,MenuPos);
			// Guards against MenuPos pointing past a shorter list of categories.
			if(MenuPos < list.size()){
				adapter.upData(list.get(MenuPos).getDishesList(),MenuPos,this);
			}
		}else if(data != null && data instanceof HttpsDataResult){
			HttpsDataResult dataResult=(HttpsDataResult)data;
			if(dataResult.getCode() == 200){
				BinGoToast.showRightToast(this, dataResult.getMsg(), 0);
				finish();
			}
		}
	}
	@Override
	public void getDataError(Throwable t, String strMsg) {	
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.lvMenu:
			MenuPos=position;
			isAllSelect=false;
			List<EXDish> allList =list.get(position).getDishesList();
			imgSelect.setBackgroundResource(R.drawable.discountunselect);
			// isAllSelect is set only when the loop reaches the last dish without breaking, that
			// is, when every dish is marked. One unmarked dish breaks out and leaves the
			// unselected icon. An empty category stays unselected.
			for (int i = 0; i < allList.size(); i++) {
				EXDish e=allList.get(i);
				if(e.isNotDiscount()){
					
				}else{
					break;
				}
				if(i == allList.size() - 1){
					isAllSelect=true;
					imgSelect.setBackgroundResource(R.drawable.addorderitem_select);
				}
			}
			dishesMenuAdapter.setSelectPosition(position);
			adapter.upData(list.get(position).getDishesList(),position,this);
			dishesMenuAdapter.updata(list, position);
			break;
		}

	}
	@Override
	public void Selecet(int menuPos, int itemPos, EXDish food) {
		// The count changes for the category given by menuPos, while the item list is refreshed
		// for the shown category MenuPos.
		int temp =list.get(menuPos).getCount();
		temp++;
		list.get(menuPos).setCount(temp);
		dishesMenuAdapter.updata(list, menuPos);
		adapter.upData(list.get(MenuPos).getDishesList(),MenuPos,this);
	}
	@Override
	public void UnSelecet(int menuPos, int itemPos, EXDish food) {
		int temp =list.get(menuPos).getCount();
		temp--;
		list.get(menuPos).setCount(temp);
		dishesMenuAdapter.updata(list, menuPos);
		// A dish was just unmarked, so the current category can no longer be fully selected and
		// the select-all icon is reset.
		setUnSelect();
		adapter.upData(list.get(MenuPos).getDishesList(),MenuPos,this);
	}
	private void alreadyOrder(){
		for (int i = 0; i < list.size(); i++) {
			List<EXDish> dishesList=list.get(i).getDishesList();
			for (int j = 0; j < dishesList.size(); j++) {
				EXDish dish =dishesList.get(j);
				if(dish.isNotDiscount()){
					list.get(i).setCount(list.get(i).getCount() +1 );
				}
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
	void layoutSelectAll(){
		// Does nothing until the categories have loaded.
		if(list != null) {
			if(isAllSelect){
				unselectAll();
			}else{
				selectAll();
			}
		}
	}
	/**
	 * 全选中
	 */
	private void selectAll(){
		setSelect();
		List<EXDish> DishesList=list.get(MenuPos).getDishesList();
		for (int i = 0; i < DishesList.size(); i++) {
			EXDish e=DishesList.get(i);
			e.setNotDiscount(true);
		}
		// The count becomes the category size, for example 7 for 7 dishes, matching the dishes
		// just marked; unselectAll mirrors this with a count of 0.
		list.get(MenuPos).setCount(DishesList.size());
		updataList();
	}
	private void updataList(){
		dishesMenuAdapter.updata(list, MenuPos);
		adapter.upData(list.get(MenuPos).getDishesList(),MenuPos,this);
	}
	/**
	 * 全不选中
	 */
	private void unselectAll(){
		setUnSelect();
		List<EXDish> DishesList=list.get(MenuPos).getDishesList();
		for (int i = 0; i < DishesList.size(); i++) {
			EXDish e=DishesList.get(i);
			e.setNotDiscount(false);
		}
		list.get(MenuPos).setCount(0);
		updataList();
	}
	private void setUnSelect(){
		isAllSelect=false;
		imgSelect.setBackgroundResource(R.drawable.discountunselect);
	}
	private void setSelect(){
		isAllSelect=true;
		imgSelect.setBackgroundResource(R.drawable.addorderitem_select);
	}
	@Click
	void tvOk(){
		if(list != null) {
			sendMsg();
		}
	}
	/**
	 * 提交信息
	 */
	private void sendMsg(){
		// Walks every category, not just the shown one, so marks made in other categories are sent
		// too. Each marked dish becomes a DishItems with its ID, set-meal flag and name.
		List<DishItems> dishItems=new ArrayList<DishItems>();
		for (int i = 0; i < list.size(); i++) {
			List<EXDish> dishesList=list.get(i).getDishesList();
			for (int j = 0; j < dishesList.size(); j++) {
				EXDish dish=dishesList.get(j);
				if(dish.isNotDiscount()){
					DishItems resultDish=new DishItems();
					resultDish.setDishID(dish.getDishID());
					resultDish.setIsSetMeal(dish.isIsSetMeal());
					resultDish.setName(dish.getDishName());
					dishItems.add(resultDish);
				}
			}
		}
		// With nothing marked, nothing is sent and a toast asks for a dish. Otherwise the new list
		// replaces the setting's items before SetNotDiscountDish is called.
		if(dishItems.size() == 0){
			BinGoToast.showToast(this, "请选择菜品" , 0);
		}else{
			discountDishDto.setDishItems(dishItems);
			new ServerFactory().getServer().SetNotDiscountDish(this, discountDishDto, this,"");
		}
	}
}
