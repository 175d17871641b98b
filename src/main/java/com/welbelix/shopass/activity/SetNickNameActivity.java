/*
 * Nickname screen: it prefills the nickname extra, shows a counter and a clear icon driven by
 * EditNumChange with a limit of 10, and its confirm button only shows a toast.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welbelix.shopass.R;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.EditNumChange;
import com.welbelix.shopass.until.SoftKey;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 昵称设置
 */
@EActivity(R.layout.setnickname_layout)
public class SetNickNameActivity extends ModelActivity implements EditNumChange.EditChatNumCallBack {
	@Extra
	String nikeName;
	@ViewById
	Button btnNext;
	@ViewById
	EditText tvNickName;
	@ViewById
	ImageView imgDelect;
	@ViewById
	TextView tvNum;

	@AfterViews
	void init() {
		btnNext.setVisibility(View.VISIBLE);
		btnNext.setText("确定");
		btnNext.setBackgroundResource(0);
		setTitle("昵称设置");
		// The clear icon starts hidden when no nickname was passed in.
		if (nikeName == null || nikeName.equals("")) {
			imgDelect.setVisibility(View.GONE);
		}
		tvNickName.setText(nikeName);
		// EditNumChange reports back through chatNum with 10 as the limit.
		tvNickName.addTextChangedListener(new EditNumChange(tvNickName, this,
				10));
	}

	@Override
	public void chatNum(int Num, int id) {
		// Subtraction runs before string concatenation, so Num 7 shows "3/10"; the clear icon
		// hides when Num is exactly 10.
		tvNum.setText(10 - Num + "/10");
		if (Num == 10) {
			imgDelect.setVisibility(View.GONE);
		} else {
			imgDelect.setVisibility(View.VISIBLE);
		}
	}

	@Click
	void imgDelect() {
		tvNickName.setText("");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the soft keyboard whenever the screen leaves the foreground.
		SoftKey.closeSoft(tvNickName, this);
	}

	@Click
	void btnNext() {
		Toast.makeText(this, "发起请求", Toast.LENGTH_SHORT).show();
	}
}
