/*
 * Runs a timed four-option quiz in which each question is a paragraph from DataRepository with its
 * answer word blanked out. loadNextQuestion either shows another question or ends the session, and
 * showQuestion builds the question and starts a java.util.Timer whose ticks call tickTimer on the
 * UI thread. tickTimer counts down and also installs the option and skip click handlers. Each
 * pick, skip or timeout decrements questionsRemaining and posts loadNextQuestion after 500 ms. The
 * shared paused flag, set by the pause button and lifecycle callbacks, makes the timer skip ticks;
 * at the end the logged lists go to TimeAttackScoreCardActivity.
 */
package com.seltavik.ld.dict.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.DataRepository;
import com.seltavik.ld.dict.util.CircularProgressBar;
import com.seltavik.ld.dict.util.SoundPlayer;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The methods setupNavigation and setupBannerAd, and the field visibleFlag, used in onCreate are
 * not declared here and come from NavigationDrawerActivity.
 */
public class RapidFireQuizActivity extends NavigationDrawerActivity {

    // UI elements
    private Button questionNoButton;
    /**
     * Clears paused, re-enables controls and hides the overlay; the exit dialog's No button reuses
     * it through performClick.
     */
    private Button resumeButton;
    /**
     * Toggles soundOn and its icon; each sound call checks soundOn at the moment it would play.
     */
    private Button soundButton;
    private Button pauseButton;
    /**
     * Acts as a skip button: its handler logs "Not Attempted" and moves to the next question.
     */
    private Button hintButton;

    private TextView questionView;
    private TextView totalQuestionsView;
    /**
     * Shows questionIndex as is (zero-based), while questionNoButton shows questionIndex + 1.
     */
    private TextView questionNoView;
    /**
     * Made invisible on every tick, though its text is still updated.
     */
    private TextView timerView;

    /**
     * The pause panel; transparentView is the dim layer shown with it, and also alone while the
     * exit dialog is open.
     */
    private LinearLayout pauseLayout;
    private ImageView transparentView;

    /**
     * Index 0 to 3 of these three arrays names the same option row, and correctOption uses the
     * same numbering; the layout is the click target.
     */
    private LinearLayout[] optionLayouts;
    private TextView[] optionTextViews;
    /**
     * Shows the right or wrong mark on an option after a pick or timeout.
     */
    private ImageView[] optionIconViews;

    private ImageView questionImageView;

    /**
     * Shows the share of time left as a percent, with the seconds left as its title.
     */
    private CircularProgressBar progressBar;

    private SoundPlayer soundPlayer;

    /**
     * The "myPref" file, read for the database paths, the "sound" default and the "showQuizToast"
     * flag.
     */
    private SharedPreferences preferences;
    private String dbImagesPath;

    // Quiz state
    private int correctOption = -1;
    /**
     * Wrong picks on the current question; loadNextQuestion and a right pick reset it, and it
     * selects the tier in recordResult and addScore.
     */
    private int mistakes = 0;
    /**
     * onCreate sets this to 0, so a question ends on its first wrong pick.
     */
    private int maxMistakes = 3;

    private int firstTryCount = 0;
    private int secondTryCount = 0;
    private int thirdTryCount = 0;

    /**
     * Points per tier: a right pick with no mistakes adds 100.00, after one mistake 66.66, after
     * two 33.33. With maxMistakes at 0 a right pick always comes with mistakes at 0, so only the
     * first tier is reached.
     */
    private double score = 0;
    private double firstTryPoints = 100.00;
    private double secondTryPoints = 66.66;
    private double thirdTryPoints = 33.33;

    /**
     * onCreate sets this to false; showThreeChancesToast shows nothing unless it is true.
     */
    private boolean threeChances = false;
    private boolean questionActive = true;
    /**
     * While true, the timer task posts no tick, so secondsLeft holds still. Set by the pause
     * button, onPause and the back key; cleared by the resume button and by the back key during a
     * running question.
     */
    private boolean paused = false;
    /**
     * The first onResume comes right after onCreate and must not show the pause panel; later
     * resumes, after the screen was hidden, do show it.
     */
    private boolean skipFirstResume = true;
    private boolean soundOn = false;
    /**
     * True only once showQuestion ends while not paused; loadNextQuestion clears it. onBackPressed
     * reads it to decide whether to give controls back.
     */
    private boolean timerRunning;

    /**
     * Id of the word being asked; 0 from the repository means no word was available.
     */
    private int correctWordId;
    /**
     * Ids of the words used as wrong options for the current question, from getOptionWordIds.
     */
    private ArrayList<Integer> questionIds;
    /**
     * Gets the current word's id on each wrong pick, skip and timeout; sent to the score card as
     * "favoritesId".
     */
    private ArrayList<Integer> missedWordIds;
    /**
     * Every word id that was asked, in order; sent as "quizwordsid".
     */
    private ArrayList<Integer> quizWordIds;

    private Random random = new Random();

