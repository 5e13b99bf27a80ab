/*
 * Draws a pulsing ring. A repeating one-second ValueAnimator moves phase from 0 to 1, each update
 * invalidates the drawable, and draw dims the stroke by phase while the animator is started. stop
 * cancels and invalidates, so the next draw paints nothing.
 */
package com.torteren.secondmoveliveproject.anim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/** The speaking halo around a seat's avatar: a ring that fades in and out while started. */
public class AnimatedHaloDrawable extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator pulse = ValueAnimator.ofFloat(0f, 1f);
    private float phase;

    public AnimatedHaloDrawable(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        // Stroke of 3dp; the radius below subtracts this width so the ring stays within the
        // bounds.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFDE00);
        pulse.setDuration(1000);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidateSelf();
        });
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isRunning()) {
            return;
        }
        // Alpha falls from 255 at phase 0 to 100 at phase 1, reaching 177 at phase 0.5, then jumps
        // back when the animator restarts.
        paint.setAlpha((int) (255 - 155 * phase));
        // For example, 100x80 bounds with a 3 px stroke give a radius of 40 - 3 = 37.
        float radius = Math.min(getBounds().width(), getBounds().height()) / 2f - paint.getStrokeWidth();
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), radius, paint);
    }

    @Override
    public void start() {
        // Keeps a repeated start from restarting the pulse mid-cycle.
        if (!pulse.isStarted()) {
            pulse.start();
        }
    }

    @Override
    public void stop() {
        pulse.cancel();
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return pulse.isStarted();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
