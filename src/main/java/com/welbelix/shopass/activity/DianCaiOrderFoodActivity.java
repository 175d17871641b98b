/*
 * Runs an ordering screen: it loads the restaurant's dish categories from the server, lists the
 * categories in lvMenu and the dishes of the selected category in lvMenuItems, and keeps the
 * running order in alreadyBook, with totals in allCost and allCount shown in tvMoney and tvNum. A
 * tap on a dish either adds a plain dish directly or opens a sub-screen for its dish type with
 * startForResult, and onActivityResult reads the chosen Food from the app-wide hashMap under "FCT"
 * and merges it into alreadyBook, the category counts and the dish list. Order lines are inserted
 * into their category's dish list right after the base dish, and rows whose itemType is 0 are
 * treated as base dishes. clearData strips the inserted lines before alreadyBook is sent as JSON
 * to the search or cart screen, and matchingFood puts back the list those screens return with
 * result code 800. All state lives in fields, so menuPosition must point at the shown category
 * whenever an add, minus or modify is applied.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.DianCaiSearchFoodAdapter;
import com.welbelix.shopass.adapter.QuickFoodAddFoodMenuAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.DianCaiMenuCallBack;
import com.welbelix.shopass.contor.FoodContor;
import com.welbelix.shopass.model.DishInfo;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.FoodMenuDish;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DoubleAdd;
import com.welbelix.shopass.until.NoClickDouble;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 点菜界面
 */
@EActivity(R.layout.diancaimenu_layout)
public class DianCaiOrderFoodActivity extends ModelActivity implements BaseFinal.GetDataListener, DianCaiMenuCallBack, AdapterView.OnItemClickListener
{
	/**
	 * Created lazily in getSetMeat and Matching, and only when there are already chosen tags to
	 * apply.
	 */
	private FoodContor contor;
	@ViewById
    ListView lvMenu;
	@ViewById
    ListView lvMenuItems;
	@ViewById
	TextView tvMoney;
	@ViewById
	TextView tvNum;

	/**
	 * Built in init while dishlistData is still null; later updata calls supply the loaded list.
	 */
	QuickFoodAddFoodMenuAdapter menuAdapter;
	@Bean
	DianCaiSearchFoodAdapter adapter;
	
	/**
	 * Categories from the server, each with its dish list and a count of ordered units; it is
	 * changed in place as orders are added, removed or modified.
	 */
	private List<FoodMenuDish> dishlistData;
	/**
	 * Total ordered quantity shown in tvNum; for weighed lines it adds orderCount, not the weight.
	 */
	private Double allCount = 0.0;
	private Double allCost = 0.0;
	/**
	 * The order lines; serialized to JSON when the search or cart screen opens, and replaced from
	 * JSON when they return.
	 */
	private List<Food> alreadyBook;
	/**
	 * Index of the selected category; every add, minus and modify path writes its counts into this
	 * category.
	 */
	private int menuPosition;
	
	@Extra
	String	OrderStepID;	//串返回一个订单明细ID
	@Extra
	String	TableId;	//桌号id
	@Extra
	String	tableName;	//桌号名字
	@Extra
	int	peoploNum;		//就餐人数
	@Extra
	String	orderId; 	//订单号
	private String memberId;
	/**
	 * Request code for adding through a sub-screen; CHOOCEModify is used for changing an existing
	 * line, and the search and cart screens use request code 1.
	 */
	public final int CHOOCETAGACTIVITY = 400;
	public final int CHOOCEModify = 500;
	public final int DetialFood=300;
	private int childId;
	/**
	 * The row last tapped in lvMenuItems; a CHOOCEModify result copies the new values into this
	 * same object.
	 */
	private Food modifyFood;
	/**
	 * Base dish last passed to addMainFoodOnItem; the result handlers raise its orderCount.
	 */
	private Food MainFood;
	/**
	 * Order note received back from the search or cart screen and passed on to them.
	 */
	private String Note;
	
	@Click
	void layoutSearch()
	{
		// Nothing happens until the menu has loaded.
		if(dishlistData==null||dishlistData.size()==0)
		{
			return;
		}
		// The added lines are removed from the dish lists first, because matchingFood puts them
		// back when the list returns and would otherwise count them twice.
		clearData();
		// The full category list goes through the app-wide hashMap rather than through the intent.
		getAppContext().hashMap.put("allFood", dishlistData);
		DianCaiSearchFoodActivity_.intent(this).memberId(memberId).peoploNum(peoploNum)
				.TableId(TableId).tableName(tableName).orderId(orderId)
				.OrderStepID(OrderStepID)
				.listData(new Gson().toJson(alreadyBook)) 
				.price(allCost).num(allCount).Note(Note).startForResult(1);
	}

	@AfterViews
	void init()
	{
		setTitle("列表");

		// Must exist before the server call, since getData reads it.
		alreadyBook = new ArrayList<>();
		menuAdapter = new QuickFoodAddFoodMenuAdapter(this, dishlistData);
		lvMenu.setAdapter(menuAdapter);
		lvMenuItems.setAdapter(adapter);
		lvMenuItems.setOnItemClickListener(this);
		lvMenu.setOnItemClickListener(this);
		// Results arrive in getData or getDataError with this activity as the listener.
		new ServerFactory().getServer().GetRestaurantDishesAndOrderInfo(this, getAppContext().getMemberUser().getRID(), this, null);
	}

