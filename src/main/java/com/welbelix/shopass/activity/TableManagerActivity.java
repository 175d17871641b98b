/*
 * Edits which desks one employee manages, using a grid of all desks. The full desk list arrives as
 * a JSON extra, and the server's "all" reply marks the desks already assigned by setting each
 * entry's state flag. Grid taps and the select-all checkbox change those same flags. tvOk sends
 * either the whole-set flag or the selected desk IDs. The "change" reply is handed back to the
 * caller, and then the screen closes.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.TableManagerAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.AllTableManagerModel;
import com.welbelix.shopass.model.ChangeTableManagerModel;
import com.welbelix.shopass.model.TableManagerModel;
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
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 餐桌管理界面
 */
@EActivity(R.layout.tablemanager_layout)
public class TableManagerActivity extends ModelActivity implements
		BaseFinal.GetDataListener {
	@ViewById
	GridView gvMain;
	@ViewById
	CheckBox cbSelect;
	@ViewById
	TextView tvAccount, tvName, tvOk;

	@Bean
	TableManagerAdapter adapter;

	// 所有桌位数据
	@Extra
	String allData;
	// 员工的UID
	@Extra
	String UID;
	@Extra
	String Name;
	@Extra
	String Account;

	/**
	 * After init this holds the list parsed from allData, and all selection logic reads and writes
	 * its entries.
	 */
	private List<AllTableManagerModel> datalist;
	private List<String> idList;
	private List<String> idSelect;

	@AfterViews
	void init() {
		setTitle("餐桌管理");

		datalist = new ArrayList<AllTableManagerModel>();
		gvMain.setAdapter(adapter);
		gvMain.setVerticalSpacing(30);
		gvMain.setHorizontalSpacing(30);
		tvAccount.setText(Account);
		tvName.setText(Name);
		idList = new ArrayList<String>();
		idSelect = new ArrayList<String>();

		datalist = new Gson().fromJson(allData,
				new TypeToken<List<AllTableManagerModel>>() {
				}.getType());

		// The tag "all" sends the reply to the marking branch of getData. That branch marks
		// entries of datalist, so the parse above must happen before this call.
		new ServerFactory().getServer().GetManagDeskList(this, UID,
				getAppContext().getMemberUser().getRID(), this, "all");
	}

	@Click
	void tvOk() {
		// 全选时IsAll传1，不传桌位；否则IsAll传0，并提交已选桌位
		if (setCheckBoxState()) {
			new ServerFactory().getServer().SetManagDesk(
					this,
					"",
					"1",
					UID,
					AppContext.getInstance().getMemberUser().getId(),
					getAppContext().getMemberUser().getRID(), this, "change");
		} else {

			idSelect.clear();
			// Desk IDs are collected in grid order. For example, desks A, B and C with only B and
			// C selected give ["B","C"] after Gson serialisation.
			for (int i = 0; i < datalist.size(); i++) {
				if (datalist.get(i).isState()) {
					idSelect.add(datalist.get(i).getDeskID());
				}
			}
			new ServerFactory().getServer().SetManagDesk(
					this,
					new Gson().toJson(idSelect),
					"0",
					UID,
					AppContext.getInstance().getMemberUser().getId(),
					getAppContext().getMemberUser().getRID(), this, "change");
		}
	}

	@Override
	public void getData(Object data, String type) {
		// The type tags are the only thing that tells apart the two requests sharing this
		// listener.
		if (type.equals("all") && data != null
				&& data instanceof TableManagerModel) {
			TableManagerModel baseModel = (TableManagerModel) data;
			// When the server reports the whole set, every desk is marked and ListDID is not read.
			if (baseModel.isIsAll()) {
				for (int i = 0; i < datalist.size(); i++) {
					datalist.get(i).setState(true);
				}
			} else {
				idList = baseModel.getListDID();
				if (idList != null && idList.size() > 0) {
					// Each returned ID is compared with every desk. IDs that match no desk are
					// ignored, and a duplicate ID only sets the same flag again.
					for (int i = 0; i < idList.size(); i++) {
						for (int j = 0; j < datalist.size(); j++) {
							if (idList.get(i).equals(
									datalist.get(j).getDeskID())) {
								datalist.get(j).setState(true);
							}
						}
					}
				}
			}
			// The grid is redrawn first, then the checkbox is synced to the new selection.
			adapter.updata(datalist);
			setCheckBoxState();
		}

		if (type.equals("change") && data != null
				&& data instanceof ChangeTableManagerModel) {
			ChangeTableManagerModel changeModel = (ChangeTableManagerModel) data;
			// The caller receives the serialised reply under "back", with result code 200.
			Bundle bundle = new Bundle();
			bundle.putString("back", new Gson().toJson(changeModel));
			Intent it = new Intent();
			it.putExtras(bundle);
			setResult(200, it);
			finish();
		}
	}

	/**
	 * Failures are ignored, so the grid keeps its current selection.
	 */
	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	@ItemClick
	void gvMain(int position) {
		// A tap flips the tapped desk's flag, and the checkbox is then recomputed.
		if (datalist.get(position).isState()) {
			datalist.get(position).setState(false);
		} else {
			datalist.get(position).setState(true);
		}
		adapter.updata(datalist);
		setCheckBoxState();
	}

	// 设置Checkebox状态
	private boolean setCheckBoxState() {

		// Each selected desk adds 1 and each unselected desk subtracts 1, so flag equals the size
		// only when nothing is unselected. With 3 desks all selected, flag is 3 and the result is
		// "all". With one desk unselected, flag is 1 and the result is not "all".
		int flag = 0;
		boolean isAll = false;
		for (int i = 0; i < datalist.size(); i++) {
			if (datalist.get(i).isState()) {
				flag++;
			} else {
				flag--;
			}
		}
		// With an empty list the checkbox is left as it is and false is returned, so tvOk then
		// sends IsAll "0" with "[]".
		if (datalist.size() > 0) {
			if (datalist.size() == flag) {
				cbSelect.setText("反选");
				cbSelect.setChecked(true);
				isAll = true;
			} else {
				cbSelect.setText("全选");
				isAll = false;
				cbSelect.setChecked(false);
			}
		}
		return isAll;
	}

	@Click
	void cbSelect() {
		System.out.println("" + cbSelect.isChecked());

		idSelect.clear();
		// A CheckBox has already toggled itself when its click handler runs, so isChecked gives
		// the new state.
		if (cbSelect.isChecked()) {
			cbSelect.setText("反选");
			for (int i = 0; i < datalist.size(); i++) {
				datalist.get(i).setState(true);
			}
		} else {
			cbSelect.setText("全选");
			for (int i = 0; i < datalist.size(); i++) {
				datalist.get(i).setState(false);
			}
		}
		// The checkbox text was set directly above, so setCheckBoxState is not called here.
		adapter.updata(datalist);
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

}
