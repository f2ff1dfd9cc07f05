/*
 * Draws WAVES rings that grow from the centre to half the smaller side and fade as they grow, each
 * a third of a cycle behind the next. Once start() is called, the view redraws on every animation
 * frame. Duration, paint style, colour and easing can be changed at any time and are read on the
 * next frame.
 */
package com.galralin.cartwash.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Circles that spread from the centre and fade, one after another, while started.
 */
public class WaveView extends View {
    private static final int WAVES = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long duration = 2000;
    private Interpolator interpolator = new LinearInterpolator();
    private long startTime;
    private boolean running;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        running = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long elapsed = System.currentTimeMillis() - startTime;
        int color = paint.getColor();
        for (int i = 0; i < WAVES; i++) {
            // This is the phase of ring i, in [0,1). With duration 2000 the offsets are 0, 666 and
            // 1333 ms, so at 500 ms elapsed the rings sit at 0.25, about 0.58 and about 0.92.
            // Duration must stay above zero for the modulo to work.
            float fraction = ((elapsed + i * duration / WAVES) % duration) / (float) duration;
            float spread = interpolator.getInterpolation(fraction);
            paint.setAlpha((int) (255 * (1 - spread)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * spread, paint);
        }
        // setAlpha overwrote the colour's alpha, so the saved colour is put back to keep what
        // setColor set.
        paint.setColor(color);
        // Requests the next frame, which is what keeps the rings moving after start().
        postInvalidateOnAnimation();
    }
}
