/*
 * Splits a voucher list into those usable and unusable for an order, and returns one of the two
 * lists as chosen by isCanUse.
 */
package com.welbelix.shopass.until;

import com.welbelix.shopass.model.Order;
import com.welbelix.shopass.model.RA_OrderInfoDish;
import com.welbelix.shopass.model.Voucher;

import java.util.ArrayList;
import java.util.List;

public class VoucherUntil {

    public List<Voucher> getUesfullyVoucher(List<Voucher> list, Order order, boolean isCanUse) {
        List<Voucher> uesfully = new ArrayList<Voucher>();
        List<Voucher> ueless = new ArrayList<Voucher>();
        // order must be non-null. Its dish list is needed only when a type 2 voucher comes up.
        List<RA_OrderInfoDish> mDishes = order.getDishes();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Voucher v = list.get(i);
                if (v.getCouponType() == 1) {
                    // A type 1 voucher fails only when its minimum is switched on and is strictly
                    // above the order's old price. A minimum of 50 fails against 40 and passes
                    // against 50.
                    if (v.isMinimumConsumptionFun() && v.getMinimumConsumption() > order.getOldPrice()) {
                        ueless.add(v);
                    } else {
                        uesfully.add(v);
                    }
                } else if (v.getCouponType() == 2) {
                    if (isMathDish(mDishes, v)) {
                        uesfully.add(v);
                    } else {
                        ueless.add(v);
                    }
                } else {
                    // Every other coupon type counts as usable.
                    uesfully.add(v);
                }
            }
            // A null list gives an empty list whichever side is asked for.
            if (!isCanUse) {
                uesfully = ueless;
            }
        }
        return uesfully;
    }

    private boolean isMathDish(List<RA_OrderInfoDish> mDishes, Voucher v) {
        boolean ishas = false;
        for (int i = 0; i < mDishes.size(); i++) {
            RA_OrderInfoDish dish = mDishes.get(i);
            // Dishes match on exact dish name, and the first match ends the search.
            if (dish.getDishName().equals(v.getDishName())) {
                ishas = true;
                return ishas;
            }
        }
        return ishas;
    }
}
