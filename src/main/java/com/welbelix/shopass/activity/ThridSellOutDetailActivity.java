/*
 * Shows one takeaway order in detail and lets staff move it between order and delivery states.
 * onRefresh fetches the order, and getData receives it as an Order. On the first reply it adds the
 * header and footer views and sets the adapter; on every reply it refills them, along with the
 * dish list, and calls setBottom, which picks the visible button groups from the order state and
 * delivery state. Most buttons send ChangeOrder or ChangeDeliveryState requests with this activity
 * as listener and type "", so a 200 reply shows a toast and fetches the order again. With more
 * than one delivery method, ThridChoosDer is started with request code 1, and the id it returns is
 * sent in onActivityResult.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.ThridSellOutDetailAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.SelloutChooseCallBack;
import com.welbelix.shopass.contor.SelloutChangeData;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.httpsmodel.Order;
import com.welbelix.shopass.httpsmodel.OrderDish;
import com.welbelix.shopass.model.DeliverMethod;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.BaseDialog;
import com.welbelix.shopass.view.BaseSingleDialog;
import com.welbelix.shopass.view.PullDownView;
import com.welbelix.shopass.view.SellOutChooseResultDialog;
import com.welbelix.shopass.view.ThridSellOutDetaiBottomView;
import com.welbelix.shopass.view.ThridSellOutDetaiBottomView_;
import com.welbelix.shopass.view.ThridSellOutDetailTopView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 外卖订单详表页
 * 
 */
