/*
 * Builds a title, the scrolling notes and two equal buttons in code in onCreate, using the strings
 * stored by the constructor. A tap on either button reports the stored Tag to the listener and
 * then closes the dialog.
 */
package com.welbelix.shopass.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

/**
 * New-version notice showing the update notes. The first button text goes on the right and reports
 * onOkClick, the second on the left and reports onCancelClick, both with the given Tag.
 */
public class UpDataAppDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private BaseDialog.BaseListener baseListener;
    private String strContent;
    private String strOk;
    private String strCancel;
    /**
     * Passed back unchanged in both callbacks.
     */
    private int Tag;
    private TextView tvLeft;
    private TextView tvRight;

    /**
     * The texts are only stored here. Nothing is built until onCreate, so they are read when the
     * dialog is first shown.
     */
    public UpDataAppDialog(Context context, BaseDialog.BaseListener baseListener, String str_contentText, String str_rightBtnText, String str_leftBtnText, int Tag) {
        super(context, R.style.basedialog);
        this.context = context;
        this.baseListener = baseListener;
        this.strContent = str_contentText;
        this.strOk = str_rightBtnText;
        this.strCancel = str_leftBtnText;
        this.Tag = Tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This is 16 dp in pixels. It sets the side and top padding, half of it pads the notes, 18
        // times it is the minimum width and 3 times it is the button height. At density 2 that is
        // 32, 16, 576 and 96 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xffffffff);
        // There is no bottom padding, so the button row sits on the lower edge.
        layout.setPadding(pad, pad, pad, 0);
        layout.setMinimumWidth(pad * 18);
        TextView tvTitle = new TextView(context);
        tvTitle.setText("发现新版本");
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(0xff333333);
        tvTitle.setTextSize(18);
        layout.addView(tvTitle);
        // Long notes scroll inside the text itself, so the buttons stay on screen.
        TextView tvContent = new TextView(context);
        tvContent.setText(strContent == null ? "" : strContent);
        tvContent.setTextColor(0xff666666);
        tvContent.setPadding(0, pad / 2, 0, pad / 2);
        tvContent.setMaxLines(12);
        tvContent.setMovementMethod(new ScrollingMovementMethod());
        layout.addView(tvContent);
        LinearLayout buttons = new LinearLayout(context);
        tvLeft = button(strCancel);
        tvRight = button(strOk);
        buttons.addView(tvLeft, new LinearLayout.LayoutParams(0, pad * 3, 1));
        buttons.addView(tvRight, new LinearLayout.LayoutParams(0, pad * 3, 1));
        layout.addView(buttons);
        setContentView(layout);
    }

    private TextView button(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xff1e88e5);
        tv.setOnClickListener(this);
        return tv;
    }

    @Override
    public void onClick(View v) {
        if (v == tvLeft) {
            baseListener.onCancelClick(Tag);
        } else if (v == tvRight) {
            baseListener.onOkClick(Tag);
        }
        // The dialog closes after the callback, so the listener runs while it is still showing;
        // SelectImgResDialog does it the other way round.
        dismiss();
    }
}
