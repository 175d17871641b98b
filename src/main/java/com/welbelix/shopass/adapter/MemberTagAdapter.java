package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.model.SuperApiMemberTag;

/**
 * Tag catalogue to pick from; tags the member already has start selected.
 */
public class MemberTagAdapter<T extends SuperApiMemberTag> extends TagAdapter<T> {

	public MemberTagAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		View tv = super.getView(i, view, viewGroup);
		tv.setSelected(listData.get(i).isChoose());
		return tv;
	}
}
