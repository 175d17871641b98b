/*
 * Shows a dish's name and picture, and may show its alias as a tag. The tag row appears only when
 * the account's ERP option is off and the dish has a non-empty alias; otherwise it is hidden. The
 * dish is kept in a field, but the row has no click handling.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.EXDish;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.editfooditemview)
public class EditFoodItemView extends RelativeLayout {

    @ViewById
    ImageView imgPic;
    @ViewById
    TextView tvName;
    @ViewById
    LinearLayout layoutTag;
    @ViewById
    TextView tvTag;
    private EXDish food;
    Context context;

    public EditFoodItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void init(EXDish dish, DisplayImageOptions options) {
        food = dish;
        tvName.setText(dish.getDishName());

        // The ERP switch is read from the app-wide AppContext configuration each time a row is
        // bound, so a changed setting shows on the next init.
        if (!AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isOpenErp()) {
            if (dish.getAliasName() == null || dish.getAliasName().equals("")) {
                layoutTag.setVisibility(GONE);
            } else {
                tvTag.setText(dish.getAliasName());
                layoutTag.setVisibility(VISIBLE);
            }
        } else {
            layoutTag.setVisibility(GONE);
        }

        ImageLoader.getInstance().displayImage(dish.getImageUrl(), imgPic, options);
    }
}