@EActivity(R.layout.thridselloutdetial_layout)
public class ThridSellOutDetailActivity extends ModelActivity implements BaseFinal.GetDataListener,
		PullDownView.OnPullDownListener, SelloutChooseCallBack, BaseDialog.BaseListener
{
	@Extra
	String sellOutId; //外卖订单号
	@Extra
	String title; //外卖订单号
	@ViewById
	PullDownView listView; //外卖订单菜品列表
	@Bean
	ThridSellOutDetailAdapter adapter; //外卖订单菜品列表适配器
	private SellOutChooseResultDialog chooseResultDialog; //弹出处理中
	private SelloutChangeData changeData; //外卖订单数据处理类，转换适配器处理之后数据类
	/**
	 * Cleared when layoutSuessful sends its request and set again in either of its callbacks, so
	 * taps in between send nothing.
	 */
	private boolean isClick = true; //是否可以点击（防止重复点击）
	private BaseDialog baseDialog; //对话框
	private List<OrderDish> list; //菜品列表
	@ViewById
	ImageView imgline; //图标
	private Order appDTO; //数据返回层数据
	String remark; //备注
	/**
	 * 订单信息头
	 */
	private ThridSellOutDetailTopView detailTopView; //订单头部
	ThridSellOutDetaiBottomView itemview;
	private List<DeliverMethod> deliverMethods; //配送方列表 
	@ViewById
	LinearLayout layoutSenout; //发出
	@ViewById
	LinearLayout layoutCancellSend; //取消发出
	@ViewById
	LinearLayout layoutNotifiSend; //通知发出
	@ViewById
	LinearLayout layoutPrintOut;
	@ViewById
	RelativeLayout layouyRongqi;
	@ViewById
	LinearLayout layoutsendSellOut, layoutAcc,layoutbottom;
	@ViewById
	RelativeLayout layoutPreparation; 
	/**
	 * Set by the cancel confirmation when the delivery state is 20. The next reply of type ""
	 * clears it and, if the code is 200, shows a dialog telling staff to contact the courier.
	 */
	boolean isShowCallSender; //是否显示联系配送员

	@AfterViews
	void init()
	{
		// This is the shared list itself, not a copy; layoutNotifiSend reads its size to choose
		// between notifying at once and opening the picker.
		deliverMethods = AppContext.getInstance().getSaJurDTO().getDeliveryMethodList(); //获取配送方列表
		if (changeData == null)
		{
			changeData = new SelloutChangeData(); //外卖订单数据处理类初始化
		}
		listView.getListView().setDivider(null);
		listView.getListView().setDividerHeight(0); //设置菜品列表
		listView.getListView().setSelector(android.R.color.transparent);
		listView.setOnPullDownListener(this); //PullDownView 数据回调接口
		setTitle(title + "号单详情");
		onRefresh();
	}

	@Override
	public void onRefresh()
	{
		// The reply comes back to getData as an Order, or to getDataError; the type "" is passed
		// through unchanged.
		new ServerFactory().getServer().GetOrderDetail(this, sellOutId, this, ""); //向服务器发送请求，返回外卖订单详细
	}

	@Override
	public void onMore()
	{

	}

	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this); //友盟统计
	}

	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this); //友盟统计
	}

	@Override
	public void getData(Object data, String type)
	{
		// Both calls run before any type check, so the pull-down indicator stops whatever kind of
		// reply arrives.
		listView.RefreshComplete(); //刷新完成
		listView.notifyDidMore(); //加载完成
		if (data != null && data instanceof Order)
		{
			appDTO = (Order) data;
			// detailTopView doubles as a first-load flag: the header, footer and adapter are
			// attached only once, so later refreshes do not stack extra views around the list.
			if (detailTopView == null)
			{
				detailTopView = new ThridSellOutDetailTopView(this); //订单头部
				itemview=ThridSellOutDetaiBottomView_.build(this);//订单底部
				listView.getListView().addHeaderView(detailTopView); //设置头部
				listView.getListView().addFooterView(itemview); //设置底部
				listView.setAdapter(adapter);//设置适配器
				listView.setHideFooter(); //隐藏底部刷新头
			}
			// changeData turns the order into the rows the dish adapter shows.
			list = changeData.setData(appDTO); //转化适配器数据
			detailTopView.updata(appDTO); //更新订单头部信息
			itemview.init(appDTO);
			adapter.updata(list); //更新适配器
			setBottom(); //隐藏按钮
		} else if (data != null && data instanceof HttpsDataResult && type != null && type.equals(""))
		{
			HttpsDataResult httpsDataResult = (HttpsDataResult) data;
			// The order is fetched again only on code 200, so that setBottom redraws the buttons
			// from the new state.
			if (httpsDataResult.getCode() == 200)
			{
				BinGoToast.showToast(ThridSellOutDetailActivity.this, "操作成功", 0);
				onRefresh();
			}
			// The flag is cleared whatever the code is, so a failed cancel does not carry it over
			// to a later reply.
			if (isShowCallSender)
			{
				isShowCallSender = false;
				BaseSingleDialog singleDialog = new BaseSingleDialog(ThridSellOutDetailActivity.this,
						new com.welbelix.shopass.view.BaseSingleDialog.BaseSingleListener()
						{

							@Override
							public void onOkSingleClick()
							{

							}
						}, "外卖订单已取消<br>请联系配送员协商处理餐品");
				// The dialog's ok handler is empty; the dialog only informs.
				if (httpsDataResult.getCode() == 200)
				{
					singleDialog.show();
				}
			}
		}
		else if (data != null && data instanceof HttpsDataResult && type != null && type.equals("print"))
		{
			HttpsDataResult httpsDataResult = (HttpsDataResult) data;
			if (httpsDataResult.getCode() == 200)
			{
				// Only a 200 reply to a print request shows the server message; other codes stay
				// silent.
				Toast.makeText(ThridSellOutDetailActivity.this, httpsDataResult.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg)
	{
		// Errors only stop the indicator; the screen keeps whatever order data it already shows.
		listView.RefreshComplete();//刷新完成
		listView.notifyDidMore(); //加载完成
	}

	/**
	 * 初始化按钮
	 */
	private void setBottom()
	{
		// State 10 shows layoutAcc, 20 shows layoutbottom, 25, 27 and 30 show the dish status
		// group, and 40 or 50 hide the action area and show only printing. Any other state leaves
		// every group as it was before the call.
		if (appDTO.getOrderState() == 10)
		{
			layouyRongqi.setVisibility(View.VISIBLE);//配送方按钮
			layoutAcc.setVisibility(View.VISIBLE);//基础按钮
			layoutbottom.setVisibility(View.GONE);//新订单确认按钮
			imgline.setVisibility(View.VISIBLE); //配送方按钮前的横线
			layoutPrintOut.setVisibility(View.GONE);
			layoutsendSellOut.setVisibility(View.GONE);
		} else if (appDTO.getOrderState() == 20)
		{
			layouyRongqi.setVisibility(View.VISIBLE);
			layoutAcc.setVisibility(View.GONE);
			layoutbottom.setVisibility(View.VISIBLE);
			imgline.setVisibility(View.VISIBLE);
			layoutPrintOut.setVisibility(View.GONE);
			layoutsendSellOut.setVisibility(View.GONE);
		} else if (appDTO.getOrderState() == 25 || appDTO.getOrderState() == 30 || appDTO.getOrderState() == 27) //外卖已处理 ，打印，去配送  去取消   25已配送状态  30菜品已出餐27备餐
		{
			layouyRongqi.setVisibility(View.VISIBLE);
			layoutAcc.setVisibility(View.GONE);
			layoutbottom.setVisibility(View.GONE);
			imgline.setVisibility(View.VISIBLE);
			layoutPrintOut.setVisibility(View.GONE); 
			layoutsendSellOut.setVisibility(View.VISIBLE); //餐品状态及按钮
			layoutNotifiSend.setVisibility(View.GONE);
			layoutSenout.setVisibility(View.GONE);
			layoutCancellSend.setVisibility(View.GONE);
			// The delivery buttons appear only when delivery methods exist and the order's
			// delivery type is 20; otherwise the send button may show instead.
			if (AppContext.getInstance().getSaJurDTO().getDeliveryMethodList() != null && AppContext.getInstance().getSaJurDTO().getDeliveryMethodList().size() > 0
					&& appDTO.getDeliveryType() == 20)
			{
				// Delivery state 0 or 40 shows the notify button, and 5 or 10 shows cancel
				// delivery. Any other delivery state shows neither, because all three were hidden
				// just above.
				if (appDTO.getDeliveryState() == 0 || appDTO.getDeliveryState() == 40)
				{
					layoutNotifiSend.setVisibility(View.VISIBLE);
				} else if (appDTO.getDeliveryState() == 5 || appDTO.getDeliveryState() == 10) //配送方状态及按钮
				{
					layoutCancellSend.setVisibility(View.VISIBLE);
				}
				// For example, state 25 with delivery state 0 shows both the notify button and the
				// preparation button, while state 27 hides preparation.
				if (appDTO.getOrderState() == 25)
				{
					layoutPreparation.setVisibility(View.VISIBLE);
				} else
				{
					layoutPreparation.setVisibility(View.GONE);
				}
			} else if (appDTO.getOrderState() != 30)
			{
				// Reached for state 25 or 27 when delivery methods are absent or the delivery type
				// is not 20; state 30 shows none of the three delivery buttons.
				layoutSenout.setVisibility(View.VISIBLE);
			}
		} else if (appDTO.getOrderState() == 40) //餐品状态及按钮   已完成订单
		{
			// States 40 and 50 set exactly the same visibility.
			layouyRongqi.setVisibility(View.GONE);
			imgline.setVisibility(View.GONE);
			layoutPrintOut.setVisibility(View.VISIBLE);
			layoutsendSellOut.setVisibility(View.GONE);
		} else if (appDTO.getOrderState() == 50) //餐品状态及按钮 订单取消
		{
			layouyRongqi.setVisibility(View.GONE);
			imgline.setVisibility(View.GONE);
			layoutPrintOut.setVisibility(View.VISIBLE);
			layoutsendSellOut.setVisibility(View.GONE);
		}
	}

	@Click
	void layoutCloces()
	{
		// layoutCloces, layoutorderCloces and layoutsendSellOut all lead to the same cancel
		// confirmation in layoutRefrue.
		layoutorderCloces();
	}

	@Click
	void layoutorderCloces() // 基础按钮 ，取消
	{
		layoutRefrue();
	}

	@Click
	void layoutaccepte() // 基础按钮  接单
	{
		// Sends order state "20", which setBottom shows with the layoutbottom group once the
		// refetch arrives.
		new ServerFactory().getServer().ChangeOrder(this, sellOutId, "20", "", this, "");
	}

	@Click
	void layoutPrint()
	{
		// The "print" type sends the reply to the print branch in getData instead of the refresh
		// branch.
		new ServerFactory().getServer().PrintSellOutOrder(this, sellOutId, this, "print");
	}

	@Click
	void layoutPrintOut()
	{
		layoutPrint();
	}

	@Click
	void layoutsendSellOutPrint()
	{
		// layoutsendSellOutPrint, layoutPrintOut and layoutPrint all send the same print request.
		layoutPrintOut();
	}

	@Click
	void layoutRefrue() //新订单确认按钮，取消
	{
		// The cancel request is sent from onCancelClick; onOkClick is empty, so that button only
		// closes the dialog.
		BaseDialog dialog = new BaseDialog(ThridSellOutDetailActivity.this, new com.welbelix.shopass.view.BaseDialog.BaseListener()
		{

			@Override
			public void onOkClick(int actionTag)
			{

			}

			@Override
			public void onCancelClick(int actionTag)
			{
				// Delivery state 20 arms isShowCallSender, so the reply to this "50" request also
				// shows the contact-courier dialog.
				if (appDTO.getDeliveryState() == 20)
				{
					isShowCallSender = true;
				}
				new ServerFactory().getServer().ChangeOrder(ThridSellOutDetailActivity.this, sellOutId, "50", "", ThridSellOutDetailActivity.this, "");
			}
		}, "是否确定取消订单?", "否", "是", 1);
		dialog.show();
	}

	@Click
	void layoutSuessful()
	{ //新订单确认按钮，接单
		if (isClick)
		{
			// Uses its own listener rather than this activity, so replies skip getData. Code 200
			// shows a toast and refetches; other codes may offer to notify delivery.
			new ServerFactory().getServer().ChangeOrder(this, sellOutId, "25", "", new BaseFinal.GetDataListener()
			{

				@Override
				public void getDataError(Throwable t, String strMsg)
				{
					isClick = true;
				}

				@Override
				public void getData(Object data, String type)
				{
					HttpsDataResult httpsDataResult = (HttpsDataResult) data;
					isClick = true;
					if (httpsDataResult.getCode() == 200)
					{
						BinGoToast.showToast(ThridSellOutDetailActivity.this, "操作成功", 0);
						onRefresh();
					} else if (appDTO.getDeliveryType() == 20 && AppContext.getInstance().getSaJurDTO().getDeliveryMethodList() != null
							&& AppContext.getInstance().getSaJurDTO().getDeliveryMethodList().size() > 0)
					{
						// Shown only for a non-200 reply when delivery methods exist and the
						// delivery type is 20; its onCancelClick runs layoutNotifiSend.
						BaseDialog dialog = new BaseDialog(ThridSellOutDetailActivity.this, new com.welbelix.shopass.view.BaseDialog.BaseListener()
						{

							@Override
							public void onOkClick(int actionTag)
							{

							}

							@Override
							public void onCancelClick(int actionTag) //通知配送
							{
								layoutNotifiSend();

							}
						}, "下单失败", "知道了", "通知配送", 1);
						dialog.show();
					}
				}
			}, "");
			// Cleared after the request is issued; only the callbacks above set it back to true.
			isClick = false;
		}
	}

	@Override
	public void onRight(String text)
	{
		// Stores the dialog text and sends it as the remark with order state "50".
		remark = text;
		new ServerFactory().getServer().ChangeOrder(ThridSellOutDetailActivity.this, sellOutId, "50", remark, this, "");
	}

	@Override
	public void onLeft(String text)
	{

	}

	@Click
	void layoutsendSellOut()
	{
		layoutRefrue();
	}

	@Override
	public void onOkClick(int actionTag)
	{
	}

	@Override
	public void onCancelClick(int actionTag)
	{
	}

	@Click
	void btnInfo()
	{
		// Returns RESULT_OK with no data, so the caller can only tell that this screen was closed
		// through this button.
		setResult(RESULT_OK);
		finish();
	}

	@Click
	void layoutSenout()
	{
		// Sends order state "30", which setBottom handles within the 25/27/30 group.
		new ServerFactory().getServer().ChangeOrder(ThridSellOutDetailActivity.this, sellOutId, "30", "", this, "");
	}

	@Click
	void layoutCancellSend() //取消发送
	{
		BaseDialog dialog = new BaseDialog(ThridSellOutDetailActivity.this, new com.welbelix.shopass.view.BaseDialog.BaseListener()
		{

			@Override
			public void onOkClick(int actionTag)
			{

			}

			@Override
			public void onCancelClick(int actionTag)
			{
				// Sent from onCancelClick after confirmation, with "0" as the delivery method and
				// "20" as the delivery state.
				new ServerFactory().getServer().ChangeDeliveryState(ThridSellOutDetailActivity.this, appDTO.getId(), "0", "20", ThridSellOutDetailActivity.this, "");
			}
		}, "是否确定取消配送?", "否", "是", 1);
		dialog.show();

	}

	@Click
	void layoutNotifiSend()
	{
		// With exactly one method its id is sent at once with state "10"; with zero or several
		// methods the picker opens under request code 1.
		if (deliverMethods.size() == 1) //只有一个配送方时直接通知，否则进入选择配送方页面
		{
			new ServerFactory().getServer().ChangeDeliveryState(ThridSellOutDetailActivity.this, appDTO.getId(), deliverMethods.get(0).getId(), "10", this, "");
		} else
		{
			ThridChoosDer_.intent(ThridSellOutDetailActivity.this).startForResult(1);
		}
	}

	@Click
	void layoutPreparation()
	{
		// Uses the order id from the fetched order rather than sellOutId and sends state "27".
		new ServerFactory().getServer().ChangeOrder(ThridSellOutDetailActivity.this, appDTO.getId(), "27", "", this, "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK sends anything; a picker closed through its cancel
		// button returns no result, so nothing is sent. The "DeliverId" key matches what
		// ThridChoosDer puts.
		if (requestCode == 1 && resultCode == RESULT_OK)
		{
			String derId = data.getStringExtra("DeliverId");
			new ServerFactory().getServer().ChangeDeliveryState(ThridSellOutDetailActivity.this, appDTO.getId(), derId, "10", this, "");
		}
	}
}
