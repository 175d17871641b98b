/*
 * Builds three equal rows in code and passes taps on to a BaseDialog.BaseListener. Every row tap
 * closes the dialog before the listener is called. A tap outside the dialog also closes it, with
 * no callback.
 */
package com.welbelix.shopass.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

/**
 * Picture source chooser: the gallery row reports onOkClick, the camera row onCancelClick (Tag 0),
 * and the cancel row only closes.
 */
public class SelectImgResDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Receives both callbacks. It must not be null, because onClick calls it without a check.
     */
    private BaseDialog.BaseListener baseListener;
    private TextView tvGallery;
    private TextView tvCamera;

    public SelectImgResDialog(Context context, BaseDialog.BaseListener baseListener) {
        super(context, R.style.basedialog);
        this.context = context;
        this.baseListener = baseListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        // This is 48 dp in pixels. It sets the height of each row, and six times it sets the
        // minimum width: 96 px rows and 576 px width at density 2.
        int row = (int) (48 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xffffffff);
        layout.setMinimumWidth(row * 6);
        tvGallery = row("从相册选择");
        tvCamera = row("拍照");
        layout.addView(tvGallery, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, row));
        layout.addView(tvCamera, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, row));
        // The cancel row is kept in no field, so onClick matches neither branch and the tap only
        // closes the dialog.
        layout.addView(row("取消"), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, row));
        setContentView(layout);
    }

    private TextView row(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xff333333);
        tv.setOnClickListener(this);
        return tv;
    }

    @Override
    public void onClick(View v) {
        // Closed first, so the camera or gallery screen opens over the list.
        dismiss();
        // Tag is always 0 here, so callers can tell the two sources apart only by which callback
        // fires.
        if (v == tvGallery) {
            baseListener.onOkClick(0);
        } else if (v == tvCamera) {
            baseListener.onCancelClick(0);
        }
    }
}
