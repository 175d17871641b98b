/*
 * Untitled dialog that cannot be cancelled, showing an HTML-formatted message and one button. The
 * button reports onCancelClick(0) to the listener and then dismisses the dialog. The button label
 * is either passed in or defaults to the order_detail_ok_txt string. Views are bound in onCreate,
 * so the texts must be set in the constructor.
 */
package com.welbelix.shopass.until;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.view.BaseDialog;

public class OneButtonDialog extends Dialog implements View.OnClickListener{

	private BaseDialog.BaseListener baseListener;
	private Context context;
	private String strLeft;
	private String strContent;
	private TextView tvContent;
	private TextView tvLeft;
	public OneButtonDialog(Context context, BaseDialog.BaseListener baseListener, String str_contentText,String strLeft) {
		super(context, R.style.basedialog);
		this.baseListener = baseListener;
		this.context = context;
		this.strContent = str_contentText;
		this.strLeft = strLeft;
	}
	public OneButtonDialog(Context context, BaseDialog.BaseListener baseListener,String str_contentText) {
		super(context, R.style.basedialog);
		this.baseListener = baseListener;
		this.context = context;
		this.strContent = str_contentText;
		this.strLeft = context.getResources().getString(R.string.order_detail_ok_txt);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(context).inflate(R.layout.onebottondialog, null);
		setContentView(view);
		tvContent = (TextView) findViewById(R.id.tvContent);
		tvLeft = (TextView) findViewById(R.id.tvLeft);
		tvContent.setText(Html.fromHtml(strContent));
		tvLeft.setText(strLeft);
		tvLeft.setOnClickListener(this);
		// Back presses and outside touches don't close it, so the user closes it with the button.
		setCancelable(false);
		// A transparent window background lets the layout's own background show.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvLeft:
				// The listener is called before dismiss, so it runs while the dialog is still
				// showing.
				baseListener.onCancelClick(0);
				dismiss();
				break;
		}
	}

}
