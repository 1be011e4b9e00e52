/*
 * Shows one term from a list of term ids passed in the launching Intent: its name, an image and a
 * list of field title/value groups read from DataRepository, with previous/next arrows to step
 * through the list. Two reading modes use the platform TextToSpeech engine: the speak toggle reads
 * the current term once, and autoplay reads each term and then moves on to the next until it has
 * read the last one. Both modes share speechIndex, words, meanings and isPlaying. Each is driven
 * by a Handler runnable that checks tts.isSpeaking() every 800 ms and, when the engine is idle,
 * queues the next group with speakNextGroup. The engine is created on a runnable posted from
 * onCreate, and onPause resets every control to idle.
 */
package com.seltavik.ld.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.adapter.TermGroupAdapter;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.prefs.AppPrefs;
import com.seltavik.ld.dict.binding.TermDetailBinding;
import com.seltavik.ld.dict.listener.AdCloseListener;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.DataRepository;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;
import java.util.Locale;

public class FeatureDetailActivity extends NavigationDrawerActivity implements AdCloseListener {

    /**
     * Field titles of the current term after entries with a null value are dropped; index i pairs
     * with meanings.get(i).
     */
    private ArrayList<String> words;
    StringBuilder speechBuffer = null;
    private String screenName;
    /**
     * Field values parallel to words, with every "~~" already turned into a line break.
     */
    private ArrayList<String> meanings;
    private boolean isFirstLaunch;
    private int pendingCount = 0;
    private TermDetailBinding binding;
    private int measuredHeight = 0;
    /**
     * True while either reading mode runs; both polling runnables, onPause and the image click
     * read it.
     */
    private boolean isPlaying = false;
    private boolean isResumePending = false;
    /**
     * Set only from the engine's init callback when the status is not ERROR; both play buttons do
     * nothing until then.
     */
    private boolean ttsReady = false;
    private TextToSpeech tts;
    private ArrayList<Object> pendingObjects = new ArrayList<Object>();
    private ArrayList<Integer> termIds;
    /**
     * Index into termIds of the shown term; the arrow handlers keep it within 0 to size - 1.
     */
    private int termPosition;
    private String termText;
    private String imageUrl;
    /**
     * Index of the next group to speak; showTerm and both play handlers reset it to 0, and
     * speakNextGroup increments it.
     */
    private int speechIndex;
    private String title;
    private Handler ttsInitHandler;
    private boolean isStarted = false;
    /**
     * Each handler is created anew on every start of its mode, and the matching runnable field is
     * replaced with it.
     */
    private Handler autoPlayHandler, audioHandler;
    private boolean resumeEnabled = true;
    private boolean imageLoading = false;
    private String previousTitle = null;
    private String dataSetName = null;
    private static int loadCounter;
    private String imageBasePath;
    private Runnable audioRunnable,autoPlayRunnable,ttsInitRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.init();
        // A launch state of 0 restarts the app and finishes before the layout is inflated, so
        // binding and termIds stay unset on that path.
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_feature_detail_view);
        isFirstLaunch = AppPrefs.isAdFree(this);

        // An empty selected storage path falls back to the default one; either way "/dbimages/" is
        // appended.
        if (AppPrefs.getSelectedStoragePath(FeatureDetailActivity.this).equalsIgnoreCase(""))
            imageBasePath = AppPrefs.getDefaultStoragePath(FeatureDetailActivity.this);
        else
            imageBasePath = AppPrefs.getSelectedStoragePath(FeatureDetailActivity.this);

        imageBasePath += "/dbimages/";

        // Each opening of this screen raises the counter by one; onBackPressed tries an
        // interstitial once it reaches 2.
        AppPrefs.setInterstitialCounter(this, AppPrefs.getInterstitialCounter(this) + 1);

        binding.termName.setMovementMethod(new ScrollingMovementMethod());
        binding.autoPlayIcon.setBackgroundResource(R.drawable.play);

        binding.linearTopHeader.measure(0, 0);

       RelativeLayout mainLayout = findViewById(R.id.main_parent_layout);
        mainLayout.measure(0, 0);
        binding.termImage.measure(0, 0);

        int availableHeight = AppPrefs.getScreenHeight(this);
        binding.linearTopHeader.getHeight();
        measuredHeight = binding.linearTopHeader.getMeasuredHeight();
        // The image side is about 18.5% of the screen height from AppPrefs, e.g. 2000 gives 2000 -
        // (int) 1630.0 = 370.
        availableHeight = availableHeight - (int) (availableHeight * .815);

        System.out.println("Height= " + availableHeight);
        new LinearLayout.LayoutParams(availableHeight, availableHeight);
        // That number is taken as dp, so on a display with density 2 the image becomes 740 px
        // square.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, availableHeight,
                getResources().getDisplayMetrics());
        binding.termImage.getLayoutParams().height = px;
        binding.termImage.getLayoutParams().width = px;
        setupBannerAd(this, R.id.adViewLayout, R.id.adView);

        Intent thisIntent = getIntent();
        termIds = new ArrayList<Integer>();
        // The list from the extra replaces the one created above; refreshControls and showTerm
        // call size() and get() on it, so the launching Intent is expected to carry this extra.
        termIds = thisIntent.getIntegerArrayListExtra("usp_detail_term_ids");
        termPosition = thisIntent.getIntExtra("usp_detail_term_pos", 0);
        dataSetName = thisIntent.getStringExtra("usp_data_set_name");
        title = thisIntent.getStringExtra("usp_detail_title");
        screenName = title;
        setupNavigation(title, null, null, true);

        // Sets arrow and play icon state for the starting position before the first term is drawn.
        refreshControls();
        showTerm(termPosition);
        // In this screen a checked toggle means idle. A click flips it to unchecked, which starts
        // reading; a click while reading flips it back and stops.
        binding.speakToggle.setChecked(true);
        binding.speakToggle.setBackgroundResource(R.drawable.speak);
        binding.termImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full screen image only opens while nothing is being read.
                if (!isPlaying) {
                    Bundle extras = new Bundle();
                    extras.putString("imageurl", imageUrl);
                    Intent intent = new Intent(FeatureDetailActivity.this, FullScreenViewActivity.class);
                    intent.putExtras(extras);
                    startActivity(intent);
                }
            }
        });

        binding.nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard keeps the position within range; updateArrowState runs before showTerm
                // so the arrows match the new position.
                if (termPosition + 1 < termIds.size()) {
                    ++termPosition;
                    updateArrowState();
                    showTerm(termPosition);
                }
            }
        });

        binding.previousButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (termPosition > 0) {
                    termPosition--;
                    updateArrowState();
                    showTerm(termPosition);
                }
            }
        });

        binding.speakToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ttsReady) {
                    // ToggleButton flips its checked state before this listener runs, so "on" here
                    // means the user asked to stop reading.
                    boolean on = ((ToggleButton) v).isChecked();
                    if (on) {
                        FeatureDetailActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        binding.speakToggle.setBackgroundResource(R.drawable.speak);
                        tts.stop();
                        binding.autoPlayIcon.setBackgroundResource(R.drawable.play);
                        binding.autoPlayIcon.setEnabled(true);
                        binding.previousButton.setEnabled(true);
                        binding.nextButton.setEnabled(true);
                        isPlaying = false;
                        refreshControls();
                        // Removing the pending poll stops it from queuing further groups after the
                        // engine was stopped.
                        if (audioHandler != null) {

                            if (audioRunnable != null) {
                                audioHandler.removeCallbacks(audioRunnable);
                            }
                        }
                    } else {
                        try{
                            FeatureDetailActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            AppHelper.getInstance(FeatureDetailActivity.this).logEvent("Audio Clicked");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        isPlaying = true;
                        binding.autoPlayIcon.setBackgroundResource(R.drawable.play_disable);
                        binding.autoPlayIcon.setEnabled(false);
                        binding.previousButton.setEnabled(false);
                        binding.nextButton.setEnabled(false);

                        // While reading, the arrows stay visible in lists of more than one term
                        // but are disabled and drawn greyed.
                        if (termIds.size() == 1) {
                            binding.previousButton.setVisibility(View.INVISIBLE);
                            binding.nextButton.setVisibility(View.INVISIBLE);
                        } else {
                            binding.previousButton.setVisibility(View.VISIBLE);
                            binding.nextButton.setVisibility(View.VISIBLE);
                        }
                        binding.previousButton.setBackgroundResource(R.drawable.previous_disable);
                        binding.nextButton.setBackgroundResource(R.drawable.next_disable);

                        binding.speakToggle.setBackgroundResource(R.drawable.audiodisable1);
                        // The term name is queued first, then group 0 through speakNextGroup;
                        // QUEUE_ADD appends each text behind what is already queued.
                        tts.speak(binding.termName.getText().toString(),
                                TextToSpeech.QUEUE_ADD, null);
                        speechIndex = 0;
                        speakNextGroup();

                        // The poll queues one group each time the engine falls idle. With 3
                        // groups, group 0 is queued here (index becomes 1), later polls queue
                        // groups 1 and 2, and the poll after that finds index 3 equal to size and
                        // restores the idle controls.
                        audioHandler = new Handler();
                        audioRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (!tts.isSpeaking()) {
                                    if (speechIndex < words.size())
                                        speakNextGroup();
                                    else {
                                        FeatureDetailActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                        tts.stop();
                                        isPlaying = false;
                                        binding.speakToggle.setBackgroundResource(R.drawable.speak);
                                        binding.speakToggle.setChecked(true);
                                        // Together with the return, this ends the loop because the
                                        // runnable is not posted again.
                                        audioHandler.removeCallbacks(audioRunnable);
                                        binding.autoPlayIcon.setBackgroundResource(R.drawable.play);
                                        binding.autoPlayIcon.setEnabled(true);
                                        binding.previousButton.setEnabled(true);
                                        binding.nextButton.setEnabled(true);
                                        refreshControls();
                                        return;
                                    }
                                }
                                audioHandler.postDelayed(this, 800);
                            }
                        };
                        // The first check runs after 1 ms; from then on it reposts itself every
                        // 800 ms.
                        audioHandler.postDelayed(audioRunnable, 1);
                    }
                }
            }
        });

        binding.autoPlayIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    FeatureDetailActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    AppHelper.getInstance(FeatureDetailActivity.this).logEvent("Autoplay Clicked");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (ttsReady && !isPlaying) {
                    // Any earlier autoplay loop is cancelled and queued speech dropped before a
                    // new run starts.
                    if (autoPlayHandler != null) {
                        if (autoPlayRunnable != null)
                            autoPlayHandler.removeCallbacks(autoPlayRunnable);
                        if (tts != null)
                            tts.stop();
                    }
                    binding.autoPlayIcon.setEnabled(false);
                    // The play icon is swapped for the pause icon, and the speak toggle is
                    // disabled so the two modes cannot run at once.
                    binding.autoPlayIcon.setVisibility(View.INVISIBLE);
                    binding.autoPlayPauseIcon.setVisibility(View.VISIBLE);

                    binding.speakToggle.setBackgroundResource(R.drawable.audiodisable);
                    binding.speakToggle.setEnabled(false);
                    binding.previousButton.setEnabled(false);
                    binding.nextButton.setEnabled(false);

                    if (termIds.size() == 1) {
                        binding.previousButton.setVisibility(View.INVISIBLE);
                        binding.nextButton.setVisibility(View.INVISIBLE);
                    } else {
                        binding.previousButton.setVisibility(View.VISIBLE);
                        binding.nextButton.setVisibility(View.VISIBLE);
                    }
                    binding.previousButton.setBackgroundResource(R.drawable.previous_disable);
                    binding.nextButton.setBackgroundResource(R.drawable.next_disable);

                    // Only the term name is queued here; the runnable queues the groups, starting
                    // at index 0 on its first idle check.
                    speechIndex = 0;
                    tts.speak(binding.termName.getText().toString(),
                            TextToSpeech.QUEUE_ADD, null);
                    isPlaying = true;
                    autoPlayHandler = new Handler();
                    autoPlayRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // When the engine is idle and reading is on, it speaks the next group;
                            // after the last group it stops if this is the last term, otherwise it
                            // advances. When isPlaying has been cleared, by the pause icon or
                            // onPause, the loop stops itself whether or not speech is still
                            // running.
                            if (!tts.isSpeaking()) {
                                if (isPlaying) {
                                    if (speechIndex < words.size()) {
                                        speakNextGroup();
                                    } else {
                                        if ((termPosition + 1) >= termIds.size()) {
                                            FeatureDetailActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                            binding.autoPlayPauseIcon.setVisibility(View.INVISIBLE);
                                            binding.autoPlayIcon.setVisibility(View.VISIBLE);
                                            binding.autoPlayIcon.setEnabled(true);
                                            autoPlayHandler.removeCallbacks(autoPlayRunnable);

                                            binding.speakToggle.setBackgroundResource(R.drawable.speak);
                                            binding.speakToggle.setEnabled(true);
                                            binding.previousButton.setEnabled(true);
                                            binding.nextButton.setEnabled(true);
                                            refreshControls();
                                            isPlaying = false;
                                            tts.stop();
                                            return;
                                        }
                                        // showTerm resets speechIndex and, because isPlaying is
                                        // still true, queues the new term's name and its first
                                        // group. The arrows are not refreshed here; they stay
                                        // disabled until reading ends.
                                        ++termPosition;
                                        showTerm(termPosition);
                                    }
                                } else {
                                    tts.stop();
                                    isPlaying = false;
                                    autoPlayHandler.removeCallbacks(autoPlayRunnable);
                                    return;
                                }
                            } else {
                                if (!isPlaying) {
                                    autoPlayHandler.removeCallbacks(autoPlayRunnable);
                                    tts.stop();
                                    return;
                                }
                            }
                            // The runnable reposts itself while reading continues.
                            autoPlayHandler.postDelayed(this, 800);
                        }
                    };
                    autoPlayHandler.postDelayed(autoPlayRunnable, 1);

                }
            }
        });

        binding.autoPlayPauseIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing isPlaying also makes any run still pending exit on its next check.
                FeatureDetailActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                isPlaying = false;
                tts.stop();
                binding.autoPlayPauseIcon.setVisibility(View.INVISIBLE);
                binding.autoPlayIcon.setVisibility(View.VISIBLE);
                binding.autoPlayIcon.setEnabled(true);
                autoPlayHandler.removeCallbacks(autoPlayRunnable);

                binding.speakToggle.setBackgroundResource(R.drawable.speak);
                binding.speakToggle.setEnabled(true);
                binding.previousButton.setEnabled(true);
                binding.nextButton.setEnabled(true);

                refreshControls();
            }
        });
