/*
 * Takes a payment with no bill attached: the amount and the non-discount part are typed with an
 * on-screen keypad, then paid by card terminal, by a scanning flow, or through a custom scan
 * screen. Card payment runs in order: umsPay builds the terminal arguments in baseArgs and asks
 * the server for a signature, getData adds the signature and order number to the same baseArgs and
 * calls the terminal service, and BookOrderAndPayResultListener reports the outcome. After a
 * successful card payment an EventNoBill is posted, and this activity's own onEvent handler clears
 * the form. Scan payments go through onActivityResult with request code 200.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaums.mpos.service.IUmsMposResultListener;
import com.welbelix.shopass.EvenBus.ChagePayTyoe;
import com.welbelix.shopass.EvenBus.EventNoBill;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.CalculatorAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.PayMethodConfig;
import com.welbelix.shopass.model.SignedModel;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.pobusiness.Common;
import com.welbelix.shopass.pobusiness.PosServiceManager;
import com.welbelix.shopass.pobusiness.PosUntil;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.PayTpyeNum;
import com.welbelix.shopass.view.AutoEditText;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.receivenobill_layout)
public class ReceiveNoBillActivity extends ModelActivity implements

AdapterView.OnItemClickListener, BaseFinal.GetDataListener {
	@ViewById
	TextView tvScaned;
	@ViewById
	TextView tvPos;
	@ViewById
	EditText edtLiyou;
	@ViewById
	GridView gridView;
	@Bean
	CalculatorAdapter adapter;
	@ViewById
	AutoEditText edtMoney;
	@ViewById
	AutoEditText edtNoSellOff;
	@ViewById
	ImageView line;
	private List<PayMethodConfig> list;
	/**
	 * -1 means no type chosen; initPayType overwrites it with the last configured type.
	 */
	private int payType = -1;
	/**
	 * Whether the chosen method allows a non-discount amount; when false, checkMoney forces
	 * notselloff to 0.
	 */
	boolean dis;
	double payMoney = 0;
	private boolean isDis;
	String payResult;
	double notselloff = 0;
	private PosUntil posUntil;// 刷卡工具
	/**
	 * Order number returned by the signature request, kept so the success report can send it back.
	 */
	private String MikeOrderNo;

	@AfterViews
	void init() {
		posUntil = new PosUntil();

		// Registered here and unregistered in onDestroy; it receives EventNoBill and ChagePayTyoe.
		EventBus.getDefault().register(this);

		setTitle("收款");
		initView();
		initPayType();
		edtMoney.setFocusableInTouchMode(true);

	}

	private void initView() {

		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The field being edited is edtNoSellOff only while it has focus; otherwise it is
		// edtMoney, even when neither field has focus.
		int selectPos = 0;

		String money = null;
		if (!edtMoney.hasFocus() && !edtNoSellOff.hasFocus()) {
			money = edtMoney.getText().toString();
			selectPos = edtMoney.getSelectionStart();
		}
		if (edtMoney.hasFocus()) {
			money = edtMoney.getText().toString();
			selectPos = edtMoney.getSelectionStart();
		}
		if (edtNoSellOff.hasFocus()) {
			money = edtNoSellOff.getText().toString();
			selectPos = edtNoSellOff.getSelectionStart();
		}

		if (money != null) {
			String num = (String) view.getTag();
			// Deleting drops the character just before the cursor, e.g. "12.5" with the cursor at
			// 2 becomes "1.5". At cursor 0 nothing is removed and delect makes no change.
			if (num.equals("删除")) {
				char[] ch = money.toCharArray();
				money = "";
				for (int i = 0; i < ch.length; i++) {
					if (i == (selectPos - 1)) {
					} else {
						money = money + ch[i];
					}
				}
				delect(selectPos, money);
			} else {
				// A text of exactly 8 characters takes no more keys, only deletes.
				if (money.length() != 8) {
					String[] moneyArray = money.split("\\.");
					// The key is ignored once two decimals exist, wherever the cursor is, or if it
					// is a second dot: "12.35" plus "7" leaves the text unchanged.
					if ((moneyArray.length > 1 && moneyArray[1] != null
							&& moneyArray[1].length() == 2)
							|| (money.contains(".") && num.equals("."))) {
					} else {
						// On an empty field "." or "0" becomes "0.", and add then puts the cursor
						// at 2, after the dot.
						if ((num.equals(".") || num.equals("0"))
								&& money.equals("")) {
							num = "0.";
							money = money.substring(0, selectPos) + num
									+ money.substring(selectPos, money.length());
							selectPos = 1;
						} else {
							money = money.substring(0, selectPos) + num
									+ money.substring(selectPos, money.length());
						}
						add(selectPos, money);
					}
				}

			}
		}

	}

	/**
	 * Writes the edited text back to the field it came from and moves the cursor one place left,
	 * to where the deleted character was.
	 */
	private void delect(int selectPos, String money) {

		if (selectPos != 0) {

			if (!edtMoney.hasFocus() && !edtNoSellOff.hasFocus()) {
				edtMoney.setText(money);
				edtMoney.setSelection(selectPos - 1);
			}
			if (edtMoney.hasFocus()) {
				edtMoney.setText(money);
				edtMoney.setSelection(selectPos - 1);
			}
			if (edtNoSellOff.hasFocus()) {
				edtNoSellOff.setText(money);
				edtNoSellOff.setSelection(selectPos - 1);
			}
		}

	}

	/**
	 * Writes the text back to the same field that onItemClick read and moves the cursor just past
	 * the inserted key.
	 */
	private void add(int selectPos, String money) {
		if (!edtMoney.hasFocus() && !edtNoSellOff.hasFocus()) {
			edtMoney.setText(money);
			edtMoney.setSelection(selectPos + 1);
		}
		if (edtMoney.hasFocus()) {
			edtMoney.setText(money);
			edtMoney.setSelection(selectPos + 1);
		}
		if (edtNoSellOff.hasFocus()) {
			edtNoSellOff.setText(money);
			edtNoSellOff.setSelection(selectPos + 1);
		}
	}

	@Click
	void tvPos() {
		// An empty terminal ID sends the user to bind a device, and nothing is paid.
		if (AppContext.getInstance().getBillTID().isEmpty()) {
			BinGoToast.showToast(this, "请先绑定设备", 0);
			PosBindActivity_.intent(this).start();
			return;
		}

		// If the terminal service is not bound yet, this tap only starts binding, and the user
		// must tap again to pay.
		if (checkMoney()) {
			if (PosServiceManager.getInstance().mUmsMposService == null) {
				PosServiceManager.getInstance().bindMpospService(
						this.getApplicationContext());

			} else {
				umsPay();
			}

		}

	}

	@Click
	void tvCustom() {
		if (checkMoney()) {
			// The amount is sent as a two-decimal string, e.g. 5.0 becomes "5.00".
			DecimalFormat df = new DecimalFormat("0.00");
			String sMoney=df.format(payMoney);
			ReceiveScanActivity_.intent(this).PayAmount(sMoney)
			.NotDiscount(notselloff+"").OrderDesc(payResult).start();
			

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 1 returns a remark. Code 100 opens the wait-for-payment screen. Code 200 opens the
		// QR receive screen with the method picked by the user or chosen in tvScaned.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			payResult = data.getStringExtra("remark");

		} else if (requestCode == 100 && resultCode == RESULT_OK) {
			payType = data.getIntExtra("type", -1);
			dis = data.getBooleanExtra("dis", false);
			PayWaitPayActivity_.intent(this).payMoney(payMoney)
					.payResult(payResult).payType(payType).notselloff(notselloff)
					.table(payResult).PayBusinessType(2).start();

		} else if (requestCode == 200 && resultCode == RESULT_OK) {

			payType = data.getIntExtra("type", -1);
			dis = data.getBooleanExtra("dis", false);
			DecimalFormat df = new DecimalFormat("0.00");
			String sMoney=df.format(payMoney);
			TwoCodeReciceActivity_.intent(this).dis(dis).payType(payType)
					.payMoney(sMoney).Desc(payResult).notselloff(notselloff)
					.start();
		}

	}

	private void clear() {
		MikeOrderNo = "";
		payResult = "";
		edtNoSellOff.setText("");
		edtMoney.setText("");
		payResult = "";
		edtLiyou.setText("");
		// With a single configured method, payType is kept so the next payment reuses it.
		if (list.size() > 1) {
			payType = -1;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Reads both fields into payMoney and notselloff and returns false after showing a toast if
	 * the amount is zero or the non-discount part is larger. For example, an amount of 100 with
	 * 120 not discounted is refused, unless dis is false, which resets 120 to 0.
	 */
	private boolean checkMoney() {
		payResult = edtLiyou.getText().toString();

		notselloff = Double.valueOf((edtNoSellOff.getText().toString()
				.equals("") ? "0" : edtNoSellOff.getText().toString()));
		payMoney = Double
				.valueOf((edtMoney.getText().toString().equals("") ? "0"
						: edtMoney.getText().toString()));
		if (payMoney == 0) {
			BinGoToast.showToast(this, "请输入收款金额", 0);
			return false;
		}

		if (!dis) {
			notselloff = 0;
		}
		if (notselloff > payMoney) {
			BinGoToast.showToast(this, "不打折金额必须小于等于应付金额", 0);
			return false;
		}

		return true;
	}

	/**
	 * Loads the configured pay methods. After the loop, payType and dis hold the last entry's
	 * values. The card button is shown only when one of the entries has type 12.
	 */
	private void initPayType() {
		list = AppContext.getInstance().getSaJurDTO().getPayMethodConfig();
		
		tvScaned.setVisibility(View.VISIBLE);

		if (list != null && list.size() >= 1) {
			for (int i = 0; i < list.size(); i++) {
				PayMethodConfig configDTO = list.get(i);
				payType = configDTO.getPayType();
				dis = configDTO.isDiscount();
				
				if (payType == 12) {

					tvPos.setVisibility(View.VISIBLE);
				}
			}

		}
		
	}

	public void onEvent(EventNoBill event) {
		clear();
	};

	public void umsPay() {

		baseArgs = new Bundle();
		// baseArgs must be filled here before getData runs, because getData adds the signature to
		// this same bundle.
		baseArgs = posUntil.prepareParam(AppContext.getInstance().getBillMID(),
				AppContext.getInstance().getBillTID(), payMoney,
				edtLiyou.getText().toString(), null);
		new ServerFactory().getServer().GetChinaUmsPaySign(this,
				AppContext.getInstance().getMemberUser().getRID(),
				posUntil.getJson(baseArgs), this, "");

	}

	@Override
	public void getData(Object data, String type) {
		// Results other than a SignedModel are ignored.
		if (data != null && data instanceof SignedModel) {
			SignedModel model = (SignedModel) data;
			MikeOrderNo = model.getMikeOrderNo();

			try {
				baseArgs.putString("sign", model.getSingedString());
				baseArgs.putString("merOrderId", model.getMikeOrderNo());
				PosServiceManager.getInstance().mUmsMposService.umspay(
						baseArgs, new BookOrderAndPayResultListener());
			} catch (RemoteException e) {
				e.printStackTrace();
				BinGoToast.showToast(this, "刷卡服务调用失败，请重试", 0);
			}

		}

	}

	private Bundle baseArgs;

	/**
	 * Terminal callbacks can arrive off the UI thread, so the handling is posted to it. A success
	 * with a failed signature only asks for a signature. A full success reports the result to the
	 * server with MikeOrderNo and posts EventNoBill, which clears the form. Any other status shows
	 * the terminal's resultInfo text.
	 */
	class BookOrderAndPayResultListener extends IUmsMposResultListener.Stub {

		@Override
		public void umsServiceResult(final Bundle result)
				throws RemoteException {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Common.printBundle(result);
					String payStatus = result.getString("payStatus");
					String signatureStatus = result
							.getString("signatureStatus");
					if ("success".equals(payStatus)) {

						String orderId = result.getString("orderId");
						PosServiceManager.getInstance().setOrderID(orderId);
						if ("success".equals(payStatus)
								&& "fail".equals(signatureStatus)) {
							Toast.makeText(ReceiveNoBillActivity.this, "请签名",
									Toast.LENGTH_LONG).show();

						} else if ("success".equals(payStatus)) {
							Toast.makeText(ReceiveNoBillActivity.this, "付款成功",
									Toast.LENGTH_LONG).show();
							new ServerFactory().getServer()
									.ChinaUmsPaySuccess(ReceiveNoBillActivity.this
											,getAppContext().getMemberUser().getRID(),
											MikeOrderNo,
											posUntil.getJson(result), ReceiveNoBillActivity.this, "");

							EventBus.getDefault().post(new EventNoBill(true));
						}
					} else {
						Toast.makeText(ReceiveNoBillActivity.this,
								result.getString("resultInfo"),
								Toast.LENGTH_LONG).show();
					}
				}
			});

		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	@Click
	void tvScaned() {
		if (checkMoney()) {
			List<PayMethodConfig> pay = AppContext.getInstance().getSaJurDTO()
					.getPayMethodConfig();
			// With no methods it shows a toast, with more than one it asks the user to pick, and
			// with exactly one it scans the config for type 1 or 2 and calls onActivityResult
			// directly with a built intent, as if code 200 had returned.
			int num = new PayTpyeNum().getPayNum();
			if (num == 0) {
				BinGoToast.showToast(this, "没有配置支付方式", 0);
			} else if (num > 1) {
				SelectPayTypeActivity_.intent(this).startForResult(200);
			} else {
				for (int i = 0; i < list.size(); i++) {
					if (pay.get(i).getPayType() == 1
							|| pay.get(i).getPayType() == 2) {
						this.payType = list.get(i).getPayType();
						isDis = list.get(i).isDiscount();
						Intent intent = new Intent();
						intent.putExtra("dis", isDis);
						intent.putExtra("type", payType);
						onActivityResult(200, RESULT_OK, intent);
					}
				}
			}
		}
	}

	/**
	 * Any ChagePayTyoe event reopens the method picker under code 200.
	 */
	public void onEvent(ChagePayTyoe payResult) {
		SelectPayTypeActivity_.intent(this).startForResult(200);
	};

}
