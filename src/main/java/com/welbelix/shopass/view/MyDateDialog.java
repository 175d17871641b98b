/*
 * A dialog with no title bar that wraps a DatePicker, opened on the date passed to the
 * constructor. onDateChanged copies each change into year, month and day. The right button,
 * labelled 确定, passes those fields to MyDateListener.onOkClick and then closes the dialog. The
 * left button, labelled 取消, only closes it.
 */
package com.welbelix.shopass.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import com.welbelix.shopass.R;

public class MyDateDialog extends Dialog implements View.OnClickListener, DatePicker.OnDateChangedListener {

    private TextView tvLeft;
    private TextView tvRight;
    private DatePicker tvContent;

    private MyDateListener baseListener;
    private Context context;
    private int year;
    private int day;
    private int month;
    private int Tag;
    private String strRightString;
    private String strLeft;

    /**
     * month goes straight to DatePicker.init, so it uses the picker's zero-based months: 0 is
     * January and 11 is December.
     */
    public MyDateDialog(Context context, int year, int month, int day,
                        MyDateListener baseListener) {
        super(context, R.style.basedialog);
        this.baseListener = baseListener;
        this.context = context;
        this.year = year;
        this.day = day;
        this.month = month;
        strRightString = context.getResources().getString(R.string.cancell);
        strLeft = context.getResources().getString(R.string.order_detail_ok_txt);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.view_date,
                null);
        setContentView(view);
        tvContent = (DatePicker) findViewById(R.id.tvContent);
        // init both sets the date shown and registers this dialog as the change listener, which
        // keeps the fields in step with the picker from now on.
        tvContent.init(year, month, day, this);
        tvLeft = (TextView) findViewById(R.id.tvLeft);

        tvRight = (TextView) findViewById(R.id.tvRight);

        tvLeft.setText("取消");
        tvRight.setText("确定");
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tvLeft:
                dismiss();
                break;
            case R.id.tvRight: {
                tvContent.setFocusable(false);
                tvRight.requestFocus();
                // Reports the last date that onDateChanged recorded, or the constructor's values
                // if the picker was never changed.
                baseListener.onOkClick(year, month, day);
                dismiss();
                break;
            }
        }
    }

    public interface MyDateListener {
        void onOkClick(int year, int month, int day);
    }

    /**
     * monthOfYear stays zero-based here, so picking March stores 2 and onOkClick later reports 2.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        this.year = year;
        day = dayOfMonth;
        month = monthOfYear;
    }
}
