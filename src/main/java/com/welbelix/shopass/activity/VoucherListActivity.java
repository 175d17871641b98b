/*
 * Shows the coupon wallet for userId as a two-page ViewPager: one fragment for usable coupons and
 * one for unusable ones, each built with the same userId. The tvAble and tvUnable headers act as
 * tabs. Tapping a header moves the pager, and a swipe calls setTagBackground through
 * onPageSelected, so the header colours and underline stay matched to the visible page. btnInfo
 * opens the used-coupon record for the same user.
 */
package com.welbelix.shopass.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.frame.VoucherAbleFrame_;
import com.welbelix.shopass.frame.VoucherUnableFrame_;
import com.welbelix.shopass.modelactivity.ModelFrameActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 卡券管理
 */
@EActivity(R.layout.voucherlist_layout)
public class VoucherListActivity extends ModelFrameActivity implements
        ViewPager.OnPageChangeListener {
    @ViewById
    ViewPager pager;
    @ViewById
    TextView tvAble;
    @ViewById
    ImageView imgAbleLine;
    @ViewById
    TextView tvUnable;
    @ViewById
    ImageView imgUnableLine;
    @Extra
    String userId;
    @ViewById
    Button btnInfo;
    List<Fragment> fragments;
    /**
     * The length of this array sets the adapter's page count, so it must not exceed the size of
     * fragments, which getItem indexes directly.
     */
    private final static String[] Title = {"充值", "支付"};

    @AfterViews
    void init() {
        this.setTitle("券包");
        btnInfo.setText("记录");
        // Clearing the background and recolouring the text makes the button look like a plain text
        // action.
        btnInfo.setBackground(null);
        btnInfo.setTextColor(getResources().getColor(R.color.background));
        btnInfo.setVisibility(View.VISIBLE);
        // fragments must be filled before the adapter is attached, because the adapter reads this
        // list for every page.
        fragments = new ArrayList<Fragment>();
        Fragment fragment = VoucherAbleFrame_.builder().userId(userId).build();
        Fragment fragment1 = VoucherUnableFrame_.builder().userId(userId)
                .build();
        fragments.add(fragment);
        fragments.add(fragment1);
        FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(
                getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);

    }

    @Click
    void tvAble() {
        // When the page changes, setCurrentItem also fires onPageSelected, which applies the same
        // styling again.
        setTagBackground(0);
        pager.setCurrentItem(0);
    }

    @Click
    void tvUnable() {
        setTagBackground(1);
        pager.setCurrentItem(1);
    }

    /**
     * Page 0 highlights the usable tab; any other value highlights the unusable tab.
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

    @Click
    void btnInfo() {
        VoucherUsedRecordActivity_.intent(this).userId(userId).start();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe between pages updates the headers here, so the tab state does not depend on the
        // headers being tapped.
        setTagBackground(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * An inner class, so getItem can read the enclosing activity's fragments list.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        /**
         * 构造函数
         *
         * @param fm
         */
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public CharSequence getPageTitle(int position) {
            // The modulo keeps any position inside the bounds of Title.
            return Title[position % Title.length];
        }

        @Override
        public int getCount() {
            return Title.length;
        }
    }
}
