/*
 * Shows the payment orders still waiting to be settled in a pull-down list, and opens a detail
 * screen for a tapped order based on its pay state and pay type. A refresh, a resume or a pull for
 * more all send the same PaymentOrderList request. The reply arrives in getData, which stops the
 * list's indicators, shows the list, and replaces both the cached orders and the adapter content.
 * onItemClick reads from that cached list, so it depends on getData having run first. The top
 * button opens the receive screen, and the already-paid tab replaces this screen with the history
 * list.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.PayNoPayAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.model.AlipayOrder;
import com.welbelix.shopass.model.PayListAcceptModel;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.paynopayactivity)
public class PayNopayActivity extends ModelActivity implements BaseFinal.GetDataListener, PullDownView.OnPullDownListener, AdapterView.OnItemClickListener {

    @Bean
    PayNoPayAdapter adapter;
    @ViewById
    PullDownView listView;

    @ViewById
    Button btnNext;
    private List<AlipayOrder> alipayOrderFlowDTOs;

    @Override
    public void onRefresh() {
        // Every call sends the same literal arguments, so no paging state is kept. Passing this as
        // the listener routes the reply to getData or getDataError.
        new ServerFactory().getServer().PaymentOrderList(this, getAppContext().getMemberUser().getRID(), "1", "1", "20", this, "");
    }

    @Override
    public void onMore() {
        // Loading more repeats the refresh request instead of asking for another page, so the list
        // is replaced rather than extended.
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the list after the user returns from any detail
        // screen started below.
        onRefresh();
    }

    @Override
    public void getData(Object data, String type) {
        // Both indicators are reset before the type check, so a reply of an unexpected type still
        // ends the spinner.
        listView.RefreshComplete();
        listView.notifyDidMore();
        listView.setVisibility(View.VISIBLE);
        if (data != null && data instanceof PayListAcceptModel) {
            PayListAcceptModel acceptModel = (PayListAcceptModel) data;
            // Kept so onItemClick can map a tapped row back to its order.
            alipayOrderFlowDTOs = acceptModel.getResult();
            adapter.updata(alipayOrderFlowDTOs);
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
        listView.RefreshComplete();
        listView.notifyDidMore();

    }

    @AfterViews
    void init() {
        btnNext.setVisibility(View.VISIBLE);
        btnNext.setText("收款");
        btnNext.setTextColor(getResources().getColor(R.color.background));
        btnNext.setBackgroundResource(R.drawable.wileyuanjiao);
        btnNext.setPadding(getResources().getDimensionPixelOffset(R.dimen.nSize7), getResources().getDimensionPixelOffset(R.dimen.nSize3)
                , getResources().getDimensionPixelOffset(R.dimen.nSize7), getResources().getDimensionPixelOffset(R.dimen.nSize3));
        setTitle("收银账单列表");
        listView.setOnItemClickListener(this);
        listView.getListView().setDivider(null);
        listView.getListView().setDividerHeight(0);
        listView.setOnPullDownListener(this);
        listView.setAdapter(adapter);
        listView.setHideFooter();
    }

    @Click
    void layoutaAlreadPay() {
        PayHistorActivity_.intent(this).start();
        // Finishing means the two list screens never stack on each other.
        finish();
    }

    @Click
    void btnNext() {
        PayReceiveActivity_.intent(this).start();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted down by one before indexing, so the first order is expected at
        // position 1 and read from index 0.
        AlipayOrder alipayOrder = alipayOrderFlowDTOs.get(position - 1);
        // State 1 leads to the check screens and any other state to the waiting screens. Within
        // each branch, type 0 opens the other-pay screen, types 3 and 4 open the network variant,
        // and every remaining type opens the last variant.
        if (alipayOrder.getPayState() == 1) {
            if (alipayOrder.getPayType() == 0) {
                PayOtherPayActivity_.intent(this).AiD(alipayOrder.getAID()).OID(alipayOrder.getOID()).start();
            } else if (alipayOrder.getPayType() == 3 || alipayOrder.getPayType() == 4) {
                PayNetCheckActivity_.intent(this).AID(alipayOrder.getAID()).OID(alipayOrder.getOID()).start();
            } else {
                PayMoneyCheckActivity_.intent(this).AiD(alipayOrder.getAID()).OID(alipayOrder.getOID()).start();
            }

        } else {
            if (alipayOrder.getPayType() == 0) {
                PayOtherPayActivity_.intent(this).AiD(alipayOrder.getAID()).OID(alipayOrder.getOID()).start();
            } else if (alipayOrder.getPayType() == 3 || alipayOrder.getPayType() == 4) {
                PayWaitNetPayActivity_.intent(this).AID(alipayOrder.getAID()).OID(alipayOrder.getOID()).table(alipayOrder.getDesc()).start();
            } else {
                PayWaitTableActivity_.intent(this).AID(alipayOrder.getAID()).OID(alipayOrder.getOID()).start();
            }
        }

    }
}
