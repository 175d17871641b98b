/*
 * Shows a two-page voucher picker for an order, with VoucherUsedFrame_ on page 0 and
 * VoucherOrderUnableFrame_ on page 1, both built from the extras passed in. A tap on a tab header
 * moves the pager, and a swipe reports back through onPageSelected. Both paths go through
 * setTagBackground, which keeps the header colour and underline in step with the page on screen.
 */
package com.welbelix.shopass.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.frame.VoucherOrderUnableFrame_;
import com.welbelix.shopass.frame.VoucherUsedFrame_;
import com.welbelix.shopass.modelactivity.ModelFrameActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.voucherlist_layout)
public class OrderPayVoucherUsedActivity extends ModelFrameActivity implements ViewPager.OnPageChangeListener {

    /**
     * Filled once in init, and the adapter reads it by position, so the add order fixes which
     * fragment sits on which page.
     */
    List<Fragment> fragments;

    @ViewById
    ViewPager pager;

    @Extra
    boolean isBefor, isStoredPayNoShare, IsUseStored, IsUseIntegral, isIneegerNoShare;

    @Extra
    String tableId, OrderId, userId;

    @ViewById
    TextView tvAble, tvUnable;

    @ViewById
    ImageView imgUnableLine, imgAbleLine;

    @Extra
    double orderMoney;

    /**
     * The adapter takes its page count from this array, so its length must match the two fragments
     * added in init.
     */
    private static final String[] Title = {"充值", "支付"};

    @AfterViews
    void init() {
        setTitle("券包");
        fragments = new ArrayList<>();
        // The first page gets isBefor but no userId, while the second gets userId but not isBefor;
        // both share the order and stored-value/points flags.
        Fragment usedFrame = VoucherUsedFrame_.builder().
                isBefor(isBefor).isStoredPayNoShare(isStoredPayNoShare)
                .IsUseIntegral(IsUseIntegral).IsUseStored(IsUseStored).
                        isIneegerNoShare(isIneegerNoShare).OrderId(OrderId).build();
        Fragment unableFrame = VoucherOrderUnableFrame_
                .builder().userId(userId).
                        isStoredPayNoShare(isStoredPayNoShare)
                .isIneegerNoShare(isIneegerNoShare).IsUseIntegral(IsUseIntegral)
                .IsUseStored(IsUseStored).OrderId(OrderId).build();
        fragments.add(usedFrame);
        fragments.add(unableFrame);
        FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Registered after the adapter is set, so swipes update the tab styling.
        pager.addOnPageChangeListener(this);

    }

    @Click
    void tvAble() {
        // Styling is applied first; when the page actually changes, setCurrentItem also fires
        // onPageSelected, which applies the same styling again.
        setTagBackground(0);
        pager.setCurrentItem(0);
    }

    @Click
    void tvUnable() {
        setTagBackground(1);
        pager.setCurrentItem(1);
    }

    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps any position inside the array; for example, position 3 maps to
            // index 1.
            return Title[position % Title.length];
        }

        @Override
        public int getCount() {
            return Title.length;
        }
    }


    /**
     * Page 0 highlights the first tab and any other value highlights the second, each time showing
     * one underline and greying the other label.
     */
    public void setTagBackground(int page) {
        if (page == 0) {
            tvAble.setTextColor(getResources().getColor(R.color.tital_bg));
            imgAbleLine.setVisibility(View.VISIBLE);
            imgUnableLine.setVisibility(View.GONE);
            tvUnable.setTextColor(getResources().getColor(R.color.SetGry));
        } else {
            tvUnable.setTextColor(getResources().getColor(R.color.tital_bg));
            imgUnableLine.setVisibility(View.VISIBLE);
            imgAbleLine.setVisibility(View.GONE);
            tvAble.setTextColor(getResources().getColor(R.color.SetGry));
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int page) {
        // Keeps the headers in step when the user swipes instead of tapping.
        setTagBackground(page);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
