/*
 * Runs the checkout screen for one order. It takes the Order handed over in AppContext's shared
 * hashMap, then asks the server for the current order. Every server reply arrives in getData,
 * where an Order redraws the screen through initView and an AlipayOrder ends the checkout. The
 * stored-card toggle, the points toggle and the coupon screen each change UseSavingState,
 * integalState or vouchers and then request the order again, so the server works out the new
 * price. Payment goes through a scan (request 1), a pay-type picker and receive screen (requests
 * 200 and 100), or zero-amount checkout.
 */
package com.welbelix.shopass.activity;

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
 * 收银界面
 */
@EActivity(R.layout.orderpaychoose_layout)
public class OrderPayActivity extends ModelActivity implements BaseFinal.GetDataListener 
{
	@ViewById
	LinearLayout layout,layoutBottom;
	@ViewById
	HeightListView listView;
	@ViewById
	TextView tvMoney,tvSavingsMoney,voucherName,tvIntegalCanUsed,tvIntegalMoney,tvInterNoEngh;
	@ViewById
	ImageView titleLine,imgUseSaving,imgIntegalState;
	@ViewById
	TableDiscoutView lvDiscount;
	@ViewById
	RippleView tvZeroPay;
	@ViewById
	RippleView tvPlayerScan;
	@ViewById
	RippleView tvScanPayer;
	@ViewById
	RelativeLayout layoutQuan,layoutSavingCard,layoutIntegal;
	@ViewById
	LinearLayout layoutIntegalMsg;
	@Bean
	TableMsgAdapter adapter;
	@Extra
	String tableName;
	Order order;
	private TableChaneData chaneData;
	private List<TableMsg> list;
	private List<Voucher> vouchers;
	/**
	 * Stored-card state: 0 is selectable, 1 is selected and 2 is unusable. Only setUseSavingState
	 * assigns it, and it starts at 0. A value of 1 makes updateOrderFromNet send the card flag and
	 * the type "used".
	 */
	private int UseSavingState;//储值卡使用状态
	private List<SavingPaytypeModel> paytypeModels;
	/**
	 * Holds the points-offset choice. Several readers still check it for null before comparing.
	 */
	private IntegalState integalState;
	private Member member;
	String code;
	/**
	 * layoutQuan declares a local variable with the same name, so that method works out its own
	 * value instead of reading this field.
	 */
	private boolean isStoredPayNoShare;//选择储值支付后不享受其他优惠
	/**
	 * memberId and MikeUserId are copied from the last Order that carries member info. Until then
	 * they stay empty strings, and every payment and coupon call passes them on.
	 */
	private String memberId="";
	private String MikeUserId="";
	/**
	 * Request code for the coupon screen; onActivityResult reads its result back from the shared
	 * hashMap.
	 */
	private final int YOUHUIRESQ=120;
	
	@AfterViews
	void init()
	{
		// Set before the first request because updateOrderFromNet reads it to build the points
		// flag.
		integalState=IntegalState.UNCHOOSE;
		EventBus.getDefault().register(this);
		order=(Order) AppContext.getInstance().hashMap.get("order");
		// The whole shared map is cleared, not only the "order" key, so the hand-over can be read
		// only once.
		AppContext.getInstance().hashMap.clear();
		// With no order handed over, the screen closes before any view setup or request.
		if (order == null)
		{
			finish();
			return;
		}
		setTitle("买单");
		listView.setDivider(null);
		listView.setDividerHeight(0);
		// The reply comes back through getData as an Order, which makes the layouts visible and
		// fills them.
		updateOrderFromNet(true);
	}
	
