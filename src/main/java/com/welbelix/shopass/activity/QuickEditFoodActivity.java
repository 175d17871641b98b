/*
 * Creates or edits a quick menu, which is a named set of dishes with a menu type code (manCount).
 * When a foodId extra is present, init asks the server for that menu, and getData fills the name,
 * the type label and a list of rows. Otherwise the screen starts empty in add mode. Dishes are
 * picked in QuickAddFoodActivity_ (request 100): its JSON result replaces both mainModel's dishes
 * and the list. The type is picked in SelectMenuTypeActivity_ (request 300). llSave serialises
 * mainModel's dishes with formateToStr and posts them with the "save" tag; that reply closes the
 * screen.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.QuickEditFoodAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.contor.QuickShowChangeData;
import com.welbelix.shopass.contor.ScanOrderDetailChangFood;
import com.welbelix.shopass.model.D_ExOrderDish;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.QuickEditFoodModel;
import com.welbelix.shopass.model.ShowDishTagDTO;
import com.welbelix.shopass.model.ShowExperienceOrderDetailDTO;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.SoftKey;
import com.welbelix.shopass.until.startActivityForResult;
import com.welbelix.shopass.view.PopMenuTypeSelect;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * Implements GetDataListener so that the load and save replies both arrive in getData, told apart
 * by the type tag passed with each request.
 */
