/*
 * Shows a QR code that the customer scans to pay, built from amounts passed in by the caller.
 * `inti` fills the header from the extras and at once asks the server for a pay QR channel. An
 * `AlipayScan` reply is drawn into `imgCode` with `EncodingHandler`. `btnInfo` reloads the order:
 * pay state 3 jumps to the paid-detail screen, and any other state goes to `initData`, which
 * copies the server's fields and redraws the QR from the order's pay URL. Print and cancel replies
 * share `getData` and are told apart by their `cmdTag`, and "cancell" closes the screen on
 * success.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.model.AlipayOrder;
import com.welbelix.shopass.model.AlipayScan;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal.GetDataListener;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.PayTopView;
import com.zxing.encoding.EncodingHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 等待支付
 * 
 */
@EActivity(R.layout.paywaitpay_layout)
public class PayWaitPayActivity extends ModelActivity implements OnClickListener, GetDataListener {

	@Extra
	String AID;
	@Extra
	String OID;
	@Extra
	String table;
	/**
	 * If this is 0 or not passed, `inti` replaces it with `payMoney`.
	 */
	@Extra
	double OrderAmount;
	@Extra
	int PayBusinessType;

	@ViewById
	ImageView titleLine;
	@ViewById
	RelativeLayout layoutTableName;
	@ViewById
	ImageView imgCode;
	@ViewById
	EditText edtMonet;
	@ViewById
	TextView btnInfo;
	@ViewById
	PayTopView payTou;
	@ViewById
	TextView tvPayType;
	@ViewById
	TextView tvLableTable;
	@ViewById
	TextView tvResutl;
	@ViewById
	RelativeLayout layout;

	/**
	 * These defaults apply when the caller leaves an extra out.
	 */
	@Extra
	int payType = -1;
	@Extra
	double payMoney = 0;
	@Extra
	double notselloff = 0;
	@Extra
	String payResult = "";

	AlipayScan fileImageModel;
	private AlipayOrder alipayOrder;

	@AfterViews
	void inti() {
		btnInfo.setVisibility(View.VISIBLE);
		titleLine.setBackgroundColor(getResources().getColor(R.color.tital_bg));
		setTitle("等待支付");
		// For example, `payMoney` 25 with no order amount shows an order amount of 25.
		if (OrderAmount == 0) {
			OrderAmount = payMoney;
		}
		payTou.setData(payMoney, notselloff, table, PayBusinessType, payType,
				false, OrderAmount, this);
		payTou.getTvDone().setText("重新获取支付二维码");
		// Both branches show the row; type 2 shows the collection reason in `payResult`, and other
		// types show the table.
		if (PayBusinessType == 2) {
			layoutTableName.setVisibility(View.VISIBLE);
			tvResutl.setText("收款理由");
			tvLableTable.setText(payResult);
		} else {
			layoutTableName.setVisibility(View.VISIBLE);
			tvResutl.setText("就餐餐桌");
			tvLableTable.setText(table);

		}
		// Only codes 1 and 2 set a label here; other codes keep the text from the layout.
		if (payType == 1) {
			tvPayType.setText("支付宝扫码支付");
		} else if (payType == 2) {
			tvPayType.setText("微信扫码支付");
		}

		new ServerFactory().getServer().BuildPayQrChannel(this, this.OID,
				getAppContext().getMemberUser().getRID(), AID, payMoney + "",
				notselloff + "", payType + "", payResult, "", this, "");

	}

