/*
 * Lists the rows of a delivery order, drawing each TableMsg with one of seven item views chosen by
 * its type value. updata also builds a list of payment lines: dish, packing and delivery amounts
 * placed ahead of the order's discount entries. The type-0 row shows that whole payment list
 * instead of its own TableMsg. Several row types share the single SetAlreadState held by the
 * adapter.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelix.shopass.R;
import com.welbelix.shopass.buiniss.SetAlreadState;
import com.welbelix.shopass.itemview.TableMsgItemEight;
import com.welbelix.shopass.itemview.TableMsgItemEight_;
import com.welbelix.shopass.itemview.TableMsgItemServer;
import com.welbelix.shopass.itemview.TableMsgItemServer_;
import com.welbelix.shopass.itemview.TableMsgItemSix;
import com.welbelix.shopass.itemview.TableMsgItemSix_;
import com.welbelix.shopass.itemview.TakeAwagyOneItemView;
import com.welbelix.shopass.itemview.TakeAwagyOneItemView_;
import com.welbelix.shopass.itemview.TakeAwayLastItemview;
import com.welbelix.shopass.itemview.TakeAwayLastItemview_;
import com.welbelix.shopass.itemview.TakeAwaySecondLastItemView;
import com.welbelix.shopass.itemview.TakeAwaySecondLastItemView_;
import com.welbelix.shopass.itemview.TakeAwayTwoItemView;
import com.welbelix.shopass.itemview.TakeAwayTwoItemView_;
import com.welbelix.shopass.model.DeliveryOrderForAppDTO;
import com.welbelix.shopass.model.RA_OrderPayInfo;
import com.welbelix.shopass.model.TableMsg;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class SellOutAdapter extends BaseAdapter {

	@RootContext
	Context context;
	private List<TableMsg> list;
	/**
	 * Created on the first updata and kept across later ones, so every row and every refresh use
	 * the same instance.
	 */
	private SetAlreadState alreadState;
	private List<RA_OrderPayInfo> payInfosList;
	private double songMoney,packetMoney,foodMoney;//配送，打包，消费

	/**
	 * appDTO must be non-null, since its discount list and amounts are read without a check.
	 */
	public void updata(List<TableMsg> list, DeliveryOrderForAppDTO appDTO) {
		this.list = list;
		if (this.alreadState == null) {
			alreadState = new SetAlreadState();
		}
		payInfosList = appDTO.getDisountList();
		// A missing discount list becomes an empty one, so the three fixed lines can still be
		// added.
		if (payInfosList == null) {
			payInfosList = new ArrayList<>();
		}
		RA_OrderPayInfo aInfo = new RA_OrderPayInfo();
		aInfo.setName("消费金额");
		// The amount is stored as text by string concatenation.
		aInfo.setAmount(appDTO.getDishAmount()+"");
		
		RA_OrderPayInfo bInfo = new RA_OrderPayInfo();
		bInfo.setName("打包费用");
		bInfo.setAmount(appDTO.getPackAmount()+"");
		
		RA_OrderPayInfo cInfo = new RA_OrderPayInfo();
		cInfo.setName("配送费用");
		cInfo.setAmount(appDTO.getDeliveryAmount()+"");
		// Each line is inserted at index 0, so they end up in reverse order of insertion. With
		// discounts [d1] the result is [消费金额, 打包费用, 配送费用, d1].
		payInfosList.add(0, cInfo);
		payInfosList.add(0, bInfo);
		payInfosList.add(0, aInfo);
		
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// The TableMsg's own type picks the row view. The framework needs it in 0 to 7 to match
		// getViewTypeCount.
		return list.get(position).getItemType();
	}

	@Override
	public int getViewTypeCount() {
		return 8;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 0 is the payment summary, 1 TakeAwagyOne, 2 Server, 3 Eight, 4 TakeAwayTwo, 5 the
		// last-row view, and any other value uses TableMsgItemSix.
		int type = getItemViewType(position);
		ViewGroup group = parent;
		switch (type) {
		case 0:
			TakeAwaySecondLastItemView itemView;
			if (convertView == null) {
				itemView = TakeAwaySecondLastItemView_.build(context);
				group = itemView;
			} else {
				itemView = (TakeAwaySecondLastItemView) convertView;
				group = itemView;
			}
			// This row ignores position and binds the full payment list built in updata.
			itemView.init(payInfosList);
			break;
		case 1:
			TakeAwagyOneItemView itemSix;
			if (convertView == null) {
				itemSix = TakeAwagyOneItemView_.build(context);
				group = itemSix;
			} else {
				itemSix = (TakeAwagyOneItemView) convertView;
				group = itemSix;
			}
			// The third argument is passed as null for this row.
			itemSix.init(list.get(position), alreadState,null);
			// The first row gets maintwobg and all others mainthree. It is set on every bind
			// because a recycled view may come from another position.
			if(position == 0){
				itemSix.setBackgroundResource(R.drawable.maintwobg);
			}else{
				itemSix.setBackgroundResource(R.drawable.mainthree);
			}
			break;
		case 2:
			TableMsgItemServer msgItemServer;
			if (convertView == null) {
				msgItemServer = TableMsgItemServer_.build(context);
				group = msgItemServer;
			} else {
				msgItemServer = (TableMsgItemServer) convertView;
				group = msgItemServer;
			}
			msgItemServer.init(list.get(position), alreadState,null);
			break;
		case 3:
			TableMsgItemEight itemEight;
			if (convertView == null) {
				itemEight = TableMsgItemEight_.build(context);
				group = itemEight;
			} else {
				itemEight = (TableMsgItemEight) convertView;
				group = itemEight;
			}
			itemEight.init(list.get(position), alreadState,null);
			break;
		case 4:
			TakeAwayTwoItemView itemNine;
			if (convertView == null) {
				itemNine = TakeAwayTwoItemView_.build(context);
				group = itemNine;
			} else {
				itemNine = (TakeAwayTwoItemView) convertView;
				group = itemNine;
			}
			itemNine.init(list.get(position));
			// Same first-row background rule as type 1.
			if (position == 0) {
				itemNine.setBackgroundResource(R.drawable.maintwobg);
			} else {
				itemNine.setBackgroundResource(R.drawable.mainthree);
			}
			break;
		case 5:
			TakeAwayLastItemview itemFive;
			if (convertView == null) {
				itemFive = TakeAwayLastItemview_.build(context);
				group = itemFive;
			} else {
				itemFive = (TakeAwayLastItemview) convertView;
				group = itemFive;
			}
			itemFive.init(list.get(position));
			break;
		// Also catches types 6 and 7, and any out-of-range value.
		default:
			TableMsgItemSix ccc;
			if (convertView == null) {
				ccc = TableMsgItemSix_.build(context);
				group = ccc;
			} else {
				ccc = (TableMsgItemSix) convertView;
				group = ccc;
			}
			ccc.init(list.get(position), alreadState,null);
			break;
		}
		return group;
	}

}
