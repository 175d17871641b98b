/*
 * A calendar dialog built entirely in code, with a header holding month buttons and a title, a row
 * of weekday names and a seven-column grid fed by DayAdapter. month holds the first day of the
 * month shown, and refreshView fills dates with 42 days starting from the Sunday on or before that
 * day. The selection, the max date and the colours for single days are compared as yyyyMMdd keys
 * from dayKey, so the setters may run before or after the view exists. Taps on the buttons and
 * days change this state, call refreshView and then notify the CaldroidListener.
 */
package com.welbelix.shopass.caldroid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.view.MyGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Month calendar dialog: the month with previous/next buttons over six weeks starting on Sunday.
 * Days after the max date are greyed and can't be picked; a picked day stays framed until
 * clearSelectedDates. Colours set per date win over both.
 */
public class CaldroidFragment extends DialogFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	/**
	 * Weekday header starting on Sunday, to match the grid rows.
	 */
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private CaldroidListener caldroidListener;
	private Date maxDate;
	/**
	 * Holds at most one key once a day is tapped, because onItemClick clears the set first.
	 */
	private final Set<Integer> selectedDates = new HashSet<Integer>();
	/**
	 * Overrides for single days, keyed by dayKey, and setting the same day again replaces its
	 * value.
	 */
	private final Map<Integer, Drawable> backgroundForDates = new HashMap<Integer, Drawable>();
	private final Map<Integer, Integer> textColorForDates = new HashMap<Integer, Integer>();
	/** First day of the month shown, at midnight. */
	private final Calendar month = Calendar.getInstance();
	/**
	 * The 42 grid days, which DayAdapter reads and which turn a grid position into a date when a
	 * day is tapped.
	 */
	private final List<Date> dates = new ArrayList<Date>();
	private TextView tvMonth;
	private DayAdapter adapter;

	public CaldroidFragment() {
		setStyle(STYLE_NO_TITLE, 0);
		// Moves to the first day of the current month at midnight, the day that refreshView counts
		// back from.
		month.set(Calendar.DAY_OF_MONTH, 1);
		month.set(Calendar.HOUR_OF_DAY, 0);
		month.set(Calendar.MINUTE, 0);
		month.set(Calendar.SECOND, 0);
		month.set(Calendar.MILLISECOND, 0);
	}

	public void setCaldroidListener(CaldroidListener caldroidListener) {
		this.caldroidListener = caldroidListener;
	}

	public void setMaxDate(Date maxDate) {
		this.maxDate = maxDate;
	}

	public void clearSelectedDates() {
		selectedDates.clear();
	}

	public void setBackgroundDrawableForDate(Drawable drawable, Date date) {
		backgroundForDates.put(dayKey(date), drawable);
	}

	/** colorRes is a colour resource id. */
	public void setTextColorForDate(int colorRes, Date date) {
		textColorForDates.put(dayKey(date), colorRes);
	}

	/** Redraws the shown month; before the view exists the settings simply wait for it. */
	public void refreshView() {
		// adapter is set in onCreateView and cleared in onDestroyView, so null means there is no
		// view to draw.
		if (adapter == null) {
			return;
		}
		// SimpleDateFormat uses the default locale and time zone here.
		tvMonth.setText(new SimpleDateFormat("yyyy年MM月").format(month.getTime()));
		dates.clear();
		// The clone keeps month unchanged while day moves forward.
		Calendar day = (Calendar) month.clone();
		// Steps back to the Sunday of the first day's week. If the 1st is a Wednesday (DAY_OF_WEEK
		// 4), this adds 1 - 4 = -3 days, and a month that starts on a Sunday adds 0.
		day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
		// Six weeks always cover the month. The worst case is a 31-day month starting on a
		// Saturday, which needs 6 + 31 = 37 cells.
		for (int i = 0; i < 42; i++) {
			dates.add(day.getTime());
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = inflater.getContext();
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout head = new LinearLayout(context);
		head.setGravity(Gravity.CENTER_VERTICAL);
		Button btnPrev = new Button(context);
		btnPrev.setText("<");
		// The tag is the month step that onClick adds, -1 for back and 1 for forward.
		btnPrev.setTag(-1);
		btnPrev.setOnClickListener(this);
		Button btnNext = new Button(context);
		btnNext.setText(">");
		btnNext.setTag(1);
		btnNext.setOnClickListener(this);
		tvMonth = new TextView(context);
		tvMonth.setGravity(Gravity.CENTER);
		tvMonth.setTextColor(getResources().getColor(R.color.black));
		head.addView(btnPrev);
		head.addView(tvMonth, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		head.addView(btnNext);
		root.addView(head);

		LinearLayout week = new LinearLayout(context);
		for (String name : WEEK) {
			TextView tv = new TextView(context);
			tv.setText(name);
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(getResources().getColor(R.color.gray));
			week.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		root.addView(week);

		MyGridView gridView = new MyGridView(context);
		gridView.setNumColumns(7);
		adapter = new DayAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);
		root.addView(gridView);

		// Fills the grid now that adapter exists. The listener then learns the shown month,
		// 1-based, before onCaldroidViewCreated is called.
		refreshView();
		if (caldroidListener != null) {
			caldroidListener.onChangeMonth(month.get(Calendar.MONTH) + 1, month.get(Calendar.YEAR));
			caldroidListener.onCaldroidViewCreated();
		}
		return root;
	}

	@Override
	public void onDestroyView() {
		// Dropping the adapter makes refreshView stop before touching views that are gone, while
		// the date state stays for the next view.
		adapter = null;
		super.onDestroyView();
	}

	/** Previous or next month, from the button's tag. */
	@Override
	public void onClick(View v) {
		// Calendar.add carries into the year, so adding 1 to December gives January of the next
		// year, and day 1 always exists.
		month.add(Calendar.MONTH, (Integer) v.getTag());
		refreshView();
		if (caldroidListener != null) {
			caldroidListener.onChangeMonth(month.get(Calendar.MONTH) + 1, month.get(Calendar.YEAR));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Date date = dates.get(position);
		// Days after maxDate are ignored, but grid days from the months on either side can still
		// be picked.
		if (isAfterMax(date)) {
			return;
		}
		// Clearing first means only one day stays selected.
		selectedDates.clear();
		selectedDates.add(dayKey(date));
		refreshView();
		if (caldroidListener != null) {
			caldroidListener.onSelectDate(date, view);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Date date = dates.get(position);
		// Returning false leaves the long press unhandled when the day is too late or there is no
		// listener.
		if (isAfterMax(date) || caldroidListener == null) {
			return false;
		}
		caldroidListener.onLongClickDate(date, view);
		return true;
	}

	private boolean isAfterMax(Date date) {
		// The check compares whole days, so any time on maxDate's own day is still allowed, and
		// with no max date every day is allowed.
		return maxDate != null && dayKey(date) > dayKey(maxDate);
	}

	/** The day of a date as yyyyMMdd, so any time of that day gives the same key. */
	private static int dayKey(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Calendar months are 0-based, hence the +1. Month index 2 and day 5 of year Y give
		// Y*10000 + 305, and the keys sort in the same order as the days.
		return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
	}

	private class DayAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return dates.size();
		}

		@Override
		public Object getItem(int position) {
			return dates.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv = (TextView) convertView;
			if (tv == null) {
				tv = new TextView(parent.getContext());
				tv.setGravity(Gravity.CENTER);
				// A fixed row height of 40 dp, converted to pixels for this screen.
				int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
						parent.getResources().getDisplayMetrics());
				tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
			}
			Date date = dates.get(position);
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			int key = dayKey(date);
			tv.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));

			// Later steps win: black for the shown month, gray for days outside it, SetGry after
			// maxDate, and last any colour set for that day.
			int colorRes = R.color.black;
			if (c.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
				colorRes = R.color.gray;
			}
			if (isAfterMax(date)) {
				colorRes = R.color.SetGry;
			}
			Drawable background = null;
			// The selected day gets a 2 px tital_bg outline, which a background set for that day
			// replaces.
			if (selectedDates.contains(key)) {
				GradientDrawable frame = new GradientDrawable();
				frame.setStroke(2, parent.getResources().getColor(R.color.tital_bg));
				background = frame;
			}
			if (backgroundForDates.containsKey(key)) {
				background = backgroundForDates.get(key);
			}
			if (textColorForDates.containsKey(key)) {
				colorRes = textColorForDates.get(key);
			}
			// Both the background and the colour are set on every bind, so a recycled cell loses
			// the previous day's frame and colour.
			tv.setBackground(background);
			tv.setTextColor(parent.getResources().getColor(colorRes));
			return tv;
		}
	}
}
