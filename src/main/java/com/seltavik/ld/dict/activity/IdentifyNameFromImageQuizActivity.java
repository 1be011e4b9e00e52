/*
 * Runs an image quiz in which each round loads a word's image, either from a local cache or by
 * downloading it, and fills four options with that word and three shuffled distractor words. A
 * per-second countdown runs until the player answers, skips or runs out of time. onCreate reads
 * the word ids and settings from the Intent and calls queryNextQuestion. That goes through
 * checkInternet to showQuestion, whose LoadImageTask fetches the image off the main thread and
 * then calls showOptions to fill the options and start a Timer. onSecondTick runs on the UI thread
 * each second and sets the click listeners again. Every answer, skip or timeout decrements
 * questionIndex and schedules queryNextQuestion, which at -1 saves the result through
 * QuizResultStore and opens ScoreCardActivity.
 */
package com.seltavik.ld.dict.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.prefs.AppPrefs;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.DataRepository;
import com.seltavik.ld.dict.util.QuizResultStore;
import com.seltavik.ld.dict.binding.ActivityQuizBinding;
import com.seltavik.ld.dict.util.SoundPlayer;
import com.ma.ld.dict.animal.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Quiz in which the player picks, out of four options, the name that belongs
 * to the question's image.
 *
 * Correct answers colour the chosen option green; wrong answers colour it red
 * and disable it. In "knockout" mode the first wrong answer reveals the
 * correct option; otherwise three attempts are allowed. The timer skips
 * unanswered questions.
 */
public class IdentifyNameFromImageQuizActivity extends NavigationDrawerActivity {

    /**
     * The four option views, in the order of optionsIdList, so index i here matches correctIndex
     * and wrongPicked[i].
     */
    private TextView[] textViewArray;

    /**
     * View ids of the four options; their order fixes the index each option has in textViewArray
     * and in the answer checks.
     */
    private int[] optionsIdList = new int[]{
            R.id.Option_one,
            R.id.Option_two,
            R.id.Option_three,
            R.id.Option_four,
    };

    // Random instance
    private Random random = new Random();
    /**
     * Binding for activity_quiz, set in onCreate; every other method reaches the views through it,
     * so none of them may run before setContentView.
     */
    private ActivityQuizBinding binding;
    /**
     * showOptions creates a new Timer for each question, and it is cancelled on answer, skip,
     * timeout and at the end; a cancelled java.util.Timer cannot schedule again, so it is never
     * reused.
     */
    private Timer timer;// countdown timer
    // index of the current question in quizWordsId, counting down to -1
    private int questionIndex = 0;
    /**
     * skippedCount counts skips; the three attempt counters count correct answers by the try they
     * came on.
     */
    private int skippedCount = 0, firstAttemptCount = 0, secondAttemptCount = 0, thirdAttemptCount = 0;
    /**
     * secondsPerQuestion is the number of seconds each question starts with.
     */
    private int totalQus = 0, currentQuestionNum = 0, correctIndex = -1, secondsPerQuestion = 40; // Timer is 40s
    /**
     * Points for a correct answer by the try it came on: 100 on the first, 66.66 on the second,
     * 33.33 on the third; they only enter the saved score when hasChances is true.
     */
    private double perQusPoints = 100.0, perQusPointsOnSecondAttempt = 66.66, perQusPointsOnThirdAttempt = 33.33;
    /**
     * Running sum of attempt points; at the end it is divided by totalQus to give the average
     * points per question.
     */
    private double scorePoints = 0;
    /**
     * Seconds left for the current question; showOptions resets it to secondsPerQuestion and
     * onSecondTick counts it down.
     */
    private int timeSeconds = 40;
    // If user select correct option points will be added on the basis of following counter
    private int wrongPickCount = 0;
    // Options picked wrong in the current question; enableButtons() leaves them disabled.
    private boolean[] wrongPicked = new boolean[4];
    // Sound manager use to play game related sounds
    private SoundPlayer soundPlayer;
    /**
     * Whether the game sounds are on.
     */
    private boolean soundOn = false;
    /**
     * favoritesId receives the current word id on each wrong pick, skip and timeout, so one word
     * can appear more than once; it goes to ScoreCardActivity and, in knockout mode, its size
     * gives the wrong count. databaseWordsId holds the ids of all words in the chosen categories
     * and supplies the distractors.
     */
    private ArrayList<Integer> quizWordsId, favoritesId, databaseWordsId;// favoritesId is used for Store missed attempt in if user
    // skip answer then also store in this array list
    private ArrayList<String> quizCategoryNames;
    /**
     * The "quizType" extra, or "" when it is missing; it is compared with the knockout string to
     * choose the mode and is handed to setupNavigation.
     */
    private String quizKey;
    /**
     * The base dir.
     */
    private String baseDir;
    /**
     * pauseTime is true while the pause popup or exit dialog is up or the activity is paused, and
     * the timer task posts no tick while it is set. firstTime lets onResume tell the resume that
     * follows onCreate from later ones.
     */
    private boolean pauseTime = false, firstTime = true;
    /**
     * True only between showOptions filling the options and the next queryNextQuestion; resume
     * paths check it so they don't enable empty options while an image is loading.
     */
    private boolean optionsShown = false;

    // maxChances tells the limit of option selection
    private int maxChances = 3;
    /**
     * True outside knockout mode; it picks the scoring branch at the end and whether the chances
     * toast can show.
     */
    private boolean hasChances = false;

