/*
 * Builds and shows three styled pickers on the held Activity: a sex option list, a birthday date
 * picker and an hour/minute/second picker. Each method creates a new picker, applies the same
 * colors and text sizes from app resources, preselects a value derived from its arguments,
 * attaches the caller's listener and shows it. The caller gets the chosen value only through that
 * listener.
 */
package com.welbelix.shopass.until;

import android.app.Activity;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.welbelix.shopass.R;
import com.welbelix.shopass.view.OuDataPick;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择器
 */
public class PickerUtil
{
  /**
   * Serves both as the parent of every picker and as the source of the Resources used for its
   * colors, so it has to be a live Activity when a show method runs.
   */
  public Activity activity;

  public PickerUtil(Activity activity)
  {
    this.activity = activity;
  }

  public void showSexPicker(OptionPicker.OnOptionPickListener listener, int sex)
  {
    final List<String> list = new ArrayList<String>();
    list.add("男");
    list.add("女");
    list.add("未知");

    final OptionPicker picker = new OptionPicker(activity, list);
    picker.setTextColor(activity.getResources().getColor(R.color.SetGry));
    picker.setCancelTextColor(activity.getResources().getColor(R.color.tital_bg));
    picker.setSubmitTextColor(activity.getResources().getColor(R.color.tital_bg));
    picker.setDividerColor(activity.getResources().getColor(R.color.hintcolor));
    picker.setTopLineColor(activity.getResources().getColor(R.color.hintcolor));
    picker.setOffset(3);
    picker.setSelectedIndex(0);
    picker.setTextSize(20);
    picker.setCycleDisable(true);
    picker.setOnOptionPickListener(listener);
    picker.setItemWidth(150);
    picker.setCancelTextSize(20);
    picker.setSubmitTextSize(20);
    picker.setTitleText("选择性别");
    picker.setTitleTextSize(20);
    // Maps the caller's sex code to a list entry: 10 selects "男", 20 selects "女", and any other
    // value, 0 included, selects "未知". This replaces the index 0 set above.
    if (sex == 10)
    {
      picker.setSelectedItem(list.get(0));
    } else if (sex == 20)
    {
      picker.setSelectedItem(list.get(1));
    } else
    {
      picker.setSelectedItem(list.get(2));
    }
    picker.show();
  }


  public void showDatePicker(DatePicker.OnYearMonthDayPickListener listener, int year, int month,
                             int day)
  {
    DatePicker picker = new DatePicker(activity);
    picker.setTextColor(activity.getResources().getColor(R.color.SetGry));
    picker.setCancelTextColor(activity.getResources().getColor(R.color.tital_bg));
    picker.setSubmitTextColor(activity.getResources().getColor(R.color.tital_bg));
    picker.setDividerColor(activity.getResources().getColor(R.color.hintcolor));
    picker.setTopLineColor(activity.getResources().getColor(R.color.hintcolor));
    // The year wheel runs from 1900 to 2016, and the given year, month and day are selected after
    // that range is set.
    picker.setRange(1900, 2016);//年份范围
    picker.setTitleText("选择生日");
    picker.setTitleTextSize(20);
    picker.setSelectedItem(year, month, day);
    picker.setOffset(3);//偏移量
    picker.setCancelTextSize(20);
    picker.setSubmitTextSize(20);
    picker.setOnDatePickListener(listener);
    picker.setResetWhileWheel(false);
    picker.show();
  }

/**
 * 时分秒选择器，time 格式为 "时:分" 或 "时:分:秒"；isZero 为 false 时秒默认 59
 */
public void showTimePicker(OuDataPick.OnPickListener listener, String time, String titleName, boolean isZero)
{
  // With a null or empty time, or one without a colon, the picker opens at 0 hours and 0 minutes.
  int Hour = 0;
  int min = 0;
  int second = 0;

  if (!isZero)
    second = 59;

  // The parts must be numeric, with a value after the first colon. "08:30" gives 8 and 30 with the
  // default second, and "08:30:15" gives 8, 30 and 15. Text such as "8:" or "a:b" throws from
  // indexing or parseInt.
  if (time != null && !time.equals("") && time.contains(":"))
  {
    String[] spirt = time.split(":");
    Hour = Integer.parseInt(spirt[0]);
    min = Integer.parseInt(spirt[1]);
    if (spirt.length == 3)
      second = Integer.parseInt(spirt[2]);
  }
  OuDataPick picker = new OuDataPick(activity);
  picker.setFirstLabel(null, "时");
  picker.setSecondLabel(null, "分");
  picker.setThridLabel(null, "秒");
  picker.setSelectedIndex(Hour, min, second);
  picker.setOnPickListener(listener);
  picker.setTextColor(activity.getResources().getColor(R.color.SetGry));
  picker.setCancelTextColor(activity.getResources().getColor(R.color.tital_bg));
  picker.setSubmitTextColor(activity.getResources().getColor(R.color.tital_bg));
  picker.setDividerColor(activity.getResources().getColor(R.color.hintcolor));
  picker.setTopLineColor(activity.getResources().getColor(R.color.hintcolor));
  picker.setTitleText(titleName);
  picker.setTitleTextSize(20);
  picker.setOffset(3);
  picker.setCancelTextSize(20);
  picker.setSubmitTextSize(20);
  picker.show();
}

}
