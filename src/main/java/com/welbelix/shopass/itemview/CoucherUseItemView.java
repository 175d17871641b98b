/*
 * Renders one voucher in a selection list. The embedded VoucherUsedUiBase draws the voucher, and
 * imgState shows whether it is selected, selectable or unavailable given the vouchers already
 * chosen. Taps on the state area send a choose request to the VoucherUsedChooseCallBack, and taps
 * on the voucher body send a detail request.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.VoucherUsedChooseCallBack;
import com.welbelix.shopass.model.Voucher;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.coucheruseitemview_layout)
public class CoucherUseItemView extends LinearLayout {
    @ViewById
    VoucherUsedUiBase useItem;
    @ViewById ImageView imgState;
    private Voucher modle;
    private List<Voucher> chooseVoucher;
    VoucherUsedChooseCallBack callBack;


    public CoucherUseItemView(Context context) {
        super(context);
    }

    public CoucherUseItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CoucherUseItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CoucherUseItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void init(Voucher modle,List<Voucher> chooseVoucher,VoucherUsedChooseCallBack callBack) {
        this.chooseVoucher = chooseVoucher;
        this.modle = modle;
        this.callBack = callBack;
        useItem.init(modle,null);
        // With nothing chosen, every voucher is selectable. Otherwise a selected voucher shows
        // checked, and an unselected one stays selectable only when the first chosen voucher and
        // this voucher both have coupon type 1. For example, a first chosen voucher of type 1 and
        // this voucher of type 2 gives the unavailable image.
        if (chooseVoucher == null || chooseVoucher.size() ==0) {
            imgState.setBackgroundResource(R.drawable.discountunselect);
        }else{
            if (modle.isSelect()) {
                imgState.setBackgroundResource(R.drawable.addorderitem_select);
            }else{
                if (chooseVoucher.get(0).getCouponType() != 1){
                    imgState.setBackgroundResource(R.drawable.unable);
                }else {
                    if (modle.getCouponType() != 1){
                        imgState.setBackgroundResource(R.drawable.unable);
                    }else {
                        imgState.setBackgroundResource(R.drawable.discountunselect);
                    }
                }
            }
        }
        }

        @Click
        void layoutState(){
            // Does nothing when init has not supplied a callback; useItem below behaves the same
            // way.
            if (callBack != null){
                callBack.chooseSuess(modle);
            }
        }

        @Click
        void useItem(){
            if (callBack != null){
                callBack.detaile(modle);
            }
        }

}
