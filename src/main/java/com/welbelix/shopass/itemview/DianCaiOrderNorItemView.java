/*
 * Shows one ordered dish with its name, count, price and cooking styles, plus buttons that report
 * the dish's stored position to the listener. The minus button lowers the count on the dish itself
 * and refreshes the count text before notifying. The plus button only notifies, so the increment
 * and redraw happen on the listener side.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.DianCaiOrderCallBack;
import com.welbelix.shopass.contor.ShowDishTagChangeString;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.diancaiordernoral_item)
public class DianCaiOrderNorItemView extends RelativeLayout {

    @ViewById
    TextView tvName,tvPrice,tvTags,tvNum;
    @StringRes(R.string.RMB)
    String money;

    private DianCaiOrderCallBack listener;
    private Food food;

    public DianCaiOrderNorItemView(Context context) {
        super(context);
    }

    @Click
    void imgMin() {
        food.setOrderCount(food.getOrderCount() - 1);
        tvNum.setText(DoubleAdd.getmun(food.getOrderCount()));
        if (listener != null)
            listener.min(food.getPos());
    }

    @Click
    void imgAdd() {
        if (listener != null)
            listener.add(food.getPos());
    }

    public void init(Food food,DianCaiOrderCallBack listener,ShowDishTagChangeString changeString) {
        this.food=food;
        this.listener=listener;
        tvName.setText(food.getName());
        tvNum.setText(DoubleAdd.getmun((food.getOrderCount())));
        // An isRealPrice of zero means a fixed price: shown per unit for dishes that are not
        // weighed, or with getJinCount before the unit for weighed ones. Any other value shows a
        // fixed label instead of a price. A null unit falls back to the default unit text.
        if (food.getIsRealPrice() == 0) {
            if (food.getIsWeight() == 0)
                tvPrice.setText("￥" + DoubleAdd.getmun(food.getPrice ()) + "/" + (food.getUnit() == null ? "份" : food.getUnit()));
            else
                tvPrice.setText("￥" + DoubleAdd.getmun(food.getPrice ()) + "/" + food.getJinCount() + (food.getUnit() == null ? "份" : food.getUnit()));
        } else tvPrice.setText("时价菜");
        String  tag="";
        // Doneness comes first, then the cached strTag. An empty cache is filled from
        // changeFoodTag and stored on the dish for later binds.
        if (food.isIsMature()) tag = food.getMature() + "分熟 ";

        if (food.getStrTag() != null && !food.getStrTag().equals("")) tag += food.getStrTag();
        else {
            if (changeString.changeFoodTag(food) != null && !changeString.equals(""))
                food.setStrTag(changeString.changeFoodTag(food));
            tag += food.getStrTag();
        }

        // An empty result hides the line as INVISIBLE, so the row keeps its height; otherwise
        // commas become spaces after the label.
        if (!tag.equals("")) {
            tvTags.setText("做法: " + tag.replace(",", " "));
            tvTags.setVisibility(View.VISIBLE);
        }else {
            tvTags.setText("");
            tvTags.setVisibility(View.INVISIBLE);
        }
    }
}
