/*
 * Shows a horizontal timeline of labels taken from DataRepository's image URL list, above a
 * ViewPager of ImageItem pages. onCreate builds the timeline and starts FetchImagesTask for the
 * first entry while a progress dialog is up. The task loads items off the main thread, and
 * onImagesLoaded passes them to setupViewPager, which builds a new adapter and then dismisses the
 * dialog. Tapping a timeline entry scrolls it toward the centre, moves the glow to its indicator
 * and runs the task again with that label. With the fromFavPage extra set, one fixed entry is
 * shown and the favourite items are loaded instead.
 */
package com.seltavik.ld.dict.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.seltavik.ld.dict.adapter.ImagePagerAdapter;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.model.ImageItem;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.DataRepository;
import com.seltavik.ld.dict.util.PagerContainer;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

public class ImageActivity extends NavigationDrawerActivity {

	/**
	 * A quarter of the stored screen width, used as left and right ViewPager padding; for example,
	 * 1080 gives 270.
	 */
	private int sidePadding;
	private int screenWidth;
	LinearLayout timelineContainer;
	HorizontalScrollView timelineScroll;
	PagerContainer pagerContainer;
	private ProgressDialog progressDialog;
	/**
	 * Each entry's trimmed text serves both as a timeline label and as the key passed to
	 * DataRepository.getItems.
	 */
	private ArrayList<String> imageUrls;
	/**
	 * Replaced on each FetchImagesTask run in the background, and read on the main thread by
	 * setupViewPager.
	 */
	ArrayList<ImageItem> items;
	ViewPager viewPager;
	SharedPreferences prefs;
	String selectedImage;
	ArrayList<ImageView> indicators;
	ImagePagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppHelper.init();
		if (SplashActivity.launchState == 0) {
			AppHelper.restartApp(this);
			finish();
			return;
		}
		imageUrls = DataRepository.getInstance().getImageUrls();
		// get an imageUrl to fetch
		String imageUrl = imageUrls.get(0).trim();
		setContentView(R.layout.image);
		prefs = getSharedPreferences("myPref", Context.MODE_PRIVATE);
		// Defaults to 0 when the preference is missing, which makes sidePadding 0.
		screenWidth = prefs.getInt("screenWidth", 0);
		sidePadding = screenWidth / 4;
		setupNavigation("Timeline", null, null, true);
		setupBannerAd(this, R.id.adViewLayout, R.id.adView);

		pagerContainer = findViewById(R.id.pager_container);
		timelineScroll = findViewById(R.id.timeline);

		timelineContainer = findViewById(R.id.main);

		progressDialog = null;
		// The dialog stays up until FetchImagesTask finishes and onImagesLoaded dismisses it; the
		// user may cancel it earlier, and onDestroy dismisses it when the screen goes first.
		progressDialog = ProgressDialog.show(this, null,
				getText(R.string.fetchData), true);
		progressDialog.setCancelable(true);
		progressDialog.show();

