/*
 * Debits a member's stored-value card by an amount the cashier types in. init takes the member
 * from the hosting MemberSavingCardActivity and fills in the balance. tvOK sends the payment
 * request, and on a 200 reply getData subtracts the amount locally, redraws, shows a balance
 * dialog and posts MemberUpdata over EventBus. Any subscriber, this fragment's own onEvent
 * included, then refreshes from member.
 */
package com.welbelix.shopass.frame;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.welbelix.shopass.EvenBus.MemberUpdata;
import com.welbelix.shopass.R;
import com.welbelix.shopass.activity.MemberSavingCardActivity;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.MemberSingDilogCallBack;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.Member;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DoubleAdd;
import com.welbelix.shopass.view.EditZeroOrMaxEditView;
import com.welbelix.shopass.view.MemberSingerDilog;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 功能：支付
 **/
@EFragment(R.layout.memberpay_layout)
public class MemberPayFrame extends Fragment implements BaseFinal.GetDataListener {
	@ViewById
	EditZeroOrMaxEditView editTextview;
	@ViewById
	TextView tvBalance;
	private Member member;
	private String payMoney;

	@AfterViews
	void init() {
		// Registering only while member is still null means a rerun of init after the views are
		// recreated does not register twice; onDestroy undoes the registration.
		if (member == null) {
			EventBus.getDefault().register(this);
		}
		member = ((MemberSavingCardActivity) getActivity()).getMember();
		initData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Click
	void tvOK() {
		// Kept in a field because getData later needs the amount that was actually sent.
		payMoney = editTextview.getText().toString();
		if (payMoney != null && !payMoney.equals("0")
				&& !payMoney.equals("")) {
			new ServerFactory().getServer().ApplyPaymentNoOrder(getActivity(),
					AppContext.getInstance().getMemberUser().getBrandId(),
					member.getId(),
					AppContext.getInstance().getMemberUser().getName(),
					payMoney,
					AppContext.getInstance().getMemberUser().getName(), this,
					"");
		} else {
			BinGoToast.showToast(getActivity(), "请输入正确的交易额", 0);
		}
	}

	@Override
	public void getData(Object data, String type) {
		if (data != null && data instanceof HttpsDataResult) {
			HttpsDataResult httpsDataResult = (HttpsDataResult) data;
			if (httpsDataResult.getCode() == 200) {
				double pay = Double.valueOf(payMoney);
				// For example, a surplus of 100 and a payment of 30 leaves 70. The new balance is
				// worked out locally from the amount sent, not read from the reply.
				member.setSurplus(DoubleAdd.sub(member.getSurplus(), pay));
				initData();
				showDilog();
				EventBus.getDefault().post(new MemberUpdata());
			}
		}

	}

	private void initData() {
		// The editor's maximum follows the current balance, and the text is cleared so the next
		// entry starts empty.
		editTextview.setMax(member.getSurplus());
		tvBalance.setText(member.getSurplus() + "");
		editTextview.setText("");
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	private void showDilog() {
		new MemberSingerDilog(getActivity(), new MemberSingDilogCallBack() {
			@Override
			public void clikcMemberSingDilog() {

			}
		}, "确定", "储值卡消费成功，当前余额", member.getSurplus() + "").show();
	}

	public void onEvent(MemberUpdata payResult) {
		initData();
	}
}
