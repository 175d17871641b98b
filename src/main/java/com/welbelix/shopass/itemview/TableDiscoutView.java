/*
 * LinearLayout that fills its layoutDisscount container with one TableDiscountCldrenItem row per
 * DisountModel, each showing the name and a formatted amount. Each of the three init methods
 * clears the container first, so a repeated call replaces the rows instead of appending to them.
 * They differ in sign handling and in whether a trailing "尾数调整" row is added. layoutDisscount is
 * assigned in TableDiscoutView_.onViewChanged, so these methods rely on an instance built through
 * that subclass.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.DisountModel;
import com.welbelix.shopass.until.DoubleAdd;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tablediscount_layout)
public class TableDiscoutView extends LinearLayout {
    @ViewById
    LinearLayout layoutDisscount;
    /**
     * Context kept from the constructor and passed to TableDiscountCldrenItem_.build for every
     * row.
     */
    private Context c;


    public TableDiscoutView(Context context) {
        super(context);
        this.c = context;

    }

    public TableDiscoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.c = context;
    }

    public TableDiscoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.c = context;

    }

    /**
     * Amounts are shown as absolute values after "-￥", so -12.5 and 12.5 both render as "-￥"
     * followed by getmun of 12.5. A null list leaves the container empty.
     */
    public void init(List<DisountModel> list) {
        layoutDisscount.removeAllViews();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                DisountModel d = list.get(i);
                TableDiscountCldrenItem itemview = TableDiscountCldrenItem_.build(c);
                itemview.init(d.getName(), "-￥" + DoubleAdd.getmun(Math.abs(d.getAmount())));
                layoutDisscount.addView(itemview);
            }
        }
    }


    /**
     * Unlike init, each amount keeps its own sign and gets only a "￥" prefix. size() is called on
     * list directly, so callers pass a non-null list.
     */
    public void initPay(List<DisountModel> list) {
        layoutDisscount.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            DisountModel d = list.get(i);
            TableDiscountCldrenItem itemview = TableDiscountCldrenItem_.build(c);
            itemview.init(d.getName(), "￥" + DoubleAdd.getmun(d.getAmount()));
            layoutDisscount.addView(itemview);
        }
    }

    public void initOrderPay(List<DisountModel> list, double zhi) {
        layoutDisscount.removeAllViews();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                DisountModel d = list.get(i);
                TableDiscountCldrenItem itemview = TableDiscountCldrenItem_.build(c);
                itemview.init(d.getName(), "-￥" + DoubleAdd.getmun(Math.abs(d.getAmount())));
                layoutDisscount.addView(itemview);
            }
        }

        // A zhi of 0 adds no row. Otherwise the sign goes in front of "￥": 0.5 gives "￥0.5", and
        // -0.5 is negated to give "-￥0.5". zhi is concatenated as a raw double and does not go
        // through getmun.
        if (zhi != 0) {
            TableDiscountCldrenItem weishgu = TableDiscountCldrenItem_.build(c);
            if (zhi > 0)
                weishgu.init("尾数调整", "￥" + zhi);
            else
                weishgu.init("尾数调整", "-￥" + -zhi);
            layoutDisscount.addView(weishgu);
        }

    }

}
