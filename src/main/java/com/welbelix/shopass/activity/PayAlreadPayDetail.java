/*
 * Shows the details of an order that has already been paid, and drives its refund and receipt
 * printing. init either takes an AlipayOrder cached in the shared AppContext map or asks the
 * server for it by AiD and OID. Every server reply comes back through getData, which branches on
 * the reply's class and tag. A refund runs from the refund button to the password dialog, then to
 * onOkClick, which opens PayRefundActivity for an amount, and then to onActivityResult. Pay type
 * 12 first fetches a sign and pays back through the card terminal service, and the server records
 * the refund only after the terminal reports success. A successful "refund" reply adds the amount
 * to the order and calls setData again.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaums.mpos.service.IUmsMposResultListener;
import com.welbelix.shopass.EvenBus.EventNoBill;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.PayMondyCheckAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.contor.TableChaneData;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.itemview.PayYeWuMiddleItemView;
import com.welbelix.shopass.model.AlipayOrder;
import com.welbelix.shopass.model.RA_VoucherAll;
import com.welbelix.shopass.model.SignedModel;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.pobusiness.Common;
import com.welbelix.shopass.pobusiness.PosServiceManager;
import com.welbelix.shopass.pobusiness.PosUntil;
import com.welbelix.shopass.print.MikePrint;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DoubleAdd;
import com.welbelix.shopass.view.HeightListView;
import com.welbelix.shopass.view.RefuseZhifuMiMaDilog;
import com.welbelix.shopass.view.RippleView;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EActivity(R.layout.payalreadpay_layout)
public class PayAlreadPayDetail extends ModelActivity implements
		BaseFinal.GetDataListener, RefuseZhifuMiMaDilog.BaseListener {
	@Extra
	String OID;
	@Extra
	String AiD;
	@ViewById
	TextView tvPayTypeMoney;
	@ViewById
	TextView tvWeiPrice;
	@ViewById
	TextView tvPayType;
	@ViewById
	HeightListView listView;
	@ViewById
	TextView tvZhiFuPay;
	@ViewById
	TextView tvAccount;
	@ViewById
	TextView tvZhanwei;
	@ViewById
	LinearLayout layoutBottom;
	@ViewById
	TextView tvMustPay;
	@ViewById
	TextView tvSavingsMoney;
	@ViewById
	TextView tvZhenju;
	@ViewById
	TextView tvTime;
	@ViewById
	LinearLayout layoutSavingCard;
	@ViewById
	LinearLayout layoutTop;
	@ViewById
	TextView tvYingshouShow;
	@ViewById
	ScrollView scrollOverListView;
	@Bean
	PayMondyCheckAdapter adapter;
	@ViewById
	RelativeLayout layoutRefrue;
	@ViewById
	RelativeLayout layoutZhiFuZHENGju;
	@ViewById
	RippleView tvRefusedMoney;
	@ViewById
	TextView tvRefund;
	@ViewById
	RippleView tvPrint;
	@ViewById
	PayYeWuMiddleItemView middleItem;
	@ViewById
	ImageView titleLine;

	@ViewById
	TextView tvHui;
	@ViewById
	TextView tvhuiZi;
	@ViewById
	TextView tvWei;
	@StringRes
	String RMB;

	/**
	 * A reused instance keeps its old extras, so the new AiD and OID are read here before init
	 * loads the order again.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AiD = intent.getStringExtra("AiD");
		OID = intent.getStringExtra("OID");
		init();
	}

	/**
	 * The branch order matters: the tagged "refund" HttpsDataResult is tested before the generic
	 * HttpsDataResult branch, so a refund reply never reaches the 400 retry. A refund reply with a
	 * code other than 200 changes nothing.
	 */
	@Override
	public void getData(Object data1, String type) {
		if (data1 != null && data1 instanceof AlipayOrder) {
			scrollOverListView.setVisibility(View.VISIBLE);
			layoutBottom.setVisibility(View.VISIBLE);
			alipayOrder = (AlipayOrder) data1;
			setData();
		} else if (data1 != null && data1 instanceof HttpsDataResult
				&& type != null && type.equals("refund")) {
			HttpsDataResult data = (HttpsDataResult) data1;
			if (data.getCode() == 200) {
				BinGoToast.showRightToast(this, data.getMsg(),
						Toast.LENGTH_SHORT);
				alipayOrder.setHaveRefund(true);
				// Refunds add up, for example an earlier 10.00 plus a reMoney of 5.50 gives 15.50,
				// which setData shows in the refund row.
				alipayOrder.setRefundAmount(DoubleAdd.add(
						alipayOrder.getRefundAmount(), reMoney));
				setData();
			}

		} else if (data1 != null && data1 instanceof RA_VoucherAll) {
			MikePrint.getInstance().printRA_VoucherAll((RA_VoucherAll) data1,
					this);

		} else if (data1 != null && data1 instanceof SignedModel) {
			SignedModel sign = (SignedModel) data1;
			refundNo = sign.getMikeOrderNo();
			// baseArgs was built by umsPay before the sign request, so this branch needs umsPay to
			// have run first.
			baseArgs.putString("merOrderId", sign.getMikeOrderNo());
			baseArgs.putString("sign", sign.getSingedString());
			// 执行退款
			try {
				// The terminal reports asynchronously through RefundResultListener, and no refund
				// is recorded here.
				PosServiceManager.getInstance().mUmsMposService.umspay(
						baseArgs, new RefundResultListener());
			} catch (RemoteException e) {
				e.printStackTrace();
				BinGoToast.showToast(this, "退款失败", Toast.LENGTH_SHORT);
			}
		}else if (data1 != null && data1 instanceof HttpsDataResult) {
			HttpsDataResult data = (HttpsDataResult) data1;
			// Code 400 with this subcode fetches the same AiD and OID again after 1000 ms. The
			// reply comes back into getData, so another identical reply schedules another retry.
			if(data.getCode() == 400 && data.getSubcode()==19050004){
				showLoadingProgressDialog();
				scrollOverListView.postDelayed(new Runnable() {
					@Override
					public void run() {
						ServerFactory factory = new ServerFactory();
						factory.getServer().PaymentOrderInfo(PayAlreadPayDetail.this, AiD, OID, PayAlreadPayDetail.this, "");
					}
				}, 1000);
			}
		}

	}

	/**
	 * Server failures leave the screen as it is.
	 */
	@Override
	public void getDataError(Throwable exception, String strMsg) {

	}

	/**
	 * The order on display, which stays null until init finds a cached one or the fetch returns.
	 * setData, printing and the refund paths all read it.
	 */
	private AlipayOrder alipayOrder;

	@AfterViews
	void init() {
		// The whole shared map is cleared, not just "payOrder", so a later init or screen won't
		// pick up this order again.
		alipayOrder = (AlipayOrder) AppContext.getInstance().hashMap
				.get("payOrder");
		AppContext.getInstance().hashMap.clear();
		titleLine.setBackgroundColor(getResources().getColor(R.color.tital_bg));
		setTitle("已支付账单详情");
		if (alipayOrder == null) {
			ServerFactory factory = new ServerFactory();
			factory.getServer().PaymentOrderInfo(PayAlreadPayDetail.this, AiD, OID, this, "");
		} else {
			// A cached order goes through getData so that it gets the same visibility setup as a
			// fetched one.
			getData(alipayOrder, "");
		}

	}

	/**
	 * Rebuilds every view from alipayOrder. It runs after each load and after each refund, so each
	 * branch sets both the shown and hidden states.
	 */
	private void setData() {
		layoutZhiFuZHENGju.setVisibility(View.VISIBLE);
		if (alipayOrder.getStoredCardMoney() > 0) {
			tvSavingsMoney.setText(RMB
					+ DoubleAdd.getmun(alipayOrder.getStoredCardMoney()));
			layoutSavingCard.setVisibility(View.VISIBLE);
		} else {
			layoutSavingCard.setVisibility(View.GONE);
		}
		// Types 1 and 3 share one set of labels, types 2 and 4 share another, and types 6 and 12
		// share a third. Type 0 also hides the voucher block. Any other type keeps whatever label
		// text the views already had.
		if (alipayOrder.getPayType() == 1) {
			tvPayTypeMoney.setText("支付宝实收：");
			tvPayType.setText("支付宝扫码支付");
			tvZhanwei.setText("支付宝实收：");
		} else if (alipayOrder.getPayType() == 2) {
			tvPayTypeMoney.setText("微信实收：");
			tvPayType.setText("微信扫码支付");
			tvZhanwei.setText("微信实收：");
		} else if (alipayOrder.getPayType() == 0) {
			tvPayTypeMoney.setText("实收金额：");
			tvZhanwei.setText("实收金额：");
			tvPayType.setText("其他支付");
			layoutZhiFuZHENGju.setVisibility(View.GONE);
		} else if (alipayOrder.getPayType() == 3) {
			tvPayTypeMoney.setText("支付宝实收：");
			tvPayType.setText("支付宝支付");
			tvZhanwei.setText("支付宝实收：");
		} else if (alipayOrder.getPayType() == 4) {
			tvPayTypeMoney.setText("微信实收：");
			tvZhanwei.setText("微信实收：");
			tvPayType.setText("微信支付");
		} else if (alipayOrder.getPayType() == 12|| alipayOrder.getPayType() == 6) {
			tvPayTypeMoney.setText("银联实收：");
			tvZhanwei.setText("银联实收：");
			tvPayType.setText("银联支付");
		}

		if (alipayOrder.getRealAmount() > 0) {
			layoutTop.setVisibility(View.VISIBLE);
		} else {
			layoutTop.setVisibility(View.INVISIBLE);
		}
		// The raw double is shown without getmun, with the sign placed in front of the symbol: 0.5
		// shows as "￥0.5" and -0.5 shows as "-￥0.5".
		if (alipayOrder.getErasingAmount() != 0d ) {
			tvWeiPrice.setVisibility(View.VISIBLE);
			tvWei.setVisibility(View.VISIBLE);
			tvWeiPrice
					.setText(alipayOrder.getErasingAmount() > 0 ? "￥"
							+ alipayOrder.getErasingAmount() : "-￥"
							+ -alipayOrder.getErasingAmount());
		} else {
			tvWeiPrice.setVisibility(View.GONE);
			tvWei.setVisibility(View.GONE);
		}
		tvZhiFuPay.setText(RMB
				+ DoubleAdd.getmun(alipayOrder.getRealAmount()));
		tvAccount.setText(RMB
				+ DoubleAdd.getmun(alipayOrder.getOrderAmount()));
		tvMustPay.setText(RMB + DoubleAdd.getmun(alipayOrder.getPayAmount()));
		tvZhenju.setText(alipayOrder.getOrderNo());
		tvTime.setText(alipayOrder.getPayTime());
		if (alipayOrder.getDetails() == null
				|| alipayOrder.getDetails().size() == 0) {
			listView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.VISIBLE);
			listView.setAdapter(adapter);
			adapter.updata(new TableChaneData().getList(alipayOrder),
					alipayOrder);
		}
		// The refund button needs both a pay type other than 0 and 6 and the account's refund
		// permission.
		if (alipayOrder.getPayType() != 0
				&&alipayOrder.getPayType() != 6
				&& getAppContext().getSaJurDTO()
						.getAccountJurConfig().isHasRefundPay()) {
			tvRefusedMoney.setVisibility(View.VISIBLE);
		} else {
			tvRefusedMoney.setVisibility(View.GONE);
		}

		if (alipayOrder.isHaveRefund()) {
			layoutRefrue.setVisibility(View.VISIBLE);
			tvRefund.setText("￥"
					+ DoubleAdd.getmun(alipayOrder.getRefundAmount()));
		} else {
			layoutRefrue.setVisibility(View.GONE);
		}
		// 线上金额为0不能打印
		if (alipayOrder.getPayAmount() == 0d) {
			tvPrint.setVisibility(View.GONE);
		} else {
			tvPrint.setVisibility(View.VISIBLE);
		}
		// 如果打印和退款全消失就隐藏底下菜单
		if (tvPrint.getVisibility() == View.GONE
				&& layoutRefrue.getVisibility() == View.GONE) {
			layoutBottom.setVisibility(View.GONE);
		} else {
			layoutBottom.setVisibility(View.VISIBLE);
		}
		// A nonzero marketing amount is shown with a minus sign in front, so 3 displays as "-￥"
		// followed by getmun of 3.
		if(alipayOrder.getMarkeAmount()==0d){
			tvHui.setText("￥"
					+ DoubleAdd.getmun(alipayOrder.getMarkeAmount()));
		}else{
			tvHui.setText("-￥"
					+ DoubleAdd.getmun(alipayOrder.getMarkeAmount()));
		}
		
		tvhuiZi.setVisibility(View.VISIBLE);
		tvHui.setVisibility(View.VISIBLE);
		middleItem.init(alipayOrder);

	}

	private RefuseZhifuMiMaDilog refuseZhifuMiMaDilog;

	/**
	 * 退款
	 */
	@Click
	void tvRefusedMoney() {
		// The dialog reports back through onOkClick or onCancelClick on this activity.
		refuseZhifuMiMaDilog = new RefuseZhifuMiMaDilog(this, this);
		refuseZhifuMiMaDilog.show();
	}

	/**
	 * 打印
	 */
	@Click
	void tvPrint() {
		ServerFactory factory = new ServerFactory();
		// The reply arrives in getData as RA_VoucherAll and is sent to the printer.
		factory.getServer().GetPrintPaymentInfoForAll(PayAlreadPayDetail.this,
				alipayOrder.getAID(), this, "");
	}

	/**
	 * The amount of the refund in progress. It is set from the refund screen's result and read
	 * when the refund is recorded and added to the total.
	 */
	private double reMoney = 0.00;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches startForResult(1) in onOkClick.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			reMoney = data.getDoubleExtra("refundMoney", 0.00);
			// Type 12 refunds through the card terminal after fetching a sign. Other types refund
			// on the server directly. Both record the refund tagged "refund".
			if(alipayOrder.getPayType() == 12){
				umsPay();
			}else{
				ServerFactory factory = new ServerFactory();
				// No refund number is sent here, while the terminal path passes refundNo.
				factory.getServer().OrderRefund(PayAlreadPayDetail.this, AiD, reMoney + "", "",
						AppContext.getInstance().getMemberUser().getPhone(),
						AppContext.getInstance().getMemberUser().getName(),
						PayAlreadPayDetail.this, "refund");
			}

		}
	}

	@Click
	void btnModelBack() {
		// Subscribers get an EventNoBill(true) before the screen closes.
		EventBus.getDefault().post(new EventNoBill(true));
		finish();
	}

	/**
	 * 退款使用的BUNDLE
	 */
	private Bundle baseArgs;
	/**
	 * Created on first use in umsPay and reused for later refunds.
	 */
	private PosUntil posUntil;
	/**
	 * The order number from the sign reply, sent along when the terminal refund is recorded.
	 */
	private String refundNo;
	/**
	 * 银联退款：准备参数并获取签名
	 */
	public void umsPay() {
		if (posUntil == null) {
			posUntil = new PosUntil();
		}
		// The bill MID and TID, the amount, the original order number and the member's phone go
		// into the bundle. Its JSON is then sent to be signed, and getData adds the signed fields
		// to the same bundle.
		baseArgs = posUntil.prepareRefundParam(AppContext.getInstance().getBillMID(),
				AppContext.getInstance().getBillTID(),reMoney, alipayOrder.getOrderNo(),
				AppContext.getInstance().getMemberUser().getPhone());
		ServerFactory factory = new ServerFactory();
		factory.getServer().GetChinaUmsRefundSign(PayAlreadPayDetail.this,
					AppContext.getInstance().getMemberUser().getRID(),
					posUntil.getJson(baseArgs), PayAlreadPayDetail.this, "");
	}

	@Override
	public void onOkClick(int actionTag) {
		// For type 12 the terminal service must be bound first. If it is not, this tap only starts
		// binding and no refund screen opens. A business type of 9 sets noModify on the refund
		// screen.
		if(alipayOrder.getPayType() == 12){
			if(PosServiceManager.getInstance().mUmsMposService == null){
				PosServiceManager.getInstance().bindMpospService(getApplicationContext());
			}else{
				PayRefundActivity_.intent(PayAlreadPayDetail.this).payMoney(alipayOrder.getPayAmount())
				.noModify(alipayOrder.getPayBusinessType() == 9).startForResult(1);
			}
		}else{
			PayRefundActivity_.intent(PayAlreadPayDetail.this).payMoney(alipayOrder.getPayAmount())
					.noModify(alipayOrder.getPayBusinessType() == 9).startForResult(1);
		}

	}

	@Override
	public void onCancelClick(int actionTag) {

	}

	/**
	 * A binder callback from the terminal service, which hops to the UI thread before it touches
	 * views or starts server calls.
	 */
	class RefundResultListener extends IUmsMposResultListener.Stub {
		@Override
		public void umsServiceResult(final Bundle result) throws RemoteException {
			PayAlreadPayDetail.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					String receive = Common.printBundle(result);
					Log.i("TAG", "返回信息--->" + receive);
					// 判断退款是否成功
					String preAuthFinStatus = result.getString("refundStatus");
					// Only the exact value "success" records the refund on the server. A missing
					// or different status shows a failure toast.
					if ("success".equals(preAuthFinStatus)) {
						ServerFactory factory = new ServerFactory();
						factory.getServer().OrderRefund(PayAlreadPayDetail.this, AiD, reMoney	+ "", refundNo,
								AppContext.getInstance().getMemberUser().getPhone(),
								AppContext.getInstance().getMemberUser().getName(),
								PayAlreadPayDetail.this, "refund");
					} else {
						BinGoToast.showToast(PayAlreadPayDetail.this, "退款失败",
								Toast.LENGTH_SHORT);
					}
				}
			});

		}
	}
}
