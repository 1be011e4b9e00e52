/*
 * Runs the app's home screen: six image tiles that each play a press animation and then open a
 * screen or, for the logo, a store page, plus a looping walking animation on the animal facts
 * tile. onCreate also seeds a coin balance on first run and shows contribution and rating prompts
 * based on dates and counters kept in the "myPref" SharedPreferences. It also forwards
 * word-of-the-day and notification intents to the detail screen. Back first closes the drawer and
 * otherwise opens an exit screen with request code 306, whose confirmed result finishes this
 * activity.
 */
package com.seltavik.ld.dict.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.ui.activities.CategoriesActivity;
import com.seltavik.ld.dict.listener.AdDismissListener;
import com.seltavik.ld.dict.util.AppHelper;
import com.google.android.material.navigation.NavigationView;
import com.ma.ld.dict.animal.R;

import java.io.IOException;
import java.io.InputStream;

public class HomeActivity extends NavigationDrawerActivity {
    /**
     * Shared by onCreate, checkAppPrompts and onActivityResult; holds the prompt dates, the launch
     * counter and the first-run flags.
     */
    private SharedPreferences prefs3;
    private SharedPreferences.Editor editor;
    /**
     * Loaded and updated only in checkAppPrompts; these three values are millisecond times or
     * counts read from prefs3.
     */
    private long launchCount;
    private long firstLaunchDate;
    private long contributeDate;

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;

