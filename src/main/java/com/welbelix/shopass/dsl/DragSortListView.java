package com.welbelix.shopass.dsl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView whose rows can be moved by dragging. The DragSortController set as float view manager
 * follows the finger and reports the move here; the DropListener then reorders the data.
 */
public class DragSortListView extends ListView {
    private boolean dragEnabled = true;
    private DropListener dropListener;
    private DragSortController controller;

    public interface DropListener {
        void drop(int from, int to);
    }

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSortListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDropListener(DropListener listener) {
        this.dropListener = listener;
    }

    /**
     * The controller handles this list's touches.
     */
    public void setFloatViewManager(DragSortController controller) {
        this.controller = controller;
        setOnTouchListener(controller);
    }

    /**
     * A touch on a drag handle goes to the list (and so to the controller) even when the row
     * would take it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (controller != null && controller.isDragStart(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Positions are list rows; the listener gets data indexes (headers left out).
     */
    void drop(int fromPosition, int toPosition) {
        if (dropListener != null) {
            dropListener.drop(fromPosition - getHeaderViewsCount(), toPosition - getHeaderViewsCount());
        }
    }
}
