/*
 * Draws a progress ring with centred text. setProgress and setTitle store a clamped or non-null
 * value and call invalidate; onDraw then sizes everything from the smaller padded side each time
 * it runs. The paints and the arc rectangle are reused across draws, and the setters share one
 * lock with onDraw.
 */
package com.seltavik.ld.dict.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress (0 to 100) and shows a title in
 * its centre (the quiz timers put the seconds left there).
 */
public class CircularProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int progress;
    private String title = "";

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.parseColor("#D0D0D0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        // Round caps give the progress arc rounded ends.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#2E7D32"));
        titlePaint.setColor(Color.parseColor("#212121"));
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setFakeBoldText(true);
    }

    /** Progress in percent; values outside 0..100 are clamped. */
    public synchronized void setProgress(int progress) {
        // Values are clamped before they are stored; for example 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public synchronized void setTitle(String title) {
        // A null title is stored as "", so drawText never receives null.
        this.title = title == null ? "" : title;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // When the padding leaves no room, nothing is drawn.
        if (size <= 0) {
            return;
        }
        // The stroke is a tenth of the side; a side of 200 gives a stroke of 20.
        float stroke = size / 10f;
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        // The centre comes from the full padded width and height, so in a view that is not square
        // the ring sits in the middle of its longer side.
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The stroke is centred on the arc path, so the radius loses half a stroke; side 200 with
        // stroke 20 gives radius 90, and the outer edge meets the square.
        float radius = (size - stroke) / 2f;
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
        // An angle of 0 points right, so -90 starts at the top; a progress of 50 sweeps 180
        // degrees clockwise.
        canvas.drawArc(arcBounds, -90, 360f * progress / 100f, false, progressPaint);
        titlePaint.setTextSize(size / 3f);
        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the text is vertically centred on cy.
        float textY = cy - (titlePaint.descent() + titlePaint.ascent()) / 2f;
        canvas.drawText(title, cx, textY, titlePaint);
    }
}
