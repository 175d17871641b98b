/*
 * Shows a list of vouchers in rows, giving each row its voucher, a second voucher list and a
 * choice callback. All three are replaced together through upData, which also redraws the list.
 * Row views are reused when the list passes one back.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.callback.VoucherUsedChooseCallBack;
import com.welbelix.shopass.itemview.CoucherUseItemView;
import com.welbelix.shopass.itemview.CoucherUseItemView_;
import com.welbelix.shopass.model.Voucher;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class VoucherUseAdapter extends ABSAdapter<Voucher> {
    @RootContext
    Context context;
    /**
     * Filled only by upData, so it stays null if rows are drawn before the first upData call.
     */
    private List<Voucher> voucher;
    private VoucherUsedChooseCallBack callBack;

    /**
     * Replaces the displayed list, the second list and the callback in one step, then calls
     * notifyDataSetChanged so every visible row is rebound.
     */
    public void upData(List<Voucher> list, List<Voucher> cancel, VoucherUsedChooseCallBack callBack){
        listData = list;
        voucher = cancel;
        this.callBack = callBack;
        notifyDataSetChanged();
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CoucherUseItemView itemView;
        if(view == null ){
            itemView = CoucherUseItemView_.build(context);
        }else{
            itemView = (CoucherUseItemView) view;
        }
        // Every row receives the same second list and callback; only the first argument differs
        // per position.
        itemView.init(listData.get(i),voucher,callBack);
        return itemView;
    }
}
