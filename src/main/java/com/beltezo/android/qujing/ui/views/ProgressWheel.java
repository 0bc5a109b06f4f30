/*
 * Draws one stroked ring in one of two modes: an endless spinning quarter arc, or an arc from the
 * top sized by progress. spin and setProgress switch the mode and request a redraw. While
 * spinning, each onDraw moves the arc on and asks for the next frame, so the animation runs as
 * long as the view keeps drawing.
 */
package com.beltezo.android.qujing.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that spins while loading, or fills to a progress between 0 and 1.
 */
public class ProgressWheel extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean spinning;
    private float progress;
    /**
     * Start of the spinning arc in degrees, kept below 360 by the modulo in onDraw.
     */
    private float angle;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF1E88E5);
    }

    public void spin() {
        spinning = true;
        invalidate();
    }

    public void setProgress(float progress) {
        spinning = false;
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the ring inside the view, because a stroke is
        // centered on its path.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (spinning) {
            canvas.drawArc(bounds, angle, 90, false, paint);
            // At 8 degrees per frame, a full turn takes 45 frames, which is 0.75 s at 60 frames a
            // second.
            angle = (angle + 8) % 360;
            postInvalidateOnAnimation();
        } else {
            // Starts at -90, the top, and sweeps clockwise: a progress of 0.25 sweeps 90 degrees,
            // to the right side.
            canvas.drawArc(bounds, -90, 360 * progress, false, paint);
        }
    }
}
