/*
 * Shows a stored-value card screen for one member, with two pager pages: recharge first, then pay.
 * init reads the member from the app-wide hashMap under "member" and then clears that map. If no
 * member is found, the screen closes before any views are set up. The two tab TextViews and the
 * ViewPager are kept in step through setTagBackground, which runs both when a tab is tapped and
 * when a page is swiped. The record button opens the record screen for this member's id.
 */
package com.welbelix.shopass.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.frame.MemberPayFrame_;
import com.welbelix.shopass.frame.MemberRechargeFrame_;
import com.welbelix.shopass.model.Member;
import com.welbelix.shopass.modelactivity.ModelFrameActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.membersavingscard_layout)
public class MemberSavingCardActivity extends ModelFrameActivity implements
		ViewPager.OnPageChangeListener {
	
	/**
	 * The length of this array sets the pager's page count (2). Index 0 is the recharge page and
	 * index 1 is the pay page, matching the order of fragments and the tab flags.
	 */
	private final static String[] Title = new String[]{ "充值","支付"};   
	@ViewById
	ViewPager pager;
	@ViewById
	Button btnNext;
	
	@ViewById
	TextView  tvCharge,tvPay;


	/**
	 * Filled in init in the order recharge, then pay. The adapter reads it by position, so this
	 * order must match Title and the 0/1 flags used by the tabs.
	 */
	List<Fragment> fragments;
	
	private Member member;
	
	/**
	 * Returns the member read in init, which stays null until init has run.
	 */
	public Member getMember() {
		return member;
	}
	public void setMember(Member member) {
		this.member = member;
	}
	
	@Click
	void tvCharge(){
		setTagBackground(0);
		pager.setCurrentItem(0);
	}
	
	@Click
	void tvPay(){
		setTagBackground(1);
		pager.setCurrentItem(1);
	}
	
	/**
	 * Flag 0 highlights the recharge tab and flag 1 highlights the pay tab. Any other value leaves
	 * both tabs unchanged.
	 */
	public void setTagBackground(int flag){
		if (flag == 0) {
			tvCharge.setTextColor(getResources().getColor(R.color.background));
			tvPay.setTextColor(getResources().getColor(R.color.tital_bg));
			tvCharge.setBackgroundResource(R.drawable.background_tap_left_pink);
			tvPay.setBackgroundResource(R.drawable.bg_pink_add);
		}
		
		if (flag == 1) {
			tvCharge.setTextColor(getResources().getColor(R.color.tital_bg));
			tvPay.setTextColor(getResources().getColor(R.color.background));
			tvPay.setBackgroundResource(R.drawable.background_tap_right_pink);
			tvCharge.setBackgroundResource(R.drawable.bg_pink_minus);
		}
	}

	/**
	 * Must be created only after fragments is filled, because getItem indexes fragments directly
	 * and getCount promises Title.length pages.
	 */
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
			return Title[position % Title.length];
		}

		@Override
		public int getCount() {
			return Title.length;
		}
	}

	@AfterViews
	void init(){
		// Clearing the whole map after the read also drops any other entries in it, not only
		// "member".
		member = (Member) getAppContext().hashMap.get("member");
		getAppContext().hashMap.clear();
		// Returning right after finish skips all view and pager setup, so btnNext is never
		// configured for a null member.
		if (member == null) {
			finish();
			return;
		}
		btnNext.setText("记录");
		btnNext.setBackground(null);
		btnNext.setVisibility(View.VISIBLE);
		setTitle("储值卡");
		fragments = new ArrayList<Fragment>();
		Fragment chargeFrame = MemberRechargeFrame_.builder()
				.build();
		Fragment payFrame = MemberPayFrame_.builder().build();
		fragments.add(chargeFrame);
		fragments.add(payFrame);
		TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(
				getSupportFragmentManager());
		pager.setAdapter(adapter);
		// Registering here routes swipes to onPageSelected. A tab tap that changes the page
		// therefore calls setTagBackground a second time with the same index.
		pager.addOnPageChangeListener(this);
	}
	
	@Click
	void btnNext(){
		// Passes only the member's id to the record screen, which loads the records itself.
		MemberSavingRecordActivity_.intent(this).MemberId(member.getId()).start();
	}


	@Override
	public void onPageScrollStateChanged(int arg0) {

	}


	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}


	@Override
	public void onPageSelected(int arg0) {
		setTagBackground(arg0);
	}
}
