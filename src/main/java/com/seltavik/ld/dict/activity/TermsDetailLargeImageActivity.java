/*
 * Shows one dictionary term at a time, chosen from a list of word ids passed in the intent, with
 * an image, a short-terms list that slides in and out, an expandable list of heading and
 * description groups, a favorite toggle, text-to-speech reading, autoplay across terms and sharing
 * of a screenshot. onCreate reads the entry mode and starting index from intent extras and sets
 * pos. loadTerm then renders wordIds[pos], and every navigation path changes pos, calls loadTerm
 * and refreshes the buttons through updateNavigation. The speech pollers share pos, speakIndex,
 * speaking and the speechTexts/speechDescriptions lists with loadTerm. tts is created 10 ms after
 * onCreate, and ttsReady gates both speech buttons until its init succeeds.
 */
package com.seltavik.ld.dict.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.seltavik.ld.dict.adapter.ShortTermsAdapter;
import com.seltavik.ld.dict.adapter.TermGroupAdapter;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.ui.activities.PremiumActivity;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.DataRepository;
import com.seltavik.ld.dict.util.QuizResultStore;
import com.seltavik.ld.dict.listener.AdCloseListener;
import com.seltavik.ld.dict.f.RewardListener;
import com.seltavik.ld.dict.model.FavoriteTerm;
import com.google.android.material.snackbar.Snackbar;
import com.ma.ld.dict.animal.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Acts as the ad and reward callback target: onAdClosed finishes the screen after a back-press
 * interstitial, and onRewarded restarts the app from SplashActivity after a rewarded video.
 */
