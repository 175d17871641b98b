/*
 * Lists TableMsg entries as rows of five kinds, chosen by each entry's item type. updata swaps the
 * list and a ThisTableCheckFoodCallBack, then refreshes. getView builds or reuses the row view for
 * the type and binds the entry, passing the callback only to the rows of types 1 and 2. Every row
 * view is held as a LinearLayout, so all five row classes must extend it for the assignments to
 * compile.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.welbelix.shopass.callback.ThisTableCheckFoodCallBack;
import com.welbelix.shopass.itemview.ProOrderBottomView;
import com.welbelix.shopass.itemview.ProOrderBottomView_;
import com.welbelix.shopass.itemview.TableMsgItemFour;
import com.welbelix.shopass.itemview.TableMsgItemFour_;
import com.welbelix.shopass.itemview.ThisCheckSetMeatItem;
import com.welbelix.shopass.itemview.ThisCheckSetMeatItem_;
import com.welbelix.shopass.itemview.ThisTableCheckNorMoalItem;
import com.welbelix.shopass.itemview.ThisTableCheckNorMoalItem_;
import com.welbelix.shopass.itemview.ThisTableJinItem;
import com.welbelix.shopass.itemview.ThisTableJinItem_;
import com.welbelix.shopass.model.TableMsg;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class ThisCheckAdapter extends BaseAdapter {

	@RootContext
	Context context;
	private List<TableMsg> list;
	private ThisTableCheckFoodCallBack checkFoodCallBack;
	
	/**
	 * Must be called before the list shows rows; until then the null list makes getCount return 0.
	 */
	public void updata(List<TableMsg> list,ThisTableCheckFoodCallBack checkFoodCallBack){
		this.list=list;
		this.checkFoodCallBack=checkFoodCallBack;
		notifyDataSetChanged();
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
		return position;
	}
	@Override
	public int getItemViewType(int position) {
		return list.get(position).getItemType();
	}
	@Override
	public int getViewTypeCount() {
		return 5;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout layout=null;
		int type=getItemViewType(position);
		ThisTableCheckNorMoalItem itemViewone;
		ThisTableJinItem itemViewTwo;
		ThisCheckSetMeatItem itemViewThree;
		TableMsgItemFour itemViewFour;
		ProOrderBottomView bottomView;
		switch (type) {
		// Type 0 is a ProOrderBottomView bound to its entry without the callback.
		case 0:
			if(convertView==null){
				bottomView=ProOrderBottomView_.build(context);
				layout=bottomView;
			}else{
				bottomView=(ProOrderBottomView) convertView;
				layout=bottomView;
			}
			bottomView.init(list.get(position));
			break;
		case 1:
			if(convertView==null){
				itemViewone=ThisTableCheckNorMoalItem_.build(context);
			}else{
				itemViewone=(ThisTableCheckNorMoalItem) convertView;
			}
				itemViewone.init(list.get(position), checkFoodCallBack);
				layout=itemViewone;
			break;
		case 2:
			if(convertView==null){
				itemViewTwo=ThisTableJinItem_.build(context);
			}else{
				itemViewTwo=(ThisTableJinItem) convertView;
			}
			itemViewTwo.init(list.get(position), checkFoodCallBack);
			layout=itemViewTwo;
			break;
		// Types 3 and 4 receive no callback; their rows are bound from the entry alone.
		case 3:
			if(convertView==null){
				itemViewThree=ThisCheckSetMeatItem_.build(context);
			}else{
				itemViewThree=(ThisCheckSetMeatItem) convertView;
			}
			itemViewThree.init(list.get(position));
			layout=itemViewThree;
			break;
		case 4:
			if(convertView==null){
				itemViewFour=TableMsgItemFour_.build(context);
			}else{
				itemViewFour=(TableMsgItemFour) convertView;
			}
			itemViewFour.init(list.get(position));
			layout=itemViewFour;
			break;
		}
		return layout;
	}

}