@EActivity(R.layout.quiteditfood_layout)
public class QuickEditFoodActivity extends ModelActivity implements
		BaseFinal.GetDataListener,PopMenuTypeSelect.SelectMenuTypeListener
{

	@ViewById
	EditText tvMenuName;

	@ViewById
	TextView tvMenuType;


	@ViewById
	LinearLayout llAddFood;


	@Bean
	QuickEditFoodAdapter adapter;


	@ViewById
	ListView listView;
	
	/**
	 * Quick-menu ID passed in when editing. Null or empty selects add mode, and llSave sends it
	 * back to the server unchanged.
	 */
	@Extra
	String foodId="";
	
	@ViewById
	LinearLayout llSave;
	@ViewById
	TextView leftAction;

	
	/**
	 * Rows shown by the adapter. Both fill paths put a header row (itemtype 0) with the totals at
	 * index 0, followed by the rows produced by ScanOrderDetailChangFood.getFoods.
	 */
	private List<ShowExperienceOrderDetailDTO> datalist;
	

	/**
	 * Stays null until a menu is loaded or dishes are picked. llSave refuses to save while it is
	 * null, and llAddFood only shares dishes when it is set.
	 */
	private QuickEditFoodModel mainModel;
	private PopMenuTypeSelect popMenu;
	
	
	/**
	 * Type code sent on save. It defaults to 1 and is replaced by the loaded menu's man number or
	 * by the position returned from the type picker.
	 */
	private int manCount=1;
	
	
	
	
	@AfterViews
	void init(){
		datalist=new ArrayList<ShowExperienceOrderDetailDTO>();
		listView.setAdapter(adapter);
		// Edit mode: the type label is cleared until the reply arrives, and the empty tag routes
		// that reply to the load branch of getData.
		if (foodId!=null&&!foodId.equals("")) {
			setTitle("快速菜单编辑");
			tvMenuType.setText("");
			new ServerFactory().getServer().GetQuickMenuInfo(this, foodId, this, "");
		}else {
			setTitle("快速菜单添加");
			leftAction.setText("添加菜品");
			Drawable logo=getResources().getDrawable(R.drawable.addfood);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its intrinsic minimum size first.
            logo.setBounds(0, 0, logo.getMinimumWidth(), logo.getMinimumHeight());
            leftAction.setCompoundDrawables(logo, null, null, null);
        
		}
		
	}
	
	@Override
	public void getData(Object data, String type) {
		if (type.equals("save")) {
			if (data!=null&&data instanceof String) {
				BinGoToast.showToast(this, "保存成功", 0);
				// QuickShowActivity checks RESULT_OK on request 100
				// before reloading its list.
				this.setResult(RESULT_OK);
				finish();
			
			}
		

			
		}else {
			// Any tag other than "save" is handled as the load reply. The header row is added
			// before the dish rows so the adapter finds it at index 0.
			if (data!=null&&data instanceof QuickEditFoodModel) {
				QuickEditFoodModel result = (QuickEditFoodModel) data;
				mainModel=result;
				manCount=result.getManNum();
				// getMenuTypeName turns the numeric man count into the label text.
				tvMenuType.setText(new QuickShowChangeData().getMenuTypeName(manCount));
				manCount=result.getManNum();
				tvMenuName.setText(result.getName());
				ShowExperienceOrderDetailDTO headmodel=new ShowExperienceOrderDetailDTO();
				headmodel.setAmount(result.getAmount());
				headmodel.setPrice(result.getPrice());
				headmodel.setItemtype(0);
				datalist.add(headmodel);
				List<ShowExperienceOrderDetailDTO> temp=result.getDishes();
				datalist.addAll(new ScanOrderDetailChangFood().getFoods(temp));
				adapter.updata(datalist);
				listView.setVisibility(View.VISIBLE);
				
			}
		}
		
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		
	}

	@Override
	public void selectMenuType(int position) {
		popMenu.dismiss();
		
	}
	
	@Click
	void tvMenuType(){
		SelectMenuTypeActivity_.intent(this).startForResult(300);
		
	}
	@Click
	void llSave(){
		// The name is checked before the dishes; either failure only shows a toast and sends
		// nothing.
		if (tvMenuName.getText().toString().equals("")) {
			BinGoToast.showToast(this, "请输入菜单名称", 0);
		}else if (mainModel==null) {
			BinGoToast.showToast(this, "请选择菜品", 0);
		}else {
			// Sends the member RID, type code, name, foodId (empty in add mode) and the dish JSON.
			// The "save" tag makes getData close the screen when the reply is a String.
			new ServerFactory().getServer().SetQuickMenuInfo(this, getAppContext().getMemberUser().getRID(), manCount, tvMenuName.getText().toString(), foodId, formateToStr(mainModel.getDishes()), this, "save");
			SoftKey.closeSoft(tvMenuName, this);
		}
		
		
	}
	
	@Click
	void llAddFood(){
		
		if (mainModel!=null) {
			// The current dishes are converted to Food and placed in the app context map under key
			// "0" before the picker opens. Its result comes back through addNewDish.
			List<Food> foods=new ScanOrderDetailChangFood().DishesItemChangFood(mainModel.getDishes());
			getAppContext().hashMap.put("0", foods);
		}
		
		new startActivityForResult(this, QuickAddFoodActivity_.class, 100);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		SoftKey.closeSoft(tvMenuName, this);

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(QuickEditFoodActivity.this);

	}
	
	@OnActivityResult(300)
	void selectMenuType(int resultcode,Intent data){
		// The picker signals a choice with result code 300, not RESULT_OK. If the "position" extra
		// is missing, manCount becomes 0.
		if (resultcode==300) {
			String str=data.getStringExtra("type");
			manCount=data.getIntExtra("position", 0);
			tvMenuType.setText(str);
		}
		
		
	}
	
	@OnActivityResult(100)
	void addNewDish(int resultcode,Intent data){
		// Gson needs the TypeToken to keep the element type of the generic list when parsing the
		// "listdata" JSON.
		if (resultcode==Activity.RESULT_OK) {
			String listdata=data.getStringExtra("listdata");
			double allcount=data.getDoubleExtra("allcount", 0);;
			double allcost=data.getDoubleExtra("allcost", 0);;
			
			Gson gson=new Gson();
			Type type=new TypeToken<List<ShowExperienceOrderDetailDTO>>(){}.getType();
			List<ShowExperienceOrderDetailDTO> list=gson.fromJson(listdata, type);
			if (mainModel==null) {
				// Created in add mode so that llSave's null check passes once dishes have been
				// chosen.
				mainModel=new QuickEditFoodModel();
			}
			mainModel.setAmount(allcount);
			mainModel.setPrice(allcost);
			
			
				if (datalist!=null) {
					// Clearing first makes a repeated pick replace the rows instead of appending
					// to them, and the header is re-added with the new totals.
					datalist.clear();
					ShowExperienceOrderDetailDTO headmodel=new ShowExperienceOrderDetailDTO();
					headmodel.setAmount(allcount);
					headmodel.setPrice(allcost);
					headmodel.setItemtype(0);
					datalist.add(headmodel);
					List<ShowExperienceOrderDetailDTO> temp=new ScanOrderDetailChangFood().getFoods(list);
					// The raw parsed list, not the converted rows, is kept on the model, because
					// formateToStr serialises it on save.
					mainModel.setDishes(list);
					datalist.addAll(temp);
					adapter.updata(datalist);
					listView.setVisibility(View.VISIBLE);
					// After the first pick, the action reads as editing dishes and uses the write
					// icon.
					leftAction.setText("修改菜品");
					Drawable logo=getResources().getDrawable(R.drawable.write);
		            logo.setBounds(0, 0, logo.getMinimumWidth(), logo.getMinimumHeight());
		            leftAction.setCompoundDrawables(logo, null, null, null);
				}
				
			
			
			
		
			
		}
		
		
	}
	
	
	/**
	 * Converts each dish into a D_ExOrderDish and returns the list as Gson JSON. Tags become a
	 * list of tag IDs and are left unset when there are none. Set meals get isSetMeal 1 plus a
	 * child list from getExperienceOrderSetMeats, where each child also carries its own ID as
	 * setMealDishID and its price. Other dishes get isSetMeal 0. For example, one plain dish with
	 * two tags yields one entry with two tag IDs and isSetMeal 0, and an empty list yields "[]".
	 */
	private String formateToStr(List<ShowExperienceOrderDetailDTO> list){
		List<D_ExOrderDish> dishOrders=new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			ShowExperienceOrderDetailDTO model=list.get(i);
			D_ExOrderDish temp=new D_ExOrderDish();
			temp.setAmount(model.getAmount());
			temp.setDishID(model.getDishID());
			temp.setDishName(model.getDishName());
			temp.setDishSizeID(model.getDishSizeID());
			temp.setDishSizeName(model.getDishSizeName());
			if (model.getDishTags()!=null&&model.getDishTags().size()>0) {
				List<String> tags=new ArrayList<>();
				for (int j = 0; j < model.getDishTags().size(); j++) {
					tags.add(model.getDishTags().get(j).getID());
				}
				temp.setDishTags(tags);
			}
			if (model.isIsSetMeal()) {
				temp.setIsSetMeal(1);
				List<D_ExOrderDish> child=new ArrayList<>();
				List<ShowExperienceOrderDetailDTO> tt=model.getExperienceOrderSetMeats();
				for (int j = 0; j < tt.size(); j++) {
					ShowExperienceOrderDetailDTO t_model=tt.get(j);
					D_ExOrderDish t_temp=new D_ExOrderDish();
					t_temp.setAmount(t_model.getAmount());
					t_temp.setDishID(t_model.getDishID());
					t_temp.setDishName(t_model.getDishName());
					t_temp.setDishSizeID(t_model.getDishSizeID());
					t_temp.setDishSizeName(t_model.getDishSizeName());
					t_temp.setSetMealDishID(t_model.getID());
					t_temp.setPrice(t_model.getPrice());
					if (t_model.getDishTags()!=null&&t_model.getDishTags().size()>0) {
						List<String> tags=new ArrayList<>();
						for (int n = 0; n < t_model.getDishTags().size(); n++) {
							tags.add(t_model.getDishTags().get(n).getID());
						}
						t_temp.setDishTags(tags);
					}
					child.add(t_temp);
					
				}
				temp.setOrderSetMealDish(child);
			}else {
				temp.setIsSetMeal(0);
			}
			temp.setPrice(model.getPrice());
			dishOrders.add(temp);
		}
		Gson gson=new Gson();
		return gson.toJson(dishOrders);

		
	}
	

}
