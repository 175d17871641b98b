// Stand-in for SwipeMenuListView (not served by Maven Central): a ListView that reports horizontal swipes on rows that have a menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    private SwipeMenuCreator creator;
    private OnSwipeListener listener;
    private float downX, downY;
    private int position = INVALID_POSITION;
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.creator = creator;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the library, no menu is ever drawn or opened. A new SwipeMenu is built on each check,
     * and the creator's items only decide whether a swipe is reported.
     */
    private boolean hasMenu(int pos) {
        if (creator == null || pos == INVALID_POSITION || getAdapter() == null) {
            return false;
        }
        SwipeMenu menu = new SwipeMenu(getAdapter().getItemViewType(pos));
        creator.create(menu);
        return !menu.items.isEmpty();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                position = pointToPosition((int) downX, (int) downY);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                if (!swiping && dx > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && dx > Math.abs(ev.getY() - downY) && hasMenu(position)) {
                    swiping = true;
                    if (listener != null) {
                        listener.onSwipeStart(position);
                    }
                }
                if (swiping) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    if (listener != null) {
                        listener.onSwipeEnd(position);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
