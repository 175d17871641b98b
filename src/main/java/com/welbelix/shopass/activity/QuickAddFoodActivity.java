/*
 * Runs a quick dish-ordering screen with a category list on the left (lvMenu) and a swipeable dish
 * list on the right (lvMenuItems). At startup it reads intent extras and any earlier order handed
 * over through the app-wide hashMap, then asks the server for the restaurant's dishes. getData
 * receives the menu and merges the earlier order into it. Dish taps, plus-button callbacks and
 * swipe deletes then change the shared state: alreadyBook (the ordered entries), per-category
 * counts in dishlistData, the allCount/allCost totals and exFood (the expanded dish whose variant
 * rows sit right after it). Pickers for set meals, weights and tags return through
 * onActivityResult, passing Food objects under the hashMap keys "FCT" and "setmeat". tvSelected
 * sends the totals and the serialized order back to the caller.
 */
package com.welbelix.shopass.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.QuickFoodAddFoodMenuAdapter;
import com.welbelix.shopass.adapter.QuickFoodFoodAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.FoodMenuCallBack;
import com.welbelix.shopass.contor.FoodContor;
import com.welbelix.shopass.contor.FoodModelChangeOrder;
import com.welbelix.shopass.model.DishInfo;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.FoodMenuDish;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.model.ShowDishTagDTO;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DoubleAdd;
import com.welbelix.shopass.until.NoClickDouble;
import com.welbelix.shopass.view.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.quickaddfood_layout)
public class QuickAddFoodActivity extends ModelActivity implements View.OnClickListener,
BaseFinal.GetDataListener,AdapterView.OnItemClickListener,FoodMenuCallBack,SwipeMenuListView.OnSwipeListener{
 
	/**
	 * Injected views are matched to layout ids by field name, so renaming a field also requires
	 * renaming the id.
	 */
	@ViewById
	Button btnModelBack,btnInfo;
	@ViewById
	TextView tvNum,tvMoney;
	@ViewById
	RelativeLayout layoutbottom;
	
	@ViewById
	ListView lvMenu;
	@ViewById
	SwipeMenuListView lvMenuItems;
	/**
	 * Created lazily on the first back press that has something ordered, then reused.
	 */
	private BaseDialog dialog;
	
	/**
	 * childId is the index, within the current category, of the row last tapped or plus-clicked;
	 * the results for requests 200 and CHOOCEModify read the row back through it.
	 */
	private int peo,childId;
	private String takeAwayUrl;
	private boolean isshow=true;
	/**
	 * JUMPTYPE comes from the "type" extra; only -1 makes the back key ask for confirmation.
	 * menuPosition is the selected category index, and most methods reach rows through
	 * dishlistData.get(menuPosition).
	 */
	private int JUMPTYPE=-1,menuPosition;
	private String deskId,orderId,preOrderID;
	@Bean
	QuickFoodFoodAdapter adapter;
    private QuickFoodAddFoodMenuAdapter menuAdapter;
    private FoodContor contor;
    private Food exFood;//当前展开的菜品
    private final int AddFOOD=3;
    /**
     * Request code for pickers that add a new variant of a dish; CHOOCEModify is used when an
     * existing variant row is edited.
     */
    public final int CHOOCETAGACTIVITY=400;
    public final int CHOOCEModify=500;
    public final int ChooceWeightActivityQ=600;
    /**
     * alreadyBook can hold a dish row object itself (plain items) or separate Food copies
     * (variants, set meals), so changing a plain entry also changes the row shown in the list.
     */
    private List<Food> alreadyBook,sameSetmeatFoods;
    /**
     * Stays null until getData delivers the menu; each element is a category with its dish list
     * and a running ordered count.
     */
    private List<FoodMenuDish> dishlistData;
    /**
     * Running totals shown in tvNum/tvMoney; they are updated through DoubleAdd helpers and also
     * reset from extras returned by other screens.
     */
    private Double allCount=0.0,allCost=0.0;
    
    private String UniqueID;
    
    /**
     * The menu adapter starts with dishlistData still null, because the server request is only
     * sent in getIntentData; getData later fills both adapters.
     */
    @AfterViews
    void init(){
    	setTitle("添加菜品");
    	lvMenuItems.setAdapter(adapter);
    	
    	// The swipe menu depends on the adapter's view type: types 1, 3 and 4 get the delete
    	// button and every other type gets no swipe menu.
    	SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				switch(menu.getViewType()){
				case 1:
					createMenu1(menu);
					break;
				case 3:
					createMenu1(menu);
					break;
				case 4:
					createMenu1(menu);
					break;
					default:
						break;
				}
			}
		};
	    lvMenuItems.setMenuCreator(creator);
	    lvMenuItems.setOnSwipeListener(this);
	    lvMenuItems.setOnItemClickListener(this);
	    takeAwayUrl=getIntent().getStringExtra("takeaway");
		menuAdapter = new QuickFoodAddFoodMenuAdapter(this, dishlistData);
		lvMenu.setAdapter(menuAdapter);
		getIntentData();
		lvMenu.setOnItemClickListener(this);
	}
    
    /**
     * Collects the intent extras and the earlier order, then starts the menu request; the listener
     * passed in is this activity, so the reply arrives in getData.
     */
    private void getIntentData(){
    	takeAwayUrl=getIntent().getStringExtra("takeaway");
    	peo=getIntent().getIntExtra("peo", 0);
    	alreadyBook=new ArrayList<Food>();
    	JUMPTYPE=getIntent().getIntExtra("type", -1);
    	deskId=getIntent().getStringExtra("deskid");
    	orderId=getIntent().getStringExtra("orderId");
    	preOrderID=getIntent().getStringExtra("preOrderID");
    	// An earlier order may be handed over in the shared map under "0"; the map is cleared
    	// whether or not the cast succeeds, so old data is not picked up again, and a failed cast
    	// leaves an empty list.
    	if(getAppContext().hashMap.get("0")!=null){
    		try{
    			alreadyBook=(List<Food>) getAppContext().hashMap.get("0");
    			getAppContext().hashMap.clear();
    		}catch(Exception e){
    			alreadyBook=new ArrayList<Food>();
    			getAppContext().hashMap.clear();
    		}
    	}
    	new ServerFactory().getServer().GetRestaurantDishesAndOrderInfo(this,
    			getAppContext().getMemberUser().getRID(),this, null);
    }
   
  
    
    /**
     * Adds one red delete item, 50 dp wide, with the delete icon; a swipe that ends on it is
     * handled in onSwipeEnd.
     */
    private void createMenu1(SwipeMenu menu) {
		SwipeMenuItem item1 = new SwipeMenuItem(getApplicationContext());
		item1.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x54,0x54)));
		item1.setIcon(R.drawable.fooddelect);
		item1.setWidth(dp2px(50));
		menu.addMenuItem(item1);
	}

    /**
     * applyDimension multiplies by the screen density and the cast drops the fraction, e.g. 50 dp
     * at density 2.0 gives 100 px and at 1.5 gives 75 px.
     */
    private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}
    
    /**
     * Removes the expanded dish's inserted variant rows from the current category and forgets it;
     * it must run while menuPosition still points at that dish's category.
     */
    private void closeEx(){
    	if(exFood!=null){
    		CloseSingeOne(exFood.getID());
    		exFood=null;
    	}
    }
	/**
	 * Both lists share this listener and are told apart by the id of the parent view.
	 */
	@Override
	public void onItemClick(AdapterView<?> parentView, View view, int position,
			long arg3) {
		switch (parentView.getId()) {
		case R.id.lvMenu:
			   // Collapsing first is required because CloseSingeOne removes rows from the category
			   // at menuPosition, which changes on the next line.
			   closeEx();
			  menuPosition=position;
			  menuAdapter.setSelectPosition(position);
			  if(dishlistData.get(position).getDishesList()!=null&&dishlistData.get(position).getDishesList().size()>0){
				  // A pos of -1 on the first row marks a category that has not yet been numbered;
				  // each row gets its index (rows 0, 1, 2 for three dishes) so later code can find
				  // the parent row again through getPos.
				  if(dishlistData.get(position).getDishesList().get(0).getPos()==-1){
					  List<Food> tempFoods=dishlistData.get(position).getDishesList();
					  for(int i=0;i<tempFoods.size();i++){
						  tempFoods.get(i).setPos(i);
					  }
				  }
			  }
			   // Switches the dish list to the new category and scrolls it back to the top.
			   adapter.upData(dishlistData.get(position).getDishesList(),this);//更改数据更新
			   menuAdapter.updata(dishlistData,position);
			   lvMenuItems.setSelection(0); 
			break;
		case R.id.lvMenuItems:
			// The tap goes on only when NoClickDouble.isFastDoubleClick() returns true; otherwise
			// it is dropped.
			if(NoClickDouble.isFastDoubleClick()==false){
				return;
			}
			childId=position;
			// Records the category on the row so that result handlers and alreadyOrder can find it
			// again.
			Food food=dishlistData.get(menuPosition).getDishesList().get(position);
				food.setFatherId(menuPosition);
			if(food.getItemType()==0){//标记为普通商品
				if(food.getIsSetMeal()==1){//标记为套餐
					closeEx();
				    // Collects the set meals with this id that are already ordered and hands them
				    // to the set-meal screen through the shared map; its reply is handled under
				    // request code 200.
				    getSameSetMeatFood(food.getID());
					getAppContext().hashMap.put("setmeat", sameSetmeatFoods);
					SetMeatChangeDeatailActivity_.intent(QuickAddFoodActivity.this).foodJson(new Gson().toJson(dishlistData.get(menuPosition).getDishesList().get(position))).startForResult(200);
				}else if(food.getIsWeight()==1){//标记为计量菜品
					DianCaiWeightActivity_.intent(this).foodJson(new Gson().toJson(food)).startForResult(CHOOCETAGACTIVITY);
				}else{
					// Traced through, the dish is added directly only when it has no tags, is not
					// marked mature and has no size list; any other case opens the method picker.
					if(food.getDishTags()==null||food.getDishTags().size()==0){
						if(food.isIsMature()||(food.getExperienceDishSizeDtOs()==null)||(food.getExperienceDishSizeDtOs()==null||food.getExperienceDishSizeDtOs().size()==0)){
							if(!food.isIsMature()){
								normalFoodAdd(food);
								updataListview();
								return;
							}
						}
					}
					DianCaiChooseFoodApproach_.intent(QuickAddFoodActivity.this).foodJson(new Gson().toJson(food)).type(0).startForResult(CHOOCETAGACTIVITY);
				}
			}else if(food.getItemType()==2){//标记为展开
				if(food.getIsWeight()==1){
					FoodChooseWeightActicity_.intent(this).foodJson(new Gson().toJson(food)).startForResult(CHOOCETAGACTIVITY);
				}else{					
					FoodChooceAppoachActivity_.intent(QuickAddFoodActivity.this).foodJson(new Gson().toJson(food)).type(0).startForResult(CHOOCETAGACTIVITY);
				}
				
			}else if(food.getItemType()==1){//加号添加时候的单品
				normalFoodAdd(food);
				updataListview();
			}else if(food.getItemType()==3){
				if(food.getDishTags()!=null&&food.getDishTags().size()!=0||(food.getExperienceDishSizeDtOs()!=null&&food.getExperienceDishSizeDtOs().size()!=0)){
					FoodChooceAppoachActivity_.intent(QuickAddFoodActivity.this).foodJson(new Gson().toJson(food)).type(1).startForResult(CHOOCEModify);
				}
			}else if(food.getItemType()==4){
				FoodChooseWeightActicity_.intent(this).foodJson(new Gson().toJson(food)).startForResult(CHOOCEModify);
			}
			break;
		default:
			break;
		}
	}
	
