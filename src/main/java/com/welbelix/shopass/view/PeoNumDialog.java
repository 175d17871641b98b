/*
 * Shows a dialog with no title bar and a transparent window background that asks for a whole
 * number. The left text view parses the entry, passes it to the listener's onOkClick and
 * dismisses. The right one calls onCancelClick and dismisses. edtNum is assigned only in onCreate,
 * so it stays null until the dialog is first shown.
 */
package com.welbelix.shopass.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.until.BinGoToast;

public class PeoNumDialog extends Dialog implements View.OnClickListener {

	private TextView tvLeft, tvRight;
	private Context context;
	private BaseListener baseListener;
	/**
	 * Public so callers can read or prefill the entry, but only after onCreate has run.
	 */
	public EditText edtNum;

	public PeoNumDialog(Context context, BaseListener baseListener) {
		super(context, R.style.basedialog);
		this.baseListener = baseListener;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(context).inflate(
				R.layout.peoplenum_layout, null);
		setContentView(view);
		edtNum = (EditText) findViewById(R.id.edtNum);

		tvLeft = (TextView) findViewById(R.id.tvLeft);
		tvRight = (TextView) findViewById(R.id.tvRight);
		tvLeft.setOnClickListener(this);
		tvRight.setOnClickListener(this);

		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvLeft:
			String str = edtNum.getText().toString();
			// With an empty or non-numeric entry, the dialog shows a toast and stays open, and the
			// listener is not called.
			if (null != str && !str.equals("")) {
				int peopelNum;
				try {
					// Integer.valueOf accepts a leading sign, so "-3" reaches onOkClick as -3.
					// Text such as "abc", or a value beyond int range such as "3000000000", throws
					// and lands in the catch.
					peopelNum = Integer.valueOf(str);
				} catch (NumberFormatException e) {
					BinGoToast.showToast(context, "请输入人数", 0);
					// Leaves the switch at once, so neither the listener nor dismiss runs for
					// unparsable text.
					break;
				}
				baseListener.onOkClick(peopelNum);
				dismiss();
			} else {
				BinGoToast.showToast(context, "请输入人数", 0);
			}

			break;
		case R.id.tvRight:
			baseListener.onCancelClick();
			dismiss();
			break;
		default:
			break;
		}
	}

	public interface BaseListener {
		public void onOkClick(int peopleNum);

		public void onCancelClick();
	}

}
