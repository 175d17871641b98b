/*
 * Lets the user reorder, edit, add and delete dish display categories, then save the order to the
 * server. `init` sets up a drag-sortable list and asks the server for the category list. `getData`
 * receives both that list and the save reply. Drops and deletions change only the local
 * `typeModels`. `tvSave` writes each item's position into its sort value and sends the whole list.
 * Edit and add screens open with request code 100, and a successful return reloads the list from
 * the server.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.ShowClassAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.ShowClassUpAndDownCallBack;
import com.welbelix.shopass.dsl.DragSortController;
import com.welbelix.shopass.dsl.DragSortListView;
import com.welbelix.shopass.model.AllOrderType;
import com.welbelix.shopass.model.ClassTypeModel;
import com.welbelix.shopass.model.DataResult;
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
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.showclassification_layout)
public class ShowClassActivity extends ModelActivity implements
		BaseFinal.GetDataListener {

	@Bean
	ShowClassAdapter typeadapter;
	private ShowClassUpAndDownCallBack typeCallBack;
	@ViewById
	DragSortListView listView;
	@ViewById
	Button btnInfo;
	private List<ClassTypeModel> typeModels;
	private int customPos;
	private AllOrderType allOrderType;
	/**
	 * Settings that `buildController` copies into the drag controller: drag enabled, sort enabled,
	 * remove disabled.
	 */
	public int dragStartMode = 0;
	public boolean removeEnabled = false;
	public int removeMode = 1;
	public boolean sortEnabled = true;
	public boolean dragEnabled = true;
	private DragSortController mController;

	@AfterViews
	void init() {
		btnInfo.setVisibility(View.VISIBLE);
		btnInfo.setBackgroundResource(R.drawable.help);
		setTitle("展示分类");
		initCallBack();
		typeModels = new ArrayList<ClassTypeModel>();
		mController = buildController(listView);
		listView.setFloatViewManager(mController);
		listView.setOnTouchListener(mController);
		listView.setDragEnabled(dragEnabled);
		listView.setDropListener(onDrop);
		listView.setDivider(null);
		listView.setDividerHeight(getResources().getDimensionPixelOffset(
				R.dimen.nSize10));
		listView.setAdapter(typeadapter);
		ServerFactory factory = new ServerFactory();
		factory.getServer().GetDishTypeList(ShowClassActivity.this,
				this.getAppContext().getMemberUser().getRID(), this, "");
	}

	public DragSortController buildController(DragSortListView dslv) {
		DragSortController controller = new DragSortController(dslv);
		// Only a touch on the row's `imgDrop` view starts a drag.
		controller.setDragHandleId(R.id.imgDrop);
		controller.setRemoveEnabled(removeEnabled);
		controller.setSortEnabled(sortEnabled);
		controller.setDragInitMode(dragStartMode);
		controller.setRemoveMode(removeMode);
		return controller;
	}

	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			// The item is taken from the adapter but moved in `typeModels`. This relies on the
			// adapter showing that same list in the same order.
			if (from != to) {
				ClassTypeModel item = (ClassTypeModel) typeadapter.getItem(from);
				typeModels.remove(from);
				typeModels.add(to, item);
				typeadapter.updata(typeModels, typeCallBack);
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * 新增
	 */
	@Click
	void tvAdd() {
		// State "1" opens the editor for a new custom category, and request 100 makes
		// `onActivityResult` reload the list.
		EditClassActivity_.intent(this).State("1").startForResult(100);
	}

	private void initCallBack() {
		typeCallBack = new ShowClassUpAndDownCallBack() {
			@Override
			public void onEditOrderType(ClassTypeModel ordertype,
					int type) {
			}

			@Override
			public void Delect(int pos) {
				// Removal is local only; the server sees it when the list is next saved.
				typeModels.remove(pos);
				typeadapter.updata(typeModels, typeCallBack);
			}

			@Override
			public void Edit(int pos) {
				ClassTypeModel model = typeModels.get(pos);
				// Custom categories open `EditClassActivity` with State "1". Others open
				// `SystemEditActivity` with State "0". Both send their ID and name and reuse
				// request 100.
				if (model.isIsCustom()) {
					EditClassActivity_.intent(ShowClassActivity.this)
							.ID(model.getID()).State("1")
							.orderName(model.getDishesTypeName())
							.startForResult(100);
				} else {
					SystemEditActivity_.intent(ShowClassActivity.this)
							.ID(model.getID()).State("0")
							.orderName(model.getDishesTypeName())
							.startForResult(100);
				}
			}
		};
	}

	/**
	 * Swaps the item at `customPos` with the one above it; position 0 is left unchanged. For
	 * example, [A,B,C] with `customPos` 2 becomes [A,C,B].
	 */
	private void up(List<ClassTypeModel> typeModels, int customPos) {
		if (customPos != 0) {
			int fontPos = customPos - 1;
			ClassTypeModel nextTypeModel = typeModels.get(customPos);
			ClassTypeModel fontTypeModel = typeModels.get(fontPos);
			typeModels.remove(fontPos);
			typeModels.add(fontPos, nextTypeModel);
			typeModels.remove(customPos);
			typeModels.add(customPos, fontTypeModel);
		}

	}

	/**
	 * Swaps the item at `customPos` with the one below it unless it is the last item. For example,
	 * [A,B,C] with `customPos` 0 becomes [B,A,C].
	 */
	private void down(List<ClassTypeModel> typeModels, int customPos) {
		if (typeModels == null || typeModels.size() - 1 != customPos) {
			int nextPos = customPos + 1;
			ClassTypeModel nextTypeModel = typeModels.get(customPos);
			ClassTypeModel fontTypeModel = typeModels.get(nextPos);
			typeModels.remove(customPos);
			typeModels.add(customPos, fontTypeModel);
			typeModels.remove(nextPos);
			typeModels.add(nextPos, nextTypeModel);
		}

	}

	@Override
	public void getData(Object t, String strMsg) {
		listView.setVisibility(View.VISIBLE);
		// A List reply replaces the whole local list and discards unsaved reorders. A `DataResult`
		// reply with flag 1 only shows its message.
		if (t != null && t instanceof List) {
			typeModels = (List<ClassTypeModel>) t;
			typeadapter.updata(typeModels, typeCallBack);
		} else if (t != null && t instanceof DataResult) {
			DataResult dType = (DataResult) t;
			if (dType.getFlag() == 1) {
				BinGoToast.showToast(this, dType.getMsg(), 0);
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	/**
	 * 保存，提交到服务器
	 */
	@Click
	void tvSave() {
		String json = "";
		if (typeModels != null && typeModels.size() > 0) {
			// The sort value sent is the current index, so the visible order is saved as 0, 1, 2,
			// and so on.
			for (int i = 0; i < typeModels.size(); i++) {
				ClassTypeModel model = typeModels.get(i);
				model.setSort(i);
			}
			// An empty list is sent as an empty string rather than "[]".
			json = new Gson().toJson(typeModels);
		}

		ServerFactory factory = new ServerFactory();
		factory.getServer().SetDishTypeList(this,
				getAppContext().getMemberUser().getRID(), json, this, "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == RESULT_OK) {
			ServerFactory factory = new ServerFactory();
			factory.getServer().GetDishTypeList(ShowClassActivity.this,
					this.getAppContext().getMemberUser().getRID(), this, "");
			// Checks the list still held before the reload; a later List reply shows the view
			// again.
			if (typeModels.size() == 0) {
				listView.setVisibility(View.GONE);
			}
		}

	}

	@Click
	void btnInfo() {
		HelpDescDialog_.intent(this).imageid(R.drawable.helpdesc).start();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
