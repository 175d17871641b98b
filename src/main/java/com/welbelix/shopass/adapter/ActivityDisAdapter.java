/*
 * Adapter bean that shows each discount-detail entry of the inherited listData as an
 * ActivityDisItemView. It builds a new item view only when the ListView has no view to recycle,
 * and otherwise reuses the one it is given.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.ActivityDisItemView;
import com.welbelix.shopass.itemview.ActivityDisItemView_;
import com.welbelix.shopass.model.APPDisCountDetail;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class ActivityDisAdapter extends ABSAdapter<APPDisCountDetail> {
    @RootContext
    Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityDisItemView itemView;
        if (convertView == null) {
            itemView = ActivityDisItemView_.build(context);

        } else {
            itemView = (ActivityDisItemView) convertView;
        }
        // init runs on recycled views as well as new ones, so a reused row replaces everything
        // left over from the entry it showed before.
        itemView.init(listData.get(position));
        return itemView;
    }
}
