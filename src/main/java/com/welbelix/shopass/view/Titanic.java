package com.welbelix.shopass.view;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

/**
 * Runs the wave of a TitanicTextView: sideways once a second while the level rises and falls.
 * Stops by itself once the view's shader has been cleared.
 */
public class Titanic {
    private ValueAnimator animator;

    public void start(final TitanicTextView textView) {
        cancel();
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (textView.shader == null || textView.b == null || textView.b.isRecycled()) {
                    animation.cancel();
                    return;
                }
                float f = animation.getAnimatedFraction();
                // The level takes ten seconds for one rise and fall.
                double level = Math.sin(2 * Math.PI * (SystemClock.uptimeMillis() % 10000) / 10000.0);
                textView.setMask(f * textView.b.getWidth(), (float) (level * textView.getHeight() / 4));
            }
        });
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
