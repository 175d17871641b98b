package com.welbelix.shopass.wheelview;

/**
 * Told when a drag of the wheel starts and ends.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
