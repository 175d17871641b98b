package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.MemberGetGradeRecordsOutput;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.memberuprecorditemview)
public class MemberUpRecordItemView extends LinearLayout {

	public MemberUpRecordItemView(Context context) {
		super(context);
	}
	public void init(MemberGetGradeRecordsOutput model) {
		
	}

}