    /**
     * Counts down from totalQuestions by one per answered, skipped or timed-out question;
     * loadNextQuestion ends the session when it reaches 0.
     */
    private int questionsRemaining = 0;
    private int totalQuestions = 0;
    /**
     * Derived as totalQuestions - questionsRemaining: with 10 questions and 10 remaining it is 0,
     * and the number button shows 1.
     */
    private int questionIndex = 0;

    // Timer variables
    private int secondsLeft = 10;
    /**
     * Seconds per question. Ticks come every 1000 ms, and secondsLeft is reset to this value for
     * each question.
     */
    private int timeLimitSeconds = 40;
    /**
     * A new Timer is made for each question. It is cancelled before being replaced, and on a final
     * pick, skip, timeout, finishQuiz and onDestroy.
     */
    private Timer timer;

    // Session tracking
    private int skippedCount = 0;
    /**
     * questionsAll gets the shown text of each built question and rightAnswersAll its answer.
     * userAnswersAll gets the picked text, or "Not Attempted" for a skip or timeout, one entry per
     * action.
     */
    private ArrayList<String> questionsAll;
    private ArrayList<String> rightAnswersAll;
    private ArrayList<String> userAnswersAll;
    /**
     * Null when the intent has no "selCatNames" extra; null makes showQuestion draw from all
     * words.
     */
    private ArrayList<String> selCatNames;
    /**
     * Empty when the intent has no "quizType" extra; the score-card intents read that extra again
     * instead of using this field.
     */
    private String quizType;

    // Layout IDs
    private int[] optionTextIds = {
            R.id.Option_one, R.id.Option_two, R.id.Option_three, R.id.Option_four
    };
    private int[] optionLayoutIds = {
            R.id.Option_one_layout, R.id.Option_two_layout, R.id.Option_three_layout, R.id.Option_four_layout
    };
    /**
     * The three id arrays must stay in the same order and the same length of 4 as the arrays sized
     * in onCreate.
     */
    private int[] optionSelectionIds = {
            R.id.Option_one_selection, R.id.Option_two_selection, R.id.Option_three_selection, R.id.Option_four_selection
    };

