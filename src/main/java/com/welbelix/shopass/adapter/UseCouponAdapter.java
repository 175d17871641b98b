/*
 * Builds one row per coupon held in the inherited listData, reusing the recycled row when one is
 * passed in. Each row gets its coupon plus the single callback this adapter holds.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.callback.UseCouponCallBack;
import com.welbelix.shopass.itemview.UseCouponItemView;
import com.welbelix.shopass.itemview.UseCouponItemView_;
import com.welbelix.shopass.model.ViewVoucherDTO;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class UseCouponAdapter extends ABSAdapter{

    @RootContext
    Context context;
    /**
     * Null until setCallBack runs; rows drawn before that receive null.
     */
    private UseCouponCallBack callBack;

    public void setCallBack(UseCouponCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        UseCouponItemView useCouponItemView;
        if(view == null ){
            useCouponItemView = UseCouponItemView_.build(context);
        }else{
            useCouponItemView = (UseCouponItemView)view;
        }
        // The cast is needed because this adapter extends ABSAdapter without a type argument; an
        // item of another type throws ClassCastException here.
        useCouponItemView.init((ViewVoucherDTO) listData.get(i),callBack);
        return useCouponItemView;
    }
}
