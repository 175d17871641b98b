/*
 * Shows a validation error on an EditText: the text is wrapped in a grey font tag, parsed as HTML
 * and shown beside the edterror drawable, which is sized as a square whose side is the errorsize
 * integer resource.
 */
package com.welbelix.shopass.until;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.widget.EditText;

import com.welbelix.shopass.R;

/**
 * html样式工具类
 * 
 */

public class HtmlStyle {

	public static void getHtml(String text, EditText edText, Context context) {

		/**
		 * 验证错误提示
		 */
		Spanned errorMsg = Html.fromHtml("<font color='#505050'>" + text
				+ "</font>");

		Drawable errorDrawable = context.getResources()
				.getDrawable(R.drawable.edterror);
		// setError with a drawable expects the drawable's bounds to be set already.
		errorDrawable.setBounds(0, 0, context.getResources().getInteger(
				R.integer.errorsize), context.getResources().getInteger(
				R.integer.errorsize));

		edText.setError(errorMsg, errorDrawable);

	}

}
