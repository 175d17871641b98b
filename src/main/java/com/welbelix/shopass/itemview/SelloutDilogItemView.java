/*
 * Row from selloutdiloger_item whose init puts the given printer string into tvName. imgPic is
 * bound but left unchanged here, so it keeps whatever the layout defines.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.selloutdiloger_item)
public class SelloutDilogItemView  extends LinearLayout {
    @ViewById
    TextView tvName;
    @ViewById
    ImageView imgPic;

    public SelloutDilogItemView(Context context) {
        super(context);
    }

    public void init(String printer) {
        tvName.setText(printer);
    }
}
