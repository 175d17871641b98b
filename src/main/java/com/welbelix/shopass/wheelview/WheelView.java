/*
 * Draws the adapter's items as a vertical wheel, placing each one by currentItem plus a pixel
 * offset. Touch drags add to offset, and once it passes half an item changeItem steps currentItem
 * and notifies the change listeners. On release, startSlide animates offset back to 0. A tap
 * without a drag reports the row under the finger. setCurrentItem goes through the same changeItem
 * and startSlide path, and wrap turns any index into a shown index for both cyclic and plain
 * wheels.
 */
package com.welbelix.shopass.wheelview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker showing five items with the current one in the middle. Dragging moves the
 * items; a tap reports the item under the finger.
 */
public class WheelView extends View {
    /**
     * Five item heights set the measured height, and onDraw draws 5/2+1 = 3 rows each side of the
     * middle, so the outer ones can appear partly while sliding.
     */
    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private NumericWheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    /**
     * Set once in init and used as the unit for offset, taps and layout.
     */
    private int itemHeight;
    /**
     * A finger must move further than this from downY before a drag starts; a smaller movement
     * ends as a tap.
     */
    private int touchSlop;
    /** Pixels the items are drawn below their resting place. */
    private float offset;
    /**
     * Where the finger went down, used only for the slop test.
     */
    private float downY;
    /**
     * Last y already added to offset; it is not updated before the drag starts, so the first drag
     * step also includes the movement made inside the slop.
     */
    private float lastY;
    /**
     * True from crossing the slop until up or cancel; it decides between drag and tap on release.
     */
    private boolean scrolling;
    /**
     * Kept so a new slide or a finger going down can cancel the one still writing offset.
     */
    private ValueAnimator animator;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, context.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Truncated to whole pixels; for example, a 44 px text size gives an 88 px item.
        itemHeight = (int) (textSize * 2);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        // The item is reset directly, without calling changeItem, so change listeners are not
        // told.
        currentItem = 0;
        offset = 0;
        // Needed because onMeasure's width depends on the adapter's last item text.
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range indexes wrap round on a cyclic wheel and are ignored otherwise. Animated, the
     * items slide from where they were.
     */
    public void setCurrentItem(int index, boolean animated) {
        int old = currentItem;
        // False when the index falls off a plain wheel or lands on the current item; then neither
        // the listeners nor the animation run.
        if (!changeItem(index)) {
            return;
        }
        if (animated) {
            // adapter is non-null here because changeItem only succeeds when wrap found items.
            int count = adapter.getItemsCount();
            int delta = currentItem - old;
            // Takes the shorter way round a cyclic wheel: with count 10, going from 9 to 0 gives
            // delta -9; since 9 > 5 it becomes 1, so the items slide one row instead of nine.
            if (cyclic && Math.abs(delta) > count / 2) {
                delta += delta > 0 ? -count : count;
            }
            // Starting at delta item heights draws the new current item where it stood before,
            // then slides it to the middle.
            startSlide(delta * itemHeight);
        } else {
            // Drops any offset left from a drag so the item rests exactly in the middle.
            offset = 0;
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int count() {
        // With no adapter the count is 0, so wrap, onMeasure and onTouchEvent behave as for an
        // empty wheel.
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** Index as shown at that place, or -1 when there is no item there. */
    private int wrap(int index) {
        int count = count();
        if (count == 0) {
            return -1;
        }
        if (cyclic) {
            // The second modulo makes negative indexes positive: -1 with count 10 gives -1, then
            // 9, then 9.
            return ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    private boolean changeItem(int index) {
        int next = wrap(index);
        // Refusing the current item keeps listeners from hearing non-changes and ends the drag
        // loops at the ends of a plain wheel; on a one-item cyclic wheel it also refuses every
        // step.
        if (next < 0 || next == currentItem) {
            return false;
        }
        int old = currentItem;
        currentItem = next;
        // currentItem is already updated, so getCurrentItem inside a callback returns the new
        // value.
        for (OnWheelChangedListener l : changingListeners) {
            l.onChanged(this, old, next);
        }
        return true;
    }

    private void startSlide(float from) {
        if (animator != null) {
            animator.cancel();
        }
        // Runs offset from the given value to 0 over 200 ms and redraws each frame.
        animator = ValueAnimator.ofFloat(from, 0);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At least four digits wide plus padding; with items, also at least twice the width of the
        // last item's text.
        int width = (int) paint.measureText("0000") + getPaddingLeft() + getPaddingRight();
        if (adapter != null && count() > 0) {
            width = Math.max(width, (int) paint.measureText(adapter.getItemText(count() - 1)) * 2);
        }
        // resolveSize lets the parent's measure spec fix or cap these wanted sizes.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setColor(0xffcccccc);
        // The two lines are one item height apart around the centre and frame the current item's
        // slot.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        // ascent is negative and descent positive, so subtracting their mean from y centres the
        // text vertically on y.
        float textMiddle = (paint.descent() + paint.ascent()) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = wrap(currentItem + i);
            if (index < 0) {
                continue;
            }
            // Row i sits i item heights from the centre, moved by the drag or slide offset.
            float y = centerY + i * itemHeight + offset;
            // Items fade as they move away from the middle.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (half + 0.5f)));
            // The fade goes into the top (alpha) byte over a fixed dark grey.
            paint.setColor(((int) (255 * (1 - distance)) << 24) | 0x333333);
            canvas.drawText(adapter.getItemText(index), centerX, y - textMiddle, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            // Not consuming the down event leaves an empty wheel's touches to other views.
            return false;
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    // Stopping a running slide leaves offset where it is, so a new drag continues
                    // from the shown position.
                    animator.cancel();
                }
                downY = lastY = y;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the vertical drag away.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && Math.abs(y - downY) > touchSlop) {
                    scrolling = true;
                    for (OnWheelScrollListener l : scrollingListeners) {
                        l.onScrollingStarted(this);
                    }
                }
                if (scrolling) {
                    offset += y - lastY;
                    lastY = y;
                    // Past half an item the neighbour becomes current; the ends of a plain wheel stop it.
                    while (offset > itemHeight / 2f && changeItem(currentItem - 1)) {
                        offset -= itemHeight;
                    }
                    while (offset < -itemHeight / 2f && changeItem(currentItem + 1)) {
                        offset += itemHeight;
                    }
                    // When changeItem refuses at a plain wheel's end, offset is held within half
                    // an item, so the wheel can't be pulled further.
                    offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A finger that went down mid-slide and lifted without dragging leaves an offset,
                // so the slide is started again.
                if (!scrolling && offset != 0) {
                    startSlide(offset);
                }
                if (scrolling) {
                    scrolling = false;
                    // The current item was already chosen during the drag; only the leftover
                    // offset slides back to 0.
                    startSlide(offset);
                    for (OnWheelScrollListener l : scrollingListeners) {
                        l.onScrollingFinished(this);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Rounds the distance from the view's centre to whole rows; for example,
                    // height 440 and y 320 give 100/88 ≈ 1.14, so currentItem + 1.
                    int index = wrap(currentItem + Math.round((y - getHeight() / 2f) / itemHeight));
                    if (index >= 0) {
                        for (OnWheelClickedListener l : clickingListeners) {
                            l.onItemClicked(this, index);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