	/**
	 * 更新订单数据
	 * @Title: updateOrderFromNet 
	 * @param isLoad
	 */
	private void updateOrderFromNet(boolean isLoad)
	{
		// Sends the ids of the chosen vouchers. A null or empty voucher list sends an empty coupon
		// list.
		List<String> couponList=new ArrayList<>();
		if (vouchers!=null) 
		{
			for (int i = 0; i < vouchers.size(); i++) 
			{
				couponList.add(vouchers.get(i).getID());
			}
		}
		// The points flag is true only for CHOOSE; null, UNCHOOSE and UNABLE all send false. The
		// last argument is the reply type. When the card is selected it is "used", which lets
		// getData fall back to initFailData if the reply is null.
		new ServerFactory().getServer().GetCurrentByTableId2(this, order.getDeskID(), isLoad, UseSavingState==1 ? true : false, integalState==null ? false : integalState==IntegalState.CHOOSE? true : false, couponList, this, UseSavingState==1 ? "used" : "");
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Matches the register call in init, so this screen stops receiving ChagePayTyoe events
		// once it is gone.
		EventBus.getDefault().unregister(this);
	}
	
	private void initView(Order orders)
	{
		// Member is read again on each redraw; judgeRefauseSavingState and integalState() both
		// rely on this field.
		member=orders.getMemberInfo();
		tvMoney.setText("￥"+DoubleAdd.getmun(Double.valueOf(orders.getPrice())));
		titleLine.setBackgroundResource(R.color.tital_bg);
		listView.setVisibility(View.VISIBLE);
		// The card row appears only when there is a member, its id differs from the fixed id
		// compared here, and CRM is on. The card state is then checked again against the newly
		// returned price.
		if (member==null || member.getId().equals("00000000-0000-0000-0000-000000000000")|| !AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isOpenCrm()) //非会员
		{
			layoutSavingCard.setVisibility(View.GONE);
		}else
		{
			tvSavingsMoney.setText("￥"+orders.getMemberInfo().getSurplus()); //储值卡余额
			layoutSavingCard.setVisibility(View.VISIBLE);
			judgeRefauseSavingState();
		}
		// The coupon row needs the same member test, and the account's permission list must
		// contain the value 16.
		if (member==null || member.getId().equals("00000000-0000-0000-0000-000000000000")|| !AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getJurList().contains(16)) //非会员
		{
			layoutQuan.setVisibility(View.GONE);
		}else
		{
			layoutQuan.setVisibility(View.VISIBLE);
		}
		integalState();
		updataFood(orders);
		// An exact price of 0 shows only the zero-pay button. Any other price, for example 12.5,
		// shows the two scan buttons.
		if (orders.getPrice()==0) 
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
	 * 储值卡余额足够时将底部按钮置为零元支付
	 * @Title: setShowZeroBottom 
	 */
	private void setShowZeroBottom()
	{
		// Called after selecting the card when its balance covers the price. The next redraw sets
		// the buttons again from the price the server returns.
		tvZeroPay.setVisibility(View.VISIBLE);
		tvPlayerScan.setVisibility(View.GONE);
		tvScanPayer.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the scanner result. The scanned code is paid against this desk and order
		// with the current card flag, and the reply type is "pay".
		if (requestCode==1 && resultCode==RESULT_OK) 
		{
			code=data.getStringExtra("code");
			new ServerFactory().getServer().ApplyBarCodePaymentWithStoredCard(this, code, order.getDeskID(),order.getOID(),
					memberId, UseSavingState==1 ? true : false,MikeUserId, false, "",this, "pay");
		}
		else if (requestCode==200 && resultCode==RESULT_OK) 
		{
			// Request 200 comes from the pay-type picker or from tvPlayerScan's direct call. A
			// missing "type" gives -1, and the receive screen reports back under request 100.
			int payType=data.getIntExtra("type",-1);
			OrderPayTwoCodeReceiveActivity_.intent(this).tableName(tableName).IsUseStoredCard(UseSavingState==1).payType(payType).tableId(order.getDeskID()).orderid(order.getOID()).MemberId(memberId).MikeUserId(MikeUserId).startForResult(100);
		}
		else if (requestCode==100 && resultCode==RESULT_OK) 
		{
			// Request 100 means the receive screen ended successfully, so checkout is done.
			this.finish();
		}
		else if (requestCode==YOUHUIRESQ && resultCode==RESULT_OK) //优惠券使用结果
		{
			// The coupon screen returns both vouchers and order through the shared map. The order
			// is redrawn from that object without a new server request.
			vouchers=(List<Voucher>) AppContext.getInstance().hashMap.get("youhui");
			order=(Order) AppContext.getInstance().hashMap.get("order");
			AppContext.getInstance().hashMap.clear();
			initView(order);
			// One voucher shows its name and several show a count, for example three give "优惠券×3".
			// None restores the default label.
			if (vouchers!=null && vouchers.size()!=0) 
			{
				if (vouchers.size()==1) 
				{
					voucherName.setText(vouchers.get(0).getName());
				}else
				{
					voucherName.setText("优惠券"+"×"+vouchers.size());
				}
			}else
			{
				voucherName.setText("选择优惠券");
			}
		}
	}

	private void initFailData()
	{
		// Runs when a "used" request returns null. judgeSavingState ignores the current selection,
		// so the card falls back to 0 or 2.
		voucherName.setText("选择优惠券");
		judgeSavingState();
	}
	
	@Override
	public void getData(Object data, String type) 
	{
		// Replies are told apart by runtime type. An AlipayOrder is stored under "payOrder", and
		// the main screen and then the payment detail are opened. Any other reply that is neither
		// an Order nor a null "used" reply is ignored.
		if (data!=null && data instanceof AlipayOrder) 
		{
			AppContext.getInstance().hashMap.put("payOrder", data);
			BinGoToast.showToast(this, "付款成功", 0);
			AlipayOrder alipayOrder=(AlipayOrder) data;
			Intent intent=new Intent(this,NewMainActivity_.class);
			startActivity(intent);
			PayAlreadPayDetail_.intent(this).AiD(alipayOrder.getAID()).OID(alipayOrder.getOID()).start();
			this.finish();
		}else if (data!=null && data instanceof Order) 
		{
			layout.setVisibility(View.VISIBLE);
			layoutBottom.setVisibility(View.VISIBLE);
			order=(Order) data;
			// Without member info the earlier memberId and MikeUserId are kept.
			if (order!=null && order.getMemberInfo()!=null) 
			{
				memberId=order.getMemberInfo().getId();
				MikeUserId=order.getMemberInfo().getMikeUserId();
			}
			initView(order);
			setPayType();
		}else if (data==null && type.equals("used")) 
		{
			initFailData();
		}
	}
	@Override
	public void getDataError(Throwable t, String strMsg) 
	{
		// strMsg is empty, and the zero checkout shows no network message of its own.
		BinGoToast.showToast(this, getResources().getString(R.string.network_not_connected), 0);
	}
	
	/**
	 * 设置扫码方式支付方式
	 * @Title: setPayType 
	 */
	private void setPayType()
	{
		// Created on first use. Each call appends two entries, built with 1 and 0, and getData
		// calls it after every Order reply.
		if (paytypeModels==null) 
		{
			paytypeModels=new ArrayList<SavingPaytypeModel>();
		}
		paytypeModels.add(new SavingPaytypeModel(1));
		paytypeModels.add(new SavingPaytypeModel(0));
	}
	
	@Click
	void tvScanPayer()
	{
		// A count of 0 shows a toast. Any other count opens the scanner in scan-only mode under
		// request 1.
		int num= new PayTpyeNum().getPayNum();
		if (num==0) 
		{
			BinGoToast.showToast(this, "没有配置支付方式", 0);
		}else
		{
			ReceiveScanActivity_.intent(this).isJustScan(true).startForResult(1);
		}
	}
	
	@Click
	void tvPlayerScan()
	{
		List<PayMethodConfig> pay=AppContext.getInstance().getSaJurDTO().getPayMethodConfig();
		// More than one method opens the picker. Any other nonzero count walks the config and
		// feeds each entry of pay type 1 or 2 straight into onActivityResult as if the picker had
		// returned it, with the "dis" flag attached.
		int num= new PayTpyeNum().getPayNum();
		if (num==0) 
		{
			BinGoToast.showToast(this, "没有配置支付方式", 0);
		}else if (num>1) 
		{
			SelectPayTypeActivity_.intent(this).startForResult(200);
		}else
		{
			for (int i = 0; i < pay.size(); i++) 
			{
				if (pay.get(i).getPayType()==1 || pay.get(i).getPayType()==2) 
				{
					int payType=pay.get(i).getPayType();
					boolean isDis=pay.get(i).isDiscount();
					Intent intent=new Intent();
					intent.putExtra("dis", isDis);
					intent.putExtra("type", payType);
					onActivityResult(200, RESULT_OK, intent);
				}
			}
		}
	}
	

	
	/**
	 * 更新菜品订单
	 * @param orders
	 */
	private void updataFood(Order orders)
	{
		// The adapter gets the order before the list that TableChaneData builds from it, and
		// TableChaneData is created only once. With no dishes the list stays as it was.
		if (orders.getDishes()!=null)
		{
			if (chaneData==null) 
			{
				chaneData=new TableChaneData();
			}
			adapter.setOrder(orders);
			list=chaneData.getOrderPayList(orders);
			listView.setAdapter(adapter);
			adapter.updata(list, null, null);
		}
		
		// The discount view appears when there is at least one pay discount or a nonzero erased
		// amount.
		if((orders.getPayDisountList()!=null && orders.getPayDisountList().size()>0) || orders.getErasingAmount()!=0.0) //显示优惠折扣
		{
			lvDiscount.setVisibility(View.VISIBLE);
			lvDiscount.initOrderPay(orders.getPayDisountList(), orders.getErasingAmount());
		}else
		{
			lvDiscount.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Found by EventBus through the onEvent name. A ChagePayTyoe event reopens the pay-type picker
	 * under request 200.
	 */
	public void onEvent(ChagePayTyoe payResult) 
	{
		SelectPayTypeActivity_.intent(this).startForResult(200);
	}
	
	/**
	 * From 0, the card is selected and the order reloaded unless the no-share config first asks
	 * through ShowDilog. If the balance covers the price, for example a price of 30 against a
	 * balance of 50, the zero-pay button shows at once. From 1 the card is deselected, and under
	 * no-share points also return to UNCHOOSE. From 2 the order reloads and a balance-too-low
	 * toast appears.
	 */
	@Click
	/**
	 * 使用储值卡支付
	 * @Title: layoutUseSaving 
	 */
	void layoutUseSaving()
	{
		if (UseSavingState==0) 
		{
			double savingCardMoney=order.getMemberInfo().getSurplus(); //储值卡余额
			double payMoney=order.getPrice();
			if (payMoney>savingCardMoney) 
			{
				if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isStorePayNoShare()) //储值卡不能与其他优惠共享
				{
					ShowDilog(); //储值卡支付和其他优惠不享受
				}else
				{
					savingAble();
					updateOrderFromNet(true);
				}
			}else
			{
				if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isStorePayNoShare()) 
				{
					ShowDilog(); //储值卡支付和其他优惠不享受
				}else
				{
					savingAble();
					setShowZeroBottom();//储值卡余额足够支付，收银界面底部置为零元支付
					updateOrderFromNet(true);
				}
			}
		}else if (UseSavingState==1) 
		{
			if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isStorePayNoShare()) 
			{
				setIntegalChooseState(0);
			}
			setUseSavingState(0);
			updateOrderFromNet(true);
		}else
		{
			updateOrderFromNet(true);
			BinGoToast.showToast(this, "余额不足", 0);
		}
	}
	