public class TermsDetailLargeImageActivity extends NavigationDrawerActivity implements
        AdCloseListener, RewardListener {
    /**
     * Set to false for the incentive, word-of-day, favorites and notification entry modes. The
     * free-user go-pro gating on the next button applies only while this is true.
     */
    private boolean allowPaging = true;
    /**
     * Index into wordIds of the term on screen. It is read by loadTerm, updateNavigation, the
     * favorite and edit handlers, and the autoplay poller.
     */
    private int pos = 0;
    private String categoryName, termName;
    private TextToSpeech tts;
    public ArrayList<Integer> wordIds;
    private Runnable speakRunnable;
    private int tapCount = 0;
    private int pendingCount = 0;
    private boolean showContributeIcon = true;
    /**
     * True while single-term speech or autoplay runs. The autoplay poller stops once it turns
     * false, and loadTerm queues speech for a newly loaded term only while it is true.
     */
    private boolean speaking = false;
    private Handler speakHandler;
    private String imageDir;
    private Runnable autoPlayRunnable;
    private Runnable initRunnable;
    private Handler autoPlayHandler;
    /**
     * Index of the next group in speechTexts to speak. loadTerm and both speech starts reset it to
     * 0, and speakNextItem advances it by one per call.
     */
    private int speakIndex;
    private Handler initHandler;
    /**
     * Set only in the TextToSpeech init callback, and only when the status is not ERROR. Until
     * then the speak and autoplay clicks do nothing.
     */
    private boolean ttsReady = false;
    private ToggleButton speak;
    private ListView shortTermsView;
    private ExpandableListView detailList;
    private LinearLayout detailLayout;
    private ImageView editButton;
    private ImageView autoPlayButton;
    private ImageView autoPlayPauseButton;
    private TextView termNameView;
    private String currentTermName;
    private TextView nextButton;
    private TextView previousButton;
    private ImageView favoriteButton;
    private SharedPreferences prefs8;
    private SharedPreferences.Editor prefsEditor5;
    /**
     * Parallel lists taken from the current term: entry i is the heading and the description of
     * group i in detailList, so both must have the same length.
     */
    private ArrayList<String> speechTexts, speechDescriptions;
    private boolean isPremium;
    private RelativeLayout speak_layout;
    private LinearLayout headerLayout;
    private ImageView termImageView;
    private FavoriteTerm termRecord;
    private String imageName;
    /**
     * Image state used by loadTermImage and ImageLoadTask. downloadedBitmap holds the last decoded
     * download.
     */
    private boolean imageLoadPending = false;
    private Bitmap downloadedBitmap = null;
    private ImageLoadTask imgTask = null;
    private Toolbar toolbar;
    private String entityId = null;
    /**
     * Set only when onBackPressed has shown an interstitial, so that onAdClosed knows it must
     * finish the screen.
     */
    private boolean adPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When SplashActivity.launchState is still 0, the app is restarted and this screen closes
        // without building any views.
        AppHelper.init();
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
        } else {
            setContentView(R.layout.activity_termsdetail_large_img_view);
            prefs8 = getSharedPreferences("myPref", Context.MODE_PRIVATE);
            isPremium = prefs8.getBoolean("ispremium", false);
            prefsEditor5 = prefs8.edit();
            isPremium = prefs8.getBoolean("ispremium", false);
            Intent intent = getIntent();
            showContributeIcon = intent.getBooleanExtra("showContributeIcon", true);

            // Images are looked up under the stored external database path when it is non-empty,
            // otherwise under the internal one, with "/dbimages/" appended.
            if (prefs8.getString("externalDbPath", "").equalsIgnoreCase("")) {
                imageDir = prefs8.getString("internalDbPath", "");
            } else {
                imageDir = prefs8.getString("externalDbPath", "");
            }

            detailLayout = findViewById(R.id.detaillayout);

            imageDir = imageDir + "/dbimages/";
            // Counts openings of this screen. onBackPressed shows an interstitial to free users
            // once the count reaches 3.
            prefsEditor5.putInt("for_termdetail_interstitial_counter", 1 + prefs8.getInt("for_termdetail_interstitial_counter", 0));
            prefsEditor5.apply();


            intent = getIntent();
            showContributeIcon = intent.getBooleanExtra("showContributeIcon", true);

            if (prefs8.getString("externalDbPath", "").equalsIgnoreCase("")) {
                imageDir = prefs8.getString("internalDbPath", "");
            } else {
                imageDir = prefs8.getString("externalDbPath", "");
            }

            imageDir = imageDir + "/dbimages/";


            termNameView = findViewById(R.id.termname);
            termNameView.setMovementMethod(new ScrollingMovementMethod());
            detailList = findViewById(R.id.termDetaillist);
            nextButton = findViewById(R.id.next);
            previousButton = findViewById(R.id.previous);
            autoPlayButton = findViewById(R.id.autoplay);
            autoPlayButton.setBackgroundResource(R.drawable.play);
            autoPlayPauseButton = findViewById(R.id.autoplaypause);
            favoriteButton = findViewById(R.id.add_to_favorites);
            favoriteButton.setVisibility(View.VISIBLE);
            speak = findViewById(R.id.speak);
            speak_layout = findViewById(R.id.spk_layout);
            editButton = findViewById(R.id.editContribute);
            termImageView = findViewById(R.id.term_image);
            headerLayout = findViewById(R.id.linearTopHeader);
            shortTermsView = findViewById(R.id.shortTermsList);
            View footerView = getLayoutInflater().inflate(R.layout.empty_footer, null);
            shortTermsView.addFooterView(footerView);

            int height = prefs8.getInt("screenHeight", 0);
            // Keeps about 18.5 percent of the stored screen height. For example, 1920 - (int)
            // (1920 * 0.815) = 1920 - 1564 = 356; a missing height stays 0.
            int remainingHeight = height - (int) (height * 0.815);
            System.out.println("Height= " + remainingHeight);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(remainingHeight, remainingHeight);

            int dpHeightInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, remainingHeight,
                    getResources().getDisplayMetrics());

            setupBannerAd(this, R.id.adViewLayout, R.id.adView);

            if (showContributeIcon) {
                editButton.setVisibility(View.VISIBLE);
            } else {
                editButton.setVisibility(View.INVISIBLE);
            }

            // Entry mode is chosen by the first boolean extra that is set. Each mode fixes the
            // toolbar title, whether paging gating applies, and where the id list comes from.
            Intent in = getIntent();
            if (in.getBooleanExtra("incentiveTermsPage", false)) {
                visibleFlag = false;
                allowPaging = false;
                editButton.setVisibility(View.INVISIBLE);
                categoryName = getIntent().getStringExtra("catname");
                termName = categoryName;
                wordIds = getIntent().getIntegerArrayListExtra("wordIds");
            } else if (in.getBooleanExtra("fromWOD", false)) {
                autoPlayButton.setVisibility(View.GONE);
                autoPlayPauseButton.setVisibility(View.GONE);
                allowPaging = false;
                categoryName = getIntent().getStringExtra("catname");
                termName = categoryName;
                // Word of the day shows a single id from "wordsid", which defaults to 0 when that
                // extra is absent.
                wordIds = new ArrayList<Integer>(Arrays.asList(getIntent().getIntExtra("wordsid",
                        0)));
            } else if (in.getBooleanExtra("fromFavPage", false)) {
                visibleFlag = false;
                allowPaging = false;
                categoryName = "EduBank";
                termName = "EduBank Detail";
                wordIds = getIntent().getIntegerArrayListExtra("wordIds");
            } else if (in.getBooleanExtra("fromGcm", false)) {
                autoPlayButton.setVisibility(View.GONE);
                autoPlayPauseButton.setVisibility(View.GONE);
                allowPaging = false;
                categoryName = getIntent().getStringExtra("catname");
                termName = categoryName;
                entityId = getIntent().getStringExtra("entityId");
                ArrayList<Integer> entityIds = new ArrayList<Integer>();
                // The notification id arrives as a string. Integer.parseInt throws
                // NumberFormatException when it is missing or not numeric, and nothing here
                // catches it.
                entityIds.add(Integer.parseInt(entityId));
                wordIds = entityIds;
            } else {
                // Default mode: the title is the category when the user came from search,
                // otherwise "Detail".
                categoryName = in.getStringExtra("catname");
                if (in.getBooleanExtra("fromsearch", false)) {
                    termName = categoryName;
                } else {
                    termName = "Detail";
                }

                wordIds = getIntent().getIntegerArrayListExtra("wordIds");
            }

            toolbar = findViewById(R.id.toolbar);
            setupNavigation(categoryName, toolbar, null, true);

            pos = in.getIntExtra("termpos", 0);

            // Sets button visibility and enabled state for the starting pos before the first term
            // is loaded. The block below then adjusts the next button again.
            updateNavigation();

            // Free users in paging mode only have next hidden when there is a single id. Everyone
            // else has next disabled when the starting pos is already the last index, for example
            // pos 4 of 5 ids.
            if (!prefs8.getBoolean("ispremium", false) && allowPaging) {
                if (wordIds.size() == 1) {

                    nextButton.setVisibility(View.INVISIBLE);
                } else
                    nextButton.setVisibility(View.VISIBLE);
            } else {
                if (wordIds.size() == pos + 1) {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.next_disable);
                } else
                    nextButton.setVisibility(View.VISIBLE);
            }

            loadTerm();

            // Checked means idle. A ToggleButton flips its state before its click listener runs,
            // so the first tap sees unchecked and starts speech, and the next tap sees checked
            // again and stops it.
            speak.setChecked(true);
            speak.setBackgroundResource(R.drawable.speak);

            // Tapping the image slides the short-terms list down by its own height to hide it, or
            // back to offset 0 to show it. listVisible records which of the two it is in.
            termImageView.setOnClickListener(new OnClickListener() {
                public void onClick(View arg0) {
                    if (listVisible) {
                        shortTermsView.animate().translationY(shortTermsView.getHeight());
                        listVisible = false;
                    } else {
                        shortTermsView.setVisibility(View.VISIBLE);
                        shortTermsView.animate().translationY(0);
                        listVisible = true;
                    }
                }
            });

            editButton.setOnClickListener(new OnClickListener() {
                public void onClick(View arg0) {
                    // Contributing is refused while speech is running. Otherwise the current
                    // term's name and its stored description go to ContributeActivity.
                    if (speaking) {
                        Toast toast = Toast.makeText(TermsDetailLargeImageActivity.this, R.string.stop_play_first_msg, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    } else {
                        Intent intent = new Intent(TermsDetailLargeImageActivity.this, ContributeActivity.class);
                        intent.putExtra("fromPage", TermsDetailLargeImageActivity.this.getString(R.string.from_detail_edit_contribution));
                        intent.putExtra("wordName", termRecord.getName());
                        intent.putExtra("WordDesc", DataRepository.getInstance().getWordDescription(wordIds.get(pos)));
                        startActivity(intent);
                    }
                }
            });

            nextButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {

                    // Premium users and single-list entry modes step freely. Free users in paging
                    // mode who press next on the last id while the
                    // "terms_unlocked_using_rewarded_video_till" time has passed get the go-pro
                    // dialog instead of moving on.
                    if (isPremium || !allowPaging) {
                        // Moves forward and loads only when the new pos is inside the list.
                        // Landing on the last index disables next.
                        pos++;
                        if (pos >= 0 && pos < wordIds.size()) {
                            loadTerm();
                        }
                        if (wordIds.size() == pos + 1) {
                            nextButton.setEnabled(false);
                            nextButton.setBackgroundResource(R.drawable.next_disable);
                        }
                    } else {
                        // With a running unlock, next is disabled one step early. For 5 ids at pos
                        // 3, pos + 2 == 5 disables it, and the branch below then moves to pos 4.
                        if (pos + 2 == wordIds.size() && System.currentTimeMillis() < prefs8.getLong("terms_unlocked_using_rewarded_video_till", 0)) {
                            nextButton.setEnabled(false);
                            nextButton.setBackgroundResource(R.drawable.next_disable);
                        }
                        // On the last index the position never changes. The go-pro dialog appears
                        // only when the unlock time has passed.
                        if (wordIds.size() == pos + 1) {
                            if (System.currentTimeMillis() > prefs8.getLong("terms_unlocked_using_rewarded_video_till", 0)) {
                                showGoProDialog();
                            }
                        } else {
                            pos++;
                            if (pos >= 0 && pos < wordIds.size()) {
                                loadTerm();
                            }

                        }
                    }
                    // Any press of next leaves at least one earlier term, so previous is turned
                    // back on.
                    if (pos >= 0) {
                        previousButton.setEnabled(true);
                        previousButton.setBackgroundResource(R.drawable.previous_arrow);
                    }
                }
            });

            previousButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // The range check keeps loadTerm from reading outside wordIds. Next is
                    // re-enabled because the list now has a later term, and previous is disabled
                    // when pos reaches 0.
                    pos--;
                    if (pos >= 0 && pos < wordIds.size()) {
                        loadTerm();
                    }
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.drawable.next_arrow);
                    if (pos == 0) {
                        previousButton.setEnabled(false);
                        previousButton.setBackgroundResource(R.drawable.previous_disable);
                    }


                }
            });

            favoriteButton.setOnClickListener(new OnClickListener() {
                public void onClick(View arg) {
                    // Disable the favorite button for 0.8 seconds
                    favoriteButton.setEnabled(false);
                    // Re-enables the button 800 ms later, so a quick double tap cannot add and
                    // remove the same id in one go.
                    Handler h = new Handler();
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            favoriteButton.setEnabled(true);
                        }
                    };
                    h.postDelayed(r, 800);


                    // Toggles the id in QuizResultStore, swaps the icon and reports the change
                    // through AppHelper. Only adding goes on to the sign-in and rating prompts.
                    if (QuizResultStore.getInstance().isFavorite(wordIds.get(pos))) {
                        favoriteButton.setImageResource(R.drawable.add_edu);
                        QuizResultStore.getInstance().removeFavorite(wordIds.get(pos));
                        AppHelper.onFavoriteRemoved(wordIds.get(pos));
                        Snackbar.make(arg, R.string.removed_from_edubank, Snackbar.LENGTH_LONG).show();
                    } else {
                        favoriteButton.setImageResource(R.drawable.added_edu);
                        QuizResultStore.getInstance().addFavorite(0, wordIds.get(pos));
                        AppHelper.onFavoriteAdded(termRecord, getString(R.string.app_name));
                        // For firebase signin
                        if (prefs8.getBoolean("firebase_signin_first_time_ask_on_fav_add", true)) {
                            showSignInPrompt(true);
                            prefsEditor5.putBoolean("firebase_signin_first_time_ask_on_fav_add", false).apply();
                        } else if (AppHelper.currentEpochDay() >= prefs8.getLong("stop apprater for days", 0)) {
                            if (prefs8.getInt("for count no.for fav ", 0) >= 5) {
                                prefsEditor5.putInt("for count no.for fav ", 0);
                                AppHelper.showRatingPrompt(TermsDetailLargeImageActivity.this);
                                prefsEditor5.putLong("stop apprater for days", AppHelper.nextRatingDay(1, prefs8));
                                prefsEditor5.apply();
                            } else {
                                prefsEditor5.putInt("for count no.for fav ", prefs8.getInt("for count no.for fav ", 0) + 1);
                                prefsEditor5.apply();
                            }
                        }

                        showEdubankSnackbar(arg);
                    }
                }
            });

            speak.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (ttsReady) {
                        // Checked after the toggle means the user pressed stop. Speech is halted,
                        // the screen may sleep again, the navigation buttons are restored and the
                        // poller is cancelled.
                        if (((ToggleButton) v).isChecked()) {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            speak.setBackgroundResource(R.drawable.speak);
                            tts.stop();

                            autoPlayButton.setBackgroundResource(R.drawable.play);
                            autoPlayButton.setEnabled(true);
                            previousButton.setEnabled(true);
                            nextButton.setEnabled(true);
                            speaking = false;
                            updateNavigation();
                            if (speakHandler != null && speakRunnable != null)
                                speakHandler.removeCallbacks(speakRunnable);
                        } else {
                            try {
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                AppHelper.getInstance(TermsDetailLargeImageActivity.this).logEvent("Audio Clicked");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            autoPlayButton.setBackgroundResource(R.drawable.play_disable);
                            autoPlayButton.setEnabled(false);
                            previousButton.setEnabled(false);
                            nextButton.setEnabled(false);
                            // Navigation stays visible but disabled while speaking. It is hidden
                            // entirely when there is only one id.
                            if (wordIds.size() == 1) {
                                previousButton.setVisibility(View.INVISIBLE);
                                nextButton.setVisibility(View.INVISIBLE);
                            } else {
                                previousButton.setVisibility(View.VISIBLE);
                                nextButton.setVisibility(View.VISIBLE);
                            }
                            previousButton.setBackgroundResource(R.drawable.previous_disable);
                            nextButton.setBackgroundResource(R.drawable.next_disable);
                            speak.setBackgroundResource(R.drawable.audiodisable1);

                            // Queues the term name, then speakNextItem queues group 0 right away.
                            // This needs at least one heading, because get(0) throws on an empty
                            // list.
                            tts.speak(termNameView.getText().toString(), TextToSpeech.QUEUE_ADD, null);
                            speakIndex = 0;
                            speaking = true;
                            speakNextItem();
                            speakHandler = new Handler();
                            // Polls the speech engine and queues the next detail item once it is idle
                            speakRunnable = new Runnable() {
                                public void run() {
                                    if (!tts.isSpeaking()) {
                                        if (speakIndex >= speechTexts.size()) {
                                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                            tts.stop();
                                            speak.setBackgroundResource(R.drawable.speak);
                                            speak.setChecked(true);
                                            speaking = false;
                                            speakHandler.removeCallbacks(speakRunnable);

                                            autoPlayButton.setBackgroundResource(R.drawable.play);
                                            autoPlayButton.setEnabled(true);
                                            previousButton.setEnabled(true);
                                            nextButton.setEnabled(true);
                                            updateNavigation();
                                            return;
                                        } else {
                                            speakNextItem();
                                        }
                                    }
                                    // Checks again every 800 ms until the last group has been
                                    // spoken and the engine is idle.
                                    speakHandler.postDelayed(this, 800);
                                }
                            };
                            speakHandler.postDelayed(speakRunnable, 1);
                        }
                    }
                }
            });

            autoPlayButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    try {
                        AppHelper.getInstance(TermsDetailLargeImageActivity.this).logEvent("Autoplay Clicked");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Starts only when the engine is ready and no speech is running. Any earlier
                    // autoplay poller is cancelled and its speech stopped first.
                    if (ttsReady && !speaking) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        if (autoPlayHandler != null) {
                            if (autoPlayRunnable != null)
                                autoPlayHandler.removeCallbacks(autoPlayRunnable);
                            if (tts != null)
                                tts.stop();
                        }
                        autoPlayButton.setEnabled(false);
                        autoPlayButton.setVisibility(View.INVISIBLE);
                        autoPlayPauseButton.setVisibility(View.VISIBLE);
                        speak.setBackgroundResource(R.drawable.audiodisable);
                        speak.setEnabled(false);
                        previousButton.setEnabled(false);
                        nextButton.setEnabled(false);
                        if (wordIds.size() == 1) {
                            previousButton.setVisibility(View.INVISIBLE);
                            nextButton.setVisibility(View.INVISIBLE);
                        } else {
                            previousButton.setVisibility(View.VISIBLE);
                            nextButton.setVisibility(View.VISIBLE);
                        }
                        previousButton.setBackgroundResource(R.drawable.previous_disable);
                        nextButton.setBackgroundResource(R.drawable.next_disable);
                        speakIndex = 0;
                        // Only the term name is queued here. The first poll that finds the engine
                        // idle speaks group 0.
                        tts.speak(termNameView.getText().toString(), TextToSpeech.QUEUE_ADD, null);
                        speaking = true;
                        autoPlayHandler = new Handler();
                        // Speaks every item of the current term, then moves on to the next term
                        autoPlayRunnable = new Runnable() {
                            public void run() {
                                // Each poll acts only while the engine is idle. It speaks the next
                                // group, or moves on to the next term once all groups are done, or
                                // ends at the last id. With 3 ids from pos 0 it reads terms 0, 1
                                // and 2 and then restores the controls.
                                if (!tts.isSpeaking()) {
                                    if (!speaking) {
                                        tts.stop();
                                        speaking = false;
                                        autoPlayHandler.removeCallbacks(autoPlayRunnable);
                                        return;
                                    } else {
                                        if (speakIndex < speechTexts.size()) {
                                            speakNextItem();
                                        } else {
                                            if (pos + 1 >= wordIds.size()) {
                                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                                autoPlayPauseButton.setVisibility(View.INVISIBLE);
                                                autoPlayButton.setVisibility(View.VISIBLE);
                                                autoPlayButton.setEnabled(true);
                                                autoPlayHandler.removeCallbacks(autoPlayRunnable);
                                                speak.setBackgroundResource(R.drawable.speak);
                                                speak.setEnabled(true);
                                                previousButton.setEnabled(true);
                                                nextButton.setEnabled(true);
                                                updateNavigation();
                                                speaking = false;
                                                tts.stop();
                                                return;
                                            } else {
                                                pos++;
                                                // speaking is still true here, so loadTerm itself
                                                // queues the new term's name and its group 0.
                                                loadTerm();
                                            }
                                        }
                                    }
                                } else if (!speaking) {
                                    autoPlayHandler.removeCallbacks(autoPlayRunnable);
                                    tts.stop();
                                    return;
                                }
                                autoPlayHandler.postDelayed(this, 800);
                            }
                        };
                        autoPlayHandler.postDelayed(autoPlayRunnable, 1);
                    }
                }
            });

            autoPlayPauseButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Clearing speaking first makes any poll that is already scheduled stop, even
                    // though its callback is also removed below.
                    speaking = false;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    tts.stop();
                    autoPlayPauseButton.setVisibility(View.INVISIBLE);
                    autoPlayButton.setVisibility(View.VISIBLE);
                    autoPlayButton.setEnabled(true);
                    autoPlayHandler.removeCallbacks(autoPlayRunnable);
                    speak.setBackgroundResource(R.drawable.speak);
                    speak.setEnabled(true);
                    previousButton.setEnabled(true);
                    nextButton.setEnabled(true);
                    updateNavigation();
                }
            });

            try {
                // The engine is created 10 ms later on this handler rather than inline. Its init
                // callback selects US English and marks it ready only when init did not fail.
                initHandler = new Handler();
                initRunnable = new Runnable() {
                    public void run() {
                        tts = new TextToSpeech(TermsDetailLargeImageActivity.this, new TextToSpeech.OnInitListener() {
                            @Override
                            public void onInit(int initStatus) {
                                if (initStatus != TextToSpeech.ERROR) {
                                    tts.setLanguage(Locale.US);
                                    ttsReady = true;
                                }
                            }
                        });
                        initHandler.removeCallbacks(initRunnable);
                    }
                };
            } catch (Exception e) {
                e.printStackTrace();
            }
            initHandler.postDelayed(initRunnable, 10);
        }
    }

    private void showEdubankSnackbar(View v) {
        // The snackbar action opens FavoritesActivity, tagged as coming from the detail page.
        Snackbar snackBar = Snackbar.make(v, R.string.added_to_edubank, Snackbar.LENGTH_LONG)
                .setAction(R.string.open_edubank, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TermsDetailLargeImageActivity.this, FavoritesActivity.class);
                        intent.putExtra("fromPage", "Detail Page");
                        startActivity(intent);
                    }
                });

        snackBar.show();
    }

    /**
     * True while the short-terms list sits at offset 0. The image tap and the timed show/hide
     * runnables in loadTerm keep it in sync.
     */
    private boolean listVisible = false;

    private void updateNavigation() {
        // A single id hides paging and autoplay, and several ids show them. Previous is enabled
        // only while pos is above 0.
        if (wordIds.size() == 1) {
            previousButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
            autoPlayButton.setVisibility(View.GONE);
            autoPlayPauseButton.setVisibility(View.GONE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            autoPlayButton.setVisibility(View.VISIBLE);
        }

        if (pos <= 0) {

            previousButton.setEnabled(false);
            previousButton.setBackgroundResource(R.drawable.previous_disable);
        } else {
            previousButton.setEnabled(true);
            previousButton.setBackgroundResource(R.drawable.previous_arrow);
        }

        // Free users in paging mode without a running unlock keep next enabled at every position,
        // even the last, so the final tap can reach the go-pro dialog. Everyone else gets next
        // only while pos + 1 < size; with 5 ids, pos 4 disables it.
        if (!prefs8.getBoolean("ispremium", false) && allowPaging && System.currentTimeMillis() > prefs8.getLong("terms_unlocked_using_rewarded_video_till", 0)) {
            if (wordIds.size() == 1) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.next_disable);
            } else {
                nextButton.setEnabled(true);
                nextButton.setBackgroundResource(R.drawable.next_arrow);
            }
        } else {
            if (pos + 1 < wordIds.size()) {

                nextButton.setEnabled(true);
                nextButton.setBackgroundResource(R.drawable.next_arrow);
            } else {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.next_disable);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Free users whose open counter has reached 3 get an interstitial. If it shows, the
        // counter resets and onAdClosed finishes the screen. If it does not, the counter keeps
        // growing and the screen closes at once.
        if (!prefs8.getBoolean("ispremium", false) && prefs8.getInt("for_termdetail_interstitial_counter", 0) >= 3) {
            if (showInterstitialAd(this)) {
                adPending = true;
                prefsEditor5.putInt("for_termdetail_interstitial_counter", 0);
                prefsEditor5.commit();
            } else {
                prefsEditor5.putInt("for_termdetail_interstitial_counter", 1 + prefs8.getInt("for_termdetail_interstitial_counter", 0));
                prefsEditor5.commit();
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            // Screen tracking uses termName + " Page"; onStop ends the same name. Tracking
            // failures are only printed.
            AppHelper.getInstance(this).trackScreen(termName + " Page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        resumed = false;
        super.onResume();
    }

    @Override
    protected void onStop() {
        try {
            AppHelper.getInstance(this).endScreen(termName + " Page");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    private boolean resumed = false;

    @Override
    public void onPause() {
        // Leaving the screen stops speech and cancels both pollers, and resets every control to
        // idle. Setting speaking to false keeps a later loadTerm from queueing speech.
        if (tts != null) {
            tts.stop();
        }
        autoPlayPauseButton.setVisibility(View.INVISIBLE);
        autoPlayButton.setVisibility(View.VISIBLE);
        autoPlayButton.setBackgroundResource(R.drawable.play);
        if (speakHandler != null && speakRunnable != null) {
            speakHandler.removeCallbacks(speakRunnable);
        }

        if (autoPlayHandler != null && autoPlayRunnable != null) {
            autoPlayHandler.removeCallbacks(autoPlayRunnable);
        }

        speak.setBackgroundResource(R.drawable.speak);
        speak.setEnabled(true);
        speak.setChecked(true);
        autoPlayButton.setEnabled(true);
        updateNavigation();
        speaking = false;
        Intent intent = getIntent();
        // Word-of-day mode keeps both autoplay buttons gone, after the lines above made play
        // visible.
        if (intent.getBooleanExtra("fromWOD", false)) {
            autoPlayButton.setVisibility(View.GONE);
            autoPlayPauseButton.setVisibility(View.GONE);
        }

        super.onPause();
    }

    private void speakNextItem() {
        StringBuilder listText = new StringBuilder("");
        // Queues the heading, then either the raw description or a shortened form. When the
        // description contains "_", it is split on "#@#", and each part keeps only its text before
        // the first "_" followed by " ,", or the whole part followed by "," if it has none.
        tts.speak(speechTexts.get(speakIndex), TextToSpeech.QUEUE_ADD, null);
        String splitText = speechDescriptions.get(speakIndex);
        if (splitText.contains("_")) {
            // For example, "cat_x#@#dog" becomes "cat_x#@#dog#@#", splits into ["cat_x", "dog"]
            // and is spoken as "cat ,dog,". A plain "cat_x" is spoken as "cat ,".
            String[] array = null;
            if (splitText.contains("#@#")) {
                splitText = splitText + "#@#";
                array = splitText.split("#@#");
            } else {
                array = new String[]{splitText};
            }
            for (int i = 0; i < array.length; i++) {
                if (array[i].contains("_")) {
                    listText.append(array[i].substring(0, array[i].indexOf("_")) + " ,");
                } else
                    listText.append(array[i] + ",");
            }
        }
        if (speechDescriptions.get(speakIndex).contains("_")) {
            tts.speak(listText.toString(), TextToSpeech.QUEUE_ADD, null);
        } else {
            tts.speak(speechDescriptions.get(speakIndex), TextToSpeech.QUEUE_ADD, null);
        }
        // Expands and scrolls to the group being read, then advances speakIndex so the next call
        // reads the following group.
        detailList.expandGroup(speakIndex);
        detailList.setSelectedGroup(speakIndex);
        speakIndex++;
    }

    public void showGoProDialog() {
        // The title is a centred white-on-header-colour TextView. BePro opens PremiumActivity, and
        // watching a video calls showRewardedVideo, whose success arrives in onRewarded.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(true);
        TextView txt = new TextView(this);
        txt.setText(R.string.kHeadHey);
        txt.setBackgroundColor(getResources().getColor(R.color.headerColor));
        txt.setPadding(10, 10, 10, 10);
        txt.setGravity(Gravity.CENTER);
        txt.setTextColor(Color.WHITE);
        txt.setTextSize(20);
        alertDialogBuilder.setCustomTitle(txt);
        alertDialogBuilder.setMessage(R.string.go_bepro_or_watch_video);
        alertDialogBuilder.setPositiveButton("BePro", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int i) {
                d.dismiss();
                Intent intent = new Intent(TermsDetailLargeImageActivity.this, PremiumActivity.class);
                intent.putExtra("catname", "Term Premium");
                intent.putExtra("fromPage", "Term Detail Page");
                intent.putExtra("title", "Term Premium");
                startActivity(intent);
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.watch_video, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int i) {
                showRewardedVideo(TermsDetailLargeImageActivity.this);
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.show();
        Button positiveButton = alertDialog.findViewById(android.R.id.button1);
        // A null transformation method shows the button labels in the case they were given.
        positiveButton.setTransformationMethod(null);
        Button negativeButton = alertDialog.findViewById(android.R.id.button2);
        negativeButton.setTransformationMethod(null);
        TextView messageText = alertDialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        alertDialog.show();

    }

    private Handler listShowHandler;
    private Handler listHideHandler;

    private void loadTerm() {
        speakIndex = 0;
        // Loads the record for wordIds[pos] and resets speakIndex. Everything on screen that
        // belongs to the previous term is replaced below.
        termRecord = DataRepository.getInstance().getTerm(wordIds.get(
                pos));
        if (QuizResultStore.getInstance().isFavorite(wordIds.get(pos))) {
            favoriteButton.setImageResource(R.drawable.added_edu);
        } else {
            favoriteButton.setImageResource(R.drawable.add_edu);
        }

        speak_layout.setVisibility(View.VISIBLE);
        detailList.setVisibility(View.VISIBLE);
        currentTermName = termRecord.getName();
        termNameView.setText(currentTermName);
        speechTexts = null;
        speechTexts = termRecord.getHeadings();
        speechDescriptions = null;
        speechDescriptions = termRecord.getDescriptions();
        detailList.setAdapter(new TermGroupAdapter(this, speechTexts, speechDescriptions));

        // Returning true consumes group taps, so groups do not expand or collapse on touch; only
        // speakNextItem expands them.
        detailList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View
                    v, int groupPosition, long id) {
                return true;
            }
        });


        detailList.setSelection(0);


        FavoriteTerm shortTerms = DataRepository.getInstance().getShortTerms(wordIds.get(pos));

        // short terms list visibility

        if (listHideHandler != null) {
            listHideHandler.removeCallbacksAndMessages(null);
        } else {
            listHideHandler = new Handler();
        }
        if (listShowHandler != null) {
            listShowHandler.removeCallbacksAndMessages(null);
        } else {
            listShowHandler = new Handler();
        }
        shortTermsView.setVisibility(View.INVISIBLE);

        // The list is used only when the term has short-term headings. It slides in after 1.2 s
        // and slides away at 3 s, so it stays up for about 1.8 s.
        if (shortTerms != null) {
            ArrayList<String> shortTermHeadings = shortTerms.getHeadings();
            if (shortTermHeadings != null && shortTermHeadings.size() > 0) {
                ArrayList<String> drawableNamesArray = shortTerms.getDescriptions();
                shortTermsView.setAdapter(new ShortTermsAdapter(this, shortTermHeadings, drawableNamesArray));

                Runnable showListRunnable = new Runnable() {
                    public void run() {
                        shortTermsView.setVisibility(View.VISIBLE);
                        shortTermsView.animate().translationY(0);
                        listVisible = true;
                    }
                };

                Runnable hideListRunnable = new Runnable() {
                    public void run() {
                        shortTermsView.animate().translationY(shortTermsView.getHeight());
                        listVisible = false;

                    }
                };


                listShowHandler.postDelayed(showListRunnable, 1200);
                listHideHandler.postDelayed(hideListRunnable, 3000);
            }
        }
        // Only during speech, which in practice means autoplay advancing, since navigation is
        // disabled during single-term speech.
        if (speaking) {
            tts.speak(termRecord.getName(), TextToSpeech.QUEUE_ADD, null);
            speakNextItem();
        }

        imageName = "";

        // Resolves the term's image id to a file name and hands it to loadTermImage.
        imageName = DataRepository.getInstance().getImageName(termRecord.getImageId());
        loadTermImage();

    }


    private void loadTermImage() {
        // The image is drawn through loadDbImage only when a name exists. The image view is
        // enabled either way, so its tap still toggles the short-terms list.
        imageLoadPending = false;
        if (imageName != null && !imageName.equalsIgnoreCase("")) {
            if (termImageView != null) {
                loadDbImage(TermsDetailLargeImageActivity.this, "https://storage.example/term-images/",
                        imageName, termImageView);
            }
        }
        termImageView.setEnabled(true);
    }

    /**
     * Downloads the current term image into downloadedBitmap and caches it on disk; onPostExecute runs on
     * the UI thread.
     */
    class ImageLoadTask extends AsyncTask<Void, Void, String> {

        String imageName;

        protected String doInBackground(Void... output) {
            // Releases the previous download before starting a new one.
            if (downloadedBitmap != null) {
                downloadedBitmap.recycle();
            }
            downloadedBitmap = null;
            // Takes the activity's image name at start, so onPostExecute can tell whether the term
            // changed during the download.
            imageName = TermsDetailLargeImageActivity.this.imageName;
            try {
                if (imageName != null) {
                    InputStream in = new URL(
                            "https://storage.example/term-images/" + imageName.replaceAll(" ", "%20")).openStream();
                    if (in != null) {
                        downloadedBitmap = BitmapFactory.decodeStream(in);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                downloadedBitmap = null;
            }
            // A term whose getIsFree() is not 1 never gets a downloaded image for a non-premium
            // user, so the placeholder is shown.
            if (!isPremium && termRecord.getIsFree() != 1) {
                downloadedBitmap = null;
            }
            return null;
        }

        protected void onPostExecute(String result) {
            if (downloadedBitmap != null && !TermsDetailLargeImageActivity.this.imageName.equalsIgnoreCase("")) {
                try {
                    saveBitmap(imageDir + imageName, downloadedBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The file is saved in any case, but it is shown only if the term on screen still
                // has the same image name; otherwise the placeholder is shown.
                if (imageName.equalsIgnoreCase(TermsDetailLargeImageActivity.this.imageName)) {
                    termImageView.setImageBitmap(downloadedBitmap);
                } else {
                    termImageView.setImageResource(R.drawable.detail_top);
                }
            } else {
                termImageView.setImageResource(R.drawable.detail_top);
            }
        }
    }


    /**
     * Creates the parent folders and writes the bitmap as a JPEG at quality 100. Errors are
     * printed, and the given path is returned whether or not the write worked.
     */
    private String saveBitmap(String path, Bitmap bitmap) {
        try {
            File file = new File(path);
            File parentFile = new File(file.getParent());
            parentFile.mkdirs();

            // write the bitmap data to the file
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (path != null) {
            return path;
        } else {
            return path;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any queued speech and frees the engine when the screen is destroyed.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onAdClosed(boolean result) {
        // Only the interstitial opened by a back press closes the screen here.
        if (result) {
            if (adPending) {
                adPending = false;
                finish();
            }
        }
    }

    @Override
    public void onRewarded(boolean result) {
        // A completed rewarded video restarts the app from SplashActivity in a cleared task and
        // closes this screen.
        if (result) {
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_term_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // The share item runs ShareImageTask. Every item reports as handled.
        if (item.getItemId() == R.id.share_term) {
            new ShareImageTask().execute();
        }
        return true;
    }

    private class ShareImageTask extends AsyncTask<Void, Void, File> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected File doInBackground(Void... voids) {
            Bitmap bitmap = null;
            FileOutputStream fos = null;
            View shareView = null;
            File file = null;
            try {
                shareView = detailLayout;
                if (shareView == null) {
                    shareView = getWindow().getDecorView().findViewById(android.R.id.content);
                }
                shareView.setDrawingCacheEnabled(true);
                bitmap = AppHelper.captureView(shareView);
                File cachePath = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PODCASTS);
                File shareFolder = new File(cachePath, "sharing/term_sharing_files/");
                if (!shareFolder.exists()) {
                    shareFolder.mkdirs();
                }
                try {
                    if (shareFolder.isDirectory()) {
                        // Errors while clearing old files are printed, and the new file is still
                        // written.
                        for (File drtFile : shareFolder.listFiles()) {
                            if (drtFile.getName().startsWith("trmd_") && drtFile.getName().endsWith(".jpg")) {
                                System.out.println("File deteted:" + drtFile.getAbsolutePath());
                                drtFile.delete();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                file = new File(shareFolder.getAbsolutePath(), "trmd_" + System.currentTimeMillis() + ".jpg");
                try {
                    fos = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    fos.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                shareView.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject_prefix_android_text)
                    + " " + getString(R.string.app_name));
            String shareMessage = getString(R.string.app_share_msg)
                    + " : " + currentTermName;
            shareMessage = shareMessage + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
            share.putExtra(Intent.EXTRA_TEXT, shareMessage);
            share.setType("image/*");
            Uri curUri = null;
            if (file != null) {
                // From Android 7 (API 24) the file goes out as a FileProvider content URI, whose authority
                // must match the provider the app declares. Older releases pass a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    curUri = FileProvider.getUriForFile(TermsDetailLargeImageActivity.this, "com.ma.ld.dict.animal.provider", file);
                } else {
                    curUri = Uri.fromFile(file);
                }
                // setFlags replaces any earlier flags with read access, and addFlags then adds
                // write access for the receiving app.
                share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_STREAM, curUri);
            }
            startActivity(Intent.createChooser(share, "Share"));
        }
    }

}
