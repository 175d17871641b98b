/*
 * Edits a member's original card number. The Member is taken from the shared app map, and its
 * number fills the input box. On OK, the text must be non-empty and at most 30 characters.
 * MemberChangeServerMember then turns the Member into an upload model, the new number is set on
 * it, and ModifyMember is sent. On a 200 reply the Member itself is updated, RESULT_OK is set and
 * the screen closes, so the caller sees the new value in the same object.
 */
package com.welbelix.shopass.activity;

import android.widget.EditText;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.Member;
import com.welbelix.shopass.model.ServerUpMemberMode;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.MemberChangeServerMember;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.membereditomeberid_layout)
public class MemberEditOMemberIdActivity extends ModelActivity implements
		BaseFinal.GetDataListener {

	@ViewById
	EditText editView;

	@Extra
	String dataMsg;

	private MemberChangeServerMember memberChangeServerMember;

	@AfterViews
	void init() {
		setTitle("原会员号修改");
		setInitData();
	}

	/**
	 * Keeps the last submitted text so getData can copy it into the Member after the server
	 * accepts it.
	 */
	String ormemberId;

	@Click
	void tvOK() {
		ormemberId = editView.getText().toString();
		// An empty box only shows a toast; no request is made.
		if (ormemberId == null || ormemberId.equals("")) {
			BinGoToast.showToast(MemberEditOMemberIdActivity.this, "请输入原会员号",
					0);
		} else {

			int lenth = ormemberId.length();

			// Length 30 passes and 31 is rejected.
			if (lenth < 0 || lenth > 30) {
				BinGoToast.showToast(MemberEditOMemberIdActivity.this, "最多不超过30个字",
						0);

			} else {
				// The converter is created on the first submit and reused for later ones.
				if (memberChangeServerMember == null) {
					memberChangeServerMember = new MemberChangeServerMember();
				}
				// Each submit builds a fresh upload model from the current Member, so only the
				// card number differs from the stored values.
				ServerUpMemberMode me = memberChangeServerMember.change(member);
				me.setMemberCardNum(ormemberId);
				new ServerFactory().getServer().ModifyMember(this, me, this, "");
			}
		}
	}

	@Click
	void imgClosed() {
		editView.setText("");
	}

	private Member member;

	private void setInitData() {
		member = (Member) getAppContext().hashMap.get("member");
		// With no member in the map the screen closes at once, and the map is cleared only when a
		// member was found.
		if (member == null) {
			finish();
			return;
		}

		editView.setText(member.getMemberCardNum());
		getAppContext().hashMap.clear();
	}

	@Override
	public void getData(Object data, String type) {
		if (data != null && data instanceof HttpsDataResult) {
			HttpsDataResult dataResult = (HttpsDataResult) data;
			// Other codes leave the Member unchanged and the screen open.
			if (dataResult.getCode() == 200) {
				BinGoToast.showToast(MemberEditOMemberIdActivity.this,
						dataResult.getMsg(), 0);
				member.setMemberCardNum(ormemberId);
				setResult(RESULT_OK);
				finish();
			}

		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

}
