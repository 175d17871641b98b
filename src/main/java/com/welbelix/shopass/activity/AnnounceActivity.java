/*
 * Loads the restaurant's current notice into the form when the screen opens, lets the user pick an
 * end date, and sends either a new notice or a clear request for the same restaurant id. All three
 * server calls report back to getData with a tag ("get", "create" or "clear") that decides how the
 * answer is handled. A returned AnnounceModel fills the fields, while a DataResult with flag 1
 * confirms a create or empties the form after a clear.
 */
package com.welbelix.shopass.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.model.AnnounceModel;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 餐厅通告设置: shows the current notice, publishes a new one or clears it.
 */
@EActivity(R.layout.announce_layout)
public class AnnounceActivity extends ModelActivity implements BaseFinal.GetDataListener {

	@ViewById
	EditText edtTitle, edtContent;
	@ViewById
	TextView tvStopTime;

	@AfterViews
	void init() {
		setTitle("餐厅通告");
		// Passes this activity as the listener, so the answer arrives in getData tagged "get".
		new ServerFactory().getServer().GetAnnouncement(this, getAppContext().getMemberUser().getRID(), this, "get");
	}

	@Click
	void tvStopTime() {
		// The picker opens on today's date.
		Calendar c = Calendar.getInstance();
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// DatePicker months count from 0, hence month + 1; for example year Y with month 2
				// and day 5 becomes the text "Y-03-05".
				tvStopTime.setText(String.format("%d-%02d-%02d", year, month + 1, day));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}

	@Click
	void btnSave() {
		String title = edtTitle.getText().toString().trim();
		String content = edtContent.getText().toString().trim();
		String stopTime = tvStopTime.getText().toString();
		// All three must be non-empty; title and content are trimmed, so text of only spaces
		// counts as empty, while the date text is set only by the picker, the loaded notice or a
		// clear.
		if (title.equals("") || content.equals("") || stopTime.equals("")) {
			BinGoToast.showToast(this, "请填写通告标题、内容和截止日期", 0);
			return;
		}
		new ServerFactory().getServer().CreateAnnouncement(this, getAppContext().getMemberUser().getRID(),
				title, content, stopTime, this, "create");
	}

	@Click
	void btnClear() {
		new ServerFactory().getServer().ClearAnnouncement(this, getAppContext().getMemberUser().getRID(), this, "clear");
	}

	@Override
	public void getData(Object data, String type) {
		// "get" answers with AnnounceModel, or a DataResult when there is no notice.
		if (data instanceof AnnounceModel) {
			AnnounceModel model = (AnnounceModel) data;
			edtTitle.setText(model.getTitile());
			edtContent.setText(model.getContent());
			tvStopTime.setText(model.getStopTime());
		} else if (data instanceof DataResult && ((DataResult) data).getFlag() == 1) {
			// A flag of 1 under any other tag, such as "get", changes nothing.
			if (type.equals("create")) {
				BinGoToast.showRightToast(this, "通告发布成功", 0);
			} else if (type.equals("clear")) {
				// The server cleared the notice, so the form is emptied to match.
				edtTitle.setText("");
				edtContent.setText("");
				tvStopTime.setText("");
				BinGoToast.showRightToast(this, "通告已清除", 0);
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
