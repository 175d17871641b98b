/*
 * Header view for a pay-order list that shows a total price and a timestamp. The three
 * constructors let it be created in code or from XML.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.payorderlisttop_layout)
public class PayOrderListTopView extends LinearLayout {
    @ViewById
    TextView tvPrice,tvTime,tvState;
    public PayOrderListTopView(Context context) {
        super(context);
    }

    public PayOrderListTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayOrderListTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The child fields must be bound before this runs; tvState is not written here.
     */
    public void init(Date tiem, BigDecimal price){
        // Concatenation uses the BigDecimal's toString and keeps its scale, so 12.50 shows as
        // ￥12.50.
        tvPrice.setText("￥"+price);
        // A new formatter is built on each call, using the default locale and time zone. It prints
        // two-digit month-day and 24-hour hour:minute, such as 03-05 14:07.
        SimpleDateFormat myFmt=new SimpleDateFormat("MM-dd HH:mm");
        String timestr = myFmt.format(tiem);
        tvTime.setText(timestr);
    }
}
