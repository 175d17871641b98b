/*
 * Edits a member's ID card number. The Member is read from the shared app map and its current
 * number fills the input box. On OK, any non-empty text is accepted; MemberChangeServerMember
 * builds an upload model from the Member, the new number is set on it, and ModifyMember is sent.
 * The server reply arrives in getData, which alone changes the Member and closes the screen.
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

@EActivity(R.layout.menbereditshengfengzheng_layout)
public class MemberEditShengfenActivity extends ModelActivity implements
		BaseFinal.GetDataListener {

	@ViewById
	EditText editView;

	@Extra
	String dataMsg;

	private MemberChangeServerMember memberChangeServerMember;

	@AfterViews
	void init() {
		setTitle("修改身份证");
		setInitData();
	}

	/**
	 * Keeps the last submitted text for getData.
	 */
	String shengFenzheng;

	@Click
	void tvOK() {
		shengFenzheng = editView.getText().toString();
		// Empty input only shows a toast; unlike the card number screen, there is no length limit
		// here.
		if (shengFenzheng == null || shengFenzheng.equals("")) {
			BinGoToast.showToast(MemberEditShengfenActivity.this, "请输入身份证号码",
					0);
		} else {
			// The converter is created on the first submit and reused for later ones.
			if (memberChangeServerMember == null) {
				memberChangeServerMember = new MemberChangeServerMember();
			}
			// The upload model is rebuilt from the current Member on each submit, so only the ID
			// card field differs from the stored values.
			ServerUpMemberMode me = memberChangeServerMember.change(member);
			me.setIdCard(shengFenzheng);
			new ServerFactory().getServer().ModifyMember(this, me, this, "");
		}
	}

	@Click
	void imgClosed() {
		editView.setText("");
	}

	private Member member;

	private void setInitData() {
		member = (Member) getAppContext().hashMap.get("member");
		// Without a member in the map the screen closes before the map is cleared.
		if (member == null) {
			finish();
			return;
		}
		editView.setText(member.getIdCard());
		getAppContext().hashMap.clear();

	}

	@Override
	public void getData(Object data, String type) {
		if (data != null && data instanceof HttpsDataResult) {
			HttpsDataResult dataResult = (HttpsDataResult) data;
			if (dataResult.getCode() == 200) {
				BinGoToast.showToast(MemberEditShengfenActivity.this,
						dataResult.getMsg(), 0);
				// shengFenzheng is the last value submitted. The local Member changes only on code
				// 200, then RESULT_OK is returned.
				member.setIdCard(shengFenzheng);
				setResult(RESULT_OK);
				finish();
			}

		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

}
