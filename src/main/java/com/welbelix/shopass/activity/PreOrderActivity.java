/*
 * Searches pre-orders by keyword and lists them, opening a pre-order's detail when its row is
 * tapped. A search starts either from the pull-to-refresh gesture or from the Enter key in the
 * search box. The results arrive in getData, which replaces the adapter's data, and returning from
 * the detail screen runs the search again.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.PreOrderAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.model.AppPreOrderTitleDTO;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.SoftKey;
import com.welbelix.shopass.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 类描述：预点单
 */
@EActivity(R.layout.preorder_layout)
public class PreOrderActivity extends ModelActivity implements BaseFinal.GetDataListener, PullDownView.OnPullDownListener, AdapterView.OnItemClickListener, View.OnKeyListener {
	@ViewById
	PullDownView listView;
	@ViewById
	EditText edtSerch;
	/**
	 * The keyword of the latest search, read from the box in onRefresh.
	 */
	private String KeyString = "";
	private List<AppPreOrderTitleDTO> list;
	@Bean
	PreOrderAdapter adapter;

	@AfterViews
	void init() {
		setTitle("预点单");
		listView.setHideFooter();
		listView.setAdapter(adapter);
		listView.setOnPullDownListener(this);
		listView.setDividerDrawable(null);
		listView.getListView().setDividerHeight(0);
		listView.setOnItemClickListener(this);
		edtSerch.setOnKeyListener(this);
	}

	@Override
	public void getData(Object data, String type) {
		// The refresh and load-more indicators end first, even when the reply is not a list.
		listView.RefreshComplete();
		listView.notifyDidMore();
		if (data != null && data instanceof List) {
			// A List reply is taken to hold AppPreOrderTitleDTO items.
			list = (List<AppPreOrderTitleDTO>) data;
			adapter.upData(list);
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// One is subtracted from position to index list, so position 1 maps to the first entry.
		PreOrderDetialActivity_.intent(PreOrderActivity.this).PreOrderId(list.get(position - 1).getID()).startForResult(1);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only Enter searches; returning false lets the EditText handle the key too.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			// 回车搜索
			SoftKey.closeSoft(edtSerch, PreOrderActivity.this);
			onRefresh();
		}
		return false;
	}

	@Override
	public void onRefresh() {
		KeyString = edtSerch.getText().toString();
		// An empty keyword sends no request and ends the indicators straight away.
		if (KeyString.equals("")) {
			BinGoToast.showToast(getApplicationContext(), "关键字不能为空", Toast.LENGTH_SHORT);
			listView.RefreshComplete();
			listView.notifyDidMore();
		} else {
			// Old results are cleared before the request, so they are not shown while the new
			// search runs.
			adapter.upData(new ArrayList<AppPreOrderTitleDTO>());
			new ServerFactory().getServer().GetPreOrderList(PreOrderActivity.this, KeyString, getAppContext().getMemberUser().getRID(), PreOrderActivity.this, "");
		}
	}

	@Override
	public void onMore() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return with request code 1 refreshes, whatever the result code, but only when the
		// box holds text, so no empty-keyword toast appears.
		if (requestCode == 1 && !edtSerch.getText().toString().equals("")) {
			onRefresh();
		}
	}
}