	/**
	 * 使用储值卡支付不享受其他优惠的弹框
	 * @Title: ShowDilog 
	 */
	private void ShowDilog()
	{
		// The check compares the card amount the server reports with the balance. If the balance
		// is short, OK only reloads and the card stays unselected. Otherwise OK locks points to
		// UNABLE, clears coupons, selects the card, zeroes the local price and reloads.
		if (order.getUseStoredCardAmount()>order.getMemberInfo().getSurplus()) 
		{
			new BaseSingleDialog(this, new BaseSingleDialog.BaseSingleListener()
			{
				@Override
				public void onOkSingleClick() 
				{
					updateOrderFromNet(true);
				}
			}, "使用储值卡支付不享受优惠券及其他商家优惠，您的储值卡余额不足以抵扣原价", "知道了").show();
		}else
		{
			new BaseSingleDialog(this, new BaseSingleDialog.BaseSingleListener()
			{
				@Override
				public void onOkSingleClick()
				{
					savingEnable();
					
					order.setPrice(0);
					setUseSavingState(1);
					isStoredPayNoShare=true;
					vouchers=null;
					voucherName.setText("选择优惠券");
					updateOrderFromNet(true);
				}
			}, "使用储值卡支付不享受优惠券及其他商家优惠哦~", "知道了").show();
		}
	}
	
