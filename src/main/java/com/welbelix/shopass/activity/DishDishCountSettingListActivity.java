/*
 * Lists the no-discount dish settings and lets the user add, edit, open or delete one. onResume
 * reloads the list from the server every time the screen returns, so changes made on the editing
 * screens appear on return. getData handles both the loaded list and the reply to a delete, which
 * carries the type "delect".
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.DishDiscountSetitingAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.DishDiscountSetintCallBack;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.NotDiscountDishDto;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.BaseDialog;
import com.welbelix.shopass.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.dishdiscountlisting_layout)
public class DishDishCountSettingListActivity extends ModelActivity implements
		BaseFinal.GetDataListener, PullDownView.OnPullDownListener,AdapterView.OnItemClickListener,DishDiscountSetintCallBack{
	
	@ViewById
	PullDownView listView;
	@Bean
	DishDiscountSetitingAdapter adapter;
	
	/**
	 * 点击删除的实体
	 */
	private NotDiscountDishDto dto;
	/**
	 * 初始化的实体
	 */
	private List<NotDiscountDishDto> list;

	@AfterViews
	void init(){
		setTitle("菜品打折设置");
		listView.setOnPullDownListener(this);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		listView.setHideFooter();
	}
	
	@Override
	public void onRefresh() {
		new ServerFactory().getServer().GetNotDiscontDish(this, this,"");
	}

	@Override
	public void onMore() {
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		onRefresh();
	}
	@Override
	public void getData(Object data, String type) {
		// Both pull-down states are reset on every reply and in getDataError, so the refresh
		// indicator stops whatever the outcome.
		listView.RefreshComplete();
		listView.notifyDidMore();
		if(data != null && data instanceof List){
			list=(List<NotDiscountDishDto>)data;
			adapter.updata(list, this);
		}else if(data != null && data instanceof HttpsDataResult && type.equals("delect")){
			HttpsDataResult httpsDataResult=(HttpsDataResult)data;
			if(httpsDataResult.getCode() == 200){
				BinGoToast.showRightToast(this, httpsDataResult.getMsg(), 0);
				list.remove(dto);
				adapter.updata(list, this);
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void delectSetting(final NotDiscountDishDto dto) {
		this.dto=dto;
		new BaseDialog(this, new BaseDialog.BaseListener() {
			
			@Override
			public void onOkClick(int actionTag) {
			}
			
			@Override
			public void onCancelClick(int actionTag) {
				// The delete request is sent from onCancelClick; onOkClick does nothing.
				new ServerFactory().getServer().DelNotDiscountDish(DishDishCountSettingListActivity.this, dto.getID(), DishDishCountSettingListActivity.this, "delect");
			}
		}, "是否确定删除", "取消","确定", 1).show();
		
	}

	@Override
	public void editSetting(NotDiscountDishDto dto) {
		// Edit passes the setting as JSON; tvAdd opens the same screen with no setting.
		DishesDiscountSettingActivity_.intent(this).discountModel(new Gson().toJson(dto)).start();
	}
	@Click
	void tvAdd(){
		DishesDiscountSettingActivity_.intent(this).start();
	}

	@Override
	public void chooseDish(NotDiscountDishDto dto) {
		// Opens the dish picker for this setting, passing it as JSON.
		DishesDiscountActivity_.intent(this).discountModel(new Gson().toJson(dto)).start();
	}
}
