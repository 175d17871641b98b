/*
 * Shows an ordered set-meal dish with its name, quantity and unit, plus a practice line built from
 * its maturity and its tags.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.contor.ShowDishTagChangeString;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.diancaiordersetmeat)
public class DianCaiSetMeatTagItemView extends RelativeLayout {

    @ViewById
    TextView tvUnit, tvName;

    @ViewById
    TextView tvTags;

    @StringRes
    String order_tag;

    public DianCaiSetMeatTagItemView(Context context) {
        super(context);
    }

    /**
     * changeString must be non-null whenever the dish has a non-empty strTag, because it is then
     * used to rebuild the tag text.
     */
    public void init(Food food, ShowDishTagChangeString changeString) {
        tvName.setText(food.getName());
        String tag = "";
        if (food.isIsMature())
            tag = food.getMature() + "分熟 ";
        if (food.getStrTag() != null && !food.getStrTag().equals("")) {
            // A non-empty result replaces the dish's strTag; a null or empty result leaves strTag
            // as it was and adds nothing to the line.
            String tags = changeString.changeFoodTag(food);
            if (tags != null && !tags.equals("")) {
                food.setStrTag(tags);
                tag += food.getStrTag();
            }
        }
        // Commas become spaces, so tags "A,C" display as A C after the prefix. With no text at all
        // the view becomes INVISIBLE and keeps its space.
        if (!tag.equals("")) {
            tvTags.setText("做法: " + tag.replace(",", " "));
            tvTags.setVisibility(View.VISIBLE);
        } else {
            tvTags.setText("");
            tvTags.setVisibility(View.INVISIBLE);
        }

        tvUnit.setText(DoubleAdd.getmun(food.getOrderCount()) + (food.getUnit() == null ? "份" : food.getUnit()));
    }
}
