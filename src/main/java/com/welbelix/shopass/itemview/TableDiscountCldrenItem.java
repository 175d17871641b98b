/*
 * Two-line discount row whose init copies a name and a price string into the views as given, with
 * no formatting.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tablediscount_item)
public class TableDiscountCldrenItem extends RelativeLayout {

    @ViewById
    TextView tvName,tvPrice;
    public TableDiscountCldrenItem(Context context) {
        super(context);
    }

    /**
     * Constructor used when the row is inflated from XML with attributes.
     */
    public TableDiscountCldrenItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableDiscountCldrenItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API level 21, so this one
     * cannot be used on older devices.
     */
    public TableDiscountCldrenItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void init(String name,String price){

        tvName.setText(name);
        tvPrice.setText(price);


    }
}
