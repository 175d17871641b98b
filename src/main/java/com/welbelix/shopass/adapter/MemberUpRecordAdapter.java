/*
 * Renders member grade records, one MemberUpRecordItemView per row. It recycles the offered view
 * when there is one and builds a new one otherwise.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.MemberUpRecordItemView;
import com.welbelix.shopass.itemview.MemberUpRecordItemView_;
import com.welbelix.shopass.model.MemberGetGradeRecordsOutput;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class MemberUpRecordAdapter extends ABSAdapter<MemberGetGradeRecordsOutput> {

    @RootContext
    Context context;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MemberUpRecordItemView recordItemView = null;
        if (view == null) {
            recordItemView = MemberUpRecordItemView_.build(context);
        } else {
            recordItemView = (MemberUpRecordItemView) view;
        }
        // Binding is unconditional, so a recycled row never keeps the previous record's details.
        recordItemView.init(listData.get(i));
        return recordItemView;
    }


}
