/*
 * Runs a timed multiple-choice quiz: a word's description is shown, and the player picks the
 * matching word from four options, three of them other words from the chosen categories. onCreate
 * reads the word ids and question count from the launching Intent, shuffles the ids and calls
 * loadNextQuestion. That method either shows the next question through displayQuestion or, once
 * currentIndex reaches -1, ends the quiz. Each question gets its own Timer whose ticks run
 * onTimerTick on the UI thread; a timeout, answer or skip decrements currentIndex and schedules
 * loadNextQuestion after 500 ms. At the end the result is saved to QuizResultStore and
 * ScoreCardActivity is started, unless every question was skipped; the shared isPaused flag
 * freezes the countdown.
 */
package com.seltavik.ld.dict.activity;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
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

public class GuessTheTermQuiz extends NavigationDrawerActivity {
    /**
     * Holds the same four option views as optionViews, copied in onCreate; all answer handling
     * reads and styles the options through this array.
     */
    private TextView[] answerViews;
    /**
     * First holds the requested question count from the Intent. After onCreate decrements it, it
     * is the index into quizWordIds of the question on screen. Questions run from the end of the
     * list down to index 0, and -1 means the quiz is over.
     */
    private int currentIndex = 0;
    /**
     * Number of questions actually asked, after clamping to the number of word ids; used for
     * numbering, scoring and detecting an all-skipped quiz.
     */
    private int totalQuestions = 0;
    private boolean isSoundOn = false;
    private ArrayList<Integer> quizWordIds;
    /**
     * Ids of words answered wrongly, timed out or skipped; its size sets the score, and it is
     * passed to the score card as "favoritesId".
     */
    private ArrayList<Integer> missedWordIds;
    private ArrayList<String> selectedCategoryNames;
    private String quizName;
    private String quizType;
    private TextView[] optionViews;
    private SoundPlayer soundPlayer;
    private Timer timer;