	@Override
	public void getData(Object data, String type)
	{
		// Any callback data that is not a DishInfo is ignored.
		if (data != null && data instanceof DishInfo)
		{
			DishInfo dishInfo = (DishInfo) data;
			if (dishInfo != null && dishInfo.getDishTypeList() != null)
			{
				dishlistData = dishInfo.getDishTypeList();
				// Stamps each dish with its category index (fatherId) and its position in the
				// category (pos); matchingFood later uses fatherId to find the category. Example:
				// the third dish of the second category gets fatherId 1 and pos 2.
				for (int i = 0; i < dishlistData.size(); i++)
				{
					List<Food> list = dishlistData.get(i).getDishesList();
					for (int j = 0; j < list.size(); j++)
					{
						list.get(j).setFatherId(i); 
						list.get(j).setPos(j);				
					}
				}
				//加入已点菜品
				if (alreadyBook != null && alreadyBook.size() != 0)
				{
					// Runs only when alreadyBook already holds lines at the moment the menu
					// arrives.
					alreadyOrder();
					if(alreadyBook!=null&&alreadyBook.size()!=0)
					{
						// After merging, lines with a null or empty name are dropped.
						Iterator<Food> sListIterator = alreadyBook.iterator();
						while(sListIterator.hasNext()){
							Food e = sListIterator.next();
				            if(e.getName()==null|| e.getName().equals(""))
				            {
				                sListIterator.remove();
				            }
						}
					}
				}
				// Assumes at least one category; the first one is shown and selected.
				adapter.updata(dishlistData.get(0).getDishesList(), DianCaiOrderFoodActivity.this);
				menuAdapter.updata(dishlistData, 0);
			}
		}
	}
	/**
	 * For each line in alreadyBook, finds the category with the same DishesTypeID, then the dish
	 * with the same ID and type ID. It marks the dish as selected, copies fatherId and pos onto
	 * the line, adds price times orderCount to allCost, and then, by dish kind (set meal, weighed,
	 * tagged or sized, plain), adds the quantity to the category count, allCount and the dish, and
	 * swaps in a rebuilt line. Lines with no match are left unchanged.
	 */
	private void alreadyOrder()
	{
		for (int i = 0; i < alreadyBook.size(); i++)
		{
			Food foodTemp = alreadyBook.get(i);
			// j runs up to size inclusive so the j==size check can stop the search; after a match,
			// isGet breaks out of the category loop on the next pass and is reset for the next
			// line.
			for (int j = 0; j <= dishlistData.size(); j++)
			{
				if(isGet)//标签符
				{
					isGet=false;
					break;
				}
				if(j==dishlistData.size())		//完全找不到跳出
				{
					break;
				}
				if (foodTemp.getDishesTypeID().equals(dishlistData.get(j).getDishesTypeID()))	//判断普通菜类型
				{
					for (int k = 0; k <= dishlistData.get(j).getDishesList().size(); k++)
					{
						if(isGet||k==dishlistData.get(j).getDishesList().size()) 
						{
							break;
						}
						if (foodTemp.getID().equals(dishlistData.get(j).getDishesList().get(k).getID())
								&&foodTemp.getDishesTypeID().equals(dishlistData.get(j).getDishesList().get(k).getDishesTypeID()))
						{
							Food mainFood = dishlistData.get(j).getDishesList().get(k);		//同类型的食物
							foodTemp.setFatherId(j);
							foodTemp.setPos(k);
							dishlistData.get(j).getDishesList().get(k).setSelected(true);				//将其设为已经点过的
							dishlistData.get(j).getDishesList().get(k).setFatherId(foodTemp.getFatherId());
							dishlistData.get(j).getDishesList().get(k).setPos(foodTemp.getPos());
							// Read before any update, so the category count is increased only once
							// per line.
							Double tempCount = dishlistData.get(foodTemp.getFatherId()).getCount();		//同类型下多少个
							// Example: orderCount 2 at price 18 adds 36 to allCost.
							allCost= DoubleAdd.add(foodTemp.getOrderCount() * foodTemp.getPrice(), allCost);
							if(mainFood.getIsSetMeal()==1)				//判断套餐
							{
								dishlistData.get(foodTemp.getFatherId()).setCount(DoubleAdd.add(dishlistData.get(foodTemp.getFatherId()).getCount() , foodTemp.getOrderCount()));		//同类型下多少个
								allCount = DoubleAdd.add(foodTemp.getOrderCount() ,allCount);
								dishlistData.get(foodTemp.getFatherId()).getDishesList().get(foodTemp.getPos()).setOrderCount(
										DoubleAdd.add(dishlistData.get(foodTemp.getFatherId()).getDishesList().get(foodTemp.getPos()).getOrderCount() ,foodTemp.getOrderCount())
								);
								// A set meal line is replaced by a copy of the list dish with the
								// chosen sub-items marked.
								Food tempFood = getSetMeat(dishlistData.get(foodTemp.getFatherId()).getDishesList().get(foodTemp.getPos()), foodTemp);
								// Removing and then inserting at i keeps the list size and puts
								// the rebuilt line at the same index, so the outer index stays
								// valid.
								alreadyBook.remove(foodTemp);
								alreadyBook.add(i, tempFood);
							}
							else if(mainFood.getIsWeight()==1||mainFood.getIsWeight()==1)
							{
								// A weighed line with jinCount 0 holds its weight in orderCount;
								// the weight moves to jinCount and the count becomes 1. Example:
								// orderCount 1.5 becomes jinCount 1.5 with orderCount 1.
								if(foodTemp.getJinCount()==0)
								{
									foodTemp.setJinCount(foodTemp.getOrderCount());
									foodTemp.setOrderCount(1.0);
								}
								// FatherType 2 is applied to the list dish; the copy gets itemType
								// 4 here and itemType 3 in the tagged branch.
								Food tempFood = Matching(mainFood, j, k, foodTemp, 2, 4);
								mainFood.setOrderCount(DoubleAdd.add(mainFood.getOrderCount() , foodTemp.getOrderCount()));		//子项个数
								
								// The unit price is taken from the list dish, not from the line.
								tempFood.setUntilPrice(mainFood.getPrice());
								
								dishlistData.get(foodTemp.getFatherId()).setCount(DoubleAdd.add(tempCount , foodTemp.getOrderCount()));		//同类型下多少个
								allCount = DoubleAdd.add(foodTemp.getOrderCount() ,allCount);
								alreadyBook.remove(foodTemp);
								alreadyBook.add(i, tempFood);
							}
							else if((mainFood.getDishTags() != null && mainFood.getDishTags().size() != 0)||(mainFood.getExperienceDishSizeDtOs() != null && mainFood.getExperienceDishSizeDtOs().size() != 0))
							{
								Food tempFood=Matching(mainFood, j, k, foodTemp, 2, 3);
								mainFood.setOrderCount(DoubleAdd.add(mainFood.getOrderCount() , foodTemp.getOrderCount()));		//子项个数
								dishlistData.get(foodTemp.getFatherId()).setCount(DoubleAdd.add(tempCount , foodTemp.getOrderCount()));		//同类型下多少个
								allCount = DoubleAdd.add(foodTemp.getOrderCount() ,allCount);
								alreadyBook.remove(foodTemp);
								alreadyBook.add(i, tempFood);
							}
							else								//正常普通菜品
							{
								// A plain line is replaced by the list dish object itself, so that
								// row also serves as the order line.
								mainFood.setOrderCount(mainFood.getOrderCount() + foodTemp.getOrderCount());		//子项个数
								mainFood.setItemType(1);
								dishlistData.get(foodTemp.getFatherId()).setCount(DoubleAdd.add(tempCount , foodTemp.getOrderCount()));		//同类型下多少个
								allCount = DoubleAdd.add(foodTemp.getOrderCount() ,allCount);
								alreadyBook.remove(foodTemp);
								alreadyBook.add(i, dishlistData.get(foodTemp.getFatherId()).getDishesList().get(foodTemp.getPos()));
							}
							isGet = true;
							foodTemp = null;
							break;
						}
					}
				}
			}
		}
		// Redraws both lists and the totals once all lines have been processed.
		menuAdapter.updata(dishlistData, menuPosition);
		adapter.updata(dishlistData.get(menuPosition).getDishesList(), this);
		// 设置总价和菜品数量
		tvMoney.setText(DoubleAdd.getmun(allCost));
		tvNum.setText(allCount+"");

	}
	/**
	 * Carries the found-a-match signal from the inner dish loop to the outer category loop in
	 * alreadyOrder.
	 */
	private boolean isGet=false;
	/**
	 * A load failure leaves the screen with no menu.
	 */
	@Override
	public void getDataError(Throwable t, String strMsg)
	{
	}
	/**
	 * 
	 * @param FCFoodPrametar	列表中的套餐菜品
	 * @param alreadFood	已点菜品
	 */
	private Food getSetMeat(Food FCFoodPrametar,Food alreadFood)
	{
		// Round trip through Gson gives a deep copy, so the changes below do not touch the dish in
		// the list.
		String josn = new Gson().toJson(FCFoodPrametar);
		Food FoodLong=new Gson().fromJson(josn, Food.class);
		FoodLong.setSelected(true);
		FoodLong.setOrderCount(alreadFood.getOrderCount());
		FoodLong.setPrice(alreadFood.getPrice());
		// The chosen-item count is the number of sub-items in the ordered set meal.
		FoodLong.setSetmeatCount(alreadFood.getSetMealExperienceDtos().size());
		// Each sub-item of the copy is marked default only if the ordered set meal has one with
		// the same ID; that sub-item then takes on its chosen tags, applied through FoodContor.
		for (int i = 0; i < FoodLong.getSetMealExperienceDtos().size(); i++)
		{
			SetMealExperienceDtos SetMealExperienceDtos=FoodLong.getSetMealExperienceDtos().get(i);
			SetMealExperienceDtos.setIsDefault(false);
			for (int j = 0; j < alreadFood.getSetMealExperienceDtos().size(); j++)
			{
				SetMealExperienceDtos alreadSetmet=alreadFood.getSetMealExperienceDtos().get(j);
				if(alreadSetmet.getID().equals(SetMealExperienceDtos.getID()))
				{
					SetMealExperienceDtos.setIsDefault(true);
					SetMealExperienceDtos.setPrice(SetMealExperienceDtos.getPrice());
					SetMealExperienceDtos.setAlreadyShowDishTagDTO(alreadSetmet.getAlreadyShowDishTagDTO());
					if(SetMealExperienceDtos.getAlreadyShowDishTagDTO()!=null&&SetMealExperienceDtos.getAlreadyShowDishTagDTO().size()>0)
					{
						if(contor==null)
						{
							contor=new FoodContor();
						}
						contor.setAlreadSetmeatTag(SetMealExperienceDtos.getAlreadyShowDishTagDTO(), SetMealExperienceDtos.getDishTags(), SetMealExperienceDtos);
					}
				}
			}
		}
		return FoodLong;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Sub-screens return their Food through the app-wide hashMap; the whole map is cleared
		// after it is read.
		if (requestCode == CHOOCETAGACTIVITY && resultCode == RESULT_OK)
		{
			Food food = (Food) getAppContext().hashMap.get("FCT");
			getAppContext().hashMap.clear();
			if (food != null)
			{
			// Set meal, special and types 5 count as one unit on MainFood and the category, while
			// setMoeny adds price times orderCount to the cost.
			if (food.getDishType()==1||food.getDishType()==2||food.getDishType()==5)		//套餐 特价 合参菜
			{
				MainFood.setOrderCount(MainFood.getOrderCount() + 1);
				dishlistData.get(menuPosition).setCount(dishlistData.get(menuPosition).getCount() + 1);
				alreadyBook.add(food);
				setMoeny(food);
				insertChooseFood(food);
			}
			else if(food.getDishType()==4||food.getDishType()==3)		//拼盘 加料菜品
			{
				// Types 3 and 4 add their full orderCount to the totals and the category, but
				// MainFood's count stays as it is.
				alreadyBook.add(food);
				addFood(food, false);
				insertChooseFood(food);
			}
			else if(food.getDishType()==0)			//正常点菜
			{
				// Type 0 lines are merged with an identical existing line when there is one.
				if(food.getIsWeight()==1)			//称重
				{
					addFoodWeight(food);
				}
				else								
				{// 添加数据
					addFoodWithTag(food);
				}
			}
				updataListview();
			}
		}

		else if (requestCode == CHOOCEModify && resultCode == RESULT_OK)//更改菜品
		{
			Food food = (Food) getAppContext().hashMap.get("FCT");
			getAppContext().hashMap.clear();
			if (food != null){
			// Writes the result into the tapped line in place and adjusts totals by the
			// difference.
			modifyFoodForChange(modifyFood, food);
			updataListview();
			}
		}
		else if (requestCode == 1 && resultCode == 800)			//从子界面带回已点菜品
		{
			// The search or cart screen returns the list as JSON; data must be non-null here.
			String strdata = data.getStringExtra("listdata");
			alreadyBook = new Gson().fromJson(strdata, new TypeToken<List<Food>>()
			{
			}.getType());
			// Reinsertion relies on the fatherId saved on each line.
			matchingFood();
			// Totals are taken from the extras rather than recomputed from the list.
			allCost = data.getDoubleExtra("allcost", 0);
			allCount = data.getDoubleExtra("allcount", 0);
			memberId = data.getStringExtra("memberId");
			Note = data.getStringExtra("note");
			tvMoney.setText(DoubleAdd.getmun(allCost));
			tvNum.setText(DoubleAdd.getmun(allCount));
			updataListview();
		}

	}
	//更改已经点过的菜品
	private void modifyFoodForChange(Food old, Food news)
	{
		//从总价拿走老菜品
		allCost=DoubleAdd.sub(allCost, old.getPrice()*old.getOrderCount());
		allCount=DoubleAdd.sub(allCount, old.getOrderCount());
		
		//加上新菜品
		allCost=DoubleAdd.add(allCost,news.getPrice()*news.getOrderCount());
		allCount=DoubleAdd.add(allCount, news.getOrderCount());
		// Weighed lines leave the category count unchanged.
		if (old.getIsWeight() != 1)
		{
			// The category count is truncated to a whole number before the difference is applied.
			double cont=(int)dishlistData.get(menuPosition).getCount();
			cont=cont-old.getOrderCount()+news.getOrderCount();
			setLvMenuCount(cont);
		}
		
		tvMoney.setText(DoubleAdd.getmun(allCost));
		tvNum.setText(DoubleAdd.getmun(allCount));
		
		// Computed before old is overwritten, because the base dish count below needs the change.
		double subCount=news.getOrderCount()-old.getOrderCount();
		old.setPrice(news.getPrice());
		old.setOrderCount(news.getOrderCount());
		old.setUnit(news.getUnit());
		old.setJinCount(news.getJinCount());
		old.setAlreadTagList(news.getAlreadTagList());
		old.setDishTags(news.getDishTags());
		old.setStrTag(news.getStrTag());
		old.setAlreadExperience(news.getAlreadExperience());
		old.setExperienceDishSizeDtOs(news.getExperienceDishSizeDtOs());
		old.setSetMealExperienceDtos(news.getSetMealExperienceDtos());
		old.setMature(news.getMature());
		old.setNote(news.getNote());
		old.setAdditiveDishes(news.getAdditiveDishes());
		// The first dish in the current category with the same ID and type ID receives the count
		// change.
		List<Food> list=dishlistData.get(menuPosition).getDishesList();
		for (int i = 0; i < list.size(); i++)
		{
			Food mainFood=list.get(i);
			if(mainFood.getID().equals(old.getID())&&mainFood.getDishesTypeID().equals(old.getDishesTypeID()))
			{
				mainFood.setOrderCount(mainFood.getOrderCount()+subCount);
				break;
			}
		}
		
	}
	//更改左边index菜品个数
	private void setLvMenuCount(double delCount)
	{
		// Sets the absolute count for the current category, not a change to it.
		dishlistData.get(menuPosition).setCount(delCount);
	}
	private void updataListview()
	{
		// Redraws the category list and the current category's dishes after any change.
		menuAdapter.updata(dishlistData, null);
		adapter.updata(dishlistData.get(menuPosition).getDishesList(), this);
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View view, int position, long arg3)
	{
		switch (parentView.getId())
		{
		case R.id.lvMenu:
			menuPosition = position;
			menuAdapter.setSelectPosition(position);
			// A first dish with pos -1 means the category was never numbered, so its dishes get
			// their positions here.
			if(dishlistData.get(position).getDishesList()!=null&&dishlistData.get(position).getDishesList().size()>0&&dishlistData.get(position).getDishesList().get(0).getPos()==-1)
			{
				List<Food> tempFoods= dishlistData.get(position).getDishesList();
				for (int i = 0; i < tempFoods.size(); i++)
				{
					tempFoods.get(i).setPos(i);
				}
			}
			adapter.updata(dishlistData.get(position).getDishesList(), this);
			menuAdapter.updata(dishlistData, position);
			// Scrolls the dish list back to the top for the new category.
			lvMenuItems.setSelection(0);
			break;
		case R.id.lvMenuItems:
			modifyFood = dishlistData.get(menuPosition).getDishesList().get(position);
			modifyFood.setFatherId(menuPosition);
			// itemType 0 means a base dish, which starts the add flow; any other row is an order
			// line and opens its modify screen.
			if (modifyFood.getItemType() == 0)
			{
				addMainFoodOnItem(position, true);
			}
			else
			{
				modifyChildrenFood();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 标签点菜
	 * @param CP 列表菜品
	 * @param FatherId 父级下标
	 * @param childId	 子项下标
	 * @param alreadProgration 已点菜品
	 * @param FatherType 列表菜品的类型
	 * @param childType 新菜品的类型
	 * @return 匹配后的新菜品
	 */
	private Food Matching(Food CP, int FatherId, int childId, Food alreadProgration, int FatherType, int childType)
	{
		// Deep copy of the list dish CP, overlaid with the line's tags, weight, price, count and
		// indices; CP itself gets FatherType as its itemType.
		Gson gson = new Gson();
		String tempString = gson.toJson(CP);
		Food listFood = gson.fromJson(tempString, Food.class);		//选中的菜品
		listFood.setAlreadTagList(alreadProgration.getAlreadTagList());
		listFood.setJinCount(alreadProgration.getJinCount());
		listFood.setPrice(alreadProgration.getPrice());
		listFood.setPos(childId);
		listFood.setFatherId(FatherId);
		listFood.setItemType(childType);
		listFood.setOrderCount(alreadProgration.getOrderCount());
		
		CP.setItemType(FatherType);
		// Chosen tags are applied to the copy's tag list through FoodContor.
		if (listFood.getAlreadTagList() != null && listFood.getAlreadTagList().size() > 0)		// 已选标签
		{
			if (contor == null)
			{
				contor = new FoodContor();
			}
			contor.setAlreadTag(listFood.getAlreadTagList(), listFood.getDishTags(), listFood);
		}
		if (alreadProgration.getDishSizeID() != null && !alreadProgration.getDishSizeID().equals("00000000-0000-0000-0000-000000000000"))		
		{
			// Only the size whose ID equals the line's size ID stays marked and supplies
			// alreadExperience and the unit; if none matches, no size is marked.
			for (int j = 0; j < listFood.getExperienceDishSizeDtOs().size(); j++)
			{
				listFood.getExperienceDishSizeDtOs().get(j).setAcquiescence(false);
				if (listFood.getExperienceDishSizeDtOs().get(j).getID().equals(alreadProgration.getDishSizeID()))
				{
					listFood.getExperienceDishSizeDtOs().get(j).setAcquiescence(true);
					listFood.setAlreadExperience(listFood.getExperienceDishSizeDtOs().get(j));
					listFood.setUnit(listFood.getExperienceDishSizeDtOs().get(j).getTagName());
				}
			}
		}
		return listFood;
	}



	/**
	 * With isSingle, one unit at the unit price is added; without it, orderCount units at price
	 * times orderCount. Example: price 12 and orderCount 3 add 36 and 3, or 12 and 1 with
	 * isSingle. The current category count gets the same quantity.
	 */
	private void addFood(Food food, boolean isSingle)
	{
		allCost = DoubleAdd.add(allCost,(isSingle ? food.getPrice() : food.getPrice() * food.getOrderCount()));
		allCount += (isSingle ? 1 : food.getOrderCount());
		Double count = dishlistData.get(menuPosition).getCount();
		count = DoubleAdd.add(count, !isSingle ? food.getOrderCount() : 1);
		dishlistData.get(menuPosition).setCount(count);
		tvMoney.setText(DoubleAdd.getmun(allCost));
		tvNum.setText(DoubleAdd.getmun(allCount));
	}

	@Override
	public void minusCallBack(Food food, int pos)
	{
		// A base dish decrements both itself and its first matching line in alreadyBook; an order
		// line decrements itself and is removed from both lists when it reaches zero.
		if (food.getItemType() == 0)
		{
			minFood(food);
			AlreadFoodMin(food);
		}
		else
		{
			minFood(food);
			if (food.getOrderCount() == 0)
			{
				dishlistData.get(menuPosition).getDishesList().remove(food);
				alreadyBook.remove(food);
			}
		}
		// The category count drops by one in both cases.
		dishlistData.get(menuPosition).setCount(dishlistData.get(menuPosition).getCount() - 1);
		updataListview();
	}
	
	private void AlreadFoodMin(Food food)
	{
		for (int i = 0; i < alreadyBook.size(); i++)
		{
			Food alread = alreadyBook.get(i);
			// Only the first line with the same ID and type ID is changed; the break right after
			// remove means the index shift does no harm.
			if (alread.getID().equals(food.getID())&&alread.getDishesTypeID().equals(food.getDishesTypeID()))
			{
				alread.setOrderCount(alread.getOrderCount()-1);
				if(alread.getOrderCount()==0)
				{
					alreadyBook.remove(i);
				}
				break;
			}
		}
	}

	private void minFood(Food food)
	{
		// Takes one unit at food's price off the dish and the totals.
		food.setOrderCount(food.getOrderCount() - 1);
		allCost =DoubleAdd. sub(allCost,food.getPrice());
		allCount--;
		tvMoney.setText(DoubleAdd.getmun(allCost));
		tvNum.setText(DoubleAdd.getmun(allCount));
	}

	@Override
	public void AddCallBack(Food food, int pos)
	{
		// Acts only when NoClickDouble.isFastDoubleClick returns true.
		if (NoClickDouble.isFastDoubleClick())
		{
			// Records the current category on the tapped food before it is handled.
			food.setFatherId(menuPosition);// 标签点菜图标
			if (food.getItemType() == 0)
			{
				addMainFoodOnItem(pos, false);
			}
			else
			{
				clickWithoutNormal(food, pos);
			}
		}
	}

	private void clickWithoutNormal(Food food, int pos)
	{
		if (food.getIsWeight() == 1)
		{
			// A weighed line is handled as a row tap, and since its itemType is not 0 this opens
			// the modify screen.
			onItemClick(lvMenuItems, null, pos, pos);
		}
		else
		{
			// Any other order line goes up by one unit in place.
			food.setOrderCount(food.getOrderCount() + 1);
			addFood(food, true);
			updataListview();
		}
	}
	private void mainFoodAdd(Food foodTemp)
	{
		// The first dish in the current category with the same ID and type ID goes up by one.
		List<Food> list=dishlistData.get(menuPosition).getDishesList();
		for (int i = 0; i < list.size(); i++)
		{
			Food food = list.get(i);
			if(food.getID().equals(foodTemp.getID())&&food.getDishesTypeID().equals(foodTemp.getDishesTypeID()))
			{
				food.setOrderCount(food.getOrderCount()+1);
				break;
			}
		}
	}
	//条目点菜		
	private void addMainFoodOnItem(int pos, boolean Isitem)
	{
		// Stored in MainFood so the result handler can update the base dish.
		MainFood = dishlistData.get(menuPosition).getDishesList().get(pos);
		if (MainFood.getSoldOut() == 1)
		{
			BinGoToast.showToast(DianCaiOrderFoodActivity.this, "已卖完", 0);
		}
		else if (MainFood.getDishType() == 1)// 套餐
		{
			// The sub-screen receives the dish with orderCount 1 in its JSON, and the base dish's
			// own count is restored afterwards; the same applies to specials and type 5.
			double count = MainFood.getOrderCount();
			MainFood.setOrderCount(1);
			DianCaiSetMeatActivity_.intent(DianCaiOrderFoodActivity.this).foodJson(new Gson().toJson(MainFood)).startForResult(CHOOCETAGACTIVITY);
			MainFood.setOrderCount(count);
		}
		else if (MainFood.getDishType() == 2)// 特价
		{
			double count = MainFood.getOrderCount();
			MainFood.setOrderCount(1);
			DianCaiSpecialActivity_.intent(DianCaiOrderFoodActivity.this).foodJson(new Gson().toJson(MainFood)).startForResult(CHOOCETAGACTIVITY);
			MainFood.setOrderCount(count);
		}
		else if (MainFood.getDishType() == 3)// 拼盘
		{
			// Combined and add-on dishes also receive the running total.
			DianCaiPingHeActivity_.intent(DianCaiOrderFoodActivity.this).foodJson(new Gson().toJson(MainFood)).totalPrice(allCost).startForResult(CHOOCETAGACTIVITY);
		}
		else if (MainFood.getDishType() == 4)// 加料
		{
			if(MainFood.getIsWeight()==1)
			{
				DianCaiJialiaoWeightActivity_.intent(DianCaiOrderFoodActivity.this).foodJson(new Gson().toJson(MainFood)).totalPrice(allCost).startForResult(CHOOCETAGACTIVITY);
			}else
			{
				DianCaiAdditiveDishesActivity_.intent(DianCaiOrderFoodActivity.this).foodJson(new Gson().toJson(MainFood)).totalPrice(allCost).startForResult(CHOOCETAGACTIVITY);
			}
		}
		else if (MainFood.getDishType() == 0)// 正常
		{
				// A row tap on a plain dish always opens a sub-screen; the plus button adds
				// directly only when the dish has no tags, no sizes and isMature is false.
				if (Isitem)
				{
					if (MainFood.getIsWeight() == 1)
					{
						DianCaiWeightActivity_.intent(DianCaiOrderFoodActivity.this).foodJson(new Gson().toJson(MainFood)).totalPrice(allCost).startForResult(CHOOCETAGACTIVITY);
					}
					else
					{
						DianCaiChooseFoodApproach_.intent(DianCaiOrderFoodActivity.this).foodJson(new Gson().toJson(MainFood)).type(0).totalPrice(allCost).startForResult(CHOOCETAGACTIVITY);
					}
				}
				else
				{
					if (MainFood.getIsWeight() == 1)
					{
						DianCaiWeightActivity_.intent(DianCaiOrderFoodActivity.this).foodJson(new Gson().toJson(MainFood)).totalPrice(allCost).startForResult(CHOOCETAGACTIVITY);
					}
					else
					{
						if((MainFood.getDishTags()!=null&&MainFood.getDishTags().size()!=0)||(MainFood.getExperienceDishSizeDtOs()!=null&&MainFood.getExperienceDishSizeDtOs().size()!=0)||MainFood.isIsMature() )
						{
							DianCaiChooseFoodApproach_.intent(DianCaiOrderFoodActivity.this).foodJson(new Gson().toJson(MainFood)).type(0).totalPrice(allCost).startForResult(CHOOCETAGACTIVITY);
						}
						else
						{
							// The direct add uses a deep copy with orderCount 1, so the list dish
							// is not stored as the line.
							Food temp =new Gson().fromJson(new Gson().toJson(MainFood), Food.class);
							temp.setOrderCount(1);
							addFoodWithTag(temp);
							updataListview();
						}
					}
				}
		}
		else if(MainFood.getDishType()==5)	//合参菜
		{
			double count = MainFood.getOrderCount();
			MainFood.setOrderCount(1);
			DiancaiMultiselectHeCanActivity_.intent(DianCaiOrderFoodActivity.this).foodJson(new Gson().toJson(MainFood)).startForResult(CHOOCETAGACTIVITY);
			MainFood.setOrderCount(count);
		}
	}

	private void modifyChildrenFood()
	{
		// Routes by dishType to the same screens used for adding, but with CHOOCEModify, and for
		// some types with ismodfiy or type(1).
		if (modifyFood.getDishType() == 2)
		{
			DianCaiSpecialActivity_.intent(this).foodJson(new Gson().toJson(modifyFood)).ismodfiy(true).startForResult(CHOOCEModify);
		}
		else if (modifyFood.getDishType() == 1)
		{
			DianCaiSetMeatActivity_.intent(this).foodJson(new Gson().toJson(modifyFood)).startForResult(CHOOCEModify);
		}
		else if (modifyFood.getDishType() == 0)
		{
			if (modifyFood.getIsWeight() == 1)
			{
				DianCaiWeightActivity_.intent(this).foodJson(new Gson().toJson(modifyFood)).totalPrice(allCost).startForResult(CHOOCEModify);
			}
			else
			{
				DianCaiChooseFoodApproach_.intent(this).foodJson(new Gson().toJson(modifyFood)).totalPrice(allCost).type(1).startForResult(CHOOCEModify);
			}
		}
		else if (modifyFood.getDishType() == 4)
		{
			if (modifyFood.getIsWeight() == 1)
			{
				DianCaiJialiaoWeightActivity_.intent(this).foodJson(new Gson().toJson(modifyFood)).totalPrice(allCost).startForResult(CHOOCEModify);
			}
			else
			{
				DianCaiAdditiveDishesActivity_.intent(this).foodJson(new Gson().toJson(modifyFood)).totalPrice(allCost).type(1).startForResult(CHOOCEModify);
			}
		}
		else if (modifyFood.getDishType() == 3)
		{
			DianCaiPingHeActivity_.intent(this).foodJson(new Gson().toJson(modifyFood)).totalPrice(allCost).startForResult(CHOOCEModify);
		}else if(modifyFood.getDishType()==5)
		{
			DiancaiMultiselectHeCanActivity_.intent(this).foodJson(new Gson().toJson(modifyFood)).ismodfiy(true).startForResult(CHOOCEModify);
		}
	}

	private void setMoeny(Food food)
	{
		// 设置总价和菜品数量
		allCost = DoubleAdd.add(food.getPrice()*food.getOrderCount(), allCost);
		allCount += 1;
		tvMoney.setText(DoubleAdd.getmun(allCost));
		tvNum.setText(DoubleAdd.getmun(allCount));
	}

	private void insertChooseFood(Food food)
	{
		// itemType 3 for combined and add-on dishes, 2 for weighed, 1 for the rest; insertion
		// follows the same rule in matchingFood.
		if (food.getDishType() == 3 || food.getDishType() == 4)
		{
			food.setItemType(3);
		}
		else
		{
			if (food.getIsWeight() == 1)
			{
				food.setItemType(2);
			}
			else
			{
				food.setItemType(1);
			}
		}
		List<Food> foods = dishlistData.get(menuPosition).getDishesList();
		// Searching from the end places the new line after the last row with the same ID and type
		// ID, so it follows the base dish and that dish's earlier lines; if nothing matches, it is
		// not inserted.
		for (int i = foods.size() - 1; i >= 0; i--)
		{
			Food f = foods.get(i);
			if (f.getID().equals(food.getID())&&f.getDishesTypeID().equals(food.getDishesTypeID()))
			{
				foods.add(i + 1, food);
				break;
			}
		}
	}

	private void addFoodWeight(Food food)
	{
		boolean isSame = false;							// 判断是否重复
		Food orangeFood = null;
		if (alreadyBook.size() != 0)
		{
			for (int i = 0; i < alreadyBook.size(); i++)
			{
				Food alreadFood = alreadyBook.get(i);
				// Duplicate means same type ID, ID, tag text, unit, mature value and note; the
				// strings compared must be non-null.
				if (alreadFood.getDishesTypeID().equals(food.getDishesTypeID())&&alreadFood.getID().equals(food.getID()) && alreadFood.getStrTag().equals(food.getStrTag())
						&& alreadFood.getUnit().equals(food.getUnit()) && alreadFood.getMature() == food.getMature() && alreadFood.getNote().equals(food.getNote()))
				{
					orangeFood = alreadFood;
					isSame = true;
					break;
				}
			}
			if (!isSame)												
			{// 未重复
				alreadyBook.add(food);
				addFood(food, false);
				MainFood.setOrderCount(MainFood.getOrderCount() + 1);
				insertChooseFood(food);
			}
			else														// 重复
			{
				// For a duplicate, weight and price are merged into the new food and copied onto
				// the existing line, and the new food is not added.
				food.setJinCount(DoubleAdd.add( food.getJinCount() , orangeFood.getJinCount()));
				double tempri=0;
				if(food.getAlreadTagList()!=null)
				{
					for (int j = 0; j < food.getAlreadTagList().size(); j++)
					{
						tempri=DoubleAdd.add(tempri, food.getAlreadTagList().get(j).getDishPrice());
					}
				}
				// Price is new plus old minus the new line's tag prices, so tag charges count
				// once. Example: new 20 including a tag of 2, plus old 30, gives 48.
				food.setPrice(DoubleAdd.add(food.getPrice(), orangeFood.getPrice()));
				food.setPrice(DoubleAdd.sub(food.getPrice(), tempri));
				modifyFoodMoth(orangeFood, food);
			}
		}
		else
		{
			// 还没有已点菜品
			alreadyBook.add(food);
			addFood(food, false);
			// With no earlier lines, MainFood's count is set rather than increased.
			MainFood.setOrderCount(food.getOrderCount());
			insertChooseFood(food);

		}
		food.setItemType(2);
		tvNum.setText("" + DoubleAdd.getmun(allCount));
		tvMoney.setText("" + DoubleAdd.getmun(allCost));
	}

	/**
	 * Same swap of totals as modifyFoodForChange, but category and base dish counts stay unchanged
	 * and the note is not copied.
	 */
	private void modifyFoodMoth(Food older, Food newFood)
	{
		//从总价拿走老菜品
		allCost=DoubleAdd.sub(allCost, older.getPrice()*older.getOrderCount());
		
		//加上新菜品
		allCost=DoubleAdd.add(allCost,newFood.getPrice()*newFood.getOrderCount());
		
		//减个数
		allCount=DoubleAdd.sub(allCount, older.getOrderCount());
		
		//加个数
		allCount=DoubleAdd.add(allCount, newFood.getOrderCount());
		tvMoney.setText(DoubleAdd.getmun(allCost));
		tvNum.setText(DoubleAdd.getmun(allCount));
		
		older.setUnit(newFood.getUnit());
		older.setJinCount(newFood.getJinCount());
		older.setPrice(newFood.getPrice());
		older.setAlreadTagList(newFood.getAlreadTagList());
		older.setDishTags(newFood.getDishTags());
		older.setStrTag(newFood.getStrTag());
		older.setAlreadExperience(newFood.getAlreadExperience());
		older.setOrderCount(newFood.getOrderCount());
		older.setExperienceDishSizeDtOs(newFood.getExperienceDishSizeDtOs());
		older.setMature(newFood.getMature());
	}

	private void addFoodWithTag(Food food)
	{
		boolean isSame = false;
		if (alreadyBook.size() != 0)
		{
			for (int i = 0; i < alreadyBook.size(); i++)
			{
				Food alreadFood = alreadyBook.get(i);
				if (alreadFood.getDishesTypeID().equals(food.getDishesTypeID())&&alreadFood.getID().equals(food.getID()) && alreadFood.getStrTag().equals(food.getStrTag())
						&& alreadFood.getUnit().equals(food.getUnit()) && alreadFood.getMature() == food.getMature() && alreadFood.getNote().equals(food.getNote()))
				{
					// A duplicate line grows by the new count instead of becoming a second line.
					alreadFood.setOrderCount(DoubleAdd.add(alreadFood.getOrderCount(), food.getOrderCount()));
					isSame = true;
					break;
				}
			}
			if (!isSame)
			{// 未重复
				alreadyBook.add(food);
				insertChooseFood(food);
			}
			// The base dish count grows by the added quantity whether or not the line was merged.
			MainFood.setOrderCount(MainFood.getOrderCount() + food.getOrderCount());

		}
		else
		{
			alreadyBook.add(food);
			MainFood.setOrderCount(food.getOrderCount());
			insertChooseFood(food);

		}
		// Totals and the category count grow by the full orderCount in every case.
		addFood(food, false);
	}

	/**
	 * 把已点的合并到同类型下
	 */
	private void matchingFood()
	{
		// Goes backwards and inserts each line right after its base dish, so lines end up in
		// alreadyBook order. Example: lines A and B for one dish give base, A, B. Lines with no
		// matching dish in their fatherId category are skipped.
		for (int i = alreadyBook.size()-1; i >= 0; i--)
		{
			Food F=alreadyBook.get(i);
			List<Food> list = dishlistData.get(F.getFatherId()).getDishesList();
			for (int j = 0; j < list.size(); j++)
			{
				Food MatchFood=list.get(j);
				if(MatchFood.getID().equals(F.getID())&&MatchFood.getDishesTypeID().equals(F.getDishesTypeID()))
				{
					if (F.getDishType() == 3 || F.getDishType() == 4)
					{
						F.setItemType(3);
					}
					else
					{
						if (F.getIsWeight() == 1)
						{
							F.setItemType(2);
						}
						else
						{
							F.setItemType(1);
						}
					}
					// The base dish and the category count both grow by the line's quantity.
					MatchFood.setOrderCount(DoubleAdd.add(MatchFood.getOrderCount(), F.getOrderCount()));
					list.add(j+1, F);
					Double tempCount=dishlistData.get(F.getFatherId()).getCount();
					dishlistData.get(F.getFatherId()).setCount(DoubleAdd.add(tempCount, F.getOrderCount()));
					break;
				}
			}
		}
	}

	@Click
	void tvSelected()
	{
		// The cart screen opens only when at least one line exists.
		if(alreadyBook==null||alreadyBook.size()<=0)
		{
			BinGoToast.showToast(DianCaiOrderFoodActivity.this, "您还未点任何菜", 0);
			return;
		}
		// Removes the inserted lines first, for the same reason as in layoutSearch.
		clearData();
		DianCaiOrderCar_.intent(this)		
				.memberId(memberId).allCost(allCost).allCount(allCount).DeskId(TableId).
				orderId(orderId).tableName(tableName).ExOrderCode(OrderStepID).
				listData(new Gson().toJson(alreadyBook)).Note(Note).peo(peoploNum).startForResult(1);
	}
	
	private void clearData()								//清除默认添加的菜和个数
	{
		for (int i = 0; i < dishlistData.size(); i++)		// 遍历父级目录
		{
			// Only categories with a nonzero count are touched; base rows are reset to zero, all
			// other rows are removed.
			if(dishlistData.get(i).getCount()!=0)									//找到已经添加的菜品
			{
				dishlistData.get(i).setCount(0);
				List<Food> foods = dishlistData.get(i).getDishesList();
				Iterator<Food> sListIterator = foods.iterator();
				while(sListIterator.hasNext()){
					Food e = sListIterator.next();
					if (e.getItemType() == 0)									//子项的主项
					{
						e.setOrderCount(0);
					} else
					{
						// Removing through the iterator keeps the loop valid while the list
						// shrinks.
						sListIterator.remove();
					}
				}
			}
		}
	}
	@Override
	public void changeWeight(int pos, Food food, double newWeight) {
		// Forwarded to AddCallBack with the same food and position.
		AddCallBack(food, pos);
	}
}
