/*
 * Shows a payment failure with the failResult text. For network errors (isNetError), it also shows
 * a message in which the "[收银管理]" part is a link opening NewMainActivity_ with BusinessType 10.
 * Other failures hide that message, and tvAgain simply closes the screen.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.modelactivity.ModelActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.receivepayfail_layout)
public class ReceiveFaileActivity extends ModelActivity {

	@Extra
	String failResult;
	
	@ViewById
	TextView tvError;
	
	@ViewById
	ImageView imgPic;
	
	@ViewById
	TextView tvMsg;
	
	@Extra
	boolean isNetError;
	
	@AfterViews
	void init(){
		setTitle("支付失败");
		tvError.setText(failResult);
		if (isNetError) {
			setDiffColor();
			imgPic.setBackgroundResource(R.drawable.payneterror);
		}else {
			tvMsg.setVisibility(View.GONE);
			imgPic.setBackgroundResource(R.drawable.receicefail);
		}
		
	}
	
	private void setDiffColor(){
		String clickTxt="[收银管理]";
		String text="如果顾客已支付成功，您可点击[收银管理]进行收银账单的查询确认。";
		// The span covers exactly the characters of clickTxt. If clickTxt no longer appears in
		// text, indexOf returns -1 and setSpan throws.
		int start=text.indexOf(clickTxt);
		int end=start+clickTxt.length();
		SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(text);  
		spannableBuilder.setSpan(new TextClick(), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Without LinkMovementMethod the ClickableSpan never receives taps.
		tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
		tvMsg.setText(spannableBuilder);
		// A fully transparent highlight hides the background that normally flashes when the link
		// is pressed.
		tvMsg.setHighlightColor(Color.parseColor("#00ffffff"));
		tvMsg.setVisibility(View.VISIBLE);
		
		
	}
	@Click
	void tvAgain(){
		finish();
	}
	private class TextClick extends ClickableSpan{

		@Override
		public void onClick(View widget) {
			jump();
			
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// super is not called, so the default link underline is dropped and only the colour is
			// applied.
			ds.setColor(getResources().getColor(R.color.tital_bg));

		}
		
		
	}
	private void jump(){
		Intent i=new Intent(ReceiveFaileActivity.this,NewMainActivity_.class);
		i.putExtra("BusinessType", 10);
		startActivity(i);
		
	}
	
	
}
