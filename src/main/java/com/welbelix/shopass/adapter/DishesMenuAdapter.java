/*
 * Shows dish categories as a selectable menu list. Each row shows a category name and, when it is
 * above zero, a count badge. The row at selectedItem gets the menuitembg background and black
 * text, and the others get gray with book_text. updata (which can also swap the list) and
 * setSelectPosition both move the selection and redraw. Rows are inflated from addmenuitem, and
 * their child views are cached in a ViewHolder tag.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.RADishType;

import java.util.List;

public class DishesMenuAdapter extends BaseAdapter {
	private List<RADishType> dishlist;

	/**
	 * 用来导入布局
	 */
	private LayoutInflater inflater = null;
	/**
	 * Holds the holder of the row bound most recently. Each getView overwrites it, so it carries
	 * nothing between calls.
	 */
	private ViewHolder viewHolder;
	private Context context;
	/**
	 * Starts at 0, so the first category is highlighted until another position is set.
	 */
	private int selectedItem;

	public DishesMenuAdapter(Context context, List<RADishType> dishlist) {
		super();
		this.context = context;
		this.dishlist = dishlist;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * A null clickMenu keeps the current highlight, so callers can refresh counts without moving
	 * the selection.
	 */
	public void updata(List<RADishType> dishlist, Integer clickMenu) {
		this.dishlist = dishlist;
		if (clickMenu != null) {
			selectedItem = clickMenu;
		}
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return dishlist == null ? 0 : dishlist.size();
	}

	@Override
	public Object getItem(int pos) {
		return dishlist.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	public void setSelectPosition(int position) {
		selectedItem = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.addmenuitem, null);
			viewHolder.layout = (RelativeLayout) convertView
					.findViewById(R.id.layout);
			viewHolder.tv_dishname = (TextView) convertView
					.findViewById(R.id.lvitem_food_predict_menu_name);
			viewHolder.tv_dishcount = (TextView) convertView
					.findViewById(R.id.lvitem_food_predict_menu_count);
			viewHolder.tv_dishcount.setVisibility(View.GONE);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (selectedItem == position) {
			viewHolder.layout.setBackgroundResource(R.drawable.menuitembg);
			viewHolder.tv_dishname.setTextColor(context.getResources()
					.getColor(R.color.black));
		} else {
			viewHolder.layout.setBackgroundResource(R.color.gray);
			viewHolder.tv_dishname.setTextColor(context.getResources()
					.getColor(R.color.book_text));
		}
		// Padding is reapplied on every bind, after the background. Setting a background resource
		// can replace a view's padding with the drawable's own padding.
		viewHolder.layout.setPadding(context.getResources()
				.getDimensionPixelOffset(R.dimen.nSize5), context
				.getResources().getDimensionPixelOffset(R.dimen.nSize10),
				context.getResources().getDimensionPixelOffset(R.dimen.nSize5),
				context.getResources().getDimensionPixelOffset(R.dimen.nSize10));
		viewHolder.tv_dishname.setText(dishlist.get(position)
				.getDishesTypeName());
		int count = dishlist.get(position).getCount();
		// A recycled row may still show an earlier badge, so the badge is hidden again whenever
		// the count is zero or negative.
		if (count > 0) {
			viewHolder.tv_dishcount.setVisibility(View.VISIBLE);
			viewHolder.tv_dishcount.setText(count + "");
		} else {
			viewHolder.tv_dishcount.setVisibility(View.GONE);
		}
		return convertView;
	}

	public class ViewHolder {
		public RelativeLayout layout;
		public TextView tv_dishname;
		public TextView tv_dishcount;
	}
}
