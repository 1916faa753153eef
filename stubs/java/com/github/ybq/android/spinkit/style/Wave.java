// Stand-in for the SpinKit library's Wave (not served by the registries): five white bars whose
// heights rise and fall one after another, animated while the drawable runs.
package com.github.ybq.android.spinkit.style;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A 1200 ms looping animator stores its fraction in phase and redraws; draw() splits the bounds
 * into five equal slots, inset 15% per side, and sizes each bar from a sine of phase, between 40%
 * and 100% of the bounds height.
 */
public class Wave extends Drawable implements Animatable {

    private static final int BARS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float phase;

    public Wave() {
        paint.setColor(Color.WHITE);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float slot = b.width() / (float) BARS;
        for (int i = 0; i < BARS; i++) {
            // Each bar lags its left neighbour by a tenth of the cycle.
            double wave = Math.sin(2 * Math.PI * (phase - i * 0.1f));
            float height = b.height() * (0.4f + 0.3f * (float) (1 + wave));
            float top = b.centerY() - height / 2;
            canvas.drawRect(b.left + i * slot + slot * 0.15f, top, b.left + (i + 1) * slot - slot * 0.15f,
                    top + height, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void stop() {
        animator.end();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
