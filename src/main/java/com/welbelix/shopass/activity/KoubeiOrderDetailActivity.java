/*
 * Shows one order's detail in a pull-down list and lets staff move the order through its states:
 * accept, reject, send out, prepare, write off, refund, and print. Each state change is a server
 * request that replies to getData, which refreshes the order on success. A freshly loaded Order
 * rebuilds the header, footer and dish list, then setBottom picks which action bars are visible.
 * The last loaded order, appDTO, is shared by the print, write-off, refund and back handlers, so
 * they rely on a detail load having finished first.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.ThridSellOutDetailAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.SelloutChooseCallBack;
import com.welbelix.shopass.contor.SelloutChangeData;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.httpsmodel.Order;
import com.welbelix.shopass.httpsmodel.OrderDish;
import com.welbelix.shopass.itemview.KouBeiOrderDetialTopView;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.print.MikePrint;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.BaseDialog;
import com.welbelix.shopass.view.PullDownView;
import com.welbelix.shopass.view.ThridSellOutDetaiBottomView;
import com.welbelix.shopass.view.ThridSellOutDetaiBottomView_;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 口碑订单详情
 */
@EActivity(R.layout.koubeiorderdetail_layout)
public class KoubeiOrderDetailActivity extends ModelActivity implements BaseFinal.GetDataListener, PullDownView.OnPullDownListener, SelloutChooseCallBack {

	@Bean
	ThridSellOutDetailAdapter adapter;

	@ViewById
	PullDownView listView;
	@ViewById
	LinearLayout layoutCancellSend, layoutSenout, layoutAcc, layoutPrintOut, layoutbottom, layoutsendSellOut, layoutRefund;
	@ViewById
	ImageView imgline;
	@ViewById
	RelativeLayout layoutPreparation, layouyRongqi;
	@ViewById
	TextView tvRefund;

	@Extra
	String orderId;
	@Extra
	String title;

	/**
	 * The last order returned by the server; it stays null until the first detail load arrives.
	 */
	private Order appDTO;
	private List<OrderDish> list;
	private SelloutChangeData changeData;
	/**
	 * Guards layoutSuessful against sending a second accept request while one is still pending.
	 */
	private boolean isClick = true;
	/**
	 * Created on the first load only; its null check keeps the header and footer from being added
	 * again on each refresh.
	 */
	private KouBeiOrderDetialTopView detailTopView;
	ThridSellOutDetaiBottomView itemview;

	@AfterViews
	void init() {
		if (changeData == null) {
			changeData = new SelloutChangeData();
		}

		listView.getListView().setDivider(null);
		listView.getListView().setDividerHeight(0);
		listView.getListView().setSelector(android.R.color.transparent);
		listView.setOnPullDownListener(this);
		setTitle("订单详情");
		onRefresh();
	}

	@Override
	public void onRefresh() {
		// The reply arrives in getData as an Order, with this activity as the listener.
		new ServerFactory().getServer().KBGetOrderDetail(this, orderId, this, "");
	}

	@Override
	public void onMore() {

	}

