/*
 * Fills one row of a member's grade-change history from a MemberGetGradeRecordsOutput. It shows
 * the change time, the change type mapped to text, the from-and-to grade line, the operator and
 * the remark.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.MemberGetGradeRecordsOutput;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.memberuprecorditemview)
public class MemberUpRecordItemView extends LinearLayout {

	@ViewById
	TextView tvDate, tvType, tvGrade, tvOpName, tvRemark;

	public MemberUpRecordItemView(Context context) {
		super(context);
	}
	public void init(MemberGetGradeRecordsOutput model) {
		tvDate.setText(model.getUpgradeTime());
		// 1：自动升级；2：手动降级；3：关系退款改变等级；4：手动升级
		switch (model.getUpgradeType()) {
			case 1:
				tvType.setText("自动升级");
				break;
			case 2:
				tvType.setText("手动降级");
				break;
			case 3:
				tvType.setText("关系退款改变等级");
				break;
			case 4:
				tvType.setText("手动升级");
				break;
			default:
				tvType.setText("");
				break;
		}
		// Grade codes are concatenated in their plain string form, so a change from 1 to 3 shows
		// "等级1 → 等级3".
		tvGrade.setText("等级" + model.getFromGradeCode() + " → 等级" + model.getToGradeCode());
		tvOpName.setText("操作人：" + model.getOperator());
		tvRemark.setText(model.getRemark());
	}

}