	/**
	 * Runs only after an `AlipayOrder` reply, and it overwrites every value that came from the
	 * extras.
	 */
	private void initData() {

		payMoney = alipayOrder.getPayAmount();
		OrderAmount = alipayOrder.getOrderAmount();
		notselloff = alipayOrder.getNoDiscountAmount();
		table = alipayOrder.getDesc();
		payResult = alipayOrder.getDesc();
		PayBusinessType = alipayOrder.getPayBusinessType();
		payType = alipayOrder.getPayType();
		OID = alipayOrder.getOID();
		AID = alipayOrder.getAID();
		payTou.setData(payMoney, notselloff, table, PayBusinessType, payType,
				false, OrderAmount, this);
		payTou.gettvDetile().setText("买单，请仔细核对账单金额并确认");
		if (PayBusinessType == 2) {
			layoutTableName.setVisibility(View.VISIBLE);
			tvResutl.setText("收款理由");
			tvLableTable.setText(payResult);
		} else {
			layoutTableName.setVisibility(View.VISIBLE);
			tvResutl.setText("就餐餐桌");
			tvLableTable.setText(table);

		}
		if (payType == 1) {
			tvPayType.setText("支付宝支付");
		} else if (payType == 2) {
			tvPayType.setText("微信支付");
		}
		// A null or empty pay URL leaves the QR code that is already shown.
		if (alipayOrder.getPayUrl() == null
				|| alipayOrder.getPayUrl().equals("")) {

		} else {
			try {
				// The QR size comes from the `scnWeight` integer resource; if `WriterException` is
				// thrown, the trace is printed and the old image stays.
				Bitmap qrCodeBitmap = EncodingHandler
						.createQRCode(alipayOrder.getPayUrl(), getResources()
								.getInteger(R.integer.scnWeight));
				imgCode.setImageBitmap(qrCodeBitmap);
			} catch (WriterException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvDone:
			String ActivityIDList = "";
			// `alipayOrder` is still null until the first info reply, so it is checked here as
			// well.
			if (alipayOrder != null
					&& alipayOrder.getActivityDiscount() != null
					&& alipayOrder.getActivityDiscount()
							.getCouponDiscountList() != null) {
				ActivityIDList = new Gson().toJson(alipayOrder
						.getActivityDiscount().getCouponDiscountList());
			}
			// Builds a new QR channel from the current amounts; the reply comes back as an
			// `AlipayScan` and replaces the shown code.
			new ServerFactory().getServer().BuildPayQrChannel(this, this.OID,
					getAppContext().getMemberUser().getRID(), AID, payMoney
							+ "", notselloff + "", payType + "", payResult,
					ActivityIDList, this, "");
			break;
		case R.id.imgEdit:
		case R.id.layoutTop:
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
				// For business type 2 a returned amount of 0 is refused with a toast and the old
				// values are kept; for example, 18 sets both `payMoney` and `OrderAmount` to 18.
				if (PayBusinessType == 2
						&& data.getDoubleExtra("paymoney", 0) == 0) {
					BinGoToast.showToast(this, "支付金额不能为零",
							Toast.LENGTH_SHORT);
				} else {
					payMoney = data.getDoubleExtra("paymoney", 0);
					notselloff = data.getDoubleExtra("noselloff", 0);
					if (PayBusinessType == 2) {
						OrderAmount = payMoney;
					}
					payTou.setData(payMoney, notselloff, table,
							PayBusinessType, payType, false, OrderAmount, this);
				}
			}

		}
	}

	@Override
	public void getData(Object data, String cmdTag) {
		// The returned ids replace the current ones, so cancel, print and refresh all act on the
		// new order.
		if (data != null && data instanceof AlipayScan) {
			layout.setVisibility(View.VISIBLE);
			fileImageModel = (AlipayScan) data;
			AID = fileImageModel.getAID();
			OID = fileImageModel.getOID();
			try {
				Bitmap qrCodeBitmap = EncodingHandler.createQRCode(
						fileImageModel.getPayUrl(),
						getResources().getInteger(R.integer.scnWeight));
				imgCode.setImageBitmap(qrCodeBitmap);
			} catch (WriterException e) {
				e.printStackTrace();
			}
		} else if (data != null && data instanceof AlipayOrder) {
			alipayOrder = (AlipayOrder) data;
			if (alipayOrder.getPayState() == 3) {
				PayAlreadPayDetail_.intent(this).AiD(alipayOrder.getAID())
						.OID(alipayOrder.getOID()).start();
				finish();
			} else {
				initData();
			}
		} else if (data != null && data instanceof DataResult
				&& (cmdTag != null && cmdTag.equals("print"))) {
			DataResult dataResult = (DataResult) data;
			if (dataResult.getFlag() == 1) {
				BinGoToast.showToast(this, dataResult.getMsg(),
						Toast.LENGTH_SHORT);
			}
		} else if (data != null && data instanceof DataResult
				&& (cmdTag != null && cmdTag.equals("cancell"))) {
			DataResult dataResult = (DataResult) data;
			if (dataResult.getFlag() == 1) {
				BinGoToast.showToast(this, dataResult.getMsg(),
						Toast.LENGTH_SHORT);
				finish();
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

	@Click
	void tvCancellOrder() {
		// The reply comes back to `getData` tagged "cancell".
		new ServerFactory().getServer().CancelPayment(this, AID, this,
				"cancell");
	}

	@Click
	void tvModifyOrder() {
		// Hands the current ids to the check screen and closes this one.
		PayMoneyCheckActivity_.intent(this).AiD(AID).OID(OID).start();
		finish();
	}

}
