/*
 * Shows the result screen after a quiz and picks one of three layouts from the "fromPage" extra:
 * time attack, rapid fire, or a third mode that tracks a streak and opens the sudden death quiz
 * again. onCreate reads the quiz data from the launching intent and fills the three summary
 * fields, whose headings change per mode. It then hands the per-question lists to a result adapter
 * chosen for that mode. The counts and word ids kept in fields are later used by the favorites
 * action, which records a summary in QuizResultStore and offers to open the favorites screen. Play
 * again starts the matching quiz with the same categories and sound setting and closes this
 * screen, while the back button drives a persistent counter tied to a rating prompt.
 */
package com.seltavik.ld.dict.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavik.ld.dict.adapter.RapidFireResultAdapter;
import com.seltavik.ld.dict.adapter.SuddenDeathResultAdapter;
import com.seltavik.ld.dict.adapter.TimeAttackResultAdapter;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.prefs.AppPrefs;
import com.seltavik.ld.dict.archit.ui.activities.PremiumActivity;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.QuizResultStore;
import com.ma.ld.dict.animal.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

public class TimeAttackScoreCardActivity extends NavigationDrawerActivity {
    private SharedPreferences prefs;
    private TextView totalQuestionText;
    private TextView totalTimeText;
    private TextView totalIncorrectText;
    private TextView premiumButton;
    private TextView listTitleText;
    private TextView totalTimeHeadText;
    private ListView scorecardList;
    private ImageView fbShareImage;
    private ImageView playAgainImage;
    private ImageView favScoreImage;
    private Button beProButton;
    /**
     * Ids from the "favoritesId" extra; in time attack and rapid fire their count is shown as the
     * incorrect total.
     */
    private ArrayList<Integer> wrongWordIds;
    private ArrayList<Integer> quizWordIds;
    private ArrayList<Integer> quizTypes;
    int quizGamePlay = 0;
    private ArrayList<String> questions;
    private ArrayList<String> userAnswers;
    private ArrayList<String> rightAnswers;
    private TextView totalIncorrectHeadText;
    /**
     * Set only in time attack and the streak mode, and left at 0 in rapid fire;
     * addAttemptsToFavorites passes it on to logQuizFavorites.
     */
    private int correctCount;
    private RelativeLayout moreGameButton;
    private LinearLayout moreGamesLayout;

