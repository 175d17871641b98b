/*
 * Detail view for a bill that shows payee, business type and an optional remark from an
 * AlipayOrder, hiding the remark row when the remark is absent.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.AlipayOrder;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 账单详情备注
 */
@EViewGroup(R.layout.payyewumiddle)
public class PayYeWuMiddleItemView extends RelativeLayout {

    @ViewById
    TextView tvPayReceive,tvPayMiddleMark,tvPayMiddleYeWu;
    @ViewById
    RelativeLayout layoutMark;

    public PayYeWuMiddleItemView(Context context) {
        super(context);
    }

    public PayYeWuMiddleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The child fields must be bound before this call.
     */
    public void init(AlipayOrder model){
        tvPayReceive.setText(model.getPayee());
        tvPayMiddleYeWu.setText(model.getPayBusinessTypeValue());
        //备注
        if (model.getRemark()!=null&&!model.getRemark().equals("")){
            tvPayMiddleMark.setText(model.getRemark());
            layoutMark.setVisibility(View.VISIBLE);
        }else {
            // Otherwise the row is hidden, and tvPayMiddleMark keeps whatever text it had.
            layoutMark.setVisibility(View.GONE);
        }
    }

}
