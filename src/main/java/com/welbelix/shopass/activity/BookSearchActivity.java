/*
 * Searches reservations by the phone number typed into edtSerch and shows them in a paged
 * pull-down list. Nothing is loaded at start; pressing Enter hides the keyboard, stores the number
 * in phoneNum and runs onRefresh. Pull-to-refresh and load-more send that stored phoneNum with
 * page numbers, and getData replaces or extends the list according to the "refresh" or "loadMore"
 * tag. BookOrderContor calls bookOrderUpdata after a row change, which repeats the current search
 * from page 1.
 */
package com.welbelix.shopass.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.BookAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.BookOrderCallBack;
import com.welbelix.shopass.callback.BookOrderUpdata;
import com.welbelix.shopass.contor.BookOrderContor;
import com.welbelix.shopass.model.RestReservationAppListDTO;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.ListNum;
import com.welbelix.shopass.until.SoftKey;
import com.welbelix.shopass.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * 预订搜索类
 * 可按照手机号搜索
 */
@EActivity(R.layout.bookordersearch_layout)
public class BookSearchActivity extends ModelActivity implements
		BaseFinal.GetDataListener, AdapterView.OnItemClickListener, PullDownView.OnPullDownListener,BookOrderUpdata,View.OnKeyListener {

	@Bean
	BookAdapter adapter;
	private BookOrderContor contor;
	private BookOrderCallBack callBack;
	private List<RestReservationAppListDTO> list;
	@ViewById
	PullDownView listView;
	@ViewById
	EditText edtSerch;
	/**
	 * Advanced only after a load-more reply, so a failed request leaves it unchanged.
	 */
	int Page = 1;
	/**
	 * Null until the first Enter press; refresh and load-more keep reusing it until another search
	 * replaces it.
	 */
	String phoneNum;

	@TextChange
	void edtSerch(){
	}
	@AfterViews
	void init() {
		list = new ArrayList<RestReservationAppListDTO>();
		setTitle("搜索确定单预订单");
		listView.setAdapter(adapter);
		listView.getListView().setDivider(null);
		listView.getListView().setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.nSize10));
		listView.setOnPullDownListener(this);
		// The footer starts hidden, so load-more is unavailable until a full page has been shown.
		listView.setHideFooter();
		contor=new BookOrderContor(this, adapter,this);
		callBack=contor.callBack;
		edtSerch.setOnKeyListener(this);
	}
	@SuppressWarnings("unchecked")
	@Override
	public void getData(Object data, String type) {
		listView.RefreshComplete();
		listView.notifyDidMore();
		if (data != null) {
			if (data instanceof List) {
				List<RestReservationAppListDTO> temp = (List<RestReservationAppListDTO>) data;
				if (type.equals("refresh")) {
					// A new search replaces the whole list; later pages are appended to it.
					list = temp;
				} else {
					Page++;
					list.addAll(temp);
				}
				// With a page size of 20, the footer follows the size of the page just received.
				if (ListNum.isHideFooder(temp == null ? 0 : temp.size(), 20)) {
					listView.setHideFooter();
				} else {
					listView.setShowFooter();
				}
			}
		}
		adapter.updata(list, callBack);
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onRefresh() {
		Page = 1;
		new ServerFactory().getServer().GetRestReservationByPhone(this,
				getAppContext().getMemberUser().getRID(), phoneNum, Page,
				this, "refresh");
	}

	@Override
	public void onMore() {
		// Requests Page + 1 but leaves Page alone; getData advances it only on success.
		new ServerFactory().getServer().GetRestReservationByPhone(this,
				getAppContext().getMemberUser().getRID(), phoneNum, Page + 1,
				this, "loadMore");
	}
	@Override
	public void bookOrderUpdata() {
		onRefresh();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		//监听回车键,按输入的手机号搜索
		if(keyCode == KeyEvent.KEYCODE_ENTER){//66
			SoftKey.closeSoft(edtSerch, this);
			phoneNum=edtSerch.getText().toString();
			onRefresh();
		}
		// Returning false leaves the key event to the EditText's normal handling.
		return false;
	}
}
