/*
 * Renders payment entries as stacked rows. init clears the inner layout, then adds one
 * SellOutPayItemView per RA_OrderPayInfo in list order, each built with the Context kept at
 * construction.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.RA_OrderPayInfo;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.takeawaysecondlast)
public class TakeAwaySecondLastItemView extends LinearLayout {

    @ViewById
    LinearLayout layout;
    Context c;

    public TakeAwaySecondLastItemView(Context context) {
        super(context);
        c = context;
    }


    public void init(List<RA_OrderPayInfo> infos) {
        // Clearing first means calling init again replaces the rows instead of appending to them.
        // An empty list leaves the layout empty.
        layout.removeAllViews();
        for (int i = 0; i < infos.size(); i++) {
            RA_OrderPayInfo info = infos.get(i);
            SellOutPayItemView v = SellOutPayItemView_.build(c);
            v.init(info.getName(), info.getAmount());
            layout.addView(v);
        }
    }

}
