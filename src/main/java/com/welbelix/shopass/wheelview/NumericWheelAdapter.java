/*
 * Shows the whole numbers from min to max as wheel items: the item count comes from the range and
 * each index maps to min plus that index.
 */
package com.welbelix.shopass.wheelview;

import android.content.Context;

/**
 * The whole numbers min..max as wheel items; item 0 is min.
 */
public class NumericWheelAdapter {
    private int min;
    private int max;

    public NumericWheelAdapter(Context context, int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getItemsCount() {
        // When max is below min the count is 0 rather than negative; for example, min 5 and max 3
        // give 0.
        return Math.max(0, max - min + 1);
    }

    public String getItemText(int index) {
        return index >= 0 && index < getItemsCount() ? String.valueOf(min + index) : null;
    }
}
