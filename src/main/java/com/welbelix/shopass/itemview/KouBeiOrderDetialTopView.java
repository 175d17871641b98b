/*
 * Header panel for an order detail screen. findView inflates the koubeidetailtopview layout, looks
 * up its text fields and invoice blocks, and adds the inflated tree as this view's child; updata
 * then copies an Order into those fields. The one-argument constructor runs findView itself, but
 * the constructor taking attributes does not, so in that case findView must be called before
 * updata or every field is null. getState sets only the status text and is public, so it can also
 * be called on its own.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.httpsmodel.Order;
import com.welbelix.shopass.until.ThridSellOutOrderStat;

public class KouBeiOrderDetialTopView extends LinearLayout {
	private TextView tvNum;// 取餐号
	private TextView tvState;//状态
	private TextView tvOrderId;// 订单号
	public TextView tvOrder;// 修改订单
	private TextView tvInvoiceName;//公司抬头
	private LinearLayout layoutInvoice;//发票布局
	private LinearLayout  layoutTaxpayer;//纳税人
	private TextView tvTaxpayerName;// 纳税人代码
	private TextView tvEatTime;// 就餐时间
	private TextView tvEatMode;//就餐方式
	private Context context;
	private View view;
	public TextView tvArrive;// 已就餐
	private TextView tvPeopleNum;// 就餐人数
	private TextView tvPhone;// 联系人电话
	private TextView tvReMark;// 备注
	private TextView tvDishAccount;// 菜品数量
	private LinearLayout layoutReMarkGet;
	private TextView tvOrderTime;
	private ThridSellOutOrderStat orderStat;

	public KouBeiOrderDetialTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public KouBeiOrderDetialTopView(Context context) {
		super(context);
		this.context = context;
		findView();
	}

	public void findView() {
		orderStat=new ThridSellOutOrderStat();
		// The layout is inflated with a null parent and then added with addView, so layout
		// parameters declared on the layout's root element are not applied.
		view = LayoutInflater.from(context).inflate(R.layout.koubeidetailtopview, null);
		tvNum = (TextView) view.findViewById(R.id.tvNum);
		tvState = (TextView) view.findViewById(R.id.tvState);
		tvOrderId = (TextView) view.findViewById(R.id.tvOrderId);
		tvEatMode = (TextView) view.findViewById(R.id.tvEatMode);
		tvEatTime = (TextView) view.findViewById(R.id.tvEatTime);
		tvPeopleNum = (TextView) view.findViewById(R.id.tvPeopleNum);
		tvPhone = (TextView) view.findViewById(R.id.tvPhone);
		tvArrive = (TextView) view.findViewById(R.id.tvArrive);
		tvReMark = (TextView) view.findViewById(R.id.tvReMark);
		tvOrder = (TextView) view.findViewById(R.id.tvOrder);
		tvDishAccount = (TextView) view.findViewById(R.id.tvDishAccountNum);
		tvOrderTime = (TextView) view.findViewById(R.id.tvOrderTime);
		layoutReMarkGet = (LinearLayout) view.findViewById(R.id.layoutReMarkGet);
		layoutInvoice=(LinearLayout)view.findViewById(R.id.layoutInvoice);
		layoutTaxpayer=(LinearLayout)view.findViewById(R.id.layoutTaxpayer);
		tvInvoiceName=(TextView)view.findViewById(R.id.tvInvoiceName);
		tvTaxpayerName=(TextView)view.findViewById(R.id.tvTaxpayerName);
		addView(view);
	}

	public void updata(Order appDTO) {
		tvNum.setText(appDTO.getTakeNo());
		tvOrderId.setText(appDTO.getTpId());
		tvEatMode.setText(appDTO.getDinnerTypeShow());
		tvOrderTime.setText(appDTO.getOrderTime());
		tvEatTime.setText(appDTO.getTableTime());
		tvPhone.setText(appDTO.getRecipientPhone());
		getState(appDTO);
		// Appending an empty string turns the people count into text; if the count is numeric,
		// passing it bare would make setText treat it as a string resource id.
		tvPeopleNum.setText(appDTO.getPeopleNumber() + "");
		// Null and empty remarks are treated the same and hide the remark row; the taxpayer and
		// invoice rows below follow the same rule.
		if (appDTO.getRemark() == null || appDTO.getRemark().equals("")) {
			layoutReMarkGet.setVisibility(GONE);

		} else {
			layoutReMarkGet.setVisibility(VISIBLE);
			tvReMark.setText(appDTO.getRemark());

		}
		// The count comes from the dish list size, so the order must carry a non-null list; three
		// dishes give （3个菜品）.
		tvDishAccount.setText("（" + appDTO.getOrderDishList().size() + "个菜品）");
		if(appDTO.getTaxpayerId()==null||appDTO.getTaxpayerId().equals("")){
			layoutTaxpayer.setVisibility(View.GONE);
		}else{
			layoutTaxpayer.setVisibility(View.VISIBLE);
			tvTaxpayerName.setText(appDTO.getTaxpayerId());
		}
		if(appDTO.getInvoiceTitle()==null||appDTO.getInvoiceTitle().equals("")){
			layoutInvoice.setVisibility(View.GONE);
		}else {
			layoutInvoice.setVisibility(View.VISIBLE);
			tvInvoiceName.setText(appDTO.getInvoiceTitle());
		}
	}

	public void getState(Order appDTO) {
		tvState.setText(appDTO.getDisplayStateName());
	}
}
