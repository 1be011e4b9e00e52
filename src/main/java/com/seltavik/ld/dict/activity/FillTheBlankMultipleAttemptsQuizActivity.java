/*
 * Runs a timed fill-in-the-blank quiz: each question shows a paragraph with the answer word
 * blanked out and four option words, one of them correct. onCreate reads the word ids, question
 * count, categories and quiz type from the launching Intent, shuffles the ids and calls
 * advanceQuiz. advanceQuiz either calls showQuestion or, once questionIndex reaches -1, saves a
 * result through QuizResultStore and opens ScoreCardActivity. showQuestion starts a one-second
 * Timer whose ticks run onTimerTick on the UI thread; each tick updates the countdown, handles the
 * timeout and re-registers the option and skip listeners. A correct tap, a final wrong tap, a skip
 * or a timeout all end a question the same way: cancel the timer, decrement questionIndex and post
 * advanceQuiz 500 ms later, while isPaused, shared by lifecycle callbacks, pause controls and the
 * timer, freezes the countdown.
 */
package com.seltavik.ld.dict.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.prefs.AppPrefs;
import com.seltavik.ld.dict.binding.ActivityQuizBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.DataRepository;
import com.seltavik.ld.dict.util.QuizResultStore;
import com.seltavik.ld.dict.util.SoundPlayer;
import com.ma.ld.dict.animal.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Builds on NavigationDrawerActivity, whose setupNavigation, setupBannerAd and visibleFlag are
 * used here. The timer task runs on its own thread, but it only reads isPaused and hands the tick
 * to runOnUiThread, so all other state changes happen on the UI thread.
 */
public class FillTheBlankMultipleAttemptsQuizActivity extends NavigationDrawerActivity {

    /**
     * Wrong taps on the current question. advanceQuiz and a correct tap reset it to 0.
     * recordCorrectAttempt and addPoints read it to pick the bucket, and showAttemptsWarning fires
     * only while it is still 0.
     */
    private int wrongAttempts = 0;
    /**
     * Wrong taps that end a question: 3 outside knockout and 0 in knockout. With 0, the first
     * wrong tap makes wrongAttempts 1, which already reaches the limit.
     */
    private int maxAttempts = 3;
    /**
     * Correct answers grouped by how many wrong taps came first. In retry mode their sum is the
     * total correct that gets reported.
     */
    private int correctOnFirstTry = 0;
    private int correctOnSecondTry = 0;
    private int correctOnThirdTry = 0;
    /**
     * Running sum of the points from addPoints. Only the retry branch of advanceQuiz uses it,
     * dividing it by totalQuestions to get the average points per question.
     */
    private double score = 00.00;
    /**
     * Points per correct answer, by attempt. A correct second tap after one wrong tap adds 66.66,
     * and a correct third tap adds 33.33.
     */
    private double pointsFirstTry = 100.00;
    private double pointsSecondTry = 66.66;
    private double pointsThirdTry = 33.33;
    /**
     * False only in knockout mode. It picks the scoring branch at the end of the quiz and gates
     * the attempts warning.
     */
    private boolean allowsRetries = false;
    /**
     * While true, the timer task drops its ticks, so secondsLeft freezes. onPause, the pause
     * button and a first back press set it; the resume button or a back press while paused clears
     * it.
     */
    private boolean isPaused = false;
    /**
     * Makes onResume ignore its first call after onCreate. Only later resumes, such as returning
     * from the background, bring up the pause menu.
     */
    private boolean skipNextResume = true;
    /**
     * Comes from preferences, overridden by the "sound" extra. It gates every sound effect and is
     * passed on as "sound" to the next screen.
     */
    private boolean soundEnabled = false;

    private Random random = new Random();

    /**
     * Pool of distractors: word ids of every selected category, reshuffled for each question.
     */
    private ArrayList<Integer> categoryWordIds;
    /**
     * Word ids for this quiz, shuffled once in onCreate. Questions read it from index
     * totalQuestions - 1 down to 0, so any entries above that range are never asked.
     */
    private ArrayList<Integer> quizWordIds;
    /**
     * Category names from the launching Intent. They are used to load categoryWordIds and are
     * passed on unchanged to the score card or a replay.
     */
    private ArrayList<String> selCatNames;
    /**
     * Countdown of the current question. showQuestion cancels it and creates a new one for each
     * question, because a cancelled java.util.Timer cannot be scheduled again.
     */
    private Timer timer;

