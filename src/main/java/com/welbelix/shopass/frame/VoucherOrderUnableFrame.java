/*
 * A fragment that lists the vouchers of the current order's member. It loads them the first time
 * it becomes visible. The server reply is filtered on a background thread, keeping the usable
 * vouchers that match the order and then appending the unusable ones, and the result is shown in a
 * pull-down list or an empty-state layout. The order comes from the shared AppContext map under
 * "order", and onRefresh needs that order and its member info. Tapping a row opens the voucher
 * detail screen.
 */
package com.welbelix.shopass.frame;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.activity.VoucherDetail_;
import com.welbelix.shopass.adapter.VoucherListAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.AllVouchers;
import com.welbelix.shopass.model.Order;
import com.welbelix.shopass.model.Voucher;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.VoucherUntil;
import com.welbelix.shopass.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.vocheruselist_layout)
public class VoucherOrderUnableFrame extends Fragment implements
        BaseFinal.GetDataListener, PullDownView.OnPullDownListener, AdapterView.OnItemClickListener {


    @FragmentArg
    String OrderId;


    @Bean
    VoucherListAdapter adapter;
    @FragmentArg
    boolean IsUseStored;

    @FragmentArg
    boolean IsUseIntegral;
    @ViewById
    PullDownView listView;
    @ViewById
    LinearLayout layoutNoData;
    @FragmentArg
    String userId;
    private List<Voucher> list;

    @FragmentArg
    boolean isStoredPayNoShare;
    @FragmentArg
    boolean isIneegerNoShare;

    private Order order;

    @AfterViews
    void init() {
        // Read once here; onRefresh and matchVourch both rely on this field being set before any
        // load starts.
        order = (Order) AppContext.getInstance().hashMap.get("order");
        listView.setOnItemClickListener(this);
        listView.setOnPullDownListener(this);
        listView.getListView().setDivider(null);
        // ListView.setDivider(null) resets the divider height to zero, so the height must be set
        // after it to keep a blank gap between rows.
        listView.getListView().setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.nSize10));
        listView.getListView().setFastScrollEnabled(false);
        // The footer is hidden because onMore does nothing, so there is no paging.
        listView.setHideFooter();
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called from the background matchVourch, so this annotation moves the view updates onto the
     * UI thread; a null or empty list shows layoutNoData but is still passed to the adapter.
     */
    @UiThread
    void updataList() {
        if (list == null || list.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.GONE);

        }
        adapter.upData(list, null);
    }

    /**
     * Runs off the UI thread. Usable vouchers are added first and unusable ones after, so for
     * example 2 usable and 3 unusable give a 5-item list with the usable pair on top.
     */
    @Background
    void matchVourch(AllVouchers vouchers) {
        List<Voucher> result = new ArrayList<Voucher>();
        result.addAll(new VoucherUntil().getUesfullyVoucher(vouchers.getCanUseList(), order, false));
        result.addAll(vouchers.getCannotUseList());
        list = result;
        updataList();
    }

    @Override
    public void getData(Object object, String tag) {
        // The refresh and load-more indicators are stopped on success and on error alike.
        listView.RefreshComplete();
        listView.notifyDidMore();
        // Any other reply type is ignored and list stays null, so the next time the page becomes
        // visible it fetches again.
        if (object != null && object instanceof AllVouchers) {
            matchVourch((AllVouchers) object);
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
        listView.RefreshComplete();
        listView.notifyDidMore();
    }

    @Override
    public void onRefresh() {
        // The member id and coupon amount come from the order loaded in init; the reply comes back
        // to getData or getDataError.
        new ServerFactory().getServer().GetAllVoucher(
                getActivity(),
                order.getMemberInfo().getId(),
                order.getMkCouponAmount(),
                isStoredPayNoShare,
                isIneegerNoShare,
                OrderId, IsUseIntegral, IsUseStored, 2, this, "");
    }

    @Override
    public void onMore() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter position runs one ahead of the list index, so position 1 opens list.get(0).
        VoucherDetail_.intent(this).couponId(list.get(position - 1).getID()).start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches only while list is still null, so after one successful load, switching back to
        // this page reuses the data.
        if (isVisibleToUser) {
            // 在这里加载数据
            if (list == null) {
                onRefresh();
            }
        }
    }

}