	@Override
	public void getData(Object data, String type) {
		// Both the pull-down refresh and the load-more indicators are stopped before the data is
		// examined, so they end even when the data is not recognised.
		listView.RefreshComplete();
		listView.notifyDidMore();

		// Replies are told apart by runtime class and type tag. An Order is a detail load, a
		// result tagged "" comes from a state change, refund or write-off, and a result tagged
		// "print" comes from plugin printing.
		if (data != null && data instanceof Order) {
			appDTO = (Order) data;
			if (detailTopView == null) {
				detailTopView = new KouBeiOrderDetialTopView(this);
				itemview = ThridSellOutDetaiBottomView_.build(this);
				listView.getListView().addHeaderView(detailTopView);
				listView.getListView().addFooterView(itemview);
				listView.setAdapter(adapter);
				listView.setHideFooter();
			}
			// changeData turns the order into the dish rows the adapter shows, and the same order
			// then fills the header and footer.
			list = changeData.setData(appDTO);
			detailTopView.updata(appDTO);
			itemview.init(appDTO);
			adapter.updata(list);
			setBottom();
		} else if (data != null && data instanceof HttpsDataResult && type != null && type.equals("")) { //修改订单返回信息
			HttpsDataResult dataResult = (HttpsDataResult) data;
			if (dataResult.getCode() == 200) {
				BinGoToast.showToast(this, "操作成功", 0);
				// Reloads the detail so that the bottom bars follow the order's new state.
				onRefresh();
			}
		}else if (data != null && data instanceof HttpsDataResult && type != null && type.equals("print")) { //小票打印返回信息
			HttpsDataResult dataResult = (HttpsDataResult) data;
			if (dataResult.getCode() == 200) {
				Toast.makeText(this, dataResult.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	private void setBottom() {
		// The refund check comes before any order-state check, so an order with refund state 10
		// shows only the refund bar whatever its order state. An order state outside 10, 20, 25,
		// 27, 30, 40 and 50 matches no branch and leaves every bar as it was.
		if (appDTO.getRefundState() == 10) { //申请退款
			layouyRongqi.setVisibility(View.GONE);
			layoutAcc.setVisibility(View.GONE);
			imgline.setVisibility(View.GONE);
			layoutbottom.setVisibility(View.GONE);
			layoutPrintOut.setVisibility(View.GONE);
			layoutsendSellOut.setVisibility(View.GONE);
			layoutRefund.setVisibility(View.VISIBLE); //接受或拒绝
		} else if (appDTO.getOrderState() == 10) {//接受或拒绝订单
			layouyRongqi.setVisibility(View.VISIBLE);
			layoutAcc.setVisibility(View.VISIBLE);
			imgline.setVisibility(View.VISIBLE);
			layoutbottom.setVisibility(View.GONE);
			layoutPrintOut.setVisibility(View.GONE);
			layoutsendSellOut.setVisibility(View.GONE);
			layoutRefund.setVisibility(View.GONE);

		} else if (appDTO.getOrderState() == 20 || appDTO.getOrderState() == 25 || appDTO.getOrderState() == 30 || appDTO.getOrderState() == 27) {
			layouyRongqi.setVisibility(View.VISIBLE);
			layoutAcc.setVisibility(View.GONE);
			layoutbottom.setVisibility(View.GONE);
			imgline.setVisibility(View.VISIBLE);
			layoutPrintOut.setVisibility(View.GONE);
			layoutsendSellOut.setVisibility(View.VISIBLE);
			layoutRefund.setVisibility(View.GONE);
			// Inside the in-progress states, 20 and 25 offer send-out, 27 offers preparation, and
			// 30 offers neither.
			if (appDTO.getOrderState() == 25 || appDTO.getOrderState() == 20) {
				layoutPreparation.setVisibility(View.GONE);
				layoutSenout.setVisibility(View.VISIBLE);
				layoutRefund.setVisibility(View.GONE);
			} else if (appDTO.getOrderState() == 27) {//准备食材
				layoutPreparation.setVisibility(View.VISIBLE);
				layoutSenout.setVisibility(View.GONE);
				layoutRefund.setVisibility(View.GONE);
			} else {
				layoutPreparation.setVisibility(View.GONE);
				layoutSenout.setVisibility(View.GONE);
				layoutRefund.setVisibility(View.GONE);
			}

		} else if (appDTO.getOrderState() == 40) {
			layouyRongqi.setVisibility(View.GONE);
			imgline.setVisibility(View.GONE);
			layoutPrintOut.setVisibility(View.VISIBLE);
			layoutsendSellOut.setVisibility(View.GONE);
			tvRefund.setVisibility(View.VISIBLE);
			layoutRefund.setVisibility(View.GONE);
		} else if (appDTO.getOrderState() == 50) {
			layouyRongqi.setVisibility(View.GONE);
			imgline.setVisibility(View.GONE);
			layoutPrintOut.setVisibility(View.VISIBLE);
			layoutsendSellOut.setVisibility(View.GONE);
			tvRefund.setVisibility(View.GONE);
			layoutRefund.setVisibility(View.GONE);
		}
	}

	@Click
	void layoutCloces() { //拒绝订单操作
		// Through KbChangeOrder, state 50 is also sent by onRight, by the cancel-order dialog and
		// by the refund dialog.
		KbChangeOrder(orderId, 50);
	}

	@Click
	void layoutorderCloces() {
		layoutCloces();
	}

	@Click
	void layoutaccepte() { //接受订单操作
		KbChangeOrder(orderId, 20);
	}

	@Click
	void layoutPrint() {
		// When the plugin printing option is set, printing is requested from the server with the
		// "print" tag. Otherwise appDTO is printed on the device.
		if (AppContext.getInstance().getSaJurDTO().getKbPremealConfig().isPrintByPlugin()) {
			new ServerFactory().getServer().UsePluginPrint(this, orderId, this, "print");
		} else {
			MikePrint.getInstance().printKouBei(appDTO, this);
		}
	}

	@Click
	void tvPrint() {
		layoutPrint();
	}

	@Click
	void layoutsendSellOutPrint() {
		tvPrint();
	}

	@Click
	void layoutRefrue() { //拒绝订单按钮监听
		BaseDialog dialog = new BaseDialog(this, new BaseDialog.BaseListener() {

			@Override
			public void onOkClick(int currentID) {

			}

			@Override
			public void onCancelClick(int currentid) {
				// The state change is sent from onCancelClick, and onOkClick does nothing; the
				// same holds for every confirmation dialog here.
				KbChangeOrder(orderId, 15);
			}
		}, "是否确定拒绝订单?", "否", "是", 1);
		dialog.show();
	}

	@Click
	void layoutSuessful() { //接受订单按钮监听
		// isClick is cleared right after the request is issued and set again in both callbacks, so
		// clicks while the request is pending are ignored.
		if (isClick) {
			new ServerFactory().getServer().KbChangeOrder(this, orderId, 25, "", new BaseFinal.GetDataListener() {

				@Override
				public void getData(Object data, String type) {
					// The reply is cast without a type check, unlike in the activity's own
					// getData.
					HttpsDataResult dataResult = (HttpsDataResult) data;
					isClick = true;
					if (dataResult.getCode() == 200) {
						BinGoToast.showToast(KoubeiOrderDetailActivity.this, "操作成功", 0);
						onRefresh();
					} else {
						// When the result code is not 200, a dialog is shown only for delivery
						// type 20 and only when at least one delivery method is configured. Both
						// of its callbacks are empty.
						if (appDTO.getDeliveryType() == 20) { // 呼叫跑腿
							if (AppContext.getInstance().getSaJurDTO().getDeliveryMethodList() != null && AppContext.getInstance().getSaJurDTO().getDeliveryMethodList().size() > 0) {
								BaseDialog dialog = new BaseDialog(KoubeiOrderDetailActivity.this, new BaseDialog.BaseListener() {

									@Override
									public void onOkClick(int currentID) {

									}

									@Override
									public void onCancelClick(int currentid) {

									}
								}, "下单失败", "稍后处理", "跳过", 1);
								dialog.show();
							}

						}
					}
				}

				@Override
				public void getDataError(Throwable t, String strMsg) {
					isClick = true;
				}
			}, "");
			isClick = false;
		}
	}

	@Override
	public void onRight(String tag) {
		KbChangeOrder(orderId, 50);
	}

	@Override
	public void onLeft(String tag) {

	}

	@Click
	void layoutsendSellOut() {
		BaseDialog dialog = new BaseDialog(this, new BaseDialog.BaseListener() {

			@Override
			public void onOkClick(int currentID) {

			}

			@Override
			public void onCancelClick(int currentid) {
				KbChangeOrder(orderId, 50);
			}
		}, "是否确定取消订单?", "否", "是", 1);
		dialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Click
	void btnInfo() {
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Click
	void layoutSenout() {  //接受发货
		KbChangeOrder(orderId, 27);
	}

	@Click
	void layoutPreparation() { //准备食材
		// With auto write-off the order goes straight to state 40. Otherwise a scan screen is
		// opened to collect a pickup code, which comes back through onActivityResult with request
		// code 303.
		if (appDTO.isAutoWriteOff()) {
			KbChangeOrder(orderId, 40);
		} else {
			KoubeiScanActivity_.intent(this).title("确认取餐").orderId(orderId).startForResult(303);
		}
	}

	private void KbChangeOrder(String orderId, int state) { //修改口碑订单信息
		new ServerFactory().getServer().KbChangeOrder(this, orderId, state, "", this, "");
	}

	@Click
	void btnModelBack() {
		// When no detail has loaded yet, the screen closes without setting a result.
		if (appDTO == null) {
			finish();
			return;
		}
		int State;
		// Maps the order onto a result state for the calling screen. Refund state 10 gives 50,
		// order state 20 or 25 gives 30, 10 gives 10, and anything else gives 40; for example, an
		// order in state 27 returns 40.
		if (appDTO.getRefundState() == 10) { //申请退款
			State = 50;
		} else if (appDTO.getOrderState() == 20 || appDTO.getOrderState() == 25) {
			State = 30;
		} else if (appDTO.getOrderState() == 10) {
			State = 10;
		} else {
			State = 40;
		}
		Intent intent = new Intent();
		intent.putExtra("state", State);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 303 && resultCode == RESULT_OK) {
			String code = data.getStringExtra("code");
			// The scanned code is sent for write-off, and its reply, tagged "", goes through
			// getData, which refreshes the order on success.
			new ServerFactory().getServer().AutoWriteOff(this, appDTO.getId(), code, this, "");
		}
	}

	@Click
	void tvRefund() {
		BaseDialog dialog = new BaseDialog(this, new BaseDialog.BaseListener() {
			@Override
			public void onOkClick(int currentID) {
			}
			@Override
			public void onCancelClick(int currentid) {
				KbChangeOrder(orderId, 50); //取消订单
			}
		}, "是否确定退款?", "取消", "确定", 1);
		dialog.show();
	}

	@Click
	void tvRefusing() { //拒绝退款
		setRefund(false);
	}

	@Click
	void tvApproval() { //同意退款
		setRefund(true);
	}

	@Click
	void tvRefundPrint() {
		layoutPrint();
	}

	private void setRefund(final boolean isAccept) {
		BaseDialog dialog = new BaseDialog(this, new BaseDialog.BaseListener() {

			@Override
			public void onOkClick(int currentID) {

			}

			@Override
			public void onCancelClick(int currentid) {
				// Sends 1 to accept or 2 to refuse. It uses the loaded order's id rather than the
				// orderId extra.
				new ServerFactory().getServer().KBorderRefund(KoubeiOrderDetailActivity.this, isAccept ? 1 : 2, appDTO.getId(),KoubeiOrderDetailActivity.this, "");
			}
		}, isAccept ? "是否确定退款?" : "是否确定拒绝退款", "否", "是", 1);
		dialog.show();
	}

}