    /**
     * Sets up the views, reads the quiz settings and shows the first question. loadNextQuestion is
     * called only after the view fields, the collections and totalQuestions are set, because it
     * reads all of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppHelper.init();

        // With SplashActivity.launchState at 0 the app is restarted through AppHelper. The return
        // stops the rest of onCreate, which needs the layout that was never set.
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
            return;
        }

        setContentView(R.layout.activity_quiz_time_attack);
        setupNavigation("Paw the right one!", null, null, true);

        visibleFlag = false;

        // Find views
        questionView = findViewById(R.id.quiz_question);
        // Lets a long paragraph scroll inside the TextView; showQuestion scrolls it back to the
        // top for each new question.
        questionView.setMovementMethod(new ScrollingMovementMethod());
        totalQuestionsView = findViewById(R.id.tot_question);
        questionNoView = findViewById(R.id.ques_no);
        timerView = findViewById(R.id.timer);
        resumeButton = findViewById(R.id.resume);
        pauseLayout = findViewById(R.id.pauseLayout);
        transparentView = findViewById(R.id.transparent);
        hintButton = findViewById(R.id.hint);

        // Fixed at 4 to match the option id arrays.
        optionTextViews = new TextView[4];
        optionLayouts = new LinearLayout[4];
        optionIconViews = new ImageView[4];

        soundButton = findViewById(R.id.sound);
        pauseButton = findViewById(R.id.pause);

        questionImageView = findViewById(R.id.quiz_question_image);
        questionNoButton = findViewById(R.id.quesNo);

        // Initialize collections
        questionsAll = new ArrayList<String>();
        userAnswersAll = new ArrayList<String>();
        rightAnswersAll = new ArrayList<String>();
        quizWordIds = new ArrayList<Integer>();
        selCatNames = new ArrayList<String>();

        progressBar = findViewById(R.id.circularprogressbar2);
        // The ring starts full; tickTimer sets it from the seconds left.
        progressBar.setProgress(100);

        setupBannerAd(RapidFireQuizActivity.this, R.id.adViewLayout, R.id.adView);

        // Get quiz parameters from intent
        Intent intent = getIntent();
        // This read uses a default of 1, but the count is read again further down with a default
        // of 0, and that later value is the one kept.
        questionsRemaining = intent.getIntExtra("number_of_qus", 1);
        // May be null when the extra is missing.
        selCatNames = intent.getStringArrayListExtra("selCatNames");
        quizType = intent.getStringExtra("quizType");
        if (quizType == null) {
            quizType = "";
        }

        // These two values fix the mode to one try per question: the first wrong pick ends it.
        threeChances = false;
        maxMistakes = 0;

        missedWordIds = new ArrayList<Integer>();
        questionIds = new ArrayList<Integer>();

        // Set up database path
        preferences = getSharedPreferences("myPref", MODE_PRIVATE);
        // The external path is used unless it is empty, otherwise the internal one; "/dbimages/"
        // is then appended to whichever was chosen.
        if (preferences.getString("externalDbPath", "").equalsIgnoreCase("")) {
            dbImagesPath = preferences.getString("internalDbPath", "");
        } else {
            dbImagesPath = preferences.getString("externalDbPath", "");
        }
        dbImagesPath = dbImagesPath + "/dbimages/";

        // Initialize option layouts
        for (int i = 0; i < optionTextIds.length; i++) {
            optionLayouts[i] = findViewById(optionLayoutIds[i]);
            optionTextViews[i] = findViewById(optionTextIds[i]);
            optionIconViews[i] = findViewById(optionSelectionIds[i]);

            optionTextViews[i].setTextColor(getResources().getColor(R.color.black));
            optionTextViews[i].setSelected(true);
        }

        // Sound player
        soundPlayer = new SoundPlayer(this);

        // Set up question count
        questionsRemaining = getIntent().getIntExtra("number_of_qus", 0);
        totalQuestionsView.setText("" + questionsRemaining);
        totalQuestions = questionsRemaining;

        // Load first question
        loadNextQuestion();

        // Button Handlers
        resumeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                paused = false;
                enableControls();
                transparentView.setVisibility(View.INVISIBLE);
                pauseLayout.setVisibility(View.INVISIBLE);
            }
        });

        // Sound setup
        soundOn = preferences.getBoolean("sound", true);
        soundOn = getIntent().getBooleanExtra("sound", soundOn);

        if (soundOn) {
            soundButton.setBackgroundResource(R.drawable.sound_on);
            soundPlayer.play(R.raw.gamestart);
        } else {
            soundButton.setBackgroundResource(R.drawable.sound_off);
        }

        // Changes soundOn only for this screen; the preference is not written.
        soundButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soundOn) {
                    soundOn = false;
                    soundButton.setBackgroundResource(R.drawable.sound_off);
                } else {
                    soundOn = true;
                    soundButton.setBackgroundResource(R.drawable.sound_on);
                }
            }
        });

        // Setting paused stops the countdown, and the disabled controls keep picks from landing
        // while the pause panel is shown.
        pauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                disableControls();
                transparentView.setVisibility(View.VISIBLE);
                pauseLayout.setVisibility(View.VISIBLE);
                paused = true;
            }
        });
    }

    /**
     * Errors from the AppHelper calls are printed and ignored, so the screen still starts; onStop
     * does the same on the way out.
     */
    @Override
    protected void onStart() {
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Rapid Fire Quiz View");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        try {
            AppHelper.getInstance(this).endScreen("Rapid Fire Quiz View");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread, which keeps running after the quiz is left.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Stops the countdown while the screen is hidden; paused stays set until the resume button or
     * the back key clears it.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * On every resume after the first, the pause panel is shown and controls are disabled. paused
     * is still set from onPause, so the player must press resume to go on.
     */
    @Override
    public void onResume() {
        if (skipFirstResume) {
            skipFirstResume = false;
        } else {
            transparentView.setVisibility(View.VISIBLE);
            pauseLayout.setVisibility(View.VISIBLE);
            disableControls();
        }
        super.onResume();
    }

    /**
     * When paused, the back key hides the overlay, and gives controls back and clears paused only
     * if a question is running (timerRunning). Otherwise it pauses, dims the screen and asks
     * whether to leave.
     */
    @Override
    public void onBackPressed() {
        if (paused) {
            if (timerRunning) {
                enableControls();
                paused = false;
            }
            transparentView.setVisibility(View.INVISIBLE);
            pauseLayout.setVisibility(View.INVISIBLE);
        } else {
            disableControls();
            transparentView.setVisibility(View.VISIBLE);
            paused = true;
            showExitDialog();
        }
    }

    /**
     * The dialog cannot be cancelled, so one of its buttons must be chosen. Yes ends this screen
     * with no score card; No clicks the resume button, which clears paused and hides the overlay.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                resumeButton.performClick();
            }
        });

        AlertDialog alert = builder.show();

        // These views exist only once show() has built the dialog. A null transformation method
        // stops the default all-caps display, so the labels appear as written.
        Button positiveButton = alert.findViewById(android.R.id.button1);
        positiveButton.setTransformationMethod(null);

        Button negativeButton = alert.findViewById(android.R.id.button2);
        negativeButton.setTransformationMethod(null);

        TextView messageTextView = alert.findViewById(android.R.id.message);
        messageTextView.setGravity(Gravity.CENTER);
        alert.show();
    }

    /**
     * Shown at most once per install, because it writes showQuizToast as false with commit.
     * Callers run it before incrementing mistakes, since it needs mistakes at 0, which is true on
     * the first wrong pick.
     */
    private void showThreeChancesToast() {
        if (threeChances && preferences.getBoolean("showQuizToast", true) && mistakes == 0) {
            Toast toast = Toast.makeText(getApplicationContext(), R.string.kyou_have_three_chances, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            Editor editor = preferences.edit();
            editor.putBoolean("showQuizToast", false);
            editor.commit();
        }
    }

    /**
     * Loads the next question or ends quiz if no more questions
     */
    private void loadNextQuestion() {
        // timerRunning stays false until showQuestion finishes unpaused, and mistakes starts again
        // at 0 for the new question.
        timerRunning = false;
        mistakes = 0;

        // End of session. With at least one logged action the results go to the score card; with
        // none, this screen restarts with the same count and categories.
        if (questionsRemaining <= 0) {
            disableControls();

            if (userAnswersAll.size() > 0) {
                Intent intent = new Intent(RapidFireQuizActivity.this, TimeAttackScoreCardActivity.class);
                intent.putExtra("number_of_qus", totalQuestions);
                intent.putExtra("skipped", skippedCount);
                intent.putExtra("fromPage", "RapidFire");
                intent.putExtra("questionsAll", questionsAll);
                intent.putIntegerArrayListExtra("quizwordsid", quizWordIds);
                intent.putExtra("rightAnswersAll", rightAnswersAll);
                intent.putExtra("userAnswersAll", userAnswersAll);
                intent.putIntegerArrayListExtra("favoritesId", missedWordIds);
                intent.putExtra("playagain", getIntent().getIntExtra("playagain", 0));
                intent.putExtra("quizType", getIntent().getStringExtra("quizType"));
                intent.putStringArrayListExtra("selCatNames", selCatNames);
                intent.putExtra("sound", soundOn);

                // The current screen is finished before the score card starts, so Back from the
                // score card does not return to this finished quiz.
                finish();
                startActivity(intent);
            } else {
                Intent intent = new Intent(RapidFireQuizActivity.this, RapidFireQuizActivity.class);
                intent.putExtra("number_of_qus", getIntent().getIntExtra("number_of_qus", 5));
                intent.putStringArrayListExtra("selCatNames", selCatNames);
                intent.putExtra("sound", soundOn);
                startActivity(intent);
                finish();
            }
        } else {
            // Kept off until showQuestion has built the options and enables it.
            hintButton.setEnabled(false);
            showQuestion();
        }
    }

    /**
     * Cancels the old timer, resets the option rows and asks DataRepository for a word, or shows
     * an error dialog and stops when it returns 0. It then blanks the word out of its paragraph,
     * trims the text to length, fills the four options and starts a 40-second countdown. Controls
     * are enabled only if the screen is not paused.
     */
    private void showQuestion() {
        disableControls();

        if (timer != null) {
            timer.cancel();
        }

        Collections.shuffle(questionIds);

        questionIndex = totalQuestions - questionsRemaining;
        questionNoButton.setText("" + (questionIndex + 1));
        questionNoView.setText(Integer.toString(questionIndex));

        // Clears the previous question's colors, texts and marks from every row.
        for (int i = 0; i < optionTextIds.length; i++) {
            optionLayouts[i].setBackgroundResource(R.drawable.solid_border_black_quiz_answer);
            optionTextViews[i].setText("");
            optionIconViews[i].setVisibility(View.INVISIBLE);
        }

        // This text shows until the built question replaces it further down, and remains if no
        // word is found.
        questionView.setText("The Image Belongs to which company?");

        questionActive = true;
        random.nextInt(4);

        // Null selCatNames draws from all words; otherwise only from the listed categories.
        if (selCatNames == null) {
            correctWordId = DataRepository.getInstance().getRandomQuizWordId(0, 0);
        } else {
            correctWordId = DataRepository.getInstance().getRandomQuizWordIdFromCategories(selCatNames);
        }

        // The Ok button calls finishQuiz, which shows the score card when any action was logged or
        // restarts the quiz otherwise. The return skips the options and the timer; the old timer
        // was already cancelled above, so nothing counts down under the dialog.
        if (correctWordId == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            TextView title = new TextView(this);
            title.setText("Uh Oh!");
            title.setBackgroundColor(getResources().getColor(R.color.headerColor));
            title.setPadding(10, 10, 10, 10);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(Color.WHITE);
            title.setTextSize(20);
            builder.setCustomTitle(title);
            builder.setCancelable(false);
            builder.setMessage("Insufficient Questions in this Category!");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finishQuiz();
                }
            });

            AlertDialog alert = builder.show();
            Button positiveButton = alert.findViewById(android.R.id.button1);
            positiveButton.setTransformationMethod(null);
            TextView messageTextView = alert.findViewById(android.R.id.message);
            messageTextView.setGravity(Gravity.CENTER);
            alert.show();
            return;
        } else {
            // Added before the question text is built, so quizWordIds holds every word that
            // reached this point.
            quizWordIds.add(correctWordId);
        }

