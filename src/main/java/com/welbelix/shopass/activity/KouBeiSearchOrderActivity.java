/*
 * Searches Koubei pre-orders by the text typed into edtSerch, lists them with paging, and lets
 * staff act on each order through the adapter's callbacks. Pressing Enter stores the text in
 * phoneNum and runs onRefresh, which loads page 1; onMore asks for Page + 1. getData handles list
 * pages, tagged "refresh" or "more", and also HttpsDataResult replies from order actions,
 * reloading on code 200. State changes go through KbChangeOrder with a numeric state, and refund
 * decisions go through KBorderRefund, some of them behind a confirm dialog.
 */
package com.welbelix.shopass.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.KouBeiOrderAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.ThridSellOutCallBack;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.httpsmodel.Order;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal.GetDataListener;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.ListNum;
import com.welbelix.shopass.until.SoftKey;
import com.welbelix.shopass.view.BaseDialog;
import com.welbelix.shopass.view.PullDownView;
import com.welbelix.shopass.view.PullDownView.OnPullDownListener;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.koubeisearchorder_layout)
public class KouBeiSearchOrderActivity extends ModelActivity implements GetDataListener,OnItemClickListener,OnPullDownListener,ThridSellOutCallBack,OnKeyListener {

	@ViewById  PullDownView listView;
	@ViewById  EditText edtSerch;
	
	@Bean KouBeiOrderAdapter adapter;
	/**
	 * Replaced by a refresh page and appended to by a more page; onItemClick indexes into it.
	 */
	private List<Order> list;
	/**
	 * Holds the search text from the last Enter press; it is null until then and is reused by both
	 * refresh and more requests.
	 */
	String phoneNum;
	/**
	 * Page numbering starts at 1. onRefresh resets it and onMore requests the next page, which
	 * increments it only when that page arrives.
	 */
	int Page=1;
	
	@AfterViews
	void init(){
		list = new ArrayList<Order>();
		setTitle("搜索");
		listView.setAdapter(adapter);
		// The footer stays hidden until the first page shows whether more can be loaded.
		listView.setHideFooter();
		listView.getListView().setDividerHeight(1);
		listView.setOnPullDownListener(this);
		listView.setOnItemClickListener(this);
		edtSerch.setOnKeyListener(this);
	}

	
	@SuppressWarnings("unchecked")
	@Override
	public void getData(Object object, String type) {
		// Both loading indicators are cleared on every reply, because this one callback serves
		// refresh, more and action results.
		listView.RefreshComplete();
		listView.notifyDidMore();
		if (object != null && object instanceof List) {
			List<Order> temp = (List<Order>) object;
			// type is the tag passed by onRefresh or onMore.
			if (type.equals("refresh")) {
				list = temp;
			} else {
				// Page advances only when a "more" page arrives. For example, with Page 1, onMore
				// requests page 2 and Page becomes 2 on arrival; a failed request retries page 2.
				Page++;
				list.addAll(temp);
			}
			// Footer visibility is decided by ListNum.isHideFooder from this page's size and 20; a
			// null page counts as 0.
			if (ListNum.isHideFooder(temp == null ? 0: temp.size(), 20)) {
				listView.setHideFooter();
			} else {
				listView.setShowFooter();
			}
			adapter.updata(list, this,false);
		}else if (object != null && object instanceof HttpsDataResult) {
			HttpsDataResult result = (HttpsDataResult) object;
			// A code 200 action reply reloads from page 1 so the changed order shows its new
			// state; other codes show nothing.
			if(result.getCode()==200){
				BinGoToast.showToast(this, "操作成功", 0);
				onRefresh();
			}
		}
	}

	@Override
	public void getDataError(Throwable error, String strMsg) {
		listView.RefreshComplete();
		listView.notifyDidMore();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		// Rows are shifted by one to map onto list; for example, tapping position 1 opens
		// list.get(0).
		KoubeiOrderDetailActivity_.intent(this).orderId(list.get(position-1).getId()).title(list.get(position-1).getTpDaySeq()+"").start();
	}

	@Override
	public void onRefresh() {
		Page=1;
		new ServerFactory().getServer().SearchKouBeiPreOrder(this,phoneNum,Page, this,"refresh");
	}


