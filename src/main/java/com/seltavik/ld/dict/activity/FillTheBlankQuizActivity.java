/*
 * Runs a timed quiz in which a dictionary sentence is shown with the quiz word blanked out and the
 * player picks that word from four options. onCreate reads the word ids, question count, category
 * names and sound flag from the intent, shuffles the ids and calls showNextQuestion, which either
 * calls displayQuestion or ends the round. questionIndex counts down from totalQuestions - 1 to
 * -1. Each answer, timeout or skip decrements it and posts showNextQuestion 500 ms later. Missed
 * words collect in favoriteIds, and the score is totalQuestions minus their count. A per-question
 * Timer drives onTimerTick on the UI thread while paused is false.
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

/*  - this quiz presents users with a sentence from dictionary with one or more words missing
	- the missing words are replaced with the same number of blank lines that match their length
	- the user is presented with four options
	- the correct option, which is the entire missing word
	- three incorrect options
	- the user must choose the correct word from the four options 
	- The user has a fixed 40 seconds to choose the option well
   */


public class FillTheBlankQuizActivity extends NavigationDrawerActivity {

    /**
     * The four answer views, in the order of optionIds; an index here is the same slot number that
     * correctIndex uses.
     */
    private TextView[] optionViews;

    /**
     * Word ids from the intent, shuffled once in onCreate; questions read positions totalQuestions
     * - 1 down to 0. The list is forwarded unchanged on replay and to the score card.
     */
    private ArrayList<Integer> quizWordIds;
    /**
     * Ids of words answered wrong, timed out or skipped; its size is subtracted from
     * totalQuestions to get the score, and it goes to the score card as "favoritesId".
     */
    private ArrayList<Integer> favoriteIds;
    /**
     * Word ids of the selected categories, reshuffled for every question; its first entries that
     * differ from the quiz word become the three wrong options.
     */
    private ArrayList<Integer> categoryWordIds;
    /**
     * Selected category names; used to load categoryWordIds and forwarded on replay and to the
     * score card.
     */
    private ArrayList<String> categoryNames;
    private String quizName;
    private SoundPlayer soundPlayer;

    /**
     * Set by the pause button, the back key and onPause; while true each timer tick is dropped, so
     * secondsLeft does not move.
     */
    private boolean paused = false;
    /**
     * Lets the onResume that follows onCreate pass; any later onResume shows the pause menu.
     */
    private boolean firstResume = true;
    /**
     * Starts from the stored preference, is overridden by the "sound" extra and toggled by the
     * sound button; every sound checks it, and it is forwarded so a replay keeps the choice.
     */
    private boolean soundOn = false;

    /**
     * A new Timer is made for each question in displayQuestion and cancelled on answer, timeout,
     * skip, end of round and onDestroy.
     */
    private Timer timer;
    private Random random = new Random();

    /**
     * Position in quizWordIds of the current question; -1 means every question has been handled.
     */
    private int questionIndex = 0;
    /**
     * Requested count, capped in onCreate at the number of word ids.
     */
    private int totalQuestions = 0;
    /**
     * 1-based number of the question on screen, totalQuestions - questionIndex: with 10 questions,
     * index 9 shows 1 and index 0 shows 10.
     */
    private int answeredCount = 0;
    /**
     * Slot 0..3 that holds the right answer, drawn afresh for each question.
     */
    private int correctIndex = -1;
    /**
     * Seconds left on the current question, reset to 40 in displayQuestion.
     */
    private int secondsLeft = 40;
    /**
     * Number of skip presses; when it equals totalQuestions at the end, a no-attempt dialog is
     * shown instead of the score card.
     */
    private int skippedCount = 0;

