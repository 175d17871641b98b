// Stand-in for AndroidPicker's OptionPicker (not served by Maven Central): one wheel of strings, reports the picked index and item.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.widget.WheelView;

import java.util.List;

/**
 * Shows the items on one centred wheel and on submit passes the selected index and its item to any
 * listener; setSelectedIndex ignores out-of-range indexes, so an unknown item leaves the selection
 * unchanged.
 */
public class OptionPicker extends WheelPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final List<String> items;
    private int selectedIndex;
    private int itemWidth = WRAP_CONTENT;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    public void setSelectedItem(String item) {
        setSelectedIndex(items.indexOf(item));
    }

    public void setItemWidth(int width) {
        itemWidth = width;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        WheelView wheel = createWheelView();
        wheel.setItems(items, selectedIndex);
        wheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedIndex = index;
            }
        });
        layout.addView(wheel, new LinearLayout.LayoutParams(itemWidth, WRAP_CONTENT));
        return layout;
    }

    @Override
    public void onSubmit() {
        if (listener != null) {
            listener.onOptionPicked(selectedIndex, items.get(selectedIndex));
        }
    }
}
