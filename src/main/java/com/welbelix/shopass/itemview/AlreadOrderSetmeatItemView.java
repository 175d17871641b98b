/*
 * Renders one set-meal item from SetMealExperienceDtos as its name and a count line, with no tag
 * line.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.alreadordersetmeat_item)
public class AlreadOrderSetmeatItemView extends RelativeLayout {
    private Context context;
    public AlreadOrderSetmeatItemView(Context context) {
        super(context);
        this.context=context;
    }

    @ViewById
    TextView tvName,tvNum;

    public void init(SetMealExperienceDtos dtos){
        tvName.setText(dtos.getName());
        // The count is the R.string.chen text followed by the amount formatted by
        // DoubleAdd.getmun, and the context kept in the constructor supplies the resources.
        tvNum.setText(context.getResources().getString(R.string.chen)+
                DoubleAdd.getmun(dtos.getAmount()));
    }

}
