/*
 * Serves ViewPager pages for a list of ImageItem, each page a title and an image loaded through
 * NavigationDrawerActivity.loadDbImage. Built pages are kept in a SparseArray keyed by position.
 * setCurrentPage uses that map to rescale every live page when the selection changes: the current
 * page to full size, every other page to SIDE_SCALE. Pages enter the map in instantiateItem and
 * leave it in destroyItem, so only the pages the pager currently holds get rescaled.
 */
package com.seltavik.ld.dict.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.seltavik.ld.dict.activity.NavigationDrawerActivity;
import com.seltavik.ld.dict.model.ImageItem;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

/**
 * Timeline pages: each shows an item's image and name. The current page is full size and its
 * neighbours are drawn at 85 %.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private static final float SIDE_SCALE = 0.85f;

    private final Context context;
    private final ArrayList<ImageItem> items;
    /**
     * Holds a page only between its instantiateItem and destroyItem calls.
     */
    private final SparseArray<View> pages = new SparseArray<>();
    /**
     * Starts at 0, which matches a pager that opens on its first page. The owner must call
     * setCurrentPage on page changes for the scaling to follow.
     */
    private int currentPage = 0;

    public ImagePagerAdapter(Context context, ArrayList<ImageItem> items) {
        this.context = context;
        this.items = items;
    }

    /** Marks the page at position as current and rescales the pages already built. */
    public void setCurrentPage(int position) {
        currentPage = position;
        // Walks every live page by key; pages the pager has destroyed are absent and are scaled
        // when rebuilt.
        for (int i = 0; i < pages.size(); i++) {
            scale(pages.valueAt(i), pages.keyAt(i));
        }
    }

    private void scale(View page, int position) {
        // Example: with currentPage 2, page 2 gets 1.0 while pages 1 and 3 get 0.85, on both axes.
        float factor = position == currentPage ? 1f : SIDE_SCALE;
        page.setScaleX(factor);
        page.setScaleY(factor);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.row_image_page, container, false);
        ImageItem item = items.get(position);
        ((TextView) page.findViewById(R.id.pageTitle)).setText(item.getTermName());
        NavigationDrawerActivity.loadDbImage(context, "", item.getImage(),
                page.findViewById(R.id.pageImage));
        // Scaling at creation gives a page built after a selection change the right size straight
        // away.
        scale(page, position);
        pages.put(position, page);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed by position, so setCurrentPage never touches a view that is no longer in the
        // container.
        pages.remove(position);
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the object instantiateItem returns, so identity comparison is
        // enough.
        return view == object;
    }
}
