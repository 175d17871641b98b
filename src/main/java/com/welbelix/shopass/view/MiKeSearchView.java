/*
 * A RelativeLayout built from mikesearchview_layout that holds the search field edtSerch and the
 * clear icon imgDelect. init must run before the user types, because it stores the callback and
 * sets the hint. After that, every text change goes to edtChangeCallBack, and ENTER closes the
 * soft keyboard and passes the text to edtCompleCallBack.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.until.SoftKey;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.mikesearchview_layout)
public class MiKeSearchView extends RelativeLayout
{

	public MiKeSearchView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context=context;
	}

	@ViewById
	EditText edtSerch;
	@ViewById
	ImageView imgDelect;
	private MiKeSearchViewCallBack callBack;
	Context context;

	public MiKeSearchView(Context context)
	{
		super(context);
		this.context=context;
	}

	/**
	 * Clearing the field also fires edtSerch, so edtChangeCallBack receives an empty string.
	 */
	@Click
	void imgDelect()
	{
		edtSerch.setText("");
	}

	/**
	 * Runs after every text change. callBack is set only by init, so a change made before init
	 * throws NullPointerException.
	 */
	@AfterTextChange
	void edtSerch()
	{
		callBack.edtChangeCallBack(edtSerch.getText().toString());
	}

	/**
	 * The views must already be bound when this runs, because it sets the hint and key listener on
	 * edtSerch.
	 */
	public void init(final MiKeSearchViewCallBack callBack, String hintText)
	{
		this.callBack = callBack;
		edtSerch.setHint(hintText);
		edtSerch.setOnKeyListener(new View.OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				// Filtered to the key-down action, so this runs once for each ENTER press the field
				// receives.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)
				{// 修改回车键功能
					closeSofe();
					callBack.edtCompleCallBack(edtSerch.getText().toString());
				}
				// Returning false leaves the key unconsumed, so the field's own ENTER handling
				// still runs.
				return false;
			}
		});

	}

	public void closeSofe()
	{
		SoftKey.closeSoft(edtSerch, context);
	}

	public interface MiKeSearchViewCallBack
	{
		void edtChangeCallBack(String title);
		void edtCompleCallBack(String title);
	}
}
