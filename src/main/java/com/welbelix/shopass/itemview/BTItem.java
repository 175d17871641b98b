/*
 * Renders one Bluetooth search result row: init shows the device name from a BTModel, and shows
 * the state label only when that model is marked as chosen.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.BTModel;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.bluesearch_item)
public class BTItem extends RelativeLayout {
    @ViewById TextView tvBlueName;
    @ViewById TextView tvState;
    public BTItem(Context context) {
        super(context);
    }

    public void init(BTModel model){
        tvBlueName.setText(model.getBTName());
        // Visibility is set in both branches, so a reused row drops an earlier chosen state.
        if (model.isChoose()){
            tvState.setVisibility(VISIBLE);
        }else{
            tvState.setVisibility(GONE);
        }
    }

}
