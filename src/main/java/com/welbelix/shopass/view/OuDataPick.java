/*
 * Three-wheel picker dialog built on WheelPicker whose wheels list two-digit strings: the first
 * from "00" to "23", the second and third from "00" to "59". Callers set initial indices and
 * optional prefix and suffix labels before the view is made. makeCenterView reads them once to lay
 * out each wheel between its labels and select the starting items. Scrolling any wheel updates its
 * stored index and notifies an optional OnWheelListener, and onSubmit hands the three selected
 * strings to an OnPickListener.
 */
package com.welbelix.shopass.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OuDataPick extends WheelPicker {
    /**
     * Filled by the constructor and not changed anywhere else in the class, so their sizes (24,
     * 60, 60) bound every valid index.
     */
    private List<String> firstData = new ArrayList<String>();
    private List<String> secondData = new ArrayList<String>();
    private List<String> thridData = new ArrayList<String>();

    /**
     * First label
     */
    private CharSequence firstPrefixLabel;
    private CharSequence firstSuffixLabel;
    private OnPickListener onPickListener;
    private OnWheelListener onWheelListener;
    /**
     * Current selections, starting at the first item. The first two live here and the third in
     * thridDataIndex at the end of the class.
     */
    private int selectedFirstIndex = 0;
    private int selectedSecondIndex = 0;

    public OuDataPick(Activity activity) {
        super(activity);
        // Each i from 0 to 59 becomes a two-digit string, zero padded below 10 (7 gives "07");
        // only i below 24 also goes into firstData.
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                secondData.add("0" + i);
                thridData.add("0" + i);
                firstData.add("0" + i);
            } else if (i < 24) {
                secondData.add("" + i);
                thridData.add("" + i);
                firstData.add("" + i);
            } else {
                secondData.add("" + i);
                thridData.add("" + i);
            }
        }

    }

    /**
     * Set default selected item index.
     *
     * @param firstIndex  selected index for first wheel
     * @param secondIndex selected index for second wheel
     * @param thrid       selected index for third wheel
     */
    public void setSelectedIndex(int firstIndex, int secondIndex, int thrid) {
        // Indices outside a list are ignored and keep the earlier selection: setSelectedIndex(5,
        // 75, 30) sets the first and third but leaves the second unchanged.
        if (firstIndex >= 0 && firstIndex < firstData.size()) {
            selectedFirstIndex = firstIndex;
        }
        if (secondIndex >= 0 && secondIndex < secondData.size()) {
            selectedSecondIndex = secondIndex;
        }
        if (thrid >= 0 && thrid < thridData.size()) {
            thridDataIndex = thrid;
        }
    }

    /**
     * Set first label.
     *
     * @param prefixLabel the prefix label
     * @param suffixLabel the suffix label
     */
    public void setFirstLabel(CharSequence prefixLabel, CharSequence suffixLabel) {
        // Labels are only read when makeCenterView builds the layout, so changing them after that
        // has no effect on the shown wheels.
        this.firstPrefixLabel = prefixLabel;
        this.firstSuffixLabel = suffixLabel;
    }

    /**
     * Set second Label.
     *
     * @param prefixLabel the prefix label
     * @param suffixLabel the suffix label
     */
    public void setSecondLabel(CharSequence prefixLabel, CharSequence suffixLabel) {
        this.secondPrefixLabel = prefixLabel;
        this.secondSuffixLabel = suffixLabel;
    }

    /**
     * Same as setFirstLabel for the third wheel; passing null or an empty string for either side
     * omits that label.
     */
    public void setThridLabel(CharSequence thrPrefixLabel, CharSequence thrSuffixLabel) {
        this.thridPrefixLabel = thrPrefixLabel;
        this.thridSuffixLabel = thrSuffixLabel;
    }

    /**
     * Get the selected first item.
     *
     * @return the first item, or an empty string
     */
    public String getSelectedFirstItem() {
        // Falls back to an empty string when the index is not below the list size.
        return (firstData.size() > selectedFirstIndex) ? firstData.get(selectedFirstIndex) : "";
    }

    /**
     * Get the selected second item.
     *
     * @return the second item, or an empty string
     */
    public String getSelectedSecondItem() {
        return (secondData.size() > selectedSecondIndex) ? secondData.get(selectedSecondIndex) : "";
    }

    public String getSelectedThridItem() {
        return (thridData.size() > thridDataIndex) ? thridData.get(thridDataIndex) : "";
    }

    @Override
    @NonNull
    protected View makeCenterView() {
        // Builds a centered row of prefix label, wheel and suffix label for each of the three
        // wheels, skipping any label that is null or empty.
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        if (!TextUtils.isEmpty(firstPrefixLabel)) {
            TextView prefixLabelView = createLabelView();
            prefixLabelView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
            prefixLabelView.setText(firstPrefixLabel);
            layout.addView(prefixLabelView);
        }
        final WheelView firstView = createWheelView();
        // Zero width with weight 1 gives the three wheels equal shares of the width left after the
        // labels.
        firstView.setLayoutParams(new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.0f));
        layout.addView(firstView);
        if (!TextUtils.isEmpty(firstSuffixLabel)) {
            TextView suffixLabelView = createLabelView();
            suffixLabelView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
            suffixLabelView.setText(firstSuffixLabel);
            layout.addView(suffixLabelView);
        }
        if (!TextUtils.isEmpty(secondPrefixLabel)) {
            TextView prefixLabelView = createLabelView();
            prefixLabelView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
            prefixLabelView.setText(secondPrefixLabel);
            layout.addView(prefixLabelView);
        }
        final WheelView secondView = createWheelView();
        secondView.setLayoutParams(new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.0f));
        layout.addView(secondView);
        if (!TextUtils.isEmpty(secondSuffixLabel)) {
            TextView suffixLabelView = createLabelView();
            suffixLabelView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
            suffixLabelView.setText(secondSuffixLabel);
            layout.addView(suffixLabelView);
        }
        /*第三個選擇時間*/
        if (!TextUtils.isEmpty(thridPrefixLabel)) {
            TextView prefixLabelView = createLabelView();
            prefixLabelView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
            prefixLabelView.setText(thridPrefixLabel);
            layout.addView(prefixLabelView);
        }
        final WheelView thridView = createWheelView();
        thridView.setLayoutParams(new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.0f));
        layout.addView(thridView);
        if (!TextUtils.isEmpty(thridSuffixLabel)) {
            TextView suffixLabelView = createLabelView();
            suffixLabelView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
            suffixLabelView.setText(thridSuffixLabel);
            layout.addView(suffixLabelView);
        }
        /*end*/
        firstView.setItems(firstData, selectedFirstIndex);
        firstView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                // Storing the index here keeps the getSelected item methods and onSubmit in step
                // with the wheel without reading the view back.
                selectedFirstIndex = index;
                if (onWheelListener != null) {
                    onWheelListener.onFirstWheeled(selectedFirstIndex, firstData.get(selectedFirstIndex));
                }
            }
        });
        secondView.setItems(secondData, selectedSecondIndex);
        secondView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedSecondIndex = index;
                if (onWheelListener != null) {
                    onWheelListener.onSecondWheeled(selectedSecondIndex, secondData.get(selectedSecondIndex));
                }
            }
        });

        thridView.setItems(thridData, thridDataIndex);
        thridView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {

            @Override
            public void onSelected(int index) {
                thridDataIndex = index;
                if (onWheelListener != null) {
                    onWheelListener.onThridWheeled(thridDataIndex, thridData.get(thridDataIndex));
                }
            }
        });
        return layout;
    }

    @Override
    public void onSubmit() {
        // Reports the current strings of all three lists; with no listener set, the selection is
        // dropped. For example, indices 9, 30 and 5 give "09", "30" and "05".
        if (onPickListener != null) {
            onPickListener.onPicked(firstData.get(selectedFirstIndex), secondData.get(selectedSecondIndex), thridData.get(thridDataIndex));
        }
    }

    /**
     * The wheel callbacks read this field at each selection, so a listener set after the view is
     * built still receives later events.
     */
    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
    }

    public interface OnPickListener {
        /**
         * Receives the selected strings in wheel order.
         */
        void onPicked(String first, String second, String thrid);
    }

    public interface OnWheelListener {
        /**
         * Called with the new index and its string each time that wheel reports a selection.
         */
        void onFirstWheeled(int index, String item);

        void onSecondWheeled(int index, String item);

        void onThridWheeled(int index, String item);
    }

    /**
     * Second label
     */
    private CharSequence secondPrefixLabel;
    private CharSequence secondSuffixLabel;
    /*第三個時間的顯示方式*/
    private CharSequence thridPrefixLabel;
    private CharSequence thridSuffixLabel;
    private int thridDataIndex = 0;
}
