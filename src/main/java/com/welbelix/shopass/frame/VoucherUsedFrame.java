/*
 * Lets the user pick vouchers to apply to the current order. Unless a no-share flag blocks it,
 * setup reads the order and any earlier picks ("youhui") from the shared AppContext map and
 * fetches usable vouchers. The reply is filtered against the order, earlier picks are re-linked to
 * the fetched objects, and taps in the adapter come back through chooseSuess to apply the stacking
 * rules. tvOk sends the chosen IDs to one of two server calls depending on isBefor. An Order reply
 * tagged "used" writes the picks and the new order back to the map and finishes the activity with
 * RESULT_OK.
 */
package com.welbelix.shopass.frame;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.activity.VoucherDetail_;
import com.welbelix.shopass.adapter.VoucherUseAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.VoucherUsedChooseCallBack;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.Order;
import com.welbelix.shopass.model.Voucher;
import com.welbelix.shopass.modeldiancai.SAOrderDTO;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.VoucherUntil;
import com.welbelix.shopass.view.RippleView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.voucherusedframe_layout)
public class VoucherUsedFrame extends Fragment implements BaseFinal.GetDataListener,
        VoucherUsedChooseCallBack {

    @ViewById
    ListView listView;

    @ViewById
    RippleView tvOk;

    @FragmentArg
    String OrderId;

    @FragmentArg
    boolean IsUseStored;

    @FragmentArg
    boolean IsUseIntegral;

    @FragmentArg
    boolean isBefor;

    @ViewById
    LinearLayout layoutNoData;
    @Bean
    VoucherUseAdapter adapter;

    private Order order;
    private List<Voucher> list;
    private List<Voucher> chooseVouchers;

    @FragmentArg
    boolean isStoredPayNoShare;
    @FragmentArg
    boolean isIneegerNoShare;

    @SuppressWarnings("unchecked")
    @AfterViews
    void init() {
        // With either no-share flag set, only the empty state is shown and nothing is loaded, so
        // order, the adapter binding and chooseVouchers are left unset.
        if (isStoredPayNoShare || isIneegerNoShare) {
            layoutNoData.setVisibility(View.VISIBLE);
            return;
        }
        order = (Order) AppContext.getInstance().hashMap.get("order");
        listView.setAdapter(adapter);
        // May be null when nothing was picked before; matchDish creates an empty list in that
        // case.
        chooseVouchers = (List<Voucher>) AppContext.getInstance().hashMap
                .get("youhui");
        onRefresh();
    }

    void updataList() {
        if (list == null || list.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.GONE);

        }
        // Passing this lets the adapter call back chooseSuess and detaile.
        adapter.upData(list, chooseVouchers, this);
    }

    /**
     * Filters with the true flag. A null selection becomes a new empty list; otherwise the earlier
     * picks are swapped for the matching fetched objects before the list is shown.
     */
    private void matchDish() {
        list = new VoucherUntil().getUesfullyVoucher(list, order, true);
        if (null == chooseVouchers) {
            chooseVouchers = new ArrayList<Voucher>();
        } else {
            matchVoucher();
        }
        updataList();
    }

    @Override
    public void getData(Object object, String tag) {
        // tvOk is shown once a voucher list arrives. An empty list skips matching, which leaves
        // chooseVouchers as read in init.
        if (object != null && object instanceof List) {
            tvOk.setVisibility(View.VISIBLE);
            list = (List<Voucher>) object;
            if (list.size() == 0) {
                updataList();
            } else {
                matchDish();
            }

        } else if (object != null && object instanceof Order && tag.equals("used")) {
            // The toast reads "used successfully"; this branch handles the reply to tvOk, whose
            // calls both use the tag "used".
            BinGoToast.showRightToast(getActivity(), "使用成功", 0);
            AppContext.getInstance().hashMap.put("youhui", chooseVouchers);
            AppContext.getInstance().hashMap.put("order", object);
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {

    }

    public void onRefresh() {
        // Needs order and its member info, which init loads before calling this.
        new ServerFactory().getServer().GetUseVoucher(getActivity(),
                order.getMemberInfo().getId(), order.getMkCouponAmount(),
                OrderId, 2, this, "");
    }

    /**
     * With nothing chosen, any voucher is selected. A selected voucher is deselected. Otherwise
     * only coupon type 1 is handled and other types are ignored. A type-1 voucher is added right
     * away when one with the same coupon id is already chosen and it can be reused. If not, it and
     * the first chosen voucher must both be reusable and both usable with others; for example,
     * first pick reusable but not combinable plus a reusable new one fails the second check.
     */
    public void chooseVoucher(Voucher modle) {
        if (chooseVouchers.size() == 0) {
            modle.setSelect(true);
            chooseVouchers.add(modle);
            adapter.upData(list, chooseVouchers, this);
        } else {
            if (modle.isSelect()) {
                // remove finds the voucher because matchVoucher replaced the stored picks with the
                // same objects the adapter shows.
                chooseVouchers.remove(modle);
                modle.setSelect(false);
                adapter.upData(list, chooseVouchers, this);
            } else {
                if (modle.getCouponType() == 1) {
                    for (int i = 0; i < chooseVouchers.size(); i++) {
                        if (modle.getCouponId().equals(
                                chooseVouchers.get(i).getCouponId())
                                && modle.isCanReuse()) {
                            addVouchers(modle, chooseVouchers);
                            return;
                        }
                    }
                    if (!chooseVouchers.get(0).isCanReuse()
                            || !modle.isCanReuse()) {
                        // Toast reads "the cash coupons you chose cannot be stacked".
                        BinGoToast.showToast(getActivity(), "您选择的现金券不可叠加使用", 0);
                        return;
                    }
                    if (!chooseVouchers.get(0).isCanUseWithOther()
                            || !modle.isCanUseWithOther()) {
                        // Toast reads "the cash coupons you chose cannot be used together with
                        // other coupons".
                        BinGoToast.showToast(getActivity(), "您选择的现金券不能与其他券同时使用", 0);
                        return;
                    }
                    addVouchers(modle, chooseVouchers);
                }
            }
        }
    }

    private void addVouchers(Voucher modle, List<Voucher> chooseVouchers) {
        modle.setSelect(true);
        chooseVouchers.add(modle);
        adapter.upData(list, chooseVouchers, this);
    }


    @Click
    void tvOk() {
        // An empty ID list is still sent when nothing is chosen.
        ArrayList<String> result = new ArrayList<String>();
        if (chooseVouchers != null && chooseVouchers.size() != 0) {
            for (int i = 0; i < chooseVouchers.size(); i++) {
                result.add(chooseVouchers.get(i).getID());
            }
        }

        // isBefor uses the order DTO stored under "dto"; otherwise the order's desk id is used.
        // Both replies reach getData with tag "used".
        if (isBefor) {
            List<SAOrderDTO> dtos = new ArrayList<SAOrderDTO>();
            SAOrderDTO saOrderDTO = (SAOrderDTO) AppContext.getInstance().hashMap.get("dto");
            new ServerFactory().getServer().GetPayingOrderInfoBySaOrde(getActivity(),
                    saOrderDTO, IsUseStored,
                    IsUseIntegral,
                    result,
                    order.getMemberInfo() == null ? "" : order.getMemberInfo().getId(), VoucherUsedFrame.this, "used");

        } else {
            new ServerFactory().getServer()
                    .GetCurrentByTableId2(getActivity(),
                            order.getDeskID(), true,
                            IsUseStored,
                            IsUseIntegral,
                            result, VoucherUsedFrame.this, "used");
        }


    }

    /**
     * For each stored pick, the fetched voucher with the same ID is marked selected and put at the
     * same index. Example: picks [X with ID 5] and a fetched Y with ID 5 give picks [Y], with Y
     * selected. remove then add at i keeps the size, so the index stays valid.
     */
    private void matchVoucher() {
        Voucher voucher;
        for (int i = 0; i < chooseVouchers.size(); i++) {
            voucher = chooseVouchers.get(i);
            for (int j = 0; j < list.size(); j++) {
                if (voucher.getID().equals(list.get(j).getID())) {
                    list.get(j).setSelect(true);
                    chooseVouchers.remove(i);
                    chooseVouchers.add(i, list.get(j));
                }
            }
        }
    }


    @Override
    public void chooseSuess(Voucher vo) {
        // Called by the adapter when a row is tapped for selection.
        chooseVoucher(vo);

    }

    @Override
    public void detaile(Voucher vo) {
        // Called by the adapter to open the detail screen for this voucher's ID.
        VoucherDetail_.intent(this).couponId(vo.getID()).start();
    }

}
