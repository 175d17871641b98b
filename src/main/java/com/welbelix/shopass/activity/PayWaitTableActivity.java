/*
 * Shows an order that is still waiting for payment and, for scan-code pay types, draws the QR code
 * the customer scans. On start it fetches the order by AID and OID. Every server reply arrives in
 * getData, which tells the replies apart by model class or by the type tag passed with the
 * request. An AlipayOrder reply either opens the already-paid detail screen or fills the view
 * through initData and setNetPay. An AlipayScan reply comes back after the done button rebuilds
 * the pay channel, and DataResult replies answer the print and cancel requests. Most handlers read
 * alipayOrder, so they assume the order fetch has already returned.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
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
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.PayTopView;
import com.zxing.encoding.EncodingHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 类描述：等待订单支付
 */
@EActivity(R.layout.paywaitpay_layout)
public class PayWaitTableActivity extends ModelActivity implements View.OnClickListener, BaseFinal.GetDataListener {
	@ViewById
	PayTopView payTou;// 支付控件
	@ViewById
	TextView tvLableTable;// 桌台或者消费凭证号
	@ViewById
	ImageView imgCode;//二维码图片
	@ViewById
	TextView tvOK, btnInfo, tvPayType;
	@ViewById
	EditText edtMonet;
	/**
	 * Starts as the launching intent's value; initData replaces it with the server's value, and so
	 * does each rebuilt channel in getData, so later print and cancel requests use the newest ID.
	 */
	@Extra
	String AID;// 支付宝流水号
	@Extra
	String OID;// 订单号
	@Extra
	String table;// 桌台或者消费凭证号
	@ViewById
	ImageView titleLine;
	@ViewById
	RelativeLayout layout, layoutTableName;// 总view

	double OrderAmount; // 订单金额
	/**
	 * The amount sent when the channel is rebuilt; it starts from the order and is replaced when
	 * the modify-amount screen returns OK.
	 */
	double payMoney = 0;// 应收金额
	int PayBusinessType;// 餐饮的类型 1 桌台还是2消费凭证
	/**
	 * Stays -1 until the order is loaded; initData then maps values 0 to 4 onto the label text.
	 */
	int payType = -1;// 支付类型
	double notselloff = 0;// 不参与折扣的金额
	AlipayScan fileImageModel;// 支付宝二维码的model
	private AlipayOrder alipayOrder;
	String payResult;// 订单描述

	@AfterViews
    void inti() {
		btnInfo.setVisibility(View.VISIBLE);
		titleLine.setBackgroundColor(getResources().getColor(R.color.tital_bg));
		setTitle("等待支付");
		// The order is fetched as soon as the views are bound, and the same method runs again when
		// the info button is tapped.
		btnInfo();
	}

	private void initData() {
		payMoney = alipayOrder.getPayAmount();
		notselloff = alipayOrder.getNoDiscountAmount();
		// table and payResult both come from the order's desc, so the label and the description
		// sent with a rebuilt channel match.
		table = alipayOrder.getDesc();
		PayBusinessType = alipayOrder.getPayBusinessType();
		payType = alipayOrder.getPayType();
		OID = alipayOrder.getOID();
		AID = alipayOrder.getAID();
		OrderAmount = alipayOrder.getOrderAmount();
		payResult = alipayOrder.getDesc();
		payTou.setData(payMoney, notselloff, table, PayBusinessType, payType, false, OrderAmount, PayWaitTableActivity.this);
		tvLableTable.setText(table);
		// Business type 2 hides the table-name row; any other value shows it.
		if (PayBusinessType == 2) {
			layoutTableName.setVisibility(View.GONE);
		} else {
			layoutTableName.setVisibility(View.VISIBLE);
		}
		// 1 and 2 are the Alipay and WeChat scan-code types, 3 and 4 plain Alipay and WeChat pay,
		// and 0 is other pay; any other value leaves the label unchanged.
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
		setNetPay();
	}

