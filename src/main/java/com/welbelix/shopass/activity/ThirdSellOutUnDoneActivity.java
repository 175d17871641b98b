/*
 * Lists takeout orders for one of four tab states, 10, 20, 30 and 40, matching the new,
 * waiting-acceptance, waiting-delivery and completed tabs. A tab click sets State and reloads page
 * 1 through GetOrderListByState. Replies come to getData tagged "refresh" or "loadMore" and either
 * replace or extend datalist. Order actions from the adapter, through ThridSellOutCallBack, send
 * ChangeOrder or ChangeDeliveryState with this activity as listener, so their HttpsDataResult also
 * lands in getData, which shows a toast and reloads on code 200. While the screen is resumed, a
 * background thread reloads every 30 seconds, and onPause clears isrun to stop it.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.ThirdSellOutAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.ThridSellOutCallBack;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.httpsmodel.Order;
import com.welbelix.shopass.httpsmodel.TakeoutGetOrderListByStateOutput;
import com.welbelix.shopass.model.DeliverMethod;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.ListNum;
import com.welbelix.shopass.view.BaseDialog;
import com.welbelix.shopass.view.PullDownView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.thirdselloutundone_layout)
public class ThirdSellOutUnDoneActivity extends ModelActivity implements BaseFinal.GetDataListener, PullDownView.OnPullDownListener, AdapterView.OnItemClickListener, ThridSellOutCallBack {

	@Bean
	ThirdSellOutAdapter adapter;

	@ViewById
	PullDownView listView;

	@ViewById
	RelativeLayout layoutNew, layoutWaitOrder, layoutWaitDer, layoutAlreadDone;

	@ViewById
	TextView tvNew, tvWaitOrder, tvWaitDer, tvAlreadDone;// 新订单,待接单,待配送,已完成

	@ViewById
	TextView tvNewCount, tvWaitOrderount, tvWaitDerCount;// 新订单,待接单,待配送 订单数量

	/**
	 * 1-based page number. onRefresh resets it to 1 and a received load-more page advances it.
	 */
	int Page = 1;

	/**
	 * The polling thread; openThread reuses it while it is still alive rather than starting a
	 * second one.
	 */
	private Thread thread;

	/**
	 * The order waiting for a delivery choice; it is set in notifySellOut and read in
	 * onActivityResult.
	 */
	private Order chooseOrder;

	private List<Order> datalist;

	/**
	 * Blocks repeat taps on the place-order action until its request answers; every callback path
	 * sets it back to true.
	 */
	private boolean isClick = true;

	private TakeoutGetOrderListByStateOutput stateOutput;

	private List<DeliverMethod> deliverMethods;

	/**
	 * The current tab state, sent with each list request; 10, 20, 30 and 40 are the values set by
	 * the four tabs' click handlers.
	 */
	private int State = 10;
	
	/**
	 * Declared volatile because it is written on the UI thread and read by the polling loop in
	 * Time.
	 */
	private volatile boolean isrun = true;

	@Click
	void layoutNew() {
		setDataView(10);
	}

	@Click
	void layoutWaitOrder() {
		setDataView(20);
	}

	@Click
	void layoutWaitDer() {
		setDataView(30);
	}

	@Click
	void layoutAlreadDone() {
		setDataView(40);
	}

	private void setDataView(int state) {
		this.State = state;
		onRefresh();
	}

	/**
	 * Resets all four tabs to the gray background and hint text color, then highlights only the
	 * one for State; any other value leaves all four unhighlighted.
	 */
	private void setViewState(int State) {
		layoutNew.setBackgroundColor(getResources().getColor(R.color.graybg));
		layoutWaitOrder.setBackgroundColor(getResources().getColor(R.color.graybg));
		layoutWaitDer.setBackgroundColor(getResources().getColor(R.color.graybg));
		layoutAlreadDone.setBackgroundColor(getResources().getColor(R.color.graybg));
		tvNew.setTextColor(getResources().getColor(R.color.hintcolor));
		tvWaitOrder.setTextColor(getResources().getColor(R.color.hintcolor));
		tvWaitDer.setTextColor(getResources().getColor(R.color.hintcolor));
		tvAlreadDone.setTextColor(getResources().getColor(R.color.hintcolor));

		switch (State) {
		case 10:
			layoutNew.setBackgroundColor(getResources().getColor(R.color.background));
			tvNew.setTextColor(getResources().getColor(R.color.tital_bg));
			break;
		case 20:
			layoutWaitOrder.setBackgroundColor(getResources().getColor(R.color.background));
			tvWaitOrder.setTextColor(getResources().getColor(R.color.tital_bg));
			break;
		case 30:
			layoutWaitDer.setBackgroundColor(getResources().getColor(R.color.background));
			tvWaitDer.setTextColor(getResources().getColor(R.color.tital_bg));
			break;
		case 40:
			layoutAlreadDone.setBackgroundColor(getResources().getColor(R.color.background));
			tvAlreadDone.setTextColor(getResources().getColor(R.color.tital_bg));
			break;

		default:
			break;
		}
	}

	@ViewById
	Button btnInfo;

	@AfterViews
	void init() {
		setTitle("外送列表");
		listView.setAdapter(adapter);
		listView.setHideFooter();
		listView.getListView().setDividerHeight(1);
		listView.setOnPullDownListener(this);
		listView.setOnItemClickListener(this);
		btnInfo.setVisibility(View.VISIBLE);
		btnInfo.setBackgroundResource(R.drawable.modehead_set);
		deliverMethods = AppContext.getInstance().getSaJurDTO().getDeliveryMethodList();
	}

	/**
	 * Each badge is hidden at zero and shows the number otherwise; the completed tab has no badge.
	 */
	private void setCount() {
		if (stateOutput.getCountNew() == 0)
			tvNewCount.setVisibility(View.GONE);
		else {
			tvNewCount.setText(stateOutput.getCountNew() + "");
			tvNewCount.setVisibility(View.VISIBLE);
		}
		if (stateOutput.getCountWaitOrder() == 0)
			tvWaitOrderount.setVisibility(View.GONE);
		else {
			tvWaitOrderount.setText(stateOutput.getCountWaitOrder() + "");
			tvWaitOrderount.setVisibility(View.VISIBLE);
		}
		if (stateOutput.getCountWaitSend() == 0)
			tvWaitDerCount.setVisibility(View.GONE);
		else {
			tvWaitDerCount.setText(stateOutput.getCountWaitSend() + "");
			tvWaitDerCount.setVisibility(View.VISIBLE);
		}
	}

	@Click
	void btnInfo() {
		ThirdSellOutSettingActivity_.intent(this).start();
	}

	@Override
	public void onRefresh() {
		Page = 1;
		ServerFactory factory = new ServerFactory();
		// The "refresh" tag tells getData to replace datalist rather than append to it.
		factory.getServer().GetOrderListByState(this, State, Page, this, "refresh");
	}

	@Override
	public void onMore() {
		ServerFactory factory = new ServerFactory();
		// Asks for the next page without changing Page; getData advances Page only when that page
		// actually arrives, so a failed load-more retries the same page next time.
		factory.getServer().GetOrderListByState(this, State, Page + 1, this, "loadMore");

	}

	@Override
	public void getData(Object obj, final String tag) {
		// Both pull states are ended first, whichever request this reply answers.
		listView.RefreshComplete();
		listView.notifyDidMore();
		if (obj != null && obj instanceof TakeoutGetOrderListByStateOutput) {
			stateOutput = (TakeoutGetOrderListByStateOutput) obj;
			// The tab highlight is updated only when list data arrives, not at click time.
			setViewState(State);
			List<Order> temp = stateOutput.getData();
			// A refresh replaces the list even with null; a load-more with no data leaves datalist
			// and Page unchanged.
			if (tag.equals("refresh"))
				datalist = temp;
			else if (temp != null) {
				datalist.addAll(temp);
				Page++;
			}
			// Footer visibility depends on the received page's size against 10, with a null page
			// counting as 0.
			if (ListNum.isHideFooder(temp == null ? 0 : temp.size(), 10))
				listView.setHideFooter();
			else
				listView.setShowFooter();
			setCount();
			// Only the completed tab, State 40, passes true to the adapter.
			if (State == 40)
				adapter.updata(datalist, this, true);
			else
				adapter.updata(datalist, this, false);
		} else if (obj != null && obj instanceof HttpsDataResult) {
			// Replies to the order actions that use this listener arrive here; only code 200 gets
			// a toast and a reload, and other codes are ignored.
			HttpsDataResult dataResult = (HttpsDataResult) obj;
			if (dataResult.getCode() == 200) {
				BinGoToast.showToast(this, "操作成功", 0);
				onRefresh();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position is one ahead of the datalist index, so position 1 opens
		// datalist.get(0); the order's id and day sequence number go to the detail screen.
		ThridSellOutDetailActivity_.intent(this).sellOutId(datalist.get(position - 1).getId()).title(datalist.get(position - 1).getTpDaySeq() + "").start();
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The loop notices this only after its current 30-second sleep and one more refresh, then
		// exits.
		isrun = false;
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 接受
	@Override
	public void acceptSellOut(Order selloutData) {
		ServerFactory factory = new ServerFactory();
		// Each action sends the order id with a fixed code for that action, and the reply goes to
		// getData.
		factory.getServer().ChangeOrder(this, selloutData.getId(), "20", "", this, "");
	}

	// 下单
	@Override
	public void underSellOut(final Order selloutData) {
		if (isClick) {
			ServerFactory factory = new ServerFactory();
			// This action has its own listener so it can reset isClick and offer a delivery
			// fallback when it fails.
			factory.getServer().ChangeOrder(this, selloutData.getId(), "25", "", new BaseFinal.GetDataListener() {

				@Override
				public void getDataError(Throwable t, String strMsg) {
					isClick = true;
				}

				@Override
				public void getData(Object obj, String tag) {
					HttpsDataResult dataResult = (HttpsDataResult) obj;
					if (dataResult.getCode() == 200) {
						isClick = true;
						BinGoToast.showToast(ThirdSellOutUnDoneActivity.this, "操作成功", 0);
						onRefresh();
					} else {
						isClick = true;
						// After a failed request, a dialog is offered only for orders with
						// delivery type 20 while delivery methods exist; its cancel callback calls
						// notifySellOut.
						if (selloutData.getDeliveryType() == 20 && AppContext.getInstance().getSaJurDTO().getDeliveryMethodList() != null && AppContext.getInstance().getSaJurDTO().getDeliveryMethodList().size() > 0)
							new BaseDialog(ThirdSellOutUnDoneActivity.this, new BaseDialog.BaseListener() {

								@Override
								public void onOkClick(int ActionTag) {

								}

								@Override
								public void onCancelClick(int ActionTag) {
									notifySellOut(selloutData);
								}
							}, "下单失败", "知道了", "通知配送", 1).show();
					}
				}
			}, "");
			// Set after the request is issued, so further taps are ignored until a callback resets
			// it.
			isClick = false;
		}
	}

	// 配送
	@Override
	public void sendSellOut(Order selloutData) {
		ServerFactory factory = new ServerFactory();
		factory.getServer().ChangeOrder(this, selloutData.getId(), "30", "", this, "");
	}

	// 取消
	@Override
	public void cancellSellOut(final Order selloutData) {
		// The request is sent only from the dialog's cancel callback; the ok callback does
		// nothing.
		new BaseDialog(this, new BaseDialog.BaseListener() {

			@Override
			public void onOkClick(int ActionTag) {

			}

			@Override
			public void onCancelClick(int ActionTag) {
				ServerFactory factory = new ServerFactory();
				factory.getServer().ChangeOrder(ThirdSellOutUnDoneActivity.this, selloutData.getId(), "50", "", ThirdSellOutUnDoneActivity.this, "");
			}
		}, "是否确定取消订单?", "否", "是", 1).show();
	}

	// 通知配送
	@Override
	public void notifySellOut(final Order selloutData) {
		// With exactly one delivery method it is used directly; with none or several, the picker
		// opens and chooseOrder remembers the order for onActivityResult.
		if (deliverMethods.size() == 1) {
			ServerFactory server = new ServerFactory();
			server.getServer().ChangeDeliveryState(ThirdSellOutUnDoneActivity.this, selloutData.getId(), deliverMethods.get(0).getId(), "10", this, "");
		} else {
			chooseOrder = selloutData;
			ThridChoosDer_.intent(this).startForResult(1);
		}
	}

	// 取消配送
	@Override
	public void cancellSell(final Order selloutData) {
		new BaseDialog(this, new BaseDialog.BaseListener() {

			@Override
			public void onOkClick(int ActionTag) {

			}

			@Override
			public void onCancelClick(int ActionTag) {
				ServerFactory factory = new ServerFactory();
				// Sends the order with "0" as the delivery id, and only after confirmation through
				// the dialog's cancel callback, like order cancellation.
				factory.getServer().ChangeDeliveryState(ThirdSellOutUnDoneActivity.this, selloutData.getId(), "0", "20", ThirdSellOutUnDoneActivity.this, "");
			}
		}, "是否确定取消配送?", "否", "是", 1).show();
	}

	// 备餐
	@Override
	public void mealPreparation(Order selloutData) {
		ServerFactory factory = new ServerFactory();
		factory.getServer().ChangeOrder(this, selloutData.getId(), "27", "", this, "");
	}

	// 同意退单
	@Override
	public void approvalRefund(Order selloutData) {

	}

	// 拒绝退单
	@Override
	public void refusingRrefund(Order selloutData) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the delivery picker opened by notifySellOut, and its "DeliverId" extra
		// is sent together with chooseOrder.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			String derId = data.getStringExtra("DeliverId");
			ServerFactory server = new ServerFactory();
			server.getServer().ChangeDeliveryState(ThirdSellOutUnDoneActivity.this, chooseOrder.getId(), derId, "10", this, "");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Every resume reloads the current tab and makes sure a polling thread is running.
		openThread();
	}

	private void openThread() {
		onRefresh();
		isrun=true;
		// If the previous thread is still sleeping, setting isrun back to true keeps it looping,
		// so no second thread is started.
		if (thread == null || !thread.isAlive()) {
			thread = new Thread(new Time());
			thread.start();
		}
	}

	public class Time implements Runnable {
		@Override
		public void run() {
			// Each pass sleeps 30 seconds and then reloads page 1 of the current tab; an interrupt
			// is only printed, and the loop continues while isrun holds.
			while (isrun) {
				try {
					Thread.sleep(30000);
					onRefresh();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
