/*
 * One-button notice dialog. It renders HTML content text and shows a confirm label on a clickable
 * container. On that click it calls BaseSingleListener.onOkSingleClick and dismisses. The label
 * keeps its default unless the four-argument constructor replaces it.
 */
package com.welbelix.shopass.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

public class BaseSingleDialog extends Dialog implements View.OnClickListener {
    private TextView tvContent;
    private String strContent;
    private RelativeLayout layoutOk;
    private Context context;
    /**
     * Default confirm label, used by the three-argument constructor.
     */
    private String tvOkString = "确定";
    private TextView tvOk;
    private int Tag;

    public interface BaseSingleListener {
        public void onOkSingleClick();

    }

    private BaseSingleListener baseListener;

    public String getStrContent() {
        return strContent;
    }

    public void setStrContent(String strContent) {
        this.strContent = strContent;
    }

    public BaseSingleDialog(Context context, BaseSingleListener baseListener, String str_contentText) {
        super(context, R.style.basedialog);
        this.baseListener = baseListener;
        this.context = context;
        this.strContent = str_contentText;
        this.Tag = Tag;
    }

    public BaseSingleDialog(Context context, BaseSingleListener baseListener, String str_contentText, String tvOkText) {
        super(context, R.style.basedialog);
        this.baseListener = baseListener;
        this.context = context;
        this.strContent = str_contentText;
        // Replaces the default confirm label for this dialog.
        this.tvOkString = tvOkText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.basesingle, null);
        setContentView(view);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvContent.setText(Html.fromHtml(strContent));
        tvOk = (TextView) view.findViewById(R.id.tvOk);
        layoutOk = (RelativeLayout) view.findViewById(R.id.layoutOk);
        // The listener sits on the surrounding layoutOk rather than on tvOk, so the whole button
        // area responds to a tap.
        layoutOk.setOnClickListener(this);
        tvOk.setText(tvOkString);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutOk:
                // No tag is passed, so a listener shared by several of these dialogs cannot tell
                // which one was confirmed.
                baseListener.onOkSingleClick();
                dismiss();
                break;

            default:
                break;
        }
    }
}
