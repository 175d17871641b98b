package com.welbelix.shopass.dsl;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch handler of a DragSortListView: a touch on a row's drag handle picks the row up, the row
 * follows the finger, and lifting the finger drops it on the row underneath.
 */
public class DragSortController implements View.OnTouchListener {
    /** Drag starts as soon as the handle is touched. */
    public static final int ON_DOWN = 0;
    /** Drag starts once the finger has moved on the handle. */
    public static final int ON_DRAG = 1;
    private final DragSortListView listView;
    private final int touchSlop;
    private int dragHandleId;
    private int dragInitMode = ON_DOWN;
    private boolean sortEnabled = true;
    private boolean removeEnabled;
    private int removeMode;
    private int fromPosition = -1;
    private View dragView;
    private float downY;
    private boolean dragging;

    public DragSortController(DragSortListView listView) {
        this.listView = listView;
        this.touchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
    }

    public void setDragHandleId(int id) {
        this.dragHandleId = id;
    }

    public void setDragInitMode(int mode) {
        this.dragInitMode = mode;
    }

    public void setSortEnabled(boolean enabled) {
        this.sortEnabled = enabled;
    }

    /** Kept for the caller's settings; this list offers no removal, so rows are only moved. */
    public void setRemoveEnabled(boolean enabled) {
        this.removeEnabled = enabled;
    }

    public void setRemoveMode(int mode) {
        this.removeMode = mode;
    }

    boolean isDragStart(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_DOWN && listView.isDragEnabled() && sortEnabled
                && dragInitMode == ON_DOWN && handleRowAt((int) event.getX(), (int) event.getY()) >= 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!listView.isDragEnabled() || !sortEnabled) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                fromPosition = handleRowAt(x, y);
                downY = y;
                dragging = fromPosition >= 0 && dragInitMode == ON_DOWN;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (fromPosition < 0) {
                    return false;
                }
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging && dragView != null) {
                    dragView.setTranslationY(y - downY);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging && fromPosition >= 0;
                if (dragView != null) {
                    dragView.setTranslationY(0);
                }
                if (wasDragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    listView.drop(fromPosition, rowAt(y));
                }
                fromPosition = -1;
                dragView = null;
                dragging = false;
                return wasDragging;
            default:
                return dragging;
        }
    }

    /** List position of the row whose drag handle is at (x, y), or -1. */
    private int handleRowAt(int x, int y) {
        int position = listView.pointToPosition(x, y);
        if (position < listView.getHeaderViewsCount()
                || position >= listView.getCount() - listView.getFooterViewsCount()) {
            return -1;
        }
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        View handle = row == null ? null : row.findViewById(dragHandleId);
        if (handle == null || handle.getVisibility() != View.VISIBLE) {
            return -1;
        }
        // Handle bounds in list coordinates.
        int left = 0, top = 0;
        for (View p = handle; p != listView; p = (View) p.getParent()) {
            left += p.getLeft();
            top += p.getTop();
        }
        if (x < left || x >= left + handle.getWidth() || y < top || y >= top + handle.getHeight()) {
            return -1;
        }
        dragView = row;
        return position;
    }

    /** List position of the resting row at height y, clamped to the data rows. */
    private int rowAt(int y) {
        int first = listView.getHeaderViewsCount();
        int last = listView.getCount() - listView.getFooterViewsCount() - 1;
        int position = last;
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (y < child.getBottom()) {
                position = listView.getFirstVisiblePosition() + i;
                break;
            }
        }
        return Math.max(first, Math.min(last, position));
    }
}
