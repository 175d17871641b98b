/*
 * Lets the user put together one set meal. The dish arrives as JSON, and SpecialFood.setList fills
 * a list of groups plus a parallel list of child lists. The adapter is given this class as its
 * DianCaiMultiselectCallBack, whose mini and Add change the counts. An item with cooking tags or
 * the mature flag goes to a practice screen before its first unit; the chosen item comes back
 * through the shared AppContext hashMap and onActivityResult. The running total is kept in price
 * and shown in tvMoney, and tvSelected checks every group before handing the Food back.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.DianCaiMultiselectHeAdapter;
import com.welbelix.shopass.callback.DianCaiMultiselectCallBack;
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
public class DiancaiMultiselectHeCanActivity extends ModelActivity implements
		DianCaiMultiselectCallBack,ExpandableListView.OnChildClickListener{
	/**
	 * 选择做法
	 */
	private final int CHOOSEFOOD=700;
	/**
	 * 修改做法
	 */
	private final int MODIFYFOOD=800;
	/**
	 * 套餐数量
	 */
	private double count;
	/**
	 * 价格差额
	 */
	private Double diffPrive;
	/**
	 * 当前数量
	 */
	private double oldNum;
	/**
	 * 老价格
	 */
	private double tagPrice;
	
	/**
	 * 父级列表数据
	 */
	private List<SetMealExperienceDtos> mainDtos;
	/**
	 * 子级列表数据
	 */
	private List<List<SetMealExperienceDtos>> childList;
	/**
	 * 菜品数据
	 */
	private Food food;
	@Bean
	DianCaiMultiselectHeAdapter adapter;
	@ViewById
	ExpandableListView listview;
	@ViewById
	TextView tvMoney;//总金额为
	@ViewById
	MarkView Mark;
	
	@ViewById
	EditText edtMark;
	
	@Extra
	String foodJson;
	@Extra
	boolean ismodfiy;
	
	/**
	 * 默认价格
	 */
	private double price;
	/**
	 * The item last acted on. Add and onChildClick set these, and add() and onActivityResult read
	 * them, so they must be set before either of those runs; -1 means nothing has been picked yet.
	 */
	private int groupPos=-1,childPos=-1;
	private SetMealExperienceDtos alreadSetMeat;
	
	@AfterViews
	void init(){
		mainDtos=new ArrayList<SetMealExperienceDtos>();
		childList=new ArrayList<List<SetMealExperienceDtos>>();
		food=new Gson().fromJson(foodJson, Food.class);
		if(food.getOrderCount() == 0){ 
			count=1;
		}else{
			count = food.getOrderCount();
		}
		listview.setAdapter(adapter);
		getSetMealExperienceDtos();
		setTitle(food.getName());
		
		listview.setOnChildClickListener(this);
		adapter.upData(mainDtos, childList, this);
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listview.expandGroup(i);
		}
		
		if(AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isRemarkofDish()){
			Mark.setVisibility(View.VISIBLE);
			edtMark.setText(food.getNote());
		}else{
			Mark.setVisibility(View.GONE);
		}
		
		// When modifying, the price stored on the Food is the starting total. Otherwise the
		// starting total is worked out from the fixed extras group.
		if(ismodfiy){
			price= food.getPrice();
		}else{
			price= initPrice();
		}
		tvMoney.setText(DoubleAdd.getmun(price));
	}
	/**
	 * Sums amount times unit price over the children of the last group, but only when that group
	 * is named 套餐另含; otherwise it returns 0. For example, children of 2×3.5 and 1×6 give 13.0. It
	 * reads the last index, so it expects at least one group.
	 */
	private double initPrice(){
		double foodPrice= 0.00;
		if(mainDtos.get(mainDtos.size()-1).getName().equals("套餐另含")){
			List<SetMealExperienceDtos>  unChooseList=childList.get(mainDtos.size()-1);
			for (int i = 0; i < unChooseList.size(); i++) {
				foodPrice= DoubleAdd.add(foodPrice, unChooseList.get(i).getAmount() * unChooseList.get(i).getPrice());
			}
		}
		return foodPrice;
	}
	
	/**
	 * 查询该菜品支持的套餐
	 */
	private void getSetMealExperienceDtos(){
		List<SetMealExperienceDtos> allSetMealExperienceDtos=food.getSetMealExperienceDtos();
		SpecialFood specialFood=new SpecialFood();
		specialFood.setList(mainDtos,childList, allSetMealExperienceDtos,ismodfiy);
	}
	
	/**
	 * 减
	 */
	@Override
	public void mini(int GropId,int ChindId) {
		SetMealExperienceDtos setMealDishModel=childList.get(GropId).get(ChindId);
		// An item already at 0 is left alone, so counts never go negative. Dropping from 1 to 0
		// also clears the default flag. The total falls by one unit price, so 30 with a unit of 8
		// becomes 22, and the new total is copied into food.
		if(setMealDishModel.getAmount() != 0){
			//判断套餐菜品是否为默认
			if(setMealDishModel.getAmount() == 1){
				//取消默认
				setMealDishModel.setIsDefault(false);
			}
			
			//父级已选中数量
			mainDtos.get(GropId).setAlreadGroupAmount(mainDtos.get(GropId).getAlreadGroupAmount() - 1);
			//子级已选数量
			childList.get(GropId).get(ChindId).setAmount(childList.get(GropId).get(ChindId).getAmount() - 1);
			//计算价格
			price= DoubleAdd.sub(price, setMealDishModel.getPrice());
			food.setPrice(price);
			//显示价格
			tvMoney.setText(DoubleAdd.getmun(food.getPrice()));
			//刷新列表
			adapter.upData(mainDtos, childList, this);
						
		}
	}
	
	/**
	 * 加
	 */
	@Override
	public void Add(int groupPosition,int childPosition) {
		// Only named, optional groups have a cap. When the picked count equals the allowed count,
		// for example 2 of 2, a toast is shown and nothing changes.
		if (mainDtos.get(groupPosition).getName() != null && !mainDtos.get(groupPosition).isIsMustSelect()
				&& mainDtos.get(groupPosition).getGroupAmount() == mainDtos.get(groupPosition).getAlreadGroupAmount()) {
			BinGoToast.showToast(this, "选菜数量已达上限", 0);
			return;
		}
		alreadSetMeat= childList.get(groupPosition).get(childPosition);
		groupPos=groupPosition;
		childPos= childPosition;
		
		// At amount 0, an item with tags or the mature flag opens the practice screen, and add()
		// runs only after an OK result. Later units are added directly.
		if((alreadSetMeat.getDishTags() != null && alreadSetMeat.getDishTags().size() > 0) ||alreadSetMeat.isIsMature()){//判断是否支持做法
			if(alreadSetMeat.getAmount() == 0){//判断是否已经选择做法
				// The returned item is read back from this same "setmeat" key.
				getAppContext().hashMap.put("setmeat", alreadSetMeat);
				DianCaiPinghePraciceActivity_.intent(this).json(new Gson().toJson(alreadSetMeat)).startForResult(CHOOSEFOOD);
			}else{
				add();
			}
		}else{
			add();
		}
	}
	
	/**
	 * 点击子级中的项目
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		SetMealExperienceDtos setmeat=childList.get(groupPosition).get(childPosition);
		groupPos=groupPosition;
		childPos=childPosition;
		if (!mainDtos.get(groupPosition).isIsMustSelect()) { 
			Add(groupPosition, childPosition);
		} else {
			if ((setmeat.getDishTags() != null && setmeat.getDishTags().size()>0)||setmeat.isIsMature()) {// 判断是否支持做法
				//获取选中菜品的信息  然后判断是否有做法  如果有的话进行跳转选择做法页面
				getAppContext().hashMap.put("setmeat", setmeat);
				DianCaiSetMetChildChangePraciceActivity_.intent(this).startForResult(1);
				tagPrice= setmeat.getStrPrice();
				oldNum = setmeat.getAmount();
			}
		}
		return false;
	}
	
	/**
	 * 得到业务代码回调回来的数据
	 * @param data
	 */
	private void getResultYEwu(Intent data){
		// The changed item is read before the whole shared hashMap is cleared, so every other
		// entry in it goes too.
		SetMealExperienceDtos changeSetMealExperienceDtos=(SetMealExperienceDtos)getAppContext().hashMap.get("SetMeatA");
		getAppContext().hashMap.clear();
		if(changeSetMealExperienceDtos != null){
			diffPrive=data.getDoubleExtra("dif", 0.0);
			if(groupPos!=-1){
				
			}
			
			changeSetMealExperienceDtos.setPrice(DoubleAdd.add(diffPrive, changeSetMealExperienceDtos.getPrice()));
			changeSetMealExperienceDtos.setIsDefault(true);
			// The "dif" extra is added to the item's unit price, and, multiplied by the item's
			// amount, to the total. For example, a difference of 2 on an amount of 3 raises the
			// total by 6.
			price=DoubleAdd.add(diffPrive*changeSetMealExperienceDtos.getAmount(), price);
			food.setPrice(price);
			tvMoney.setText(DoubleAdd.getmun(food.getPrice()));
			adapter.upData(mainDtos, childList, this);
		}						
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The returned item replaces the one at groupPos/childPos with its amount reset to 0, so
		// add() then counts it once and adds its price.
		if(requestCode == CHOOSEFOOD && resultCode == RESULT_OK){
			SetMealExperienceDtos setMeat=(SetMealExperienceDtos)getAppContext().hashMap.get("setmeat");
			getAppContext().hashMap.clear();
			childList.get(groupPos).remove(childPos);
			childList.get(groupPos).add(childPos, setMeat);
			childList.get(groupPos).get(childPos).setAmount(0);
			add();
			// Swaps the returned item into the Food's own item list wherever both ID and DishID
			// match, so the Food handed back by tvSelected carries the chosen practice.
			for (int i= 0; i < food.getSetMealExperienceDtos().size(); i++) {
				if(food.getSetMealExperienceDtos().get(i).getID().equals(setMeat.getID()) && food.getSetMealExperienceDtos().get(i).getDishID().equals(setMeat.getDishID())){
					food.getSetMealExperienceDtos().remove(i);
					food.getSetMealExperienceDtos().add(i, setMeat);
				}
			}
		}else if(requestCode == 1 && resultCode == RESULT_OK){
			getResultYEwu(data);
			adapter.upData(mainDtos, childList, this);
		}
	}
	/**
	 * 最后加判断
	 */
	
	private void add(){
		// Works on the item at groupPos/childPos. A sold-out item (soldOut 1) is refused with a
		// toast before any count changes.
		SetMealExperienceDtos dtos=childList.get(groupPos).get(childPos);
		if(dtos.getSoldOut() == 1){
			BinGoToast.showToast(this, "已卖完", 0);
			return;
		}
		mainDtos.get(groupPos).setAlreadGroupAmount(mainDtos.get(groupPos).getAlreadGroupAmount() + 1);
		childList.get(groupPos).get(childPos).setAmount(DoubleAdd.add(childList.get(groupPos).get(childPos).getAmount(), 1));
		childList.get(groupPos).get(childPos).setIsDefault(true);
		
		adapter.upData(mainDtos, childList, this);
		// Adds one unit price to the total, so 22 with a unit of 8 gives 30. Food's price is
		// written later, in tvSelected.
		price=DoubleAdd.add(price, childList.get(groupPos).get(childPos).getPrice());
		tvMoney.setText(DoubleAdd.getmun(price));
	}
	@Click
	void tvSelected(){
		for (int i = 0; i < mainDtos.size(); i++) {
			// Each group must either be full (picked count equal to allowed count) or be
			// must-select. The first group that is neither shows a toast, collapses every group
			// and stops.
			if(	mainDtos.get(i).getAlreadGroupAmount() == mainDtos.get(i).getGroupAmount() || mainDtos.get(i).isIsMustSelect()){
				
			}else{
				BinGoToast.showToast(this, "您还有未选完的菜", 0);
				for (int x = 0; x < adapter.getGroupCount(); x++) {
					listview.collapseGroup(x);
				}
				return;
			}
		}
		
		
		int temp=-1;
		
		// Only the last must-select group is found here, and only its items are checked for a
		// required practice.
		for (int i = 0; i < mainDtos.size(); i++) {
			if(mainDtos.get(i).isIsMustSelect()){
				temp=i;
			}
		}
		//判断套餐必选 
		if(temp != -1){
			List<SetMealExperienceDtos> noDtos=childList.get(temp);
			for (int i = 0; i < noDtos.size(); i++) {
				SetMealExperienceDtos setMealExperienceDtos=noDtos.get(i);
				
				// An item fails if it needs a tag but its tag is null or empty, or if it has the
				// mature flag but its mature value is 0.
				if((setMealExperienceDtos.isIsMustTag() && (setMealExperienceDtos.getStrTag() == null ||setMealExperienceDtos.getStrTag().equals("")))
						|| (setMealExperienceDtos.isIsMature() && setMealExperienceDtos.getMature() == 0)
						){
					BinGoToast.showToast(this,setMealExperienceDtos.getName() + "是必选的做法请选择一个做法", 0);
					return;
				}
			}
		}
		
		//套餐选项符合条件
		food.setOrderCount(count);
		food.setNote(edtMark.getText().toString());
		food.setPrice(price);
		// The Food travels back under "FCT" in the shared hashMap; the result itself carries only
		// RESULT_OK.
		getAppContext().hashMap.put("FCT", food);
		setResult(RESULT_OK);
		finish();
	}
}
