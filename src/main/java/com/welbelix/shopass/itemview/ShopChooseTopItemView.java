/*
 * Top-level row in a shop chooser with a single text view. init copies the restaurant's sub-name
 * into it and changes nothing else, so the row keeps the layout's styling.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.Restaurant;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.shopchoositemtop)
public class ShopChooseTopItemView extends LinearLayout {

    @ViewById
    TextView tvName;


    public ShopChooseTopItemView(Context context) {
        super(context);
    }

    public void init(Restaurant model){

        tvName.setText(model.getSubName());
    }

}
