/*
 * Shows one image full screen over a transparent window and closes it with a shrinking animation.
 * onCreate reads the "imageurl" extra and loads it into the zoom view. The back key and a tap
 * anywhere on the parent layout both go through animateClose, and the activity finishes only once
 * that animation reports its end. The scale and translation fields are the shared animation
 * targets.
 */
package com.seltavik.ld.dict.activity;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.binding.ZoomImageBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

public class FullScreenViewActivity extends Activity {
    private ZoomImageBinding binding;
    private Bundle extras;
    /**
     * Nothing here assigns scaleX or scaleY, so they keep their default 0 and the close animation
     * shrinks the image toward nothing.
     */
    private float scaleX;
    private float scaleY;
    private float translationX;
    private float translationY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.init();
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
            return;
        }
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_fullscreen_view);
        this.extras = getIntent().getExtras();
        // A transparent background lets the previous screen show around the image.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The extra's value is appended to a fixed base location, and an absent "imageurl" extra
        // falls back to "".
        NavigationDrawerActivity.loadDbImage(this, "https://storage.googleapis.com/example-bucket/", this.extras.getString("imageurl", ""), this.binding.zoomImage);
        // Tapping the background takes the same animated path as the back key.
        findViewById(R.id.main_parent_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FullScreenViewActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen closes only through the animation's end
        // callback.
        animateClose();
    }

    // Resets the image position, animates it and closes the screen when done.
    private void animateClose() {
        // If zoomImage is null, no animation starts and the activity stays open.
        if (this.binding.zoomImage != null) {
            // Centering the pivot makes the scale-down collapse toward the image's middle rather
            // than its top-left corner.
            this.binding.zoomImage.setPivotX(this.binding.zoomImage.getWidth() / 2);
            this.binding.zoomImage.setPivotY(this.binding.zoomImage.getHeight() / 2);
            // Translation is zeroed and applied directly before animating, so any offset snaps
            // back immediately instead of sliding.
            this.translationX = 0.0f;
            this.translationY = 0.0f;
            this.binding.zoomImage.setTranslationX(this.translationX);
            this.binding.zoomImage.setTranslationY(this.translationY);
            this.binding.zoomImage.animate().setDuration(300).scaleX(this.scaleX).scaleY(this.scaleY).translationX(this.translationX).translationY(this.translationY).setInterpolator(new AccelerateInterpolator()).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // finish is called only from this callback, which ties closing the screen to
                    // the end of the 300 ms animation.
                    FullScreenViewActivity.this.finish();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
        }
    }

    @Override
    protected void onStop() {
        // Unlike onStart in the calculator screen, super runs first here and AppHelper is notified
        // afterwards, with exceptions printed and ignored.
        super.onStop();
        try {
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            AppHelper.getInstance(this).onActivityStart(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