	/**
	 * 设置储值卡状态
	 * @Title: setUseSavingState 
	 */
	private void setUseSavingState(int state)
	{
		// The icon and the state change together. Values other than 0, 1 and 2 leave both
		// unchanged.
		switch (state) 
		{
		case 0: //可以使用
			imgUseSaving.setBackgroundResource(R.drawable.save_can);
			UseSavingState=0;
			break;
		case 1://使用
			imgUseSaving.setBackgroundResource(R.drawable.save_select);
			UseSavingState=1;
			break;
		case 2://不能使用
			imgUseSaving.setBackgroundResource(R.drawable.save_unselect);
			UseSavingState=2;
			break;
		}
	}
	
	/**
	 * 判断储值卡状态和颜色
	 * @Title: judgeSavingState 
	 */
	private void judgeSavingState() 
	{
		// With group payment off, a price above the balance makes the card unusable. For example,
		// 80 against 50 gives 2 and greyed text, while with group payment on it gives 0.
		if (order.getPrice() > order.getMemberInfo().getSurplus() && !AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isGroupPaymentOpen()) //余额不足不能选择储值卡支付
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
	 * 刷新订单后判断储值卡状态和颜色
	 * @Title: judgeRefauseSavingState 
	 */
	private void judgeRefauseSavingState() 
	{
		// Also resets points from UNABLE to UNCHOOSE when the card is unusable and the member
		// still has points.
		if (order.getPrice() > order.getMemberInfo().getSurplus() && !AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isGroupPaymentOpen()) //余额不足不能选择储值卡支付
		{
			setUseSavingState(2);
			tvSavingsMoney.setTextColor(getResources().getColor(R.color.hintcolor));
			if (integalState!=null && integalState==IntegalState.UNABLE) 
			{
				if (member.getIntegal()>0) 
				{
					setIntegalChooseState(0);
				}
			}
		}else
		{
			// A selected card stays selected unless no-share is on and the balance is below the
			// old full price. For example, a balance of 60 against an old price of 100 drops it to
			// 0.
			if (UseSavingState==1) 
			{
				if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isStorePayNoShare()) 
				{
					if (order.getMemberInfo().getSurplus()<order.getOldPrice()) //判断余额是否小于全额
					{
						setUseSavingState(0);
					}else
					{
						setUseSavingState(1);
					}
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
	/**
	 * 零元支付
	 * @Title: tvZeroPay 
	 */
	void tvZeroPay()
	{
		// Member ids come from the last loaded order and stay empty for non-members.
		new ServerFactory().getServer().OrderZeroMoneyCheckout(this, order.getDeskID(), order.getOID(), memberId, MikeUserId, this, "pay");
	}
	
	@Click
	/**
	 * 进入优惠券使用界面
	 * @Title: layoutQuan 
	 */
	void layoutQuan()
	{
		// A Gson round trip gives the coupon screen its own copy of the voucher list. The order
		// goes into the same shared map that onActivityResult reads back.
		AppContext.getInstance().hashMap.put("youhui",new Gson().fromJson(new Gson().toJson(vouchers), new TypeToken<List<Voucher>>(){}.getType()));
		AppContext.getInstance().hashMap.put("order", order);
		boolean useStored;
		if (UseSavingState==1) 
		{
			useStored=true;
		}else
		{
			useStored=false;
		}
		boolean isStoredPayNoShare=false;
		// The flag tells the coupon screen that coupons are blocked when the card is selected
		// under no-share, and the next flag does the same for chosen points under the only-one
		// config.
		if (UseSavingState==1 && AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isStorePayNoShare()) 
		{
			isStoredPayNoShare=true;
		}else 
		{
			isStoredPayNoShare=false;
		}
		boolean isIneegerNoShare=false;
		if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isIntegalBalanceOnlyEnable() && integalState!=null && integalState==IntegalState.CHOOSE) 
		{
			isIneegerNoShare=true;
		}else 
		{
			isIneegerNoShare=false;
		}
		OrderPayVoucherUsedActivity_.intent(this).IsUseIntegral(integalState==null ? false : integalState==IntegalState.CHOOSE ? true : false).IsUseStored(useStored).userId(memberId).OrderId(order.getOID()).tableId(order.getDeskID()).orderMoney(order.getMkCouponAmount()).isIneegerNoShare(isIneegerNoShare).isStoredPayNoShare(isStoredPayNoShare).startForResult(YOUHUIRESQ);
	}
	
	private void integalState()
	{
		// The points row is hidden with no member, the fixed id, or points offset turned off.
		if (member==null || member.getId().equals("00000000-0000-0000-0000-000000000000")) 
		{
			layoutIntegal.setVisibility(View.GONE);
		}else if (!AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isIntegalBalanceEnable()) 
		{
			layoutIntegal.setVisibility(View.GONE);
		}else if (member==null || member.getId().equals("00000000-0000-0000-0000-000000000000")) 
		{
			layoutIntegal.setVisibility(View.GONE);
			
		}else 
		{
			layoutIntegal.setVisibility(View.VISIBLE);
			// A member flagged as customer shows zero points and cannot use the offset.
			if (member.isCustomer()) 
			{
				tvInterNoEngh.setText("积分不足不可抵现，当前积分为0");
				setIntegalChooseState(2);
			}else
			{
				double resultIntegalMoney=getIntegaltoMoney(member.getIntegal());
				// The points label is the scale times the offset money. For example, a scale of
				// 100 and 5 money give "500积分" and "￥5.00".
				tvIntegalCanUsed.setText(((int)(AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getIntegalBalanceScale()*resultIntegalMoney))+"积分");
				DecimalFormat df = new DecimalFormat("######0.00");
				tvIntegalMoney.setText("￥"+df.format(resultIntegalMoney));
				if (resultIntegalMoney<0) 
				{
					layoutIntegalMsg.setVisibility(View.VISIBLE);
					tvInterNoEngh.setVisibility(View.GONE);
					setIntegalChooseState(2);
				}else if (member.getIntegal()>=AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getIntegalBalanceScale()) 
				{
					layoutIntegalMsg.setVisibility(View.VISIBLE);
					tvInterNoEngh.setVisibility(View.GONE);
				}else 
				{
					layoutIntegalMsg.setVisibility(View.GONE);
					tvInterNoEngh.setVisibility(View.VISIBLE);
					tvInterNoEngh.setText("积分不足不可抵现，当前积分为"+member.getIntegal());
					setIntegalChooseState(2);
				}
				// Outside only-one mode, a CHOOSE choice survives the redraw only while the offset
				// is above zero.
				if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isIntegalBalanceOnlyEnable()) 
				{
					
				}else 
				{
					if (integalState!=null && integalState==IntegalState.CHOOSE) 
					{
						if (resultIntegalMoney<=0) 
						{
							setIntegalChooseState(0);
						}else
						{
							setIntegalChooseState(1);
						}
					}
				}
			}
		}
	}
	
	/**
	 * 根据积分计算抵现金额
	 * @Title: getIntegaltoMoney 
	 * @param intergal
	 * @return 抵现金额
	 */
	private double getIntegaltoMoney(int intergal) 
	{
		// The scale must be nonzero, since the division below is integer division, which throws on
		// zero and drops any remainder. The cap is the order's integral amount cut to int, or the
		// configured limit when that limit is not larger. For example, 1250 points at a scale of
		// 100 give 12; with a limit of 20 and an amount of 8.6 the cap is 8, so the result is 8.
		double resultMoney;
		if (intergal==0) //用户积分为0
		{
			resultMoney=0;
		}else 
		{
			int integalBalanceScale;
			integalBalanceScale=AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getIntegalBalanceScale();
			int i = 0;
			if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getIntegalBalanceLimit()>order.getIntegralAmount()) 
			{
				i=(int)order.getIntegralAmount();
			}else 
			{
				i=AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getIntegalBalanceLimit();
			}
			resultMoney=intergal/integalBalanceScale;
			if (resultMoney>i) 
			{
				resultMoney=i;
			}
		}
		return resultMoney;
	}
	
	@Click
	void layoutIntegal()
	{
		// UNCHOOSE selects points, through a confirm dialog in only-one mode, and CHOOSE
		// deselects; both then reload. UNABLE does nothing.
		if (integalState==IntegalState.UNCHOOSE) 
		{
			if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isIntegalBalanceOnlyEnable()) //为  true 积分余额与优惠之间只能选择一个
			{
				ShowIntergalDilog(); //积分抵现和优惠券不共享
			}else 
			{
				integalAble();
				updateOrderFromNet(true);
			}
		}else if (integalState==IntegalState.CHOOSE) 
		{
			setIntegalChooseState(0);
			updateOrderFromNet(true);
		}
	}
	
