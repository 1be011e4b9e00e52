/*
 * Receives the clicked view and its position, so one listener can serve every item.
 */
package com.seltavik.ld.dict.listener;

import android.view.View;

/**
 * Click on a list or grid item.
 */
public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
