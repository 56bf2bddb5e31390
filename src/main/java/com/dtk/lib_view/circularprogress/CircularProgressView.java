/*
 * Draws a three-quarter ring with a round-capped stroke 3 dp wide and spins it by redrawing itself
 * every 16 ms or so. Each frame moves the start angle 12 degrees, so one turn takes 30 frames,
 * about half a second.
 */
package com.dtk.lib_view.circularprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dataoke.shoppingguide.app490125.R;

/**
 * An endless spinner: an arc in the main colour that turns while it is shown.
 */
public class CircularProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The width is 3 dp turned into pixels, so at density 2 the stroke is 6 px.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(getResources().getColor(R.color.color_main));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // The arc is inset by the whole stroke width because the stroke is drawn centred on the
        // arc and would otherwise be cut at the edges.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, 270, false, paint);
        angle = (angle + 12) % 360;
        // Each draw schedules the next one, which keeps the spin going without any timer.
        postInvalidateDelayed(16);
    }
}
