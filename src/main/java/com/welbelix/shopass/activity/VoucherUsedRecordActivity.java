/*
 * Shows a paged, pull-to-refresh list of the coupons userId has used. onRefresh and onMore call
 * GetUsedVoucher, tagging each request "refresh" or "loadMore". getData uses that tag to either
 * replace the list and update tvMsg with the sum, or append a further page. It then decides
 * whether the footer is shown and hands the list to the adapter. init starts with a refresh, so
 * page 1 is loaded at once.
 */
package com.welbelix.shopass.activity;

import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.VoucherUsedAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.model.MemberGetUsedVoucherOutput;
import com.welbelix.shopass.model.VoucherUsedModel;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.ListNum;
import com.welbelix.shopass.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 优惠券使用记录
 */
@EActivity(R.layout.memberpayrecord_layout)
public class VoucherUsedRecordActivity extends ModelActivity implements
        BaseFinal.GetDataListener, PullDownView.OnPullDownListener {
    @ViewById
    PullDownView listView;
    @Bean
    VoucherUsedAdapter adapter;
    @ViewById
    TextView tvMsg;
    private List<MemberGetUsedVoucherOutput> datalist;
    /**
     * The number of the last page received.
     */
    private int page;
    @Extra
    String userId;


    @AfterViews
    void init() {
        this.setTitle("优惠券记录");
        listView.setOnPullDownListener(this);
        listView.setHideFooter();
        listView.setAdapter(adapter);
        this.onRefresh();
    }


    private void updataList() {
        adapter.upData(datalist);
    }

    @Override
    public void getData(Object data, String type) {
        // Both loading indicators are stopped first, so they end even when the result is null or
        // of another type.
        listView.RefreshComplete();
        listView.notifyDidMore();
        if (data == null) {
            return;
        }
        if (data instanceof VoucherUsedModel) {
            VoucherUsedModel voucherUsedModel = (VoucherUsedModel) data;
            List<MemberGetUsedVoucherOutput> temp = voucherUsedModel.getData();
            // A refresh replaces datalist outright, even with null. A load-more appends and
            // advances page only when items arrived: with page 1, onMore asks for page 2, and page
            // becomes 2 once that page is received.
            if (type.equals("refresh")) {
                datalist = temp;
                tvMsg.setText(voucherUsedModel.getSum());
            } else if (temp != null) {
                page++;
                datalist.addAll(temp);
            }
            // A null page counts as 0 items; ListNum.isHideFooder, given that count and 20,
            // decides whether the footer is hidden.
            if (ListNum.isHideFooder(temp == null ? 0 : temp.size(), 20)) {
                listView.setHideFooter();
            } else {
                listView.setShowFooter();
            }
            updataList();
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
        // page and datalist are left unchanged, so the next onMore requests the same page again.
        listView.RefreshComplete();
        listView.notifyDidMore();
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1. onMore requests the next page, and page
        // advances only when that page arrives.
        page = 1;
        new ServerFactory().getServer().GetUsedVoucher(this, userId, page, this,
                "refresh");
    }

    @Override
    public void onMore() {
        // The page after the last one received is requested here; page itself changes only in
        // getData.
        new ServerFactory().getServer().GetUsedVoucher(this, userId, page + 1, this,
                "loadMore");
    }


}