    /**
     * Reads the quiz setup from the Intent, wires the views and listeners, and starts the first
     * question; it must finish before any other method touches textViewArray or the lists it
     * fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.init();
        // When SplashActivity.launchState is 0 the app is restarted and this activity finishes;
        // the return keeps the rest of onCreate, including the binding, from running.
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz);

        visibleFlag = false;

        binding.questionText.setMovementMethod(new ScrollingMovementMethod());
        // The text question view is hidden and the image view shown, as the question here is an
        // image.
        binding.questionText.setVisibility(View.INVISIBLE);
        binding.questionImage.setVisibility(View.VISIBLE);

        textViewArray = new TextView[4];

        // The loading view stays up until showOptions hides it once the options are filled.
        binding.loadingView.setVisibility(View.VISIBLE);

        setupBannerAd(IdentifyNameFromImageQuizActivity.this, R.id.adViewLayout, R.id.adView);

        Intent upcomingIntent = getIntent();
        // quizWordsId holds the word ids to ask; totalQus defaults to 1 when its extra is missing
        // and is clipped to the list size below.
        quizWordsId = upcomingIntent.getIntegerArrayListExtra("quizwordsid");
        totalQus = upcomingIntent.getIntExtra("number_of_qus", 1);
        quizCategoryNames = upcomingIntent.getStringArrayListExtra("selCatNames");
        quizKey = upcomingIntent.getStringExtra("quizType");
        if (quizKey == null)
            quizKey = "";

        // Knockout mode has no extra chances: maxChances 0 ends a question at the first wrong
        // pick.
        if (quizKey.equalsIgnoreCase(getString(R.string.knockout))) {
            hasChances = false;
            maxChances = 0;
        } else {
            hasChances = true;
            maxChances = 3;
        }

        setupNavigation(quizKey, null, null, true);

        favoritesId = new ArrayList<>();
        databaseWordsId = new ArrayList<>();
        // The empty list made on the line above is replaced by the repository's ids for the
        // selected category names.
        databaseWordsId = DataRepository.getInstance().getWordIdsForCategories(quizCategoryNames);

        // Base directory for the cached question images
        if (AppPrefs.getSelectedStoragePath(this).equalsIgnoreCase("")) {
            // An empty selected path falls back to the default storage path; either way the cached
            // images live in its dbimages folder.
            baseDir = AppPrefs.getDefaultStoragePath(this);
        } else {
            baseDir = AppPrefs.getSelectedStoragePath(this);
        }
        // The trailing slash lets LoadImageTask append a file name directly to baseDir.
        baseDir += "/dbimages/";

        // Setting the TextViews for all the Options
        for (int i = 0; i < optionsIdList.length; i++) {
            textViewArray[i] = findViewById(optionsIdList[i]);
            textViewArray[i].setMovementMethod(new ScrollingMovementMethod());
            textViewArray[i].setTextColor(getResources().getColor(R.color.white));
        }
        // The SoundPlayer is created here, but whether it plays is decided by soundOn, which is
        // set further down.
        soundPlayer = new SoundPlayer(this);

        // Clipping keeps every questionIndex inside quizWordsId: asking for 10 questions with only
        // 6 ids gives totalQus 6 and indexes 5 down to 0.
        if (quizWordsId.size() < totalQus)
            totalQus = quizWordsId.size();

        binding.totalQuestionsText.setText(String.valueOf(totalQus));

        //To always generate different questions
        Collections.shuffle(quizWordsId);
        // Questions are read from quizWordsId at index questionIndex, from totalQus - 1 down to 0.
        // With 10 questions that is 9 to 0, and reaching -1 in queryNextQuestion shows the
        // results.
        questionIndex = totalQus;

        // The decrement turns the count into the last valid index before the first call to
        // queryNextQuestion.
        questionIndex--;
        queryNextQuestion();
        // close button of the pause popup
        binding.resumeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Options are re-enabled only once they are on screen; while the image loads,
                // showOptions enables them when it runs.
                if (optionsShown) {
                    enableButtons();
                }
                // Clearing pauseTime lets the timer task post ticks again, so the countdown
                // continues from where it stopped.
                pauseTime = false;
                binding.pauseOverlay.setVisibility(View.INVISIBLE);
                binding.pauseMenu.setVisibility(View.INVISIBLE);

            }
        });

        // Sound starts from the saved preference; a "sound" extra, set when the quiz is replayed,
        // overrides it.
        if (AppPrefs.isSoundEnabled(this)) {
            soundOn = true;
        } else {
            soundOn = false;
        }
        soundOn = getIntent().getBooleanExtra("sound", soundOn);
        if (soundOn) {
            binding.soundButton.setBackgroundResource(R.drawable.sound_on);
            // The game-start sound plays only when sound is on at creation.
            soundPlayer.play(R.raw.gamestart);
        } else {
            binding.soundButton.setBackgroundResource(R.drawable.sound_off);
        }

        // Toggling changes only the flag and icon; each later play call checks soundOn, so the
        // change takes effect at the next sound.
        binding.soundButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (soundOn) {
                    soundOn = false;
                    binding.soundButton.setBackgroundResource(R.drawable.sound_off);
                } else {
                    soundOn = true;
                    binding.soundButton.setBackgroundResource(R.drawable.sound_on);
                }
            }
        });

        // Pausing disables the options and controls and sets pauseTime so the timer task stops
        // posting ticks; the resume button or the back key undoes it.
        binding.pauseButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                disableButtons();
                binding.pauseOverlay.setVisibility(View.VISIBLE);
                binding.pauseMenu.setVisibility(View.VISIBLE);
                pauseTime = true;
            }
        });
    }

    @Override
    protected void onStart() {
        // Analytics calls are wrapped so that a failure in AppHelper only prints a stack trace,
        // and super.onStart still runs afterwards.
        try {
            AppHelper.getInstance(this)
                    .onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Quiz Play View");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Same guard as onStart: a failure while ending the screen tracking is printed and
        // super.onStop still runs.
        try {
            AppHelper.getInstance(this)
                    .endScreen("Quiz Play View");
            AppHelper.getInstance(this)
                    .onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Setting pauseTime freezes the countdown while the activity is in the background;
        // onResume then shows the pause popup so the player resumes by hand.
        pauseTime = true;
    }

    /**
     * Shows the pause popup when the quiz comes back to the foreground.
     */
    @Override
    public void onResume() {
        // The first onResume follows onCreate and must not show the popup; every later one shows
        // it.
        if (firstTime) {
            firstTime = false;
        } else {
            binding.pauseOverlay.setVisibility(View.VISIBLE);
            binding.pauseMenu.setVisibility(View.VISIBLE);
            // pauseTime is already true from onPause, so the countdown stays frozen until the
            // resume button or the back key clears it.
            disableButtons();
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back while paused acts like the resume button; otherwise it pauses the quiz and asks
        // whether to leave.
        if (pauseTime) {
            if (optionsShown) {
                enableButtons();
            }
            pauseTime = false;
            binding.pauseOverlay.setVisibility(View.INVISIBLE);
            binding.pauseMenu.setVisibility(View.INVISIBLE);
        } else {
            disableButtons();
            // Only the overlay is shown here, not the pause menu, because the exit dialog takes
            // its place.
            binding.pauseOverlay.setVisibility(View.VISIBLE);
            pauseTime = true;

            showExitDialog();

        }
    }

    /**
     * Builds a dialog that cannot be dismissed by tapping outside, with a custom centred title;
     * Yes finishes the activity, and No runs the resume button's click handler to clear the pause.
     */
    private void showExitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(IdentifyNameFromImageQuizActivity.this);

        TextView titleTextView = new TextView(IdentifyNameFromImageQuizActivity.this);
        titleTextView.setText(R.string.kHeadHey);
        titleTextView.setPadding(10, 10, 10, 10);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setBackgroundColor(getResources().getColor(R.color.headerColor));
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(20);
        dialog.setCustomTitle(titleTextView);

        dialog.setCancelable(false);
        dialog.setMessage(R.string.kContentExit);
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                finish();
            }
        });

        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                // performClick reuses the resume logic, so optionsShown and pauseTime are handled
                // in one place.
                binding.resumeButton.performClick();
            }
        });

        // The button and message views exist only once the dialog is shown, so findViewById
        // follows show(); a null transformation method drops the theme's text transformation so
        // the labels keep their case.
        AlertDialog alert = dialog.show();
        Button button = alert.findViewById(android.R.id.button1);
        button.setTransformationMethod(null);
        Button negativeButton = alert.findViewById(android.R.id.button2);
        negativeButton.setTransformationMethod(null);
        TextView messageText = alert.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        alert.show();
    }

    /**
     * Show three chances toast.
     */
    private void showThreeChancesToast() {
        // The toast needs both a chances mode and the stored preference still set; the check on
        // wrongPickCount below narrows it to the first wrong pick.
        if (hasChances && AppPrefs.shouldShowChancesToast(IdentifyNameFromImageQuizActivity.this)) {
            // This is called before wrongPickCount is incremented, so 0 means the first
            // wrong pick of the question. The preference is then cleared, so the toast appears
            // once across games.
            if (wrongPickCount == 0) {
                Toast toast = Toast.makeText(getApplicationContext(), R.string.kyou_have_three_chances, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                AppPrefs.setShowChancesToast(IdentifyNameFromImageQuizActivity.this, false);
            }
        }
    }

    /**
     * Resets the per-question state, then ends the quiz when questionIndex is -1, only cancels the
     * timer below -1, and otherwise loads the next question through checkInternet.
     */
    private void queryNextQuestion() {
        // optionsShown stays false until the options are shown; the resume paths only re-enable the
        // buttons when it is true.
        optionsShown = false;
        // Options stay disabled until showOptions enables them, so no click lands while the image
        // loads.
        disableButtons();
        wrongPickCount = 0;
        // A fresh array clears the previous question's wrong marks, so enableButtons will allow
        // all four options again.
        wrongPicked = new boolean[4];
        // Every path that ends a question decrements questionIndex before it calls here, so -1 means
        // the last question is done.
        if (questionIndex == -1) {
            // Options and skip are made unclickable so nothing can act on the finished quiz while
            // the dialog or scorecard opens.
            for (int i = 0; i < 4; i++) {
                textViewArray[i].setClickable(false);
            }

            binding.skipButton.setClickable(false);
            binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);
            // Stopping the countdown here keeps a late tick from reaching the finished quiz.
            timer.cancel();

            // When every question was skipped no result is saved; the dialog offers a new game or
            // leaving instead.
            if (skippedCount == totalQus) {

                AlertDialog.Builder dialog = new AlertDialog.Builder(
                        IdentifyNameFromImageQuizActivity.this);
                dialog.setCancelable(false);
                TextView titleTextView = new TextView(
                        IdentifyNameFromImageQuizActivity.this);
                titleTextView
                        .setText(R.string.kHeadHangOn);
                titleTextView.setBackgroundColor(getResources().getColor(
                        R.color.headerColor));
                titleTextView.setPadding(10, 10, 10, 10);
                titleTextView.setGravity(Gravity.CENTER);
                titleTextView.setTextColor(Color.WHITE);
                titleTextView.setTextSize(20);
                dialog.setCustomTitle(titleTextView);

                dialog.setMessage(R.string.kContentNoAttempted);
                dialog.setInverseBackgroundForced(true);
                dialog.setPositiveButton("Play Again",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Play Again starts a fresh copy of this activity with the same
                                // ids, question count, category names, quiz name, quiz type and
                                // current sound setting, then finishes this one.
                                Intent intent = new Intent(IdentifyNameFromImageQuizActivity.this,
                                        IdentifyNameFromImageQuizActivity.class);
                                intent.putIntegerArrayListExtra(
                                        "quizwordsid", quizWordsId);
                                intent.putExtra("number_of_qus", totalQus);
                                intent.putExtra("quizName", getIntent().getStringExtra("quizName"));
                                intent.putExtra("quizType", getIntent().getStringExtra("quizType"));
                                intent.putStringArrayListExtra("selCatNames", quizCategoryNames);
                                intent.putExtra("sound", soundOn);
                                startActivity(intent);

                                finish();
                            }
                        }
                );

                dialog.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }
                );
                AlertDialog alert = dialog.show();
                Button button = alert
                        .findViewById(android.R.id.button1);
                button.setTransformationMethod(null);
                Button negativeButton = alert
                        .findViewById(android.R.id.button2);
                negativeButton.setTransformationMethod(null);
                TextView messageText = alert
                        .findViewById(android.R.id.message);
                messageText.setGravity(Gravity.CENTER);
                alert.show();

            } else {
                // The progress dialog is kept in a static field of ScoreCardActivity, so that
                // class can reach it after this activity has finished.
                ScoreCardActivity.progressDialog = ProgressDialog.show(this, null, getString(R.string.preparing_your_scorecard), true);
                ScoreCardActivity.progressDialog.setCancelable(false);
                ScoreCardActivity.progressDialog.show();

                Calendar calendar = Calendar.getInstance();
                System.out.println("Current time => " + calendar.getTime());

                // The label is the day of month, a comma and the short month name, in the default
                // locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd,MMM");
                String date = dateFormat.format(calendar.getTime());

                if (hasChances) {
                    // correctTotal counts questions answered correctly on any of the three tries;
                    // totalQus - correctTotal is saved as the wrong count, so skips and timeouts
                    // count as wrong.
                    int correctTotal = (firstAttemptCount + secondAttemptCount
                            + thirdAttemptCount);
                    double averageScore = scorePoints;
                    averageScore = averageScore / (double) totalQus;
                    // accuracy is the average points per question rounded to two decimals. Example: 10
                    // questions with 7 first-try answers and 1 second-try answer give 766.66 / 10
                    // = 76.666, rounded to 76.67, and percentage is then 0.7667.
                    long roundedScore = Math.round(averageScore * 100);
                    double accuracy = ((double) roundedScore / 100);
                    double percentage = (accuracy / 100);
                    System.out.println(percentage);

                    // The arguments are the date, the three attempt counts, the wrong, correct and
                    // total counts, the bar length scaled by percentage, and accuracy; the last
                    // argument is 1 here and 0 in the knockout branch.
                    QuizResultStore.getInstance()
                            .saveResult(date, firstAttemptCount,
                                    secondAttemptCount,
                                    thirdAttemptCount, (totalQus - correctTotal), (correctTotal), totalQus,
                                    ScoreCardActivity.barScale * percentage, accuracy, 1
                            );
                } else {
                    // Result for the knockout mode
                    int correctQus = (totalQus - favoritesId.size());
                    // percent is correctQus / totalQus rounded to two decimals: 20 of 25 gives 0.8
                    // and 7 of 25 gives 0.28. accuracyPercent is the correct share as a whole percent: 20
                    // of 25 gives 80.
                    double percent = Math.round(correctQus / (double) totalQus * 100.0) / 100.0;
                    double accuracyPercent = Math.round((double) correctQus / (double) totalQus * 100.0);

                    System.out.println(percent);

                    // Knockout passes zeros for the three attempt counts and saves the
                    // whole-percent accuracy cast to int.
                    QuizResultStore.getInstance()
                            .saveResult(date, 0,
                                    0, 0, (totalQus - correctQus), correctQus,
                                    totalQus, ScoreCardActivity.barScale * percent,
                                    (int) accuracyPercent, 0);
                }

                // The scorecard gets the counts, the asked ids, the missed ids in favoritesId and
                // the settings a replay needs; finish only marks this activity to close, so the
                // startActivity after it still runs.
                Intent intent = new Intent(this,
                        ScoreCardActivity.class);
                intent.putExtra("number_of_qus", totalQus);
                intent.putExtra("skipped", skippedCount);
                intent.putExtra("playagain", getIntent().getIntExtra("playagain",
                        0));
                intent.putExtra("quizName", getIntent().getStringExtra("quizName"));
                intent.putIntegerArrayListExtra("quizwordsid",
                        quizWordsId);
                intent.putExtra("quizType", getIntent().getStringExtra(
                        "quizType"));
                intent.putIntegerArrayListExtra("favoritesId",
                        favoritesId);
                intent.putStringArrayListExtra("selCatNames",
                        quizCategoryNames);
                intent.putExtra("sound", soundOn);
                finish();
                startActivity(intent);
            }
        } else if (questionIndex < -1) {
            // Below -1 the quiz has already ended, so only the timer is cancelled.
            timer.cancel();
        } else {
            checkInternet();
        }
    }

    /**
     * Shows the question when the network is up; otherwise it shows a dialog that cannot be
     * dismissed by tapping outside, whose Retry calls this method again, looping until the network
     * returns or the player quits.
     */
    private void checkInternet() {
        if (AppHelper.isNetworkAvailable(IdentifyNameFromImageQuizActivity.this, false, null)) {
            showQuestion();
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(
                    IdentifyNameFromImageQuizActivity.this);
            TextView titleTextView = new TextView(
                    IdentifyNameFromImageQuizActivity.this);
            titleTextView
                    .setText(R.string.kHeadAlert);
            titleTextView.setPadding(10, 10, 10, 10);
            titleTextView.setGravity(Gravity.CENTER);
            titleTextView.setBackgroundColor(getResources().getColor(
                    R.color.headerColor));
            titleTextView.setTextColor(Color.WHITE);
            titleTextView.setTextSize(20);
            dialog.setCustomTitle(titleTextView);
            dialog.setCancelable(false);
            dialog.setMessage(R.string.kContentNoNetwork);
            dialog.setPositiveButton("Retry",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                            checkInternet();
                        }
                    }
            );
            dialog.setNegativeButton("Quit",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                            finish();
                        }
                    }
            );
            AlertDialog alert = dialog.show();
            Button button = alert.findViewById(android.R.id.button1);
            button.setTransformationMethod(null);
            Button negativeButton = alert.findViewById(android.R.id.button2);
            negativeButton.setTransformationMethod(null);
            TextView messageText = alert.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            alert.show();
        }
    }

    /**
     * Resets the option views and the image to a placeholder, shows the question number and the
     * full time, then starts LoadImageTask; the countdown only begins in showOptions, once the
     * image is ready.
     */
    private void showQuestion() {
        binding.loadingView.setVisibility(View.VISIBLE);
        // A timer left from the previous question is stopped so it doesn't keep ticking while the
        // next image loads.
        if (timer != null)
            timer.cancel();
        // Shuffling the category ids gives new distractors for each question; showOptions reads
        // them from the front of this list.
        Collections.shuffle(databaseWordsId);

        // questionIndex counts down, so the shown number rises: with 10 questions, questionIndex 9 shows 1
        // and questionIndex 0 shows 10.
        currentQuestionNum = totalQus - questionIndex;
        // Example: with 10 questions, questionIndex 9 shows 1 and questionIndex 0 shows 10.
        binding.questionNumberText.setText(Integer.toString(currentQuestionNum));

        // Setting background image and Option text of buttons
        for (int i = 0; i < optionsIdList.length; i++) {
            // Setting background image for options
            textViewArray[i].setBackgroundResource(R.drawable.solid_border_black_quiz_answer);
            // Setting Option text of buttons
            textViewArray[i].setText("");
        }

        // The placeholder replaces the previous question's image while the new one loads.
        Bitmap placeholder = ((BitmapDrawable) getResources().getDrawable(R.drawable.default_pic_bg)).getBitmap();
        binding.questionImage.setImageBitmap(placeholder);

        binding.timerText.setText("" + secondsPerQuestion);

        // Each question gets a new task because an AsyncTask instance can execute only once.
        new LoadImageTask().execute();

    }


    /**
     * The Class LoadImageTask.  Move off of the main thread when reaching out across the network
     * to load the image.
     */
    class LoadImageTask extends AsyncTask<Void, Void, String> {
        /**
         * The decoded image; each task is new, so it starts as null.
         */
        private Bitmap bitmap;
        String imageUrl;

        /**
         * Instantiates a new load image task.
         */
        LoadImageTask() {
        }

        @Override
        protected String doInBackground(Void... args) {
            // Runs on a background thread: it builds the image address from the word's image name,
            // loads the image into the cache under baseDir if it is missing there, and returns the
            // cache path.
            if (bitmap != null)
                bitmap.recycle();

            bitmap = null;

            // The address is a fixed remote base plus the image name the repository gives for the
            // current word; questionIndex is read here on the background thread.
            imageUrl = "https://storage.example/quiz_images/" +
                    DataRepository.getInstance()
                    .getImageName(quizWordsId.get(questionIndex)
                    );
            // The cache file name is the last path segment of the address, taken by getFileName.
            File imageFile = new File(baseDir + getFileName(imageUrl));
            // On a cache miss the image is downloaded and decoded; any exception leaves bitmap
            // null and nothing is saved.
            if (!imageFile.exists()) {
                try (InputStream in = new URL(imageUrl).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                if (bitmap != null) {
                    saveBitmap(baseDir + getFileName(imageUrl), bitmap);
                }
            } else {
                try {
                    String bitmapPath = baseDir + getFileName(imageUrl);
                    // On a cache hit the file is only decoded as a check; this bitmap is then
                    // dropped, and showOptions decodes the file again.
                    Bitmap newBitmap = BitmapFactory
                            .decodeFile(bitmapPath);
                    // The cached file is unreadable: download it again
                    if (newBitmap == null && imageFile.exists()) {
                        // An unreadable cached file is deleted, and the image is fetched again and
                        // saved under the same path.
                        imageFile.delete();
                        Bitmap downloadedBitmap;
                        try (InputStream in = new URL(imageUrl).openStream()) {
                            downloadedBitmap = BitmapFactory.decodeStream(in);
                        } catch (Exception e) {
                            e.printStackTrace();
                            downloadedBitmap = null;
                        }
                        saveBitmap(baseDir + getFileName(imageUrl), downloadedBitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The path is returned whether or not a readable file ended up there; decodeFile then
            // yields null and the image view shows nothing.
            return baseDir + getFileName(imageUrl);
        }


        /**
         * onPostExecute runs on the main thread, so showOptions may touch the views.
         */
        @Override
        protected void onPostExecute(String result) {
            showOptions(result);
        }

        /**
         * Shows the answer options and starts the countdown.
         *
         * @param imagePath the result of the task
         */
        protected void showOptions(String imagePath) {
            // The image is set before the network check; if the network is down the options stay
            // hidden and checkInternet's dialog appears, whose Retry loads the whole question
            // again.
            binding.questionImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
            if (AppHelper.isNetworkAvailable(getApplicationContext(), false, null)) {
                optionsShown = true;

                binding.loadingView.setVisibility(View.INVISIBLE);
                // The position of the right word among the four options, from 0 to 3.
                correctIndex = random.nextInt(4);
                // Setting correctly word Text to one of the button's and distracter
                // words of the correct button's
                for (int i = 0, j = 0; i < 4; i++) {
                    // j walks databaseWordsId from the front for the three distractors; when the
                    // entry at j is the current word, j+1 is used and j moves on by two. Example:
                    // with ids [7, 3, 9, 5] and current word 3, the other options get 7, then 9 by
                    // skipping 3, then 5. The list needs enough ids beyond the current word for
                    // get to succeed.
                    if (i == correctIndex) {
                        textViewArray[i].setText(DataRepository.getInstance()
                                .getWord(quizWordsId.get(questionIndex)
                                ));
                    } else {
                        if (databaseWordsId.get(j).equals(quizWordsId.get(questionIndex))) {
                            textViewArray[i].setText(DataRepository.getInstance()
                                    .getWord(databaseWordsId
                                            .get(j + 1)
                                    ));
                            j = j + 2;
                        } else {
                            textViewArray[i].setText(DataRepository.getInstance()
                                    .getWord(databaseWordsId
                                            .get(j)
                                    ));
                            j++;
                        }
                    }
                }
                // Each question starts from secondsPerQuestion, 40 seconds.
                timeSeconds = secondsPerQuestion;
                // A new Timer is needed because the previous one was cancelled.
                timer = new Timer();
                // The task starts after 500 ms and repeats every second on the Timer's own thread;
                // it posts onSecondTick to the UI thread only while not paused, so pausing freezes
                // timeSeconds.
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (!pauseTime) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    onSecondTick();
                                }
                            });
                        }
                    }
                }, 500, 1000);

                // Options are enabled and scrolled to the top for their new text; the branch below
                // then applies the pause state and the wrong marks.
                for (int i = 0; i < optionsIdList.length; i++) {
                    textViewArray[i].setEnabled(true);
                    textViewArray[i].scrollTo(0, 0);
                }

                // If the player paused while the image loaded, the options stay disabled until
                // resume.
                if (pauseTime)
                    disableButtons();
                else
                    enableButtons();
            } else {
                checkInternet();
            }
        }
    }

    /**
     * Record correct answers.
     */

    private void recordCorrectAnswers() {
        // Counts the answer under the try it came on, read from wrongPickCount: 0 is the first
        // try, 1 the second, 2 the third, and higher values count nothing.
        switch (wrongPickCount) {
            case 0:
                firstAttemptCount++;
                break;
            case 1:
                secondAttemptCount++;
                break;
            case 2:
                thirdAttemptCount++;
                break;

            default:
                break;

        }

    }

    /**
     * Adds the points on the basis of wrong and right answer attempt number.
     */

    private void addPointsOnAttemptBased() {
        // Keyed the same way as recordCorrectAnswers; three or more earlier wrong picks add no
        // points.
        switch (wrongPickCount) {
            case 0:
                scorePoints += perQusPoints;
                break;
            case 1:
                scorePoints += perQusPointsOnSecondAttempt;
                break;
            case 2:
                scorePoints += perQusPointsOnThirdAttempt;
                break;

            default:
                break;

        }

    }

    /**
     * Runs once a second on the UI thread. At zero it shows the correct option, records the word
     * as missed and moves on; otherwise it shows the seconds left and counts down, playing the
     * clock sound near the end. It then sets the click listeners for the four options and skip.
     */
    private void onSecondTick()

    {
        // Trace: timeSeconds starts at 40; ticks show 40, 39, down to 1 while decrementing, and
        // the tick after showing 1 finds 0 and ends the question, about 40.5 seconds after the
        // options appeared.
        if (timeSeconds <= 0) {
            timeSeconds = 0;
            binding.skipButton.setEnabled(false);
            binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);
            for (int i = 0; i < textViewArray.length; i++) {
                textViewArray[i].setEnabled(false);
            }
            textViewArray[correctIndex]
                    .setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
            // The timed-out word is added to favoritesId like a miss, but skippedCount does not
            // change.
            favoritesId.add(quizWordsId.get(questionIndex));
            timer.cancel();
            // The decrement comes before the delayed call because queryNextQuestion reads
            // questionIndex to decide whether the quiz is over.
            questionIndex--;
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryNextQuestion();
                }
            }, 350);
        } else {
            binding.timerText.setText("" + timeSeconds);
            timeSeconds--;
            // The check uses the value after decrementing, so the clock sound plays on the ticks
            // that show 5, 4, 3, 2 and 1, five times in all.
            if (timeSeconds < 5) {
                if (soundOn)
                    soundPlayer.play(R.raw.clock_sound);
            }
        }

        // The listeners are set again on every tick. They read correctIndex, questionIndex and
        // wrongPickCount when clicked, so each new set behaves like the one before.
        textViewArray[0].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Skip is disabled as soon as any option is picked, right or wrong.
                binding.skipButton.setEnabled(false);
                binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);

                // If answer is right then
                if (correctIndex == 0) {
                    // Disabling all the buttons
                    for (int i = 0; i < textViewArray.length; i++) {
                        textViewArray[i].setEnabled(false);
                    }

                    // The timer is cancelled first so that no tick can take the timeout path
                    // during the 350 ms delay.
                    timer.cancel();
                    // Both calls must run before wrongPickCount is reset, because they read
                    // it. 0, 1 or 2 earlier wrong picks give 100, 66.66 or 33.33 points.
                    recordCorrectAnswers();
                    addPointsOnAttemptBased();
                    wrongPickCount = 0;
                    textViewArray[correctIndex]
                            .setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                    // Playing sound
                    if (soundOn)
                        soundPlayer.play(R.raw.right);
                    // The 350 ms delay below keeps the green mark visible before the next question
                    // clears the options.
                    questionIndex--;
                    (new Handler()).postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            queryNextQuestion();
                        }
                    }, 350);
                } else {
                    // If answer is wrong
                    textViewArray[0]
                            .setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
                    textViewArray[0].setEnabled(false);
                    // The mark keeps this option disabled if enableButtons runs after a pause.
                    wrongPicked[0] = true;
                    if (soundOn)
                        soundPlayer.play(R.raw.wrong);

                    if (hasChances)
                        showThreeChancesToast();

                    // Each wrong pick adds the word again, so a word missed twice in one question
                    // appears twice.
                    favoritesId.add(quizWordsId.get(questionIndex));
                    // The increment comes after showThreeChancesToast, which expects the count of
                    // wrong picks before this one.
                    wrongPickCount++;

                    // In knockout mode maxChances is 0, so the first wrong pick ends the
                    // question. Otherwise the third wrong pick ends it, and the correct option is
                    // the only one left untried.
                    if (wrongPickCount >= maxChances) {

                        textViewArray[correctIndex]
                                .setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                        for (int i = 0; i < textViewArray.length; i++) {
                            textViewArray[i].setEnabled(false);
                        }

                        timer.cancel();
                        questionIndex--;
                        (new Handler()).postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                queryNextQuestion();
                            }
                        }, 350);
                    }

                }
            }
        });

        // Clicking on second button
        textViewArray[1].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                binding.skipButton.setEnabled(false);
                binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);
                // Same steps as the first option, for index 1.
                if (correctIndex == 1) {
                    // Disabling all the buttons
                    for (int i = 0; i < textViewArray.length; i++) {
                        textViewArray[i].setEnabled(false);
                    }

                    timer.cancel();
                    recordCorrectAnswers();
                    addPointsOnAttemptBased();
                    wrongPickCount = 0;
                    textViewArray[correctIndex]
                            .setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                    // Playing sound when user click answer button
                    if (soundOn)
                        soundPlayer.play(R.raw.right);
                    questionIndex--;
                    (new Handler()).postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            queryNextQuestion();
                        }
                    }, 350);
                } else {
                    // If wrong answer is clicked
                    textViewArray[1]
                            .setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
                    textViewArray[1].setEnabled(false);
                    wrongPicked[1] = true;
                    // Wrong answer sound
                    if (soundOn)
                        soundPlayer.play(R.raw.wrong);

                    if (hasChances)
                        showThreeChancesToast();

                    favoritesId.add(quizWordsId.get(questionIndex));
                    wrongPickCount++;

                    if (wrongPickCount >= maxChances) {

                        textViewArray[correctIndex]
                                .setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                        for (int i = 0; i < textViewArray.length; i++) {
                            textViewArray[i].setEnabled(false);
                        }

                        timer.cancel();
                        questionIndex--;
                        (new Handler()).postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                queryNextQuestion();
                            }
                        }, 350);
                    }

                }
            }
        });

        // Clicking on third button
        textViewArray[2].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                binding.skipButton.setEnabled(false);
                binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);
                // Same steps as the first option, for index 2; here the sound and toast come
                // before the option is disabled, and neither reads its state.
                if (correctIndex == 2) {

                    // Disabling all the buttons
                    for (int i = 0; i < textViewArray.length; i++) {
                        textViewArray[i].setEnabled(false);
                    }

                    timer.cancel();
                    recordCorrectAnswers();
                    addPointsOnAttemptBased();
                    wrongPickCount = 0;
                    textViewArray[correctIndex]
                            .setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
                    if (soundOn)
                        soundPlayer.play(R.raw.right);
                    questionIndex--;
                    (new Handler()).postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            queryNextQuestion();
                        }
                    }, 350);
                } else {
                    textViewArray[2]
                            .setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
                    if (soundOn)
                        soundPlayer.play(R.raw.wrong);
                    if (hasChances)
                        showThreeChancesToast();
                    textViewArray[2].setEnabled(false);
                    wrongPicked[2] = true;
                    favoritesId.add(quizWordsId.get(questionIndex));

                    wrongPickCount++;

                    if (wrongPickCount >= maxChances) {

                        textViewArray[correctIndex]
                                .setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                        for (int i = 0; i < textViewArray.length; i++) {
                            textViewArray[i].setEnabled(false);
                        }

                        timer.cancel();
                        questionIndex--;
                        (new Handler()).postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                queryNextQuestion();
                            }
                        }, 350);
                    }

                }
            }
        });

        // Clicking on fourth button
        textViewArray[3].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                binding.skipButton.setEnabled(false);
                binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);
                // Same steps as the first option, for index 3.
                if (correctIndex == 3) {

                    // Disabling all the buttons
                    for (int i = 0; i < textViewArray.length; i++) {
                        textViewArray[i].setEnabled(false);
                    }

                    timer.cancel();
                    recordCorrectAnswers();
                    addPointsOnAttemptBased();
                    wrongPickCount = 0;
                    textViewArray[correctIndex]
                            .setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                    // Right answer sound
                    if (soundOn)
                        soundPlayer.play(R.raw.right);
                    questionIndex--;
                    (new Handler()).postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            queryNextQuestion();
                        }
                    }, 350);
                } else {
                    textViewArray[3]
                            .setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
                    // Wrong answer sound
                    if (soundOn)
                        soundPlayer.play(R.raw.wrong);
                    textViewArray[3].setEnabled(false);
                    wrongPicked[3] = true;
                    if (hasChances)
                        showThreeChancesToast();
                    favoritesId.add(quizWordsId.get(questionIndex));

                    wrongPickCount++;

                    if (wrongPickCount >= maxChances) {

                        textViewArray[correctIndex]
                                .setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                        for (int i = 0; i < textViewArray.length; i++) {
                            textViewArray[i].setEnabled(false);
                        }

                        timer.cancel();
                        questionIndex--;
                        (new Handler()).postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                queryNextQuestion();
                            }
                        }, 350);
                    }

                }

            }
        });

        // Skip counts the skip, records the word as missed, stops the timer and moves on after 350
        // ms; the second cancel inside the delayed task has no further effect on the same
        // cancelled Timer.
        binding.skipButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                binding.skipButton.setEnabled(false);
                binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);
                // At the end skippedCount is compared with totalQus to detect a quiz in which
                // every question was skipped.
                skippedCount++;
                // Disabling all the buttons
                for (int i = 0; i < textViewArray.length; i++) {
                    textViewArray[i].setEnabled(false);
                }

                favoritesId.add(quizWordsId.get(questionIndex));

                timer.cancel();

                questionIndex--;
                (new Handler()).postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        timer.cancel();
                        queryNextQuestion();
                    }
                }, 350);
            }
        });
    }


    /**
     * Re-enables the options not picked wrong and the controls; the counterpart of disableButtons.
     */
    void enableButtons() {
        // The wrongPicked marks keep options already picked wrong disabled after a pause; skip,
        // sound and pause are enabled again, with the normal skip icon.
        for (int i = 0; i < textViewArray.length; i++) {
            textViewArray[i].setEnabled(!wrongPicked[i]);
        }
        binding.skipButton.setEnabled(true);
        binding.skipButton.setBackgroundResource(R.drawable.skip_icon);

        binding.soundButton.setEnabled(true);

        binding.pauseButton.setEnabled(true);

    }

    /**
     * Disables all four options and the skip, sound and pause controls; used while loading a
     * question, on pause and when the exit dialog opens.
     */
    void disableButtons() {
        for (int i = 0; i < textViewArray.length; i++) {
            textViewArray[i].setEnabled(false);
        }
        binding.skipButton.setEnabled(false);
        binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);

        binding.soundButton.setEnabled(false);

        binding.pauseButton.setEnabled(false);

    }

    private String getFileName(String fileName) {
        // Returns the text after the last slash: "a/b/c.png" gives "c.png"; with no slash,
        // lastIndexOf gives -1 and the whole string is returned.
        return fileName.substring(fileName.lastIndexOf("/") + 1);

    }

    /**
     * Save bitmap.
     *
     * @param bitmapPath the bitmap path
     * @param bitmap     the bitmap
     * @return the bitmap path
     */
    private String saveBitmap(String bitmapPath, Bitmap bitmap)

    {
        // Creates the parent folders, then writes the bitmap as PNG; any exception is printed and
        // the path is returned regardless.
        try {
            File file = new File(bitmapPath);
            (new File(file.getParent())).mkdirs();

            try {
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so compress ignores the quality argument of 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmapPath;
    }
}