    private ImageView catBox, featureBox, favoritesBox, quizBox;
    private ImageView appLogo;
    private ImageView animalFactsBox;
    private Handler walkingHandler;
    private Runnable walkingRunnable;
    /**
     * Number of the next walking frame to draw, kept between 1 and 7 by the animation runnable.
     */
    private int walkingFrame = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.init();
        // When SplashActivity.launchState is 0, the app is relaunched and this screen finishes
        // before any layout or prompt runs.
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(HomeActivity.this);
            finish();
            return;
        }
        setContentView(R.layout.activity_home_new);
        prefs3 = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        toolbar = findViewById(R.id.toolbar);
        drawerLayout = findViewById(R.id.main_parent_layout);

        NavigationView nv = findViewById(R.id.nv);
        nv.setNavigationItemSelectedListener(this);

        retryFlag = true;
        checkAppPrompts();
        // Cross-app sync runs only when a network is available (no message otherwise).
        if (AppHelper.isNetworkAvailable(HomeActivity.this,false, null)) {

            initCrossAppSync();
        }
        catBox = findViewById(R.id.cat_box);
        featureBox = findViewById(R.id.feature_box);
        favoritesBox = findViewById(R.id.favorites);
        quizBox = findViewById(R.id.quiz);
        setupBannerAd(this, R.id.adViewLayout, R.id.adView);
        appLogo = findViewById(R.id.appLogofrnt);
        animalFactsBox = findViewById(R.id.animalFacts);
        // Draws frame 1 at once so the tile is not empty before the first animation tick.
        animalFactsBox.setImageBitmap(loadFrame("walking/" + walkingFrame + ".png"));
        // The first run stores 50 under "Quille" and clears the flag, so later launches leave the
        // stored amount alone.
        boolean isFirstTime = prefs3.getBoolean("dracoinsFirstTime", true);
        if (isFirstTime) {
            editor = prefs3.edit();
            editor.putInt("Quille", 50);
            editor.putBoolean("dracoinsFirstTime", false);
            editor.apply();
        }
        // Every tile handler disables all of these views when its animation starts and enables
        // them again just before it navigates, so a second tap cannot start another animation or
        // launch a second screen.
        final View[] allClickableViews = new View[]{catBox, featureBox, appLogo, favoritesBox, quizBox,animalFactsBox};
        catBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppHelper.animateThenRun(catBox, new AdDismissListener() {
                    @Override
                    public void onStarted() {
                        AppHelper.setViewsEnabled(allClickableViews, false);
                    }

                    @Override
                    public void onFinished() {
                        AppHelper.setViewsEnabled(allClickableViews, true);
                        Intent intent = new Intent(HomeActivity.this, CategoriesActivity.class);
                        // The category, puzzle, facts and quiz tiles each pass "pagename" set to
                        // "toc" to the screen they open.
                        intent.putExtra("pagename", "toc");
                        startActivity(intent);
                    }
                });
            }
        });
        featureBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppHelper.animateThenRun(featureBox, new AdDismissListener() {
                    @Override
                    public void onStarted() {
                        AppHelper.setViewsEnabled(allClickableViews, false);
                    }

                    @Override
                    public void onFinished() {

                        AppHelper.setViewsEnabled(allClickableViews, true);
                        Intent intent = new Intent(HomeActivity.this, PuzzleImageListActivity.class);
                        intent.putExtra("pagename", "toc");
                        startActivity(intent);
                    }
                });
            }
        });
        animalFactsBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppHelper.animateThenRun(animalFactsBox, new AdDismissListener() {
                    @Override
                    public void onStarted()   {
                        AppHelper.setViewsEnabled(allClickableViews, false);
                    }

                    @Override
                    public void onFinished() {
                        AppHelper.setViewsEnabled(allClickableViews, true);
                        Intent intent = new Intent(HomeActivity.this, AnimalFactsListActivity.class);
                        intent.putExtra("pagename", "toc");
                        startActivity(intent);
                    }
                });
            }
        });

        appLogo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This tile reacts only when a network is available. Otherwise the tap shows the no-network
                // message and does nothing else.
                if (AppHelper.isNetworkAvailable(HomeActivity.this,true, null)) {
                    AppHelper.animateThenRun(appLogo, new AdDismissListener() {
                        @Override
                        public void onStarted() {
                            AppHelper.setViewsEnabled(allClickableViews, false);
                        }

                        @Override
                        public void onFinished() {
                            AppHelper.setViewsEnabled(allClickableViews, true);
                            // Opens the developer's store page and then records the tap as an
                            // analytics event.
                            AppHelper.openUrl(HomeActivity.this, "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
                            AppHelper.getInstance(HomeActivity.this).sendEvent("Featured clicked", "Other apps");
                        }
                    });
                }
            }
        });

        favoritesBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppHelper.animateThenRun(favoritesBox, new AdDismissListener() {
                    @Override
                    public void onStarted() {
                        AppHelper.setViewsEnabled(allClickableViews, false);
                    }

                    @Override
                    public void onFinished() {
                        AppHelper.setViewsEnabled(allClickableViews, true);
                        Intent intent = new Intent(HomeActivity.this, FavoritesActivity.class);
                        // Unlike the other tiles, Favorites is told where it came from through
                        // "fromPage".
                        intent.putExtra("fromPage", "Home Page");
                        startActivity(intent);
                    }
                });
            }
        });

        quizBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppHelper.animateThenRun(quizBox, new AdDismissListener() {
                    @Override
                    public void onStarted() {
                        AppHelper.setViewsEnabled(allClickableViews, false);
                    }

                    @Override
                    public void onFinished() {
                        AppHelper.setViewsEnabled(allClickableViews, true);
                        Intent intent = new Intent(HomeActivity.this, SelectQuizTypeAndCatActivity.class);
                        intent.putExtra("pagename", "toc");
                        startActivity(intent);
                    }
                });
            }
        });
        // Word-of-the-day and notification launches are handled after all tiles are wired, so each
        // detail screen opens on top of this one; the animation starts last.
        handleWordOfDay();
        handleNotification();
        startFrameAnimation();
    }

    // Cycles the animal facts image through the walking frames 1..7 every 250 ms.
    private void startFrameAnimation() {
        // Restarting resets the frame so the loop always begins at frame 1.
        walkingFrame = 1;
        // The Handler is created on the thread running onCreate, so the frames are drawn on the UI
        // thread.
        walkingHandler = new Handler();
        walkingRunnable = new Runnable() {
            @Override
            public void run() {
                animalFactsBox.setImageBitmap(loadFrame("walking/" + walkingFrame + ".png"));
                walkingFrame++;
                // Wraps after the last frame: frame 7 is drawn, the counter goes to 8, and it is
                // reset to 1.
                if (walkingFrame > 7) walkingFrame = 1;
                // The runnable reposts itself, so the loop runs until onDestroy removes it.
                walkingHandler.postDelayed(walkingRunnable, 250);
            }
        };
        // The first tick runs after 1 ms and draws frame 1 again, which onCreate has already
        // shown.
        walkingHandler.postDelayed(walkingRunnable, 1);
    }

    /**
     * Decodes one PNG from the assets and closes its stream. An open failure is printed and the
     * stream stays null.
     */
    private Bitmap loadFrame(String path) {
        InputStream is = null;

            AssetManager assetManager = getAssets();
            try {
                is = assetManager.open(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
       // decodeStream returns null when the stream cannot be decoded, so this method can hand back
       // a null bitmap.
       Bitmap frame = BitmapFactory.decodeStream(is);
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
       return frame;
    }



    /**
     * Only for launches flagged "fromWOD": opens the detail screen for the word id in the intent
     * (0 when it is absent) at term position 0.
     */
    private void handleWordOfDay() {
        if (getIntent().getBooleanExtra("fromWOD", false)) {
            Intent intent = new Intent(HomeActivity.this, TermsDetailLargeImageActivity.class);
            intent.putExtra("catname", getString(R.string.word_of_the_day_text));
            intent.putExtra("fromWOD", true);
            intent.putExtra("wordsid", getIntent().getIntExtra("wordsid", 0));
            intent.putExtra("termpos", 0);
            startActivity(intent);
        }
    }

    /**
     * Only for launches flagged "fromGcm" whose "entityId" is present and non-empty; the id is
     * passed on to the detail screen under the "Notification" category.
     */
    private void handleNotification() {
        if (getIntent().getBooleanExtra("fromGcm", false)) {
            String entityId = getIntent().getStringExtra("entityId");
            if (entityId != null && !entityId.equalsIgnoreCase("")) {
                Intent intent = new Intent(HomeActivity.this, TermsDetailLargeImageActivity.class);
                intent.putExtra("fromGcm", true);
                intent.putExtra("catname", "Notification");
                intent.putExtra("entityId", entityId);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onStart() {
        // Tracking errors are printed rather than thrown, and the screen name "Home Page" must
        // match the one ended in onStop.
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Home Page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Navigation is set up on every resume with this screen's toolbar and drawer, not only
        // once in onCreate.
        setupNavigation(getString(R.string.app_name), toolbar, drawerLayout, true);
    }

    @Override
    protected void onStop() {
        try {
            AppHelper.getInstance(this).endScreen("Home Page");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the walking frames, which would otherwise go on reposting after the screen is gone.
        if (walkingHandler != null) walkingHandler.removeCallbacks(walkingRunnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An open drawer absorbs the back press; only when it is closed does back open the exit
        // screen.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            startActivityForResult(new Intent(HomeActivity.this, AppExitActivity.class), 306);
        }
    }

    public void checkAppPrompts() {
        // One editor collects all writes of this method; the first apply stores the contribution
        // date, and the last one stores the launch counter and first-launch date.
        editor = prefs3.edit();
        contributeDate = prefs3.getLong("date_forcontribute", 0);
        // On the first call the current time is stored, so the contribution prompt waits at least
        // a day from then.
        if (contributeDate == 0L) {
            contributeDate = System.currentTimeMillis();
            editor.putLong("date_forcontribute", contributeDate);
        }
        // One day is 24*60*60*1000 = 86,400,000 ms. With a stored time T, the prompt is due from T
        // + 86,400,000. The date is reset only when the prompt is shown, so while offline the
        // prompt stays due for the next launch.
        if (System.currentTimeMillis() >= contributeDate + (1*24* 60 * 60 * 1000)) {

            if( AppHelper.isNetworkAvailable(HomeActivity.this,false,null )) {
                System.out.println("Contribution called from DB");
                AppHelper.showContributionPrompt(HomeActivity.this);
                contributeDate = System.currentTimeMillis();
                editor.putLong("date_forcontribute", contributeDate);
            }
        }
        // Applied before the early return, so the contribution date is kept even when the rating
        // prompt is turned off with "dontshowagain".
        editor.apply();
        if (prefs3.getBoolean("dontshowagain", false))
            return;
        // Each call counts as one launch, so the count grows on every onCreate that gets past the
        // launchState check.
        launchCount = prefs3.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launchCount);
        firstLaunchDate = prefs3.getLong("date_firstlaunch", 0);
        if (firstLaunchDate == 0L) {
            firstLaunchDate = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", firstLaunchDate);
        }
        // Requires at least six launches and three days (259,200,000 ms) since the first launch.
        // For example, a sixth launch on day two shows nothing, while the next launch after day
        // three shows the prompt, as does every later launch while "dontshowagain" stays false.
        if (launchCount >= 6L && System.currentTimeMillis() >= firstLaunchDate + (3 * 24 * 60 * 60 * 1000)) {
            AppHelper.showRatingPrompt(HomeActivity.this);
        } else if (prefs3.getBoolean("ispremium", false)) {
            long day = AppHelper.currentEpochDay();
            long stopDate = prefs3.getLong("stop apprater for days", 0);
            if (day >= stopDate) {
                if (prefs3.getBoolean("for show appirater after in app", false)) {
                    AppHelper.showRatingPrompt(HomeActivity.this);
                    stopDate = AppHelper.nextRatingDay(1, prefs3);
                    editor.putLong("stop apprater for days", stopDate);
                    editor.putBoolean("for show appirater after in app", false);
                    editor.apply();
                }
            }
        }
        // Writes the launch counter and first-launch date, whichever branch above ran.
        editor.apply();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed exit sets "isAppStart" and closes the home screen.
        if (306 == requestCode && resultCode == RESULT_OK && data != null && data.getBooleanExtra("is_to_app_exit", false)) {
            SharedPreferences.Editor editor = prefs3.edit();
            editor.putBoolean("isAppStart", true);
            editor.apply();
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        // Adds the search action to the toolbar.
        inflater.inflate(R.menu.search_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Returns true for every item, including ones that are not search.
        switch (item.getItemId()) {
            case R.id.action_search:
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
        }
        return true;
    }

}
