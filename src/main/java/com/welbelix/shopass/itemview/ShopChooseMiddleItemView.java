/*
 * Middle-level row in a shop chooser that shows the restaurant's sub-name. imgPic is bound from
 * the layout, but init leaves it exactly as the layout set it.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.Restaurant;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.shopchoosemiddle)
public class ShopChooseMiddleItemView extends LinearLayout {

    @ViewById
    TextView tvName;

    @ViewById
    ImageView imgPic;

    public ShopChooseMiddleItemView(Context context) {
        super(context);
    }

    public void init(Restaurant model){

        tvName.setText(model.getSubName());

    }

}
