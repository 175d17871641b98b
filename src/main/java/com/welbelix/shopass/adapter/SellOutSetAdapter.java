/*
 * Shows the sell-out time options with at most one checked. setSelect records the chosen position
 * and redraws. getView writes the check flag into each model as the row is bound, so the models
 * always follow the current selection.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.SellOutTimeItemView;
import com.welbelix.shopass.itemview.SellOutTimeItemView_;
import com.welbelix.shopass.model.SelloutTimeModel;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 *           沽清时间设置
 */

@EBean
public class SellOutSetAdapter extends ABSAdapter {

    @RootContext
    Context context;

    /**
     * -1 means nothing is selected, because positions start at 0.
     */
    private int pos = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SellOutTimeItemView singerItemView;
        if (convertView == null) {
            singerItemView = SellOutTimeItemView_.build(context);
        } else {
            singerItemView = (SellOutTimeItemView) convertView;
        }
        // ABSAdapter is used here without a type argument, so each entry has to be cast.
        SelloutTimeModel selloutTimeModel = (SelloutTimeModel) listData.get(position);
        // Written on every bind, so only the model at pos stays checked. For example, after
        // setSelect(2) row 2 is true and every other row is false.
        if (position == pos) {
            selloutTimeModel.setCheck(true);
        } else {
            selloutTimeModel.setCheck(false);
        }
        singerItemView.init(selloutTimeModel);
        return singerItemView;
    }

    /**
     * Pass -1 to clear the selection.
     */
    public void setSelect(int pos){
        this.pos = pos;
        notifyDataSetChanged();
    }
}
