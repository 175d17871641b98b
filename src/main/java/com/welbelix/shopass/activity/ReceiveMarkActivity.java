/*
 * Collects a remark of up to 20 characters and returns it as the "remark" extra with RESULT_OK
 * from the top-right button. EditNumChange reports the typed length to chatNum, which shows the
 * remaining count.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.SingerAdapter;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.EditNumChange;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.receivemark_layout)
public class ReceiveMarkActivity extends ModelActivity implements EditNumChange.EditChatNumCallBack {

	@ViewById
	Button btnNext;
	@ViewById
	EditText edtSinger;
	@ViewById
	TextView tvNum;
	
	@Bean
	SingerAdapter adapter;
	
	@AfterViews
	void init(){

		btnNext.setVisibility(View.VISIBLE);
		btnNext.setText("确定");
		// A resource ID of 0 removes the button's background, leaving only the text.
		btnNext.setBackgroundResource(0);
		setTitle("备注");
		edtSinger.addTextChangedListener(new EditNumChange(edtSinger, this,20));
		
	}

	@Override
	public void chatNum(int Num, int id) {
		// Shows the remaining characters; for example, 5 typed gives "15/20".
		tvNum.setText((20-Num)+"/"+20);
		
	}
	@Click
	void btnNext(){
		String remark=edtSinger.getText().toString();
		// The toast only informs the user. The remark, even if empty, is still returned and the
		// screen closes.
		if (remark==null||remark.equals("")) {
			BinGoToast.showToast(this, "备注为空", 0);
		}
		Intent intent=new Intent();
		intent.putExtra("remark", remark);
		setResult(RESULT_OK,intent);
		finish();
		
		
	}
	
	
	
}
