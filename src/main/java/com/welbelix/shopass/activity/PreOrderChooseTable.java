/*
 * Lets the user pick one free table for a pre-order and returns it to the calling screen. On views
 * ready it requests the desk list from the server. The table areas arrive asynchronously in
 * getData, which also creates the search helper and fills the adapter. Typing filters the areas,
 * and tapping a table marks it as the single choice. The next button then returns that table's id,
 * name, order id and people count as RESULT_OK extras.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.DiancaiSearchTableListviewAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.buiniss.DianCaiSearchBuiniss;
import com.welbelix.shopass.callback.DiancaiSearchTableClickCallBack;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.modeldiancai.SATableArea;
import com.welbelix.shopass.modeldiancai.SATableDto;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.SoftKey;
import com.welbelix.shopass.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.preordertable_layout)
public class PreOrderChooseTable extends ModelActivity implements DiancaiSearchTableClickCallBack, BaseFinal.GetDataListener, PullDownView.OnPullDownListener, View.OnTouchListener {
	@ViewById
	EditText edtSerch;
	@ViewById
	ListView listView;
	@ViewById
	RelativeLayout layout;
	@Bean
	DiancaiSearchTableListviewAdapter adapter;

	/**
	 * Holds the full table areas from the last server response. It stays null until getData runs,
	 * so a search before that is skipped.
	 */
	private List<SATableArea> areas;

	private DianCaiSearchBuiniss buiniss;
	// 记录上一次选中的餐桌
	private SATableDto oldTableDto;
	@Extra
	String tableId;

	@AfterViews
	void init() {
		// The request is asynchronous, so the adapter can be attached after it; the results land
		// in getData.
		onRefresh();
		setTitle(getResources().getString(R.string.page_DianCaiSerchActivity));
		listView.setAdapter(adapter);
		listView.setOnTouchListener(this);
	}

	// 标记已经选定的餐桌
	public void getAlreadChooseTable() {
		adapter.updata(areas, this);
	}

	@AfterTextChange
	void edtSerch() {
		// areas is only set in getData, which also creates buiniss, so a non-empty areas means
		// buiniss already exists.
		if (areas != null && areas.size() != 0) {
			List<SATableArea> temp = buiniss.search(edtSerch.getText().toString(),
					areas);
			adapter.updata(temp, this);
		}
		// Clearing the text shows the unfiltered areas again.
		if (edtSerch.getText().toString().equals("")) {
			adapter.updata(areas, this);
		}
	}


	// 点击状态回调函数
	@Override
	public void callBack(String tableAirName, SATableDto saTableDto) {
		// 已经开台的不能点
		if (saTableDto.isIsOpen()) {
			BinGoToast.showToast(this, "该餐桌已经开台", 0);
		} else {
			// Keeps a single selection: the previous table is unmarked before the new one is
			// marked, then the whole area list is redrawn.
			if (oldTableDto != null)
				oldTableDto.setChoosed(false);
			saTableDto.setChoosed(true);
			oldTableDto = saTableDto;
			adapter.updata(areas, this);
		}
	}

	@Override
	public void getData(Object data, String type) {
		if (data != null && data instanceof List) {
			layout.setVisibility(View.VISIBLE);
			areas = (List<SATableArea>) data;
			buiniss = new DianCaiSearchBuiniss();
			getAlreadChooseTable();
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	@Override
	public void onRefresh() {
		ServerFactory serverFactory = new ServerFactory();
		serverFactory
				.getServer()
				.GetSADeskList(this, getAppContext().getMemberUser().getRID(),
						this, "");
	}

	@Override
	public void onMore() {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		SoftKey.closeSoft(edtSerch, this);
		// Returning false lets the ListView still handle the touch, so scrolling keeps working
		// while the keyboard is dismissed.
		return false;
	}
	@Click void layoutNext(){
		// Nothing is returned until a table has been chosen through callBack.
		if (oldTableDto==null) {
			BinGoToast.showToast(this, "请选择餐桌",0);
		}else {
			Intent intent=new Intent();
			intent.putExtra("id", oldTableDto.getDeskID());
			intent.putExtra("name", oldTableDto.getName());
			intent.putExtra("orderId", oldTableDto.getOrderId());
			intent.putExtra("num", oldTableDto.getPeopleNum());
			// The caller reads the "id", "name" and "orderId" extras.
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	

}
