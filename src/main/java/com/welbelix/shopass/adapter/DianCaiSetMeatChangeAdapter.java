/*
 * Lists the replacement options for a set-meal item and marks one position as selected. Every row
 * is given the same price. updata sets the list, the selected index and the price together.
 * setIsSelect later moves only the mark, and every visible row is rebound so the old selection is
 * cleared.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelix.shopass.itemview.DianCaiSetMeatChangeItemView;
import com.welbelix.shopass.itemview.DianCaiSetMeatChangeItemView_;
import com.welbelix.shopass.model.SetMealExperienceDtos;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class DianCaiSetMeatChangeAdapter extends BaseAdapter {
    @RootContext
    Context context;

    private List<SetMealExperienceDtos> list;

    /**
     * 当前已选中哪个
     */
    private int isSetect;
    /**
     * One shared value passed to every row, whether or not that row is selected.
     */
    private Double price;

    @AfterInject
    void init() {

    }

    /**
     * Only the index changes. notifyDataSetChanged rebinds all visible rows, so the row that was
     * selected before is drawn unselected again.
     */
    public void setIsSelect(int isSelect) {
        this.isSetect = isSelect;
        notifyDataSetChanged();
    }

    /**
     * The selected index refers to a position in the list passed in the same call.
     */
    public void updata(List<SetMealExperienceDtos> list, int isSetect, Double price) {
        this.price = price;
        this.list = list;
        this.isSetect = isSetect;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DianCaiSetMeatChangeItemView item;
        if (convertView == null) {
            item = DianCaiSetMeatChangeItemView_.build(context);
        } else {
            item = (DianCaiSetMeatChangeItemView) convertView;
        }

        // Example: with isSetect 2, row 2 is bound with true and every other row with false. An
        // index outside the list, such as -1, leaves every row unselected.
        if (position == isSetect) {
            item.init(list.get(position), price, true);
        } else {
            item.init(list.get(position), price, false);
        }

        return item;
    }
}
