/*
 * Shows the OrderDish rows held in the ABSAdapter list, each as a ThirdSellOutDetialItem that is
 * built once and reused when the list recycles it.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.R;
import com.welbelix.shopass.itemview.ThirdSellOutDetialItem;
import com.welbelix.shopass.itemview.ThirdSellOutDetialItem_;
import com.welbelix.shopass.httpsmodel.OrderDish;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class PayOrderResultAdapter extends ABSAdapter<OrderDish> {

    @RootContext
    Context context;

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ThirdSellOutDetialItem item = null;
        if (convertView == null) {
            item = ThirdSellOutDetialItem_.build(context);
        } else {
            item = (ThirdSellOutDetialItem) convertView;
        }
        item.init(listData.get(i));
        // The background is set on every bind, after init, so new and reused rows look the same.
        item.setBackgroundResource(R.drawable.mainthree);
        return item;
    }

}
