/*
 * Adapter for the list of ordered dishes, where each Food's getItemType picks one of four row
 * views. Type 0 is a normal dish row with the order callback. Type 1 is a set-meal row that shows
 * tags. Type 2 is a set-meal row without tags. Type 3 is a note row that shows only getNote. A
 * single ShowDishTagChangeString, created after injection, is shared by every type-0 and type-1
 * row.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelix.shopass.callback.DianCaiOrderCallBack;
import com.welbelix.shopass.contor.ShowDishTagChangeString;
import com.welbelix.shopass.itemview.DianCaiMarkItemView;
import com.welbelix.shopass.itemview.DianCaiMarkItemView_;
import com.welbelix.shopass.itemview.DianCaiOrderNorItemView;
import com.welbelix.shopass.itemview.DianCaiOrderNorItemView_;
import com.welbelix.shopass.itemview.DianCaiSetMeatNoTagItemView;
import com.welbelix.shopass.itemview.DianCaiSetMeatNoTagItemView_;
import com.welbelix.shopass.itemview.DianCaiSetMeatTagItemView;
import com.welbelix.shopass.itemview.DianCaiSetMeatTagItemView_;
import com.welbelix.shopass.model.Food;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class DianCaiOrderAdapter extends BaseAdapter {
    @RootContext
    Context context;

    List<Food> list;

    /**
     * Set through upData and handed only to normal dish rows.
     */
    DianCaiOrderCallBack listener;

    private ShowDishTagChangeString changeString;

    /**
     * Runs after the root context is injected, so the shared tag formatter exists before any row
     * is drawn.
     */
    @AfterInject
    void initAdapter() {
        changeString = new ShowDishTagChangeString();
    }

    /**
     * Replaces the dishes and the listener, then has the ListView query the count and every row
     * again. A null list shows as empty.
     */
    public void upData(List<Food> list, DianCaiOrderCallBack listener) {
        this.list = list;
        this.listener = listener;
        notifyDataSetChanged();
    }

    @AfterInject
    void init() {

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

        // Unlike getItemId in the other adapters here, this returns the position rather than 0.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The value comes from each Food and must fall in 0–3 to match the four view types.
        return list.get(position).getItemType();
    }

    @Override
    public int getViewTypeCount() {
        // Four types give four recycle pools, so a convertView always has the class its case casts
        // to.
        return 4;
    }

    private int type = 0;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View v = parent;

        switch (type) {

            case 0: {
                DianCaiOrderNorItemView norItemView;
                if (convertView == null) {

                    norItemView = DianCaiOrderNorItemView_.build(context);
                    v = norItemView;
                } else {
                    norItemView = (DianCaiOrderNorItemView) convertView;
                    v = norItemView;
                }

                // Normal rows are the only ones that get the listener, and they share the single
                // changeString with the tagged set-meal rows.
                norItemView.init(list.get(position), listener, changeString);
                break;
            }

            case 1: {
                DianCaiSetMeatTagItemView items;
                if (convertView == null) {

                    items = DianCaiSetMeatTagItemView_.build(context);
                    v = items;
                } else {
                    items = (DianCaiSetMeatTagItemView) convertView;
                    v = items;
                }
                items.init(list.get(position), changeString);
                break;
            }
            case 2: {
                DianCaiSetMeatNoTagItemView item;
                if (convertView == null) {
                    item = DianCaiSetMeatNoTagItemView_.build(context);
                    v = item;
                } else {
                    item = (DianCaiSetMeatNoTagItemView) convertView;
                    v = item;
                }
                // Set-meal rows without tags get only the Food and no formatter.
                item.init(list.get(position));
                break;
            }
            case 3: {
                DianCaiMarkItemView item;
                if (convertView == null) {
                    item = DianCaiMarkItemView_.build(context);
                    v = item;
                } else {
                    item = (DianCaiMarkItemView) convertView;
                    v = item;
                }
                // The note row is bound to the note text alone, not to the whole Food.
                item.init(list.get(position).getNote());
                break;
            }

        }

        return v;
    }


}
