// Stand-in for SlidingMenu (not served by Maven Central): a menu layer over the activity's content, shown and hidden by toggle().
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_CONTENT = 1;

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private View menu;
    private int mode = LEFT;
    private int touchModeAbove;
    private int shadowWidth;
    private int behindWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private OnOpenedListener openedListener;
    private OnClosedListener closedListener;

    public SlidingMenu(Context context) {
        super(context);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setMode(int mode) {
        this.mode = mode;
        layoutMenu();
    }

    /**
     * The touch mode and shadow width are stored but never read, so this stub has no swipe gesture
     * or shadow and opens only through toggle(), while SlidingMenu can be dragged open.
     */
    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setBehindOffsetRes(int resId) {
        setBehindWidth(getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(resId));
    }

    public void setBehindWidth(int width) {
        behindWidth = width;
        layoutMenu();
    }

    public void setFadeDegree(float degree) {
        setBackgroundColor(Color.argb((int) (degree * 0x80), 0, 0, 0));
    }

    /**
     * slideStyle is ignored: this stub lays itself over the content view as an overlay, while
     * SlidingMenu with SLIDING_CONTENT takes the content into itself so it slides aside.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutId) {
        if (menu != null) {
            removeView(menu);
        }
        menu = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        menu.setClickable(true);
        addView(menu);
        layoutMenu();
    }

    private void layoutMenu() {
        if (menu != null) {
            menu.setLayoutParams(new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT,
                    mode == LEFT ? Gravity.LEFT : Gravity.RIGHT));
        }
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    private boolean isMenuShowing() {
        return getVisibility() == VISIBLE;
    }

    public void toggle() {
        if (isMenuShowing()) {
            setVisibility(GONE);
            if (closedListener != null) {
                closedListener.onClosed();
            }
        } else {
            setVisibility(VISIBLE);
            bringToFront();
            if (openedListener != null) {
                openedListener.onOpened();
            }
        }
    }
}
