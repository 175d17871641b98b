/*
 * Highlights the chosen reporting period among four radio buttons by enlarging that button's text.
 */
package com.welbelix.shopass.frame;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welbelix.shopass.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 功能：打赏数据
 **/
@EFragment(R.layout.rewarddata_layout)
public class ReWardDataFrame extends Fragment implements RadioGroup.OnCheckedChangeListener {
	@ViewById
	RadioButton rdToday, rdYesestoday, rdWeek, rdMonth;
	@ViewById
	RadioGroup radioGroup;

	@AfterViews
	void init() {
		radioGroup.setOnCheckedChangeListener(this);
		// Checking after the listener is set fires onCheckedChanged, so Today starts enlarged.
		radioGroup.check(R.id.rdToday);
	}

	private void setRadioButtomSize() {
		rdToday.setTextSize(14);
		rdYesestoday.setTextSize(14);
		rdWeek.setTextSize(14);
		rdMonth.setTextSize(14);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Every button is first reset to 14 so that only the newly checked one ends up at 18; an
		// unknown id leaves all four at 14.
		setRadioButtomSize();
		switch (checkedId) {
		case R.id.rdToday:
			rdToday.setTextSize(18);
			break;
		case R.id.rdWeek:
			rdWeek.setTextSize(18);
			break;
		case R.id.rdMonth:
			rdMonth.setTextSize(18);
			break;
		case R.id.rdYesestoday:
			rdYesestoday.setTextSize(18);
			break;
		}
	}
}
