/*
 * Shows one payment-method choice for stored-value payment, picked by the model's type code. Type
 * 0 lets the customer scan a generated code, 1 scans the customer's payment code, and 2 takes
 * cash. Each known type sets the icon, the title and two lines of explanation.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.SavingPaytypeModel;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.membersavingpaytype_item)
public class MemberSavingPayTypeItemView extends LinearLayout {

	@ViewById
	ImageView imgPic;
	@ViewById
	TextView tvName;
	@ViewById
	TextView tvExplain;
	@ViewById
	TextView tvExplaindetil;
	public MemberSavingPayTypeItemView(Context context) {
		super(context);
	}
	public void init(SavingPaytypeModel model) {
		// Each case sets all four views, so a recycled row shows only the new type's content.
		switch (model.getType()) {
		case 0://让顾客扫
			imgPic.setBackgroundResource(R.drawable.member_twocode);
			tvName.setText("让顾客扫");
			tvExplain.setText("请将生成的付款二维码");
			tvExplaindetil.setText("让顾客扫一扫");
			break;
		case 1://付款码
			imgPic.setBackgroundResource(R.drawable.membersacn);
			tvName.setText("扫顾客码");
			tvExplain.setText("请将摄像头对准顾客");
			tvExplaindetil.setText("出示的付款二维码");
			break;
		case 2://现金支付
			imgPic.setBackgroundResource(R.drawable.memberpaycash);
			tvName.setText("现金支付");
			tvExplain.setText("现场收顾客现金");
			// Cash has no second explanation line, so the text is cleared rather than left from an
			// earlier bind.
			tvExplaindetil.setText("");
			break;
		// Any other type code leaves every view unchanged from what it showed before.
		default:
			break;
		}

	}

}
