/*
 * Shows one delivery method's name as a chip styled by whether it is the chosen method. Chosen
 * methods get the tital_bg text color on the lvkongxin background, and others get SetGry text on a
 * gray background. init needs the TextView bound first, and the stored context serves only the
 * color lookups.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.DeliverMethod;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.thridnotifyi_itemview)
public class ThridNotifyDerItemView extends LinearLayout {
    @ViewById
    TextView tvName;
    Context context;

    public ThridNotifyDerItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void init(DeliverMethod method) {
        tvName.setText(method.getName());
        if(method.isChoose()) {
            tvName.setTextColor(context.getResources().getColor(R.color.tital_bg));
            tvName.setBackgroundResource(R.drawable.lvkongxin);

        }else {
            tvName.setBackgroundResource(R.drawable.graystorebg);
            tvName.setTextColor(context.getResources().getColor(R.color.SetGry));

        }
    }
}