    private int[] optionIds = {
            R.id.Option_one, R.id.Option_two, R.id.Option_three, R.id.Option_four
    };
    private ActivityQuizBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.init();
        // When SplashActivity.launchState is 0 the app is restarted and this activity finished;
        // the return keeps the rest of onCreate from running for a screen that is closing.
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz);

        setupNavigation(getString(R.string.knockout), null, null, true);
        visibleFlag = false;

        // Lets a long sentence scroll inside the question view instead of being cut off.
        binding.questionText.setMovementMethod(new ScrollingMovementMethod());

        optionViews = new TextView[4];

        setupBannerAd(this, R.id.adViewLayout, R.id.adView);

        Intent intent = getIntent();

        // The extra must be present, because size() and shuffle are called on this list below.
        quizWordIds = intent.getIntegerArrayListExtra("quizwordsid");

        // Defaults to one question when the extra is missing.
        totalQuestions = intent.getIntExtra("number_of_qus", 1);

        categoryNames =intent.getStringArrayListExtra("selCatNames");
        quizName = intent.getStringExtra("quizName");
        // An empty name stands in for a missing one so it can be forwarded in later intents.
        if (quizName == null) {
            quizName = "";
        }

        favoriteIds = new ArrayList<Integer>();
        categoryWordIds = new ArrayList<Integer>();
        // The empty list made on the line above is replaced by the repository's list for the
        // selected categories.
        categoryWordIds = DataRepository.getInstance().getWordIdsForCategories(categoryNames);

        // Binds each option view by id, makes it scrollable for long words and gives it white
        // text.
        for (int i = 0; i < optionIds.length; i++) {
            optionViews[i] = findViewById(optionIds[i]);
            optionViews[i].setMovementMethod(new ScrollingMovementMethod());
            optionViews[i].setTextColor(getResources().getColor(R.color.white));
        }

        soundPlayer = new SoundPlayer(this);
        // Caps the round at the ids available: 20 requested with 12 ids gives 12 questions.
        if (quizWordIds.size() < totalQuestions) {
            totalQuestions = quizWordIds.size();
        }

        binding.totalQuestionsText.setText("" + totalQuestions);
        // Shuffling changes the question order on every play, including replays with the same id
        // list.
        Collections.shuffle(quizWordIds);

        // Starts at the top index and counts down: 10 questions start at index 9.
        questionIndex = totalQuestions - 1;

        // With questionIndex at 0 or above this shows the first question and starts its timer.
        showNextQuestion();

        // Resume hides the pause overlay and menu, re-enables the controls and clears paused so
        // ticks count again.
        binding.resumeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                enableControls();
                binding.pauseOverlay.setVisibility(View.INVISIBLE);
                binding.pauseMenu.setVisibility(View.INVISIBLE);
                paused = false;

            }
        });

        soundOn = AppPrefs.isSoundEnabled(this);
        // The intent extra wins over the preference, so a replay started from the end-of-round
        // dialog keeps the current sound setting.
        soundOn = getIntent().getBooleanExtra("sound", soundOn);
        if (soundOn) {
            binding.soundButton.setBackgroundResource(R.drawable.sound_on);
            soundPlayer.play(R.raw.gamestart);
        } else {
            binding.soundButton.setBackgroundResource(R.drawable.sound_off);
        }

        // Flips soundOn and its icon; the change applies from the next sound that would be played.
        binding.soundButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (soundOn) {
                    soundOn = false;

                    binding.soundButton.setBackgroundResource(R.drawable.sound_off);

                } else {
                    soundOn = true;
                    binding.soundButton.setBackgroundResource(R.drawable.sound_on);
                }

            }
        });

        // Pause disables the controls and shows the overlay and menu; setting paused stops the
        // countdown.
        binding.pauseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                disableControls();

                binding.pauseOverlay.setVisibility(View.VISIBLE);
                binding.pauseMenu.setVisibility(View.VISIBLE);

                paused = true;

            }
        });
    }

    @Override
    protected void onStart() {
        // Analytics failures are caught and printed so they do not stop the activity from
        // starting.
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
        // As in onStart, a failing analytics call only prints its stack trace before the stop
        // continues.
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
        // paused stays true after the activity returns; only the resume button, the back key or
        // the exit dialog's No clears it.
        paused = true;
    }

    @Override
    public void onResume() {
        // A later onResume means the player came back from elsewhere, so the pause menu is shown
        // and the controls stay disabled until Resume is pressed.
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

        // Back while paused acts as Resume; otherwise it pauses with the overlay only (no pause
        // menu) and asks whether to leave.
        if (paused) {
            enableControls();
            binding.pauseOverlay.setVisibility(View.INVISIBLE);
            binding.pauseMenu.setVisibility(View.INVISIBLE);
            paused = false;
        } else {
            disableControls();
            binding.pauseOverlay.setVisibility(View.VISIBLE);

            paused = true;
            showExitDialog();
        }
    }

    private void showExitDialog() {
        // The dialog cannot be dismissed by tapping outside; Yes finishes the activity and No
        // clicks the resume button, which unpauses the round.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        TextView title = new TextView(this);
        title.setText(R.string.kHeadHey);
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setBackgroundColor(getResources().getColor(R.color.headerColor));
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        builder.setCustomTitle(title);
        builder.setMessage(R.string.kContentExit);
        builder.setCancelable(false);

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                binding.resumeButton.performClick();
            }
        });
        AlertDialog alert = builder.show();
        // The button and message views exist only once the dialog is shown, which is why they are
        // looked up after builder.show().
        Button positiveButton = alert.findViewById(android.R.id.button1);
        // A null transformation method shows "Yes" and "No" as written instead of in the form the
        // button style would apply.
        positiveButton.setTransformationMethod(null);
        Button negativeButton = alert.findViewById(android.R.id.button2);
        negativeButton.setTransformationMethod(null);
        ((TextView) alert.findViewById(android.R.id.message))
                .setGravity(Gravity.CENTER);
        alert.show();
    }

    /*
     * Show the next question, or the score card once all questions are done
     */
    private void showNextQuestion() {

        // -1 means the last question was just handled: options and skip are disabled and the
        // running timer stopped before the round ends.
        if (questionIndex == -1) {

            for (int i = 0; i < 4; i++) {
                optionViews[i].setEnabled(false);
            }

            binding.skipButton.setEnabled(false);
            timer.cancel();
            // Every question was skipped, so there is no score to show and the player is offered a
            // replay instead.
            if (skippedCount == totalQuestions) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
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

                // Play Again starts a new instance of this activity with the same ids, count,
                // name, categories and current sound setting, then finishes this one.
                builder.setPositiveButton("Play Again",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialogInterface,
                                    int i) {

                                Intent intent = new Intent(
                                        FillTheBlankQuizActivity.this,
                                        FillTheBlankQuizActivity.class);
                                intent.putIntegerArrayListExtra(
                                        "quizwordsid", quizWordIds);
                                intent.putExtra(
                                        "number_of_qus",
                                        totalQuestions);
                                intent.putExtra("quizName",
                                        quizName);

                                intent.putExtra("quizType", getString(R.string.knockout));

                                intent.putStringArrayListExtra("selCatNames",
                                        categoryNames);
                                intent.putExtra("sound",
                                        soundOn);

                                startActivity(intent);
                                finish();
                            }
                        });

                // Cancel closes the dialog and leaves the quiz.
                builder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(
                                    DialogInterface dialogInterface,
                                    int i) {
                                dialogInterface.dismiss();

                                finish();

                            }
                        });
                // The views are looked up after show() so that they exist, as in showExitDialog.
                AlertDialog alert = builder.show();
                Button positiveButton = alert
                        .findViewById(android.R.id.button1);
                positiveButton.setTransformationMethod(null);
                Button negativeButton = alert
                        .findViewById(android.R.id.button2);
                negativeButton.setTransformationMethod(null);
                ((TextView) alert.findViewById(android.R.id.message))
                        .setGravity(Gravity.CENTER);
                alert.show();

            } else {
                // The progress dialog is kept in ScoreCardActivity's static field, so it outlives
                // this activity, which finishes below, and can be reached from the score card.
                ScoreCardActivity.progressDialog = ProgressDialog
                        .show(this,
                                null,
                                getString(R.string.preparing_your_scorecard),
                                true);
                ScoreCardActivity.progressDialog.setCancelable(false);
                ScoreCardActivity.progressDialog.show();

                Calendar c = Calendar.getInstance();
                System.out.println("Current time => " + c.getTime());

                // Day and short month, such as "05,Mar" for the fifth of March in an English
                // locale.
                SimpleDateFormat df = new SimpleDateFormat("dd,MMM");
                String formattedDate = df.format(c.getTime());
                // Every missed word is in favoriteIds, so 10 questions with 3 wrong, timed out or
                // skipped give a score of 7.
                int score = totalQuestions - favoriteIds.size();

                double result = (double)score;
                // finalScore is score / totalQuestions rounded to two decimals: 7 correct of 25
                // gives 0.28.
                double multResult = Math.round((result/totalQuestions)*100);
                double finalScore = multResult/100;
                // Percentage correct rounded to a whole number: 7 of 10 gives 70.0, stored below
                // as the int 70.
                double correctPer = ( Math.round(((double)score)/((double)totalQuestions)*100));
                double correctPercentage = correctPer/100.0;

                System.out.println(finalScore);

                QuizResultStore resultStore= QuizResultStore.getInstance();

                // Saves the date, the missed count, the score, the total, finalScore scaled by
                // ScoreCardActivity.barScale and the whole percentage; the other positions are
                // passed as 0.
                resultStore.saveResult(formattedDate, 0, 0, 0,
                        totalQuestions - score, score, totalQuestions,
                        ScoreCardActivity.barScale * finalScore, (int) correctPer, 0);

                // The score card gets the count, skip total, pass-through "playagain" value, name,
                // type, word ids, missed ids, categories and sound flag, enough to start another
                // round.
                Intent scoreIntent = new Intent(
                        FillTheBlankQuizActivity.this,
                        ScoreCardActivity.class);
                scoreIntent.putExtra("number_of_qus",
                        totalQuestions);
                scoreIntent.putExtra("skipped", skippedCount);
                scoreIntent.putExtra("playagain", getIntent()
                        .getIntExtra("playagain", 0));
                scoreIntent.putExtra("quizName", quizName);

                scoreIntent.putExtra("quizType", getString(R.string.knockout));

                scoreIntent.putIntegerArrayListExtra("quizwordsid",
                        quizWordIds);

                scoreIntent.putIntegerArrayListExtra("favoritesId",
                        favoriteIds);
                scoreIntent.putStringArrayListExtra("selCatNames",
                        categoryNames);

                scoreIntent.putExtra("sound", soundOn);

                // This activity is finished before the score card is started, so the back key from
                // the score card does not return here.
                finish();
                startActivity(scoreIntent);

            }

        } else if (questionIndex < -1) {
            // Below -1 the timer is only stopped, with no screen change.
            timer.cancel();
        } else {

            // A question remains: skip becomes usable again and the question at questionIndex is
            // shown.
            binding.skipButton.setEnabled(true);
            displayQuestion();
        }
    }

    /*
     * Shows the current question: the quiz word is blanked out in its sentence,
     * the four options are filled (the word itself plus category words other
     * than the quiz word) and the timer is started.
     */
    private void displayQuestion() {

        // Reshuffling gives each question a different set of wrong options.
        Collections.shuffle(categoryWordIds);

        answeredCount = totalQuestions - questionIndex;
        binding.questionNumberText.setText(Integer.toString(answeredCount));
        // Resets every option to the neutral border, clearing the green or red from the previous
        // answer.
        for (int i = 0; i < optionIds.length; i++) {
            optionViews[i].setBackgroundResource((R.drawable.solid_border_black_quiz_answer));
        }

        correctIndex = random.nextInt(4);

        // answerWord is the text of the correct option, and split into words it gives the
        // prefixes that are blanked below.
        String answerWord = DataRepository.getInstance().getWord(quizWordIds.get(questionIndex));

        binding.questionText.scrollTo(0, 0);

        ArrayList<String> wordsInSentence = new ArrayList<String>();

        // The sentence for the quiz word, split into words; each word keeps any punctuation
        // attached to it.
        wordsInSentence = splitBySpace(DataRepository.getInstance().getParagraph
                (quizWordIds.get(questionIndex), answerWord));

        ArrayList<String> answerParts = new ArrayList<String>();

        // A multi-word answer is split too, so each of its parts is blanked separately.
        answerParts = splitBySpace(answerWord);

        // replace every word starting with a part of the answer by underscores
        for (int loop = 0; loop < wordsInSentence.size(); loop++) {
            for (int count = 0; count < answerParts.size(); count++) {
                if (answerParts.get(count).length() > 1 && wordsInSentence.get(loop).toLowerCase()
                        .startsWith(answerParts.get(count).toLowerCase())) {
                    String blanks = "";
                    String wordInSentence = wordsInSentence.get(loop);
                    // Underscores are added one at a time and the word is replaced on each pass;
                    // when the loop ends it holds as many underscores as it had characters.
                    for (int i = 0; i < wordInSentence.length(); i++) {
                        blanks = blanks + "_";
                        wordsInSentence.set(loop, blanks);
                    }
                }
            }
        }
        // Words are rejoined with a space after each, which keeps the ". " pattern that
        // splitSentences cuts on; the trailing space is trimmed later.
        String joined = "";
        for (int loop = 0; loop < wordsInSentence.size(); loop++) {
            joined = joined + wordsInSentence.get(loop) + " ";
        }

        ArrayList<String> sentences = splitSentences(joined);
        String questionStr = sentences.get(0);

        // The length is checked before appending, so the question can pass 140 characters: a
        // 120-character first sentence plus a 60-character second gives 181, after which nothing
        // more is added.
        for (int i = 1; i < sentences.size(); i++) {
            if (questionStr.length() < 140) {
                questionStr += " " + sentences.get(i);
            }
        }
        questionStr = questionStr.trim();
        binding.questionText.setText(questionStr);

        int wordsCount = 0;

        // The correct slot gets answerWord; the other slots take category ids in order, skipping
        // the quiz word's own id. With correctIndex 1, ids [7, 42, 9, 5] and quiz id 42: slot 0
        // gets 7, slot 2 meets 42 and takes 9, and slot 3 takes 5. Up to four entries of
        // categoryWordIds are read.
        for (int i = 0; i < 4; i++) {
            if (i == correctIndex) {
                optionViews[i].setText(answerWord);
            } else {
                if (!(categoryWordIds.get(wordsCount).equals(quizWordIds.get(questionIndex)))) {
                    optionViews[i].setText(DataRepository.getInstance().getWord(categoryWordIds.get(wordsCount)));
                    wordsCount++;
                } else {
                    optionViews[i].setText(DataRepository.getInstance().getWord(categoryWordIds.get(wordsCount + 1)));
                    wordsCount = wordsCount + 2;
                }
            }

        }

        secondsLeft = 40;

        // First tick 500 ms after the question appears, then one every second. The task runs on
        // the timer's own thread, so its work is posted to the UI thread, and ticks that arrive
        // while paused are dropped rather than queued.
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (!paused) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            onTimerTick();
                        }
                    });
                }
            }
        }, 500, 1000);

        // Options become clickable only after their text is set, and each is scrolled back to its
        // start.
        for (int i = 0; i < 4; i++) {

            optionViews[i].setEnabled(true);
            optionViews[i].scrollTo(0, 0);
        }
    }

    /*
     * Splits the text into words at each space.
     */
    private ArrayList<String> splitBySpace(String sentence) {

        // Each space ends a word and the rest is trimmed, so "a  b" gives ["a", "b"]. A trailing
        // space or an empty input leaves an empty last entry, which the blanking loop ignores
        // because it is shorter than two letters.
        ArrayList<String> cutWords = new ArrayList<String>();
        int location = -1;
        do {

            location = sentence.indexOf(" ");

            if (location != -1) {
                cutWords.add(sentence.substring(0, location).trim());
                sentence = sentence.substring(location + 1).trim();
            } else {
                cutWords.add(sentence.substring(0).trim());
            }
        } while (location != -1);
        return cutWords;
    }

	/*
     * This method will be called every 1000 milliseconds - Reduce the time by
	 * one every second - Play the tick sound in the last five seconds - When
	 * the time is up, show the right answer and move on.
	 */

    private void onTimerTick() {

        // Time is up: all choices are disabled, the right option is shown green, the word counts
        // as missed and the next question follows after 500 ms.
        if (secondsLeft <= 0) {
            secondsLeft = 0;
            binding.skipButton.setEnabled(false);
            for (int i = 0; i < optionViews.length; i++) {
                optionViews[i].setEnabled(false);
            }
            optionViews[correctIndex]
                    .setBackgroundResource((R.drawable.solid_border_green_quiz_answer));
            favoriteIds.add(quizWordIds.get(questionIndex));

            timer.cancel();
            questionIndex--;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNextQuestion();
                }
            }, 500);
        } else {
            // The value is shown before it is decremented, so the first tick shows 40. The clock
            // sound plays once "5" down to "1" have been shown, and the timeout comes on the tick
            // after "1", about 40.5 s after the question appeared.
            binding.timerText.setText("" + secondsLeft);
            secondsLeft--;

            if (secondsLeft < 5) {
                if (soundOn) {
                    soundPlayer.play(R.raw.clock_sound);
                }

            }

        }

        // Option listeners are attached again on every tick. Each handler reads correctIndex and
        // questionIndex when clicked, so the same code serves whichever question is on screen.
        optionViews[0].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // A choice disables every option and skip, and cancels the timer so no timeout
                // follows. A wrong pick colours the right slot green and this one red, plays the
                // wrong sound and records the word as missed. A right pick shows green and plays
                // the right sound. Both step questionIndex down and show the next question after
                // 500 ms, so the colours stay visible briefly.
                optionViews[0].setEnabled(false);
                binding.skipButton.setEnabled(false);
                for (int i = 0; i < optionViews.length; i++) {
                    optionViews[i].setEnabled(false);
                }

                timer.cancel();

                if (correctIndex != 0) {
                    optionViews[correctIndex]
                            .setBackgroundResource((R.drawable.solid_border_green_quiz_answer));
                    optionViews[0]
                            .setBackgroundResource((R.drawable.solid_border_red_quiz_answer));

                    if (soundOn) {
                        soundPlayer.play(R.raw.wrong);
                    }

                    favoriteIds.add(quizWordIds.get(questionIndex));
                    questionIndex--;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showNextQuestion();
                        }
                    }, 500);

                } else {
                    optionViews[correctIndex]
                            .setBackgroundResource((R.drawable.solid_border_green_quiz_answer));

                    if (soundOn) {
                        soundPlayer.play(R.raw.right);
                    }

                    questionIndex--;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showNextQuestion();
                        }
                    }, 500);
                }

            }
        });

        optionViews[1].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Same handling as slot 0, for the second option.
                optionViews[1].setEnabled(false);
                binding.skipButton.setEnabled(false);
                for (int i = 0; i < optionViews.length; i++) {
                    optionViews[i].setEnabled(false);
                }
                timer.cancel();

                if (correctIndex != 1) {
                    optionViews[correctIndex]
                            .setBackgroundResource((R.drawable.solid_border_green_quiz_answer));
                    optionViews[1]
                            .setBackgroundResource((R.drawable.solid_border_red_quiz_answer));

                    if (soundOn) {
                        soundPlayer.play(R.raw.wrong);
                    }

                    favoriteIds.add(quizWordIds.get(questionIndex));
                    questionIndex--;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showNextQuestion();
                        }
                    }, 500);
                } else {
                    optionViews[correctIndex]
                            .setBackgroundResource((R.drawable.solid_border_green_quiz_answer));

                    if (soundOn) {
                        soundPlayer.play(R.raw.right);
                    }

                    questionIndex--;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showNextQuestion();
                        }
                    }, 500);
                }

            }
        });

        optionViews[2].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Same handling as slot 0, for the third option.
                optionViews[2].setEnabled(false);
                binding.skipButton.setEnabled(false);
                for (int i = 0; i < optionViews.length; i++) {
                    optionViews[i].setEnabled(false);
                }

                timer.cancel();

                if (correctIndex != 2) {
                    optionViews[correctIndex]
                            .setBackgroundResource((R.drawable.solid_border_green_quiz_answer));
                    optionViews[2]
                            .setBackgroundResource((R.drawable.solid_border_red_quiz_answer));

                    if (soundOn) {
                        soundPlayer.play(R.raw.wrong);
                    }

                    favoriteIds.add(quizWordIds.get(questionIndex));
                    questionIndex--;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showNextQuestion();
                        }
                    }, 500);
                } else {
                    optionViews[correctIndex]
                            .setBackgroundResource((R.drawable.solid_border_green_quiz_answer));

                    if (soundOn) {
                        soundPlayer.play(R.raw.right);
                    }

                    questionIndex--;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showNextQuestion();
                        }
                    }, 500);
                }
            }
        });

        optionViews[3].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Same handling as slot 0, for the fourth option.
                optionViews[3].setEnabled(false);
                binding.skipButton.setEnabled(false);
                for (int i = 0; i < optionViews.length; i++) {
                    optionViews[i].setEnabled(false);
                }

                timer.cancel();

                if (correctIndex != 3) {
                    optionViews[correctIndex]
                            .setBackgroundResource((R.drawable.solid_border_green_quiz_answer));
                    optionViews[3]
                            .setBackgroundResource((R.drawable.solid_border_red_quiz_answer));

                    if (soundOn) {
                        soundPlayer.play(R.raw.wrong);
                    }

                    favoriteIds.add(quizWordIds.get(questionIndex));
                    questionIndex--;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showNextQuestion();
                        }
                    }, 500);
                } else {
                    optionViews[correctIndex]
                            .setBackgroundResource((R.drawable.solid_border_green_quiz_answer));

                    if (soundOn) {
                        soundPlayer.play(R.raw.right);
                    }

                    questionIndex--;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showNextQuestion();
                        }
                    }, 500);
                }
            }
        });

        binding.skipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // A skip is counted and also recorded as missed, so it lowers the score the same
                // way as a wrong answer.
                binding.skipButton.setEnabled(false);
                skippedCount++;

                for (int i = 0; i < optionViews.length; i++) {
                    optionViews[i].setEnabled(false);
                }
                favoriteIds.add(quizWordIds.get(questionIndex));
                timer.cancel();
                questionIndex--;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        timer.cancel();
                        showNextQuestion();

                    }
                }, 500);
            }
        });
    }

    /*
     * Splits the text into sentences at each ". ".
     */
    private ArrayList<String> splitSentences(String sentence) {

        // Cuts at each ". " and keeps the period: "A b. C d. " gives ["A b.", "C d."], since
        // trimming the remainder removes the final space. Sentences ending in "?" or "!" are not
        // split.
        ArrayList<String> cutSentences = new ArrayList<String>();
        int location = -1;
        do {

            location = sentence.indexOf(". ");

            if (location != -1) {
                cutSentences
                        .add(sentence.substring(0, location + 1).trim());
                sentence = sentence.substring(location + 2).trim();
            } else {
                cutSentences.add(sentence.substring(0).trim());
            }
        } while (location != -1);
        return cutSentences;
    }

    /**
     * Turns on every control that disableControls turns off; the resume button and the exit
     * dialog's No call it when leaving the pause state.
     */
    void enableControls() {

        for (int i = 0; i < optionViews.length; i++) {
            optionViews[i].setEnabled(true);
        }

        binding.skipButton.setEnabled(true);

        binding.soundButton.setEnabled(true);
        binding.pauseButton.setEnabled(true);

    }

    /**
     * Blocks answering, skipping, sound toggling and pausing while the pause menu or the exit
     * dialog is up.
     */
    void disableControls() {
        for (int i = 0; i < optionViews.length; i++) {
            optionViews[i].setEnabled(false);
        }
        binding.skipButton.setEnabled(false);

        binding.soundButton.setEnabled(false);
        binding.pauseButton.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // timer is null if no question was ever displayed; cancelling it stops ticks from being
        // posted to a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
