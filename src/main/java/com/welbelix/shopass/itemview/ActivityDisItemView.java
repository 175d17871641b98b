/*
 * Shows one discount line from an APPDisCountDetail: its name, its amount formatted by
 * DoubleAdd.getmun behind a "￥-" prefix, and a check image that appears only when the model is
 * marked as chosen.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.APPDisCountDetail;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.activitydis_item)
public class ActivityDisItemView extends RelativeLayout {

    public ActivityDisItemView(Context context) {
        super(context);
    }

    @ViewById
    TextView tvName, tvPrice;
    @ViewById
    ImageView imgIsChoose;

    public void init(APPDisCountDetail model) {
        tvName.setText(model.getName());
        tvPrice.setText("￥-" + DoubleAdd.getmun(model.getDiscountAmount()));
        // Both branches set visibility, so a view reused for another model never keeps the earlier
        // check state.
        if (model.isChoose()){
            imgIsChoose.setVisibility(VISIBLE);
        }else{
            imgIsChoose.setVisibility(GONE);
        }
    }
}
