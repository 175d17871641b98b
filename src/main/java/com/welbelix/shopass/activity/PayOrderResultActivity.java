/*
 * Shows the outcome of a paid dinner order. A header holds the creation time and paid amount, the
 * rows hold the dishes, and a footer holds the total price. Both the back button and the back key
 * return to the main screen.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.KeyEvent;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.PayOrderResultAdapter;
import com.welbelix.shopass.contor.SelloutChangeData;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.DinnerOrder;
import com.welbelix.shopass.httpsmodel.OrderDish;
import com.welbelix.shopass.itemview.PayOrderFoodView;
import com.welbelix.shopass.itemview.PayOrderFoodView_;
import com.welbelix.shopass.itemview.PayOrderListTopView;
import com.welbelix.shopass.itemview.PayOrderListTopView_;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.orderpayresult_layout)
public class PayOrderResultActivity extends ModelActivity {

    @Bean
    PayOrderResultAdapter adapter;
    @ViewById
    PullDownView listView;
    @Extra
    String title;
    PayOrderFoodView foodView;
    PayOrderListTopView topView;

    private SelloutChangeData changeData;
    private List<OrderDish> list;
    private DinnerOrder dinnerOrder;

    @AfterViews
    void init() {
        setTitle(title);
        // The caller must put the DinnerOrder into the shared map under "order" before starting
        // this screen. The whole map is cleared right after, so the entry is read only once; a
        // screen opened or recreated without it closes.
        dinnerOrder=((DinnerOrder)(AppContext.getInstance().hashMap.get("order")));
        AppContext.getInstance().hashMap.clear();
        if(dinnerOrder==null){
            finish();
            return;
        }
        topView = PayOrderListTopView_.build(this);
        foodView = PayOrderFoodView_.build(this);
        topView.init(dinnerOrder.getCreateTime(), dinnerOrder.getPayMoney());
        foodView.init(dinnerOrder.getTotalPrice());
        listView.getListView().setDivider(null);
        listView.getListView().setDividerHeight(0);
        listView.setHideFooter();
        listView.setHideHeader();
        // The converter is created only once. setData turns the order's dish list into the rows
        // the adapter displays.
        if(changeData==null){
            changeData=new SelloutChangeData();
        }
        list=changeData.setData(dinnerOrder.getDishList());
        listView.setAdapter(adapter);
        // The footer shows the total price, and the header shows the creation time and paid
        // amount. Both are built in the steps above.
        listView.getListView().addFooterView(foodView);
        listView.getListView().addHeaderView(topView);
        adapter.upData(list);

    }

    @Click
    void btnModelBack() {
        // The main screen is started explicitly and this one finished, so going back never returns
        // to this result.
        Intent intent=new Intent(this, NewMainActivity_.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the back button, and the event is still passed on to
        // super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {

            btnModelBack();
        }
        return super.onKeyDown(keyCode, event);
    }
}
