/*
 * Shows a web page inside a WebView, taking its address from the "url" intent extra, with a
 * progress dialog covering the first load. The WebViewClient loads followed links in this same
 * view, dismisses the dialog when a page finishes and shows load errors as toasts. onStart and
 * onStop wrap the screen's visible period in AppHelper tracking calls, and onDestroy closes the
 * dialog if it is still up.
 */
package com.seltavik.ld.dict.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

public class NewsDetailWebViewActivity extends NavigationDrawerActivity {
    private WebView webView;
    private String newsUrl;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        isActive=false;
        Intent intent = getIntent();
        newsUrl=intent.getStringExtra("url");

        webView = findViewById(R.id.webviewhelp);

        // Software layer rendering plus a transparent background lets the page draw over the
        // activity's own background; LOAD_NO_CACHE means the page is fetched again on every visit.
        webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);

        // The dialog is shown before loadUrl is called and stays up until the first
        // onPageFinished.
        progressDialog = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("Loading Data");
        progressDialog.show();

        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                // onPageFinished can fire for each page and redirect, so the isShowing check makes
                // any call after the first one do nothing.
                if(progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                // Errors only produce a toast and do not close the dialog; a load that fails still
                // leaves it up until some page finishes.
                AppHelper.showToast(NewsDetailWebViewActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT);
            }
        });
        webView.loadUrl(newsUrl);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracking failures are caught and printed so they cannot stop the lifecycle call from
        // completing.
        try{
            AppHelper.getInstance(this).onActivityStart(getApplicationContext());
            AppHelper.getInstance(this).trackScreen("News Detail Page");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        try{
            AppHelper.getInstance(this).endScreen("News Detail Page");
            AppHelper.getInstance(this).onActivityStop(getApplicationContext());
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed so its window is not left
        // attached to a finished activity.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }
}