	private void setIntegalChooseState(int state)
	{
		// Keeps the icon and integalState in step; other values change nothing.
		switch (state) 
		{
		case 0: //可以使用
			imgIntegalState.setBackgroundResource(R.drawable.save_can);
			integalState=IntegalState.UNCHOOSE;
			break;
		case 1://使用
			imgIntegalState.setBackgroundResource(R.drawable.save_select);
			integalState=IntegalState.CHOOSE;
			break;
		case 2://不能使用
			integalState=IntegalState.UNABLE;
			imgIntegalState.setBackgroundResource(R.drawable.save_unselect);
			break;
		}
	}
	
	/**
	 * The points offset has three states: selectable, selected and unusable.
	 */
	public enum IntegalState
	{
		UNCHOOSE,CHOOSE,UNABLE
	}
	
	private void ShowIntergalDilog()
	{
		// OK is the only action: points become chosen through integalEnable, then the order
		// reloads.
		new BaseSingleDialog(this, new BaseSingleDialog.BaseSingleListener()
		{
			@Override
			public void onOkSingleClick()
			{
				integalEnable();
				updateOrderFromNet(true);
			}
		}, "使用积分抵现，不能同时享受优惠券及其他商家优惠哦~", "知道了").show();
	}
	
	
	private void clearCounp()
	{
		// An empty list means the next request sends no coupon ids.
		vouchers=new ArrayList<Voucher>();
		voucherName.setText("选择优惠券");
	}
	
	private void integalEnable()
	{
		// When the card is selected under no-share, nothing changes. Otherwise coupons are cleared
		// and points selected, and the current card state is set again unchanged.
		if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isStorePayNoShare() && UseSavingState==1) 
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
		// Same guard as integalEnable, but points are selected without clearing coupons.
		if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isStorePayNoShare() && UseSavingState==1) 
		{
			
		}else 
		{
			setIntegalChooseState(1);
		}
	}
	
	private void savingEnable()
	{
		// Card payment under no-share locks points out and drops coupons before selecting the
		// card.
		setIntegalChooseState(2);
		clearCounp();
		setUseSavingState(1);
	}
	
	private void savingAble()
	{
		// Selects the card without touching points or coupons.
		setUseSavingState(1);
	}
}