        // Get the correct word
        String correctWord = DataRepository.getInstance().getWord(correctWordId);

        // Build question
        String question = DataRepository.getInstance().getParagraph(correctWordId, correctWord);

        // Get distractors
        questionIds = null;
        questionIds = DataRepository.getInstance().getOptionWordIds(correctWordId);

        hintButton.setEnabled(true);
        hintButton.setBackgroundResource(R.drawable.skip_icon);

        // The answer's row is picked at random; the other three rows get distractors in order.
        correctOption = random.nextInt(4);

        questionImageView.setVisibility(View.GONE);
        questionView.scrollTo(0, 0);

        ArrayList<String> questionWords = new ArrayList<>();
        // Every occurrence of the answer is replaced with the same number of underscores.
        // The answer is quoted, so replaceAll matches it as plain text, not as a regular expression.
        questionWords = splitWords(question.replaceAll(java.util.regex.Pattern.quote(correctWord), makeBlanks(correctWord.length())));
        // The answer split on spaces, used for the second blanking pass below.
        ArrayList<String> answerWords = splitWords(correctWord);

        // Blanks any remaining word that starts with a part of the answer longer than one letter,
        // ignoring case. For answer "Red Fox", the word "foxes" starts with "fox" and becomes
        // "_____"; the one-letter limit keeps short words from blanking everything. Each
        // replacement has the same length as the word it hides.
        for (int i = 0; i < questionWords.size(); i++) {
            for (int j = 0; j < answerWords.size(); j++) {
                if (answerWords.get(j).length() > 1 &&
                        questionWords.get(i).toLowerCase().startsWith(answerWords.get(j).toLowerCase())) {
                    String word = questionWords.get(i);
                    String replacement = "";
                    for (int k = 0; k < word.length(); k++) {
                        replacement += "_";
                        questionWords.set(i, replacement);
                    }
                }
            }
        }

