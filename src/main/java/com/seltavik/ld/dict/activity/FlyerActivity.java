/*
 * Shows a full-width card with the title and description of one random item from
 * NavigationDrawerActivity.itemList at a random height, and closes after 15 seconds or when the
 * close button is tapped. onCreate starts NewsLoader when the list is missing or short, hides the
 * card and measures the screen. It shows the card only if the list already holds at least 10
 * items, and positionFlyer then sizes and places it. Tapping the card opens the item's url in
 * NewsDetailWebViewActivity, and finish removes the pending auto-close.
 */
package com.seltavik.ld.dict.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.binding.FragmentFlyerBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.d.ContentItem;
import com.seltavik.ld.dict.util.ScreenTimeTracker;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class FlyerActivity extends Activity {

	/**
	 * Runs dismissTask, which finishes the activity; finish removes it again.
	 */
	private Handler handler;
	private Runnable dismissTask;
    private int screenWidth, screenHeight;
    /**
     * Screen size in pixels after a round trip through dp; positionFlyer shrinks heightPx to the
     * range of allowed top offsets.
     */
    private int widthPx, heightPx;
    private FragmentFlyerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // setContentView below.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_flyer);

        // Fewer than 10 cached items triggers a load; the flyer below needs at least 10 already
        // present.
        if (AppHelper.isNetworkAvailable(this, false, null)) {
            if (NavigationDrawerActivity.itemList == null){
                new NewsLoader().load();
            } else if (NavigationDrawerActivity.itemList.size() < 10){
                new NewsLoader().load();
            }
        }

        System.out.println("jai baba ki");
        System.out.println("jai baba ki");
        System.out.println("jai baba ki");
        System.out.println("jai baba ki");
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlyerActivity.this.finish();
            }
        });

        // Both views start hidden; only positionFlyer makes the card visible, and secondaryView
        // stays hidden here.
        binding.flyerLayout.setVisibility(View.GONE);
        binding.secondaryView.setVisibility(View.GONE);

        Point size = new Point();
        WindowManager windowManager = getWindowManager();
        // getSize exists from API 13; older devices use the Display width and height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            windowManager.getDefaultDisplay().getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
        } else {
            Display display = windowManager.getDefaultDisplay();
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
        }
        // Converting to dp and back gives about the raw pixel size: at 480 dpi, 1080 px becomes
        // 360 dp and then 1080 px again.
        screenHeight = Math.round(toDp( screenHeight, this));
        screenWidth = Math.round(toDp(screenWidth, this));
        widthPx =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, screenWidth, getResources().getDisplayMetrics());
        heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, screenHeight, getResources().getDisplayMetrics());

        new Random().nextInt(2);

        if (AppHelper.isNetworkAvailable(this, false, null) && NavigationDrawerActivity.itemList != null && NavigationDrawerActivity.itemList.size() >= 10) {
            final ArrayList<ContentItem> items = NavigationDrawerActivity.itemList;
            // items is the shared list itself, so the shuffle reorders
            // NavigationDrawerActivity.itemList for every user of it; the card shows whichever
            // item lands first.
            Collections.shuffle(items);
            binding.titleText.setText(items.get(0).getTitle());
            binding.descriptionText.setText(items.get(0).getDescription());
            binding.flyerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FlyerActivity.this, NewsDetailWebViewActivity.class);
                    // Opens the url of item 0 in the web view and closes the flyer.
                    intent.putExtra("url", items.get(0).getUrl());
                        startActivity(intent);
                        finish();

                }
            });
            positionFlyer();
        }

        try {
            handler = new Handler();
            dismissTask = new Runnable() {
                @Override
                public void run() {
                        FlyerActivity.this.finish();
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The 15 s auto-close is set also when no flyer is shown, so an empty screen closes too.
        handler.postDelayed(dismissTask, 15 * 1000);
    }

    // Sizes the flyer and places it at a random height on the screen
    private void positionFlyer() {
        binding.flyerLayout.setVisibility(View.VISIBLE);
        // The card is a fifth of the screen height and as wide as the screen.
        int height = heightPx / 5;
        int width = widthPx;
        binding.flyerLayout.getLayoutParams().height = height;
        binding.flyerLayout.getLayoutParams().width = width;

        // Worked example: a heightPx of 2000 gives a 400 px card and leaves 2000 - 400 - 66 = 1534
        // as the range for the top, so the card's bottom stays within 1933 px.
        heightPx = heightPx - height - height/6;

        System.out.println("Device height =  " + heightPx);
        System.out.println("Device width =  " + widthPx);

        // A top in the first seventh of the card height, under 57 px for a 400 px card, is pushed
        // down by the card height, giving at most 456 px.
        int top = new Random().nextInt(heightPx);
        System.out.println("Y original =  " + top);

        if (top < (height/7)){
            top += height;
        }

        System.out.println("Y shown =  " + top);

        binding.flyerLayout.setX(0);
        binding.flyerLayout.setY(top);
    }

    @Override
    public void finish() {
        // Removing the task keeps the 15 s timeout from calling finish again after the user has
        // closed the flyer.
        handler.removeCallbacks(dismissTask);
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the tracker call in onStart, which passes true instead of false.
        new ScreenTimeTracker(this, false).record();

    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // AppHelper gets the application context here; its exceptions are only printed, so
            // onStart and onStop still complete.
            AppHelper.getInstance(this).onActivityStart(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ScreenTimeTracker(this, true).record();
    }

    @Override
    protected void onStop() {
        try {
            AppHelper.getInstance(this).onActivityStop(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Divides pixels by densityDpi / 160; for example, 1080 px at 480 dpi gives 360 dp.
     */
    public float toDp(float px, Context context) {
        float density = context.getResources().getDisplayMetrics().densityDpi;
        return px / (density / DisplayMetrics.DENSITY_DEFAULT);
    }
}
