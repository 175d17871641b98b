/*
 * Lets the user pick a ring mode, once or repeat, for a message type. Clicks go to SetVoiceImp,
 * which calls back selectOnes or selectRepeat to swap the check icons. rpOk submits through the
 * presenter, and loadindDataSuess returns the resulting bellType as a RESULT_OK extra and closes.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.widget.ImageView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.mvp.SetVoice;
import com.welbelix.shopass.mvp.SetVoiceImp;
import com.welbelix.shopass.mvp.SetVoicePresenter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.setmessage_layout)
public class SetRepeatRingActivity extends ModelActivity implements SetVoice {
	@ViewById
	ImageView imgSelect, imgSelectNor;
	private SetVoicePresenter setVoicePresenter;
	@Extra int bellType;
	@Extra int MessageType;

	@AfterViews
	void init() {
		setTitle("响铃类型");
		// The presenter gets this activity as both context and view, plus the starting bellType.
		setVoicePresenter = new SetVoiceImp(this, this, bellType);
	}

	@Click
	void rlOnce() {
		setVoicePresenter.selectOnes();
	}

	@Click
	void rlReaplt() {
		setVoicePresenter.selectRepeat();
	}

	@Click
	void rpOk() {
		// Sends the member's RID, the bellType extra as received and MessageType as a string; a
		// member user must be present.
		setVoicePresenter.suit(this, AppContext.getInstance()
				.getMemberUser().getRID(), bellType, MessageType + "", "");
	}

	@Override
	public void loadindDataSuess(int bellType) {
		// The caller reads the chosen mode from the "bellType" extra.
		Intent intent=new Intent();
		intent.putExtra("bellType", bellType);
		setResult(RESULT_OK,intent);
		finish();
	}

	@Override
	public void selectOnes() {
		imgSelect.setBackgroundResource(R.drawable.select);
		imgSelectNor.setBackgroundResource(R.drawable.select_nor);
	}

	@Override
	public void selectRepeat() {
		imgSelectNor.setBackgroundResource(R.drawable.select);
		imgSelect.setBackgroundResource(R.drawable.select_nor);
	}

	
}
