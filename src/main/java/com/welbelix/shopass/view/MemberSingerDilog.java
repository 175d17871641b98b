/*
 * A dialog with no title bar that shows two lines of text and one button area, all filled from the
 * constructor's strings. It cannot be cancelled with the back key. A click on layoutOk calls the
 * callback and then dismisses the dialog.
 */
package com.welbelix.shopass.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.MemberSingDilogCallBack;

public class MemberSingerDilog extends Dialog implements View.OnClickListener
{

	private TextView tvFirst;
	private TextView tvLast;
	private TextView tvOk;
	private RelativeLayout layoutOk;
	private MemberSingDilogCallBack baseListener;
	private Context context;
	private String strFirst;
	private String strLast;
	private String strButton;

	/**
	 * The strings are kept in fields because the views they fill only exist once onCreate has
	 * inflated the layout.
	 */
	public MemberSingerDilog(Context context,
			MemberSingDilogCallBack baseListener, String strButton,
			String strFirst, String strLast)
	{
		super(context, R.style.basedialog);
		this.baseListener = baseListener;
		this.context = context;
		this.strButton = strButton;
		this.strFirst = strFirst;
		this.strLast = strLast;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(context).inflate(
				R.layout.membersingerdilog_layout, null);
		setContentView(view);
		tvFirst = (TextView) findViewById(R.id.tvFirst);
		tvLast = (TextView) findViewById(R.id.tvLast);
		tvOk = (TextView) findViewById(R.id.tvOk);
		layoutOk = (RelativeLayout) findViewById(R.id.layoutOk);
		tvFirst.setText(strFirst);
		tvLast.setText(strLast);
		tvOk.setText(strButton);
		layoutOk.setOnClickListener(this);
		// With cancelling turned off, the layoutOk click is the only way this class closes the
		// dialog.
		setCancelable(false);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.layoutOk:
		{
			// The callback runs before dismiss. If baseListener is null, this line throws and the
			// dialog stays open.
			baseListener.clikcMemberSingDilog();
			dismiss();
			break;
		}
		}
	}
}