		// The result is delivered on the main thread, which stays busy until onCreate returns, so
		// the timeline below is built before setupViewPager runs.
		new FetchImagesTask().execute(imageUrl);
		indicators = new ArrayList<ImageView>();
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		// Screen width in pixels, kept final so the click listeners can use it to centre a tapped
		// entry.
		final int width = size.x;
		Intent intent = getIntent();
		Boolean isFromFavPage = intent.getBooleanExtra("fromFavPage", false);
		// Favourites show one fixed, non-clickable timeline entry, so indicators stays empty and
		// clearIndicators() has nothing to reset.
		if(isFromFavPage){
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int displayWidth = displaymetrics.widthPixels;


			final LinearLayout itemLayout = new LinearLayout(this);
			// setting stuff for the linear layout
			itemLayout.setOrientation(LinearLayout.VERTICAL);
			itemLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			final int positionOfImage = width / 2;
			final TextView label = new TextView(this);
			final ImageView indicator = new ImageView(this);
			indicator.setImageResource(R.drawable.whiteglow);
			LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			indicatorParams.setMargins(positionOfImage, 0, 0, 0);
			indicator.setLayoutParams(indicatorParams);
			label.setLayoutParams(indicatorParams);
			label.setText(getString(R.string.favorite_txt));
			label.setTextColor(Color.WHITE);
			LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			itemParams.setMargins(30, dpToPx(6), 30, 0);
			itemLayout.addView(label, itemParams);
			itemLayout.addView(indicator, itemParams);
			timelineContainer.addView(itemLayout);
		} else {
			for(int i=0; i < imageUrls.size(); i++) {
				final TextView label = new TextView(this);
				final ImageView indicator = new ImageView(this);
				indicators.add(indicator);
				final LinearLayout itemLayout = new LinearLayout(this);
				// setting stuff for the linear layout
				itemLayout.setOrientation(LinearLayout.VERTICAL);
				itemLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				label.setTextColor(getResources().getColor(R.color.white));
				// Only the first entry starts with the glow image, matching the entry the first
				// FetchImagesTask loads.
				if (i == 0) {
					indicator.setImageResource(R.drawable.whiteglow);
				} else {
					indicator.setImageResource(R.drawable.whitecircle);
				}
				label.setText(imageUrls.get(i).trim());
				LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				itemParams.setMargins(30, dpToPx(6), 30, 0);

				final View.OnClickListener onClickListener = new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Each tap shows a new cancelable dialog in the progressDialog field, and
						// onImagesLoaded dismisses it when this fetch ends.
						progressDialog = null;
						progressDialog = ProgressDialog.show(ImageActivity.this, null,
								getText(R.string.fetchData), true);
						progressDialog.setCancelable(true);
						progressDialog.show();
						// Example: screen width 1080 and label width 200 give leftMargin 440. An
						// entry whose left edge is at 1500 scrolls to 1060, which puts it 440 px
						// from the left.
						int leftMargin = (width - label.getWidth()) / 2;
						// scroll the timeline so the tapped item sits near the middle
						timelineScroll.scrollTo(itemLayout.getLeft() - leftMargin,
								itemLayout.getTop());
						// Every indicator goes back to the circle image first, so only the tapped
						// one glows afterward.
						clearIndicators();
						selectedImage = label.getText().toString();
						indicator.setImageResource(R.drawable.whiteglow);
						new FetchImagesTask().execute(selectedImage);
					}

				};
				itemLayout.setOnClickListener(onClickListener);
				itemLayout.addView(label,itemParams);
				itemLayout.addView(indicator,itemParams);
				// add view to root container
				timelineContainer.addView(itemLayout);
			}
		}
	}

	@Override
	protected void onStart(){
		try {
			AppHelper.getInstance(this).onActivityStart(this);
			AppHelper.getInstance(this).trackScreen("Timeline");
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		try{
			AppHelper.getInstance(this).endScreen("Timeline");
			AppHelper.getInstance(this).onActivityStop(this);
		}catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Scales dp by densityDpi/160 and truncates toward zero; the string round trip gives back the
	 * same int. Example: 6 dp at 480 dpi gives 18 px.
	 */
	public int dpToPx(int dp){
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		return Integer.parseInt("" + (int) (dp * (displayMetrics.densityDpi / 160f)));
	}

	/**
	 * doInBackground fills items, and onPostExecute rebuilds the pager on the main thread; the
	 * Integer result is always null and is ignored.
	 */
	public class FetchImagesTask extends AsyncTask<String, Void, Integer> {

		@Override
		protected void onPreExecute(){
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(String... params) {

			return loadImages(params);
		}

		@Override
		protected void onPostExecute(Integer result){
			onImagesLoaded(result);
		}

		/**
		 * Only the first argument is used. The fromFavPage extra decides between the favourite
		 * items and the items for that label, and the list is stored in the items field instead of
		 * being returned.
		 */
		protected Integer loadImages(String... urls){
			String urlStr = urls[0];
			Intent intent = getIntent();
			Boolean isFromFavPage = intent.getBooleanExtra("fromFavPage", false);
			if(isFromFavPage){
				items = DataRepository.getInstance().getFavoriteItems();
			} else {
				items = DataRepository.getInstance().getItems(urlStr);
			}
			return null;
		}

		protected void onImagesLoaded(Integer result){
			// Rebuilds the pager from the new items, then dismisses whichever dialog the
			// progressDialog field holds at that moment.
			viewPager = null;
			setupViewPager();
			progressDialog.dismiss();
		}
	}

	public void clearIndicators() {
		for (int i = 0; i < indicators.size(); i++) {
			indicators.get(i).setImageResource(R.drawable.whitecircle);
		}
	}

	/**
	 * Each call creates a new ImagePagerAdapter over the current items and a new page-change
	 * listener, and both replace the previous ones on the container's ViewPager.
	 */
	public void setupViewPager(){

		viewPager = pagerContainer.getViewPager();

		pagerAdapter = new ImagePagerAdapter(this, items);
		viewPager.setAdapter(pagerAdapter);
		// An offscreen limit equal to the page count keeps every page created instead of
		// rebuilding pages during swipes.
		viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
		viewPager.setPageMargin(50);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
				System.out.println("onPageScrollStateChanged " + state);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				System.out.println("onPageScrolled arg0(place) " + position);
				System.out.println("onPageScrolled arg1(float val) " + positionOffset);
			}

			@Override
			public void onPageSelected(int position) {
				// Tells the adapter which page is current; the println calls in this listener only
				// log to standard output.
				pagerAdapter.setCurrentPage(position);
				System.out.println("onPageSelected " + position);
			}

		});
		// With clipping off and sidePadding on both sides, the centre page is narrowed and its
		// neighbours draw into the padding, 50 px apart.
		viewPager.setClipChildren(false);
		viewPager.setClipToPadding(false);

		viewPager.setPadding(sidePadding, 0, sidePadding, 0);
	}
}