    /**
     * Replaced in onCreate by the "fromPage" extra, which selects the mode both when the results
     * are filled in and when play again picks the next quiz.
     */
    private String fromPage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.init();
        if (SplashActivity.launchState == 0) {
            // app not initialized yet: hand over and close this activity immediately
            AppHelper.restartApp(this);
            finish();
        } else { // initialize
            setContentView(R.layout.activity_scorecard_time_attack);
            setupNavigation("Scorecard", null, null, true);
            visibleFlag = false;

            // The "myPref" file holds the premium flag, the best streak and the rating-prompt
            // counter used below.
            prefs = getSharedPreferences("myPref", Context.MODE_PRIVATE);
            beProButton = findViewById(R.id.bepro);
            // For premium users the button is hidden here, but its visibility is decided again at
            // 104.
            boolean isPremium = prefs.getBoolean("ispremium", false);
            if (isPremium) {
                beProButton.setVisibility(View.GONE);
            }
            setupBannerAd(this, R.id.adViewLayout, R.id.adView);

            totalQuestionText = findViewById(R.id.tot_question);
            totalTimeText = findViewById(R.id.tot_time);
            totalIncorrectText = findViewById(R.id.tot_incorrect);
            fbShareImage = findViewById(R.id.fb_share);
            fbShareImage.setVisibility(View.GONE);

            playAgainImage = findViewById(R.id.play_again);
            premiumButton = findViewById(R.id.premium_btn);
            scorecardList = findViewById(R.id.scorecardList);

            listTitleText = findViewById(R.id.titleForList);
            totalTimeHeadText = findViewById(R.id.totTimeTextHead);
            totalIncorrectHeadText = findViewById(R.id.tot_incorrect_text_Head);
            favScoreImage = findViewById(R.id.fav_score);
            moreGamesLayout = findViewById(R.id.moreGamesRL);
            moreGameButton = findViewById(R.id.button_more_game);
            fromPage = getIntent().getStringExtra("fromPage");
            quizGamePlay = getIntent().getIntExtra("quizGamePlay", 0);
            favScoreImage.setVisibility(View.GONE);
            // When more games are enabled they replace the pro button whatever the premium flag
            // says; otherwise the pro button shows only for non-premium users.
            if (AppPrefs.isMoreGamesEnabled(this)) {
                moreGamesLayout.setVisibility(View.VISIBLE);
                beProButton.setVisibility(View.GONE);
            } else {
                boolean premium = false;
                premium = prefs.getBoolean("ispremium", false);
                if (!premium) {
                    beProButton.setVisibility(View.VISIBLE);
                } else {
                    beProButton.setVisibility(View.GONE);
                }

                moreGamesLayout.setVisibility(View.GONE);
            }
            // Defaults: every branch below replaces the question count, and only time attack keeps
            // this time text, since the other two branches reuse that field.
            totalQuestionText.setText("" + getIntent().getIntExtra("number_of_qus", 0));
            totalTimeText.setText(getIntent().getIntExtra("quizTotalTime", 0) + " sec");

            // Time attack counts each entry in wrongWordIds as an incorrect answer. For example, 10
            // quiz words and 3 favorites give correctCount 7 and show "3" as incorrect.
            if (fromPage.equalsIgnoreCase("TimeAttack")) {
                listTitleText.setText("All Attempts");
                wrongWordIds = getIntent().getIntegerArrayListExtra(
                        "favoritesId");
                quizWordIds = getIntent().getIntegerArrayListExtra(
                        "quizwordsid");
                totalQuestionText.setText("" + quizWordIds.size());
                quizTypes = getIntent().getIntegerArrayListExtra(
                        "allQuizType");
                correctCount = quizWordIds.size() - wrongWordIds.size();
                totalIncorrectText.setText("" + wrongWordIds.size());
                scorecardList.setAdapter(new TimeAttackResultAdapter(this, quizWordIds, quizTypes, wrongWordIds));
            } else if (fromPage.equalsIgnoreCase("RapidFire")) {
                quizWordIds = getIntent().getIntegerArrayListExtra(
                        "quizwordsid");
                // Rapid fire reuses the time field for the correct count, which is the question
                // list size minus the wrong ids, e.g. 10 questions and 4 wrong ids show 6.
                totalTimeHeadText.setText("Correct");
                listTitleText.setText("All Attempts");
                wrongWordIds = getIntent().getIntegerArrayListExtra(
                        "favoritesId");
                questions = getIntent().getStringArrayListExtra("questionsAll");
                totalIncorrectText.setText("" + wrongWordIds.size());
                totalQuestionText.setText("" + questions.size());
                totalTimeText.setText((questions.size() - wrongWordIds.size()) + "");
                userAnswers = getIntent().getStringArrayListExtra("userAnswersAll");
                rightAnswers = getIntent().getStringArrayListExtra("rightAnswersAll");
                scorecardList.setAdapter(new RapidFireResultAdapter(this, questions, userAnswers, rightAnswers));

            } else {
                // In this mode the incorrect field shows the best streak and the time field the
                // current one, which is number_of_qus minus 1; correctCount applies the same minus
                // 1 to the word list size.
                listTitleText.setText("All Attempts");
                totalIncorrectHeadText.setText("Best");
                totalTimeHeadText.setText("Current");
                quizWordIds = getIntent().getIntegerArrayListExtra(
                        "quizwordsid");
                quizTypes = getIntent().getIntegerArrayListExtra(
                        "allQuizType");
                totalQuestionText.setText("" + quizWordIds.size());
                totalTimeText.setText(""
                        + (getIntent().getIntExtra("number_of_qus", 0) - 1));
                correctCount = quizWordIds.size() - 1;

                // keep the best streak across games
                int previousQuiz = prefs.getInt("bestprevious", 0);
                // The stored best wins only when it is strictly greater. With number_of_qus 8 the
                // current streak is 7, so a stored 9 is shown unchanged, while a stored 5 or 7
                // leads to 7 being shown and written back through commit, which saves
                // synchronously.
                if (previousQuiz > getIntent()
                        .getIntExtra("number_of_qus", 0) - 1) {
                    totalIncorrectText.setText("" + previousQuiz);
                } else {
                    totalIncorrectText.setText(""
                            + (getIntent().getIntExtra("number_of_qus", 0) - 1));
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("bestprevious",
                            getIntent().getIntExtra("number_of_qus", 0) - 1);
                    editor.commit();
                }
                scorecardList.setAdapter(new SuddenDeathResultAdapter(this, quizWordIds, quizTypes));
            }
            // Opens the more games screen only when AppHelper reports a network connection.
            moreGameButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    boolean isConnected = AppHelper.isNetworkAvailable(TimeAttackScoreCardActivity.this, true, null);
                    if (isConnected) {
                        Intent i = new Intent(TimeAttackScoreCardActivity.this,
                                MoreGameActivity.class);
                        startActivity(i);
                    }
                }
            });
            beProButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(
                            TimeAttackScoreCardActivity.this,
                            PremiumActivity.class);
                    intent.putExtra("title", "Main Premium");
                    intent.putExtra("fromPage", "ScoreCard Activity");
                    startActivity(intent);
                }
            });
            // Adds all quiz word ids to favorites and hides the icon, so a result can be favorited
            // only once from this screen.
            favScoreImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ArrayList<String> menuItems = new ArrayList<String>();
                    menuItems.add("Add all attempts to favorites");
                    addAttemptsToFavorites(quizWordIds);
                    favScoreImage.setVisibility(View.GONE);
                }
            });
            playAgainImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // guard against double taps
                    playAgainImage.setEnabled(false);
                    // The Handler is bound to the main thread's looper, so the button is
                    // re-enabled on the UI thread after 1200 ms.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            playAgainImage.setEnabled(true);
                        }
                    }, 1200);
                    // The target quiz follows fromPage the same way the result layout does; only
                    // rapid fire forwards number_of_qus, falling back to 5.
                    Intent intent = null;
                    if (fromPage.equalsIgnoreCase("TimeAttack")) {
                        intent = new Intent(TimeAttackScoreCardActivity.this,
                                TimeAttackQuizActivity.class);
                    } else if (fromPage.equalsIgnoreCase("RapidFire")) {
                        intent = new Intent(TimeAttackScoreCardActivity.this,
                                RapidFireQuizActivity.class);
                        intent.putExtra("number_of_qus", getIntent().getIntExtra("number_of_qus", 5));
                    } else {
                        intent = new Intent(TimeAttackScoreCardActivity.this,
                                SuddenDeathQuizActivity.class);

                    }
                    // Forwarding the category selection and sound setting starts the next round
                    // with the same choices, and finish() keeps this scorecard off the back stack.
                    intent.putExtra("quizGamePlay", getIntent().getIntExtra("quizGamePlay", 0));
                    intent.putIntegerArrayListExtra("selCatIds", getIntent().getIntegerArrayListExtra("selCatIds"));
                    intent.putStringArrayListExtra("selCatNames", getIntent().getStringArrayListExtra("selCatNames"));
                    intent.putExtra("sound", getIntent().getBooleanExtra("sound", false));

                    startActivity(intent);
                    finish();
                }
            });
            // Passes different title and fromPage extras to the premium screen than the pro button
            // at 190 does.
            premiumButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent i = new Intent(TimeAttackScoreCardActivity.this,
                            PremiumActivity.class);
                    i.putExtra("title", "Quiz Premium");
                    i.putExtra("fromPage", "Scorecard Page");
                    startActivity(i);
                }
            });
            // Only the no-network case is handled here, with a non-cancelable dialog whose title
            // is a custom centered TextView.
            fbShareImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    boolean isConnected = AppHelper
                            .isNetworkAvailable(TimeAttackScoreCardActivity.this);
                    if (!isConnected) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                TimeAttackScoreCardActivity.this);
                        TextView myMsg = new TextView(TimeAttackScoreCardActivity.this);
                        myMsg.setText(R.string.kHeadNoNetwork);
                        myMsg.setPadding(10, 10, 10, 10);
                        myMsg.setGravity(Gravity.CENTER);
                        myMsg.setBackgroundColor(getResources().getColor(R.color.headerColor));
                        myMsg.setTextColor(Color.WHITE);
                        myMsg.setTextSize(20);
                        builder.setCustomTitle(myMsg);
                        builder.setMessage(R.string.kContentNoNetwork);
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        // The dialog's views exist only after show(); a null transformation method
                        // drops any text transformation, such as a theme's all-caps style, from
                        // the OK label.
                        AlertDialog alert = builder.show();
                        Button okButton = alert
                                .findViewById(android.R.id.button1);
                        okButton.setTransformationMethod(null);
                        TextView textViewMsg = alert
                                .findViewById(android.R.id.message);
                        textViewMsg.setGravity(Gravity.CENTER);
                        alert.show();
                    }
                }
            });
        }
    }

    /**
     * totalQuestions is the total question count and correct is the correct count, so the logged incorrect
     * count is their difference. For example, 10 and 7 log "Incorrect Answers : 3". The timestamp
     * uses Locale.US so its digits and separators do not change with the device locale.
     */
    public void logQuizFavorites(ArrayList<Integer> wordIdsList, int totalQuestions,
                                 int correct) {
        String timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss",
                Locale.US).format(new Date());
        String quizTitle = "Quiz" + " :  " + timeStamp;
        String quizResult = "Total questions : " + totalQuestions
                + ", Incorrect Answers : " + (totalQuestions - (correct)) + ", "
                + "Favorited";
        // The summary row is inserted before the word ids are added, both through the shared
        // QuizResultStore instance.
        QuizResultStore.getInstance().insertFavoriteQuizInfo(quizTitle, quizResult);
        QuizResultStore.getInstance().addFavoriteWords(wordIdsList);
    }

    /**
     * Depends on the fields set in onCreate. Duplicates are removed from the stored ids, but the
     * total still counts them, e.g. ids [3, 5, 3] give a total of 3 while only two ids are stored.
     */
    private void addAttemptsToFavorites(ArrayList<Integer> wordIdsList) {
        AppHelper.getInstance(TimeAttackScoreCardActivity.this).logEvent("Favorites Button Clicked");
        logQuizFavorites(removeDuplicates(wordIdsList), quizWordIds.size(), correctCount);


        AlertDialog.Builder builder = new AlertDialog.Builder(
                TimeAttackScoreCardActivity.this);
        builder.setCancelable(false);
        TextView myMsg = new TextView(this);
        myMsg.setText(R.string.kHeadFavorited);
        myMsg.setPadding(10, 10, 10, 10);
        myMsg.setGravity(Gravity.CENTER);
        myMsg.setBackgroundColor(getResources().getColor(R.color.headerColor));
        myMsg.setTextColor(Color.WHITE);
        myMsg.setTextSize(20);
        builder.setCustomTitle(myMsg);

        builder.setMessage(R.string.favorited_text);
        builder.setInverseBackgroundForced(true);

        // The negative "Ok" only closes the dialog, while the positive button opens the favorites
        // screen and finishes this one.
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.dismiss();


            }
        });
        builder.setPositiveButton("Show EduBank",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        Intent i = new Intent(
                                TimeAttackScoreCardActivity.this,
                                FavoritesActivity.class);
                        i.putExtra("fromPage", "Scorecard Page");
                        startActivity(i);
                        finish();
                    }
                });
        AlertDialog alert = builder.show();
        // button1 is the positive button and button2 the negative one; both exist only after
        // show(), and both have their text transformation cleared.
        Button okButton = alert.findViewById(android.R.id.button1);
        Button cancelButton = alert
                .findViewById(android.R.id.button2);
        okButton.setTransformationMethod(null);
        cancelButton.setTransformationMethod(null);
        TextView textViewMsg = alert
                .findViewById(android.R.id.message);
        textViewMsg.setGravity(Gravity.CENTER);
        alert.show();
    }

    /**
     * Keeps the first occurrence of each id in its original order, e.g. [4, 2, 4, 7, 2] gives [4,
     * 2, 7].
     */
    private ArrayList<Integer> removeDuplicates(ArrayList<Integer> list) {
        // Store unique items in result.
        ArrayList<Integer> result = new ArrayList<Integer>();
        // Record encountered items in HashSet.
        HashSet<Integer> set = new HashSet<Integer>();
        // Loop over argument list.
        for (Integer item : list) {
            // If item is not in set, add it to the list and the set.
            if (!set.contains(item)) {
                result.add(item);
                set.add(item);
            }
        }
        return result;
    }

    @Override
    protected void onStart() {
        prefs.getBoolean("ispremium", false);
        // Analytics errors are caught and printed so they cannot stop the activity from starting;
        // super.onStart() runs after them.
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(TimeAttackScoreCardActivity.this).trackScreen("Scorecard Page");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // every few back presses offer the rating dialog instead of closing
        SharedPreferences.Editor countEditor = prefs.edit();
        // The counter lives in prefs, so it spans visits. Starting from 0, three presses finish
        // the screen and raise it to 1, 2 and 3; the next press resets it to 0 and shows the
        // rating prompt without finishing.
        if (prefs.getInt("appiratorCount", 0) >= 3) {
            countEditor.putInt("appiratorCount", 0);
            countEditor.commit();
            AppHelper.showRatingPrompt(this);
        } else {
            countEditor.putInt("appiratorCount",
                    prefs.getInt("appiratorCount", 0) + 1);
            countEditor.commit();
            finish();
        }
    }

    @Override
    protected void onStop() {
        // Ends the screen timing begun in onStart before the activity stop is reported, with
        // errors caught as in onStart.
        try {
            AppHelper.getInstance(this).endScreen("Scorecard Page");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onStop();
    }

}
