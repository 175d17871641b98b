/*
 * Shows the bill of an order that is already placed and lets the cashier settle it by scanning the
 * customer's code, by having the customer scan a code, or by a zero-amount checkout, with an
 * optional stored-card balance, points-to-cash and coupons. init takes the Order and SAOrderDTO
 * handed over through the shared AppContext map, and getData renders each Order it receives
 * through initView. Each toggle changes UseSavingState, integalState or vouchers and then calls
 * updateOrderFromNet, which resends these choices so that the server returns a repriced Order to
 * getData. Sub-screens report back through onActivityResult, keyed by the request codes 1, 200,
 * 100, YOUHUIRESQ and BindMember.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelix.shopass.EvenBus.ChagePayTyoe;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.TableMsgAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.contor.TableChaneData;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.PayMethodConfig;
import com.welbelix.shopass.itemview.TableDiscoutView;
import com.welbelix.shopass.model.AlipayOrder;
import com.welbelix.shopass.model.Member;
import com.welbelix.shopass.model.Order;
import com.welbelix.shopass.model.SavingPaytypeModel;
import com.welbelix.shopass.model.TableMsg;
import com.welbelix.shopass.model.Voucher;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.modeldiancai.SAOrderDTO;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DoubleAdd;
import com.welbelix.shopass.until.PayTpyeNum;
import com.welbelix.shopass.view.BaseSingleDialog;
import com.welbelix.shopass.view.HeightListView;
import com.welbelix.shopass.view.RippleView;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 点餐后买单界面
 */
@EActivity(R.layout.befororderpay_layout)
public class BeforOrderPayActivity extends ModelActivity implements BaseFinal.GetDataListener{
	
	public static enum IntegalState
	{
		UNCHOOSE,CHOOSE,UNABLE
	}

	@ViewById
	LinearLayout layout;
	@ViewById
	HeightListView listView;
	@ViewById
	LinearLayout layoutBottom;
	@ViewById
	TextView tvMoney;
	@ViewById
	RippleView tvZeroPay;
	@ViewById
	RippleView tvPlayerScan;
	@ViewById
	RippleView tvScanPayer;
	@Bean
	TableMsgAdapter adapter;
	@Extra
	String tableName;
	Order order;
	private Member member;
	private String memberId = "";
	private String MikeUserId = "";
	private List<TableMsg> list;
	String code;
	@ViewById
	TableDiscoutView lvDiscount;
	/**
	 * Being an int field, it starts at 0, so the card counts as available until
	 * judgeRefauseSavingState or a click changes it.
	 */
	private int UseSavingState; // 1代表开启储蓄卡支付 2未开启可用0 储蓄卡支付
	private SAOrderDTO dto;
	@ViewById
	RelativeLayout layoutSavingCard;
	@ViewById
	ImageView imgUseSaving;
	@ViewById
	ImageView titleLine;
	@ViewById
	TextView tvSavingsMoney;
	@ViewById
	RelativeLayout layoutQuan;
	@ViewById
	TextView voucherName;
	@ViewById
	RelativeLayout layoutMember;
	@ViewById
	RelativeLayout layoutIntegal;
	@ViewById
	ImageView imgIntegalState;
	@ViewById
	LinearLayout layoutIntegalMsg;
	@ViewById
	TextView tvIntegalCanUsed;
	@ViewById
	TextView tvIntegalMoney;
	@ViewById
	TextView tvInterNoEngh;
	private List<SavingPaytypeModel> paytypeModels;
	private boolean isStoredPayNoShare;
	/**
	 * Set to UNCHOOSE in init and changed afterwards only through setIntegalChooseState; only
	 * CHOOSE is sent to the server as points in use.
	 */
	private OrderPayActivity.IntegalState integalState;
	/**
	 * Coupons chosen on the coupon screen, whose IDs are resent on every repricing; null until
	 * that screen returns, and an empty list after clearCounp.
	 */
	private List<Voucher> vouchers;
	/**
	 * Created lazily in updataFood the first time an order with dishes is shown.
	 */
	private TableChaneData chaneData;
	
