/*
 * Two-button dialog built from bookdilog with an editable content field, so the caller can read
 * what the user typed through the public tvContent. The initial content is parsed as HTML in
 * onCreate. Button presses report to BaseListener with the caller's Tag, then dismiss.
 */
package com.welbelix.shopass.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.welbelix.shopass.R;

public class BaseDialogBookOrder extends Dialog implements View.OnClickListener {
    /**
     * Public so callers can read the edited text, for example inside onOkClick; null until
     * onCreate has run.
     */
    public EditText tvContent;
    private String strContent;
    private TextView tvRight;
    private TextView tvLeft;
    private String strRightString;
    private String strLeft;
    private BaseListener baseListener;
    private Context context;
    private int Tag;


    public interface BaseListener {
        public void onOkClick(int Tag);

        public void onCancelClick(int Tag);
    }

    public String getStrContent() {
        return strContent;
    }

    public void setStrContent(String strContent) {
        // Only stores the string: it shows up only if set before onCreate, and an already created
        // field keeps its text.
        this.strContent = strContent;
    }

    public BaseDialogBookOrder(Context context, BaseListener baseListener, String str_contentText, String str_rightBtnText, String str_leftBtnText, int Tag) {
        super(context, R.style.basedialog);
        this.baseListener = baseListener;
        this.context = context;
        this.strContent = str_contentText;
        // Crossed as in BaseDialog and undone in onCreate, so tvLeft shows str_leftBtnText.
        this.strRightString = str_leftBtnText;
        this.strLeft = str_rightBtnText;
        this.Tag = Tag;
    }

    public BaseDialogBookOrder(Context context, BaseListener baseListener, String str_contentText) {
        super(context, R.style.basedialog);
        this.baseListener = baseListener;
        this.context = context;
        this.strContent = str_contentText;
        this.strRightString = context.getResources().getString(R.string.cancell);
        this.strLeft = context.getResources().getString(R.string.order_detail_ok_txt);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.bookdilog, null);
        setContentView(view);
        tvContent = (EditText) findViewById(R.id.tvContent);
        // The editable field starts with the rendered text of the HTML, not its markup.
        tvContent.setText(Html.fromHtml(strContent));

        tvLeft = (TextView) findViewById(R.id.tvLeft);
        tvRight = (TextView) findViewById(R.id.tvRight);
        tvLeft.setText(strRightString);
        tvRight.setText(strLeft);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so tvContent still holds the user's text when
        // onOkClick or onCancelClick reads it.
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
