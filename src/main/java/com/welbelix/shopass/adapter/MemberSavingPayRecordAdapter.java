/*
 * Lists stored-value records. It types its rows as MemberSavingCardItemView_ itself, casting the
 * result of build to that class and binding each record there.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.MemberSavingCardItemView_;
import com.welbelix.shopass.model.CrmApiStoredRecord;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class MemberSavingPayRecordAdapter extends ABSAdapter<CrmApiStoredRecord> {

    @RootContext
    Context context;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MemberSavingCardItemView_ recordItemView = null;
        if (view == null) {
            // The declared return of build is cast down so that init can be called on the
            // MemberSavingCardItemView_ type.
            recordItemView = (MemberSavingCardItemView_) MemberSavingCardItemView_.build(context);
        } else {
            recordItemView = (MemberSavingCardItemView_) view;
        }

        recordItemView.init(listData.get(i));
        return recordItemView;
    }


}
