/*
 * Shows a chooser for the store's pay methods, read from the pay-method config in AppContext.
 * getData shows the WeChat row (type 2) and the Alipay row (type 1) only if they appear in that
 * config, and records each one's discount flag. Tapping a row highlights it and calls choose,
 * which returns "type" and "dis" with RESULT_OK and closes the screen.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.PayMethodConfig;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 选择支付方式界面
 */
@EActivity(R.layout.selectpaytype_layout)
public class SelectPayTypeActivity extends Activity {
    /**
     * Set to 1 or 2 by the row handlers before choose runs; -1 is never returned.
     */
    private int type=-1;
    private boolean weixinDis;
    private boolean zhifubaoDis;
    private boolean isDis;
    @ViewById
    LinearLayout layoutZhi;
    @ViewById
    LinearLayout layoutWeiXin;

    @ViewById
    ImageView imgzhiCicle;
    @ViewById
    ImageView imgWeixinCicle;
    @ViewById
    ImageView imgLine;

    private List<PayMethodConfig> list;

    @AfterViews
    void init() {
        // getData iterates this list straight away, so the config list must be present.
        list= AppContext.getInstance().getSaJurDTO().getPayMethodConfig();
        getData();

    }


    @Click
    void layoutBack(){

    }
    @Click
    void layout(){
        // Closing here sets no result, so the caller sees a cancelled pick with no type.
        finish();
    }

    @Click
    void tvOk(){
        finish();
    }

    @Click
    void layoutWeiXin() {
        imgWeixinCicle.setBackgroundResource(R.drawable.select);
        imgzhiCicle.setBackgroundResource(R.drawable.select_nor);
        type = 2;
        isDis=weixinDis;
        choose();
    }

    @Click
    void layoutZhi() {
        imgzhiCicle.setBackgroundResource(R.drawable.select);
        imgWeixinCicle.setBackgroundResource(R.drawable.select_nor);
        type = 1;
        // The returned "dis" flag is the Alipay config's isDiscount value recorded by getData.
        isDis=zhifubaoDis;
        choose();
    }

    private void choose() {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("dis",isDis);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void getData() {
        // Rows for types missing from the config keep the visibility set by the layout. A repeated
        // type overwrites the earlier discount flag.
        for (int i = 0; i < list.size(); i++) {
            PayMethodConfig model = list.get(i);
            if (model.getPayType() == 2) { // 微信
                weixinDis=model.isDiscount();
                layoutWeiXin.setVisibility(View.VISIBLE);
            } else if (model.getPayType() == 1) { // 支付宝
                zhifubaoDis=model.isDiscount();
                layoutZhi.setVisibility(View.VISIBLE);
            }
        }
    }

}
