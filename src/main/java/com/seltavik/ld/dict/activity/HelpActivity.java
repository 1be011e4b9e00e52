package com.seltavik.ld.dict.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.prefs.AppPrefs;
import com.seltavik.ld.dict.binding.HelpScreenBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

public class HelpActivity extends NavigationDrawerActivity {
    private Object url;
    private HelpScreenBinding binding;
    private ProgressDialog progressDialog;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppHelper.init();
        // When SplashActivity.launchState is 0, the app is relaunched and this screen finishes. The
        // return keeps the layout and WebView from being set up.
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(HelpActivity.this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help);
        // Uses the selected storage path, or the default path when the selected one is empty, and
        // always adds a trailing slash; for example, an empty selection with a default of /data/x
        // gives /data/x/.
        String dirPath = AppPrefs.getSelectedStoragePath(HelpActivity.this).equalsIgnoreCase("") ? AppPrefs.getDefaultStoragePath(HelpActivity.this) + "/" : AppPrefs.getSelectedStoragePath(HelpActivity.this) + "/";
        if (dirPath == null) {
            dirPath = "";
        }

setupNavigation(getIntent().getStringExtra("title"), null , null, true) ;
        visibleFlag = false ;
        // The dialog is shown before the page starts loading and stays up until onPageFinished or
        // onDestroy dismisses it.
        progressDialog = new ProgressDialog(HelpActivity.this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage(getResources().getString(R.string.loadingData));
        progressDialog.show();
        setupBannerAd(this, R.id.adViewLayout, R.id.adView);
        binding.copyright.setMovementMethod(LinkMovementMethod.getInstance());
      // Without a "filename" extra the name is empty, so the WebView is pointed at the folder
      // itself.
      String  fileName=  getIntent().getStringExtra("filename") ;
        if (fileName == null) {
            fileName = "";
        }
        webView = this.findViewById(R.id.webviewhelp);
        webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Every link is loaded in this same WebView, and returning true tells the WebView that the
        // load has been handled here.
        this.webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // onPageFinished can run again after a link is followed, so the dialog is only
            // dismissed while it is still up.
            public void onPageFinished(WebView view, String url) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(HelpActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
            }


        });
        // Screens 600 dp wide or more get larger page text.
        if (AppPrefs.getScreenWidthDp(HelpActivity.this) >= 600) {
            webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
        }
        url = dirPath + fileName;
        webView.loadUrl("file://" + url);
    }

    @Override
    protected void onStart() {
        // Tracking errors are caught and printed so they cannot stop the activity from starting;
        // the screen name must match the one ended in onStop.
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Help Page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        try {
            AppHelper.getInstance(this).endScreen("Help Page");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The page may still be loading, so the dialog can still be showing here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