	private void setNetPay() {
		// Types 3 and 4 use no QR code, so the image and print button are hidden and the done
		// button confirms the amount; every other type shows the QR code and the done button
		// refetches it.
		if (alipayOrder.getPayType() == 3 || alipayOrder.getPayType() == 4) {
			imgCode.setVisibility(View.GONE);
			tvOK.setVisibility(View.GONE);
			payTou.getTvDone().setText("确认金额");
		} else {
			imgCode.setVisibility(View.VISIBLE);
			tvOK.setVisibility(View.VISIBLE);
			payTou.getTvDone().setText("重新获取支付二维码");
			// A null or empty URL draws nothing, so the image view keeps whatever bitmap it
			// already had.
			if (alipayOrder.getPayUrl() != null && !alipayOrder.getPayUrl().equals("")) {
				Bitmap qrCodeBitmap;
				try {
					int weiht = getResources().getInteger(R.integer.scnWeight);
					qrCodeBitmap = EncodingHandler.createQRCode(alipayOrder.getPayUrl(), weiht);
					imgCode.setImageBitmap(qrCodeBitmap);
				} catch (WriterException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layoutTop:
		case R.id.imgEdit:
			PayModifyMoneyActivity_.intent(this)
			.paymoney(payMoney)
			.noselloff(notselloff)
			.paytype(payType)
			.startForResult(1);
			break;
		case R.id.tvDone: {
			String ActivityIDList = "";
			// ActivityIDList stays empty unless the order carries a coupon discount list, which is
			// then sent as a Gson JSON array.
			if (alipayOrder.getActivityDiscount() != null && alipayOrder.getActivityDiscount().getCouponDiscountList() != null) {
				ActivityIDList = new Gson().toJson(alipayOrder.getActivityDiscount().getCouponDiscountList());
			}
			// 根据支付类型支付
			new ServerFactory().getServer().BuildPayQrChannel(PayWaitTableActivity.this, OID, getAppContext().getMemberUser().getRID(), AID, payMoney + "", notselloff + "",
					payType + "", payResult, ActivityIDList, PayWaitTableActivity.this, "");
			}// 刷新二维码支付
			break;
		}
	}

	@Click
    void btnInfo() {
		new ServerFactory().getServer().PaymentOrderInfo(PayWaitTableActivity.this, AID, OID, PayWaitTableActivity.this, "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK, so only a confirmed edit changes the amounts.
		if (requestCode == 1 && resultCode == -1) {
			payMoney = data.getDoubleExtra("paymoney", 0);
			notselloff = data.getDoubleExtra("noselloff", 0);
			// For business type 2 the order amount follows the edited amount, so an edit to 80.0
			// sets OrderAmount to 80.0; other types keep the loaded order amount.
			if (PayBusinessType == 2) {
				OrderAmount = payMoney;
			}
			payTou.setData(payMoney, notselloff, table, PayBusinessType, payType, false, OrderAmount, PayWaitTableActivity.this);
		}
	}

	@Override
	public void getData(Object data, String type) {
		if (data != null && data instanceof AlipayScan) {
			layout.setVisibility(View.VISIBLE);
			fileImageModel = (AlipayScan) data;
			// The rebuilt channel's IDs replace the current ones.
			AID = fileImageModel.getAID();
			OID = fileImageModel.getOID();
			if (alipayOrder.getPayType() == 3 || alipayOrder.getPayType() == 4) {
				BinGoToast.showToast(this, "确认金额成功", Toast.LENGTH_SHORT);
				// Types 3 and 4 continue on the net-pay waiting screen; finishing this one keeps
				// back navigation from returning to a stale order.
				PayWaitNetPayActivity_.intent(this).AID(AID).OID(OID).table(table).start();
				finish();
			} else {
				Bitmap qrCodeBitmap;
				try {
					qrCodeBitmap = EncodingHandler.createQRCode(fileImageModel.getPayUrl(), getResources().getInteger(R.integer.scnWeight));
					imgCode.setImageBitmap(qrCodeBitmap);
				} catch (WriterException e) {
					e.printStackTrace();
				}
			}
		} else if (data != null && data instanceof AlipayOrder) {
			layout.setVisibility(View.VISIBLE);
			alipayOrder = (AlipayOrder) data;
			// Pay state 3 opens PayAlreadPayDetail and closes this screen; any other state is
			// rendered here.
			if (alipayOrder.getPayState() == 3) {
				PayAlreadPayDetail_.intent(PayWaitTableActivity.this).AiD(alipayOrder.getAID()).OID(alipayOrder.getOID()).start();
				finish();
			} else {
				initData();
			}
		} else if (data != null && data instanceof DataResult && type != null && type.equals("print")) {
			DataResult dataResult = (DataResult) data;
			if (dataResult.getFlag() == 1) {
				BinGoToast.showToast(this, dataResult.getMsg(), Toast.LENGTH_SHORT);
			}
		} else if (data != null && data instanceof DataResult && type != null && type.equals("cancell")) {
			DataResult dataResult = (DataResult) data;
			if (dataResult.getFlag() == 1) {
				BinGoToast.showToast(this, dataResult.getMsg(), Toast.LENGTH_SHORT);
				// A successful cancel also closes the screen.
				finish();
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	/**
	 * 打印小凭证
	 */
	@Click
    void tvOK() {
		new ServerFactory().getServer().PrintQrCodeNotity(this, AID, this, "print");
	}

	@Click
    void tvCancellOrder() {
		// 关闭支付流程
		new ServerFactory().getServer().CancelPayment(this, AID, this, "cancell");
	}

	@Click
    void tvModifyOrder() {
		// 回到修改订单金额的页面
		PayMoneyCheckActivity_.intent(this).AiD(alipayOrder.getAID()).OID(alipayOrder.getOID()).start();
		finish();
	}
}
