/*
 * A dialog with no title bar that wraps a TimePicker in 24-hour mode, opened on the hour and
 * minute passed to the constructor. onTimeChanged copies each change into the two fields. The
 * right button, labelled 确定, passes them to MyTimeListener.onTimeOkClick and then closes the
 * dialog. The left button, labelled 取消, only closes it.
 */
package com.welbelix.shopass.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.TimePicker;

import com.welbelix.shopass.R;

public class MyTimeDialog extends Dialog implements View.OnClickListener, TimePicker.OnTimeChangedListener {

    private TextView tvLeft;
    private TextView tvRight;
    private TimePicker tvContent;

    private MyTimeListener baseListener;
    private Context context;
    private int hour;
    private int minute;
    private int Tag;
    private String strRightString;
    private String strLeft;

    public MyTimeDialog(Context context, int hour, int minute 
            ,MyTimeListener baseListener) {
        super(context, R.style.basedialog);
        this.baseListener = baseListener;
        this.context = context;
        this.hour = hour;
        this.minute = minute;
        strRightString = context.getResources().getString(R.string.cancell);
        strLeft = context.getResources().getString(R.string.order_detail_ok_txt);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.view_time, null);
        setContentView(view);
        tvContent = (TimePicker) findViewById(R.id.tvContent);
        // In 24-hour mode the hour runs from 0 to 23, so a time of 3 PM is set and reported as
        // hour 15.
        tvContent.setIs24HourView(true);//true是24小时，false是12小时带“上下午”
        tvContent.setCurrentHour(hour);
        tvContent.setCurrentMinute(minute);
        // The listener is added only after the starting time is set, so those first setter calls
        // do not go through onTimeChanged. The fields already hold the same values in any case.
        tvContent.setOnTimeChangedListener(this);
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
                // Reports the last time that onTimeChanged recorded, or the constructor's values
                // if the picker was never changed.
                baseListener.onTimeOkClick(hour, minute);
                dismiss();
                break;
            }
        }
    }

    public interface MyTimeListener {
        void onTimeOkClick(int hour, int minute);
    }

   

	/**
	 * Keeps hour and minute in step with the picker so that a click on the right button reports
	 * what is shown.
	 */
	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		this.hour=hourOfDay;
		this.minute=minute;
	}
}
