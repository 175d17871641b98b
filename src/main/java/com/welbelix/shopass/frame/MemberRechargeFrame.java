/*
 * Tops up a member's stored-value card. init loads the recharge tiers for the member's brand, VIP
 * type and grade, and builds a fixed grid of three pay methods. The cashier picks a tier and then
 * a method, which leads to a payment screen, a barcode scan or a cash confirmation. Each path ends
 * in a server reply or an activity result that calls showDilog, which credits the tier locally,
 * resets the selection and posts MemberUpdata. choose is shared state: every pay path checks it
 * and showDilog clears it.
 */
package com.welbelix.shopass.frame;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.EvenBus.ChagePayTyoe;
import com.welbelix.shopass.EvenBus.MemberUpdata;
import com.welbelix.shopass.R;
import com.welbelix.shopass.activity.MemberPayTwoCodeReceiveActivity_;
import com.welbelix.shopass.activity.MemberSavingCardActivity;
import com.welbelix.shopass.activity.ReceiveScanActivity_;
import com.welbelix.shopass.activity.SelectBrandPayTpye_;
import com.welbelix.shopass.adapter.MemberRechageAdatpter;
import com.welbelix.shopass.adapter.SavingPayTypeAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.MemberSingDilogCallBack;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.httpsmodel.PayMethodConfig;
import com.welbelix.shopass.model.AlipayOrder;
import com.welbelix.shopass.model.CrmApiStoredStalls;
import com.welbelix.shopass.model.Member;
import com.welbelix.shopass.model.SavingPaytypeModel;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DoubleAdd;
import com.welbelix.shopass.until.PayTpyeNum;
import com.welbelix.shopass.view.BaseDialog;
import com.welbelix.shopass.view.MemberSingerDilog;
import com.welbelix.shopass.view.MyGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 功能：会员充值
 **/
