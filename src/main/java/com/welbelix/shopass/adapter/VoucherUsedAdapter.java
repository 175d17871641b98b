/*
 * Builds one row per used-voucher record in the inherited listData, reusing recycled row views.
 * Each row fills itself from its record through init.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.VoucherUsedItemView;
import com.welbelix.shopass.itemview.VoucherUsedItemView_;
import com.welbelix.shopass.model.MemberGetUsedVoucherOutput;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class VoucherUsedAdapter extends ABSAdapter<MemberGetUsedVoucherOutput> {
    @RootContext
    Context context;
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        VoucherUsedItemView itemView;
        if(view == null ){
            itemView = VoucherUsedItemView_.build(context);
        }else{
            itemView = (VoucherUsedItemView) view;
        }
        // Called for new and recycled rows alike, so each row always shows the record at position
        // i.
        itemView.init(listData.get(i));
        return itemView;
    }
}
