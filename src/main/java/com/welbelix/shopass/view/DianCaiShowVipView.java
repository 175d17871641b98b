/*
 * Price row for a Food item. It shows either a plain price or a member price beside the original,
 * depending on the item's member price and whether CRM is on for the account. init builds the
 * unit-qualified price string, then sets the visibility of tvPrice, layoutVip and vipLess. Its
 * views and the RMB prefix are filled by the underscore subclass.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.diancaiitemvipview_layout)
public class DianCaiShowVipView extends RelativeLayout {
    @ViewById
    TextView tvOriginaPprice;
    @ViewById
    LinearLayout layoutVip;
    @ViewById
    TextView tvVipPrice;
    @ViewById
    TextView vipLess;
    @ViewById
    TextView tvPrice;
    @StringRes
    String RMB;

    public DianCaiShowVipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DianCaiShowVipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DianCaiShowVipView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public DianCaiShowVipView(Context context) {
        super(context);
    }

    public void init(Food item) {
        String priceString;
        // Dish type 5 appends 起 after a non-empty unit, while a null or empty unit falls back to 份
        // with no suffix. With unit 斤, type 5 gives RMB, the amount, then "/斤起"; other types end
        // in "/斤".
        if (item.getDishType() == 5) {
            priceString = RMB + DoubleAdd.getmun(item.getPrice()) + "/" + ((item.getUnit() == null || item.getUnit().equals("")) ? "份" : item.getUnit() + "起");
        } else {
            priceString = RMB + DoubleAdd.getmun(item.getPrice()) + "/" + ((item.getUnit() == null || item.getUnit().equals("")) ? "份" : item.getUnit());
        }
        // Member pricing needs all three: vipPrice non-zero, vipPrice below the regular price, and
        // the account's CRM switch on. Otherwise the plain price row is shown.
        if (item.getVipPrice() != 0 && item.getVipPrice() < item.getPrice()
                && AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isOpenCrm()) {
            // For weighed items with weightVipType 1, vipPrice is shown as a per-portion reduction
            // beside the regular price rather than as a price of its own.
            if (item.getIsWeight() == 1 && item.getWeightVipType() == 1) {
                tvPrice.setVisibility(VISIBLE);
                tvPrice.setText(priceString);
                vipLess.setVisibility(VISIBLE);
                layoutVip.setVisibility(GONE);
                vipLess.setText("会员价每份立减" + DoubleAdd.getmun(item.getVipPrice()) + "元");
            } else {
                vipLess.setVisibility(GONE);
                tvPrice.setVisibility(GONE);
                layoutVip.setVisibility(VISIBLE);
                // The member price string never carries the 起 suffix, even for dish type 5.
                tvVipPrice.setText(RMB + DoubleAdd.getmun(item.getVipPrice()) + "/" + ((item.getUnit() == null || item.getUnit().equals("")) ? "份" : item.getUnit()));
                tvOriginaPprice.setText(priceString);
            }
        } else {
            vipLess.setVisibility(GONE);
            layoutVip.setVisibility(GONE);
            tvPrice.setVisibility(VISIBLE);
            tvPrice.setText(priceString);
        }
    }
}
