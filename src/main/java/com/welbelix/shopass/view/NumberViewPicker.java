/*
 * Horizontal counter control made of a minus button, a centered value text and a plus button;
 * clicks move the value one step within 0 to 50. Constructors build the children first and then
 * attach click handlers. The handlers update the text and report the new value to an optional
 * NumberViewPickerEvent listener. setValue changes the value and text without range checks or
 * callbacks.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberViewPicker extends LinearLayout {

    private Button subButton,addButton;//减法按钮，加法按钮
    private TextView valueText;//数值显示控件
    private String viewid;
    /**
     * Shown in valueText. The buttons keep it in 0..50, but setValue can put any int here.
     */
    private int value=0;//数值


    private NumberViewPickerEvent numberViewPickerEvent;

    public NumberViewPicker(Context context)
    {
        super(context);
        initView(context);
        initListener();
    }

    public NumberViewPicker(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
        initListener();
    }

    public void initView(Context context)
    {
        LayoutParams params;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        setWeightSum(10);
        subButton = new Button(context);
        subButton.setText("-");
        subButton.setPadding(3, 3, 3, 3);
        subButton.setTextColor(Color.WHITE);
        subButton.setBackgroundColor(Color.rgb(22, 113, 217));
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subButton.setLayoutParams(params);
        addButton = new Button(context);
        addButton.setText("+");
        addButton.setPadding(3, 3, 3, 3);
        addButton.setTextColor(Color.WHITE);
        addButton.setBackgroundColor(Color.rgb(22, 113, 217));
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addButton.setLayoutParams(params);

        valueText = new TextView(context);
        valueText.setGravity(Gravity.CENTER);
        valueText.setText(String.valueOf(value));
        valueText.setPadding(3, 3, 3, 3);
        valueText.setBackgroundColor(Color.WHITE);
        // Zero width with weight 10, equal to the weight sum, lets the text take all width left
        // over after the two wrap-content buttons.
        params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight=10;
        valueText.setLayoutParams(params);
        // Child order sets left-to-right position: minus, value, plus.
        addView(subButton);
        addView(valueText);
        addView(addButton);

    }
    /**
     * Must follow initView, since it attaches handlers to the buttons created there.
     */
    public void initListener()
    {

        addButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                value++;
                // Increment then clamp: at 50 a click gives 51, which is pulled back to 50, and
                // the listener is still told onAddNumber with 50.
                if (value > 50) value = 50;
                valueText.setText(String.valueOf(value));
                if (numberViewPickerEvent != null)
                {
                    // Passes the picker itself, not the clicked button, so one listener can tell
                    // pickers apart, for example by getViewid.
                    numberViewPickerEvent.onAddNumber(NumberViewPicker.this, value);
                }
            }
        });

        subButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                value--;
                // Same clamp at the bottom: from 0 a click reports onSubNumber with 0 rather than
                // -1.
                if (value < 0) value = 0;
                valueText.setText(String.valueOf(value));
                if (numberViewPickerEvent != null)
                {
                    numberViewPickerEvent.onSubNumber(NumberViewPicker.this, value);
                }
            }
        });

    }

    public void setValue(int value)
    {
        this.value = value;
        valueText.setText(String.valueOf(value));
    }

    public int getValue()
    {
        return value;
    }

    public NumberViewPickerEvent getNumberViewPickerEvent()
    {
        return numberViewPickerEvent;
    }

    public void setNumberViewPickerEvent(NumberViewPickerEvent numberViewPickerEvent)
    {
        this.numberViewPickerEvent = numberViewPickerEvent;
    }

    public String getViewid()
    {
        return viewid;
    }
    public void setViewid(String viewid)
    {
        // Free-form tag that the control only stores and returns.
        this.viewid=viewid;
    }


    public static interface NumberViewPickerEvent
    {
        void onAddNumber(View view, int value);
        void onSubNumber(View view,int value);
    }
}
