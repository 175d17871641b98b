/*
 * Shows the result of a finished payment, using the order that an earlier screen stored under
 * "order" in the app context's shared map. If there is none, it leaves at once. Otherwise it
 * requests the printable payment record using the order's AID, clears the shared map, and fills in
 * the total, discount, paid amount and remark. The record that comes back in getData is printed.
 * Leaving by either button posts EventNoBill, so a listening receive screen clears its form.
 */
package com.welbelix.shopass.activity;

import android.widget.TextView;

import com.welbelix.shopass.EvenBus.EventNoBill;
import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.model.AlipayOrder;
import com.welbelix.shopass.model.RA_VoucherAll;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.print.MikePrint;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.DoubleAdd;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.receivepaysuess_layout)
public class ReceivePaySuessAcitity extends ModelActivity implements
		BaseFinal.GetDataListener {
	@ViewById
	TextView tvTotalMoney;
	@ViewById
	TextView tvSellOff;
	@ViewById
	TextView tvMoney;
	@ViewById
	TextView tvMark;
	AlipayOrder alipayOrderFlowDTO;

	@AfterViews
	void init() {
		setTitle("支付成功");
		alipayOrderFlowDTO = (AlipayOrder) getAppContext().hashMap.get("order");
		if (alipayOrderFlowDTO == null) {
			tvContiniu();
			return;
		}
		new ServerFactory().getServer().GetPrintPaymentInfoForAll(this,
				alipayOrderFlowDTO.getAID(), this, "");
		// The order stays in the field, so initData can still read it after the map is emptied.
		getAppContext().hashMap.clear();
		
		initData();
	}

	private void initData() {
		// Each amount is passed through DoubleAdd.getmun and followed by the yuan unit.
		tvTotalMoney.setText(DoubleAdd.getmun(alipayOrderFlowDTO
				.getOrderAmount()) + "元");
		tvSellOff.setText(DoubleAdd.getmun(alipayOrderFlowDTO
				.getDiscountAmount()) + "元");
		tvMoney.setText(DoubleAdd.getmun(alipayOrderFlowDTO.getRealAmount())
				+ "元");
		tvMark.setText(alipayOrderFlowDTO.getDesc());

	}

	@Click
	void tvContiniu() {
		EventBus.getDefault().post(new EventNoBill(true));
		finish();
	}

	@Click
	void btnModelBack() {
		tvContiniu();
	}

	@Override
	public void getData(Object data, String type) {
		// Only an RA_VoucherAll result triggers printing, and errors are ignored.
		if (data != null && data instanceof RA_VoucherAll){

			MikePrint.getInstance().printRA_VoucherAll((RA_VoucherAll) data ,this);
		
		}

	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		
	}
}
