/*
 * Shows one dish inside a set meal as a read-only row with its name, chosen cooking styles,
 * doneness, price per unit and a sold-out mark. init works out the style text and stores it back
 * on the dish through setStrTag and setAlreadyShowDishTagDTO. Later binds of the same object then
 * reuse the stored string.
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

@EViewGroup(R.layout.diancaisetmeatunchoose_item)
public class DianCaiMuUnSelectChooseChildItemView extends RelativeLayout {

    @ViewById
    TextView tvName,tvDoMark,tvdo,tvFeng;
    @ViewById
    ImageView imgSoldOut;
    private ShowDishTagChangeString changeString;
    private String Practice;

    public DianCaiMuUnSelectChooseChildItemView(Context context) {
        super(context);
    }

    public void init(SetMealExperienceDtos food) {
        tvName.setText(food.getName());
        Practice = new String();
        // If chosen tags are already recorded, a cached strTag is used. Only an empty cache makes
        // change build the text, which is then stored on the dish and read back.
        if (food.getAlreadyShowDishTagDTO() != null && food.getAlreadyShowDishTagDTO().size() != 0) {
            if (food.getStrTag() != null && !food.getStrTag().equals("")) Practice = food.getStrTag();
            else {
                if (changeString == null)
                    changeString = new ShowDishTagChangeString();

                Practice = changeString.change(food.getAlreadyShowDishTagDTO());

                food.setStrTag(Practice);
                Practice = food.getStrTag();
            }
        } else {
            // Otherwise the default-flagged tags become the chosen ones. Example: with A and C
            // flagged and B not, the text becomes "A,C" once the trailing comma is cut, and [A, C]
            // is stored. With none flagged, an empty list is stored and strTag is left as it was.
            if (food.getDishTags() != null && food.getDishTags() != null && food.getDishTags().size() > 0) {
                List<ShowDishTagDTO> tagDTOs = new ArrayList<ShowDishTagDTO>();
                if (food.getDishTags() == null || food.getDishTags().size() == 0) {
                    food.setAlreadyShowDishTagDTO(tagDTOs);
                } else {
                    for (int i = 0; i < food.getDishTags().size(); i++) {
                        if (food.getDishTags().get(i).isAcquiescence()) {
                            Practice += food.getDishTags().get(i).getTagName() + ",";
                            tagDTOs.add(food.getDishTags().get(i));
                        }
                    }
                    if (Practice.endsWith(",")) {
                        Practice = Practice.substring(0, Practice.length() - 1);
                        food.setStrTag(Practice);
                    }
                    food.setAlreadyShowDishTagDTO(tagDTOs);
                }
            }
        }
        // The marker shows whenever the dish has any tags or a doneness setting, even if no tag is
        // selected.
        if ((food.getDishTags() != null && food.getDishTags().size() != 0) || food.isIsMature())
            tvDoMark.setVisibility(View.VISIBLE);
        else tvDoMark.setVisibility(View.INVISIBLE);
        // A nonzero mature value goes in front, followed by its suffix and two spaces; commas are
        // then turned into spaces for display.
        if (food.getMature() != 0) Practice = food.getMature() + "成熟  " + Practice;
        if (Practice == null || Practice.equals("")) tvdo.setText("");
        else tvdo.setText(Practice.replace(",", " "));
        tvFeng.setText(DoubleAdd.getmun(food.getPrice ()) + "/" + ((food.getDishSizeName() != null && !food.getDishSizeName().equals("")) ? food.getDishSizeName() : "份"));
        // A sold-out value of zero means the dish is available, so the image is removed with GONE;
        // any other value shows it.
        if (food.getSoldOut() == 0) imgSoldOut.setVisibility(View.GONE);
        else imgSoldOut.setVisibility(View.VISIBLE);
    }

}
