/*
 * Shows one dish in a set-meal change detail list. init fills in the name, a change marker, the
 * practice text and the portion size from a SetMealExperienceDtos, and caches the joined tag
 * string back on the dish. A tap on the mark view passes that same dish to the change callback.
 * init must run after the views are bound and before any tap, because the click handler reads the
 * stored dish and callback.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.SetMeatChangePraCallBack;
import com.welbelix.shopass.contor.ShowDishTagChangeString;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.model.ShowDishTagDTO;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.diancaisetmealchangedetail_item)
public class DianCaiSetMeatChangeDetaileItemView extends RelativeLayout {

    @ViewById
    TextView tvDoMark;

    @ViewById
    TextView tvChange;

    @ViewById
    TextView tvdo, tvName, tvFeng;


    private SetMeatChangePraCallBack changePraCallBack;

    /**
     * Dish last bound by init; the tvDoMark click hands this object, not a copy made here, to the
     * callback.
     */
    private SetMealExperienceDtos food;

    private String Practice;

    /**
     * Created on first need and reused by later init calls on this view.
     */
    private ShowDishTagChangeString changeString;

    public DianCaiSetMeatChangeDetaileItemView(Context context) {
        super(context);
    }

    public void init(SetMealExperienceDtos food, SetMeatChangePraCallBack changePraCallBack) {
        this.changePraCallBack = changePraCallBack;
        tvName.setText(food.getName());
        this.food = food;
        // tvChange is shown only when the group name is non-null and non-empty; both null and
        // empty hide it.
        if (food.getGroupName() != null && !food.getGroupName().equals("")) {
            tvChange.setVisibility(View.VISIBLE);
        } else
            tvChange.setVisibility(View.GONE);
        Practice = new String();
        // Practice is set in one of three ways. A non-empty already-shown list reuses the cached
        // strTag, or builds one and caches it. Failing that, the default tags from getDishTags are
        // joined. Otherwise it stays empty.
        if (food.getAlreadyShowDishTagDTO() != null && food.getAlreadyShowDishTagDTO().size() != 0) {

            if (food.getStrTag() != null && !food.getStrTag().equals("")) {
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
                // Example: tags A (default), B (not default) and C (default) give "A,C,". That is
                // trimmed to "A,C" and saved as strTag, and [A, C] is saved as the already-shown
                // list. If no tag is default, strTag keeps its old value.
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


        // The mark is shown when the dish has any tags or is flagged mature; INVISIBLE rather than
        // GONE keeps its space in the layout.
        if ((food.getDishTags() != null && food.getDishTags().size() != 0) || food.isIsMature()) {

            tvDoMark.setVisibility(View.VISIBLE);
        } else {

            tvDoMark.setVisibility(View.INVISIBLE);
        }
        if (food.getMature() != 0) {

            // A non-zero mature value goes before the tags, and commas are then shown as spaces.
            // So mature 5 with "A,C" displays as 5, the fixed label, then A C.
            Practice = food.getMature() + "成熟 " + Practice;
        }
        if (Practice != null && !Practice.equals(""))
            tvdo.setText(Practice.replace(",", " "));
        else
            tvdo.setText("");

        if (food.getDishSizeName() != null && !food.getDishSizeName().equals(""))
            tvFeng.setText(food.getDishSizeName());
        else
            tvFeng.setText("");
    }

    @Click
    void tvDoMark() {
        if (changePraCallBack != null) {
            changePraCallBack.setMeatChangeChange(food);
        }
    }
}
