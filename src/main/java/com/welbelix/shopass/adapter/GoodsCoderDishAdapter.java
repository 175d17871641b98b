/*
 * Renders recommended dishes, one GoodsCodeDishItemView per entry. It reuses the recycled row when
 * one is offered and otherwise builds a new one in the injected context.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.GoodsCodeDishItemView;
import com.welbelix.shopass.itemview.GoodsCodeDishItemView_;
import com.welbelix.shopass.model.EXDish;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 点餐 时间扫码后 推荐菜品
 *
 *
 */
@EBean
public class GoodsCoderDishAdapter extends ABSAdapter<EXDish> {

    @RootContext
    Context context;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GoodsCodeDishItemView itemView = null;
        if(view == null){
            itemView = GoodsCodeDishItemView_.build(context);
        }else{
            itemView = (GoodsCodeDishItemView) view;
        }
        // Binding runs for new and recycled rows alike, so each bind overwrites whatever dish a
        // reused view showed before.
        itemView.init(listData.get(i));
        return itemView;
    }


}
