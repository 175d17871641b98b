/*
 * Wraps a calendar dialog fragment whose latest selectable day comes from
 * DataUntil.GetMaxDate(-1), and remembers the last highlighted day between openings. showDiolog
 * creates a fresh fragment on each call, shows it if it is not already added, then highlights
 * either that limit day or the remembered day. setCustomResourceForDates paints the new day,
 * restores the previous one and records the new one.
 */
package com.welbelix.shopass.frame;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.welbelix.shopass.R;
import com.welbelix.shopass.caldroid.CaldroidFragment;
import com.welbelix.shopass.caldroid.CaldroidListener;
import com.welbelix.shopass.until.DataUntil;

import java.util.Date;

public class CaldroidFragmentDialog {
	private CaldroidListener listener;
	public CaldroidFragment dialogCaldroidFragment;
	private Context context;
	private Date today, oldDate;

	public CaldroidFragmentDialog(CaldroidListener listener, Context context) {
		this.listener = listener;
		this.context = context;
		// Computed once here, so the max date stays fixed for the life of this object.
		today = DataUntil.GetMaxDate(-1);
	}

	public CaldroidFragment showDiolog(FragmentManager fragmentManager) {
		dialogCaldroidFragment = null;
		if (dialogCaldroidFragment == null) {
			dialogCaldroidFragment = new CaldroidFragment();
			dialogCaldroidFragment.setCaldroidListener(listener);
			dialogCaldroidFragment.setMaxDate(today);
			Bundle bundle = new Bundle();
			dialogCaldroidFragment.setArguments(bundle);
		}
		if (!dialogCaldroidFragment.isAdded()) {
			dialogCaldroidFragment.show(fragmentManager,
					"CALDROID_DIALOG_FRAGMENT");
		}
		// Before any day has been highlighted, the limit day is marked by default.
		if (oldDate == null) {
			setCustomResourceForDates(today);
		} else {
			setCustomResourceForDates(oldDate);// 日期选择记忆功能
		}
		return dialogCaldroidFragment;
	}

	/**
	 * 设置颜色背景
	 * 
	 * @param date
	 */
	public void setCustomResourceForDates(Date date) {
		dialogCaldroidFragment.clearSelectedDates();// 清空选择状态
		// 选中的日期
		if (dialogCaldroidFragment != null) {
			ColorDrawable green = new ColorDrawable(context.getResources()
					.getColor(R.color.tital_bg));
			dialogCaldroidFragment.setBackgroundDrawableForDate(green, date);
			dialogCaldroidFragment.setTextColorForDate(R.color.background, date);
		}

		// 还原设置
		if (oldDate != null && dialogCaldroidFragment != null
				&& oldDate != date) {
			dialogCaldroidFragment.setBackgroundDrawableForDate(
					new ColorDrawable(context.getResources().getColor(
							R.color.background)), oldDate);
			dialogCaldroidFragment.setTextColorForDate(R.color.SetGry, oldDate);
		}
		// Saved so the next call, and the next showDiolog, know which day to restore or reopen on.
		oldDate = date;
		dialogCaldroidFragment.refreshView();
	}
}
