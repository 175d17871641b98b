// Stand-in for AndroidPicker's DatePicker (not served by Maven Central): year/month/day wheels, reports zero-padded strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Builds a row of year, month and day wheels from the stored selection after clamping the year to
 * the range, the month to 1–12 and the day to that month's length. Turning the year or month wheel
 * rebuilds the day wheel; with resetWhileWheel on, a new year resets the month and day to the
 * first, and a new month resets the day. On submit, any listener gets the year plus a zero-padded
 * month and day.
 */
public class DatePicker extends WheelPicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private int startYear = 1970, endYear = 2050;
    private int year = 2000, month = 1, day = 1;
    private boolean resetWhileWheel = true;
    private OnYearMonthDayPickListener listener;

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setResetWhileWheel(boolean reset) {
        resetWhileWheel = reset;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    private static List<String> numbers(int from, int to, String format) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.US, format, i));
        }
        return list;
    }

    private int daysInMonth() {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void addWheel(LinearLayout layout, WheelView wheel, String label) {
        layout.addView(wheel, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f));
        TextView text = createLabelView();
        text.setText(label);
        layout.addView(text);
    }

    @Override
    protected View makeCenterView() {
        year = Math.min(Math.max(year, startYear), endYear);
        month = Math.min(Math.max(month, 1), 12);
        day = Math.min(Math.max(day, 1), daysInMonth());
        LinearLayout layout = new LinearLayout(activity);
        final WheelView yearView = createWheelView();
        final WheelView monthView = createWheelView();
        final WheelView dayView = createWheelView();
        addWheel(layout, yearView, "年");
        addWheel(layout, monthView, "月");
        addWheel(layout, dayView, "日");
        yearView.setItems(numbers(startYear, endYear, "%d"), year - startYear);
        monthView.setItems(numbers(1, 12, "%02d"), month - 1);
        dayView.setItems(numbers(1, daysInMonth(), "%02d"), day - 1);
        WheelView.OnItemSelectListener dateChanged = new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                int newYear = startYear + yearView.getValue(), newMonth = monthView.getValue() + 1;
                if (resetWhileWheel && (newYear != year || newMonth != month)) {
                    if (newYear != year) {
                        newMonth = 1;
                        monthView.setValue(0);
                    }
                    day = 1;
                }
                year = newYear;
                month = newMonth;
                day = Math.min(day, daysInMonth());
                dayView.setItems(numbers(1, daysInMonth(), "%02d"), day - 1);
            }
        };
        yearView.setOnItemSelectListener(dateChanged);
        monthView.setOnItemSelectListener(dateChanged);
        dayView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                day = index + 1;
            }
        });
        return layout;
    }

    @Override
    public void onSubmit() {
        if (listener != null) {
            listener.onDatePicked(String.valueOf(year), String.format(Locale.US, "%02d", month),
                    String.format(Locale.US, "%02d", day));
        }
    }
}
