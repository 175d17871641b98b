/*
 * Renders one child dish in a special-meal selection list. init shows the name, the chosen amount
 * with a minus control, the practice text built from maturity and tags, the portion size and a
 * sold-out badge. It also caches the joined tag string on the dish. The group and child indices
 * given to init are kept, so a tap on the minus control reports this row's position to the
 * callback.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.DianCaiSpecialCallBack;
import com.welbelix.shopass.contor.ShowDishTagChangeString;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.model.ShowDishTagDTO;
import com.welbelix.shopass.until.DoubleAdd;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.diancaispecialchlidselect_item)
public class DianCaiSpecialChildSelectItemView extends RelativeLayout {

    @ViewById
    TextView tvName, tvFeng, tvdo, tvNum;

    @ViewById
    ImageView imgSoldOut;

    @ViewById
    LinearLayout layoutMinu;

    @ViewById
    TextView tvDoMark;
    /**
     * Receives minus taps; when it is null, taps do nothing.
     */
    private DianCaiSpecialCallBack callBack;

    /**
     * Position of this row as passed to init, handed back unchanged by the minus handler.
     */
    private int GroupId, ChildId;

    private String Practice;

    private ShowDishTagChangeString changeString;

    public DianCaiSpecialChildSelectItemView(Context context) {
        super(context);
    }

    public void init(DianCaiSpecialCallBack callBack, SetMealExperienceDtos food, int GroupId, int ChildId) {
        this.callBack = callBack;
        tvName.setText(food.getName());
        this.GroupId = GroupId;
        this.ChildId = ChildId;

        // An amount of zero hides both the count and the minus control, so a row can be
        // decremented only while its amount is non-zero.
        if (food.getAmount() == 0) {
            tvNum.setVisibility(View.GONE);
            tvNum.setText(DoubleAdd.getmun(food.getAmount()));
            layoutMinu.setVisibility(View.GONE);
        } else {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(DoubleAdd.getmun(food.getAmount()));
            layoutMinu.setVisibility(View.VISIBLE);
        }

        Practice = new String();
        // Tag text comes from, in order: the cached strTag for a non-empty already-shown list; a
        // string built by changeString from that list and then cached; or the default tags of
        // getDishTags joined by commas.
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
                // For tags A (default), B and C (default) this gives "A,C" after trimming. That is
                // stored as strTag, and [A, C] is stored as the already-shown list.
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


        // The mark is shown when the dish has any tags or is flagged mature; INVISIBLE keeps its
        // space in the layout.
        if ((food.getDishTags() != null && food.getDishTags().size() != 0) || food.isIsMature()) {

            tvDoMark.setVisibility(View.VISIBLE);
        } else {

            tvDoMark.setVisibility(View.INVISIBLE);
        }
        if (food.getMature() != 0) {

            // A non-zero mature value is placed before the tags together with a fixed label;
            // commas in the result then display as spaces.
            Practice = food.getMature() + "成熟  " + Practice;
        }
        if (Practice != null && !Practice.equals(""))
            tvdo.setText(Practice.replace(",", " "));
        else
            tvdo.setText("");

        if (food.getDishSizeName() != null && !food.getDishSizeName().equals(""))
            tvFeng.setText(food.getDishSizeName());
        else
            tvFeng.setText("");

        // Any non-zero sold-out value shows the badge.
        if (food.getSoldOut() == 0) {
            imgSoldOut.setVisibility(View.GONE);

        } else {
            imgSoldOut.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only if init has set a callback, and reports the GroupId and ChildId from the most
     * recent init.
     */
    @Click
    void layoutMinu() {
        if (callBack != null)
            callBack.mini(GroupId, ChildId);
    }
}
