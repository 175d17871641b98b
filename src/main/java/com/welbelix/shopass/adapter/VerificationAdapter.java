/*
 * Builds one row per verification-code entry in the inherited listData, creating a row view only
 * when none is recycled. Each row fills itself through its own init method.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.VerificationItemView;
import com.welbelix.shopass.itemview.VerificationItemView_;
import com.welbelix.shopass.model.VerificationCodeModel;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class VerificationAdapter extends ABSAdapter<VerificationCodeModel> {
    @RootContext
    Context context;
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        VerificationItemView itemView;
        if(view == null ){
            itemView = VerificationItemView_.build(context);
        }else{
            itemView = (VerificationItemView) view;
        }
        // init runs for recycled rows too, so a reused view is refilled with the item at position
        // i rather than keeping the old one.
        itemView.init(listData.get(i));
        return itemView;
    }
}
