/*
 * Turns each MessageState entry into a MessageSetingItemView row. It builds the view in the
 * injected context the first time and reuses the recycled one afterwards.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.MessageSetingItemView;
import com.welbelix.shopass.itemview.MessageSetingItemView_;
import com.welbelix.shopass.model.MessageState;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class MessageSetingAdatper extends ABSAdapter<MessageState> {
    @RootContext
    Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageSetingItemView setingItemView = null;
        if (convertView == null) {
            setingItemView = MessageSetingItemView_.build(context);
        } else {
            // The cast holds because every row this adapter creates is a MessageSetingItemView.
            setingItemView = (MessageSetingItemView) convertView;
        }
        //将一条数据内容传入MessageSetingItemView进行界面初始化
        setingItemView.init(listData.get(position));

        return setingItemView;
    }
}