        // Rejoined with single spaces; the trailing space is removed by trim below.
        String questionText = "";
        for (int i = 0; i < questionWords.size(); i++) {
            questionText += questionWords.get(i) + " ";
        }

        ArrayList<String> sentences = splitSentences(questionText);
        String ques = sentences.get(0);

        // Sentences keep being added while the text so far has no "__" or is shorter than 120
        // characters. For example, an 80-character first sentence with a blank gets the second
        // sentence; if that makes it 170 characters, no more are added. Text with no blank keeps
        // every sentence.
        for (int i = 1; i < sentences.size(); i++) {
            if (!ques.contains("__") || ques.length() < 120) {
                ques += " " + sentences.get(i);
            }
        }

        ques = ques.trim();
        questionView.setText(ques);
        questionsAll.add(ques);

        // distractorIndex walks through the distractor ids in order. An id equal to the answer's id is passed
        // over by taking the next one. This needs at least three distractor ids, or four when one
        // of them equals correctWordId.
        int distractorIndex = 0;
        for (int j = 0; j < 4; j++) {
            if (j == correctOption) {
                // rightAnswersAll gets exactly one entry per built question, here at the answer's
                // row.
                optionTextViews[j].setText(correctWord);
                rightAnswersAll.add(correctWord);
            } else if (!questionIds.get(distractorIndex).equals(correctWordId)) {
                optionTextViews[j].setText(DataRepository.getInstance().getWord(questionIds.get(distractorIndex)));
                distractorIndex++;
            } else {
                optionTextViews[j].setText(DataRepository.getInstance().getWord(questionIds.get(distractorIndex + 1)));
                distractorIndex = distractorIndex + 2;
            }
        }

        // Start timer
        if (timer != null) {
            timer.cancel();
        }