@EFragment(R.layout.memberrecharge_layout)
public class MemberRechargeFrame extends Fragment implements AdapterView.OnItemClickListener,
		BaseFinal.GetDataListener {
	@ViewById
	LinearLayout layoutPayTypt, layoutSavingItem;
	@ViewById
	MyGridView mygridview, payGridView;
	@Bean
	MemberRechageAdatpter adatpter;
	@Bean
	SavingPayTypeAdapter savingPayTypeAdapter;
	@ViewById
	TextView tvBalance;
	private List<CrmApiStoredStalls> list;
	private List<SavingPaytypeModel> paytypeModels;
	private CrmApiStoredStalls choose;
	private Member member;

	@AfterViews
	void init() {
		// Registers once, before member is first assigned, so a rerun of init does not register
		// twice; onDestroy unregisters.
		if (member == null) {
			EventBus.getDefault().register(this);
		}
		member = ((MemberSavingCardActivity) getActivity()).getMember();
		tvBalance.setText(member.getSurplus() + "");
		setPayType();
		new ServerFactory().getServer().GetStoredStalls(getActivity(),
				member.getBrandId(), member.getVipType(),
				member.getGradeCode(), this, "");
	}

	private void setRechagetData() {
		mygridview.setAdapter(adatpter);
		adatpter.upData(list);
		mygridview.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i,
			long l) {
		// Both grids share this listener: a tap on mygridview picks a tier, and any other source
		// is treated as the pay-method grid.
		if (adapterView == mygridview) {
			// All tiers are cleared first so that only the tapped one shows as chosen after the
			// refresh.
			for (int j = 0; j < list.size(); j++) {
				list.get(j).setChose(false);
			}
			choose = list.get(i);
			choose.setChose(true);
			adatpter.upData(list);
		} else {
			SavingPaytypeModel savingPaytypeModel = paytypeModels.get(i);
			// Types 0, 1 and 2 are the three models built in setPayType in grid order, so the grid
			// position decides the path.
			switch (savingPaytypeModel.getType()) {
			case 0:
				layoutPlayerScan();
				break;
			case 1:
				layoutScanPlayer();
				break;
			case 2:
				layoutpaycash();
				break;
			}
		}
	}

	private void layoutPlayerScan() {
		if (choose == null) {
			BinGoToast.showToast(getActivity(), "您还未选择储值卡类型", 0);
		} else {
			List<PayMethodConfig> pay = AppContext.getInstance().getSaJurDTO()
					.getBrandPayType();
			// When several brand pay methods exist, the cashier picks one on a separate screen,
			// which answers under request code 200.
			int num = new PayTpyeNum().getBrandPayNum();
			if (num == 0) {
				BinGoToast.showToast(getActivity(), "没有配置支付方式", 0);
			} else if (num > 1) {
				SelectBrandPayTpye_.intent(this).startForResult(200);
			} else {
				// With a single method, each entry of pay type 1 or 2 is passed straight to
				// onActivityResult as a request-200 result, so the selection screen is skipped.
				for (int i = 0; i < pay.size(); i++) {
					if (pay.get(i).getPayType() == 1
							|| pay.get(i).getPayType() == 2) {
						int payType = pay.get(i).getPayType();
						boolean isDis = pay.get(i).isDiscount();
						Intent intent = new Intent();
						intent.putExtra("dis", isDis);
						intent.putExtra("type", payType);
						onActivityResult(200, getActivity().RESULT_OK, intent);
					}
				}
			}
		}
	}

	private void layoutScanPlayer() {
		if (choose == null) {
			BinGoToast.showToast(getActivity(), "您还未选择储值卡类型", 0);
		} else {
			int num = new PayTpyeNum().getBrandPayNum();
			if (num == 0) {
				BinGoToast.showToast(getActivity(), "没有配置支付方式", 0);
			} else {
				// The scanned code comes back under request code 100 and is sent as a barcode
				// recharge.
				ReceiveScanActivity_.intent(this).isJustScan(true).startForResult(100);
			}
		}
	}

	private void layoutpaycash() {
		if (choose == null) {
			BinGoToast.showToast(getActivity(), "您还未选择储值卡类型", 0);
		} else {
			new BaseDialog(getActivity(), new BaseDialog.BaseListener() {

				@Override
				public void onOkClick(int actionTag) {
					// The amount sent is the chosen tier's stored money, and the operator name
					// comes from the signed-in user.
					new ServerFactory().getServer().ApplyRechargeCash(
							getActivity(), member.getBrandId(),
							choose.getId(), member.getId(),
							choose.getStoredMoney() + "",
							AppContext.getInstance().getMemberUser().getName(),
							member.getMikeUserId(),
							MemberRechargeFrame.this, "");
				}

				@Override
				public void onCancelClick(int actionTag) {

				}
			}, "确定要用现金充值储值卡？", "确定", "取消", 1).show();
		}
	}

	@Override
	public void getData(Object data, String type) {
		// Results are told apart by type: a List is the tier list, while an AlipayOrder or an
		// HttpsDataResult with code 200 means a recharge succeeded.
		if (data != null && data instanceof List) {
			list = (List<CrmApiStoredStalls>) data;
			// With no tiers, both the tier section and the pay-method section are hidden, so no
			// pay path can be started.
			if (list == null || list.size() == 0) {
				layoutPayTypt.setVisibility(View.GONE);
				layoutSavingItem.setVisibility(View.GONE);
			} else {
				setRechagetData();
				layoutPayTypt.setVisibility(View.VISIBLE);
				layoutSavingItem.setVisibility(View.VISIBLE);
			}
		} else if (data != null && data instanceof AlipayOrder) {
			showDilog();
		} else if (data != null && data instanceof HttpsDataResult) {
			HttpsDataResult httpsDataResult = (HttpsDataResult) data;
			if (httpsDataResult.getCode() == 200) {
				showDilog();
			}
		}

	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: 100 is a scan result, 200 is a chosen or single pay method, and
		// RESULT_FIRST_USER is the payment screen finishing OK.
		if (requestCode == 100 && resultCode == getActivity().RESULT_OK) {
			String code = data.getStringExtra("code");
			new ServerFactory().getServer().ApplyRechargeBarCode(getActivity(),
					member.getBrandId(), code, choose.getId(), member.getId(),
					member.getMikeUserId(), this, "");
		} else if (requestCode == 200
				&& resultCode == getActivity().RESULT_OK) {
			int payType = data.getIntExtra("type", -1);
			boolean isDis = data.getBooleanExtra("dis", false);
			MemberPayTwoCodeReceiveActivity_.intent(this).payType(payType)
					.MemberId(member.getId()).StoredStallsId(choose.getId())
					.BrandId(member.getBrandId())
					.payMoney(choose.getStoredMoney())
					.MikeUserId(member.getMikeUserId())
					.startForResult(getActivity().RESULT_FIRST_USER);
		} else if (requestCode == getActivity().RESULT_FIRST_USER
				&& resultCode == getActivity().RESULT_OK) {
			showDilog();
		}
	}

	/**
	 * Reopens the pay-method choice under request 200 when a ChagePayTyoe event arrives.
	 */
	public void onEvent(ChagePayTyoe payResult) {
		SelectBrandPayTpye_.intent(this).startForResult(200);
	}

	/**
	 * Only the label is redrawn from member; nothing is recalculated here.
	 */
	public void onEvent(MemberUpdata payResult) {
		tvBalance.setText(member.getSurplus() + "");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void showDilog() {
		// Adds the stored money and the bonus money to the surplus, and adds the bonus points. For
		// example, a surplus of 50 with a tier of 100 plus 20 bonus gives 170.
		member.setSurplus(DoubleAdd.add(choose.getStoredMoney(),
				member.getSurplus()));
		member.setSurplus(DoubleAdd.add(choose.getSendMoney(),
				member.getSurplus()));
		member.setIntegal(choose.getSendIntegral() + member.getIntegal());
		new MemberSingerDilog(getActivity(), new MemberSingDilogCallBack() {

			@Override
			public void clikcMemberSingDilog() {

			}
		}, "确定", "充值成功，当前余额：", member.getSurplus() + "").show();
		tvBalance.setText(member.getSurplus() + "");
		// Clearing choose forces a new tier pick before the next recharge, because every pay path
		// checks it.
		choose = null;
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setChose(false);
		}
		adatpter.upData(list);
		// The post also reaches this fragment's own MemberUpdata handler and any other registered
		// subscriber, such as the pay fragment.
		EventBus.getDefault().post(new MemberUpdata());
	}

	private void setPayType() {
		// Grid positions map to types 0, 1 and 2, which onItemClick switches on.
		int type0 = 0;
		int type1 = 1;
		int type3 = 2;
		paytypeModels = new ArrayList<SavingPaytypeModel>();
		paytypeModels.add(new SavingPaytypeModel(type0));
		paytypeModels.add(new SavingPaytypeModel(type1));
		paytypeModels.add(new SavingPaytypeModel(type3));
		payGridView.setAdapter(savingPayTypeAdapter);
		savingPayTypeAdapter.upData(paytypeModels);
		payGridView.setOnItemClickListener(this);
	}

}
