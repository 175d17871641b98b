package com.welbelix.shopass.wheelview;

/**
 * Told which item a tap on the wheel landed on.
 */
public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
