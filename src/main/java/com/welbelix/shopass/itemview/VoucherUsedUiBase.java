/*
 * A voucher row that shows a Voucher's name, its begin-to-end validity and a use button. A null
 * VoucherUsed passed to init hides the button (INVISIBLE, so it keeps its space) and makes taps do
 * nothing. With a callback set, a tap on tvUsed hands the stored voucher to voucherUsed.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.VoucherUsed;
import com.welbelix.shopass.model.Voucher;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.voucherusediteview_layout)
public class VoucherUsedUiBase extends LinearLayout {
    @ViewById
    TextView tvName,tvUsed,tvValidity;
    private VoucherUsed callBack;
    private Voucher voucher;
    public VoucherUsedUiBase(Context context) {
        super(context);
    }

    public VoucherUsedUiBase(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoucherUsedUiBase(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument LinearLayout constructor this calls exists only from API level 21.
     */
    public VoucherUsedUiBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void init(Voucher voucher, VoucherUsed callBack) {
        this.callBack=callBack;
        this.voucher=voucher;
        if(callBack==null){
            tvUsed.setVisibility(INVISIBLE);
        }else {
            tvUsed.setVisibility(VISIBLE);
        }
        tvName.setText(voucher.getName());
        // The two date strings are joined with "至", giving text of the form begin至end.
        tvValidity.setText(voucher.getBeginTimeString()+"至"+voucher.getEndTimeString());
    }


    @Click
    void tvUsed(){
        if(callBack!=null){
            callBack.voucherUsed(voucher);
        }
    }
}
