/*
 * Renders one alternative dish the user can pick in a set-meal swap list. init adds the dish's
 * extra price to its price, compares the sum with the reference price passed in, and shows the
 * difference in a colour chosen by its sign. Sold-out dishes are dimmed and get a badge. The
 * chosen or unchosen image is shown, and that choice is written back to the dish as its default
 * flag. Last, the practice line is built from the dish's tags and portion size. order_tag is
 * loaded from resources before init runs.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.contor.ShowDishTagChangeString;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.model.ShowDishTagDTO;
import com.welbelix.shopass.until.DoubleAdd;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.diancaisetmeatchang_item)
public class DianCaiSetMeatChangeItemView extends RelativeLayout {

    @ViewById
    ImageView imgSoldOut, imageView;

    @ViewById
    TextView tvPractice, tvUntil, tvText, tvPrice, tvName;

    /**
     * Practice line being assembled; reset to an empty string at the start of every init.
     */
    String Practice;

    @StringRes
    String order_tag;

    private ShowDishTagChangeString changeString;

    public DianCaiSetMeatChangeItemView(Context context) {
        super(context);
    }

    public void init(SetMealExperienceDtos food, Double price, boolean isChoose) {


        tvName.setText(food.getName());
        // The sign of the difference picks the colour and prefix: a positive value gets a plus
        // sign, a negative one is shown as formatted, and zero prints a plain 0.
        Double r = food.getAddtionPrice() + food.getStrPrice();
        Double diffentPrive = DoubleAdd.sub(r, price);
        if (diffentPrive > 0) {
            tvPrice.setTextColor(getResources().getColor(R.color.darkOrange));
            tvPrice.setText("+" + DoubleAdd.getmun(diffentPrive));
        } else if (diffentPrive < 0) {
            tvPrice.setTextColor(getResources().getColor(R.color.login_green));
            tvPrice.setText("" + DoubleAdd.getmun(diffentPrive));
        } else {
            tvPrice.setTextColor(getResources().getColor(R.color.norGray));
            tvPrice.setText("0");
        }

        if (food.getSoldOut() == 0) {
            imgSoldOut.setVisibility(View.GONE);
            // View.setAlpha is available only from API level 11, so older devices skip the dimming
            // and show only the sold-out badge.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                tvPrice.setAlpha((float) 1.0);
                tvName.setAlpha((float) 1.0);
                tvUntil.setAlpha((float) 1.0);
                tvText.setAlpha((float) 1.0);
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                tvPrice.setAlpha((float) 0.3);
                tvName.setAlpha((float) 0.3);
                tvUntil.setAlpha((float) 0.3);
                tvText.setAlpha((float) 0.3);
            }
            imgSoldOut.setVisibility(View.VISIBLE);
        }

        if (isChoose) {
            imageView.setBackgroundResource(R.drawable.greenusecouponshoose);
        } else {

            imageView.setBackgroundResource(R.drawable.greenusecouponsnochoose);
        }

        // Side effect on the model: the dish's default flag follows the chosen state shown in this
        // row.
        food.setIsDefault(isChoose);

        Practice = new String();
        // getStrTag is compared here without a null check, so a dish with a non-empty
        // already-shown list must carry a non-null strTag.
        if (food.getAlreadyShowDishTagDTO() != null && food.getAlreadyShowDishTagDTO().size() != 0) {

            if (!food.getStrTag().equals("")) {
                Practice = food.getStrTag();
            } else {
                if (changeString == null)
                    changeString = new ShowDishTagChangeString();
                Practice = changeString.change(food.getAlreadyShowDishTagDTO());
                food.setStrTag(Practice);
                Practice = food.getStrTag();
            }
        } else if (food.getDishTags() != null && food.getDishTags() != null && food.getDishTags().size() > 0) {
            List<ShowDishTagDTO> dishTagDTOs = new ArrayList<>();
            if (food.getDishTags() == null || food.getDishTags().size() == 0) {
                food.setAlreadyShowDishTagDTO(dishTagDTOs);
            } else {
                // Only default tags are joined. For example, default tags A and C give "A,C" once
                // the trailing comma is trimmed, and [A, C] becomes the already-shown list.
                for (int i = 0; i < food.getDishTags().size(); i++) {
                    if (food.getDishTags().get(i).isAcquiescence()) {
                        Practice += food.getDishTags().get(i).getTagName() + ",";
                        dishTagDTOs.add(food.getDishTags().get(i));
                    }
                }
                if (Practice.endsWith(",")) {
                    Practice = Practice.substring(0, Practice.length() - 1);
                    food.setStrTag(Practice);
                }
                food.setAlreadyShowDishTagDTO(dishTagDTOs);
            }

        }
        // The order_tag prefix is added only when the dish has a non-empty strTag, which may have
        // been set by this call or an earlier one.
        if ((food.getStrTag() != null && !food.getStrTag().equals(""))) {

            Practice = order_tag + Practice;
        }
        if (food.getDishSizeName() != null && !food.getDishSizeName().equals("")) {

            // The portion label and size are appended directly after any tag text, with no
            // separator.
            Practice += "份量:" + food.getDishSizeName();

        }
        tvPractice.setText(Practice == null ? "" : Practice);


    }

}
