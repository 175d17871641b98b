/*
 * Shows the member's quick menus grouped by type and lets them be added, edited or deleted. init
 * requests the list, and getData passes a List reply through QuickShowChangeData.setquickShowData
 * into the adapter. The adapter calls back into QuickEditCallBack or QuickDelectCallBack. Add and
 * edit both open QuickEditFoodActivity_ with request 100, and a RESULT_OK from that screen reloads
 * the whole list. A delete replies with a DataResult; on flag 1 the entry is removed locally
 * instead of being refetched.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.QuickShowAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.QuickShowEditCallBack;
import com.welbelix.shopass.contor.QuickShowChangeData;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.model.QuickMenu;
import com.welbelix.shopass.model.QuickMenuType;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.quickmenushow_layout)
public class QuickShowActivity extends ModelActivity implements QuickShowEditCallBack,BaseFinal.GetDataListener {

	@Bean
	QuickShowAdapter adapter;
	@ViewById
	ListView listView;

	
	/**
	 * The grouped reply is kept so that a delete can be applied in place before the adapter list
	 * is rebuilt.
	 */
	private List<QuickMenuType>  menuTypes;
	
	private QuickShowChangeData changeData;
	private List<QuickMenu> list;
	
	/**
	 * The menu chosen in the latest adapter callback. Deletion and request 1 results read its QID.
	 */
	private QuickMenu menu;
	private int pos;
	
	
	@AfterViews
	void init(){
		setTitle("推荐组合设置");
		listView.setAdapter(adapter);
		new ServerFactory().getServer().GetQuickMenuList(this, getAppContext().getMemberUser().getRID(), this, "");
	}
	
	@Click
	void tvAdd(){
		QuickEditFoodActivity_.intent(this).startForResult(100);
	}

	@Override
	public void QuickEditCallBack(QuickMenu menu,int pos) {
		this.menu=menu;
		this.pos=pos;
		QuickEditFoodActivity_.intent(this).foodId(menu.getQID()).startForResult(100);
	}

	@Override
	public void getData(Object data, String type) {
		// A List reply is cast unchecked to QuickMenuType entries.
		if (data!=null&&data instanceof List) {
			menuTypes=(List<QuickMenuType>) data;
			// Created lazily and reused by delectMenuControl, which only runs after a list has
			// been loaded here.
			if (changeData==null) {
				changeData=new QuickShowChangeData();
			}
			list=changeData.setquickShowData(menuTypes);
			adapter.upData(list,this);
			
		}else if (data !=null&&data instanceof DataResult) {
			DataResult dataresult=(DataResult) data;
			if (dataresult.getFlag()==1) {
				delectMenuControl();
				BinGoToast.showToast(this, dataresult.getMsg(), 0);
			}
			
			
		}
		
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request 1, RESULT_OK opens the editor for the selected menu and result code 220
		// deletes it.
		if (requestCode==1&&resultCode==Activity.RESULT_OK) {
			QuickEditFoodActivity_.intent(this).foodId(menu.getQID()).startForResult(100);
		}else if (requestCode==1&&resultCode==220) {
			new ServerFactory().getServer().DeleteQuickMenu(this, menu.getQID(), this, "");
		}else if (requestCode==100&&resultCode==Activity.RESULT_OK) {
			new ServerFactory().getServer().GetQuickMenuList(this, getAppContext().getMemberUser().getRID(), this, "");

		}
		
	}
	
	/**
	 * Finds the group holding the deleted menu's QID. If that menu is the group's only one, the
	 * whole group is removed; otherwise only the menu is removed. The adapter list is then rebuilt
	 * and the search stops. For example, deleting B from a group holding A and B leaves A, while a
	 * group holding only B disappears.
	 */
	private void delectMenuControl(){
		for (int i = 0; i < menuTypes.size(); i++) {
			QuickMenuType types = menuTypes.get(i);
			for (int j = 0; j < types.getQuickMenuList().size(); j++) {
				List<QuickMenu> menus = types.getQuickMenuList();
				for (int j2 = 0; j2 < menus.size(); j2++) {
					if (menus.get(j2).getQID().equals(menu.getQID())) {
						if (menus.size() == 1) {
							menuTypes.remove(i);
						}else {
							menus.remove(j2);
						}
						list = changeData
								.setquickShowData(menuTypes);
						adapter.upData(list, this);
						return;
					}
				}
				}
			
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(QuickShowActivity.this);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	public void QuickDelectCallBack(QuickMenu menu, int pos) {
		this.menu=menu;
		this.pos=pos;
		// Deletes without confirmation; the reply is handled in getData's DataResult branch.
		new ServerFactory().getServer().DeleteQuickMenu(this, menu.getQID(), this, "");

	}
	

}