	/**
	 * 请求优惠券/积分抵现优惠券
	 */
	final private int YOUHUIRESQ=120;
	

	@AfterViews
	void init()
	{
		integalState=OrderPayActivity.IntegalState.UNCHOOSE;
		EventBus.getDefault().register(this);
		// Both objects come through the shared map, which is cleared right after reading so that
		// the next screen using it starts empty.
		order=(Order) AppContext.getInstance().hashMap.get("order");
		dto=(SAOrderDTO) AppContext.getInstance().hashMap.get("dto");
		AppContext.getInstance().hashMap.clear();
		// Only the order is checked; the dto is used later for its order step ID without a null
		// check.
		if (order == null)
		{
			finish();
			return;
		}
		setTitle("买单");
		listView.setDivider(null);
		listView.setDividerHeight(0);
		// The handed-over order is passed straight to getData, so the first render needs no server
		// round trip.
		getData(order, "");
	}
	
	/**
	 * Builds the coupon ID list, then asks the server to reprice with the stored-card flag, the
	 * points flag, the coupons and the member ID; the reply reaches getData with the tag "used"
	 * while the card is on, and an empty tag otherwise.
	 */
	private void updateOrderFromNet(boolean isLoad)
	{
		List<String> couponList=new ArrayList<String>();
		if(vouchers!=null)
		{
			for (int i = 0; i < vouchers.size(); i++) {
				couponList.add(vouchers.get(i).getID());
			}
		}
		ServerFactory factory=new ServerFactory();
			factory.getServer().GetPayingOrderInfoBySaOrde(this, dto,
					(UseSavingState==1), (integalState!=null&&integalState==OrderPayActivity.IntegalState.CHOOSE), couponList,
				order.getMemberInfo()!=null?order.getMemberInfo().getId():"", this, UseSavingState==1?"used":"");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in init, so onEvent stops receiving events once the screen is
		// gone.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Rebuilds every section from one server order: member binding row, stored-card row, coupon
	 * row, points row, dish list and pay buttons. The member binding row appears only when there
	 * is no member and CRM is open; the card and coupon rows need a member plus the matching
	 * permission.
	 */
	private void initView(Order orders)
	{
		if(orders!=null&&orders.getMemberInfo()!=null)
		{
			memberId=orders.getMemberInfo().getId();
			MikeUserId=orders.getMemberInfo().getMikeUserId();
		}
		member=orders.getMemberInfo();
		tvMoney.setText("￥" + DoubleAdd.getmun(orders.getPrice()));
		titleLine.setBackgroundResource(R.color.tital_bg);
		listView.setVisibility(View.VISIBLE);
		//没有会员但是有会员管理的权限
		if(member==null&&AppContext.getInstance().getSaJurDTO()
				.getAccountJurConfig().isOpenCrm())
		{
			layoutMember.setVisibility(View.VISIBLE);
		}else
		{
			layoutMember.setVisibility(View.GONE);
		}
		//有会员并且有会员管理的权限
		if(member!=null&&!member.getId().equals("00000000-0000-0000-0000-000000000000") 
				&&AppContext.getInstance().getSaJurDTO().
				getAccountJurConfig().isOpenCrm())
		{
			tvSavingsMoney.setText("￥"+orders.getMemberInfo().getSurplus());
			layoutSavingCard.setVisibility(View.VISIBLE);
			// Re-derives the card state from the new price against the balance, because repricing
			// can turn an affordable bill into one the card cannot cover.
			judgeRefauseSavingState();
		}else
		{
			layoutSavingCard.setVisibility(View.GONE);
		}
		
		//有会员并且有优惠券权限
		if(member!=null&&!member.getId().equals("00000000-0000-0000-0000-000000000000")
				&&
				AppContext.getInstance().getSaJurDTO().
					getAccountJurConfig().getJurList().contains(16))
		{
			layoutQuan.setVisibility(View.VISIBLE);
		}else
		{
			layoutQuan.setVisibility(View.GONE);
		}
		
		
		//判断积分来源
		if(member==null)
		{
			// Without a member the points row stays hidden; otherwise integalState decides its
			// visibility and state.
			layoutIntegal.setVisibility(View.GONE);
		}else
		{
			integalState((member==null?0:member.getIntegal()));
		}
		

		//价格为0只显示零元支付
		updataFood(orders);
		// Exact double comparison: only an order priced 0 swaps the two scan buttons for the zero
		// checkout button.
		if(orders.getPrice()==0)
		{
			tvZeroPay.setVisibility(View.VISIBLE);
			tvPlayerScan.setVisibility(View.GONE);
			tvScanPayer.setVisibility(View.GONE);
		}else
		{
			tvZeroPay.setVisibility(View.GONE);
			tvPlayerScan.setVisibility(View.VISIBLE);
			tvScanPayer.setVisibility(View.VISIBLE);
		}

	}
	
	/**
	 * Shows the zero checkout at once when the balance covers the bill; the next initView sets the
	 * buttons again from the repriced order's price.
	 */
	private void setShowZeroBottom()
	{
			tvZeroPay.setVisibility(View.VISIBLE);
			tvPlayerScan.setVisibility(View.GONE);
			tvScanPayer.setVisibility(View.GONE);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 comes from the scan screen opened by tvScanPayer; the scanned code is sent for
		// payment and the reply reaches getData with the tag "pay".
		if (requestCode == 1&&resultCode == Activity.RESULT_OK) {
			code = data.getStringExtra("code");
			//扫码进行买单
			ServerFactory factory=new ServerFactory();
			factory.getServer().ApplyBarCodePaymentWithStoredCard(this,code, order.getDeskID(), order.getOID(),memberId,
					(UseSavingState==1), MikeUserId, true, dto.getOrderStepID(), this, "pay");
		} else if (requestCode == 200 && resultCode == Activity.RESULT_OK)
		{
			// The pay type comes either from SelectPayTypeActivity or from the Intent that
			// tvPlayerScan builds itself when only one method is configured.
			int payType = data.getIntExtra("type", -1);
			data.getBooleanExtra("dis", false);
			tableName=order.getDeskName();
			// Opens the code-receiving screen with request 100; when it returns RESULT_OK, the
			// branch below closes this screen.
			OrderPayTwoCodeReceiveActivity_.intent(this)
			.tableName(tableName)
			.IsUseStoredCard((UseSavingState==1))
			.payType(payType)
			.tableId(order.getDeskID())
			.orderid(order.getOID())
			.MemberId(memberId)
			.MikeUserId(MikeUserId)
			.IsPreBuy(true)
			.OrderStepId(dto.getOrderStepID())
			.startForResult(100);
			
		} else if (requestCode == 100 && resultCode == Activity.RESULT_OK)
		{
			finish();
		}else if (requestCode == YOUHUIRESQ && resultCode == Activity.RESULT_OK)
		{
			// The coupon screen hands back the chosen coupons and a repriced order through the
			// map, which is read and then cleared before the view is rebuilt.
			vouchers=(List<Voucher>) AppContext.getInstance().hashMap.get("youhui");
			order=(Order) AppContext.getInstance().hashMap.get("order");
			AppContext.getInstance().hashMap.clear();
			initView(order);
			
			// Label rule: no coupons shows the prompt, one shows its name, and three shows
			// "优惠券×3".
			if(vouchers==null||vouchers.size()==0)
			{
				voucherName.setText("选择优惠券");
			}else if (vouchers.size()==1) {
				voucherName.setText(vouchers.get(0).getName());
			}else
			{
				voucherName.setText("优惠券×"+vouchers.size());
			}
		}else if (requestCode == BindMember && resultCode == Activity.RESULT_OK) {
			// This local variable shadows the field; the field takes the new member only when the
			// repriced order reaches initView.
			Member member = (Member) getAppContext().hashMap.get("member");
			getAppContext().hashMap.clear();
			order.setMemberInfo(member);
			// Reprices so that the server applies the newly bound member's balance, points and
			// coupons.
			updateOrderFromNet(true);
			if(order.getMemberInfo().isNewCreate())
			{
				// The dialog only informs that the member was newly created; its OK button does
				// nothing.
				BaseSingleDialog single=new BaseSingleDialog(BeforOrderPayActivity.this, new BaseSingleDialog.BaseSingleListener() {
					
					@Override
					public void onOkSingleClick() {
					
					}
				}, order.getMemberInfo().getPhone()+"为新会员,已注册成功");
				single.show();
			}
		}
	
	}
	
	private void initFailData()
	{
		// Resets the coupon label and re-checks the stored card against the current price.
		voucherName.setText("选择优惠券");
		judgeSavingState();
	}
	
	/**
	 * 获取服务端返回订单数据
	 */
	@Override
	public void getData(Object data, final String strJson)
	{
		// An AlipayOrder reply ends the flow: it starts the main screen, opens the table screen
		// for this desk with isBefor set, and closes this one.
		if (data != null && data instanceof AlipayOrder)
		{
			Intent intent = new Intent(BeforOrderPayActivity.this,
					NewMainActivity_.class);
			startActivity(intent);
			TabThisTableActivity_.intent(this).DeskID(order.getDeskID()).title(order.getDeskName()).isBefor(true).start();
			finish();

		} else if (data != null && data instanceof Order)
		{
			// These containers become visible here, when the first Order is rendered.
			layout.setVisibility(View.VISIBLE);
			layoutBottom.setVisibility(View.VISIBLE);
			order=(Order) data;
			initView(order);
			setPayType();
		} else if (data == null&&strJson.equals("used"))
		{
			

		}
		
	}
	

	private void setPayType()
	{
		// Creates the list on first use, then appends the models 1 and 0 on each call.
		if(paytypeModels==null)
		{
			paytypeModels=new ArrayList<SavingPaytypeModel>();
		}
		paytypeModels.add(new SavingPaytypeModel(1));
		paytypeModels.add(new SavingPaytypeModel(0));
	}

	@Override
	public void getDataError(Throwable t, String strMsg)
	{
		// strMsg is empty, and the zero checkout shows no network message of its own.
		BinGoToast.showToast(this, getResources().getString(R.string.network_not_connected), 0);
	}

	@Click
	void tvScanPayer()
	{
		// PayTpyeNum gives the number of configured pay methods; with 0 no payment screen is
		// opened.
		int num=new PayTpyeNum().getPayNum();
		if(num==0)
		{
			BinGoToast.showToast(this, "没有配置支付方式", 0);
		}else
		{
			// Handled in onActivityResult under request code 1.
			ReceiveScanActivity_.intent(this).isJustScan(true).startForResult(1);	
		}

	}

	@Click
	void tvPlayerScan()
	{
		List<PayMethodConfig> pay = AppContext.getInstance().getSaJurDTO().getPayMethodConfig();
		int num=new PayTpyeNum().getPayNum();
		if(num==0)
		{
			BinGoToast.showToast(this, "没有配置支付方式", 0);
		}
		else if(num>1)
		{
			// With several methods the cashier picks one; the choice returns under request 200.
			SelectPayTypeActivity_.intent(this).startForResult(200);
		}else
		{
			//自动触发
			for (int i = 0; i < pay.size(); i++) {
				if (pay.get(i).getPayType() == 1 || pay.get(i).getPayType() == 2)
				{
					int payType = pay.get(i).getPayType();
					boolean isDis = pay.get(i).isDiscount();
					Intent intent=new Intent();
					intent.putExtra("dis", isDis);
					intent.putExtra("type", payType);
					onActivityResult(200,Activity.RESULT_OK,intent);

				}
			}
			
		}
	}
	
	private void updataFood(Order orders)
	{
		// The dish list is built by TableChaneData from the order; without dishes the previous
		// list stays as it was.
		if (orders.getDishes() != null) {
			if(chaneData==null)
			{
				chaneData=new TableChaneData();
			}
			adapter.setOrder(orders);
			list=chaneData.getOrderPayList(orders);
			listView.setAdapter(adapter);
			adapter.updata(list, null,null);
		}
		
		// For example, an empty discount list with an erasing amount of 0 hides the discount view,
		// while any erasing amount other than 0 shows it.
		if ((orders.getPayDisountList()!=null&&orders.getPayDisountList().size()>0)||orders.getErasingAmount()!=0) {
			lvDiscount.setVisibility(View.VISIBLE);
			lvDiscount.initOrderPay(orders.getPayDisountList(),orders.getErasingAmount());
		}else
		{
			lvDiscount.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * 重新选择支付方式
	 */
	public void onEvent(ChagePayTyoe payResult)
	{
			// Posted over EventBus, registered in init, to choose the pay method again; the result
			// comes back as request 200 like a normal choice.
			SelectPayTypeActivity_.intent(BeforOrderPayActivity.this).startForResult(200);
	}
	
	@Click
	void layoutUseSaving()
	{
		// State 0: with store-pay-no-share on, the cashier must confirm in ShowDilog; otherwise
		// the card is switched on and the order repriced. For example, with price 80 and balance
		// 100, the zero checkout button also appears at once.
		if(UseSavingState==0)
		{
			double savingCardMoney=order.getMemberInfo().getSurplus();
			double payMoney=order.getPrice();
			if(payMoney>savingCardMoney)
			{
				if(AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isStorePayNoShare())
				{
					ShowDilog();
				}else
				{
					savingAble();
					updateOrderFromNet(true);
				}
			}else
			{
				if(AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isStorePayNoShare())
				{
					ShowDilog();
				}else
				{
					savingAble();
					setShowZeroBottom();
					updateOrderFromNet(true);
				}
			}
		}else if(UseSavingState==1)
		{
			if(AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isStorePayNoShare())
			{
				setIntegalChooseState(0);
			}
			setUseSavingState(0);
			updateOrderFromNet(true);
		}else
		{
			// State 2: repricing still happens, and the toast says the balance is too low.
			updateOrderFromNet(true);
			BinGoToast.showToast(this, "余额不足", 0);
		}
	}

	private void ShowDilog() {
		// If the amount owed on the card is above the balance, OK only reprices and the card stays
		// off. Otherwise OK switches the card on, clears points and coupons, sets the price to 0
		// locally and reprices.
		if (order.getUseStoredCardAmount() > order.getMemberInfo().getSurplus()) {
			BaseSingleDialog dialog = new BaseSingleDialog(BeforOrderPayActivity.this, new BaseSingleDialog.BaseSingleListener() {
				@Override
				public void onOkSingleClick() {
					updateOrderFromNet(true);
				}
			}, "使用储值卡支付不享受优惠券及其他商家优惠，您的储值卡余额不足以抵扣原价", "知道了");
			dialog.show();
		} else {
			BaseSingleDialog dialog = new BaseSingleDialog(BeforOrderPayActivity.this, new BaseSingleDialog.BaseSingleListener() {
				@Override
				public void onOkSingleClick() {
					savingEnable();
					order.setPrice(0.0);
					setUseSavingState(1);
					isStoredPayNoShare = true;
					vouchers = null;
					voucherName.setText("选择优惠券");
					updateOrderFromNet(true);
				}
			}, "使用储值卡支付不享受优惠券及其他商家优惠哦~", "知道了");
			dialog.show();
		}
	}
	
	private void setUseSavingState(int state)
	{
		// Keeps the icon and UseSavingState in step; values other than 0, 1 and 2 change nothing.
		switch (state)
		{
		case 0:
			//可以使用储蓄卡
			imgUseSaving.setBackgroundResource(R.drawable.save_can);
			UseSavingState=0;
			break;
		case 1:
			//正在使用储蓄卡
			imgUseSaving.setBackgroundResource(R.drawable.save_select);
			UseSavingState=1;
			break;
		case 2:
			//无法使用储蓄卡
			imgUseSaving.setBackgroundResource(R.drawable.save_unselect);
			UseSavingState=2;
			break;
		}
		
	}
	
	
	
	/**
	 * 判断是否可以用储蓄卡
	 */
	private void judgeSavingState()
	{
		// State 2 only when the price is above the balance and group payment is off; for example,
		// price 120, balance 100 and group payment off give 2.
		if(order.getPrice()>order.getMemberInfo().getSurplus()
				&&!AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isGroupPaymentOpen())
		{
			setUseSavingState(2);
			tvSavingsMoney.setTextColor(getResources().getColor(R.color.hintcolor));
		}else
		{
			setUseSavingState(0);
			tvSavingsMoney.setTextColor(getResources().getColor(R.color.tital_bg));
		}
	}
	
	
	/**
	 * 判断是否可以用储蓄卡
	 */
	private void judgeRefauseSavingState()
	{
		if(order.getPrice()>order.getMemberInfo().getSurplus()
				&&!AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isGroupPaymentOpen())
		{
			setUseSavingState(2);
			tvSavingsMoney.setTextColor(getResources().getColor(R.color.hintcolor));
			// When the card cannot cover the bill, points marked UNABLE go back to UNCHOOSE if the
			// member has any, so they can be chosen.
			if(integalState!=null&&integalState==OrderPayActivity.IntegalState.UNABLE&&member.getIntegal()>0)
			{
				setIntegalChooseState(0);
			}
		}else
		{
			if(UseSavingState==1)
			{
				// A card already in use stays on unless no-share mode is on and the balance is
				// below the old price; for example, balance 50 with old price 60 drops it to 0.
				if(AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isStorePayNoShare()
						&&order.getMemberInfo().getSurplus()<order.getOldPrice())
				{
					setUseSavingState(0);
				}else
				{
					setUseSavingState(1);
				}
				
			}else
			{
				setUseSavingState(0);
			}
			
			tvSavingsMoney.setTextColor(getResources().getColor(R.color.tital_bg));
		}
	}
	
	@Click
	void tvZeroPay()
	{
		ServerFactory factory=new ServerFactory();
		// Settles the order at zero for this desk and order step, sending empty strings for the
		// member IDs when no member is bound; the reply reaches getData with the tag "pay".
		factory.getServer().OrderZeroMoneyBefor(this, order.getDeskID(), dto.getOrderStepID(),
				order.getMemberInfo()!=null?order.getMemberInfo().getId():"",
						order.getMemberInfo()==null?"":order.getMemberInfo().getMikeUserId(), true, this, "pay");
	}
	
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Click
	void layoutQuan()
	{
		// The JSON round trip hands the coupon screen a separate copy of the list; a null list
		// stays null.
		AppContext.getInstance().hashMap.put("youhui", new Gson()
		.fromJson(new Gson().toJson(vouchers), 
				new TypeToken<List<Voucher>>(){}.getType())) ;
		AppContext.getInstance().hashMap.put("order", order);
		boolean isStoredPayNoShare=false;
		// This local flag shadows the field of the same name and only tells the coupon screen that
		// the stored card excludes coupons.
		if(UseSavingState==1&&AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isStorePayNoShare())
		{
			isStoredPayNoShare=true;
		}
		
		boolean isIneegerNoShare=false;
		// Tells the coupon screen that points are in use in points-only mode, where coupons cannot
		// be combined with them.
		if(AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isIntegalBalanceOnlyEnable()
				&&integalState!=null&&integalState==OrderPayActivity.IntegalState.CHOOSE)
		{
			isIneegerNoShare=true;
		}
		AppContext.getInstance().hashMap.put("dto", dto);
		OrderPayVoucherUsedActivity_.intent(this)
		.isBefor(true)
		.IsUseIntegral((integalState!=null&&integalState==OrderPayActivity.IntegalState.CHOOSE))
		.IsUseStored((UseSavingState==1))
		.userId(memberId)
		.OrderId(order.getOID())
		.tableId(order.getDeskID())
		.orderMoney(order.getMkCouponAmount())
		.isIneegerNoShare(isIneegerNoShare)
		.isStoredPayNoShare(isStoredPayNoShare)
		.startForResult(YOUHUIRESQ);
	}
	
	
	
	@SuppressWarnings("deprecation")
	private void integalState(int memberInter)
	{
			//判断是否开通积分抵现
		if(!AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isIntegalBalanceEnable())
		{
			layoutIntegal.setVisibility(View.GONE);
		}else
		{
			layoutIntegal.setVisibility(View.VISIBLE);
			double resultIntegalMoney=getIntegaltoMoney(memberInter);
			tvIntegalCanUsed.setText((int)(AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getIntegalBalanceScale()*resultIntegalMoney)+"积分");
			DecimalFormat df=new DecimalFormat("######0.00");
			tvIntegalMoney.setText("￥"+df.format(resultIntegalMoney));
			if(resultIntegalMoney<0)
			{
				//折现金额没有达到xx
				layoutIntegalMsg.setVisibility(View.VISIBLE);
				tvInterNoEngh.setVisibility(View.GONE);
				setIntegalChooseState(2);
			}  else
			{
				//积分满足最低可折现
				if(memberInter>=AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getIntegalBalanceScale())
				{
					layoutIntegalMsg.setVisibility(View.VISIBLE);
					tvInterNoEngh.setVisibility(View.GONE);
				}else
				{
					//积分不足
					layoutIntegalMsg.setVisibility(View.GONE);
					tvInterNoEngh.setVisibility(View.VISIBLE);
					tvInterNoEngh.setText("积分不足不可抵现，当前积分为"+memberInter);
					setIntegalChooseState(2);
				}
			}
			
			// Outside points-only mode a CHOOSE state is kept only while the cash value is
			// positive; at 0 or below it falls back to UNCHOOSE.
			if(!AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isIntegalBalanceOnlyEnable()
					&&integalState!=null&&integalState==OrderPayActivity.IntegalState.CHOOSE)
			{
				if(resultIntegalMoney<=0)
				{
					setIntegalChooseState(0);
				}else
				{
					setIntegalChooseState(1);
				}
			}
		}
	}
	
	/**
	 * The cap is the smaller of the configured limit and the order's integral amount cut to int.
	 * The cash is the integer quotient of points by scale, capped by that limit; for example, 250
	 * points, scale 100, limit 10 and amount 8.5 give a cap of 8 and a result of 2.0. A scale of 0
	 * makes the division throw ArithmeticException.
	 */
	private double getIntegaltoMoney(int intergal)
	{
		double resultMoney=0;
		if (intergal==0)
		{
			resultMoney=0;
		}else
		{
			int limit=0;
			int integalBanlanceScale=AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getIntegalBalanceScale();
					//获取最大的可抵扣额度
					if(AppContext.getInstance().getSaJurDTO().
							getAccountJurConfig().getIntegalBalanceLimit()>order.getIntegralAmount())
					{
						limit=(int) order.getIntegralAmount();
					}else
					{
						limit=AppContext.getInstance().getSaJurDTO().
								getAccountJurConfig().getIntegalBalanceLimit();
					}
					//判断当前会员积分可折现额度
					resultMoney=(intergal/integalBanlanceScale);
					if(resultMoney>limit)
					{
						resultMoney=limit;
					}
		}
		return resultMoney;
	}
	
	
	@Click
	void layoutIntegal()
	{
		// In points-only mode switching on needs the confirmation dialog; UNABLE ignores clicks.
		if(integalState==OrderPayActivity.IntegalState.UNCHOOSE)
		{
			if(AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isIntegalBalanceOnlyEnable())
			{
				ShowIntergalDilog();
			}else
			{
				integalAble();
				updateOrderFromNet(true);
			}
		}else if(integalState==OrderPayActivity.IntegalState.CHOOSE)
		{
			setIntegalChooseState(0);
			updateOrderFromNet(true);
		}
	}
	
	
	/**
	 * Keeps the icon and integalState in step; values other than 0, 1 and 2 change nothing.
	 */
	private void setIntegalChooseState(int state)
	{
		switch (state) {
		case 0:
			//未使用积分抵现，可以使用
			imgIntegalState.setBackgroundResource(R.drawable.save_can);
			integalState=OrderPayActivity.IntegalState.UNCHOOSE;
			break;
		case 1:
			//正在使用积分抵现
			imgIntegalState.setBackgroundResource(R.drawable.save_select);
			integalState=OrderPayActivity.IntegalState.CHOOSE;
			break;
		case 2:
			//未使用积分抵现,不可以使用
			integalState=OrderPayActivity.IntegalState.UNABLE;
			imgIntegalState.setBackgroundResource(R.drawable.save_unselect);
			break;
		}
		
	}
	
	
	
	
	private void ShowIntergalDilog()
	{
		// Confirming switches points on with coupons cleared, then reprices.
		BaseSingleDialog dialog=new BaseSingleDialog(BeforOrderPayActivity.this, new BaseSingleDialog.BaseSingleListener() {
			@Override
			public void onOkSingleClick() {
				integalEnable();
				updateOrderFromNet(true);
			}
		}, "使用积分抵现，不能同时享受优惠券及其他商家优惠哦~","知道了");
		dialog.show();
	}
	
	private void clearCounp()
	{
		vouchers=new ArrayList<Voucher>();
		voucherName.setText("选择优惠券");
	}

	
	private void integalEnable()
	{
		// Does nothing while the stored card is on in no-share mode, because the card already
		// excludes points; otherwise it redraws the card icon, clears coupons and selects points.
		if(AppContext.getInstance().getSaJurDTO().
					getAccountJurConfig().isStorePayNoShare()&&UseSavingState==1)
			{
				
			}else
			{
				setUseSavingState(UseSavingState);
				clearCounp();
				setIntegalChooseState(1);
			}
	}
	
	private void integalAble()
	{
			// Same guard as integalEnable, but coupons are kept, because this path is used only
			// outside points-only mode.
			if(AppContext.getInstance().getSaJurDTO().
					getAccountJurConfig().isStorePayNoShare()&&UseSavingState==1)
			{
				
			}else
			{
				setIntegalChooseState(1);
			}
	}
	
	/**
	 * 使用储值卡进行支付
	 */
	private void savingEnable()
	{
		// Points become UNABLE and coupons are cleared, because in no-share mode the stored card
		// cannot be combined with them.
		setIntegalChooseState(2);
		clearCounp();
		setUseSavingState(1);
	}
	
	private void savingAble()
	{
		setUseSavingState(1);
	}
	
	
	/**
	 * Request code under which MemberSearchActivity returns the chosen member through the shared
	 * map.
	 */
	private int BindMember=1000;
	@Click
	void layoutMember()
	{
		MemberSearchActivity_.intent(this).returnMember(true).startForResult(BindMember);
	}

	@Click
	void btnModelBack()
	{
		// Hands the bound member's ID back to the caller; without a member the screen closes with
		// no result set.
		if (order!=null&&order.getMemberInfo()!=null) {
			Intent intent=new Intent();
			intent.putExtra("memberId", order.getMemberInfo().getId());
			setResult(Activity.RESULT_OK, intent);	
		}
		
		finish();
	}

}
