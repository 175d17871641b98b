/*
 * Takes a loaded order's amount through payment on a bound UnionPay mPOS service. init fetches the
 * order; then the done button makes umsPay build the POS parameters and send them to the server
 * for signing. When the SignedModel comes back, getData adds the signature and merchant order
 * number to those same parameters and calls the service. The service reports through
 * BookOrderAndPayResultListener, which tells the server on success and closes the screen. baseArgs
 * and alipayOrder are the state shared across these steps, so the steps must run in this order.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaums.mpos.service.IUmsMposResultListener;
import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.itemview.PayYeWuMiddleItemView;
import com.welbelix.shopass.model.AlipayOrder;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.model.SignedModel;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.pobusiness.Common;
import com.welbelix.shopass.pobusiness.PosServiceManager;
import com.welbelix.shopass.pobusiness.PosUntil;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DoubleAdd;
import com.orhanobut.logger.Logger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 
 * 类描述：POS机支付
 */
@EActivity(R.layout.poscheck_layout)
public class PosApplyActivity extends ModelActivity implements BaseFinal.GetDataListener {
	@ViewById
	LinearLayout scroll;
	@ViewById
	TextView tvMustPay,tvPayType,tvTime;
	@ViewById
	PayYeWuMiddleItemView middleItem;
	@ViewById
	ImageView titleLine;
	/**
	 * IDs used to fetch the order this screen pays.
	 */
	@Extra
	String OID, AiD;
	private AlipayOrder alipayOrder;
	private double payMoney;
	private PosUntil posUntil;
	/**
	 * Created in umsPay and completed in getData once the signature arrives, so the SignedModel
	 * branch relies on umsPay having run first.
	 */
	private Bundle baseArgs;

	@AfterViews
	void init() {
		setTitle("金额确认");
		titleLine.setVisibility(View.GONE);
		// The reply arrives in getData as an AlipayOrder.
		new ServerFactory().getServer().PaymentOrderInfo(PosApplyActivity.this, AiD, OID, PosApplyActivity.this, "");
	}

	private void initData() {
		// The POS is asked for the order amount; onActivityResult can replace it.
		payMoney = alipayOrder.getOrderAmount();
		tvMustPay.setText("￥ " + DoubleAdd.getmun(alipayOrder.getOrderAmount()));
		tvTime.setText(alipayOrder.getCreateTime());
		middleItem.init(alipayOrder);

	}

	@Override
	public void getData(Object data, String type) {
		// The content becomes visible on every callback, including a null reply.
		scroll.setVisibility(View.VISIBLE);
		if (data != null && data instanceof AlipayOrder) {
			alipayOrder = (AlipayOrder) data;
			initData();
		}else if (data != null && data instanceof SignedModel) {
			SignedModel model = (SignedModel) data;
			try {
				// The signature and order number are added to the Bundle that was signed, then the
				// whole Bundle goes to the service.
				baseArgs.putString("sign", model.getSingedString());// 签名字符串
				baseArgs.putString("merOrderId", alipayOrder.getMikeOrderNo());
				PosServiceManager.getInstance().mUmsMposService.umspay(baseArgs, new BookOrderAndPayResultListener());

			} catch (RemoteException e) {
				// A failed remote call shows a retry message and leaves the screen open.
				e.printStackTrace();
				BinGoToast.showToast(PosApplyActivity.this, "调用POS服务失败，请重试", Toast.LENGTH_SHORT);
			}

		}else if (null != data && data instanceof DataResult) {
				DataResult dataResult = (DataResult) data;
				// Any DataResult with flag 1 closes the screen.
				if (dataResult.getFlag() == 1) {
					finish();
				}
			}
	}
	@Override
	public void getDataError(Throwable t, String strMsg) {
		
	}


	@Click
	void tvDone() {
		// 发起支付
		if (PosServiceManager.getInstance().mUmsMposService==null) {
			PosBindActivity_.intent(PosApplyActivity.this).start();
			BinGoToast.showToast(PosApplyActivity.this, "请先绑定POS机", Toast.LENGTH_SHORT);
		} else {
			umsPay();
		}
	}
	
	public void umsPay() {
		baseArgs = new Bundle();
		// One PosUntil is created lazily and reused on later taps.
		if (posUntil==null) {
			posUntil=new PosUntil();
		}
		// Merchant and terminal numbers come from AppContext, where PosBindActivity stores them
		// after a successful bind.
		baseArgs = posUntil.prepareParam(AppContext.getInstance()
				.getBillMID(), AppContext.getInstance().getBillTID(),
				payMoney, alipayOrder.getRemark(),alipayOrder.getMikeOrderNo());
		// The JSON form of the parameters is sent for signing; the reply arrives in getData as a
		// SignedModel.
		new ServerFactory().getServer().GetChinaUmsPaySign(PosApplyActivity.this, AppContext.getInstance().getMemberUser().getRID(),
				posUntil.getJson(baseArgs), PosApplyActivity.this, "");
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK (-1) with request code 1 updates the amount and its display.
		if (requestCode == 1 && resultCode == -1) {
			payMoney = data.getDoubleExtra("paymoney", 0);
			tvMustPay.setText("￥ "+DoubleAdd.getmun(payMoney));
		}
	}
	/**
	 * A Binder stub the service calls back; its method may run off the main thread, so all work is
	 * posted with runOnUiThread.
	 */
	class BookOrderAndPayResultListener extends IUmsMposResultListener.Stub {

		@Override
		public void umsServiceResult(final Bundle result) throws RemoteException {
			PosApplyActivity.this.runOnUiThread(new Runnable() {
				public void run() {
					// The printed form of the result Bundle is both logged and sent to the server
					// as the receipt.
					final String receive = Common.printBundle(result);
					String payStatus = result.getString("payStatus");
					String signatureStatus = result.getString("signatureStatus");
					Logger.d(receive);
					if ("success".equals(payStatus)) {
						String orderId = result.getString("orderId");
						// The POS order ID is stored whenever payment succeeds, even if the
						// signature step then fails.
						PosServiceManager.getInstance().setOrderID(orderId);
						// Payment succeeded but signing failed: the service's message is shown and
						// the screen stays open.
						if ("success".equals(payStatus) && "fail".equals(signatureStatus)) {
							Toast.makeText(PosApplyActivity.this, result.getString("resultInfo"), Toast.LENGTH_LONG).show();
						} else if ("success".equals(payStatus)) {
							Toast.makeText(PosApplyActivity.this,  "付款成功", Toast.LENGTH_LONG).show();
							// The server is told of the payment, and the screen closes without
							// waiting for its reply.
							new ServerFactory().getServer().ChinaUmsPaySuccess(PosApplyActivity.this, getAppContext().getMemberUser().getRID()
									, orderId, receive, PosApplyActivity.this, "");
							finish();
						}
					} else {
						// Any pay status other than "success" shows the service's result message.
						Toast.makeText(PosApplyActivity.this, result.getString("resultInfo"), Toast.LENGTH_LONG).show();
					}
				}
			});
		}
	}

}
