/*
 * Binds a list of dish types to list rows, each showing the type's name plus a second text view
 * that is shown only when the type's count is above zero. One position at a time is drawn as
 * selected, with its own background and text color. The list and the selected index both live
 * here, are replaced through updata or setSelectPosition, and each replacement triggers a redraw.
 * Recycled rows keep their views in a holder stored as the row's tag.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.RADishType;

import java.util.List;

public class UpLoadPicMenuAdapter extends BaseAdapter {
	private Context context;
	private List<RADishType> dishlist;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;

	public UpLoadPicMenuAdapter(Context con, List<RADishType> dishlist) {
		this.context = con;
		this.dishlist = dishlist;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 更新方法
	 * 
	 * @param dishlist
	 * @param mHandlerItem
	 */
	public void updata(List<RADishType> dishlist, Integer mHandlerItem) {
		this.dishlist = dishlist;
		// A null index keeps the current selection, so callers can swap the data without moving
		// the highlight.
		if (mHandlerItem != null) {
			selectedItem = mHandlerItem;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list draws nothing instead of asking for items.
		return null == dishlist ? 0 : dishlist.size();
	}

	@Override
	public Object getItem(int position) {
		return dishlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Starts at 0, so the first row is drawn as selected until a caller sets another index; an
	 * index outside the list highlights no row.
	 */
	private int selectedItem;

	/**
	 * 设置选中的position,并通知刷新
	 */
	public void setSelectPosition(int mHandlerItem) {
		this.selectedItem = mHandlerItem;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.uploadpicmenu_item, null);
			viewHolder.tv_dishname = (TextView) convertView
					.findViewById(R.id.lvitem_food_predict_menu_name);
			viewHolder.tv_dishcount = (TextView) convertView
					.findViewById(R.id.lvitem_food_predict_menu_count);
			// 默认隐藏mCnt
			viewHolder.tv_dishcount.setVisibility(View.GONE);
			// The holder is kept on the row so a recycled row skips the findViewById lookups in
			// the else branch.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// 背景选中效果
		if (selectedItem == position) {
			viewHolder.tv_dishname
					.setBackgroundResource(R.drawable.menuitembg);
			viewHolder.tv_dishname.setTextColor(context.getResources().getColor(R.color.black));
		} else {
			viewHolder.tv_dishname.setBackgroundResource(R.color.gray);
			viewHolder.tv_dishname.setTextColor(context.getResources().getColor(R.color.book_text));
		}
		// Padding is set after the background because changing a view's background can replace its
		// padding.
		viewHolder.tv_dishname.setPadding(
				context.getResources().getDimensionPixelOffset(R.dimen.nSize10),
				context.getResources().getDimensionPixelOffset(R.dimen.nSize10),
				context.getResources().getDimensionPixelOffset(R.dimen.nSize10),
				context.getResources().getDimensionPixelOffset(R.dimen.nSize10));
		viewHolder.tv_dishname.setText(dishlist.get(position)
				.getDishesTypeName());
		int mCnt = dishlist.get(position).getCount();
		// Both branches set visibility because a recycled row may still show the count view from
		// an earlier item; a count of 0 or below hides it.
		if (mCnt > 0) {
			viewHolder.tv_dishcount.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tv_dishcount.setVisibility(View.GONE);
		}
		return convertView;
	}

	public class ViewHolder {
		public TextView tv_dishname;
		public TextView tv_dishcount;
	}

}
