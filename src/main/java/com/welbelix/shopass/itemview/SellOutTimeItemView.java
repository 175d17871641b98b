/*
 * Selectable row from sellouttime_item. init shows a SelloutTimeModel's time name and sets the
 * image background to select or select_nor depending on isCheck. Both branches set the drawable on
 * every call, so a reused row never keeps the previous item's selection mark.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.SelloutTimeModel;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.sellouttime_item)
public class SellOutTimeItemView extends RelativeLayout {

    @ViewById
    TextView tvMsg;
    @ViewById
    ImageView imgSelect;

    public SellOutTimeItemView(Context context) {
        super(context);


    }

    public void init(SelloutTimeModel singerModel) {
        if (singerModel.isCheck()) {
            imgSelect.setBackgroundResource(R.drawable.select);
        } else {
            imgSelect.setBackgroundResource(R.drawable.select_nor);
        }
        tvMsg.setText(singerModel.getTimeName());

    }
}