    private ActivityQuizBinding binding;
    /**
     * isPaused is read on the timer thread to suppress ticks; isFirstResume lets the onResume that
     * directly follows onCreate pass without showing the pause menu.
     */
    private boolean isPaused = false,isFirstResume = true;
    private Random random = new Random();
    private int questionNumber = 0;
    /**
     * Slot 0 to 3 holding the right word for the current question, drawn at random in
     * displayQuestion.
     */
    private int correctOption = -1;
    /**
     * Seconds remaining on the current question; reset to 40 per question and decremented once per
     * unpaused tick.
     */
    private int secondsLeft = 40;
    /**
     * Counts skip presses; when it equals totalQuestions at the end, no score card is produced.
     */
    private int skippedCount = 0;
    /**
     * Pool of word ids from the selected categories, reshuffled per question and used to fill the
     * three wrong options.
     */
    private ArrayList<Integer> categoryWordIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.init();
        // A launchState of 0 makes the app restart and close this screen before any layout or data
        // is touched.
        if (SplashActivity.launchState == 0)
        {
            AppHelper.restartApp(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz);
        optionViews = new TextView[4];
        optionViews[0] = binding.optionA;
        optionViews[1] = binding.optionB;
        optionViews[2] = binding.optionC;
        optionViews[3] = binding.optionD;

        setupNavigation(getString(R.string.guess_the_term), null, null, true);
        visibleFlag = false;

        binding.questionText.setMovementMethod(new ScrollingMovementMethod());
        answerViews = new TextView[4];

        // Loading the ad view into its layout.
        setupBannerAd(this, R.id.adViewLayout, R.id.adView);

        Intent intent = getIntent();
        quizWordIds = intent.getIntegerArrayListExtra("quizwordsid");
        // Requested number of questions; 1 when the extra is missing.
        currentIndex = intent.getIntExtra("number_of_qus", 1);
        selectedCategoryNames = intent.getStringArrayListExtra("selCatNames");
        quizName = intent.getStringExtra("quizName");
        quizType = intent.getStringExtra("quizType");
        // quizName is forwarded as an extra to the next screen, so it is kept non-null here.
        if (quizName == null)
            quizName = "";
        missedWordIds = new ArrayList<Integer>();
        categoryWordIds = new ArrayList<Integer>();
        DataRepository dataRepo = DataRepository.getInstance();
        // The pool must hold enough ids for three wrong options, four if the current word is among
        // them, because displayQuestion indexes it with no bounds check.
        categoryWordIds = dataRepo.getWordIdsForCategories(selectedCategoryNames);
        for (int i = 0; i < optionViews.length; i++) {
            answerViews[i] = optionViews[i];
            answerViews[i].setMovementMethod(new ScrollingMovementMethod());
            answerViews[i].setTextColor(getResources().getColor(R.color.white));
        }
        soundPlayer = new SoundPlayer(this);

        // Clamps the count to the available words, e.g. 10 requested with 5 ids gives 5 questions.
        if (quizWordIds.size() < currentIndex) {
            currentIndex = quizWordIds.size();
        }
        // The total label is set before the decrement below turns the count into an index.
        binding.totalQuestionsText.setText(currentIndex + "");
        // This one shuffle fixes the question order; only the last totalQuestions entries are
        // asked.
        Collections.shuffle(quizWordIds);
        totalQuestions = currentIndex;
        // Turns the count into the index of the last question asked, e.g. 10 questions start at
        // index 9 and end at index 0.
        currentIndex--;

        // Displaying the first word.
        loadNextQuestion();

        binding.resumeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing isPaused lets the next timer tick count down again from where it
                // stopped.
                enableControls();
                binding.pauseOverlay.setVisibility(View.INVISIBLE);
                binding.pauseMenu.setVisibility(View.INVISIBLE);
                isPaused = false;
            }
        });
        // The saved preference is only the default; a "sound" extra on the launching Intent
        // overrides it, as set by Play Again below.
        isSoundOn = AppPrefs.isSoundEnabled(this);
        isSoundOn = getIntent().getBooleanExtra("sound", isSoundOn);
        if (isSoundOn == true) {
            binding.soundButton.setBackgroundResource(R.drawable.sound_on);
            soundPlayer.play(R.raw.gamestart);
        } else {
            binding.soundButton.setBackgroundResource(R.drawable.sound_off);
        }
        // Toggling changes only this screen's flag, which is checked before each sound and
        // forwarded as the "sound" extra; the shown code does not write it back to AppPrefs.
        binding.soundButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (isSoundOn == true) {
                    isSoundOn = false;
                    binding.soundButton.setBackgroundResource(R.drawable.sound_off);
                } else {
                    isSoundOn = true;
                    binding.soundButton.setBackgroundResource(R.drawable.sound_on);
                }

            }
        });
        binding.pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // disableControls also disables this pause button, so the way back is the resume
                // button or the back key.
                disableControls();
                binding.pauseOverlay.setVisibility(View.VISIBLE);
                binding.pauseMenu.setVisibility(View.VISIBLE);
                isPaused = true;
            }
        });
    }

    @Override
    protected void onStart() {
        // Analytics failures are printed but do not stop the activity from starting; onStop below
        // does the same when stopping.
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Guess the term Quiz View");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        try {
            AppHelper.getInstance(this).endScreen("Guess the term Quiz View");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marking the quiz paused here makes timer ticks do nothing while the activity is in the
        // background, freezing secondsLeft.
        isPaused = true;
    }

    @Override
    public void onResume() {
        // Any resume after the first comes back from the background and is shown as paused, so the
        // player must press resume.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            binding.pauseOverlay.setVisibility(View.VISIBLE);
            binding.pauseMenu.setVisibility(View.VISIBLE);
            disableControls();
            isPaused = true;
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back toggles pause: if paused it resumes; otherwise it pauses behind the overlay,
        // without the pause menu, and asks whether to exit.
        if (isPaused) {
            enableControls();
            binding.pauseOverlay.setVisibility(View.INVISIBLE);
            binding.pauseMenu.setVisibility(View.INVISIBLE);
            isPaused = false;
        } else {
            disableControls();
            binding.pauseOverlay.setVisibility(View.VISIBLE);
            isPaused = true;

            // Creating the dialog pop up.
            showExitDialog();
        }
    }

    // Shows the pop up asking whether to exit the quiz.
    private void showExitDialog() {
        Builder builder = new Builder(this);
        TextView title = new TextView(this);
        title.setText(R.string.kHeadHey);
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setBackgroundColor(getResources().getColor(R.color.headerColor));
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        builder.setCustomTitle(title);
        builder.setMessage(R.string.kContentExit);
        // Not cancelable, so the dialog closes only through Yes, which finishes the screen, or No,
        // which resumes the quiz.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Reuses the resume button's handler to re-enable controls, hide the overlay and
                // clear isPaused.
                binding.resumeButton.performClick();

            }
        });
        AlertDialog alert = builder.show();
        // The buttons and message view exist only after show(), so they are looked up afterwards;
        // removing the transformation method shows labels as written rather than in a theme's
        // all-caps style.
        Button positiveButton = alert.findViewById(android.R.id.button1);
        positiveButton.setTransformationMethod(null);
        Button negativeButton = alert.findViewById(android.R.id.button2);
        negativeButton.setTransformationMethod(null);
        TextView textView = alert.findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        alert.show();
    }

    /**
     * Called from onCreate and after each timeout, answer or skip, always after currentIndex has
     * been decremented. At -1 every question is done; at 0 or above the next question is shown;
     * any lower value only cancels the timer.
     */
    private void loadNextQuestion() {
        if (currentIndex == -1) {
            int j;

            for (j = 0; j < 4; j++) {
                answerViews[j].setClickable(false);
            }
            binding.skipButton.setClickable(false);
            // Stops the last question's timer so no further ticks reach onTimerTick; the timer
            // exists only once displayQuestion has run at least once.
            timer.cancel();
            // 10 questions with 10 skips goes to the Hang on dialog instead of a score card; a
            // single answered or timed-out question is enough for a score card.
            if (skippedCount != totalQuestions) {
                // The progress dialog is stored in ScoreCardActivity's static field rather than a
                // local, so it is still reachable after this activity finishes below.
                ScoreCardActivity.progressDialog = ProgressDialog.show(this, null, getString(R.string.preparing_your_scorecard), true);
                ScoreCardActivity.progressDialog.setCancelable(false);
                ScoreCardActivity.progressDialog.show();

                // Getting the date in a particular format
                Calendar c = Calendar.getInstance();
                System.out.println("Current time => " + c.getTime());
                // Day and short month, e.g. "05,Mar", saved with the result.
                String dateFormat = "dd,MMM";
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
                String date = sdf.format(c.getTime());
                // Every missed id counts against the player, so wrong answers, timeouts and skips
                // all lower this count; 10 questions with 3 misses gives 7.
                int rightCount = totalQuestions - missedWordIds.size();
                // The divisor is the number of questions asked. For example, 20 correct of 25 gives
                // 2000 / 2500 = 0.8, then rounded to two decimals.
                double score = (double) (rightCount * 100) / (totalQuestions * 100);
                score = (double) Math.round(score * 100) / 100;
                // Percentage right rounded to a whole number, e.g. 7 of 10 gives 70.0, passed on
                // as an int.
                double accuracy = (double) (Math.round((rightCount / (double) totalQuestions) * 100));
                System.out.println(score);
                // Passes the date, the wrong count, right count, total, the score times
                // ScoreCardActivity.barScale and the accuracy; the remaining arguments are 0.
                QuizResultStore.getInstance().saveResult(date, 0, 0, 0, totalQuestions - rightCount, rightCount, totalQuestions, (score * ScoreCardActivity.barScale), (int) accuracy, 0);

                Intent intent = new Intent(this, ScoreCardActivity.class);
                intent.putExtra("number_of_qus", totalQuestions);
                intent.putExtra("skipped", skippedCount);
                intent.putExtra("playagain", getIntent().getIntExtra("playagain", 0));
                intent.putExtra("quizName", quizName);
                intent.putExtra("quizType", quizType);
                // The word list, category names and sound flag travel on so another round can be
                // built from them, and the missed ids go under "favoritesId".
                intent.putIntegerArrayListExtra("quizwordsid", quizWordIds);
                intent.putIntegerArrayListExtra("favoritesId", missedWordIds);
                intent.putStringArrayListExtra("selCatNames", selectedCategoryNames);
                intent.putExtra("sound", isSoundOn);
                finish();
                startActivity(intent);
            } else {
                Builder builder = new Builder(this);
                builder.setCancelable(false);
                TextView title = new TextView(this);
                title.setText(R.string.kHeadHangOn);
                title.setBackgroundColor(getResources().getColor(R.color.headerColor));
                title.setPadding(10, 10, 10, 10);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.WHITE);
                title.setTextSize(20);
                builder.setCustomTitle(title);
                builder.setMessage(R.string.kContentNoAttempted);
                builder.setInverseBackgroundForced(true);
                builder.setPositiveButton("Play Again", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts a fresh instance with the same words, count, names and sound
                        // setting; its onCreate reshuffles the list.
                        Intent intent = new Intent(GuessTheTermQuiz.this, GuessTheTermQuiz.class);
                        intent.putIntegerArrayListExtra("quizwordsid", quizWordIds);
                        intent.putExtra("number_of_qus", totalQuestions);
                        intent.putExtra("quizName", quizName);
                        intent.putExtra("quizType", quizType);
                        intent.putStringArrayListExtra("selCatNames", selectedCategoryNames);
                        intent.putExtra("sound", isSoundOn);
                        startActivity(intent);
                        finish();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });

                AlertDialog alert = builder.show();
                Button positiveButton = alert.findViewById(android.R.id.button1);
                positiveButton.setTransformationMethod(null);
                Button negativeButton = alert.findViewById(android.R.id.button2);
                negativeButton.setTransformationMethod(null);
                TextView textView = alert.findViewById(android.R.id.message);
                textView.setGravity(Gravity.CENTER);
                alert.show();
            }
        } else if (currentIndex >= -1) {
            binding.skipButton.setEnabled(true);
            displayQuestion();
        } else {
            timer.cancel();
            return;
        }

    }

    /**
     * Shows the question at currentIndex: its number, a shortened description, four options with
     * the right word in a random slot, and a new 40-second Timer.
     */
    private void displayQuestion() {

        // Reshuffling per question gives different wrong options each time.
        Collections.shuffle(categoryWordIds);
        // Counts up while currentIndex counts down: with 10 questions, index 9 is question 1 and
        // index 0 is question 10.
        questionNumber = totalQuestions - currentIndex;
        binding.questionNumberText.setText(Integer.toString(questionNumber));
        int i;
        for (i = 0; i < optionViews.length; i++) {
            // Clears the green and red highlights left by the previous question.
            answerViews[i].setBackgroundResource(R.drawable.solid_border_black_quiz_answer);
        }
        correctOption = random.nextInt(4);
        String answerWord = DataRepository.getInstance().getWord(quizWordIds.get(currentIndex));
        binding.questionText.scrollTo(0, 0);
        ArrayList<String> sentences = splitSentences(DataRepository.getInstance().getWordDescription(quizWordIds.get(currentIndex)));
        String description = sentences.get(0);
        // Appends whole sentences while the text so far is under 140 characters. The check comes
        // before each append, so the result can pass 140: sentences of 100, 80 and 50 characters
        // give 100 + 1 + 80 = 181, and the third is dropped.
        for (i = 1; i < sentences.size(); i++) {
            if (description.length() < 140)// maxlength
                description = description + " " + sentences.get(i);
        }
        description = description.trim();
        binding.questionText.setText(description);
        // f walks the four slots and l walks the shuffled pool; when the pool entry is the current
        // word, the next entry is used and l jumps by 2. With pool [7, 3, 9, 4], current word 7
        // and correct slot 2, slot 0 gets 3, slot 1 gets 9, slot 2 gets the answer and slot 3 gets
        // 4.
        for (int f = 0, l = 0; f < 4; f++) {
            if (f == correctOption) {
                answerViews[f].setText(answerWord);
            } else if (!(categoryWordIds.get(l).equals(quizWordIds.get(currentIndex)))) {
                answerViews[f].setText(DataRepository.getInstance().getWord(categoryWordIds.get(l++)));
            } else {
                answerViews[f].setText(DataRepository.getInstance().getWord(categoryWordIds.get(l + 1)));
                l = l + 2;
            }
        }
        secondsLeft = 40;
        // A new Timer per question; the previous one was cancelled by the timeout, answer or skip
        // that led here.
        timer = new Timer();
        // Ticks run on the Timer's own thread, start after 500 ms and repeat every second; while
        // paused they do nothing, otherwise they post onTimerTick to the UI thread because it
        // touches views.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (isPaused == false) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onTimerTick();
                        }
                    });
                }
            }
        }, 500, 1000);
        // Re-enables the options that were disabled when the previous question ended.
        for (i = 0; i < 4; i++) {
            answerViews[i].setEnabled(true);
            answerViews[i].scrollTo(0, 0);
        }

    }

    /**
     * Runs once per unpaused second: while time remains it shows secondsLeft and then decrements
     * it, and once it has reached 0 the question counts as missed. It also re-attaches the option
     * and skip handlers on every tick.
     */
    private void onTimerTick() {
        // Starting from 40, the label shows 40 down to 1 over forty ticks, and the forty-first
        // tick lands here as a timeout.
        if (secondsLeft <= 0) {
            secondsLeft = 0;
            binding.skipButton.setEnabled(false);
            for (int i = 0; i < answerViews.length; i++) {
                answerViews[i].setEnabled(false);
            }

            // Shows the right answer in green before moving on.
            answerViews[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
            missedWordIds.add(quizWordIds.get(currentIndex));
            timer.cancel();
            // Decremented before the delayed load, so loadNextQuestion sees the next index or -1.
            currentIndex--;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadNextQuestion();
                }
            }, 500);
        } else {
            binding.timerText.setText(secondsLeft + "");
            secondsLeft--;
            // Checked after the decrement, so the clock sound plays on the ticks that show 5, 4,
            // 3, 2 and 1.
            if (secondsLeft < 5) {
                if (isSoundOn == true) {
                    soundPlayer.play(R.raw.clock_sound);
                }
            }
        }

        // The handlers read currentIndex and correctOption when clicked, so handlers set on an
        // earlier tick act on the question now shown; for the first question they appear with the
        // first tick, 500 ms after it is displayed.
        answerViews[0].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Options and skip are disabled and the timer cancelled first, so the 500 ms pause
                // that shows the colours cannot take another tap or skip.
                binding.skipButton.setEnabled(false);
                for (int j = 0; j < answerViews.length; j++) {
                    answerViews[j].setEnabled(false);
                }
                timer.cancel();
                // A right answer is coloured green and leaves missedWordIds untouched; a wrong one
                // colours the right slot green and the tapped slot red, then records the word as
                // missed.
                if (correctOption == 0) {
                    answerViews[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
                    if (isSoundOn == true) {
                        soundPlayer.play(R.raw.right);
                    }
                    currentIndex--;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNextQuestion();
                        }
                    }, 500);
                } else {
                    answerViews[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
                    answerViews[0].setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
                    if (isSoundOn == true) {
                        soundPlayer.play(R.raw.wrong);
                    }
                    missedWordIds.add(quizWordIds.get(currentIndex));
                    currentIndex--;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNextQuestion();
                        }
                    }, 500);
                }
            }
        });
        // Same handling as the first option, for slot 1.
        answerViews[1].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                binding.skipButton.setEnabled(false);
                for (int j = 0; j < answerViews.length; j++) {
                    answerViews[j].setEnabled(false);
                }
                timer.cancel();
                if (correctOption == 1) {
                    answerViews[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
                    if (isSoundOn == true) {
                        soundPlayer.play(R.raw.right);
                    }
                    currentIndex--;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNextQuestion();
                        }
                    }, 500);
                } else {
                    answerViews[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
                    answerViews[1].setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
                    if (isSoundOn == true) {
                        soundPlayer.play(R.raw.wrong);
                    }
                    missedWordIds.add(quizWordIds.get(currentIndex));
                    currentIndex--;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNextQuestion();
                        }
                    }, 500);
                }
            }
        });
        // Same handling as the first option, for slot 2.
        answerViews[2].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                binding.skipButton.setEnabled(false);
                for (int j = 0; j < answerViews.length; j++) {
                    answerViews[j].setEnabled(false);
                }
                timer.cancel();
                if (correctOption == 2) {
                    answerViews[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
                    if (isSoundOn == true) {
                        soundPlayer.play(R.raw.right);
                    }
                    currentIndex--;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNextQuestion();
                        }
                    }, 500);
                } else {
                    answerViews[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
                    answerViews[2].setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
                    if (isSoundOn == true) {
                        soundPlayer.play(R.raw.wrong);
                    }
                    missedWordIds.add(quizWordIds.get(currentIndex));
                    currentIndex--;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNextQuestion();
                        }
                    }, 500);
                }
            }
        });
        // Same handling as the first option, for slot 3.
        answerViews[3].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                binding.skipButton.setEnabled(false);
                for (int j = 0; j < answerViews.length; j++) {
                    answerViews[j].setEnabled(false);
                }
                timer.cancel();
                if (correctOption == 3) {
                    answerViews[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
                    if (isSoundOn == true) {
                        soundPlayer.play(R.raw.right);
                    }
                    currentIndex--;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNextQuestion();
                        }
                    }, 500);
                } else {
                    answerViews[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
                    answerViews[3].setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
                    if (isSoundOn == true) {
                        soundPlayer.play(R.raw.wrong);
                    }
                    missedWordIds.add(quizWordIds.get(currentIndex));
                    currentIndex--;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNextQuestion();
                        }
                    }, 500);
                }
            }
        });
        // A skip counts both as skipped and as missed, so it lowers the score like a wrong answer;
        // skippedCount only detects an all-skipped quiz and is passed to the score card.
        binding.skipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                binding.skipButton.setEnabled(false);
                skippedCount++;
                for (int j = 0; j < answerViews.length; j++) {
                    answerViews[j].setEnabled(false);
                }
                missedWordIds.add(quizWordIds.get(currentIndex));
                timer.cancel();
                currentIndex--;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Cancels the same old Timer again, which has no further effect; the next
                        // question's timer is created later in displayQuestion.
                        timer.cancel();
                        loadNextQuestion();
                    }
                }, 500);
            }
        });
    }

    // This method is used to split the definition into its sentences as an
    // array list.
    private ArrayList<String> splitSentences(String text) {
        int stopIndex;
        ArrayList<String> sentences = new ArrayList<String>();
        // Splits only at a period followed by a space, keeping the period: "A cat. It purrs."
        // gives "A cat." and "It purrs.". The remainder is always added last, so the list has at
        // least one entry, even for empty text.
        while (true) {
            stopIndex = text.indexOf(". ");
            if (stopIndex != -1) {
                sentences.add((text.substring(0, stopIndex + 1)).trim());
                text = (text.substring(stopIndex + 2)).trim();
            } else {
                sentences.add((text.substring(0)).trim());
                break;
            }
        }
        return sentences;
    }

    /**
     * Turns the options, skip, sound and pause buttons back on when leaving the pause state.
     */
    void enableControls() {
        for (int k = 0; k < answerViews.length; k++) {
            answerViews[k].setEnabled(true);
        }
        binding.skipButton.setEnabled(true);
        binding.soundButton.setEnabled(true);
        binding.pauseButton.setEnabled(true);
    }

    /**
     * Used by pause, back and resume-from-background, so nothing can be tapped behind the pause
     * overlay.
     */
    void disableControls() {
        for (int k = 0; k < answerViews.length; k++) {
            answerViews[k].setEnabled(false);
        }
        binding.skipButton.setEnabled(false);
        binding.soundButton.setEnabled(false);
        binding.pauseButton.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // timer stays null until the first question is shown; cancelling it stops its thread from
        // posting ticks to a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
