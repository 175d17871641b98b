/*
 * Row for one dish inside a set meal. init fills in the name, the amount with its unit, sold-out
 * styling, the image, a change marker and a combined taste line from a SetMealExperienceDtos. The
 * taste line is built in stages: tags first, then doneness, then the order_tag prefix, then the
 * portion size. Along the way init writes the computed tag text and chosen tag list back into the
 * model, so later calls for the same item reuse the stored strTag. The tag converter is created
 * once and kept for later calls.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.contor.ShowDishTagChangeString;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.model.ShowDishTagDTO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.setmealchangedetail_item)
public class SetMealChangeDetail extends RelativeLayout {
    @ViewById
    TextView tvName, tvPractice, tvPrice, tvCurrent, tvChange;
    @ViewById
    ImageView imgSoldOut, imgPic;
    @ViewById
    RelativeLayout layoutMinue;

    @StringRes
    String order_tag;
    /**
     * Field, not local, so it is reset to "" at the start of each init to avoid carrying text over
     * from the previous item.
     */
    private String Practice;
    /**
     * Created on first need and then reused for every later item shown in this row.
     */
    private ShowDishTagChangeString changeString;


    public SetMealChangeDetail(Context context) {
        super(context);
    }

    public void init(SetMealExperienceDtos food, DisplayImageOptions options) {
        tvName.setText(food.getName());
        // A null or empty unit falls back to "份"; for example, amount 2 with no unit shows "2份".
        tvPrice.setText(food.getAmount() + (food.getUnit() == null || food.getUnit().equals("") ? "份" : food.getUnit()));
        // soldOut 0 means available, and any other value dims the name, price and image to 0.3
        // alpha and shows imgSoldOut. Alpha is set back to 1 in the available branch so a reused
        // row does not stay dimmed. setAlpha needs API 11 (Honeycomb), hence the version checks.
        if (food.getSoldOut() == 0) {
            imgSoldOut.setVisibility(GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                tvPrice.setAlpha((float) 1);
                tvName.setAlpha((float) 1);
                imgPic.setAlpha((float) 1);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                tvPrice.setAlpha((float) 0.3);
                tvName.setAlpha((float) 0.3);
                imgPic.setAlpha((float) 0.3);
            }

            imgSoldOut.setVisibility(VISIBLE);
        }
        ImageLoader.getInstance().displayImage(food.getImageUrl(), imgPic, options);

        /**
         * 套餐可切换时显示变更标识
         */
        if (food.getGroupName() != null && !food.getGroupName().equals("")) {
            tvChange.setVisibility(VISIBLE);
        } else {
            tvChange.setVisibility(GONE);
        }

        /**
         * 口味展示
         */
        Practice = "";
        // With tags already chosen, a non-empty strTag is used as is; otherwise the converter
        // builds the text from the chosen tags and stores it on the model as strTag.
        if (food.getAlreadyShowDishTagDTO() != null && food.getAlreadyShowDishTagDTO().size() != 0) {
            if (food.getStrTag() != null && !food.getStrTag().equals("")) {
                Practice = food.getStrTag();
            } else {
                if (changeString == null) {
                    changeString = new ShowDishTagChangeString();
                }
                Practice = changeString.change(food.getAlreadyShowDishTagDTO());
                food.setStrTag(Practice);
                Practice = food.getStrTag();
            }
        } else if (food.getDishTags() != null && food.getDishTags().size() > 0) {
            // No tags chosen yet: the dish tags marked isAcquiescence become the chosen list, and
            // their names are joined with commas. For example, defaults A and B give "A,B", which
            // is saved as strTag. With no default tag, Practice stays "", strTag is left as it
            // was, and the chosen list is set to empty.
            List<ShowDishTagDTO> acquiescence = new ArrayList<>();
            if (food.getDishTags() == null || food.getDishTags().size() == 0) {
                food.setAlreadyShowDishTagDTO(acquiescence);
            } else {
                for (int i = 0; i < food.getDishTags().size(); i++) {
                    /**
                     * 默认口味
                     */
                    if (food.getDishTags().get(i).isAcquiescence()) {
                        Practice += food.getDishTags().get(i).getTagName() + ",";
                        acquiescence.add(food.getDishTags().get(i));
                    }
                }
                if (Practice.endsWith(",")) {
                    Practice = Practice.substring(0, Practice.length() - 1);
                    food.setStrTag(Practice);
                }
                food.setAlreadyShowDishTagDTO(acquiescence);
            }
        }

        /**
         * 熟度
         */
        if (food.getMature() != 0) {
            // Doneness is put in front, for example mature 7 turns "A,B" into "7成熟 A,B". Next,
            // order_tag is prepended whenever strTag is non-empty, and "份量:" with the size name is
            // appended with no separator. So tags A,B, mature 7 and size S give order_tag + "7成熟
            // A,B份量:S".
            Practice = food.getMature() + "成熟 " + Practice;
        }
        /**
         * 特殊tag
         */
        if (food.getStrTag() != null && !food.getStrTag().equals(""))
            Practice = order_tag + Practice;

        /**
         * 规格展示
         */
        if (food.getDishSizeName() != null && !food.getDishSizeName().equals(""))
            Practice += "份量:" + food.getDishSizeName();
        tvPractice.setText(Practice == null ? "" : Practice);

    }
}
