/*
 * Lets the user choose dishes to bind to a code. Categories are listed in lvMenu and the current
 * category's dishes in lvMenuItems. Dishes chosen earlier arrive as JSON in dishStr. Once the
 * restaurant's dish catalogue loads, alreadyOrder matches them to the loaded dishes, marks those
 * selected and counts them per category. Later choices arrive through the Selecet and UnSelecet
 * callbacks or the select-all toggle, and each keeps the category counts and alreaChoos in step.
 * Binding sends alreaChoos to the server. A 200 reply stores the returned dishes under "dish" in
 * the app's shared map, then either returns RESULT_OK or opens the bound-goods screen.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.DishesMenuAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.AddOrderSelectCallBack;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.itemview.TwoBindFoodChooseAdapter;
import com.welbelix.shopass.model.EXDish;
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

/**
 * 绑定二维码选择菜品Activity
 *
 */
@EActivity(R.layout.twocodebindfoodchoose_layout)
public class TwoCodeBindFoodChooseActivity extends ModelActivity implements
		BaseFinal.GetDataListener, AdapterView.OnItemClickListener, AddOrderSelectCallBack {
	@Bean
	TwoBindFoodChooseAdapter adapter;
	/**
	 * Set by alreadyOrder after a match so the category loop stops for that dish. It is cleared on
	 * the next pass of that loop.
	 */
	private boolean isGet;
	/**
	 * The chosen dishes; this exact list is sent on bind, and an empty list blocks the request.
	 */
	private List<EXDish> alreaChoos;
	@ViewById
	ListView lvMenu, lvMenuItems;
	private DishesMenuAdapter dishesMenuAdapter;
	private List<RADishType> list;// 父菜单列表
	@Extra
	boolean isReplace;

	@Extra
	String code;
	@ViewById
	ImageView imgSelect;
	@Extra
	String dishStr;
	/**
	 * Index of the category whose dishes are showing; select-all, unselect-all and the catalogue
	 * load all act on this category.
	 */
	private int MenuPos = 0;

	@AfterViews
	void init() {
		setTitle("选择菜品");
		// list is still null here; the adapter gets the real categories later through updata in
		// getData.
		dishesMenuAdapter = new DishesMenuAdapter(this, list);
		lvMenu.setAdapter(dishesMenuAdapter);
		lvMenuItems.setAdapter(adapter);
		lvMenu.setOnItemClickListener(this);
		lvMenuItems.setOnItemClickListener(this);
		setData();
	}

	private void setData() {
		// Gson returns null for a null dishStr, so the check below turns a missing extra into an
		// empty selection.
		alreaChoos = new Gson().fromJson(dishStr,
				new TypeToken<List<EXDish>>() {
				}.getType());
		if (alreaChoos == null) {
			alreaChoos = new ArrayList<EXDish>();
		}
		// The catalogue arrives later in getData as a List.
		new ServerFactory().getServer().GetRestaurantDishList(this,
				getAppContext().getMemberUser().getRID(), this, "");
		isAllSelect = false;
		setUnSelect();
	}

	@Override
	public void getData(Object data, String type) {
		// Both server replies share this callback and are told apart by type: a List is the
		// catalogue and an HttpsDataResult is the bind reply.
		if (data != null && data instanceof List) {
			list = (List<RADishType>) data;
			// Matching runs before the adapters refresh, so the refreshed lists already show the
			// earlier choices as selected and the category counts include them.
			if (alreaChoos != null && alreaChoos.size() > 0) {
				alreadyOrder();
			}
			// The dish list is only loaded when there are more than MenuPos menus.
			dishesMenuAdapter.updata(list, MenuPos);
			if (list.size() > MenuPos) {
				adapter.upData(list.get(MenuPos).getDishesList(), MenuPos, this);
			}
		} else if (data != null && data instanceof HttpsDataResult) {
			HttpsDataResult dataResult = (HttpsDataResult) data;
			if (dataResult.getCode() == 200) {
				BinGoToast.showRightToast(this, dataResult.getMsg(), 0);
				String resultOrder = dataResult.getData();
				// This local list shadows the category field, which stays unchanged.
				List<EXDish> list = new Gson().fromJson(resultOrder,
						new TypeToken<List<EXDish>>() {
						}.getType());
				AppContext.getInstance().hashMap.put("dish", list);
				// isReplace means the caller opened this screen for a result, so it gets RESULT_OK
				// instead of a new screen.
				if (isReplace) {
					setResult(RESULT_OK);
				} else {
					TwoCodeAlreadBindGoodsActivity_.intent(this).code(code)
							.start();
				}
				finish();
			}
		}
	}

	/**
	 * Failures are ignored and the screen stays as it was.
	 */
	@Override
	public void getDataError(Throwable t, String strMsg) {
	}

	/**
	 * For each earlier dish, finds the category whose ID equals its dish type ID and then the dish
	 * with the same dish ID. The loaded dish takes the earlier sort, is marked selected and raises
	 * that category's count. It also replaces the parsed copy at the same index in alreaChoos, so
	 * later contains and remove calls see the loaded object. The outer loop runs to list.size()
	 * inclusive, so the isGet check is still reached after a match in the last category and the
	 * flag is reset before the next dish. Example: a dish at index 3 of category 2 gets fatherPos
	 * 2 and pos 3, and category 2's count goes up by one.
	 */
	private void alreadyOrder() {
		// 已选菜品循环所有菜单，如果找到相同ID，即全局备份
		for (int i = 0; i < alreaChoos.size(); i++) {
			EXDish food = alreaChoos.get(i);
			for (int j = 0; j <= list.size(); j++) {
				if (isGet) {
					isGet = false;
					break;
				}
				if (j == list.size()) {
					break;
				}
				if (food.getDishTypeID().equals(list.get(j).getID())) {
					for (int j2 = 0; j2 <= list.get(j).getDishesList().size(); j2++) {
						if (isGet) {
							break;
						}
						if (j2 == list.get(j).getDishesList().size()) {
							break;
						}
						if (food.getDishID().equals(
								list.get(j).getDishesList().get(j2)
										.getDishID())) {

							food.setFatherPos(j);
							food.setPos(j2);
							list.get(j).getDishesList().get(j2)
									.setSort(food.getSort());
							list.get(j).getDishesList().get(j2)
									.setTempSort(food.getSort());
							list.get(j).getDishesList().get(j2)
									.setPos(food.getPos());
							list.get(j).getDishesList().get(j2).setSelect(true);
							int tempCount = list.get(j).getCount();
							list.get(j).setCount(++tempCount);
							alreaChoos.remove(food);
							alreaChoos.add(i, list.get(j).getDishesList()
									.get(j2));
							isGet = true;
							food = null;
							break;
						}
					}
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only category clicks are handled; a click on lvMenuItems falls to default and does
		// nothing here.
		final int viewId = parent.getId();
		switch (viewId) {
		case R.id.lvMenu:
			MenuPos = position;
			isAllSelect = false;
			List<EXDish> allList = list.get(position).getDishesList();
			imgSelect.setBackgroundResource(R.drawable.discountunselect);
			// Stops at the first unselected dish, and turns select-all on only if the last index
			// is reached with every dish selected. With 3 dishes all selected, it turns on at i=2.
			// An empty category leaves it off.
			for (int i = 0; i < allList.size(); i++) {
				if (allList.get(i).isSelect()) {
					if (i == allList.size() - 1) {
						isAllSelect = true;
						imgSelect
								.setBackgroundResource(R.drawable.addorderitem_select);
					}
				} else {
					break;
				}

			}
			dishesMenuAdapter.setSelectPosition(position);
			adapter.upData(list.get(position).getDishesList(), position, this);
			dishesMenuAdapter.updata(list, position);
			break;
		default:
			break;
		}
	}

	@Override
	public void Selecet(int menuPos, int itemPos, EXDish food) {
		// Stamps the category ID on the dish so the bind request carries it, and makes the saved
		// tempSort its sort.
		int temp = list.get(menuPos).getCount();
		temp++;
		food.setSort(food.getTempSort());
		food.setDishTypeID(list.get(menuPos).getID());
		list.get(menuPos).setCount(temp);
		dishesMenuAdapter.updata(list, menuPos);
		alreaChoos.add(food);
	}

	@Override
	public void UnSelecet(int menuPos, int itemPos, EXDish food) {
		int temp = list.get(menuPos).getCount();
		temp--;
		alreaChoos.remove(food);
		list.get(menuPos).setCount(temp);
		dishesMenuAdapter.updata(list, menuPos);
		// Removing any dish means the category is no longer fully selected, so the select-all icon
		// is cleared.
		setUnSelect();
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

	// 全选按钮
	private boolean isAllSelect = false;

	@Click
	void layoutSelectAll() {
		// unselectAll needs no null check because isAllSelect only becomes true in selectAll or a
		// category click, and both need a loaded list.
		if (isAllSelect)
			unselectAll();
		else
			selectAll();
	}

	private void selectAll() {
		if (list != null) {
			setSelect();
			List<EXDish> DishesList = list.get(MenuPos).getDishesList();
			for (int i = 0; i < DishesList.size(); i++) {
				EXDish e = DishesList.get(i);
				e.setSelect(true);
				if (!alreaChoos.contains(e))
					alreaChoos.add(e);
			}
			// The count becomes the full size, whatever it was before, since every dish is now
			// selected.
			list.get(MenuPos).setCount(DishesList.size());
			dishesMenuAdapter.updata(list, MenuPos);
			adapter.upData(list.get(MenuPos).getDishesList(), MenuPos, this);

		}
	}

	private void unselectAll() {
		setUnSelect();
		List<EXDish> DishesList = list.get(MenuPos).getDishesList();
		for (int i = 0; i < DishesList.size(); i++) {
			EXDish e = DishesList.get(i);
			e.setSelect(false);
			if (alreaChoos.contains(e)) {
				alreaChoos.remove(e);
			}
		}
		// Every dish in this category has just been deselected, so its count becomes 0.
		list.get(MenuPos).setCount(0);
		dishesMenuAdapter.updata(list, MenuPos);
		adapter.upData(list.get(MenuPos).getDishesList(), MenuPos, this);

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
	void tvBind() {
		sendMsg();
	}

	private void sendMsg() {
		// An empty selection shows a toast and sends nothing.
		if (alreaChoos.size() == 0) {
			BinGoToast.showToast(this, "请选择菜品", 0);
		} else {
			new ServerFactory().getServer().BindGoodsQrCode(this, code,
					alreaChoos, this, "");
		}
	}

}
