/*
 * A marketing menu with one entry, layoutDazhe, which is made visible on start. Tapping it opens
 * DishDishCountSettingListActivity and finishes this screen, so going back does not return here.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.modelactivity.ModelActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.yingxiao_layout)
public class YingXiaoActivity extends ModelActivity {


    @ViewById
    LinearLayout layoutDazhe;

    @AfterViews
    void init(){
        setTitle("营销管理");
        layoutDazhe.setVisibility(View.VISIBLE);
    }

    @Click
    void layoutDazhe(){
        DishDishCountSettingListActivity_.intent(YingXiaoActivity.this).start();
        finish();

    }

}
