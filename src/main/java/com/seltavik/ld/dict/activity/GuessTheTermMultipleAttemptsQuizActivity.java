/*
 * Runs a timed four-choice quiz: each question shows a word's description, and the player picks
 * the matching word from four options, with up to three picks per question. onCreate reads the
 * word ids, question count and categories from the launching Intent, shuffles the ids and starts
 * advanceQuiz, which counts questionIndex down from the last question to -1. For each question,
 * showQuestion fills the text and options and starts a 40-second Timer whose ticks run onTimerTick
 * on the UI thread; the tick also installs the option and skip click handlers. A right pick, the
 * third wrong pick, a skip or a timeout each lower questionIndex and call advanceQuiz again after
 * 500 ms. At -1 the totals go to QuizResultStore and ScoreCardActivity opens, unless every
 * question was skipped, in which case a play-again dialog is shown.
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
 * Multiple attempts quiz: user gets up to 3 chances per question.
 */
public class GuessTheTermMultipleAttemptsQuizActivity extends NavigationDrawerActivity {

    private ActivityQuizBinding binding;
    /**
     * The four answer views, filled from optionViews in onCreate, so both arrays hold the same
     * TextViews; click handling, colouring and enabling all go through this array.
     */
    private TextView[] options;
    private TextView[] optionViews;
    private Timer timer;
    /**
     * Shuffled ids of the words asked in this round; questions read it from index totalQuestions -
     * 1 down to 0.
     */
    private ArrayList<Integer> quizWordIds;
    /**
     * Ids of words the player did not get right (timed out, three wrong picks, or skipped); its
     * size is taken as the missed count and it is passed on as "favoritesId".
     */
    private ArrayList<Integer> favoriteIds;
    /**
     * Pool of word ids from the selected categories, shuffled before each question to supply the
     * three wrong options.
     */
    private ArrayList<Integer> distractorIds;
    private ArrayList<String> selectedCategoryNames;

    /**
     * Wrong picks made on the current question so far (0 to 3); it picks the bucket in
     * countAttempt and addScore and is reset to 0 for each new question.
     */
    private int attempts = 0;
    private int maxAttempts = 3;
    /**
     * Counts of questions answered right on the first, second and third pick, passed to
     * QuizResultStore.
     */
    private int firstAttemptCount = 0;
    private int secondAttemptCount = 0;
    private int thirdAttemptCount = 0;
    /**
     * Running total of points; each question adds at most 100, so score / totalQuestions is a
     * percentage.
     */
    private double score = 0;
    /**
     * Points for a right answer on the first, second or third pick; a question missed three times,
     * skipped or timed out adds nothing.
     */
    private double firstAttemptPoints = 100;
    private double secondAttemptPoints = 66.66;
    private double thirdAttemptPoints = 33.33;
    /**
     * While true, timer ticks are dropped, so the countdown stops; it is set by the pause button,
     * by onPause and by the back key, and cleared by the resume button.
     */
    private boolean paused = false;
    /**
     * Lets onResume tell the resume that follows creation from a return to the screen.
     */
    private boolean firstResume = true;
    private boolean soundEnabled = false;
    private String quizName;
    private SoundPlayer soundPlayer;
    private Random random = new Random();
    /**
     * Index into quizWordIds of the current question, counting down; -1 means the round is over.
     */
    private int questionIndex = 0;
    private int totalQuestions = 0;
    private int questionNumber = 0;
    /**
     * Position 0 to 3 of the right answer in options, drawn at random for each question.
     */
    private int correctOption = -1;
    /**
     * Seconds left on the current question; reset to 40 in showQuestion and lowered by one per
     * unpaused tick.
     */
    private int secondsLeft = 40;
    /**
     * Number of questions skipped with the skip button; if it equals totalQuestions the round ends
     * with the play-again dialog instead of the score card.
     */
    private int skippedCount = 0;

