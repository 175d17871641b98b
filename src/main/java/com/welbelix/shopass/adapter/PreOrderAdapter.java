/*
 * Shows AppPreOrderTitleDTO rows from the ABSAdapter list as PreOrderItemView rows with
 * alternating backgrounds.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.R;
import com.welbelix.shopass.itemview.PreOrderItemView;
import com.welbelix.shopass.itemview.PreOrderItemView_;
import com.welbelix.shopass.model.AppPreOrderTitleDTO;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class PreOrderAdapter extends ABSAdapter<AppPreOrderTitleDTO> {

    @RootContext
    Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PreOrderItemView preOrderItemView = null;
        if (convertView == null) {
            preOrderItemView = PreOrderItemView_.build(context);
        } else {
            preOrderItemView = (PreOrderItemView) convertView;
        }
        // Odd positions get backGray and even ones background; for example, position 3 is gray and
        // position 4 is not. Both branches set a color because a recycled view may still carry the
        // shade of the position it last showed.
        if (position % 2 == 1) {
            preOrderItemView.setBackgroundResource(R.color.backGray);
        } else {
            preOrderItemView.setBackgroundResource(R.color.background);
        }
        preOrderItemView.init(listData.get(position));
        return preOrderItemView;
    }

}
