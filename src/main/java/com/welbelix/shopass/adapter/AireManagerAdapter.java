/*
 * Adapter bean that shows a list of RAManagDTO rows through AireMangerItemView, and gives each row
 * the shared callback and its own position. Until upData is called, the list is null, so getCount
 * reports zero and no rows are drawn.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelix.shopass.callback.AireMangerCallBack;
import com.welbelix.shopass.itemview.AireMangerItemView;
import com.welbelix.shopass.itemview.AireMangerItemView_;
import com.welbelix.shopass.model.RAManagDTO;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class AireManagerAdapter extends BaseAdapter {
    private List<RAManagDTO> dtos;

    private AireMangerCallBack aireMangerCallBack;
    @RootContext
    Context context;

    /**
     * Stores the list exactly as given and swaps the callback in the same step.
     * notifyDataSetChanged then makes the ListView ask for the count and every row again.
     */
    public void upData(List<RAManagDTO> dtos, AireMangerCallBack aireMangerCallBack) {
        this.dtos = dtos;
        this.aireMangerCallBack = aireMangerCallBack;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dtos == null ? 0 : dtos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the DTO at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AireMangerItemView itemView;
        if (convertView == null) {
            itemView = AireMangerItemView_.build(context);
        } else {
            itemView = (AireMangerItemView) convertView;
        }
        // The row gets its position together with the callback, which the item view receives
        // alongside the DTO.
        itemView.init(dtos.get(position), aireMangerCallBack, position);
        return itemView;
    }

}
