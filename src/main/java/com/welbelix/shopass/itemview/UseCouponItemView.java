/*
 * A coupon row in a picker. init shows the ViewVoucherDTO's denomination, name, verification code
 * and validity, and colors the card by coupon type. A tap on tvUsed passes the stored DTO to
 * CounponCallBack, so init must run first for the tap to carry a coupon.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.UseCouponCallBack;
import com.welbelix.shopass.model.ViewVoucherDTO;

import me.grantland.widget.AutofitTextView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.choosecoupon)
public class UseCouponItemView extends LinearLayout {
    @ViewById
    AutofitTextView tvCouponType;
    @ViewById
    TextView tvCouponName, tvCode, tvTime;
    @ViewById
    LinearLayout layout;
    private UseCouponCallBack callBack;
    private ViewVoucherDTO dto;

    public UseCouponItemView(Context context) {
        super(context);
    }

    public void init(ViewVoucherDTO mdto, UseCouponCallBack callBack) {
        this.dto = mdto;
        this.callBack = callBack;
        tvCouponType.setText(mdto.getDenomination());
        tvCouponName.setText(mdto.getName());
        tvCode.setText("验证码:" + mdto.getVerificationCode());
        tvTime.setText("有效期:" + mdto.getValidityPeriod());
        // Type 1 is the only type whose denomination gets the ￥ prefix, which replaces the text
        // set above. Types 2 and 3 get yellow and green cards, and any other value, including 0,
        // gets the blue card.
        if (mdto.getCouponType() == 1) {
            layout.setBackgroundResource(R.drawable.redcoupon);
            tvCouponType.setText("￥" + mdto.getDenomination());
        } else if (mdto.getCouponType() == 2) {
            layout.setBackgroundResource(R.drawable.yellowcoupon);
        } else if (mdto.getCouponType() == 3) {
            layout.setBackgroundResource(R.drawable.greencoupon);
        } else {
            layout.setBackgroundResource(R.drawable.bluecoupon);
        }
    }

    @Click
    void tvUsed() {
        if (callBack != null) {
            callBack.CounponCallBack(dto);
        }
    }
}
