/*
 * Shows a full-screen What's-new layout with no title bar and reports it to analytics between
 * onStart and onStop. onCreate restarts the app and finishes when SplashActivity.launchState is 0.
 */
package com.seltavik.ld.dict.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

public class WhatsNewInterstitial extends Activity
{	
	private boolean 				showNext = true;
	private boolean 				pageChanged = false;
	private int 					currentPage = -1;
	private ArrayList<Integer> 		visitedPages = new ArrayList<Integer>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		AppHelper.init();
		if (SplashActivity.launchState == 0) {
			AppHelper.restartApp(this);
			finish();
			return;
		}

		// requestWindowFeature has to run before setContentView, or Android throws because the
		// content is already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.whatsnew_interstitial);
	}
	
	
	protected void onStart() 
	{
		try{
			// Analytics failures are only printed, so super.onStart() still runs.
			AppHelper.getInstance(this).onActivityStart(this);
			AppHelper.getInstance(this).trackScreen("What's new Interstitial");

					}catch(Exception e){
						e.printStackTrace();
					}
		super.onStart();
	}

	protected void onStop() 
	{
		try{
			AppHelper.getInstance(this).endScreen("What's new Interstitial");
			AppHelper.getInstance(this).onActivityStop(this);
			}catch(Exception e){
				e.printStackTrace();
			}
		super.onStop();
	}
}
