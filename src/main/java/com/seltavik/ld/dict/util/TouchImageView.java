/*
 * An ImageView that fits its picture, centred, in its bounds and lets the user pinch and pan it,
 * with every change made to one Matrix. fitImage rebuilds that matrix at zoom 1 whenever the
 * picture or the view size changes; the scale listener and one-finger moves post changes onto it,
 * and keepInView then shifts it so the picture stays centred or fills the view. onTouchEvent
 * passes each event to the scale detector first and tracks whether the gesture moved, so that only
 * a plain tap reaches the click handling.
 */
package com.seltavik.ld.dict.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that fits its picture in the centre, zooms it with two fingers (1x to 4x) and
 * pans it with one finger while zoomed. A tap (no drag, no pinch) reaches the click listener.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_ZOOM = 4f;

    private Matrix imageMatrix;
    private ScaleGestureDetector scaleDetector;
    private final RectF bounds = new RectF();
    /**
     * Zoom relative to the fitted picture, from 1 to MAX_ZOOM; fitImage sets it back to 1.
     */
    private float zoom = 1f;
    private float lastX, lastY, downX, downY;
    /**
     * Set once a finger passes the touch slop or a second finger lands; it turns the final up into
     * a cancel.
     */
    private boolean moved;
    private int touchSlop;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageMatrix = new Matrix();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the total zoom, then applies only the ratio, e.g. zoom 3.5 and a scale
                // factor of 1.5 give 5.25, clamped to 4, so the matrix is scaled by 4 / 3.5 about
                // the pinch's centre.
                float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                float factor = newZoom / zoom;
                zoom = newZoom;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInView();
                return true;
            }
        });
        setScaleType(ScaleType.MATRIX);
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Scales the picture to fit the view, centred, at zoom 1. */
    private void fitImage() {
        if (imageMatrix == null) {
            return; // called by the super constructor, before this view is set up
        }
        Drawable drawable = getDrawable();
        int viewWidth = getWidth(), viewHeight = getHeight();
        zoom = 1f;
        imageMatrix.reset();
        if (drawable != null && viewWidth > 0 && viewHeight > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // The smaller ratio fits both sides, e.g. a 500 x 500 picture in a 1000 x 800 view
            // gets 1.6, becoming 800 x 800, moved by (100, 0) to centre it.
            float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(), (float) viewHeight / drawable.getIntrinsicHeight());
            imageMatrix.setScale(scale, scale);
            imageMatrix.postTranslate((viewWidth - drawable.getIntrinsicWidth() * scale) / 2f,
                    (viewHeight - drawable.getIntrinsicHeight() * scale) / 2f);
        }
        setImageMatrix(imageMatrix);
    }

    /** Centres a picture smaller than the view and keeps a larger one from leaving a gap. */
    private void keepInView() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Finds where the picture's own rectangle is drawn on screen at the current zoom and pan.
        imageMatrix.mapRect(bounds);
        imageMatrix.postTranslate(shift(bounds.left, bounds.right, getWidth()),
                shift(bounds.top, bounds.bottom, getHeight()));
        setImageMatrix(imageMatrix);
    }

    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            // A picture no wider than the view is centred, e.g. start 100, end 700 in 1000 moves
            // by 100 to span 200 to 800.
            return (size - (end - start)) / 2f - start;
        }
        // A larger picture is pulled back only when an edge has come inside the view, leaving a
        // gap.
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                moved = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                // Panning is for one finger on a zoomed picture only; at zoom 1 the picture
                // already fits and stays put.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && zoom > 1f) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInView();
                }
                // Updated on every move, so each pan step is only the distance since the last
                // event.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger left on the screen continues the pan from where it is
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        if (moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
            // a drag or pinch is no click
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        super.onTouchEvent(event);
        // Always true, so this view keeps getting the rest of every gesture.
        return true;
    }
}