/**
 * Refreshes the category counts and redraws the current category's rows after a count change.
 */
private void updataListview(){
	menuAdapter.updata(dishlistData, null);
	adapter.upData(dishlistData.get(menuPosition).getDishesList(),this);
}
	
	/**
	 * Adds one unit of a plain dish. Example: price 12 and count 0 become count 1; the row joins
	 * alreadyBook; allCost grows by 12 and allCount and the category count grow by 1. Later taps
	 * only raise the count, because the entry is the same object.
	 */
	private void normalFoodAdd(Food food){
		food.setOrderCount(food.getOrderCount()+1);
		food.setSelected(true);
		food.setItemType(1);  //添加单品展开的
		if(food.getOrderCount()==1){//为第一次时候说明添加一个待点菜列表
			alreadyBook.add(food);
		}
		addFood(food,true);
	}
	
	@Click
	void btnModelBack(){
		checkBack(this);
	}
	   
	/**
	 * Asks for confirmation only when something is ordered. A back press while the dialog is
	 * showing dismisses it; OK closes the screen.
	 */
	private void checkBack(Context context) {// 检查返回
		if (allCount > 0) {
			if (dialog == null) {
				dialog = new BaseDialog(context,
						new BaseDialog.BaseListener() {

							@Override
							public void onOkClick(int actionTag) {
								finish();
							}

							@Override
							public void onCancelClick(int actionTag) {

							}
						}, "您是否放弃点菜？");
			}
			if (dialog.isShowing())
				dialog.dismiss();
			else
				dialog.show();
		} else {
			finish();
		}
	}
	
	/**
	 * Converts the order through FoodModelChangeOrder before turning it into JSON, and the result
	 * is sent as the "listdata" extra.
	 */
	private String formateToStr(List<Food> list){
    	Gson gson=new Gson();
    	return gson.toJson(new FoodModelChangeOrder().foodChangOrder(list));
    }
	
	@Click
	void tvSelected(){
		if(allCount>0){
			closeEx();//关闭展开的列表
		    Bundle bundle=new Bundle();
				bundle.putDouble("allcount", allCount);
				bundle.putDouble("allcost", allCost);
				bundle.putString("listdata", formateToStr(alreadyBook));
				Intent intent=new Intent();
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
		}else{
		   BinGoToast.showToast(this,"您尚未点菜！", Toast.LENGTH_SHORT);
		}
		if(dishlistData!=null){
			updataAdapter();
		}
	}
	
    /**
     * Used by alreadyOrder to stop the category loop once the inner loop has matched an entry; it
     * is reset as soon as that loop breaks.
     */
    private boolean isGet=false;
	@Override
	public void onClick(View v) {
 
	}

    @Override
    public void PicOnclick(int fatherId, int childId) {
    }

	@Override
	public void minusCallBack(int FatherPosition, int childId) {
 
	}
    
    @Override
    public void getData(Object data, String type) {
        // Only a DishInfo reply is handled; any other data type is ignored.
        if(data!=null&&data instanceof DishInfo){//菜品数据解析
        	DishInfo dishInfo=(DishInfo) data;   	
        	if(dishInfo!=null&&dishInfo.getDishTypeList()!=null){
        		dishlistData = dishInfo.getDishTypeList();
        		UniqueID = dishInfo.getProductionCode();			
        		// Only the first category is numbered here, because it is the one shown first and
        		// menuPosition starts at 0; other categories are numbered on their first tap.
        		if(dishlistData!= null & dishlistData.size()>0){
        			  if(dishlistData.get(0).getDishesList()!=null){
    					  List<Food> tempFoods=dishlistData.get(0).getDishesList();
    					  for(int i=0;i<tempFoods.size();i++){
    						  tempFoods.get(i).setPos(i);
    					  }
    				  }
        			if(alreadyBook==null||alreadyBook.size()==0){//为空的
        				
        			}else{//不为空
        				// Turns each earlier order entry into this screen's model and adds its
        				// counts and prices to the totals.
        				alreadyOrder();//已点数据匹配给菜品
        				if(alreadyBook==null||alreadyBook.size()==0){
        					
        				}else{
        					// The iterator is needed to remove entries while walking the list;
        					// entries with a null or empty name are dropped.
        					Iterator<Food> sListIterator = alreadyBook.iterator();  
        					while (sListIterator.hasNext()) {   					
        						Food food=sListIterator.next();
        						if(food.getName()==null||food.getName().equals("")){
        							sListIterator.remove();
        						}
        					}
        				}
        			}
        			// Shows the first category and marks it selected in the category list.
        			adapter.upData(dishlistData.get(0).getDishesList(), this);
        			menuAdapter.updata(dishlistData, 0);
        			
        		}
        	} 		
        }	
    }
    
	
	@Override
	public void getDataError(Throwable t, String strMsg) {
 
	}
	
	/**
	 * Fills a single reused list with every ordered entry that has the given id; the same list
	 * object is what goes into the shared map under "setmeat".
	 */
	private void getSameSetMeatFood(String id){
		if(sameSetmeatFoods==null){
			sameSetmeatFoods=new ArrayList<Food>();
		}
		if(alreadyBook==null){
			alreadyBook=new ArrayList<Food>();
		}
		sameSetmeatFoods.clear();
		for(int i=0;i<alreadyBook.size();i++){
			if(alreadyBook.get(i).getID().equals(id)){
				sameSetmeatFoods.add(alreadyBook.get(i));
			}
		}
	}
    /**
     * Plus-button callback from the dish adapter. The row comes from the current category
     * (menuPosition), while the count increase goes to category fatherId. The dish's own order
     * count is not raised here; it is only checked against 1 to decide whether to add it to
     * alreadyBook.
     */
    @Override
    public void AddCallBack(final int fatherId, int childId) {
        //进入规格页面选择规格然后加到已点中
    	this.childId=childId;
    	List<Food> foodlist=dishlistData.get(menuPosition).getDishesList();
    	Food food=foodlist.get(childId);
    	if(food.getIsWeight()==1&&food.getIsSetMeal()!=1){
    		FoodChooseWeightActicity_.intent(this).foodJson(new Gson().toJson(food)).start();
    	}
    	// Non-set-meal dishes, including weighted ones once their picker has started, add one unit
    	// price and one unit to the totals.
    	if(food.getIsSetMeal()==1){
    		getSameSetMeatFood(food.getID());
			getAppContext().hashMap.put("setmeat", sameSetmeatFoods);
			SetMeatChangeDeatailActivity_.intent(QuickAddFoodActivity.this).foodJson(new Gson().toJson(dishlistData.get(menuPosition).getDishesList().get(childId))).startForResult(200);
    	}else{ 	
    	//菜品数量递增
    	Double tempCount=dishlistData.get(fatherId).getCount();
    	tempCount=DoubleAdd.add(tempCount, (double) 1);
    	if(food.getOrderCount()==1){//为第一次时候说明添加一个待点菜列表
    		alreadyBook.add(food);
    	}
    	dishlistData.get(fatherId).setCount(tempCount);
    	allCount+=1;
		allCost=DoubleAdd.add(allCost,foodlist.get(childId).getPrice());
        menuAdapter.updata(dishlistData, null);
        //更新显示数量
        tvMoney.setText(String.valueOf(allCost));
		tvNum.setText(String.valueOf(allCount));
		// On the first unit the row switches to type 1 and the list is redrawn so the new view
		// type is picked up.
		if(food.getOrderCount()==1){
			food.setItemType(1);  //添加单品展开的
			adapter.upData(dishlistData.get(menuPosition).getDishesList(),this);
		}
    	
    	}
    }
	/**
	 * With flag true, one unit is added; with false, the whole entry is added. Example: price 8
	 * and order count 3 with flag false add 24 to allCost and 3 to allCount and the category
	 * count.
	 */
	private void addFood(Food food,boolean flag){
		allCost=DoubleAdd.add(allCost,flag?food.getPrice():food.getPrice()*food.getOrderCount());
		allCount+=flag?1:food.getOrderCount();
		Double tempCount=dishlistData.get(menuPosition).getCount();
		tempCount=DoubleAdd.add(tempCount, !flag?food.getOrderCount():1.0);
		dishlistData.get(menuPosition).setCount(tempCount);
		tvMoney.setText(String.valueOf(allCost));
		tvNum.setText(String.valueOf(allCount));
		// The bottom bar is hidden only when alreadyBook exists and is empty.
		if(alreadyBook!=null&&alreadyBook.size()==0){
			layoutbottom.setVisibility(View.GONE);
		}else{
			layoutbottom.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Removes one unit of a row and subtracts one unit price from the totals and from the category
	 * count.
	 */
	private void minOneFood(Food food){
		// A variant row (type 3 or 4) also lowers the expanded parent's count. When that reaches
		// 0, the parent goes back to an unselected type 0 row, e.g. a parent count of 1 drops to
		// 0.
		if(exFood!=null&&(food.getItemType()==3||food.getItemType()==4)){
			exFood.setOrderCount(DoubleAdd.sub(exFood.getOrderCount(), 1.0));
			if(exFood.getOrderCount()==0){
				exFood.setSelected(false);
				exFood.setItemType(0);
			}
		}
		food.setOrderCount(DoubleAdd.sub(food.getOrderCount(), 1.0));
		allCost=DoubleAdd.sub(allCost,food.getPrice());
		allCount-=1;
		Double tempCount=dishlistData.get(menuPosition).getCount();
		tempCount=DoubleAdd.sub(tempCount,1.0);
		dishlistData.get(menuPosition).setCount(tempCount);
		tvMoney.setText(String.valueOf(allCost));
		tvNum.setText(String.valueOf(allCount));
	}
	
	/**
	 * Removes the type 3 entries of alreadyBook from the current category's list and clears the
	 * expanded flag on their parent rows, found through each entry's pos.
	 */
	private void delecAlreadFood(){
		List<Food> foods=dishlistData.get(menuPosition).getDishesList();
		for(int i=0;i<alreadyBook.size();i++){
			Food food=alreadyBook.get(i);
			if(food.getItemType()==3){
				dishlistData.get(menuPosition).getDishesList().get(food.getPos()).setOpenEx(false);
				foods.remove(food);
			}
		}
		adapter.upData(dishlistData.get(menuPosition).getDishesList(), this);
	}
	
	/**
	 * 最外层没展开就展开单品更新展开效果
	 */
	
	private void addFoodWithTag(Food food){
		// Marks the parent row at the variant's pos as expanded, then merges the variant into
		// alreadyBook. An entry with the same id, tag string, unit and mature value takes the
		// added count; anything else is appended.
		List<Food> foods=dishlistData.get(menuPosition).getDishesList();
		int pos=food.getPos();
		foods.get(pos).setOpenEx(true);
		boolean isSame=false;
		food.setItemType(3);
		if(alreadyBook.size()!=0){
			for(int i=0;i<alreadyBook.size();i++){
				Food alreadFood=alreadyBook.get(i);
				if(alreadFood.getID().equals(food.getID())&&alreadFood.getStrTag().equals(food.getStrTag())&&alreadFood.getUnit().equals(food.getUnit())&&(alreadFood.getMature()==food.getMature())){
				     alreadFood.setOrderCount(DoubleAdd.add(alreadFood.getOrderCount(), food.getOrderCount()));
					 isSame=true;
					 break;
				}
			}
			if(!isSame){
			   alreadyBook.add(food);
			}
		    // Every ordered entry with this id is inserted right after the parent in alreadyBook
		    // order. Example: a parent at 5 with two entries places them at 6 and 7. The caller
		    // removes the old variant rows first, so none are doubled.
		    Iterator<Food> sListIterator = alreadyBook.iterator();  
			while (sListIterator.hasNext()) {   					
				Food food2=sListIterator.next();
				if(food2.getID().equals(food.getID())){   //相同开始展开
					 pos++;
			         foods.add(pos,food2);
				}
			}	
		}else{//已点列表数量为零的时候直接添加单品
			   	alreadyBook.add(food);
				pos++;
				foods.add(pos,food);
		}
	}
	
	/**
	 * Weighted counterpart of addFoodWithTag: variants become type 4, and matching ignores the
	 * mature value. exFood must already be set, which the CHOOCETAGACTIVITY handler does before
	 * calling.
	 */
	private void addFoodWeight(Food food){
		List<Food> foods=dishlistData.get(menuPosition).getDishesList();
		int pos=food.getPos();
		foods.get(pos).setOpenEx(true);
		boolean isSame=false;
		Food orangeFood=null;
		food.setItemType(4);
		if(alreadyBook.size()!=0){
			for(int i=0;i<alreadyBook.size();i++){
				Food alreadFood=alreadyBook.get(i);
				if(alreadFood.getID().equals(food.getID())&&alreadFood.getStrTag().equals(food.getStrTag())&&alreadFood.getUnit().equals(food.getUnit())){
					 orangeFood=alreadFood;  
					 isSame=true;
					 break;
				}
			}
			// A new weighted variant counts as one more unit of the parent, and its full price and
			// count go into the totals.
			if(!isSame){
				exFood.setOrderCount(DoubleAdd.add(exFood.getOrderCount(), 1.0));
				alreadyBook.add(food); 
				addFood(food,false);
			}else{
				// A matching entry absorbs the new weighing. Example: old price 30 and 1.5 jin
				// plus new price 20 and 1 jin give price 50 and 2.5 jin. modifyFood then changes
				// the totals by the difference (+20 at count 1) and leaves the parent's count
				// alone, because the entry is type 4.
				food.setPrice(DoubleAdd.add(food.getPrice(), orangeFood.getPrice()));
				food.setJinCount(DoubleAdd.add(food.getJinCount(),orangeFood.getJinCount()));
				modifyFood(orangeFood, food);
			}
		    Iterator<Food> sListIterator = alreadyBook.iterator();  
			while (sListIterator.hasNext()) {   					
				Food food2=sListIterator.next();
				if(food2.getID().equals(food.getID())){   //相同开始展开
					 pos++;   
			         foods.add(pos,food2);
				}
			}	
		}else{//已点列表数量为零的时候直接添加单品
			    alreadyBook.add(food);
				exFood.setOrderCount(DoubleAdd.add(exFood.getOrderCount(), 1.0));
				addFood(food,false);
				pos++;
				foods.add(pos,food);
		}
	}
	
	/**
	 * Replaces food's share of the totals with modifyFood's share and then copies modifyFood's
	 * fields into food in place. The totals must be computed first because they read food's old
	 * price and count. Example: price 10 x 2 changed to 12 x 1 changes allCost by -20 + 12.
	 */
	private void modifyFood(Food food,Food modifyFood){
		// Only type 3 entries move the expanded parent's count by the count difference; at 0 the
		// parent goes back to an unselected type 0.
		if(exFood!=null&&food.getItemType()==3){
		    exFood.setOrderCount(DoubleAdd.add(DoubleAdd.sub(exFood.getOrderCount(),food.getOrderCount()), modifyFood.getOrderCount()));
		    if(exFood.getOrderCount()==0){
		    	exFood.setSelected(false);
		    	exFood.setItemType(0);
		    }
		}
		allCost=DoubleAdd.sub(allCost,food.getPrice()*food.getOrderCount());
	    allCost=DoubleAdd.add(allCost,  modifyFood.getPrice()*modifyFood.getOrderCount());
		allCount=DoubleAdd.sub(allCount, food.getOrderCount());
		allCount=DoubleAdd.add(allCount, modifyFood.getOrderCount());
		Double tempCount=dishlistData.get(menuPosition).getCount();
		tempCount=DoubleAdd.sub(tempCount, food.getOrderCount());
		tempCount=DoubleAdd.add(tempCount, modifyFood.getOrderCount());
		dishlistData.get(menuPosition).setCount(tempCount);
		tvMoney.setText(String.valueOf(allCost));
		tvNum.setText(String.valueOf(allCount));
		
		//内容set赋值
		food.setUnit(modifyFood.getUnit());
		food.setJinCount(modifyFood.getJinCount());
		food.setPrice(modifyFood.getPrice());
		food.setAlreadTagList(modifyFood.getAlreadTagList());
		food.setDishTags(modifyFood.getDishTags());
		food.setStrTag(modifyFood.getStrTag());
		food.setAlreadExperience(modifyFood.getAlreadExperience());
		food.setOrderCount(modifyFood.getOrderCount());
		food.setExperienceDishSizeDtOs(modifyFood.getExperienceDishSizeDtOs());
	}
	
	/**
	 * The parameter is a dish id, not an order id. Each alreadyBook entry with that id is removed
	 * from the current category's list with List.remove(Object), which takes out the first element
	 * equal to it; then the expanded flag is cleared.
	 */
	private void CloseSingeOne(String orderId){
		Iterator<Food> sListIterator = alreadyBook.iterator();  
		while (sListIterator.hasNext()) {   					
			Food food2=sListIterator.next();
			if(food2.getID().equals(orderId)){
				dishlistData.get(menuPosition).getDishesList().remove(food2);
			}
		}
		if(exFood!=null){
		   exFood.setOpenEx(false);	
		}
	}
	
/**
 * Inserts the matching ordered entries after the pos of the first match, which is the parent row's
 * index, e.g. pos 4 gives rows 5 and 6. Open collapses first so the rows are not inserted twice.
 */
private void openSingeOne(String orderId){
    int pos=-1;	
	List<Food> foods=dishlistData.get(menuPosition).getDishesList();
	Iterator<Food> sListIterator = alreadyBook.iterator();  
	while (sListIterator.hasNext()) {   					
		Food food2=sListIterator.next();
		if(food2.getID().equals(orderId)){   //相同开始展开
			if(pos==-1){
				pos=food2.getPos();
			}
            pos++;
			foods.add(pos,food2);
		}
	}
	}

	private void updataAdapter(){
		adapter.upData(dishlistData.get(menuPosition).getDishesList(), this);
	}
	
	/**
	 * Page start and resume are reported to the MobclickAgent analytics SDK; onPause sends the
	 * matching end and pause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		MobclickAgent.onPageStart(getResources().getString(
				R.string.page_FoodMenuActivity));
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.page_FoodMenuActivity));
		MobclickAgent.onPause(this);
	}
	 
	 /**
	  * Matches each earlier order entry to its category by DishesTypeID and to its row by ID,
	  * replaces it at the same index with a fitting entry, and adds to the totals. The loops run
	  * to size inclusive and break on reaching size; isGet ends the category search after a match.
	  */
	 private void alreadyOrder(){
		 for(int i=0;i<alreadyBook.size();i++){
			 Food food=alreadyBook.get(i);
			 for(int j=0;j<=dishlistData.size();j++){//顶层的
				if(isGet){
					isGet=false;
					break;
				}
				if(j==dishlistData.size()){
					break;
				}
			    if(food.getDishesTypeID().equals(dishlistData.get(j).getDishesTypeID())){
			       for(int j2=0;j2<=dishlistData.get(j).getDishesList().size();j2++){//第二层的
						 if(!isGet){
							  if(j2==dishlistData.get(j).getDishesList().size()){
								 break;
							  }
							 if(food.getID().equals(dishlistData.get(j).getDishesList().get(j2).getID())){
								 Food orFood=dishlistData.get(j).getDishesList().get(j2);
								 food.setFatherId(j);
								 food.setPos(j2);
				   				 dishlistData.get(j).getDishesList().get(j2).setSelected(true);
								 dishlistData.get(j).getDishesList().get(j2).setFatherId(food.getFatherId());
								 dishlistData.get(j).getDishesList().get(j2).setPos(food.getPos());
								 Double tempCount=dishlistData.get(food.getFatherId()).getCount();
								 // The cost is taken from the entry's price and count before the
								 // weighted branch below changes the count.
								 allCost=DoubleAdd.add(food.getOrderCount()*food.getPrice(),allCost);
								 // A set meal raises the row's count and is replaced by a copy
								 // that carries the chosen components.
								 if(orFood.getIsSetMeal()==1){//标记为套餐
									 dishlistData.get(food.getFatherId()).setCount(DoubleAdd.add(dishlistData.get(food.getFatherId()).getCount(), food.getOrderCount()));
									 allCount=DoubleAdd.add(food.getOrderCount(), allCount);
									 dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()).setOrderCount(DoubleAdd.add(dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()).getOrderCount(), food.getOrderCount()));
									 Food k= getSetMeat(dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()),food);
									 alreadyBook.remove(food);
									 alreadyBook.add(i, k);//点菜列表加入已点集合
								 }else if(orFood.getIsWeight()==1||orFood.getIsWeight()==1){
									 // An entry with no weight keeps its weight in the order
									 // count. Example: order count 2.5 and jin 0 become jin 2.5
									 // and count 1.
									 if(food.getJinCount()==0){
										 food.setJinCount(food.getOrderCount());
										 food.setOrderCount(1);
									 }
								     // Weighted and tagged entries become separate copies (types 4
								     // and 3), and the row in the list becomes an expanded parent
								     // of type 2.
								     Food resutFood=	 Matching(orFood, j, j2,food,2,4);
									 orFood.setOrderCount(DoubleAdd.add(orFood.getOrderCount(), food.getOrderCount()));
									 resutFood.setUntilPrice(orFood.getPrice());
									 dishlistData.get(food.getFatherId()).setCount(DoubleAdd.add(tempCount, food.getOrderCount()));
									 allCount=DoubleAdd.add(food.getOrderCount(), allCount);
									 alreadyBook.remove(food);//最外层点菜列表移除
									 alreadyBook.add(i, resutFood);//点菜列表加入已点集合
									}else if((orFood.getDishTags()!=null&&orFood.getDishTags().size()!=0)||(orFood.getExperienceDishSizeDtOs()!=null&&orFood.getExperienceDishSizeDtOs().size()!=0)){
			    				     Food resutFood=	 Matching(orFood, j, j2,food,2,3);
			    					 orFood.setOrderCount(DoubleAdd.add(orFood.getOrderCount(), food.getOrderCount()));
			    					 dishlistData.get(food.getFatherId()).setCount(DoubleAdd.add(tempCount, food.getOrderCount()));
			    					 allCount=DoubleAdd.add(food.getOrderCount(), allCount);
			    					 alreadyBook.remove(food);//最外层点菜列表移除
			    					 alreadyBook.add(i, resutFood);//点菜列表加入已点集合
			    			 }else{
			    				 orFood.setOrderCount(orFood.getOrderCount()+food.getOrderCount());
			    				 orFood.setItemType(1);
								 dishlistData.get(food.getFatherId()).setCount(DoubleAdd.add(tempCount, food.getOrderCount()));
								 allCount=DoubleAdd.add(food.getOrderCount(), allCount);
								 alreadyBook.remove(food);//最外层点菜列表移除
								 alreadyBook.add(i, dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()));
			    			 }
							     isGet=true;
								 food=null;
								 break;
						 }
					 } 
			       }
			    }  
		 }
		 }
		 // The bottom bar is shown because this method only runs when the earlier order is not
		 // empty.
		 layoutbottom.setVisibility(View.VISIBLE);
		 menuAdapter.updata(dishlistData, menuPosition);
		 adapter.upData(dishlistData.get(menuPosition).getDishesList(), this);
		 tvMoney.setText(""+allCost);
		 tvNum.setText(""+allCount);
	 }
	 
	 private Food Matching(Food listFood,int fatherId,int pos,Food mathingFood,int FatherType,int childType ){
		 Gson gson=new Gson();
         // The Gson round trip gives a deep copy, so changing the copy's tag or size objects does
         // not touch the row in the list.
         String tempString=gson.toJson(listFood);
         Food food2=gson.fromJson(tempString, Food.class);
 		 food2.setAlreadTagList(mathingFood.getAlreadTagList());
         food2.setJinCount(mathingFood.getJinCount());
 		 food2.setPrice(mathingFood.getPrice());
 		 food2.setPos(pos);
 		 food2.setFatherId(fatherId);
		 food2.setItemType(childType);
		 food2.setOrderCount(mathingFood.getOrderCount());
		 listFood.setItemType(FatherType);
 		 // The stored tag choices are applied back to the copy's tag list through FoodContor.
 		 if(food2.getAlreadTagList()!=null&&food2.getAlreadTagList().size()>0){
 			 if(contor==null){
 				 contor=new FoodContor();
 			 }
			 contor.setAlreadTag(food2.getAlreadTagList(),food2.getDishTags(),food2);
			 }
 		 // When the entry names a dish size id, that id is compared against a fixed id; otherwise
 		 // only the size with that id is marked as the default, and the copy's unit becomes that
 		 // size's tag name.
 		 if(mathingFood.getDishSizeID()!=null&&!mathingFood.getDishSizeID().equals("00000000-0000-0000-0000-000000000000")){
		     for(int i=0;i<food2.getExperienceDishSizeDtOs().size();i++){
				 food2.getExperienceDishSizeDtOs().get(i).setAcquiescence(false);
				 if(food2.getExperienceDishSizeDtOs().get(i).getID().equals(mathingFood.getDishSizeID())){
					 food2.getExperienceDishSizeDtOs().get(i).setAcquiescence(true);
					 food2.setAlreadExperience(food2.getExperienceDishSizeDtOs().get(i));
					 food2.setUnit(food2.getExperienceDishSizeDtOs().get(i).getTagName());
				 }
			 }
 		 }
 		return food2;
 	 }
	 
	/**
	 * Builds a selected copy of the set-meal row with the ordered price and count. Each component
	 * is marked default only if the ordered entry contains its ID. Example: row components A, B, C
	 * and ordered A, C give A and C as defaults and setmeatCount 2.
	 */
	private Food getSetMeat(Food food,Food AlreadyFood){
		String josn=new Gson().toJson(food);
		Food resultFood=new Gson().fromJson(josn, Food.class);
		  resultFood.setSelected(true);
		 resultFood.setOrderCount(AlreadyFood.getOrderCount());
		 resultFood.setPrice(AlreadyFood.getPrice());
		 resultFood.setSetmeatCount(AlreadyFood.getSetMealExperienceDtos().size());
		for(int i=0;i<resultFood.getSetMealExperienceDtos().size();i++){
			SetMealExperienceDtos resultSetMealExperienceDtos=resultFood.getSetMealExperienceDtos().get(i);
			resultSetMealExperienceDtos.setIsDefault(false);
			for(int j=0;j<AlreadyFood.getSetMealExperienceDtos().size();j++){
				SetMealExperienceDtos alreadSetmet=AlreadyFood.getSetMealExperienceDtos().get(j);
				if(alreadSetmet.getID().equals(resultSetMealExperienceDtos.getID())){
					resultSetMealExperienceDtos.setIsDefault(true);
					resultSetMealExperienceDtos.setPrice(resultSetMealExperienceDtos.getPrice());//不改动数据哈
					resultSetMealExperienceDtos.setAlreadyShowDishTagDTO(alreadSetmet.getAlreadyShowDishTagDTO());
					
					if(resultSetMealExperienceDtos.getAlreadyShowDishTagDTO()!=null&&resultSetMealExperienceDtos.getAlreadyShowDishTagDTO().size()>0){
						if(contor==null){
							contor=new FoodContor();
						}
						// Restores the tags chosen for that component from the ordered entry.
						contor.setAlreadSetmeatTag(resultSetMealExperienceDtos.getAlreadyShowDishTagDTO(),resultSetMealExperienceDtos.getDishTags(),resultSetMealExperienceDtos);
					}
				}
			}
		}
		return resultFood;
	}
	 
	@Override
	public void onSwipeStart(int position) {
 
	}

	/**
	 * A swipe that ends on the delete button removes one unit. At count 1 the entry leaves
	 * alreadyBook, and a variant row (type 3 or 4) also leaves the list, while a plain row goes
	 * back to type 0. Example: a variant at count 1 and price 15 is removed, and minOneFood
	 * subtracts 15 and lowers the parent's count.
	 */
	@Override
	public void onSwipeEnd(int position) {
		Food food=dishlistData.get(menuPosition).getDishesList().get(position);
			if(food.getOrderCount()==1){
				switch (food.getItemType()) {
				case 1:
					food.setItemType(0);
					food.setSelected(false);
					alreadyBook.remove(food);
					break;
				case 3:
					dishlistData.get(menuPosition).getDishesList().remove(position);
					alreadyBook.remove(food);
					break;
				case 4:
					dishlistData.get(menuPosition).getDishesList().remove(position);
					alreadyBook.remove(food);
					break;
				default:
					break;
				}
			}
		minOneFood(food);
		menuAdapter.updata(dishlistData, null);
		adapter.upData(dishlistData.get(menuPosition).getDishesList(), this);
	}
	
	/**
	 * The previous expansion is collapsed first, so at most one dish's variant rows are inserted
	 * at a time.
	 */
	@Override
	public void Open(Food food) {//关于展开的处理
		if(exFood!=null){
			CloseSingeOne(exFood.getID());
		}
		exFood=food;
		exFood.setOpenEx(true);
		openSingeOne(food.getID());
		updataAdapter();
	}

	@Override
	public void Close(Food food) {
		CloseSingeOne(food.getID());
		updataAdapter();
	}

	/**
	 * Finds another entry (not the same object) with the same id, tag string and unit; used after
	 * an edit to merge duplicates.
	 */
	private Food getsameAlredy(Food food){
		Food sameFood=null;
		for(int i=0;i<alreadyBook.size();i++){
			Food alreadFood=alreadyBook.get(i);
			if(alreadFood.getID().equals(food.getID())&&alreadFood.getStrTag().equals(food.getStrTag())&&alreadFood.getUnit().equals(food.getUnit())&&(food!=alreadFood)){
				sameFood=alreadFood;
				break;
			}
		}
		return sameFood;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only JUMPTYPE -1 goes through the confirmation; any other value closes directly.
			// Returning true stops the default back handling.
			if (JUMPTYPE == -1) {// 根据标记分别返回上一个界面
				checkBack(this);
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any exception in the handlers below shows a toast and closes the screen.
		try{
			// Result 403 of request 100 passes 200 up to the caller and closes this screen as
			// well.
			if (requestCode == 100 && resultCode == 403) {
				setResult(200);
				finish();
			}else if(requestCode==100&&resultCode==800){
				try{
				   peo=data.getIntExtra("peo", 0);
				  String strdata=data.getStringExtra("listdata");
		    	  List<Food> temp=new Gson().fromJson(strdata, new TypeToken<List<Food>>() {}.getType());
				  // Every earlier row goes back to unselected, count 0 and type 0, and its
				  // category count is zeroed before the returned entries are added again.
				  for(int i=0;i<alreadyBook.size();i++){
					  Food food=alreadyBook.get(i);
					  int father=food.getFatherId();
					  int childId=food.getPos();
					  dishlistData.get(father).setCount(Double.valueOf(0));
					  dishlistData.get(father).getDishesList().get(childId).setSelected(false);
					  dishlistData.get(father).getDishesList().get(childId).setOrderCount(Double.valueOf(0));
					  dishlistData.get(father).getDishesList().get(childId).setItemType(0);
				  }
				 allCost=data.getDoubleExtra("allcost", 0);
				 allCount=data.getDoubleExtra("allcount", 0);
				 tvMoney.setText(""+allCost);
				 tvNum.setText(""+allCount);
				 alreadyBook=temp;
			     for(int i=0;i<alreadyBook.size();i++){
			    	 Food food=alreadyBook.get(i);
			    	 dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()).setSelected(food.isSelected());
			    	 // Set meals and weighted entries count as one unit each; weighted entries
			    	 // become type 4 under a type 2 parent row.
			    	 if(food.getIsSetMeal()==1){//标记为套餐
						 food.setOrderCount(1);
						 dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()).setOrderCount(DoubleAdd.add(dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()).getOrderCount(), (double) 1));
					 }else if(food.getIsWeight()==1){
						 food.setOrderCount(1);
						 food.setItemType(4);
						 dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()).setOrderCount(DoubleAdd.add(dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()).getOrderCount(), (double) 1));
						 dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()).setItemType(2);
					 }else  if((food.getDishTags()!=null&&food.getDishTags().size()!=0)||(food.getExperienceDishSizeDtOs()!=null&&food.getExperienceDishSizeDtOs().size()!=0)){
	    				  food.setItemType(3);
	    				 dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()).setOrderCount(DoubleAdd.add(dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()).getOrderCount(), food.getOrderCount()));
	    				 dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()).setItemType(2);
	    			  }else{
	    				  dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()).setOrderCount(food.getOrderCount());
	    				  alreadyBook.remove(food);
	    				  alreadyBook.add(i, dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()));
	    				  dishlistData.get(food.getFatherId()).getDishesList().get(food.getPos()).setItemType(1);
	    			  }
			    	    Double tempCount=dishlistData.get(food.getFatherId()).getCount();
			    	    dishlistData.get(food.getFatherId()).setCount(DoubleAdd.add(tempCount, food.getOrderCount()));
					} 
			     if(alreadyBook!=null&&alreadyBook.size()==0){
 					layoutbottom.setVisibility(View.GONE);
 					}
			      updataListview();
				}catch(Exception e){
					// a failed reload of the returned list is ignored
				}
			}else if (requestCode == 100 && resultCode == RESULT_OK) {
				 // Result OK of request 100 replaces a whole category's rows and takes the totals
				 // from the extras; selected rows are appended to alreadyBook.
				 String tempData=data.getStringExtra("data");
				 int tempPosition=data.getIntExtra("pos",0);
				 Double tempMenuCount=data.getDoubleExtra("menu", 0);
				 allCost=data.getDoubleExtra("cost", 0);
				 allCount=data.getDoubleExtra("count", 0);
				 List<Food> tempList=new Gson().fromJson(tempData, new TypeToken<List<Food>>() {}.getType());
				 dishlistData.get(tempPosition).getDishesList().clear();
				 dishlistData.get(tempPosition).setDishesList(tempList);
				 dishlistData.get(tempPosition).setCount(tempMenuCount);
				 adapter.upData(dishlistData.get(tempPosition).getDishesList(), this);
			     menuAdapter.updata(dishlistData, null);
			     Iterator<Food> sListIterator = tempList.iterator();  
			    while (sListIterator.hasNext()) {   					
			    	  Food food2=sListIterator.next();
			    	  if(food2.isSelected()){
				    	  alreadyBook.add(food2);
			    	  }
			   }
			   tvMoney.setText(""+allCost);
			   tvNum.setText(String.valueOf(allCount));	
			   if(alreadyBook!=null&&alreadyBook.size()>0){
				   layoutbottom.setVisibility(View.VISIBLE);
			   }else{
				   layoutbottom.setVisibility(View.GONE);
			   } 
			}else if(requestCode==200&&resultCode==RESULT_OK){
				 List<Food> foods=(List<Food>) getAppContext().hashMap.get("setmeat");
				 getAppContext().hashMap.clear();
				 Food selectFood=dishlistData.get(menuPosition).getDishesList().get(childId);
					//删除相同的
					 Iterator<Food> sListIterator = alreadyBook.iterator();  
					//然后如果点菜列表中存在和添加过来的相同的套餐就删除掉
					while (sListIterator.hasNext()) {    
						Food food2=sListIterator.next();
						if(food2.getIsSetMeal()==1&&food2.getID().equals(selectFood.getID())){//套餐处理
							  dishlistData.get(food2.getFatherId()).setCount(DoubleAdd.sub(dishlistData.get(food2.getFatherId()).getCount(), (double) 1));
							  allCount-=1;
							  allCost=DoubleAdd.sub(allCost,food2.getPrice());
							  sListIterator.remove();
						}
				   }
					
				 if(foods!=null&&foods.size()!=0){
					 if(alreadyBook==null){
						 alreadyBook=new ArrayList<Food>();
					 }
					 
					 for(int i=0;i<foods.size();i++){
						 dishlistData.get(foods.get(i).getFatherId()).setCount(DoubleAdd.add(dishlistData.get(foods.get(i).getFatherId()).getCount(), (double) 1));
					 }
					 alreadyBook.addAll(foods);
					 // The row's count becomes the number of returned set meals, e.g. 3.
					 dishlistData.get(menuPosition).getDishesList().get(childId).setOrderCount(foods.size());
					 dishlistData.get(menuPosition).getDishesList().get(childId).setSelected(true);
				}else{
					 dishlistData.get(menuPosition).getDishesList().get(childId).setOrderCount(0);
					 dishlistData.get(menuPosition).getDishesList().get(childId).setSelected(false);
				 }
				 for(int i=0;i<foods.size();i++){
					 allCost=DoubleAdd.add(allCost, foods.get(i).getPrice());
					 allCount+=1;
				 }
				 tvMoney.setText(""+allCost);
				 tvNum.setText(String.valueOf(allCount));
				 updataListview();
			}else if(requestCode==200&&resultCode==RESULT_CANCELED){
				updataListview();
			}else if(requestCode==CHOOCETAGACTIVITY&&resultCode==RESULT_OK){
				Food tagfood=(Food)getAppContext().hashMap.get("FCT");
				getAppContext().hashMap.clear();
				if(exFood!=null){
					   CloseSingeOne(exFood.getID());
					}
				exFood=dishlistData.get(menuPosition).getDishesList().get(tagfood.getPos());
					  exFood.setItemType(2);
					  exFood.setOpenEx(true);
					  exFood.setSelected(true);
				// Weighted variants go through addFoodWeight, which updates the totals itself.
				// Other variants first raise the parent's count, are inserted by addFoodWithTag,
				// and only then are added by addFood, so alreadyBook is not empty when the bottom
				// bar is checked.
				if(tagfood.getIsWeight()==1){
					addFoodWeight(tagfood);
				}else{
					exFood.setOrderCount(tagfood.getOrderCount()+exFood.getOrderCount());
				    addFoodWithTag(tagfood);
				    addFood(tagfood,false);
				}
				 
				menuAdapter.updata(dishlistData, null);
				adapter.upData(dishlistData.get(menuPosition).getDishesList(), this);
				}else if(requestCode==CHOOCEModify&&resultCode==RESULT_OK){
					Food food=dishlistData.get(menuPosition).getDishesList().get(childId);
					Food tagfood=(Food)getAppContext().hashMap.get("FCT");
					getAppContext().hashMap.clear();
					modifyFood(food,tagfood);
					Food sameFood=getsameAlredy(food);
					if(sameFood!=null){
						// Non-weighted duplicates just add counts. Example: an edited count of 2
						// merged into an existing count of 1 gives 3, and the totals stay
						// unchanged because modifyFood already counted them.
						if(food.getIsWeight()==0){//如果是标签展开类型的哈
							sameFood.setOrderCount(DoubleAdd.add(sameFood.getOrderCount(), food.getOrderCount()));
						}else{
						   // Weighted duplicates sum jin and price and subtract the existing
						   // entry's tag prices once. The total cost, the unit count, the category
						   // count and the parent's count each drop by that tag sum or by one.
						   double tagpri=0;
						   for(int i=0;i<sameFood.getAlreadTagList().size();i++){
							   ShowDishTagDTO dishTagDTO=sameFood.getAlreadTagList().get(i);
							   tagpri=DoubleAdd.add(dishTagDTO.getDishPrice(), tagpri);
						   }
						   exFood.setOrderCount(DoubleAdd.sub(exFood.getOrderCount(), 1.0));
						   sameFood.setJinCount(DoubleAdd.add(sameFood.getJinCount(),food.getJinCount()));
						   sameFood.setPrice(DoubleAdd.add(food.getPrice(),sameFood.getPrice()));
						   sameFood.setPrice(DoubleAdd.sub(sameFood.getPrice(), tagpri));
						   
						   allCost=DoubleAdd.sub(allCost, tagpri);
						   allCount-=1;
						   Double tempCount=dishlistData.get(menuPosition).getCount();
						   tempCount=DoubleAdd.sub(tempCount, 1.0);
						   dishlistData.get(menuPosition).setCount(tempCount);
						   tvMoney.setText(""+allCost);
						   tvNum.setText(""+allCount);
							}		
						alreadyBook.remove(food);
						dishlistData.get(menuPosition).getDishesList().remove(food);
					}
					updataListview();
			}
		}catch(Exception e){
			BinGoToast.showToast(this, "系统未知异常...请重新点菜", Toast.LENGTH_SHORT);
			finish();
		}
	}
	

}
