/*
 * Shows a pre-order's TableMsg rows in one list and picks a row view class from each row's item
 * type. Type 0 uses ProOrderBottomView, 1 and 2 use ProOrderNorMalItemView, 3 uses
 * ThisCheckSetMeatItem and 4 uses TabMsgLastItemView. upData replaces the rows and refreshes.
 * getView then reuses the recycled view for that type or builds a new one, and binds it to the row
 * at that position.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.welbelix.shopass.itemview.ProOrderBottomView;
import com.welbelix.shopass.itemview.ProOrderBottomView_;
import com.welbelix.shopass.itemview.ProOrderNorMalItemView;
import com.welbelix.shopass.itemview.ProOrderNorMalItemView_;
import com.welbelix.shopass.itemview.TabMsgLastItemView;
import com.welbelix.shopass.itemview.TabMsgLastItemView_;
import com.welbelix.shopass.itemview.ThisCheckSetMeatItem;
import com.welbelix.shopass.itemview.ThisCheckSetMeatItem_;
import com.welbelix.shopass.model.TableMsg;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class PreOrderDetailAdapter extends BaseAdapter {

    @RootContext
    Context context;

    /**
     * This is null until upData runs, and getCount then reports zero rows.
     */
    private List<TableMsg> list;

    public void upData(List<TableMsg> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (null == list) {
            return 0;
        }
        return list.size();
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
        // The row's type picks both the recycle pool and the switch case. It must lie in 0 to 4 to
        // match getViewTypeCount.
        return list.get(position).getItemType();
    }

    @Override
    public int getViewTypeCount() {
        // One recycle pool for each of the types 0 to 4.
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View returnView = null;
        // The cast in each else branch holds because the list only hands back a view built for the
        // same type number.
        switch (getItemViewType(position)) {
            case 1:
                ProOrderNorMalItemView itemViewone = null;
                if (convertView == null) {
                    itemViewone = ProOrderNorMalItemView_.build(context);
                    returnView = itemViewone;
                } else {
                    itemViewone = (ProOrderNorMalItemView) convertView;
                    returnView = itemViewone;
                }
                itemViewone.init(list.get(position));
                break;
            // Type 2 uses the same view class as type 1 but has its own recycle pool, so a view
            // built for a type-1 row is never handed to a type-2 row. Both cases bind the row the
            // same way.
            case 2:
                ProOrderNorMalItemView itemViewtwo = null;
                if (convertView == null) {
                    itemViewtwo = ProOrderNorMalItemView_
                            .build(context);
                    returnView = itemViewtwo;
                } else {
                    itemViewtwo = (ProOrderNorMalItemView) convertView;
                    returnView = itemViewtwo;
                }
                itemViewtwo.init(list.get(position));
                break;

            case 3:
                ThisCheckSetMeatItem itemViewThree = null;
                if (convertView == null) {
                    itemViewThree = ThisCheckSetMeatItem_.build(context);
                    returnView = itemViewThree;
                } else {
                    itemViewThree = (ThisCheckSetMeatItem) convertView;
                    returnView = itemViewThree;
                }
                itemViewThree.init(list.get(position));
                break;
            case 4:
                TabMsgLastItemView itemViewZero = null;
                if (convertView == null) {
                    itemViewZero = TabMsgLastItemView_.build(context);
                    returnView = itemViewZero;
                } else {
                    itemViewZero = (TabMsgLastItemView) convertView;
                    returnView = itemViewZero;
                }
                itemViewZero.init(list.get(position));
                break;
            // Type 0 is a valid pool index like the others, so ProOrderBottomView rows are
            // recycled in their own pool.
            case 0:
                ProOrderBottomView itemView = null;
                if (convertView == null) {
                    itemView = ProOrderBottomView_.build(context);
                    returnView = itemView;
                } else {
                    itemView = (ProOrderBottomView) convertView;
                    returnView = itemView;
                }
                itemView.init(list.get(position));
                break;
            default:
                break;
        }
        return returnView;
    }

}
