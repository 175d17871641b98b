// Stand-in for AndroidPicker's WheelPicker (not served by Maven Central): a bottom dialog with cancel/title/submit over the subclass's wheels.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

public abstract class WheelPicker {
    protected static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
    private static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;

    protected Activity activity;
    protected int textColor = Color.BLACK;
    protected int textSize = 16;
    protected boolean cycleDisable;
    private int cancelTextColor = Color.BLACK, submitTextColor = Color.BLACK;
    private int cancelTextSize = 16, submitTextSize = 16, titleTextSize = 16;
    private int dividerColor = Color.LTGRAY, topLineColor = Color.LTGRAY;
    private CharSequence titleText = "";
    private Dialog dialog;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    protected abstract View makeCenterView();

    public abstract void onSubmit();

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public void setCycleDisable(boolean disable) {
        cycleDisable = disable;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setCancelTextSize(int size) {
        cancelTextSize = size;
    }

    public void setSubmitTextSize(int size) {
        submitTextSize = size;
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
    }

    public void setTitleTextSize(int size) {
        titleTextSize = size;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public void setOffset(int offset) {
        // a NumberPicker always shows one row on each side of the selection
    }

    protected TextView createLabelView() {
        TextView label = new TextView(activity);
        label.setTextColor(textColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return label;
    }

    /**
     * Only cycleDisable reaches the wheels here; textColor and textSize style the labels and
     * title. In AndroidPicker, setTextColor and setTextSize also style the wheel items.
     */
    protected WheelView createWheelView() {
        WheelView wheel = new WheelView(activity);
        wheel.setWrapSelectorWheel(!cycleDisable);
        return wheel;
    }

    private View line(int color) {
        View line = new View(activity);
        line.setBackgroundColor(color);
        line.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, 1));
        return line;
    }

    private Button button(String text, int color, int size) {
        Button button = new Button(activity);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    public void show() {
        LinearLayout top = new LinearLayout(activity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = button("取消", cancelTextColor, cancelTextSize);
        Button submit = button("确定", submitTextColor, submitTextSize);
        TextView title = createLabelView();
        title.setText(titleText);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        title.setGravity(Gravity.CENTER);
        top.addView(cancel);
        top.addView(title, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f));
        top.addView(submit);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(top);
        root.addView(line(topLineColor));
        root.addView(makeCenterView());
        root.addView(line(dividerColor));
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(MATCH_PARENT, WRAP_CONTENT);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit();
            }
        });
        dialog.show();
    }
}