try {
    // Creating the engine is posted 10 ms later instead of being done inline. Its init callback
    // sets Locale.US and ttsReady only on success, so on ERROR both reading modes stay inert.
    ttsInitHandler = new Handler();
    ttsInitRunnable=new Runnable() {
        @Override
        public void run() {

            tts = new TextToSpeech(FeatureDetailActivity.this,
                    new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            if (status != TextToSpeech.ERROR) {
                                tts.setLanguage(Locale.US);
                                ttsReady = true;
                            }
                        }
                    });
            // The runnable removes itself after its single run, so the engine is created once per
            // onCreate.
            ttsInitHandler.removeCallbacks(ttsInitRunnable);
        }
    };
} catch (Exception ex) {
    ex.printStackTrace();
}

        ttsInitHandler.postDelayed(ttsInitRunnable, 10);

    }

    /**
     * Recomputes arrow and autoplay visibility from termIds and termPosition. A single term hides
     * both arrows and both autoplay icons. For 3 terms at position 2, previous is enabled and next
     * is disabled.
     */
    private void refreshControls() {
        if (termIds.size() == 1) {
            binding.previousButton.setVisibility(View.INVISIBLE);
            binding.nextButton.setVisibility(View.INVISIBLE);
            binding.autoPlayIcon.setVisibility(View.GONE);
            binding.autoPlayPauseIcon.setVisibility(View.GONE);

        } else {
            binding.previousButton.setVisibility(View.VISIBLE);
            binding.nextButton.setVisibility(View.VISIBLE);
            binding.autoPlayIcon.setVisibility(View.VISIBLE);
        }

        if (termPosition > 0) {
            binding.previousButton.setEnabled(true);
            binding.previousButton.setBackgroundResource(R.drawable.previous_arrow);
        } else {
            binding.previousButton.setEnabled(false);
            binding.previousButton.setBackgroundResource(R.drawable.previous_disable);
        }

        if ((termPosition + 1) < termIds.size()) {
            binding.nextButton.setEnabled(true);
            binding.nextButton.setBackgroundResource(R.drawable.next_arrow);
        } else {
            binding.nextButton.setEnabled(false);
            binding.nextButton.setBackgroundResource(R.drawable.next_disable);
        }
    }

    /**
     * Errors from AppHelper are caught so they do not prevent super.onStart.
     */
    @Override
    protected void onStart() {
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen(screenName + " Page");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onStart();

    }

    @Override
    protected void onResume() {
        // Clears both flags on every resume before the base class runs.
        isStarted = false;
        isResumePending = false;

        super.onResume();

    }

    @Override
    protected void onStop() {
        try {
            AppHelper.getInstance(this).endScreen(screenName + " Page");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Show an interstitial ad when it is due

        if (!AppPrefs.isAdFree(FeatureDetailActivity.this) && AppPrefs.getInterstitialCounter(FeatureDetailActivity.this) >= 2 && showInterstitialAd(this)) {
            // Reset the counter after the interstitial ad is shown
            AppPrefs.setInterstitialCounter(FeatureDetailActivity.this, 0);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Leaving the screen ends either reading mode: speech stops, both polls are removed and the
     * controls return to idle, including a checked speak toggle.
     */
    @Override
    public void onPause() {
        if (tts != null) {
            tts.stop();
        }
        binding.autoPlayPauseIcon.setVisibility(View.INVISIBLE);
        binding.autoPlayIcon.setVisibility(View.VISIBLE);
        binding.autoPlayIcon.setBackgroundResource(R.drawable.play);
        if (audioHandler != null) {

            if (audioRunnable != null) {
                audioHandler.removeCallbacks(audioRunnable);
            }
        }
        if (autoPlayHandler != null) {

            if (autoPlayRunnable != null) {
                autoPlayHandler.removeCallbacks(autoPlayRunnable);
            }
        }
        binding.speakToggle.setBackgroundResource(R.drawable.speak);
        binding.speakToggle.setEnabled(true);
        binding.speakToggle.setChecked(true);
        binding.autoPlayIcon.setEnabled(true);
        refreshControls();

        isPlaying = false;
        super.onPause();
    }

    /**
     * Expects speechIndex to be a valid index into words and meanings. It queues the title, then a
     * spoken form of the value, then expands and selects that group so the list follows the
     * speech.
     */
    private void speakNextGroup() {
        speechBuffer = new StringBuilder("");
        tts.speak(words.get(speechIndex), TextToSpeech.QUEUE_ADD, null);

        String meaning = meanings.get(speechIndex);
        // For values with "|", only the text before the first "|" of each "#@#" part is kept. For
        // example, "a|x#@#b|y#@#c" splits into [a|x, b|y, c], and String.split drops the trailing
        // empty part, giving "a ,b ,c,". A value "a|x" without "#@#" gives "a ,".
        if (meaning.contains("|")) {
            String[] arrWordsParts = null;
            if (meaning.contains("#@#")) {
                meaning = meaning + "#@#";
                arrWordsParts = meaning.split("#@#");
            } else {
                arrWordsParts = new String[1];
                arrWordsParts[0] = meaning;
            }
            for (int i = 0; i < arrWordsParts.length; i++) {
                if (arrWordsParts[i].contains("|")) {
                    String strWordPart = arrWordsParts[i].substring(0, arrWordsParts[i].indexOf("|"));
                    speechBuffer.append(strWordPart + " ,");
                } else {
                    speechBuffer.append(arrWordsParts[i] + ",");
                }
            }
        }
        // Values without "|" are spoken exactly as stored.
        if (meaning.contains("|")) {
            tts.speak(speechBuffer.toString(),
                    TextToSpeech.QUEUE_ADD, null);
        } else {
            tts.speak(meanings.get(speechIndex),
                    TextToSpeech.QUEUE_ADD, null);
        }
        binding.termDetailList.expandGroup(speechIndex);
        binding.termDetailList.setSelectedGroup(speechIndex);
        speechIndex++;
    }


    /**
     * Loads the name, the field titles and values, and the image for termIds.get(position). Titles
     * and values are paired by index, so the value list must be at least as long as the title
     * list.
     */
    private void showTerm(final int position) {
        speechIndex = 0;
        binding.termDetailList.setVisibility(View.VISIBLE);
        termText = DataRepository.getInstance().getTermName(termIds.get(position),dataSetName);
        binding.termImage.setVisibility(View.GONE);
        binding.termName.setText(termText);

        words = null;
        words = DataRepository.getInstance().getFieldTitles(dataSetName);

        meanings = null;
        meanings = DataRepository.getInstance().getFieldValues(termIds.get(position),dataSetName);

        ArrayList<String> filteredWords = new ArrayList<>();
        ArrayList<String> filteredMeanings = new ArrayList<>();

        // Entries with a null value are dropped from both lists. For example, titles [A, B, C]
        // with values [x, null, z] give words [A, C] and meanings [x, z].
        for (int i = 0; i < words.size(); i++) {
            if (meanings.get(i) != null) {
                filteredWords.add(words.get(i));
                filteredMeanings.add(meanings.get(i).replaceAll("~~", "\n"));
            }
        }
        words = filteredWords;
        meanings = filteredMeanings;
        TermGroupAdapter expListAdapter = new TermGroupAdapter(
                this, words, meanings);

        binding.termDetailList.setAdapter(expListAdapter);
        // Returning true consumes the tap, so groups cannot be collapsed by the user; all of them
        // are expanded below.
        binding.termDetailList.setOnGroupClickListener(new OnGroupClickListener() {

            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });

        binding.termDetailList.setSelection(0);

        for (int i = 0; i < expListAdapter.getGroupCount(); i++) {
            binding.termDetailList.expandGroup(i);
        }

        // Reached when autoplay advances; this queues the new term's name and its first group.
        if (isPlaying) {
            tts.speak(termText, TextToSpeech.QUEUE_ADD, null);
            speakNextGroup();
        }

        // The image view was hidden above, and loadImage leaves it hidden when the url is null or
        // empty.
        imageUrl = "";
        imageUrl = DataRepository.getInstance().getTermImage(termIds.get(position),dataSetName);
        loadImage(imageUrl);
    }

    private void loadImage(String url) {
        imageLoading = false;

        binding.termImage.setVisibility(View.GONE);

        // The base-class loader is given a fixed remote base path together with the term's
        // relative url.
        if (url == null || url.equalsIgnoreCase("") || binding.termImage == null)
            return;
        loadDbImage(this, "https://storage.googleapis.com/example-bucket/", url, binding.termImage);

    }

    /**
     * Enables both arrows and then disables the one at an end of the list. For 3 terms at position
     * 0, previous is disabled and next is enabled. Unlike refreshControls, it leaves visibility as
     * it is.
     */
    private void updateArrowState() {
        binding.nextButton.setEnabled(true);
        binding.nextButton.setBackgroundResource(R.drawable.next_arrow);
        binding.previousButton.setEnabled(true);
        binding.previousButton.setBackgroundResource(R.drawable.previous_arrow);

        if (termPosition == 0) {
            binding.previousButton.setEnabled(false);
            binding.previousButton.setBackgroundResource(R.drawable.previous_disable);
        }
        if (termPosition == termIds.size() - 1) {
            binding.nextButton.setEnabled(false);
            binding.nextButton.setBackgroundResource(R.drawable.next_disable);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {

        // tts stays null if the activity is destroyed before the posted init runnable runs;
        // shutdown releases the engine.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onAdClosed(boolean shown) {
        // Finishes only when the ad was actually shown, completing the back navigation that
        // onBackPressed held back.
        if (shown) {
            finish();
        }
    }
}