    /**
     * Counts down from totalQuestions - 1 to -1. It doubles as the index of the current word
     * in quizWordIds, so questions are taken from the end of the shuffled list. A value of -1
     * means every question is done.
     */
    private int questionIndex;
    /**
     * Set from the Intent and then capped in onCreate at the number of word ids supplied.
     */
    private int totalQuestions = 0;
    /**
     * One-based number shown to the user, derived from questionIndex in showQuestion.
     */
    private int questionNumber = 0;
    /**
     * Slot 0 to 3 that holds the correct word, drawn at random for each question. The click
     * listeners compare their own slot to it.
     */
    private int answerPos = -1;
    /**
     * Seconds left on the countdown, reset to 40 for each question. onTimerTick shows it and then
     * decrements it.
     */
    private int secondsLeft = 40;
    /**
     * Incremented once per skip-button press.
     */
    private int skippedCount = 0;
    /**
     * The order matches optionViews, so answerPos indexes both.
     */
    private int[] optionIds = new int[]{R.id.Option_one, R.id.Option_two,
            R.id.Option_three, R.id.Option_four};

    /**
     * Filled from optionIds in onCreate; index i is the view shown for answer slot i.
     */
    private TextView optionViews[];

    private ActivityQuizBinding binding;
    /**
     * Never null after onCreate. It is compared case-insensitively with the knockout string and
     * forwarded from the original Intent on exit.
     */
    private String quizType;

    /**
     * Plays the start, clock, right and wrong effects; every call site checks soundEnabled first.
     */
    private SoundPlayer soundPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.init();

