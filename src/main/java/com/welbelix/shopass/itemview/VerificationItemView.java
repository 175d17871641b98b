/*
 * Fills one row with a VerificationCodeModel's table name, phone and code, copying each value
 * straight into its TextView without formatting; init needs the three views bound first.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.VerificationCodeModel;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.verificationitemview_layout)
public class VerificationItemView extends LinearLayout {
    @ViewById
    TextView tvCode, tvTableName, tvPhone;

    public VerificationItemView(Context context) {
        super(context);
    }

    public void init(VerificationCodeModel model) {
        tvTableName.setText(model.getTableName());
        tvPhone.setText(model.getPhone());
        tvCode.setText(model.getCode());
    }
}
