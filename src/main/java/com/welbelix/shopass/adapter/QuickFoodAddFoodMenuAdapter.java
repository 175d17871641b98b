/*
 * Shows a list of FoodMenuDish rows by their getDishesTypeName value. One selected row is
 * highlighted, and a count appears beside any row whose count is above zero. The constructor and
 * updata set the list, and updata and setSelectPosition move the highlight. Each change calls
 * notifyDataSetChanged, so getView redraws the visible rows from the current list and selected
 * index. Rows are inflated from addmenuitem once, and their child views are cached in a ViewHolder
 * stored as the view's tag.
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
import com.welbelix.shopass.model.FoodMenuDish;

import java.util.List;

public class QuickFoodAddFoodMenuAdapter extends BaseAdapter {
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until a
     * selection is set.
     */
    private int selectedItem;
    private LayoutInflater inflater;

    /**
     * A null position keeps the current highlight. For example, updata(list, null) after row 2 was
     * selected leaves row 2 highlighted in the new list.
     */
    public void updata(List<FoodMenuDish> dishlist, Integer position) {
        this.dishlist = dishlist;
        if (null != position) {
            selectedItem = position;
        }
        notifyDataSetChanged();
    }

    private List<FoodMenuDish> dishlist;
    private Context context;

    public QuickFoodAddFoodMenuAdapter(Context context,
                                       List<FoodMenuDish> dishlist) {
        super();
        this.context = context;
        this.dishlist = dishlist;
        // The inflater is taken from the context once and reused for every new row.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        if (null == dishlist) {
            return 0;
        }
        return dishlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getItem in the other adapters, this returns the dish itself rather than the
        // position.
        return dishlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the holder of the row most recently bound. getView reassigns it on every call, so it
     * only describes the row being bound during that call.
     */
    private ViewHolder viewHolder;

    public class ViewHolder {
        public RelativeLayout layout;
        public TextView tv_dishname;
        public TextView tv_dishcount;
    }

    public void setSelectPosition(int position) {
        selectedItem = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so layout params declared on the root of addmenuitem are
            // not applied.
            convertView = inflater.inflate(R.layout.addmenuitem, null);
            viewHolder.layout = (RelativeLayout) convertView
                    .findViewById(R.id.layout);
            viewHolder.tv_dishname = (TextView) convertView
                    .findViewById(R.id.lvitem_food_predict_menu_name);
            viewHolder.tv_dishcount = (TextView) convertView
                    .findViewById(R.id.lvitem_food_predict_menu_count);
            // Hidden when the row is created; the count check below sets visibility again on every
            // bind.
            viewHolder.tv_dishcount.setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background and the text color, because a recycled row may have
        // been the highlighted one.
        if (selectedItem == position) {
            viewHolder.layout.setBackgroundResource(R.drawable.menuitembg);
            viewHolder.tv_dishname.setTextColor(context.getResources()
                    .getColor(R.color.tital_bg));
        } else {
            viewHolder.layout.setBackgroundResource(R.color.gray);
            viewHolder.tv_dishname.setTextColor(context.getResources()
                    .getColor(R.color.book_text));
        }

        // Padding is reapplied after the background on every bind, since setting a background
        // drawable can replace the view's padding with the drawable's own.
        viewHolder.layout.setPadding(context.getResources().getDimensionPixelOffset(
                R.dimen.nSize5), context.getResources().getDimensionPixelOffset(
                R.dimen.nSize10), context.getResources().getDimensionPixelOffset(
                R.dimen.nSize5), context.getResources().getDimensionPixelOffset(
                R.dimen.nSize10));
        viewHolder.tv_dishname.setText(dishlist.get(position)
                .getDishesTypeName());
        // Only a positive count shows the number. The value is cast to int before the check, so if
        // getCount returns a fraction such as 0.5 it becomes 0 and the count stays hidden.
        int count = (int) dishlist.get(position).getCount();
        if (count > 0) {
            viewHolder.tv_dishcount.setVisibility(View.VISIBLE);
            viewHolder.tv_dishcount.setText(count + "");
        } else {
            viewHolder.tv_dishcount.setVisibility(View.GONE);
        }

        return convertView;
    }

}
