/*
 * Confirmation dialog with HTML content text and two buttons. It reports the pressed button, with
 * the caller's Tag, to a BaseListener and then dismisses itself. Views are created in onCreate, so
 * constructor text is applied there. setStrContent changes the visible text only once the dialog
 * has been created.
 */
package com.welbelix.shopass.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welbelix.shopass.R;

public class BaseDialog extends Dialog implements View.OnClickListener {
    private TextView tvContent;
    private String strContent;
    private TextView tvRight;
    private TextView tvLeft;
    private String strRightString;
    private String strLeft;
    private BaseListener baseListener;
    private Context context;
    /**
     * Caller-chosen value handed back unchanged on every click, so one listener can tell several
     * dialogs apart; it stays zero with the three-argument constructor.
     */
    private int Tag;

    public interface BaseListener {
        public void onOkClick(int Tag);

        public void onCancelClick(int Tag);
    }

    public String getStrContent() {
        return strContent;
    }

    public void setStrContent(String strContent) {
        this.strContent = strContent;
        // Before onCreate tvContent is still null, so the text is only stored and picked up when
        // the dialog is built.
        if (tvContent != null) {
            tvContent.setText(Html.fromHtml(strContent));
        }
    }

    public BaseDialog(Context context, BaseListener baseListener, String str_contentText, String str_rightBtnText, String str_leftBtnText, int Tag) {
        super(context, R.style.basedialog);
        this.baseListener = baseListener;
        this.context = context;
        this.strContent = str_contentText;
        // The field names are crossed with the parameters, but onCreate crosses them back: tvLeft
        // shows str_leftBtnText and tvRight shows str_rightBtnText.
        this.strRightString = str_leftBtnText;
        this.strLeft = str_rightBtnText;
        this.Tag = Tag;
    }

    public BaseDialog(Context context, BaseListener baseListener, String str_contentText) {
        super(context, R.style.basedialog);
        this.baseListener = baseListener;
        this.context = context;
        this.strContent = str_contentText;
        // Default labels come from string resources: the cancel text on the left button, the
        // confirm text on the right.
        this.strRightString = context.getResources().getString(R.string.cancell);
        this.strLeft = context.getResources().getString(R.string.order_detail_ok_txt);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.update, null);
        setContentView(view);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvContent.setText(Html.fromHtml(strContent));
        tvLeft = (TextView) findViewById(R.id.tvLeft);
        tvRight = (TextView) findViewById(R.id.tvRight);
        tvLeft.setText(strRightString);
        tvRight.setText(strLeft);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog background.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onClick(View v) {
        // Left maps to onCancelClick and right to onOkClick; the listener runs before dismiss.
        switch (v.getId()) {
            case R.id.tvLeft:
                baseListener.onCancelClick(Tag);
                dismiss();
                break;
            case R.id.tvRight:
                baseListener.onOkClick(Tag);
                dismiss();
                break;

            default:
                break;
        }
    }
}