        // Each question starts with the full 40 seconds.
        secondsLeft = timeLimitSeconds;
        timer = new Timer();
        // The first tick comes 500 ms after the question is shown, then one every 1000 ms, on the
        // Timer's own thread. Views may only be touched on the UI thread, hence runOnUiThread.
        // Checking paused here means a paused tick posts nothing and secondsLeft does not move.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (!paused) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tickTimer();
                        }
                    });
                }
            }
        }, 500, 1000);

        // Black text undoes the red or green marks left from the previous question.
        for (int j = 0; j < 4; j++) {
            optionLayouts[j].setEnabled(true);
            optionTextViews[j].scrollTo(0, 0);
            optionTextViews[j].setTextColor(Color.BLACK);
        }

        hintButton.setEnabled(true);
        hintButton.setBackgroundResource(R.drawable.skip_icon);

        // A question built while paused keeps its controls off and timerRunning false until the
        // player resumes.
        if (paused) {
            disableControls();
        } else {
            enableControls();
            timerRunning = true;
        }
    }

    /**
     * Returns count underscores; 0 gives an empty string.
     */
    private String makeBlanks(int count) {
        String result = "";
        for (int i = 0; i < count; i++) {
            result += "_";
        }
        return result;
    }

    /**
     * Splits on single spaces and trims each piece, so runs of spaces act as one: "a  b" gives
     * ["a", "b"]. Text with no space, including empty text, gives one entry.
     */
    private ArrayList<String> splitWords(String text) {
        ArrayList<String> words = new ArrayList<>();
        int idx;
        do {
            idx = text.indexOf(" ");
            if (idx != -1) {
                words.add(text.substring(0, idx).trim());
                text = text.substring(idx + 1).trim();
            } else {
                words.add(text.substring(0).trim());
            }
        } while (idx != -1);
        return words;
    }

    /**
     * Splits on ". " and keeps the period on the front piece. Text with no ". " returns a single
     * entry.
     */
    private ArrayList<String> splitSentences(String text) {
        ArrayList<String> result = new ArrayList<>();
        int idx;
        do {
            // Example: "Cats purr. Dogs bark." gives ["Cats purr.", "Dogs bark."].
            idx = text.indexOf(". ");
            if (idx != -1) {
                result.add(text.substring(0, idx + 1).trim());
                text = text.substring(idx + 2).trim();
            } else {
                result.add(text.substring(0).trim());
            }
        } while (idx != -1);
        return result;
    }

    /**
     * Counts a right pick under the try it came on; mistakes above 2 match no case and count
     * nothing.
     */
    private void recordResult() {
        switch (mistakes) {
            case 0:
                firstTryCount++;
                break;
            case 1:
                secondTryCount++;
                break;
            case 2:
                thirdTryCount++;
                break;
        }
    }

    /**
     * Adds the points for the try a right pick came on; like recordResult, mistakes above 2 add
     * nothing.
     */
    private void addScore() {
        switch (mistakes) {
            case 0:
                score += firstTryPoints;
                break;
            case 1:
                score += secondTryPoints;
                break;
            case 2:
                score += thirdTryPoints;
                break;
        }
    }

    /**
     * Runs on the UI thread once per unpaused tick. It redraws the ring and, at zero, shows the
     * answer, logs a timeout and moves on; otherwise it steps secondsLeft down. The option and
     * skip click handlers are set here, so they exist from the first tick of the first question,
     * and each tick replaces them with equivalent ones.
     */
    private void tickTimer() {
        timerView.setVisibility(View.INVISIBLE);

        // Keeps secondsLeft within the limit before computing the percent.
        if (secondsLeft > timeLimitSeconds) {
            secondsLeft = timeLimitSeconds;
        }

        // Example: 30 seconds left of 40 gives 30 * (100 / 40) = 75 percent.
        progressBar.setProgress((int) (secondsLeft * (100.0 / (double) timeLimitSeconds)));
        progressBar.setTitle("" + secondsLeft);

        // On timeout the answer is revealed and the word is added to missedWordIds. The timeout is
        // also logged as "Not Attempted" so the score card lists it.
        if (secondsLeft <= 0) {
            disableControls();
            // Set back to 0 so the label never shows a negative count.
            secondsLeft = 0;

            timerView.setText("" + secondsLeft);
            progressBar.setTitle("" + secondsLeft);
            hintButton.setEnabled(false);
            hintButton.setBackgroundResource(R.drawable.skip_disabled);

            for (int i = 0; i < optionLayouts.length; i++) {
                optionLayouts[i].setEnabled(false);
            }

            // Show correct answer
            optionLayouts[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
            optionTextViews[correctOption].setTextColor(getResources().getColor(R.color.green));
            optionIconViews[correctOption].setVisibility(View.VISIBLE);
            optionIconViews[correctOption].setImageResource(R.drawable.right);

            missedWordIds.add(correctWordId);
            // Stopping the timer here means no later tick can log a second timeout for the same
            // question.
            timer.cancel();

            questionsRemaining--;
            userAnswersAll.add("Not Attempted");

            // The 500 ms delay leaves the revealed answer on screen before the next question
            // loads.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadNextQuestion();
                }
            }, 500);
        } else {
            timerView.setText("" + secondsLeft);
            progressBar.setTitle("" + secondsLeft);
            // The shown value is the one before the step down, so a 40-second question shows 40
            // down to 1, and the 41st tick times out.
            secondsLeft--;

            // After the step down this holds on the ticks that show 5 to 1, so the clock sound
            // plays five times per question when sound is on.
            if (secondsLeft < 5 && soundOn) {
                soundPlayer.play(R.raw.clock_sound);
            }
        }

        // Set up click listeners for options
        optionLayouts[0].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hintButton.setEnabled(false);
                optionIconViews[0].setVisibility(View.VISIBLE);
                hintButton.setBackgroundResource(R.drawable.skip_disabled);
                userAnswersAll.add(optionTextViews[0].getText().toString());

                if (correctOption != 0) {
                    optionLayouts[0].setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
                    optionTextViews[0].setTextColor(getResources().getColor(R.color.red));
                    optionLayouts[0].setEnabled(false);
                    optionIconViews[0].setImageResource(R.drawable.wrong);

                    if (soundOn) {
                        soundPlayer.play(R.raw.wrong);
                    }

                    // Must run before mistakes++, because the toast only shows while mistakes is
                    // still 0.
                    showThreeChancesToast();
                    missedWordIds.add(correctWordId);

                    mistakes++;

                    // onCreate sets maxMistakes to 0, so the first wrong pick meets this test and
                    // ends the question. The timer is stopped so a tick cannot also log a timeout
                    // for this question.
                    if (mistakes >= maxMistakes) {
                        disableControls();
                        timer.cancel();
                        optionIconViews[correctOption].setImageResource(R.drawable.right);
                        optionTextViews[correctOption].setTextColor(getResources().getColor(R.color.green));
                        optionLayouts[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                        for (int i = 0; i < optionLayouts.length; i++) {
                            optionLayouts[i].setEnabled(false);
                        }

                        questionsRemaining--;

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadNextQuestion();
                            }
                        }, 500);
                    }
                } else {
                    disableControls();

                    for (int i = 0; i < optionLayouts.length; i++) {
                        optionLayouts[i].setEnabled(false);
                    }

                    // Cancelled before scoring, so no further ticks are scheduled for this
                    // answered question.
                    timer.cancel();
                    recordResult();
                    addScore();
                    // Also reset by loadNextQuestion; zeroing it here keeps the value consistent
                    // before the delayed load runs.
                    mistakes = 0;

                    optionIconViews[correctOption].setImageResource(R.drawable.right);
                    optionTextViews[correctOption].setTextColor(getResources().getColor(R.color.green));
                    optionLayouts[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                    if (soundOn) {
                        soundPlayer.play(R.raw.right);
                    }

                    questionsRemaining--;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNextQuestion();
                        }
                    }, 500);
                }
            }
        });

        // The same steps as the option 0 handler, for row 1.
        optionLayouts[1].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hintButton.setEnabled(false);
                hintButton.setBackgroundResource(R.drawable.skip_disabled);
                optionIconViews[1].setVisibility(View.VISIBLE);
                userAnswersAll.add(optionTextViews[1].getText().toString());

                if (correctOption != 1) {
                    optionLayouts[1].setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
                    optionIconViews[1].setImageResource(R.drawable.wrong);
                    optionTextViews[1].setTextColor(getResources().getColor(R.color.red));
                    optionLayouts[1].setEnabled(false);

                    if (soundOn) {
                        soundPlayer.play(R.raw.wrong);
                    }

                    showThreeChancesToast();
                    missedWordIds.add(correctWordId);

                    mistakes++;

                    if (mistakes >= maxMistakes) {
                        disableControls();
                        timer.cancel();
                        optionLayouts[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
                        optionIconViews[correctOption].setImageResource(R.drawable.right);
                        optionTextViews[correctOption].setTextColor(getResources().getColor(R.color.green));

                        for (int i = 0; i < optionLayouts.length; i++) {
                            optionLayouts[i].setEnabled(false);
                        }

                        questionsRemaining--;

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadNextQuestion();
                            }
                        }, 500);
                    }
                } else {
                    disableControls();

                    for (int i = 0; i < optionLayouts.length; i++) {
                        optionLayouts[i].setEnabled(false);
                    }

                    timer.cancel();
                    recordResult();
                    addScore();
                    mistakes = 0;

                    optionIconViews[correctOption].setImageResource(R.drawable.right);
                    optionTextViews[correctOption].setTextColor(getResources().getColor(R.color.green));
                    optionLayouts[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                    if (soundOn) {
                        soundPlayer.play(R.raw.right);
                    }

                    questionsRemaining--;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNextQuestion();
                        }
                    }, 500);
                }
            }
        });

        // The same steps as the option 0 handler, for row 2.
        optionLayouts[2].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hintButton.setBackgroundResource(R.drawable.skip_disabled);
                hintButton.setEnabled(false);
                optionIconViews[2].setVisibility(View.VISIBLE);
                userAnswersAll.add(optionTextViews[2].getText().toString());

                if (correctOption != 2) {
                    optionLayouts[2].setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
                    optionIconViews[2].setImageResource(R.drawable.wrong);
                    optionTextViews[2].setTextColor(getResources().getColor(R.color.red));

                    if (soundOn) {
                        soundPlayer.play(R.raw.wrong);
                    }

                    showThreeChancesToast();
                    optionLayouts[2].setEnabled(false);
                    missedWordIds.add(correctWordId);

                    mistakes++;

                    if (mistakes >= maxMistakes) {
                        disableControls();
                        timer.cancel();
                        optionIconViews[correctOption].setImageResource(R.drawable.right);
                        optionTextViews[correctOption].setTextColor(getResources().getColor(R.color.green));
                        optionLayouts[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                        for (int i = 0; i < optionLayouts.length; i++) {
                            optionLayouts[i].setEnabled(false);
                        }

                        questionsRemaining--;

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadNextQuestion();
                            }
                        }, 500);
                    }
                } else {
                    disableControls();

                    for (int i = 0; i < optionLayouts.length; i++) {
                        optionLayouts[i].setEnabled(false);
                    }

                    timer.cancel();
                    recordResult();
                    addScore();
                    mistakes = 0;

                    optionIconViews[correctOption].setImageResource(R.drawable.right);
                    optionTextViews[correctOption].setTextColor(getResources().getColor(R.color.green));
                    optionLayouts[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                    if (soundOn) {
                        soundPlayer.play(R.raw.right);
                    }

                    questionsRemaining--;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNextQuestion();
                        }
                    }, 500);
                }
            }
        });

        // The same steps as the option 0 handler, for row 3.
        optionLayouts[3].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hintButton.setEnabled(false);
                optionIconViews[3].setVisibility(View.VISIBLE);
                hintButton.setBackgroundResource(R.drawable.skip_disabled);
                userAnswersAll.add(optionTextViews[3].getText().toString());

                if (correctOption != 3) {
                    optionIconViews[3].setImageResource(R.drawable.wrong);
                    optionTextViews[3].setTextColor(getResources().getColor(R.color.red));
                    optionLayouts[3].setBackgroundResource(R.drawable.solid_border_red_quiz_answer);

                    if (soundOn) {
                        soundPlayer.play(R.raw.wrong);
                    }

                    optionLayouts[3].setEnabled(false);
                    showThreeChancesToast();
                    missedWordIds.add(correctWordId);

                    mistakes++;

                    if (mistakes >= maxMistakes) {
                        disableControls();
                        timer.cancel();
                        optionIconViews[correctOption].setImageResource(R.drawable.right);
                        optionTextViews[correctOption].setTextColor(getResources().getColor(R.color.green));
                        optionLayouts[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                        for (int i = 0; i < optionLayouts.length; i++) {
                            optionLayouts[i].setEnabled(false);
                        }

                        questionsRemaining--;

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadNextQuestion();
                            }
                        }, 500);
                    }
                } else {
                    disableControls();

                    for (int i = 0; i < optionLayouts.length; i++) {
                        optionLayouts[i].setEnabled(false);
                    }

                    timer.cancel();
                    recordResult();
                    addScore();
                    mistakes = 0;

                    optionIconViews[correctOption].setImageResource(R.drawable.right);
                    optionTextViews[correctOption].setTextColor(getResources().getColor(R.color.green));
                    optionLayouts[correctOption].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);

                    if (soundOn) {
                        soundPlayer.play(R.raw.right);
                    }

                    questionsRemaining--;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNextQuestion();
                        }
                    }, 500);
                }
            }
        });

        // A skip logs "Not Attempted", counts toward skippedCount (sent as "skipped"), records the
        // word as missed and stops the timer. The option rows are disabled so no pick can follow
        // before the next question loads.
        hintButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                userAnswersAll.add("Not Attempted");
                hintButton.setBackgroundResource(R.drawable.skip_disabled);
                hintButton.setEnabled(false);
                skippedCount++;

                for (int i = 0; i < optionLayouts.length; i++) {
                    optionLayouts[i].setEnabled(false);
                }

                missedWordIds.add(correctWordId);
                timer.cancel();

                // Each skip uses up one question, just like a pick or a timeout.
                questionsRemaining--;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        timer.cancel();
                        loadNextQuestion();
                    }
                }, 500);
            }
        });
    }

    /**
     * Turns on the four option rows and the skip, sound and pause buttons. It is used on resume,
     * on back during a running question and when a question starts unpaused.
     */
    void enableControls() {
        for (int i = 0; i < optionLayouts.length; i++) {
            optionLayouts[i].setEnabled(true);
        }
        hintButton.setEnabled(true);
        hintButton.setBackgroundResource(R.drawable.skip_icon);
        soundButton.setEnabled(true);
        pauseButton.setEnabled(true);
    }

    /**
     * The reverse of enableControls; used while paused, while the exit dialog is open and once a
     * question has ended.
     */
    void disableControls() {
        for (int i = 0; i < optionLayouts.length; i++) {
            optionLayouts[i].setEnabled(false);
        }
        hintButton.setEnabled(false);
        hintButton.setBackgroundResource(R.drawable.skip_disabled);
        soundButton.setEnabled(false);
        pauseButton.setEnabled(false);
    }

    /**
     * Reached from the insufficient-questions dialog. It stops the timer, then sends the logged
     * lists to the score card when any action was logged; otherwise it asks the repository to
     * prepare quiz data again and restarts this screen with the same count, categories and sound
     * setting.
     */
    private void finishQuiz() {
        if (timer != null) {
            timer.cancel();
        }

        disableControls();

        if (userAnswersAll.size() > 0) {
            Intent intent = new Intent(RapidFireQuizActivity.this, TimeAttackScoreCardActivity.class);
            intent.putExtra("number_of_qus", totalQuestions);
            intent.putExtra("skipped", skippedCount);
            intent.putExtra("fromPage", "RapidFire");
            intent.putExtra("questionsAll", questionsAll);
            intent.putIntegerArrayListExtra("quizwordsid", quizWordIds);
            intent.putExtra("rightAnswersAll", rightAnswersAll);
            intent.putExtra("userAnswersAll", userAnswersAll);
            intent.putIntegerArrayListExtra("favoritesId", missedWordIds);
            intent.putExtra("playagain", getIntent().getIntExtra("playagain", 0));
            intent.putExtra("quizType", getIntent().getStringExtra("quizType"));
            intent.putStringArrayListExtra("selCatNames", selCatNames);
            intent.putExtra("sound", soundOn);

            // The quiz is finished before the score card starts, the same order as in
            // loadNextQuestion.
            finish();
            startActivity(intent);
        } else {
            DataRepository.getInstance().prepareQuizData();
            Intent intent = new Intent(RapidFireQuizActivity.this, RapidFireQuizActivity.class);
            intent.putExtra("number_of_qus", getIntent().getIntExtra("number_of_qus", 5));
            intent.putStringArrayListExtra("selCatNames", selCatNames);
            intent.putExtra("sound", soundOn);
            startActivity(intent);
            finish();
        }
    }

}