	@Override
	public void onMore() {
		new ServerFactory().getServer().SearchKouBeiPreOrder(this,phoneNum,Page + 1, this,"more");
	}


	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only Enter starts a search; returning false lets the EditText go on handling the key
		// too.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			SoftKey.closeSoft(edtSerch,this);
			phoneNum = edtSerch.getText().toString();
			onRefresh();
		}
		return false;
	}
	
	
	
	
	/**
	 * order button
	 */
	@Override
	public void acceptSellOut(final Order selloutData) {
		// Each action passes a fixed state number, and the reply comes back to this activity's
		// getData.
		KbChangeOrder(selloutData.getId(), 20);
	}


	/**
	 * Blocks a second underSellOut request while one is pending. It is cleared once the request is
	 * issued and set again by any reply or error.
	 */
	private boolean isClick=true;
	@Override
	public void underSellOut(final Order selloutData) {
		if (isClick) {
			new ServerFactory().getServer().KbChangeOrder(this,selloutData.getId(), 25, "", new GetDataListener() {
				@Override
				public void getData(Object object, String strFlag) {
					// Unlike the shared getData, this reply is cast without checking its type.
					HttpsDataResult objectMD = (HttpsDataResult) object;
					if (objectMD.getCode() == 200) {
						isClick = true;
						BinGoToast.showToast(KouBeiSearchOrderActivity.this, "操作成功", 0);
						onRefresh();
					} else {
						isClick = true;
						// On a non-200 reply a dialog is shown whose listener methods are empty.
						new BaseDialog(KouBeiSearchOrderActivity.this, new BaseDialog.BaseListener() {
							@Override
							public void onOkClick(int actionTag) {

							}
							@Override
							public void onCancelClick(int actionTag) {

							}
						}, "下单失败", "稍后重试", "跳过", 1).show();
					}
				}
				@Override
				public void getDataError(Throwable error, String strFlag) {
					isClick = true;
				}
			}, "");
			// Set after the request is issued; the callbacks above are what re-enable it.
			isClick = false;
		}
	}


	@Override
	public void sendSellOut(final Order selloutData) {
		KbChangeOrder(selloutData.getId(), 40);
	}


	@Override
	public void cancellSellOut(final Order selloutData) {
		// The order is cancelled only from onCancelClick; onOkClick does nothing.
		new BaseDialog(this, new BaseDialog.BaseListener() {
			@Override
			public void onOkClick(int actionTag) {
			}
			@Override
			public void onCancelClick(int actionTag) {
				KbChangeOrder(selloutData.getId(), 15);
			}
		}, "是否确定取消订单?", "否", "是", 1).show();
	}


	@Override
	public void notifySellOut(final Order selloutData) {
	}


	@Override
	public void cancellSell(Order selloutData) {
	}


	@Override
	public void mealPreparation(Order selloutData) {
		KbChangeOrder(selloutData.getId(), 27);
	}


	@Override
	public void approvalRefund(final Order selloutData) {
		new BaseDialog(this, new BaseDialog.BaseListener() {
			@Override
			public void onOkClick(int actionTag) {
			}
			@Override
			public void onCancelClick(int actionTag) {
				// Refund decision 1 is sent here and 2 in refusingRrefund; the reply goes to
				// getData, which reloads on success.
				new ServerFactory().getServer().KBorderRefund(KouBeiSearchOrderActivity.this, 1, selloutData.getId(), KouBeiSearchOrderActivity.this,"");
			}
		},"是否确定退款?", "否", "是", 1).show();
	}


	@Override
	public void refusingRrefund(final Order selloutData) {
		new BaseDialog(this, new BaseDialog.BaseListener() {
			@Override
			public void onOkClick(int actionTag) {
			}
			@Override
			public void onCancelClick(int actionTag) {
				new ServerFactory().getServer().KBorderRefund(KouBeiSearchOrderActivity.this, 2, selloutData.getId(), KouBeiSearchOrderActivity.this,"");
			}
		},"是否确定拒绝退款?", "否", "是", 1).show();
	}
	/**
	 * Sends a state change with an empty extra string and this activity as listener, so a
	 * successful change reloads the list through getData.
	 */
	private void KbChangeOrder(String id, int state) {
		new ServerFactory().getServer().KbChangeOrder(this, id, state, "", this,"");
	}
	
	
}
