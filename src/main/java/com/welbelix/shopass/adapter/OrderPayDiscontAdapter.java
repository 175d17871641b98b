/*
 * Injectable adapter on the raw ABSAdapter type; getView returns null for every position instead
 * of a row view.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class OrderPayDiscontAdapter extends ABSAdapter {
	@RootContext
	Context context;

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		return null;
	}
}
