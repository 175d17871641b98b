/*
 * Lists discount detail entries. Each APPDisCountDetail is bound to an OrderDisDetialItemView that
 * is either built in the injected context or taken from the recycled row.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.OrderDisDetialItemView;
import com.welbelix.shopass.itemview.OrderDisDetialItemView_;
import com.welbelix.shopass.model.APPDisCountDetail;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class OrderDisDetialAdapter extends ABSAdapter<APPDisCountDetail> {
    @RootContext
    Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderDisDetialItemView orderDisDetialItemView = null;
        if (convertView == null) {
            orderDisDetialItemView = OrderDisDetialItemView_.build(context);
        } else {
            // Every view this getView returns is an OrderDisDetialItemView, so a recycled one
            // casts back.
            orderDisDetialItemView = (OrderDisDetialItemView) convertView;
        }

        //将一条数据内容传入OrderDisDetialItemView进行界面初始化
        orderDisDetialItemView.init(listData.get(position));

        return orderDisDetialItemView;
    }
}
