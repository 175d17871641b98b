/*
 * Hosts two swipeable tabs, service-area assignment (AirManergerFrame_) and tip data
 * (ReWardDataFrame_), in a ViewPager with a TabPageIndicator. The inner adapter serves the
 * fragments by index and takes the tab labels from Title.
 */
package com.welbelix.shopass.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.welbelix.shopass.R;
import com.welbelix.shopass.frame.AirManergerFrame_;
import com.welbelix.shopass.frame.ReWardDataFrame_;
import com.welbelix.shopass.modelactivity.ModelFrameActivity;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.rewad_layout)
public class ReWardActivity extends ModelFrameActivity {

	List<Fragment> fragments;
	/**
	 * Titles are index-aligned with the fragments list. getCount uses Title.length, so both must
	 * stay the same length.
	 */
	private final static String[] Title = new String[] { "服务区分配", "打赏数据" };
	
	@ViewById
	ViewPager pager;
	@ViewById
	TabPageIndicator indicator;
	
	@AfterViews
	void init(){
		setTitle("打赏管理");
		fragments=new ArrayList<Fragment>();
		Fragment frag1 = AirManergerFrame_.builder().build();
		Fragment frag2 = ReWardDataFrame_.builder().build();
		
		fragments.add(frag1);
		fragments.add(frag2);
		FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(
				getSupportFragmentManager());
		pager.setAdapter(adapter);
		// The indicator is bound after the pager has its adapter, because it reads the page titles
		// from that adapter.
		indicator.setViewPager(pager);
		// The listener is set on the indicator rather than the pager, because the indicator takes
		// over the pager's page-change listener; all three handlers are empty.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}

			
		});
		
		
	}

	
	class TabPageIndicatorAdapter extends FragmentPagerAdapter {
		/**
		 * 构造函数 ，参数 FragmentManager fm
		 */
		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * 传递数据
		 */
		@Override
		public Fragment getItem(int index) {

			return fragments.get(index);
		}

		/**
		 * 绑定标题
		 */
		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the title index in range even if the position exceeds the number of
			// titles.
			return Title[position % Title.length];
		}

		@Override
		public int getCount() {
			return Title.length;
		}
	}

}
