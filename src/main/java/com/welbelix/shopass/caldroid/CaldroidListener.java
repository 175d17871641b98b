/*
 * Abstract callbacks that CaldroidFragment calls when a day is tapped or long-pressed, when the
 * month changes and once its view is built; a subclass must implement all four.
 */
package com.welbelix.shopass.caldroid;

import android.view.View;

import java.util.Date;

/**
 * Callbacks of CaldroidFragment. Months are 1-based.
 */
public abstract class CaldroidListener {

	public abstract void onSelectDate(Date date, View view);

	public abstract void onLongClickDate(Date date, View view);

	/**
	 * month runs from 1 to 12.
	 */
	public abstract void onChangeMonth(int month, int year);

	public abstract void onCaldroidViewCreated();
}
