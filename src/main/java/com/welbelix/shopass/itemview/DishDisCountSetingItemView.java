/*
 * Shows one no-discount rule as a weekday label and a begin-end time range. Taps on its choose,
 * edit and delete labels are forwarded to a DishDiscountSetintCallBack along with the rule's
 * NotDiscountDishDto. init stores the dto and the callback the handlers need, so it must run
 * before those labels are tapped. A null callback makes the taps do nothing.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.DishDiscountSetintCallBack;
import com.welbelix.shopass.model.NotDiscountDishDto;
import com.welbelix.shopass.until.DishWeekUntil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.dishdiscountsetlist_item)
public class DishDisCountSetingItemView extends LinearLayout {
    @ViewById
    TextView tvDate, tvTime;
    private NotDiscountDishDto dto;
    private DishDiscountSetintCallBack callBack;
    private DishWeekUntil dishWeekUntil;

    public DishDisCountSetingItemView(Context context) {
        super(context);
    }

    public void init(NotDiscountDishDto dishDto, DishDiscountSetintCallBack settingCallBack, DishWeekUntil weekUntil) {
        dto = dishDto;
        callBack = settingCallBack;
        // Begin and end times are joined by a hyphen, so 09:00 and 11:00 read "09:00-11:00".
        tvTime.setText(dishDto.getTimeNode().getBeginTime() + "-" + dishDto.getTimeNode().getEndTime());
        dishWeekUntil = weekUntil;
        // The weekday text comes from the DishWeekUntil passed in, built from the dto's inWeek
        // value.
        tvDate.setText(weekUntil.getWeekString(dishDto.getInWeek()));
    }

    @Click
    void tvChooseDish() {
        if (callBack != null) {
            callBack.chooseDish(dto);
        }
    }

    @Click
    void tvEdit() {
        if (callBack != null) {
            callBack.editSetting(dto);
        }
    }

    @Click
    void tvDelect() {
        if (callBack != null) {
            callBack.delectSetting(dto);
        }
    }
}
