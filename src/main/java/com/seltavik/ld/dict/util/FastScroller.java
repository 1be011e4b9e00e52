/*
 * Keeps a drag handle and a letter bubble in step with a RecyclerView, in both directions. When
 * the list scrolls by other means, scrollListener maps its scroll offset to a height in this view
 * and setPositions moves the handle there. While the user drags, onTouchEvent moves the handle to
 * the finger, and scrollToFraction turns that height into an item position, scrolls there and
 * shows the item's initial. The dragging flag is set on touch down and cleared on up or cancel, so
 * the two paths never both move the handle. Until setRecyclerView is called, a drag moves the
 * handle but scrolls nothing.
 */
package com.seltavik.ld.dict.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A drag handle beside a RecyclerView. Dragging it scrolls the list and shows a bubble with the
 * first letter of the item reached; scrolling the list moves the handle along.
 */
public class FastScroller extends LinearLayout {

    private TextView bubble;
    private View handle;
    private RecyclerView recyclerView;
    private List<String> names;
    /**
     * True from a touch down on the handle's column until up or cancel; while set, list scroll
     * callbacks leave the handle alone.
     */
    private boolean dragging;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (!dragging) {
                int offset = rv.computeVerticalScrollOffset();
                // The distance the list can scroll in all; it is zero or less when everything fits
                // on screen.
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                // Maps the scroll offset onto this view's height, e.g. offset 500 of a range of
                // 1000 in a 600 px tall view gives y = 300, so the handle is centred halfway down;
                // with nothing to scroll the handle stays at the top.
                setPositions(range <= 0 ? 0f : getHeight() * (float) offset / range);
            }
        }
    };

    public FastScroller(Context context) {
        super(context);
        init(context);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Converts dp to pixels for this screen, truncating any fraction.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setClipChildren(false);

        bubble = new TextView(context);
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        bubble.setGravity(Gravity.CENTER);
        GradientDrawable bubbleShape = new GradientDrawable();
        bubbleShape.setShape(GradientDrawable.OVAL);
        bubbleShape.setColor(Color.parseColor("#616161"));
        bubble.setBackground(bubbleShape);
        bubble.setVisibility(INVISIBLE);
        addView(bubble, new LayoutParams(dp(56), dp(56)));

        handle = new View(context);
        GradientDrawable handleShape = new GradientDrawable();
        handleShape.setCornerRadius(dp(4));
        handleShape.setColor(Color.parseColor("#9E9E9E"));
        handle.setBackground(handleShape);
        LayoutParams handleParams = new LayoutParams(dp(8), dp(48));
        // With the 56 dp bubble first in the horizontal row, this margin puts the handle's left
        // edge at 64 dp.
        handleParams.leftMargin = dp(8);
        addView(handle, handleParams);
    }

    /**
     * Attaches to the list; names holds one label per item, in list order.
     */
    public void setRecyclerView(RecyclerView recyclerView, List<String> names) {
        // Unhooks the previous list, so a view that is attached again never stays hooked to two
        // lists.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        this.names = names;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
        // With no labels there is nothing to show in the bubble, so the whole scroller is hidden.
        setVisibility(names == null || names.isEmpty() ? INVISIBLE : VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // only a touch on the handle's column starts a drag
                if (event.getX() < handle.getX() - dp(8)) {
                    // The threshold is the handle's x less its 8 dp margin, which is 56 dp, the
                    // bubble's right edge; touches over the bubble get the default handling.
                    return super.onTouchEvent(event);
                }
                dragging = true;
                handle.setSelected(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                // A move is only handled after a down that started a drag.
                if (!dragging) {
                    return super.onTouchEvent(event);
                }
                setPositions(event.getY());
                // Math.max guards against dividing by zero before the view has been laid out.
                scrollToFraction(event.getY() / Math.max(getHeight(), 1));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both end the drag and hide the bubble; the handle stays where it
                // was left.
                dragging = false;
                handle.setSelected(false);
                bubble.setVisibility(INVISIBLE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollToFraction(float fraction) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        int count = recyclerView.getAdapter().getItemCount();
        if (count == 0) {
            return;
        }
        // Truncates and clamps, e.g. fraction 0.5 with 41 items gives position 20; a finger at the
        // very bottom gives 41, clamped to 40, and one dragged above the view gives a negative
        // value, clamped to 0.
        int position = Math.max(0, Math.min(count - 1, (int) (fraction * count)));
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // scrollToPositionWithOffset puts the item at the top edge; other layout managers only get
        // scrollToPosition, which brings it into view.
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        // When names is shorter than the adapter's item count, the bubble keeps its previous
        // letter.
        if (names != null && position < names.size()) {
            String name = names.get(position);
            // A null or blank label gives an empty letter, which hides the bubble rather than
            // showing an empty circle.
            String letter = name == null ? "" : name.trim();
            bubble.setText(letter.length() > 0 ? letter.substring(0, 1).toUpperCase() : "");
            bubble.setVisibility(letter.length() > 0 ? VISIBLE : INVISIBLE);
        }
    }

    /** Moves the handle (and the bubble beside it) to the given height, kept inside this view. */
    private void setPositions(float y) {
        int height = getHeight();
        // Centres the handle on y, clamped between 0 and the height less the handle's height, e.g.
        // y = 300 with a 48 px handle gives 276; a view shorter than the handle ends at 0.
        float handleY = Math.max(0, Math.min(height - handle.getHeight(), y - handle.getHeight() / 2f));
        handle.setY(handleY);
        // Puts the bubble's bottom at the handle's centre, e.g. 276 + 24 - 56 = 244 for a 56 px
        // bubble, clamped to this view the same way.
        float bubbleY = Math.max(0, Math.min(height - bubble.getHeight(), handleY + handle.getHeight() / 2f - bubble.getHeight()));
        bubble.setY(bubbleY);
    }
}
