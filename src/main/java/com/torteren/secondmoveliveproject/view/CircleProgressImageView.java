/*
 * Draws a pink ring over an image that grows clockwise from the top while an animation runs. play
 * starts a linear 0-to-1 animator lasting the set duration; each frame stores the fraction and
 * redraws, and onDraw turns it into an arc. stop cancels the animator and clears the ring.
 */
package com.torteren.secondmoveliveproject.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/** A play button with a ring that fills over a clip's duration while it plays. */
public class CircleProgressImageView extends ImageView {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int duration;
    private float progress;
    private ValueAnimator animator;

    public CircleProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(4);
        ring.setColor(Color.parseColor("#FFFF4081"));
    }

    public void setDuration(int ms) {
        duration = ms;
    }

    public void clearDuration() {
        stop();
        duration = 0;
    }

    /**
     * True from play until stop or clearDuration is called, even after the ring has filled.
     */
    public boolean isPlaying() {
        return animator != null;
    }

    public void play() {
        stop();
        // A duration of 0 becomes 1 ms, so the ring fills almost at once.
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(Math.max(duration, 1));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress > 0) {
            // With a 4 px stroke the arc is inset 2 px, so its edge stays inside the view. A
            // progress of 0.25 sweeps 90 degrees, a quarter ring starting at the top (-90).
            float inset = ring.getStrokeWidth() / 2;
            canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, 360 * progress, false, ring);
        }
    }
}
