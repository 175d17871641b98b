/*
 * List row showing a message with a selection mark. init picks the select or select_nor background
 * from isSelect, so the row reflects the model each time it is bound and holds no state of its
 * own.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.SingerModel;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.singerlistitem)
public class SingerItemView extends LinearLayout {

    @ViewById
    ImageView imgSelect;
    @ViewById
    TextView tvMsg;

    public SingerItemView(Context context) {
        super(context);

    }

    public void init(SingerModel singerModel){
        if(singerModel.isSelect()){
            imgSelect.setBackgroundResource(R.drawable.select);
        }else{
            imgSelect.setBackgroundResource(R.drawable.select_nor);
        }
        tvMsg.setText(singerModel.getMsg());
    }

}
