/*
 * Every touch down starts a 400 ms radius animation from the touch point, and dispatchDraw paints
 * the circle over the children while it runs. A new press cancels the running ripple and starts
 * again from the new point. The touch is still passed to RelativeLayout, so clicks work as usual.
 */
package com.welbelix.shopass.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Button container that draws a spreading, fading circle from the touch point when pressed.
 */
public class RippleView extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX, touchY, radius;
    private ValueAnimator animator;

    public RippleView(Context context) {
        super(context);
        init();
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Turned on so the layout is redrawn for the ripple. The view is made clickable so that
        // super.onTouchEvent takes the whole gesture.
        setWillNotDraw(false);
        setClickable(true);
        paint.setColor(0x33000000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
            if (animator != null) {
                animator.cancel();
            }
            // The end radius is the distance to the farthest corner, so the circle covers the
            // whole view. A touch at (30, 20) in a 200x100 view ends at hypot(170, 80), about
            // 187.9.
            float end = (float) Math.hypot(Math.max(touchX, getWidth() - touchX), Math.max(touchY, getHeight() - touchY));
            animator = ValueAnimator.ofFloat(0, end);
            animator.setDuration(400);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    radius = (Float) animation.getAnimatedValue();
                    // Fades from the base alpha to nothing as the circle reaches the far corner.
                    paint.setAlpha((int) (0x33 * (1 - animation.getAnimatedFraction())));
                    invalidate();
                }
            });
            animator.start();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Once the animation has ended nothing is drawn, so the last faint circle is gone on the
        // next redraw.
        if (animator != null && animator.isRunning()) {
            canvas.drawCircle(touchX, touchY, radius, paint);
        }
    }
}