        // When SplashActivity.launchState is 0, the app is restarted through AppHelper and this
        // activity finishes without inflating its layout, so none of the views or lists below are
        // set up.
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
        } else {
            binding = DataBindingUtil.setContentView(this,
                    R.layout.activity_quiz);
            visibleFlag = false;
            // Lets a long paragraph scroll inside the question view; showQuestion scrolls it back
            // to the top for each new question.
            binding.questionText.setMovementMethod(new ScrollingMovementMethod());
            optionViews = new TextView[4];


            setupBannerAd(this,R.id.adViewLayout,R.id.adView);

            Intent intent = this.getIntent();
            quizWordIds = intent.getIntegerArrayListExtra("quizwordsid");
            // Without the extra, the quiz defaults to a single question.
            totalQuestions = intent.getIntExtra("number_of_qus",1);

            selCatNames = intent.getStringArrayListExtra("selCatNames");
            quizType = intent.getStringExtra("quizType");
            // Replacing null with an empty string lets equalsIgnoreCase run below and selects the
            // retry settings.
            if(quizType == null) {
                quizType = "";
            }
            // Knockout allows no retries: maxAttempts 0 ends a question on its first wrong tap.
            // Every other type allows three taps and scores by attempt.
            if(quizType.equalsIgnoreCase(getString(R.string.knockout))){
                allowsRetries = false;
                maxAttempts = 0;
            }else{
                allowsRetries = true;
                maxAttempts = 3;
            }
            setupNavigation(quizType,null,null,true);


            // Collects the ids of missed questions. It goes to the score card as "favoritesId".
            missedWordIds = new ArrayList<Integer>();
            categoryWordIds = new ArrayList<Integer>();
            // The empty list created on the line above is replaced right away by the repository's
            // list for the selected categories.
            categoryWordIds = DataRepository.getInstance().getWordIdsForCategories(selCatNames);

            // Option slot j uses optionIds[j]. The views scroll when a word is long and start with
            // white text.
            for (int j = 0; j < optionIds.length; j++) {
                optionViews[j] = findViewById(optionIds[j]);
                optionViews[j].setMovementMethod(new ScrollingMovementMethod());
                optionViews[j].setTextColor(getResources().getColor(R.color.white));
            }

            soundPlayer = new SoundPlayer(this);

            // Caps the count at the ids actually supplied: 20 requested with 12 ids gives a
            // 12-question quiz.
            if(quizWordIds.size() < totalQuestions){
                totalQuestions = quizWordIds.size();
            }

            binding.totalQuestionsText.setText(totalQuestions + "");
            // Shuffling here, combined with counting questionIndex down from the top, gives a
            // random order with no repeats.
            Collections.shuffle(quizWordIds);
            questionIndex = totalQuestions - 1;
            // Shows the first question. The listeners and the sound state below are set
            // afterwards, but the first timer tick, which needs them, comes only 500 ms later.
            advanceQuiz();

/************************************************Click Listener*********************************************************/
            binding.resumeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enableControls();
                    binding.pauseOverlay.setVisibility(View.INVISIBLE);
                    binding.pauseMenu.setVisibility(View.INVISIBLE);
                    isPaused = false;
                }
            });

            soundEnabled = AppPrefs.isSoundEnabled(this);
            // The "sound" extra wins over the stored preference; when the extra is absent, the
            // preference value is kept.
            soundEnabled = getIntent().getBooleanExtra("sound", soundEnabled);
            if (soundEnabled) {
                binding.soundButton.setBackgroundResource(R.drawable.sound_on);
                soundPlayer.play(R.raw.gamestart);
            } else {
                binding.soundButton.setBackgroundResource(R.drawable.sound_off);
            }
            // The toggle changes only the field and the icon. New sounds check the field, and its
            // value is forwarded to the next screen.
            binding.soundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (soundEnabled) {
                        soundEnabled = false;
                        binding.soundButton.setBackgroundResource(R.drawable.sound_off);
                    } else {
                        soundEnabled = true;
                        binding.soundButton.setBackgroundResource(R.drawable.sound_on);
                    }
                }
            });

            // Freezes the countdown by setting isPaused and covers the quiz with the pause overlay
            // and menu. Controls stay disabled until resume.
            binding.pauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    disableControls();
                    binding.pauseOverlay.setVisibility(View.VISIBLE);
                    binding.pauseMenu.setVisibility(View.VISIBLE);
                    isPaused = true;
                }
            });
        }

    }

    /************************************************Click Listener ends************************************************/

    @Override
    protected void onStart() {
        // Any exception from the AppHelper tracking calls is printed and swallowed, so
        // super.onStart still runs.
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Quiz Play View");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Same pattern as onStart: the tracking calls cannot stop super.onStop from running.
        try {
            AppHelper.getInstance(this).endScreen("Quiz Play View");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaves the quiz paused, so the timer skips its ticks while the activity is in the
        // background.
        isPaused = true;
    }

    @Override
    public void onResume() {
        // The first resume after onCreate is the normal start. Later ones show the pause menu and
        // keep controls disabled until the player presses resume, with isPaused still true from
        // onPause.
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            binding.pauseOverlay.setVisibility(View.VISIBLE);
            binding.pauseMenu.setVisibility(View.VISIBLE);
            disableControls();
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // A first back press pauses the quiz and asks whether to exit. A back press while paused
        // resumes instead, without showing the pause menu.
        if (isPaused) {
            enableControls();
            binding.pauseOverlay.setVisibility(View.INVISIBLE);
            binding.pauseMenu.setVisibility(View.INVISIBLE);
            isPaused = false;
        } else {
            disableControls();
            binding.pauseOverlay.setVisibility(View.VISIBLE);
            isPaused = true;
            showExitDialog();
        }
    }

    /**
     * Shows a non-cancelable exit confirmation: "Yes" finishes the quiz without a score card, and
     * "No" resumes through the resume button.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this);

        TextView title = new TextView(this);
        title.setText(R.string.kHeadHey);
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setBackgroundColor(getResources().getColor(R.color.headerColor));
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        builder.setCustomTitle(title);

        builder.setCancelable(false);
        builder.setMessage(R.string.kContentExit);

        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                        finish();
                    }
                });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                binding.resumeButton.performClick();
            }
        });

        // The button and message views exist only once the dialog is shown, so they are looked up
        // after builder.show(). Clearing the transformation method keeps the labels as written,
        // without an all-caps transform.
        AlertDialog alert = builder.show();
        Button positiveButton = alert.findViewById(android.R.id.button1);
        positiveButton.setTransformationMethod(null);
        Button negativeButton = alert.findViewById(android.R.id.button2);
        negativeButton.setTransformationMethod(null);
        TextView messageText = alert.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        alert.show();

    }

    /**
     * Shows the three-chances hint at most once across sessions: AppPrefs clears its flag the
     * first time. It applies only in retry mode, on the first wrong tap of a question, because
     * callers run it before wrongAttempts is incremented.
     */
    private void showAttemptsWarning() {
        if (allowsRetries && AppPrefs.shouldShowChancesToast(this)) {
            if (wrongAttempts == 0) {
                Toast warnToast = Toast.makeText(getApplicationContext(), R.string.kyou_have_three_chances, Toast.LENGTH_LONG);
                warnToast.setGravity(Gravity.CENTER, 0, 0);
                warnToast.show();
                AppPrefs.setShowChancesToast(this, false);
            }
        }

    }

    /**
     * Moves to the next question or ends the quiz, depending on questionIndex. Its callers
     * decrement questionIndex before calling it.
     */
    private void advanceQuiz() {
        enableControls();
        // Every question starts with a clean attempt count, so a carried-over count cannot shift
        // the scoring bucket.
        wrongAttempts = 0;
        // Reaching -1 means the question at index 0 has been answered, skipped or timed out.
        if (questionIndex == -1) {
            {
                for (int i = 0; i < 4; i++) {
                    optionViews[i].setEnabled(false);
                }
                binding.skipButton.setEnabled(false);
                binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);

                timer.cancel();
                // If every question was skipped, there is nothing to score, and a play-again
                // dialog is shown instead.
                if (skippedCount != totalQuestions) {

                    // The progress dialog is stored in ScoreCardActivity's static progressDialog
                    // field rather than in a local variable, so a reference outlives this
                    // activity, which finishes below.
                    ScoreCardActivity.progressDialog = ProgressDialog
                            .show(FillTheBlankMultipleAttemptsQuizActivity.this, null,
                                    getString(R.string.preparing_your_scorecard),
                                    true);
                    ScoreCardActivity.progressDialog.setCancelable(false);
                    ScoreCardActivity.progressDialog.show();

                    Calendar c = Calendar.getInstance();
                    System.out.println("Current time => " + c.getTime());
                    // The saved date is the day of the month and the short month name, separated
                    // by a comma.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd,MMM");
                    String formattedDate = dateFormat.format(c.getTime());

                    // Retry scoring: three questions answered on the first try, the second try and
                    // not at all give score 166.66. 100 * (166.66 / 3) rounds to 5555, which is
                    // 55.55 after dividing by 100, and the bar fraction is 0.5555.
                    if(allowsRetries){
                        // A question counts as wrong here when it was skipped, timed out or used
                        // up its three taps; the wrong count is totalQuestions minus this sum.
                        int totalCorrect = correctOnFirstTry + correctOnSecondTry + correctOnThirdTry; // score card
                        double percentage = 100 * (score/totalQuestions);
                        percentage = Math.round(percentage);
                        percentage = percentage/100;
                        double fraction = percentage/100;
                        System.out.println(fraction);
                        QuizResultStore.getInstance().saveResult(formattedDate,correctOnFirstTry,correctOnSecondTry,correctOnThirdTry,totalQuestions-totalCorrect,totalCorrect,totalQuestions,(fraction*ScoreCardActivity.barScale),percentage,1);
                    }else{
                        //knockout
                        int totalCorrect = totalQuestions-missedWordIds.size();
                        // In knockout, each question adds at most one entry to missedWordIds,
                        // because a wrong tap, a timeout or a skip ends it. So correct answers are
                        // the questions minus that list's size. The bar is scaled against the
                        // number asked: 10 correct of 25 give 0.4 of barScale.
                        double percentage = 100 * ((double)totalCorrect/totalQuestions);
                        // Whole percent for display: 2 correct of 3 give 66.67, which rounds to
                        // 67, while percentage becomes 0.67 for the bar.
                        double shownPercentage = 100 * ((double)totalCorrect/totalQuestions);
                        percentage = Math.round(percentage);
                        percentage = percentage/100;
                        shownPercentage = Math.round(shownPercentage);
                        System.out.println(percentage);
                        QuizResultStore.getInstance().saveResult(formattedDate,0,0,0,totalQuestions-totalCorrect,totalCorrect,totalQuestions,(percentage*ScoreCardActivity.barScale),(int) shownPercentage,0);
                    }

                    // The score card gets the count, skips, word ids, type, missed ids, categories
                    // and sound state. These are enough for it to offer a replay with the same
                    // inputs.
                    Intent scoreIntent = new Intent(
                            FillTheBlankMultipleAttemptsQuizActivity.this, ScoreCardActivity.class);
                    scoreIntent.putExtra("number_of_qus", totalQuestions);
                    scoreIntent.putExtra("skipped", skippedCount);
                    scoreIntent.putExtra("playagain", getIntent().getIntExtra("playagain",0));
                    scoreIntent.putExtra("quizName",
                            getIntent().getStringExtra("quizName"));
                    scoreIntent.putIntegerArrayListExtra("quizwordsid", quizWordIds);
                    scoreIntent.putExtra("quizType",getIntent().getStringExtra("quizType"));
                    scoreIntent.putIntegerArrayListExtra("favoritesId",
                            missedWordIds);
                    scoreIntent.putStringArrayListExtra("selCatNames", selCatNames);
                    scoreIntent.putExtra("sound",soundEnabled);
                    finish();
                    startActivity(scoreIntent);

                } else {

                    // Play-again dialog for a quiz where every question was skipped. It cannot be
                    // dismissed without a choice.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);

                    TextView title = new TextView(this);
                    title.setText(R.string.kHeadHangOn);
                    title.setBackgroundColor(getResources()
                            .getColor(R.color.headerColor));
                    title.setPadding(10, 10, 10, 10);
                    title.setGravity(Gravity.CENTER);
                    title.setTextColor(Color.WHITE);
                    title.setTextSize(20);
                    builder.setCustomTitle(title);
                    builder.setMessage(R.string.kContentNoAttempted);
                    builder.setInverseBackgroundForced(true);
                    // start the quiz again

                    // set positive button

                    builder.setPositiveButton("Play Again",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0,
                                                    int arg1) {
                                    // Relaunches this activity with the same word ids, count,
                                    // name, type, categories and sound state. The new instance
                                    // shuffles the ids again.
                                    Intent intent = new Intent(
                                            FillTheBlankMultipleAttemptsQuizActivity.this,
                                            FillTheBlankMultipleAttemptsQuizActivity.class);
                                    intent.putIntegerArrayListExtra("quizwordsid", quizWordIds);
                                    intent.putExtra("number_of_qus",
                                            totalQuestions);
                                    intent.putExtra(
                                            "quizName",
                                            getIntent().getStringExtra(
                                                    "quizName"));
                                    intent.putExtra("quizType",
                                            getIntent().getStringExtra(
                                                    "quizType"));
                                    intent.putStringArrayListExtra("selCatNames",
                                            selCatNames);
                                    intent.putExtra("sound", soundEnabled);
                                    startActivity(intent);
                                    finish();
                                }

                            });
                    // set negative button
                    builder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0,
                                                    int arg1) {
                                    // Cancel closes the dialog and leaves the quiz without a score
                                    // card.
                                    arg0.dismiss();
                                    finish();
                                }

                            });
                    // display box
                    AlertDialog alert = builder.show();

                    // Same button and message styling as in showExitDialog, applied after the
                    // dialog exists.
                    Button positiveButton = alert
                            .findViewById(android.R.id.button1);
                    positiveButton.setTransformationMethod(null);

                    Button negativeButton = alert
                            .findViewById(android.R.id.button2);
                    negativeButton.setTransformationMethod(null);
                    TextView messageText = alert
                            .findViewById(android.R.id.message);
                    messageText.setGravity(Gravity.CENTER);
                    alert.show();
                }
            }

        } else if (questionIndex < -1) {
            // Below -1 the quiz has already ended, so the only step left is stopping the timer;
            // nothing is shown.
            timer.cancel();
        } else {
            // The skip button stays disabled after any tap on the previous question, so it is
            // turned back on before the next one.
            binding.skipButton.setEnabled(true);
            binding.skipButton.setBackgroundResource(R.drawable.skip_icon);
            binding.skipButton.setVisibility(View.VISIBLE);
            showQuestion();
        }
    }

    /**
     * Builds one question: the blanked paragraph, the answer in a random slot, three distractors,
     * and a fresh 40-second timer. Controls are disabled while the screen is rebuilt.
     */
    private void showQuestion() {
        disableControls();

        // A new shuffle for each question gives fresh distractors for each question.
        Collections.shuffle(categoryWordIds);

        // Turns the descending index into a count: with 10 questions, index 9 is question 1 and
        // index 0 is question 10.
        questionNumber = totalQuestions - questionIndex;
        binding.questionNumberText.setText(Integer.toString(questionNumber));
        for (int i = 0; i < optionIds.length; i++) {
            optionViews[i]
                    .setBackgroundResource(R.drawable.solid_border_black_quiz_answer);
        }

        // The correct word goes to a uniformly random slot among the four.
        answerPos = random.nextInt(4);
        String answerWord = DataRepository.getInstance().getWord(quizWordIds.get(questionIndex));

        binding.questionText.scrollTo(0, 0);

        String question = "";

        //---------- replace word with paragraph----------------------------------

        ArrayList<String> sentences = new ArrayList<String>();
        ArrayList<String> words = new ArrayList<String>();
        ArrayList<String> answerParts = new ArrayList<String>();

        String blankedParagraph = "";
        // Each literal occurrence of answerWord becomes underscores of the word's full length.
        blankedParagraph = DataRepository.getInstance().getParagraph(quizWordIds.get(questionIndex),answerWord).replaceAll(java.util.regex.Pattern.quote(answerWord),makeBlanks(answerWord.length()));

        //-------------------------------------------------------------------------

        //-------------------------------START-----------------------------------

        /*---------------BLANK THE MATCHING WORDS OF PARAGRAPH-----------------*/
        words = splitWords(blankedParagraph);

        // Splitting the answer lets multi-word answers blank each part separately. The loop below
        // then catches forms that the exact replacement missed.
        answerParts = splitWords(answerWord);

        // Blanks every paragraph word that starts with an answer part, ignoring case. With the
        // answer "Snow Leopard", the word "leopards," becomes nine underscores. Single-letter
        // parts are skipped, so a part like "a" does not blank every word that starts with that
        // letter.
        for(int i = 0 ; i<words.size() ; i++){

            for(int j = 0 ; j<answerParts.size();j++){

                    if (answerParts.get(j).length() > 1 && words.get(i).toLowerCase().startsWith(answerParts.get(j).toLowerCase())) {

                        String matchedWord = words.get(i);
                        String blanks = "";
                        for (int k = 0; k < matchedWord.length(); k++) {
                            blanks = blanks + "_";
                            // Each pass overwrites the word with the longer run of underscores, so
                            // only the last pass, with one underscore per character of
                            // matchedWord, is kept.
                            words.set(i, blanks);

                        }

                }
            }
        }
        /*------blanked the correct matching words in paragraph--------------*/

        String joinedWords = "";

        /*--- To make sure paragraph is in correct format ------------*/
        for (int i = 0; i < words.size(); i++) {
            // Rejoins the words with single spaces. The last word keeps a trailing space, so a
            // final ". " can still be found by splitSentences.
            joinedWords = joinedWords + words.get(i) + " ";
        }

        /*---------Split the paragraph into sentences------*/
        sentences = splitSentences(joinedWords);

        /*-------Sentences of Paragraph in Correct format------*/

        String shownText = sentences.get(0);
        // Adds sentences until the text contains a blank ("__") and is at least 140 characters
        // long. A first sentence of 80 characters with a blank still gets the next sentence. A
        // text that never shows a blank keeps growing until the sentences run out.
        for (int i = 1; i < sentences.size(); i++) {
            if (!(shownText.contains("__") && shownText.length() >= 140)) {
                shownText = shownText + " " + sentences.get(i);
            } else {
                break;
            }

        }
        /*------------Final Paragraph after removing word-------------------------*/

        String trimmedParagraph = shownText.trim();

        // Only the kept sentences are shown; later sentences of the paragraph are dropped.
        binding.questionText.setText(trimmedParagraph);

        question = trimmedParagraph;
        System.out.println("Quiz Question:" + question);

        //---------------------end------------------------------------------------

        int poolIndex = 0;
        // Fills the four slots in order, writing answerWord into slot answerPos and a distractor
        // from the pool into every other slot.
        for (int i = 0; i < 4; i++) {
            if (i == answerPos) {
                optionViews[i].setText(answerWord);
            } else {
                // Distractors are the first ids of the freshly shuffled categoryWordIds, jumping over
                // the current question's id so the answer is not offered twice. At most the first
                // four entries are read.
                if (categoryWordIds.get(poolIndex).equals(
                        quizWordIds.get(questionIndex))) {
                    optionViews[i]
                            .setText(DataRepository.getInstance().getWord(categoryWordIds.get(poolIndex+1)));
                    poolIndex = poolIndex + 2;
                } else {
                    optionViews[i]
                            .setText(DataRepository.getInstance().getWord(categoryWordIds.get(poolIndex)));
                    poolIndex++;
                }

            }
        }
        // Stops the previous question's timer so two countdowns never run at once.
        if (timer != null) {
            timer.cancel();
        }
        secondsLeft = 40;
        timer = new Timer();
        // The first tick comes after 500 ms and the rest follow every 1000 ms. Ticks that fire
        // while paused are skipped rather than queued, so the countdown resumes where it stopped.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (!isPaused) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            onTimerTick();
                        }
                    });
                }
            }
        }, 500, 1000);

        // Scrolls each option back to its start for the new word.
        for (int i = 0; i < 4; i++) {
            optionViews[i].setEnabled(true);
            optionViews[i].scrollTo(0, 0);
        }

        // A question built while paused, for example after a resume from the background, stays
        // locked until the player resumes.
        if (isPaused) {
            disableControls();
        } else {
            enableControls();
        }
    }


    /**
     * Splits on single spaces and trims each piece, so runs of spaces collapse and a trailing
     * space adds no empty entry. The list always has at least one element: an empty paragraph
     * gives [""].
     */
    private ArrayList<String> splitWords(String paragraph){

        ArrayList<String> wordList = new ArrayList<>();
        int spaceIndex;
        do {
            spaceIndex = paragraph.indexOf(" ");
            if (spaceIndex != -1) {
                wordList.add(paragraph.substring(0, spaceIndex).trim());
                paragraph = paragraph.substring(spaceIndex + 1).trim();
            } else {
                wordList.add(paragraph.substring(0).trim()); // Adding last entry
            }
        } while (spaceIndex != -1);

        return wordList;
    }
    /**
     * Returns length underscores; 0 gives an empty string.
     */
    private String makeBlanks(int length){
        String blanks = "";
        for (int j = 0; j < length; j++) {
            blanks = blanks + "_";

        }
        return blanks;
    }

    //----------Split the paragraph into sentences---------
    private ArrayList<String> splitSentences(String text){

        // Splits after each ". " and keeps the period with its sentence. The result always has at
        // least one entry: "Cats purr. " gives ["Cats purr.", ""], because a trailing ". " leaves
        // an empty last piece.
        ArrayList<String> sentencesArray = new ArrayList<>();

        int stopIndex;

        do {
            stopIndex = text.indexOf(". ");
            if (stopIndex != -1) {
                sentencesArray.add(text.substring(0, stopIndex + 1).trim());
                text = text.substring(stopIndex + 2).trim();
            } else {
                sentencesArray.add(text.substring(0).trim()); // Adding last entry
            }
        } while (stopIndex != -1);

        return sentencesArray;

    }
    /**
     * Counts a correct answer in the bucket for its attempt. A count of 3 or more matches no case,
     * which cannot happen here because a question ends at maxAttempts. In knockout the count is
     * always 0 here.
     */
    private void recordCorrectAttempt(){
        switch(wrongAttempts){
            case 0: correctOnFirstTry++;
                break;
            case 1: correctOnSecondTry++;
                break;
            case 2: correctOnThirdTry++;
                break;
        }

    }

    /**
     * Adds the points for the current attempt. Like recordCorrectAttempt, it must run before
     * wrongAttempts is reset.
     */
    private void addPoints(){
        switch(wrongAttempts){
            case 0: score = score+pointsFirstTry;
                break;
            case 1: score = score+pointsSecondTry;
                break;
            case 2: score = score+pointsThirdTry;
                break;
        }

    }

    /**
     * Runs on the UI thread once per second. It shows secondsLeft and then decrements it, so with 40
     * the display runs from 40 down to 1. The following tick is the timeout, about 40.5 s after
     * the question appears.
     */
    private void onTimerTick() {
        // Timeout: the question ends as missed. The correct option is revealed and the skip button
        // is disabled.
        if (secondsLeft <= 0) {

            // Clamping keeps secondsLeft at 0, so a tick that slips in before the cancel takes
            // effect takes this branch again rather than showing a negative value.
            secondsLeft = 0;
            binding.skipButton.setEnabled(false);
            binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);

            for (int i = 0; i < optionViews.length; i++) {
                optionViews[i].setEnabled(false);
            }

            optionViews[answerPos]
                    .setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
            // A timed-out question is recorded as missed once, on top of any entries already added
            // for wrong taps.
            missedWordIds.add(quizWordIds.get(questionIndex));
            timer.cancel();

            questionIndex--;

            // The 500 ms delay keeps the green answer visible before the next question replaces
            // it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    advanceQuiz();
                }
            }, 500);

        } else {
            binding.timerText.setText(secondsLeft + "");
            secondsLeft--;
            // Because secondsLeft is checked after the decrement, the clock plays on the ticks
            // that show 5, 4, 3, 2 and 1.
            if (secondsLeft < 5) {
                if (soundEnabled) {
                    soundPlayer.play(R.raw.clock_sound);
                }
            }
        }

        // Taps are handled only after the first tick has attached these listeners. They are
        // attached again on every tick, and since they read answerPos, questionIndex and the other
        // fields when tapped, a replaced listener behaves the same as its successor.
        optionViews[0].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Any tap, right or wrong, disables skip. After a wrong tap in retry mode the
                // question can be finished only by tapping or by the timeout.
                binding.skipButton.setEnabled(false);
                binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);

                if (answerPos == 0) {
                    for (int i = 0; i < optionViews.length; i++) {
                        optionViews[i].setEnabled(false);
                    }

                    timer.cancel();
                    // Recording and scoring read wrongAttempts, so both run before it is reset.
                    // For example, one wrong tap followed by this tap counts as a second-try
                    // answer worth 66.66.
                    recordCorrectAttempt();
                    addPoints();
                    wrongAttempts = 0;
                    optionViews[answerPos]
                            .setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
                    if (soundEnabled) {
                        soundPlayer.play(R.raw.right);
                    }

                    // Decrementing before the delayed advanceQuiz selects the next word; at 0 it
                    // reaches -1 and the quiz ends.
                    questionIndex--;
                    disableControls();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            advanceQuiz();

                        }
                    }, 500);

                } else {
                    // A wrong option turns red and is disabled, so the same option cannot be
                    // tapped twice; the timer keeps running.
                    optionViews[0]
                            .setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
                    optionViews[0].setEnabled(false);
                    if (soundEnabled) {
                        soundPlayer.play(R.raw.wrong);
                    }
                    // Called before the increment so its wrongAttempts == 0 check sees the first
                    // wrong tap.
                    showAttemptsWarning();
                    // Every wrong tap adds the id, so in retry mode the same word can appear
                    // several times in missedWordIds.
                    missedWordIds.add((quizWordIds.get(questionIndex)));
                    wrongAttempts++;
                    // In knockout, 1 >= 0 ends the question at once. In retry mode the third wrong
                    // tap ends it, and the answer is revealed.
                    if (wrongAttempts >= maxAttempts) {
                        optionViews[answerPos]
                                .setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
                        for (int i = 0; i < optionViews.length; i++) {
                            optionViews[i].setEnabled(false);
                        }
                        timer.cancel();
                        questionIndex--;
                        disableControls();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                advanceQuiz();
                            }
                        }, 500);
                    }

                }
            }
        });

        // Same handling as option 0, for slot 1: a correct tap scores and advances, and a wrong
        // tap marks the slot and counts an attempt.
        optionViews[1].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                binding.skipButton.setEnabled(false);
                binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);

                if (answerPos == 1) {
                    for (int i = 0; i < optionViews.length; i++) {
                        optionViews[i].setEnabled(false);
                    }

                    timer.cancel();

                    recordCorrectAttempt();
                    addPoints();
                    wrongAttempts = 0;
                    optionViews[answerPos]
                            .setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
                    if (soundEnabled) {
                        soundPlayer.play(R.raw.right);
                    }

                    questionIndex--;
                    disableControls();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            advanceQuiz();
                        }
                    }, 500);

                } else {
                    optionViews[1]
                            .setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
                    optionViews[1].setEnabled(false);
                    if (soundEnabled) {
                        soundPlayer.play(R.raw.wrong);
                    }
                    showAttemptsWarning();

                    missedWordIds.add(quizWordIds.get(questionIndex));
                    wrongAttempts++;
                    if (wrongAttempts >= maxAttempts) {
                        optionViews[answerPos]
                                .setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
                        for (int i = 0; i < optionViews.length; i++) {
                            optionViews[i].setEnabled(false);
                        }
                        timer.cancel();
                        questionIndex--;
                        disableControls();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                advanceQuiz();
                            }
                        }, 500);
                    }

                }
            }
        });

        // Same handling for slot 2. Here the option is disabled after the sound and the warning,
        // which changes nothing that the player can see.
        optionViews[2].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);
                binding.skipButton.setEnabled(false);

                if (answerPos == 2) {

                    for (int i = 0; i < optionViews.length; i++) {
                        optionViews[i].setEnabled(false);
                    }

                    timer.cancel();

                    recordCorrectAttempt();
                    addPoints();
                    wrongAttempts = 0;
                    optionViews[answerPos]
                            .setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                    if (soundEnabled) {
                        soundPlayer.play(R.raw.right);
                    }

                    questionIndex--;
                    disableControls();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            advanceQuiz();
                        }
                    }, 500);

                } else {
                    optionViews[2]
                            .setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
                    if (soundEnabled) {
                        soundPlayer.play(R.raw.wrong);
                    }
                    showAttemptsWarning();
                    optionViews[2].setEnabled(false);

                    missedWordIds.add(quizWordIds.get(questionIndex));
                    wrongAttempts++;
                    if (wrongAttempts >= maxAttempts) {
                        optionViews[answerPos]
                                .setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
                        for (int i = 0; i < optionViews.length; i++) {
                            optionViews[i].setEnabled(false);
                        }
                        timer.cancel();
                        questionIndex--;
                        disableControls();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                advanceQuiz();
                            }
                        }, 500);
                    }

                }
            }
        });

        // Same handling for slot 3, the last option slot.
        optionViews[3].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                binding.skipButton.setEnabled(false);
                binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);

                if (answerPos == 3) {
                    for (int i = 0; i < optionViews.length; i++) {
                        optionViews[i].setEnabled(false);
                    }
                    timer.cancel();
                    recordCorrectAttempt();
                    addPoints();
                    wrongAttempts = 0;
                    optionViews[answerPos]
                            .setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
                    if (soundEnabled) {
                        soundPlayer.play(R.raw.right);
                    }

                    questionIndex--;
                    disableControls();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            advanceQuiz();
                        }
                    }, 500);

                } else {
                    optionViews[3]
                            .setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
                    if (soundEnabled) {
                        soundPlayer.play(R.raw.wrong);
                    }
                    optionViews[3].setEnabled(false);
                    showAttemptsWarning();

                    missedWordIds.add(quizWordIds.get(questionIndex));
                    wrongAttempts++;
                    if (wrongAttempts >= maxAttempts) {
                        optionViews[answerPos]
                                .setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
                        for (int i = 0; i < optionViews.length; i++) {
                            optionViews[i].setEnabled(false);
                        }
                        timer.cancel();
                        questionIndex--;
                        disableControls();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                advanceQuiz();
                            }
                        }, 500);
                    }
                }

            }
        });

        // Skipping ends the question without scoring or revealing the answer; the word still
        // counts as missed.
        binding.skipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v1) {

                binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);
                binding.skipButton.setEnabled(false);
                // Compared with totalQuestions at the end to detect a quiz where everything
                // was skipped.
                skippedCount++;
                for (int i = 0; i < optionViews.length; i++) {
                    optionViews[i].setEnabled(false);
                }
                // The guard stops a skip at index -1 or below from reading outside quizWordIds.
                if (questionIndex >= 0) {
                    missedWordIds.add(quizWordIds.get(questionIndex));
                }
                timer.cancel();
                questionIndex--;
                disableControls();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelling again here has no effect on a timer that is already
                        // cancelled.
                        timer.cancel();
                        advanceQuiz();
                    }
                }, 500);

            }

        });

    }

    /**
     * Unlocks every control. advanceQuiz calls it at the start, and the resume paths call it after
     * a pause.
     */
    void enableControls() {
        for (int i = 0; i < optionViews.length; i++) {
            optionViews[i].setEnabled(true);
        }
        binding.skipButton.setEnabled(true);
        binding.skipButton.setBackgroundResource(R.drawable.skip_icon);
        binding.soundButton.setEnabled(true);
        binding.pauseButton.setEnabled(true);

    }

    /**
     * Locks the options, skip, sound and pause buttons. It runs while a question is being built or
     * has just ended, and during a pause.
     */
    void disableControls() {
        for (int i = 0; i < optionViews.length; i++) {
            optionViews[i].setEnabled(false);
        }
        binding.skipButton.setEnabled(false);
        binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);
        binding.soundButton.setEnabled(false);
        binding.pauseButton.setEnabled(false);

    }

    /**
     * Ids counted as missed: one per wrong tap, timeout or skip. In knockout each question adds at
     * most one entry, so the score card's total correct stays consistent.
     */
    private ArrayList<Integer> missedWordIds;

    @Override
    protected void onDestroy() {
        // Stops the timer thread so no more ticks are posted to a destroyed activity. The null
        // check covers an activity that finished before any question was shown.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
