/*
 * Shows a ViewPager narrower than its container together with the edges of the pages beside it.
 * Inflation must supply the pager as the first child, or onFinishInflate throws. A page scroll
 * listener redraws the container as the pages move, and onSizeChanged records the container's
 * centre. Touches that reach the container itself are forwarded to the pager, moved so that the
 * gesture starts at that centre.
 */
package com.seltavik.ld.dict.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Holds a ViewPager (its first child) narrower than itself so the neighbouring pages show at
 * the sides. Children are not clipped, and touches outside the pager are passed on to it.
 */
public class PagerContainer extends FrameLayout {

    private ViewPager pager;
    private float centerX, centerY;
    private float downX, downY;

    public PagerContainer(Context context) {
        super(context);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClipChildren(false);
        // software layers draw the unclipped side pages on older devices
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Checked after inflation, when the children from XML exist; any other first child, or
        // none, stops inflation with an exception.
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewPager) {
            pager = (ViewPager) getChildAt(0);
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // the side pages lie outside the pager's own bounds
                    invalidate();
                }
            });
        } else {
            throw new IllegalStateException("PagerContainer needs a ViewPager as its first child");
        }
    }

    public ViewPager getViewPager() {
        return pager;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The centre is stored in pixels and is used as the point where each forwarded gesture
        // begins.
        centerX = w / 2f;
        centerY = h / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pager == null) {
            // Without inflation no pager is ever found, and touches are declined.
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The down point fixes one offset for the whole gesture, so every later event moves by
            // the same amount and the drag keeps its direction and length.
            downX = event.getX();
            downY = event.getY();
        }
        // moves the gesture so it starts in the middle of the pager
        event.offsetLocation(centerX - downX, centerY - downY);
        return pager.dispatchTouchEvent(event);
    }
}
