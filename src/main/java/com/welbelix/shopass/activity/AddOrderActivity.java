/*
 * Lets the user add dishes to an order: lvMenu shows dish types from GetRestaurantDishList, and
 * lvMenuItems shows the dishes of the selected type. Dishes already ordered arrive as JSON in
 * orderJson. Once the menu loads, alreadyOrder swaps each one for the matching loaded dish so it
 * shows as selected. Selecet and UnSelecet keep alreaChoos and each type's count in step, and
 * tvSave returns alreaChoos as JSON under the result extra.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.DishesMenuAdapter;
import com.welbelix.shopass.adapter.MenuItemAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.AddOrderSelectCallBack;
import com.welbelix.shopass.model.EXDish;
import com.welbelix.shopass.model.RADishType;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.addorder)
public class AddOrderActivity extends ModelActivity implements BaseFinal.GetDataListener, AdapterView.OnItemClickListener, AddOrderSelectCallBack
{
	@ViewById
	ListView lvMenu;
	@ViewById
	ListView lvMenuItems;
	@Bean
	MenuItemAdapter adapter;
	private DishesMenuAdapter dishesMenuAdapter;
	private List<RADishType> list;
    
    @Extra
    String orderJson;

	private List<EXDish> alreaChoos;
	private boolean isGet;

	@AfterViews
	void init()
	{
		setTitle("添加菜品");
		// The adapter starts with a still-null list; getData supplies the real one through updata.
		dishesMenuAdapter = new DishesMenuAdapter(this, list);
		lvMenu.setAdapter(dishesMenuAdapter);
		lvMenuItems.setAdapter(adapter);

		lvMenu.setOnItemClickListener(this);
		lvMenuItems.setOnItemClickListener(this);
        // A missing or empty orderJson gives an empty list, so Selecet can append without a null
        // check.
        if (orderJson!=null && !orderJson.equals("")) 
        {
        	alreaChoos = new Gson().fromJson(orderJson, new TypeToken<List<EXDish>>(){}.getType());
		}else
		{
			alreaChoos= new ArrayList<EXDish>();
		}
        
		new ServerFactory().getServer().GetRestaurantDishList(this, getAppContext().getMemberUser().getRID(), this,"");
	}

	@Override
	public void getData(Object data,String type)
	{
		if (data != null && data instanceof List)
		{
			list = (List<RADishType>) data;
            if (alreaChoos != null &&alreaChoos.size()>0)
            {
            	alreadyOrder();
			}
            // Matching runs before the menu is drawn, so restored selections and counts appear on
            // first display.
            dishesMenuAdapter.updata(list, 0);
			if (!list.isEmpty())
			{
				adapter.upData(list.get(0).getDishesList(), 0, this);
			}

		}
	}

	@Override
	public void getDataError(Throwable t,String strMsg)
	{

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		switch (parent.getId())
		{
			// Only the type list is handled here; dish taps reach this class through the callback
			// passed as this to adapter.upData.
			case R.id.lvMenu:
			{
				dishesMenuAdapter.setSelectPosition(position);
				adapter.upData(list.get(position).getDishesList(), position, this);
				dishesMenuAdapter.updata(list, position);
				break;
			}
		}
	}

	@Override
	public void Selecet(int menuPos, int itemPos, EXDish food)
	{
		// Each selection adds one to its type's count and stores the type ID on the dish, so a
		// later reload can match it back by DishTypeID.
		int temp = list.get(menuPos).getCount();
		temp++;
		food.setSort(food.getTempSort());
        food.setDishTypeID(list.get(menuPos).getID());
		list.get(menuPos).setCount(temp);
		dishesMenuAdapter.updata(list, menuPos);
		
		alreaChoos.add(food);
	}

	@Override
	public void UnSelecet(int menuPos, int itemPos, EXDish food)
	{
		int temp = list.get(menuPos).getCount();
		temp--;
		// remove drops the first entry equal to food; alreadyOrder stored the loaded objects, so
		// the dish the adapter holds is what gets removed.
		alreaChoos.remove(food);
		list.get(menuPos).setCount(temp);
		dishesMenuAdapter.updata(list, menuPos);
	
	}
	
	/** 已点菜品 */
	@Click
	void tvSave()
	{
		Intent intent=new Intent();
		intent.putExtra("result", new Gson().toJson(alreaChoos));
		setResult(RESULT_OK, intent);
		finish();
	}
	
	/** 已点过 */
	private void alreadyOrder()
	{
		for (int i = 0; i < alreaChoos.size(); i++)
		{
			 EXDish food= alreaChoos.get(i);
			
			for (int j = 0; j <=list.size(); j++)
			{
				// isGet is checked before the end test, so after a match, even in the last type,
				// the next pass resets it and leaves this loop.
				if (isGet)
				{
					isGet=false;
					break;
				}
				if (j==list.size())
				{
					break;
				}
				if (food.getDishTypeID().equals(list.get(j).getID()))
				{
					for (int k = 0; k <=list.get(j).getDishesList().size(); k++)
					{
						if (isGet)
						{
							break;
						}
						if (k==list.get(j).getDishesList().size())
						{
							break;
						}
						 // A dish is found by DishTypeID, then DishID; e.g. a saved dish at index
						 // 3 of the second type gets FatherPos 1 and Pos 3.
						 if (food.getDishID().equals(list.get(j).getDishesList().get(k).getDishID()))
						{
							 food.setFatherPos(j);
							 food.setPos(k);
							 list.get(j).getDishesList().get(k).setSort(food.getSort());
							 list.get(j).getDishesList().get(k).setTempSort(food.getSort());
							 list.get(j).getDishesList().get(k).setPos(food.getPos());
							 list.get(j).getDishesList().get(k).setSelect(true);
							 
							 int tempCount = list.get(j).getCount();
							 tempCount++;
							 list.get(j).setCount(tempCount);
							 // Removing and reinserting at i keeps the loop index on the same
							 // entry, now the loaded object; unmatched saved dishes stay as they
							 // were.
							 alreaChoos.remove(food);
							 alreaChoos.add(i, list.get(j).getDishesList().get(k));
							 isGet=true;
							 food=null;
							break;
						}
					}
				}
			}
		}

	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Pairs with onPause to report this screen's session to Umeng analytics.
		MobclickAgent.onResume(this); 
	}
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this); 
	}

}
