/*
 * Shows a pending payment order that the server loads and that staff can only view, reprint or
 * resubmit. After the views are bound, `inti` asks the server for order info, and every reply
 * comes back through `getData`. An `AlipayOrder` reply either opens the paid-detail screen or
 * fills the fields and the `PayTopView` header through `initData`. An `AlipayScan` reply replaces
 * `AID` and `OID`, and a `DataResult` reply shows its message. The amount editor returns through
 * `onActivityResult`, and the new amounts then feed the next `BuildPayQrChannel` call.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.model.AlipayOrder;
import com.welbelix.shopass.model.AlipayScan;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal.GetDataListener;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.PayTopView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.paywaitnetpay_layout)
public class PayWaitNetPayActivity extends ModelActivity implements OnClickListener, GetDataListener {

	/**
	 * These three start as intent extras, and the first info request uses them; `initData` later
	 * overwrites them with the server's values.
	 */
	@Extra
	String AID;
	@Extra
	String OID;
	@Extra
	String table;
	/**
	 * This is not an extra, so it stays 0 until `initData` runs; the value 2 hides the table row
	 * and makes amount edits also set `OrderAmount`.
	 */
	int PayBusinessType;

	@ViewById
	ImageView titleLine;
	@ViewById
	RelativeLayout layoutTableName;
	@ViewById
	PayTopView payTou;
	@ViewById
	LinearLayout layout;
	@ViewById
	TextView tvLableTable;
	@ViewById
	EditText edtMonet;
	@ViewById
	TextView btnInfo;
	@ViewById
	TextView tvPayType;
	String payResult;// 收款理由

	/**
	 * Stays -1 until `initData` copies the server's pay type; codes 0 to 4 pick a label, and any
	 * other value leaves the label unchanged.
	 */
	int payType = -1;
	double payMoney = 0;
	double notselloff = 0;
	AlipayScan fileImageModel;
	private AlipayOrder alipayOrder;

	double OrderAmount;

	@AfterViews
	void inti() {
		btnInfo.setVisibility(View.VISIBLE);
		titleLine.setBackgroundColor(getResources().getColor(R.color.tital_bg));
		setTitle("等待支付");
		btnInfo();
	}

	/**
	 * Needs `alipayOrder` to be set, which `getData` does just before calling this; `table` and
	 * `payResult` both take the order's description.
	 */
	private void initData() {

		payMoney = alipayOrder.getPayAmount();
		notselloff = alipayOrder.getNoDiscountAmount();
		table = alipayOrder.getDesc();
		PayBusinessType = alipayOrder.getPayBusinessType();
		payType = alipayOrder.getPayType();
		OID = alipayOrder.getOID();
		AID = alipayOrder.getAID();
		OrderAmount = alipayOrder.getOrderAmount();
		payResult = alipayOrder.getDesc();
		payTou.setData(payMoney, notselloff, table, PayBusinessType, payType,
				false, OrderAmount, this);
		// Hiding the done button and the money editor keeps the amount read-only, and the detail
		// text tells staff that the customer must resend the request if the amount changes.
		payTou.getTvDone().setVisibility(View.GONE);
		payTou.getEidtMoney().setVisibility(View.GONE);
		payTou.gettvDetile().setText("买单，若金额有变动，需顾客重新发起支付请求");
		if (PayBusinessType == 2) {
			layoutTableName.setVisibility(View.GONE);
		} else {
			tvLableTable.setText(table);
			layoutTableName.setVisibility(View.VISIBLE);
		}
		if (payType == 0) {
			tvPayType.setText("其他支付");
		} else if (payType == 1) {
			tvPayType.setText("支付宝扫码支付");
		} else if (payType == 2) {
			tvPayType.setText("微信扫码支付");
		} else if (payType == 3) {
			tvPayType.setText("支付宝支付");
		} else if (payType == 4) {
			tvPayType.setText("微信支付");
		}
		payTou.layoutTable.setVisibility(View.VISIBLE);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvDone:
			// Stays an empty string when there are no coupons; otherwise it is the Gson JSON of
			// the coupon discount list.
			String ActivityIDList = "";
			if (alipayOrder.getActivityDiscount() != null
					&& alipayOrder.getActivityDiscount()
							.getCouponDiscountList() != null) {
				ActivityIDList = new Gson().toJson(alipayOrder
						.getActivityDiscount().getCouponDiscountList());
			}
			// Amounts go as strings by concatenation, so 12.5 is sent as "12.5" and 12.0 as
			// "12.0"; the reply reaches `getData` as an `AlipayScan`.
			new ServerFactory().getServer().BuildPayQrChannel(this, this.OID,
					getAppContext().getMemberUser().getRID(), AID, payMoney
							+ "", notselloff + "", payType + "", payResult,
					ActivityIDList, this, "");
			break;
		case R.id.imgEdit:
		case R.id.layoutTop:
			// Opens the amount editor with the current values; its result comes back to
			// `onActivityResult` under `REQUEST`.
			PayModifyMoneyActivity_.intent(this).paymoney(payMoney)
					.noselloff(notselloff).paytype(payType)
					.startForResult(REQUEST);
			break;
		}
	}

	@Click
	void btnInfo() {
		new ServerFactory().getServer().PaymentOrderInfo(this, AID, OID, this,
				"");
	}

	final static int REQUEST = 0x01;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST) {
			if (resultCode == RESULT_OK) {
				// A missing extra reads as 0. For business type 2 the order amount follows the pay
				// amount, so an edit to 30 sets both values to 30.
				payMoney = data.getDoubleExtra("paymoney", 0);
				notselloff = data.getDoubleExtra("noselloff", 0);
				if (PayBusinessType == 2) {
					OrderAmount = payMoney;
				}
				payTou.setData(payMoney, notselloff, table, PayBusinessType,
						payType, false, OrderAmount, this);
				payTou.layoutTable.setVisibility(View.VISIBLE);
			}

		}
	}

	@Override
	public void getData(Object data, String cmdTag) {
		// Replies are told apart by their runtime type.
		if (data != null && data instanceof AlipayScan) {
			layout.setVisibility(View.VISIBLE);
			fileImageModel = (AlipayScan) data;
			// Taking the returned ids means later info and print calls address the order that was
			// just rebuilt.
			AID = fileImageModel.getAID();
			OID = fileImageModel.getOID();
			BinGoToast.showRightToast(this, "重新确认金额成功", Toast.LENGTH_SHORT);
		} else if (data != null && data instanceof AlipayOrder) {
			layout.setVisibility(View.VISIBLE);
			alipayOrder = (AlipayOrder) data;
			// Pay state 3 opens the paid-detail screen and closes this one; any other state
			// redraws the screen from the order.
			if (alipayOrder.getPayState() == 3) {
				PayAlreadPayDetail_.intent(this).AiD(alipayOrder.getAID())
						.OID(alipayOrder.getOID()).start();
				finish();
			} else {
				initData();
			}
		} else if (data != null && data instanceof DataResult && cmdTag != null) {
			DataResult dataResult = (DataResult) data;
			if (dataResult.getFlag() == 1) {
				BinGoToast.showToast(this, dataResult.getMsg(),
						Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
	}

	@Click
	void tvOK() {
		new ServerFactory().getServer().PrintQrCodeNotity(this, AID, this,
				"print");
	}
}