    /**
     * Builds the screen, loads the round from the Intent and shows the first question; the resume,
     * sound and pause handlers are attached after that first question is already on screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.init();
        // launchState 0 sends the app back through restart and finishes here without building any
        // views.
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
        } else {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz);
        optionViews = new TextView[]{binding.optionA, binding.optionB, binding.optionC, binding.optionD};
        // set up navigation drawer
        setupNavigation(getString(R.string.guess_the_term), null, null, true);
        visibleFlag = false;

        // Make the question text view scrollable
        binding.questionText.setMovementMethod(new ScrollingMovementMethod());

        options = new TextView[4];

        // set up banner ad
        setupBannerAd(this, R.id.adViewLayout, R.id.adView);

        Intent i = getIntent();
        quizWordIds = i.getIntegerArrayListExtra("quizwordsid");
        // Requested number of questions, 1 if the Intent does not carry one.
        questionIndex = i.getIntExtra("number_of_qus", 1);
        selectedCategoryNames = i.getStringArrayListExtra("selCatNames");

        quizName = i.getStringExtra("quizName");
        if (quizName == null) {
            quizName = "";
        }
        favoriteIds = new ArrayList<Integer>();

        // get the word ids of distractor words
        distractorIds = new ArrayList<Integer>();
        distractorIds = DataRepository.getInstance().getWordIdsForCategories(selectedCategoryNames);

        for (int j = 0; j < optionViews.length; j++) {
            options[j] = optionViews[j];
            options[j].setMovementMethod(new ScrollingMovementMethod());
            options[j].setTextColor(getResources().getColor(R.color.white));
        }

        soundPlayer = new SoundPlayer(this);

        // restrict the number of questions in a round to number of words
        if (quizWordIds.size() < questionIndex) {
            // Example: 10 questions asked for but only 6 word ids given, so the round has 6
            // questions.
            questionIndex = quizWordIds.size();
        }

        binding.totalQuestionsText.setText("" + questionIndex);

        // Shuffling here fixes the question order for the whole round; the same shuffled list is
        // passed on to the score card and to a replay.
        Collections.shuffle(quizWordIds);

        // totalQuestions keeps the count while questionIndex becomes the last list index; with 6
        // questions, questionIndex goes 5, 4, ..., 0 and then -1, which ends the round.
        totalQuestions = questionIndex;
        questionIndex = questionIndex - 1;
        // show questions
        advanceQuiz();

        // Resume re-enables the controls, hides the overlay and menu and clears paused, so the
        // timer's ticks reach onTimerTick again.
        binding.resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableControls();
                binding.pauseOverlay.setVisibility(View.INVISIBLE);
                binding.pauseMenu.setVisibility(View.INVISIBLE);
                paused = false;
            }
        });

        // Read whether the sound mode is enabled or not
        soundEnabled = AppPrefs.isSoundEnabled(this);
        // The Intent's "sound" extra wins over the stored preference; the preference is used only
        // when the extra is absent.
        soundEnabled = getIntent().getBooleanExtra("sound", soundEnabled);

        if (soundEnabled) {
            binding.soundButton.setBackgroundResource(R.drawable.sound_on);
            // The start sound plays only when sound is on at creation.
            soundPlayer.play(R.raw.gamestart);
        } else {
            binding.soundButton.setBackgroundResource(R.drawable.sound_off);
        }
        // Sound Button
        binding.soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle only changes this screen's field, which is passed on to the score
                // card or replay; it does not write AppPrefs.
                if (soundEnabled) {
                    soundEnabled = false;
                    binding.soundButton.setBackgroundResource(R.drawable.sound_off);
                } else {
                    soundEnabled = true;
                    binding.soundButton.setBackgroundResource(R.drawable.sound_on);
                }
            }

        });

        // Pausing disables every control and shows the overlay and menu; setting paused makes the
        // running timer skip its ticks.
        binding.pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableControls();
                binding.pauseOverlay.setVisibility(View.VISIBLE);
                binding.pauseMenu.setVisibility(View.VISIBLE);
                paused = true;
            }
        });
        }
    }

    @Override
    protected void onStart() {
        // Screen tracking is wrapped so that any exception from AppHelper is only printed and does
        // not stop the activity from starting.
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Guess the term Quiz View");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Ends the screen tracking begun in onStart; failures are printed and ignored.
        try {
            AppHelper.getInstance(this).endScreen("Guess the term Quiz View");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any return from the background therefore leaves the quiz paused until the player presses
        // resume.
        paused = true;
    }

    /**
     * After the first resume, coming back to the screen shows the pause overlay and menu and
     * disables the controls; paused is already true from onPause, so the countdown stays stopped.
     */
    @Override
    public void onResume() {
        // Skip the first resume after creation; afterwards show the pause overlay
        if (firstResume) {
            firstResume = false;
        } else {
            binding.pauseOverlay.setVisibility(View.VISIBLE);
            binding.pauseMenu.setVisibility(View.VISIBLE);
            disableControls();
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The back key works as a toggle: when paused it resumes; otherwise it pauses and asks
        // whether to leave.
        if (paused) {
            enableControls();
            binding.pauseOverlay.setVisibility(View.INVISIBLE);
            binding.pauseMenu.setVisibility(View.INVISIBLE);
            paused = false;
        } else {
            disableControls();
            // Only the overlay is shown here, not the pause menu, because the exit dialog takes
            // its place.
            binding.pauseOverlay.setVisibility(View.VISIBLE);
            paused = true;

            showExitDialog();
        }
    }

    /**
     * Builds a non-cancelable exit dialog with a styled title; Yes finishes the activity, and No
     * resumes through the resume button's handler so the same steps run.
     */
    private void showExitDialog() {
        AlertDialog.Builder exitDialogBuilder = new AlertDialog.Builder(this);
        TextView titleTextView = new TextView(this);
        titleTextView.setText(R.string.kHeadHey);
        titleTextView.setPadding(10, 10, 10, 10);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setBackgroundColor(getResources().getColor(
                R.color.headerColor));
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(20);
        exitDialogBuilder.setCustomTitle(titleTextView);
        exitDialogBuilder.setMessage(R.string.kContentExit);
        exitDialogBuilder.setCancelable(false);
        exitDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();
                        finish();
                    }
                });
        exitDialogBuilder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        binding.resumeButton.performClick();
                    }
                });

        // The button and message views exist only after show(), so the lookups below must come
        // after it.
        AlertDialog dialog = exitDialogBuilder.show();
        Button positiveButton = dialog
                .findViewById(android.R.id.button1);
        // Clearing the transformation method lets the button text keep its own letter case.
        positiveButton.setTransformationMethod(null);

        Button negativeButton = dialog
                .findViewById(android.R.id.button2);
        negativeButton.setTransformationMethod(null);

        TextView alertMessage = dialog
                .findViewById(android.R.id.message);
        alertMessage.setGravity(Gravity.CENTER);

        dialog.show();
    }

    /**
     * Shows the three-chances toast on the first wrong pick of a question, only while the
     * preference flag is set, and then clears the flag so later wrong picks skip it.
     */
    private void showChancesWarning() {
        // Called before attempts is incremented, so attempts == 0 means this is the first wrong
        // pick of the question.
        if (AppPrefs.shouldShowChancesToast(this) && (attempts == 0)) {
            Toast toast = Toast.makeText(getApplicationContext(),
                    R.string.kyou_have_three_chances, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            AppPrefs.setShowChancesToast(this, false);
        }
    }

    // Method to display questions
    private void advanceQuiz() {
        // Clearing attempts here gives every question a fresh set of three picks, whatever way the
        // last one ended.
        attempts = 0;
        // -1 is reached after the question at index 0 has been answered, missed, skipped or timed
        // out, so the round is finished.
        if (questionIndex == -1) {
            for (int i = 0; i < 4; i++) {
                options[i].setClickable(false);
            }
            binding.skipButton.setClickable(false);
            binding.skipButton.setVisibility(View.INVISIBLE);
            timer.cancel();

            // If every question was skipped, no score card is built and the play-again dialog is
            // shown instead.
            if (skippedCount != totalQuestions) {
                // The progress dialog is kept in a static field of ScoreCardActivity rather than
                // locally, and is not dismissed in this class.
                ScoreCardActivity.progressDialog = ProgressDialog
                        .show(this, null,
                                getString(R.string.preparing_your_scorecard),
                                true);
                ScoreCardActivity.progressDialog.setCancelable(false);
                ScoreCardActivity.progressDialog.show();
                // launch Scorecard
                Calendar c = Calendar.getInstance();
                System.out.println("Current time => " + c.getTime());
                // The result is saved with a day and short month label such as "05,Mar".
                SimpleDateFormat df = new SimpleDateFormat("dd,MMM");
                String formattedDate = df.format(c.getTime());

                int missedCount = favoriteIds.size();
                // favoriteIds holds every word that was timed out, missed three times or skipped,
                // so this difference is the number answered correctly and totalQuestions -
                // rightCount is the number missed.
                int rightCount = totalQuestions - missedCount;

                // score adds 100, 66.66 or 33.33 per question, so score / totalQuestions is a
                // percentage and roundedScore is that percentage times 100. Example: 10 questions, 7
                // right first time and 1 right second time, gives score 766.66, roundedScore 7667,
                // averageScore 76.67 and barFraction 0.7667.
                double roundedScore = (Math.round((double) score / totalQuestions * 100.0));

                double averageScore = ((double) roundedScore / 100.00);

                // barFraction is the average as a fraction of 1, and it is scaled by
                // ScoreCardActivity.barScale when saved.
                double barFraction = averageScore / 100.00;
                System.out.println(barFraction);

                // Arguments in order: date label, right on first, second and third pick, missed
                // count, right count, total, scaled bar value, average percentage and 1.
                QuizResultStore.getInstance().saveResult(formattedDate, firstAttemptCount, secondAttemptCount, thirdAttemptCount, totalQuestions - rightCount, rightCount, totalQuestions, barFraction * ScoreCardActivity.barScale, averageScore, 1);

                // The score card gets what it needs to show results and to start another round:
                // question count, skips, word ids, missed ids, categories and sound state.
                Intent intent = new Intent(this, ScoreCardActivity.class);
                intent.putExtra("number_of_qus", totalQuestions);
                intent.putExtra("skipped", skippedCount);
                intent.putExtra("playagain", getIntent().getIntExtra(
                        "playagain", 0));
                intent.putExtra("quizName", quizName);
                intent.putIntegerArrayListExtra("quizwordsid", quizWordIds);
                intent.putExtra("quizType",
                        getIntent().getStringExtra("quizType"));
                intent.putIntegerArrayListExtra("favoritesId", favoriteIds);
                intent.putStringArrayListExtra("selCatNames", selectedCategoryNames);
                intent.putExtra("sound", soundEnabled);
                finish();
                startActivity(intent);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        this);
                builder.setCancelable(false);
                TextView titleTextView = new TextView(this);
                titleTextView.setText(R.string.kHeadHangOn);
                titleTextView.setBackgroundColor(getResources().getColor(
                        R.color.headerColor));
                titleTextView.setPadding(10, 10, 10, 10);
                titleTextView.setGravity(Gravity.CENTER);
                titleTextView.setTextColor(Color.WHITE);
                titleTextView.setTextSize(20);
                builder.setCustomTitle(titleTextView);

                builder.setMessage(R.string.kContentNoAttempted);
                builder.setInverseBackgroundForced(true);

                builder.setPositiveButton("Play Again",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The replay starts this activity again with the same shuffled
                                // word ids, question count, categories and sound state.
                                Intent playAgainIntent = new Intent(
                                        GuessTheTermMultipleAttemptsQuizActivity.this,
                                        GuessTheTermMultipleAttemptsQuizActivity.class);
                                playAgainIntent.putIntegerArrayListExtra(
                                        "quizwordsid", quizWordIds);
                                playAgainIntent.putExtra("number_of_qus", totalQuestions);
                                playAgainIntent.putExtra("quizName", quizName);
                                playAgainIntent.putExtra("quizType",
                                        getIntent().getStringExtra("quizType"));
                                playAgainIntent.putStringArrayListExtra(
                                        "selCatNames", selectedCategoryNames);
                                playAgainIntent.putExtra("sound", soundEnabled);
                                startActivity(playAgainIntent);
                                finish();
                            }
                        });

                builder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                finish();
                            }
                        });

                AlertDialog dialog = builder.show();
                Button positiveButton = dialog
                        .findViewById(android.R.id.button1);
                positiveButton.setTransformationMethod(null);

                Button negativeButton = dialog
                        .findViewById(android.R.id.button2);
                negativeButton.setTransformationMethod(null);

                TextView alertMessage = dialog
                        .findViewById(android.R.id.message);
                alertMessage.setGravity(Gravity.CENTER);
                dialog.show();
            }
        } else if (questionIndex < -1) {

            // A value below -1 only stops the timer and shows nothing.
            timer.cancel();
        } else {
            // The skip button is hidden after any pick, so it is brought back for each new
            // question.
            binding.skipButton.setEnabled(true);
            binding.skipButton.setVisibility(View.VISIBLE);
            // display next question
            showQuestion();

        }
    }

    /**
     * Fills one question: a description made from the word's sentences, the answer at a random
     * position, three distractors in the other positions, and a new 40-second timer.
     */
    private void showQuestion() {
        Collections.shuffle(distractorIds);

        // Converts the countdown index to a 1-based number; with 10 questions, index 9 shows
        // question 1 and index 0 shows question 10.
        questionNumber = (totalQuestions - questionIndex);
        binding.questionNumberText.setText(Integer.toString(questionNumber));

        // reset colors
        for (int k = 0; k < optionViews.length; k++) {
            options[k].setBackgroundResource(R.drawable.solid_border_black_quiz_answer);
        }

        correctOption = random.nextInt(4);

        // The answer and its description both come from quizWordIds at the current index.
        String answerWord = DataRepository.getInstance().getWord(quizWordIds.get(questionIndex));
        binding.questionText.scrollTo(0, 0);

        // Extract the example text and concatenate as many sentences as possible to fit the textview
        ArrayList<String> sentences = splitSentences(DataRepository.getInstance().getWordDescription(quizWordIds.get(questionIndex)));
        String description = sentences.get(0);
        // Sentences are appended while the text is under 140 characters; once a sentence takes it
        // to 140 or more, no later sentence is added, so the result can exceed 140.
        for (int m = 1; m < sentences.size(); m++)
            if (description.length() < 140)
                description += " " + sentences.get(m);
        description = description.trim();
        binding.questionText.setText(description);

        // p walks through the shuffled distractor pool separately from the option position j; when
        // the next distractor is the answer word itself it is passed over and the one after it is
        // used, so the answer's id is not used for a wrong option at that slot, and at most
        // indices 0 to 3 of the pool are read.
        for (int j = 0, p = 0; j < 4; j++) {
            if (j == correctOption) {
                options[j].setText(answerWord);
            } else {
                if (!(distractorIds.get(p).equals(quizWordIds.get(questionIndex)))) {
                    options[j].setText(DataRepository.getInstance().getWord(distractorIds.get(p)));
                    p++;
                } else {
                    options[j].setText(DataRepository.getInstance().getWord(distractorIds.get(p + 1)));
                    p = p + 2;
                }
            }
        }

        // Any timer left from the last question is cancelled so two countdowns never run together.
        if (timer != null) {
            timer.cancel();
        }
        secondsLeft = 40;
        timer = new Timer();
        // The TimerTask runs on the Timer's own thread, so the tick is posted to the UI thread
        // before it touches views; ticks that come while paused are dropped, which freezes
        // secondsLeft.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (!paused) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onTimerTick();
                        }
                    });
                }
            }
        }, 500, 1000);

        // Options disabled by wrong picks or by the end of the last question are enabled again,
        // and their scroll is reset.
        for (int x = 0; x < 4; x++) {
            options[x].setEnabled(true);
            options[x].scrollTo(0, 0);
        }

    }

    /**
     * Adds a right answer to the bucket for the pick it came on; attempts is the number of earlier
     * wrong picks, so 0 means first pick and 2 means third.
     */
    private void countAttempt() {
        switch (attempts) {
            case 0:
                firstAttemptCount++;
                break;
            case 1:
                secondAttemptCount++;
                break;
            case 2:
                thirdAttemptCount++;
                break;
        }
    }

    /**
     * Adds the points for a right answer on the current pick; with attempts already at 3 the
     * question has ended, so no case for it is needed.
     */
    private void addScore() {
        switch (attempts) {
            case 0:
                score = score + firstAttemptPoints;
                break;
            case 1:
                score = score + secondAttemptPoints;
                break;
            case 2:
                score = score + thirdAttemptPoints;
                break;
        }
    }

    /**
     * Handles one second of the countdown and then attaches the click handlers for the four
     * options and the skip button.
     */
    private void onTimerTick() {
        // The timeout branch runs on the tick after the one that showed 1: the first tick shows
        // 40, so the question times out on the 41st unpaused tick.
        if (secondsLeft <= 0) {
            secondsLeft = 0;
            binding.skipButton.setEnabled(false);
            binding.skipButton.setVisibility(View.INVISIBLE);
            for (int i = 0; i < options.length; i++) {
                options[i].setEnabled(false);
            }
            // On timeout the right answer is shown in green, the word counts as missed, and the
            // next question follows after 500 ms.
            options[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

            favoriteIds.add(quizWordIds.get(questionIndex));
            timer.cancel();
            questionIndex = questionIndex - 1;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    advanceQuiz();
                }
            }, 500);
        } else {
            binding.timerText.setText("" + secondsLeft);
            secondsLeft--;

            // The test comes after the decrement, so the clock sound plays on the ticks that show
            // 5 down to 1.
            if (secondsLeft < 5 && soundEnabled) {
                soundPlayer.play(R.raw.clock_sound);
            }
        }

        // The handlers are set on every tick; they read only shared fields, so replacing them
        // keeps the same behaviour, but before the first tick of the first question (500 ms after
        // it is shown) the options have no handler.
        options[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.skipButton.setEnabled(false);
                binding.skipButton.setVisibility(View.INVISIBLE);
                // A wrong pick marks this option red and disables it so it can't be picked twice;
                // the other options stay open until the third wrong pick.
                if (correctOption != 0) {
                    options[0].setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
                    options[0].setEnabled(false);
                    if (soundEnabled) {
                        soundPlayer.play(R.raw.wrong);
                    }

                    showChancesWarning();

                    attempts++;

                    // Three wrong picks use up all three wrong options, so the right one is
                    // revealed and the word counts as missed.
                    if (attempts == maxAttempts) {
                        options[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                        for (int i = 0; i < options.length; i++) {
                            options[i].setEnabled(false);
                        }

                        // add answer to favorites
                        favoriteIds.add(quizWordIds.get(questionIndex));
                        timer.cancel();
                        questionIndex = questionIndex - 1;

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                advanceQuiz();
                            }
                        }, 500);
                    }
                } else {
                    // On a right pick every option is disabled and the timer is stopped first, so
                    // no further click or tick can act on this question during the 500 ms delay.
                    for (int i = 0; i < options.length; i++) {
                        options[i].setEnabled(false);
                    }
                    timer.cancel();

                    // countAttempt and addScore must run before attempts is reset, because both
                    // choose their case from it.
                    countAttempt();
                    addScore();
                    attempts = 0;

                    options[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                    if (soundEnabled) {
                        soundPlayer.play(R.raw.right);
                    }
                    // Each path that ends a question lowers questionIndex before advanceQuiz runs,
                    // so advanceQuiz shows the next question or ends the round at -1.
                    questionIndex = questionIndex - 1;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            advanceQuiz();
                        }
                    }, 500);
                }
            }
        });

        // Same handling as the first option, for position 1.
        options[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.skipButton.setEnabled(false);
                binding.skipButton.setVisibility(View.INVISIBLE);
                if (correctOption != 1) {
                    options[1].setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
                    options[1].setEnabled(false);
                    if (soundEnabled) {
                        soundPlayer.play(R.raw.wrong);
                    }

                    showChancesWarning();

                    attempts++;

                    if (attempts == maxAttempts) {
                        options[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                        for (int i = 0; i < options.length; i++) {
                            options[i].setEnabled(false);
                        }

                        // add answer to favorites
                        favoriteIds.add(quizWordIds.get(questionIndex));
                        timer.cancel();
                        questionIndex = questionIndex - 1;

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                advanceQuiz();
                            }
                        }, 500);
                    }
                } else {
                    for (int i = 0; i < options.length; i++) {
                        options[i].setEnabled(false);
                    }
                    timer.cancel();

                    countAttempt();
                    addScore();
                    attempts = 0;

                    options[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                    if (soundEnabled) {
                        soundPlayer.play(R.raw.right);
                    }
                    questionIndex = questionIndex - 1;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            advanceQuiz();
                        }
                    }, 500);
                }
            }
        });

        // Same handling as the first option, for position 2.
        options[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.skipButton.setVisibility(View.INVISIBLE);
                binding.skipButton.setEnabled(false);
                if (correctOption != 2) {
                    options[2].setBackgroundResource(R.drawable.solid_border_red_quiz_answer);

                    if (soundEnabled) {
                        soundPlayer.play(R.raw.wrong);
                    }
                    showChancesWarning();
                    options[2].setEnabled(false);

                    attempts++;

                    if (attempts == maxAttempts) {
                        options[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                        for (int i = 0; i < options.length; i++) {
                            options[i].setEnabled(false);
                        }

                        // add answer to favorites
                        favoriteIds.add(quizWordIds.get(questionIndex));
                        timer.cancel();
                        questionIndex = questionIndex - 1;

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                advanceQuiz();
                            }
                        }, 500);
                    }
                } else {
                    for (int i = 0; i < options.length; i++) {
                        options[i].setEnabled(false);
                    }
                    timer.cancel();

                    countAttempt();
                    addScore();
                    attempts = 0;

                    options[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                    if (soundEnabled) {
                        soundPlayer.play(R.raw.right);
                    }
                    questionIndex = questionIndex - 1;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            advanceQuiz();
                        }
                    }, 500);
                }
            }
        });

        // Same handling as the first option, for position 3.
        options[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.skipButton.setVisibility(View.INVISIBLE);
                binding.skipButton.setEnabled(false);
                if (correctOption != 3) {
                    options[3].setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
                    if (soundEnabled) {
                        soundPlayer.play(R.raw.wrong);
                    }

                    options[3].setEnabled(false);

                    showChancesWarning();

                    attempts++;

                    if (attempts == maxAttempts) {
                        options[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                        for (int i = 0; i < options.length; i++) {
                            options[i].setEnabled(false);
                        }

                        // add answer to favorites
                        favoriteIds.add(quizWordIds.get(questionIndex));
                        timer.cancel();
                        questionIndex = questionIndex - 1;

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                advanceQuiz();
                            }
                        }, 500);
                    }
                } else {
                    for (int i = 0; i < options.length; i++) {
                        options[i].setEnabled(false);
                    }
                    timer.cancel();

                    countAttempt();
                    addScore();
                    attempts = 0;

                    options[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                    if (soundEnabled) {
                        soundPlayer.play(R.raw.right);
                    }
                    questionIndex = questionIndex - 1;

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            advanceQuiz();
                        }
                    }, 500);
                }
            }
        });

        // A skip counts the word as missed and adds to skippedCount, gives no points, and moves on
        // after 500 ms, just as a timeout does.
        binding.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.skipButton.setVisibility(View.INVISIBLE);
                binding.skipButton.setEnabled(false);
                // skippedCount is compared with totalQuestions in advanceQuiz to detect a round in
                // which every question was skipped.
                skippedCount++;

                for (int i = 0; i < options.length; i++) {
                    options[i].setEnabled(false);
                }

                // add answer to favorites
                favoriteIds.add(quizWordIds.get(questionIndex));
                timer.cancel();
                questionIndex = questionIndex - 1;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        timer.cancel();
                        advanceQuiz();
                    }
                }, 500);
            }
        });
    }

    /**
     * Splits text at each ". " and keeps the full stop on every sentence; for example "A b. C d.
     * E" gives ["A b.", "C d.", "E"]. Text without ". " gives a single element, and an empty
     * string gives [""], so the list is never empty.
     */
    private ArrayList<String> splitSentences(String text) {
        ArrayList<String> sentences = new ArrayList<>();
        int startSubString = 0;
        int index;
        do {
            index = text.indexOf(". ", startSubString);
            if (index != -1) {
                sentences.add((text.substring(startSubString, index + 1)).trim());
                // The rest of the text replaces text itself, so startSubString stays 0 and every
                // search starts from the front of what is left.
                text = (text.substring(index + 2)).trim();
            } else {
                sentences.add((text.substring(startSubString)).trim());
            }
        } while (index != -1);
        return sentences;
    }

    /**
     * Re-enables all four options, including any disabled by an earlier wrong pick on the current
     * question, plus the skip, sound and pause buttons.
     */
    void enableControls() {
        for (int i = 0; i < options.length; i++) {
            options[i].setEnabled(true);
        }
        binding.skipButton.setEnabled(true);
        binding.soundButton.setEnabled(true);
        binding.pauseButton.setEnabled(true);
    }

    /**
     * Disables all four options and the skip, sound and pause buttons while the pause overlay or
     * exit dialog is up.
     */
    void disableControls() {
        for (int i = 0; i < options.length; i++) {
            options[i].setEnabled(false);
        }
        binding.skipButton.setEnabled(false);
        binding.soundButton.setEnabled(false);
        binding.pauseButton.setEnabled(false);
    }

    /**
     * Cancels the timer so its background thread stops posting ticks once the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
