/*
 * Renders a list of TableMsg entries as rows, picking one of 25 row views by each entry's item
 * type. updata supplies the list, a CheckDelectCallBack and a BuffetCallBack, and keeps one
 * SetAlreadState whose canServe flag follows whether a CheckDelectCallBack was given. That state
 * and callback are shared with the serving-related rows. setOrder supplies the Order read by the
 * rows of types 15, 17 and 18. Most rows then take their background from setBackgroune, which uses
 * the entry's getStaty value and whether the row is the last one.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelix.shopass.R;
import com.welbelix.shopass.buiniss.SetAlreadState;
import com.welbelix.shopass.callback.BuffetCallBack;
import com.welbelix.shopass.callback.CheckDelectCallBack;
import com.welbelix.shopass.itemview.AutoNorMalItemView;
import com.welbelix.shopass.itemview.AutoNorMalItemView_;
import com.welbelix.shopass.itemview.AutoSelectAllItemView;
import com.welbelix.shopass.itemview.AutoSelectAllItemView_;
import com.welbelix.shopass.itemview.AutoSetMeatChildItemView;
import com.welbelix.shopass.itemview.AutoSetMeatChildItemView_;
import com.welbelix.shopass.itemview.AutoWeightItemView;
import com.welbelix.shopass.itemview.AutoWeightItemView_;
import com.welbelix.shopass.itemview.OrderNoTableBottomItemView;
import com.welbelix.shopass.itemview.OrderNoTableBottomItemView_;
import com.welbelix.shopass.itemview.ProOrderTopItemView;
import com.welbelix.shopass.itemview.ProOrderTopItemView_;
import com.welbelix.shopass.itemview.SellOutItemView;
import com.welbelix.shopass.itemview.SellOutItemView_;
import com.welbelix.shopass.itemview.TabMsgLastItemView;
import com.welbelix.shopass.itemview.TabMsgLastItemView_;
import com.welbelix.shopass.itemview.TableDiscoutView;
import com.welbelix.shopass.itemview.TableDiscoutView_;
import com.welbelix.shopass.itemview.TableFailItemView;
import com.welbelix.shopass.itemview.TableFailItemView_;
import com.welbelix.shopass.itemview.TableMsgItem12;
import com.welbelix.shopass.itemview.TableMsgItem12_;
import com.welbelix.shopass.itemview.TableMsgItemEight;
import com.welbelix.shopass.itemview.TableMsgItemEight_;
import com.welbelix.shopass.itemview.TableMsgItemFive;
import com.welbelix.shopass.itemview.TableMsgItemFive_;
import com.welbelix.shopass.itemview.TableMsgItemFour;
import com.welbelix.shopass.itemview.TableMsgItemFour_;
import com.welbelix.shopass.itemview.TableMsgItemNine;
import com.welbelix.shopass.itemview.TableMsgItemNine_;
import com.welbelix.shopass.itemview.TableMsgItemServer;
import com.welbelix.shopass.itemview.TableMsgItemServer_;
import com.welbelix.shopass.itemview.TableMsgItemSix;
import com.welbelix.shopass.itemview.TableMsgItemSix_;
import com.welbelix.shopass.itemview.TableServeItemView;
import com.welbelix.shopass.itemview.TableServeItemView_;
import com.welbelix.shopass.itemview.TimeItemViewOne;
import com.welbelix.shopass.itemview.TimeItemViewOne_;
import com.welbelix.shopass.model.Order;
import com.welbelix.shopass.model.TableMsg;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class TableMsgAdapter extends BaseAdapter {
	/**
	 * Read only by rows of type 15, 17 and 18; setOrder has to be called before such rows are
	 * drawn, since types 17 and 18 call methods on it directly.
	 */
	private Order order;
	@RootContext
	Context context;
	private List<TableMsg> list;
	private CheckDelectCallBack callBack;
	/**
	 * Created on the first updata and kept across later calls, so the same object is handed to the
	 * rows of types 6 to 10, 12, 13 and 16.
	 */
	private SetAlreadState alreadState;
	private BuffetCallBack buffetCallBack;
	/**
	 * Replaces the list and both callbacks, then refreshes the list view. A null callBack sets
	 * canServe to false on the shared state, and a non-null one sets it to true; buffetCallBack is
	 * passed only to rows of type 20, 21 and 23.
	 */
	public void updata(List<TableMsg> list,CheckDelectCallBack callBack,BuffetCallBack buffetCallBack){
		this.list=list;
		this.callBack=callBack;
		// Lazy creation keeps a single state object for the adapter's lifetime instead of a new
		// one per refresh.
		if(alreadState==null)
			alreadState=new SetAlreadState();
		alreadState.canServe=callBack!=null;
		this.buffetCallBack=buffetCallBack;
		notifyDataSetChanged();
	}
	public void setOrder(Order order){
		this.order=order;
	}
	@Override
	public int getCount() {
		
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	/**
	 * Item types must lie in 0 to 24 to fit getViewTypeCount of 25.
	 */
	@Override
	public int getItemViewType(int position) {
		return list.get(position).getItemType();
	}
	@Override
	public int getViewTypeCount() {
		return 25;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView=null;
		// ListView recycles per view type, so a convertView, when present, was built by the same
		// case below and matches that case's cast.
		int type=getItemViewType(position);
		TimeItemViewOne itemViewzero;
		TimeItemViewOne itemViewone;
		TimeItemViewOne itemViewTwo;
		TimeItemViewOne itemViewThree;
		TableMsgItemFour itemViewFour;
		TableMsgItemFive itemViewFive;
		TableMsgItemSix itemViewSix;
		TableMsgItemServer itemViewServer;
		TableMsgItemEight itemViewEight;
		TableMsgItemNine itemViewNine;
		TableMsgItemSix itemViewSixTwo;
		TableFailItemView itemViewFail;
		TableMsgItem12 itemViewFive12;
		TableMsgItemNine itemViewNine13;
		TabMsgLastItemView itemVIewLastTwo;
		OrderNoTableBottomItemView itemViewBottom;
		TableServeItemView itemViewServe;
		TableDiscoutView itemViewOff;
		TableDiscoutView itemViewMoney;
		SellOutItemView cancelItemView;
		AutoNorMalItemView normalItemView;
		AutoWeightItemView weightItemView;
		AutoSetMeatChildItemView setwsitmeatItemView;
		AutoSelectAllItemView selectAllItemView;
		ProOrderTopItemView proOrderTopItemView;
		switch (type) {
		// Types 0 to 3 all use TimeItemViewOne with a fixed background rather than setBackgroune;
		// 0 and 1 are handled the same way, and only those two call setread.
		case 0:
			if(convertView==null){
				itemViewzero=TimeItemViewOne_.build(context);
			}else{
				itemViewzero=(TimeItemViewOne) convertView;
			}
			itemViewzero.setBackgroundResource(R.drawable.baikongxin);
			itemViewzero.init(list.get(position));
			itemViewzero.setread();
			itemView=itemViewzero;
			break;
		case 1:
			if(convertView==null){
				itemViewone=TimeItemViewOne_.build(context);
			}else{
				itemViewone=(TimeItemViewOne) convertView;
			}
			itemViewone.setBackgroundResource(R.drawable.baikongxin);
			itemViewone.init(list.get(position));
			itemViewone.setread();
			itemView=itemViewone;
			break;
		case 2:
			if(convertView==null){
				itemViewTwo=TimeItemViewOne_.build(context);
			}else{
				itemViewTwo=(TimeItemViewOne) convertView;
			}
			itemViewTwo.setBackgroundResource(R.drawable.baizhongjian);
			itemViewTwo.init(list.get(position));
			itemView=itemViewTwo;
			break;
		case 3:
			if(convertView==null){
				itemViewThree=TimeItemViewOne_.build(context);
			}else{
				itemViewThree=(TimeItemViewOne) convertView;
			}
			itemViewThree.setBackgroundResource(R.drawable.baixiabanyuan);
			itemViewThree.init(list.get(position));
			itemView=itemViewThree;
			break;
		// Type 4 binds the entry and keeps whatever background the row view sets itself, since
		// setBackgroune is not applied.
		case 4:
			if(convertView==null){
				itemViewFour=TableMsgItemFour_.build(context);
			}else{
				itemViewFour=(TableMsgItemFour) convertView;
			}
			itemViewFour.init(list.get(position));
			itemView=itemViewFour;
			break;
		// From here to type 23 the background comes from setBackgroune after the row is bound, so
		// it follows the entry's getStaty and the last-row rule.
		case 5:
			if(convertView==null){
				itemViewFive=TableMsgItemFive_.build(context);
			}else{
				itemViewFive=(TableMsgItemFive) convertView;
			}
			itemViewFive.init(list.get(position));
			setBackgroune(position,itemViewFive,list.get(position));
			itemView=itemViewFive;
			break;
		// Types 6 and 10 both build TableMsgItemSix with the shared state and callBack. As
		// separate types each gets its own recycling pool, and the same holds for 9 with 13 and 17
		// with 18.
		case 6:
			if(convertView==null){
				itemViewSix=TableMsgItemSix_.build(context);
			}else{
				itemViewSix=(TableMsgItemSix) convertView;
			}
			itemViewSix.init(list.get(position),alreadState,callBack);
			itemView=itemViewSix;
			setBackgroune(position,itemView,list.get(position));
			break;
		case 7:
			if(convertView==null){
				itemViewServer=TableMsgItemServer_.build(context);
			}else{
				itemViewServer=(TableMsgItemServer) convertView;
			}
			itemViewServer.init(list.get(position),alreadState, callBack);
			setBackgroune(position,itemViewServer,list.get(position));
			itemView=itemViewServer;
			break;
		case 8:
			if(convertView==null){
				itemViewEight=TableMsgItemEight_.build(context);
			}else{
				itemViewEight=(TableMsgItemEight) convertView;
			}
			itemViewEight.init(list.get(position),alreadState, callBack);
			setBackgroune(position,itemViewEight,list.get(position));
			itemView=itemViewEight;
			break;
		case 9:
			if(convertView==null){
				itemViewNine=TableMsgItemNine_.build(context);
			}else{
				itemViewNine=(TableMsgItemNine) convertView;
			}
			itemViewNine.init(list.get(position),alreadState,callBack);
			setBackgroune(position,itemViewNine,list.get(position));
			itemView=itemViewNine;
			break;
		case 10:
			if(convertView==null){
				itemViewSixTwo=TableMsgItemSix_.build(context);
			}else{
				itemViewSixTwo=(TableMsgItemSix) convertView;
			}
			itemViewSixTwo.init(list.get(position),alreadState,callBack);
			itemView=itemViewSixTwo;
			setBackgroune(position,itemView,list.get(position));
			break;
		// This row shows only the entry's content text, passed through setData.
		case 11:
			if(convertView==null){
				itemViewFail=TableFailItemView_.build(context);
			}else{
				itemViewFail=(TableFailItemView) convertView;
			}
			itemViewFail.setData(list.get(position).getContent());
			itemView=itemViewFail;
			setBackgroune(position,itemView,list.get(position));
			break;
		case 12:
			if(convertView==null){
				itemViewFive12=TableMsgItem12_.build(context);
			}else{
				itemViewFive12=(TableMsgItem12) convertView;
			}
			itemViewFive12.init(list.get(position),alreadState,callBack);
			setBackgroune(position,itemViewFive12,list.get(position));
			itemView=itemViewFive12;
			break;
		// maintwobg is set first and survives only when getStaty is outside 0 to 3 and the row is
		// not the last one; otherwise setBackgroune replaces it. For example, a middle row with
		// getStaty 0 ends up with baizhongjian.
		case 13:
			if(convertView==null){
				itemViewNine13=TableMsgItemNine_.build(context);
			}else{
				itemViewNine13=(TableMsgItemNine) convertView;
			}
			itemViewNine13.init(list.get(position),alreadState,callBack);
			itemViewNine13.setBackgroundResource(R.drawable.maintwobg);
			setBackgroune(position,itemViewNine13,list.get(position));
			itemView=itemViewNine13;
			break;
		case 14:
			if(convertView==null){
				itemVIewLastTwo=TabMsgLastItemView_.build(context);
			}else{
				itemVIewLastTwo=(TabMsgLastItemView)convertView;
			}
			itemVIewLastTwo.init(list.get(position));
			setBackgroune(position,itemVIewLastTwo,list.get(position));
			itemView=itemVIewLastTwo;
			break;
		// This row is bound to the Order from setOrder, not to its TableMsg entry; the entry only
		// supplies getStaty for the background.
		case 15:
			if(convertView==null){
				itemViewBottom=OrderNoTableBottomItemView_.build(context);
			}else{
				itemViewBottom=(OrderNoTableBottomItemView) convertView;
			}
			itemViewBottom.init(order);
			setBackgroune(position,itemViewBottom,list.get(position));
			itemView=itemViewBottom;
			break;
		case 16:
			if(convertView==null){
				itemViewServe= TableServeItemView_.build(context);
			}else{
				itemViewServe=(TableServeItemView) convertView;
			}
			itemViewServe.init(list.get(position),alreadState,callBack);
			setBackgroune(position,itemViewServe,list.get(position));
			itemView=itemViewServe;
			break;
		// Types 17 and 18 share TableDiscoutView but bind different order data: the discount list
		// through init and the payment list through initPay.
		case 17:
			if(convertView==null){
				itemViewOff=TableDiscoutView_.build(context);
			}else{
				itemViewOff=(TableDiscoutView) convertView;
			}
			itemViewOff.init(order.getPayDisountList());
			setBackgroune(position,itemViewOff,list.get(position));
			itemView=itemViewOff;
			break;
		case 18:
			if(convertView==null){
				itemViewMoney=TableDiscoutView_.build(context);
			}else{
				itemViewMoney=(TableDiscoutView) convertView;
			}
			itemViewMoney.initPay(order.getPayList());
			setBackgroune(position,itemViewMoney,list.get(position));
			itemView=itemViewMoney;
			break;
		// This row is not bound to any data; only its background is set.
		case 19:
			if(convertView==null){
				cancelItemView = SellOutItemView_.build(context);
			}else{
				cancelItemView=(SellOutItemView) convertView;
			}
			setBackgroune(position,cancelItemView,list.get(position));
			itemView=cancelItemView;
			break;
		// Types 20, 21 and 23 receive buffetCallBack; type 22 is bound to the entry alone.
		case 20:
			if(convertView==null){
				normalItemView=AutoNorMalItemView_.build(context);
			}else{
				normalItemView= (AutoNorMalItemView) convertView;
			}
			normalItemView.init(list.get(position),buffetCallBack);
			setBackgroune(position,normalItemView,list.get(position));
			itemView=normalItemView;
			break;
		case 21:
			if(convertView==null){
				weightItemView=AutoWeightItemView_.build(context);
			}else{
				weightItemView= (AutoWeightItemView) convertView;
			}
			weightItemView.init(list.get(position),buffetCallBack);
			setBackgroune(position,weightItemView,list.get(position));
			itemView=weightItemView;
			break;
		case 22:
			if(convertView==null){
				setwsitmeatItemView=AutoSetMeatChildItemView_.build(context);
			}else{
				setwsitmeatItemView= (AutoSetMeatChildItemView) convertView;
			}
			setwsitmeatItemView.init(list.get(position));
			setBackgroune(position,setwsitmeatItemView,list.get(position));
			itemView=setwsitmeatItemView;
			break;
		case 23:
			if(convertView==null){
				selectAllItemView=AutoSelectAllItemView_.build(context);
			}else{
				selectAllItemView= (AutoSelectAllItemView) convertView;
			}
			selectAllItemView.init(list.get(position),buffetCallBack);
			setBackgroune(position,selectAllItemView,list.get(position));
			itemView=selectAllItemView;
			break;
		// Type 24 gets no background from the adapter, so the row keeps its own.
		case 24:
			if(convertView==null){
				proOrderTopItemView=ProOrderTopItemView_.build(context);
			}else{
				proOrderTopItemView=(ProOrderTopItemView) convertView;
			}
			proOrderTopItemView.init(list.get(position));
			itemView=proOrderTopItemView;
			break;
		}
		return itemView;
	}
	/**
	 * Picks a background from the entry's getStaty: 0 gives baizhongjian, 1 baishangbanyuan and 2
	 * baixiabanyuan, while 3 clears it, since resource 0 removes the background. Any other value
	 * leaves the current background as it is, which on a recycled view is whatever the previous
	 * binding set.
	 */
	private void setBackgroune(int pos,View view,TableMsg msg){
		switch (msg.getStaty()) {
		case 0:
			view.setBackgroundResource(R.drawable.baizhongjian);
			break;
		case 1:
			view.setBackgroundResource(R.drawable.baishangbanyuan);
			break;
		case 2:
			view.setBackgroundResource(R.drawable.baixiabanyuan);
			break;
		case 3:
			view.setBackgroundResource(0);
			break;
		}
		
		// The last row always ends with baixiabanyuan, overriding the choice above. In a 5-row
		// list, position 4 with getStaty 1 is first set to baishangbanyuan and then replaced. pos
		// is used only for this check.
		if(pos==list.size()-1){
			view.setBackgroundResource(R.drawable.baixiabanyuan);
		}
	}
}
