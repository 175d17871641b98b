/*
 * Single-line row that shows a table model's desk name.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.TableModel;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.mainopenother)
public class MainOpenOther extends LinearLayout {
    @ViewById
    TextView tvName;

    public MainOpenOther(Context context) {
        super(context);
    }


    public void init(TableModel model){
        // tvName is bound through the annotated view group, so init works only after the view has
        // been built and inflated; other TableModel fields are ignored.
        tvName.setText(model.getDeskName());
    }
}
