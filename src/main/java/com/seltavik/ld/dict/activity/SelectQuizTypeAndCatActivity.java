/*
 * Lets the user pick a quiz mode and launches the matching quiz activity with the chosen
 * categories. The modes are rapid fire with 5 to 25 questions, plus time attack and sudden death,
 * each in a quizGamePlay 0 and a quizGamePlay 1 form. Every tap passes through one gate:
 * canStartQuiz blocks repeat taps, a pending flag records the choice, and a persisted counter
 * decides whether a non-premium user sees an interstitial first. When the ad is shown, the launch
 * is deferred to onAdClosed, which replays the recorded choice; otherwise the start method runs at
 * once. The category selection comes from QuizResultStore, which is seeded with every category on
 * first launch and reloaded in onResume along with the quill count.
 */
package com.seltavik.ld.dict.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seltavik.ld.dict.archit.ui.activities.GetQuille;
import com.seltavik.ld.dict.listener.AdCloseListener;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.DataRepository;
import com.seltavik.ld.dict.util.QuizResultStore;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

public class SelectQuizTypeAndCatActivity extends NavigationDrawerActivity implements AdCloseListener {

    /**
     * Preferences file "myPref" holds the first-launch flag, the interstitial counter, the premium
     * flag, the quill count and the once-only dialog keys.
     */
    private SharedPreferences prefs5;
    /**
     * One editor is reused by all five tap handlers for the interstitial counter, so staged edits
     * from one handler are written by the next apply or commit.
     */
    private SharedPreferences.Editor prefsEditor2;
    /**
     * Category names passed as "selCatNames" to every quiz; it is replaced from QuizResultStore in
     * onCreate and again in each onResume.
     */
    private ArrayList<String> selectedCategories;
    private RadioGroup rapidFireGroup;
    private LinearLayout logoTimeAttackLayout;
    private LinearLayout logoSuddenDeathLayout;
    private LinearLayout ceoTimeAttackLayout;
    private LinearLayout ceoSuddenDeathLayout;
    private Button chooseCategoriesButton;
    private LinearLayout blurQuizLayout;

    private RelativeLayout getQuillsLayout;
    private TextView quillCountView;


    /**
     * Cleared on every accepted tap so a second tap cannot start another launch. It is set true
     * again in onResume or when one of the dialogs closes.
     */
    private boolean canStartQuiz = true;

    /**
     * Saved rapid-fire radio id, replayed by onAdClosed after an interstitial.
     */
    private int pendingRapidFireId = 0;
    private RadioGroup pendingRapidFireGroup = null;
    /**
     * Only one of the five pending flags is true at a time, because each handler sets its own flag
     * and clears the other four.
     */
    private boolean pendingRapidFire = false;
    private boolean pendingCeoTimeAttack = false;
    private boolean pendingCeoSuddenDeath = false;
    private boolean pendingTimeAttack = false;
    private boolean pendingSuddenDeath = false;
    private String fromPage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_quiz_for_business);

        setupNavigation("Select Quiz Type", null, null, true);
        visibleFlag = false;

        // All reads and writes of persistent settings in this activity go through this file.
        prefs5 = getSharedPreferences("myPref", MODE_PRIVATE);
        prefsEditor2 = prefs5.edit();
        // The key defaults to true, so this block runs only until the flag has been stored as
        // false.
        if (prefs5.getBoolean("app_launched_first", true)) {
            SharedPreferences.Editor editor = prefs5.edit();
            editor.putBoolean("app_launched_first", false);
            // commit writes synchronously, so the flag is stored before the default selection is
            // seeded.
            editor.commit();
            ArrayList<String> cat = DataRepository.getInstance().getCategoryNames();
            // On first launch the selection holds every category name, so the quiz modes have
            // categories before the user opens the chooser.
            QuizResultStore.getInstance().saveSelectedCategories(cat);
        }
        selectedCategories = new ArrayList<>();
        selectedCategories = QuizResultStore.getInstance().getSelectedCategories();
        logoTimeAttackLayout = findViewById(R.id.guessLOGOtimeattck);
        logoSuddenDeathLayout = findViewById(R.id.guessLOGOsuddendeath);
        ceoTimeAttackLayout = findViewById(R.id.guessCEOtimeattck);
        ceoSuddenDeathLayout = findViewById(R.id.guessCEOsuddendeath);
        quillCountView = findViewById(R.id.quille);
        getQuillsLayout = findViewById(R.id.getQuillsLayout);
        blurQuizLayout = findViewById(R.id.blurQuiz);
        rapidFireGroup = findViewById(R.id.radioGroupRapidFire);
        chooseCategoriesButton = findViewById(R.id.choosecategories);

        // Starts with no question count chosen, so any choice the user makes registers as a
        // change.
        resetRadioButtons();
        rapidFireGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                // Also ignores checked-change callbacks that arrive while a launch is already
                // pending.
                if (canStartQuiz) {
                    pendingRapidFireId = checkedId;
                    pendingRapidFire = true;
                    pendingCeoTimeAttack = false;
                    pendingCeoSuddenDeath = false;
                    pendingTimeAttack = false;
                    pendingSuddenDeath = false;
                    pendingRapidFireGroup = group;
                    canStartQuiz = false;
                    // Quiz data is prepared here for rapid fire, because startRapidFireQuiz does
                    // not prepare it itself.
                    DataRepository.getInstance().prepareQuizData();
                    logSelectedCategories(selectedCategories);

                    // apply updates the in-memory value at once, so the getInt just below already
                    // sees the new count. Example: a stored 2 becomes 3, which meets the
                    // threshold.
                    prefsEditor2.putInt("for_quiz_interstitial_counter", prefs5.getInt("for_quiz_interstitial_counter", 0) + 1);
                    prefsEditor2.apply();
                    // Non-premium users may see an interstitial once the counter reaches 3
                    if (!prefs5.getBoolean("ispremium", false)
                            && prefs5.getInt("for_quiz_interstitial_counter", 0) >= 3) {
                        // When the ad is shown, the counter resets to 0 and the handler returns;
                        // onAdClosed later starts the quiz from the pending state. If no ad is
                        // shown, the counter stays at 3 or more, so the next tap tries again.
                        if (showInterstitialAd(SelectQuizTypeAndCatActivity.this)) {
                            prefsEditor2.putInt("for_quiz_interstitial_counter", 0);
                            prefsEditor2.commit();
                            return;
                        }
                    }
                    // Runs on the no-ad path and persists the incremented counter. Premium users
                    // also increment the counter but are never sent to the ad branch.
                    prefsEditor2.commit();
                    startRapidFireQuiz(group, checkedId);
                }
            }
        });

        getQuillsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GetQuille opens only with a network connection; otherwise a centred long toast
                // explains why nothing happened.
                if (AppHelper.isNetworkAvailable(SelectQuizTypeAndCatActivity.this)) {
                    Intent intent = new Intent(SelectQuizTypeAndCatActivity.this, GetQuille.class);
                    startActivity(intent);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), R.string.kContentNoNetwork, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
        chooseCategoriesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selections made in this screen take effect through onResume, which reloads
                // selectedCategories from QuizResultStore.
                Intent intent = new Intent(SelectQuizTypeAndCatActivity.this, Select_Categories.class);
                startActivity(intent);
            }
        });

        // Time attack over the selected categories, launched with quizGamePlay 0. It uses the same
        // guard, counter and interstitial sequence as the rapid-fire listener.
        logoTimeAttackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canStartQuiz) {
                    canStartQuiz = false;
                    pendingTimeAttack = true;
                    pendingSuddenDeath = false;
                    pendingCeoTimeAttack = false;
                    pendingRapidFire = false;
                    pendingCeoSuddenDeath = false;

                    prefsEditor2.putInt("for_quiz_interstitial_counter", prefs5.getInt("for_quiz_interstitial_counter", 0) + 1);
                    prefsEditor2.apply();
                    if (!prefs5.getBoolean("ispremium", false)
                            && prefs5.getInt("for_quiz_interstitial_counter", 0) >= 3) {
                        if (showInterstitialAd(SelectQuizTypeAndCatActivity.this)) {
                            prefsEditor2.putInt("for_quiz_interstitial_counter", 0);
                            prefsEditor2.commit();
                            return;
                        }
                    }
                    prefsEditor2.commit();
                    startTimeAttackQuiz();
                }
            }
        });

        // Sudden death over the selected categories, launched with quizGamePlay 0.
        logoSuddenDeathLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canStartQuiz) {
                    canStartQuiz = false;
                    pendingSuddenDeath = true;
                    pendingTimeAttack = false;
                    pendingCeoSuddenDeath = false;
                    pendingCeoTimeAttack = false;
                    pendingRapidFire = false;

                    prefsEditor2.putInt("for_quiz_interstitial_counter", prefs5.getInt("for_quiz_interstitial_counter", 0) + 1);
                    prefsEditor2.apply();
                    if (!prefs5.getBoolean("ispremium", false)
                            && prefs5.getInt("for_quiz_interstitial_counter", 0) >= 3) {
                        if (showInterstitialAd(SelectQuizTypeAndCatActivity.this)) {
                            prefsEditor2.putInt("for_quiz_interstitial_counter", 0);
                            prefsEditor2.commit();
                            return;
                        }
                    }
                    prefsEditor2.commit();
                    startSuddenDeathQuiz();
                }
            }
        });

        // Time attack launched with quizGamePlay 1. The first time every category is selected, a
        // one-time notice is shown before it starts.
        ceoTimeAttackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canStartQuiz) {
                    canStartQuiz = false;
                    pendingCeoTimeAttack = true;
                    pendingRapidFire = false;
                    pendingCeoSuddenDeath = false;
                    pendingTimeAttack = false;
                    pendingSuddenDeath = false;

                    prefsEditor2.putInt("for_quiz_interstitial_counter", prefs5.getInt("for_quiz_interstitial_counter", 0) + 1);
                    prefsEditor2.apply();
                    if (!prefs5.getBoolean("ispremium", false)
                            && prefs5.getInt("for_quiz_interstitial_counter", 0) >= 3) {
                        if (showInterstitialAd(SelectQuizTypeAndCatActivity.this)) {
                            prefsEditor2.putInt("for_quiz_interstitial_counter", 0);
                            prefsEditor2.commit();
                            return;
                        }
                    }
                    prefsEditor2.commit();
                    startTimeAttackAllCategories();
                }
            }
        });

        // Sudden death launched with quizGamePlay 1, with the same one-time notice rule as the
        // handler above.
        ceoSuddenDeathLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canStartQuiz) {
                    canStartQuiz = false;
                    pendingCeoSuddenDeath = true;
                    pendingCeoTimeAttack = false;
                    pendingTimeAttack = false;
                    pendingSuddenDeath = false;
                    pendingRapidFire = false;

                    prefsEditor2.putInt("for_quiz_interstitial_counter", prefs5.getInt("for_quiz_interstitial_counter", 0) + 1);
                    prefsEditor2.apply();
                    if (!prefs5.getBoolean("ispremium", false)
                            && prefs5.getInt("for_quiz_interstitial_counter", 0) >= 3) {
                        if (showInterstitialAd(SelectQuizTypeAndCatActivity.this)) {
                            prefsEditor2.putInt("for_quiz_interstitial_counter", 0);
                            prefsEditor2.commit();
                            return;
                        }
                    }
                    prefsEditor2.commit();
                    startSuddenDeathAllCategories();
                }
            }
        });
        setupBannerAd(SelectQuizTypeAndCatActivity.this, R.id.adViewLayout, R.id.adView);

        // Normalised to an empty string so later comparisons need no null check.
        fromPage = getIntent().getStringExtra("fromPage");
        if (fromPage == null) {
            fromPage = "";
        }

    }

    /**
     * Sends one "Selected Quiz Categories" event per entry with an empty label. Three selected
     * categories send three identical events; an empty list sends none.
     */
    private void logSelectedCategories(ArrayList<String> categories) {
        for (int i = 0; i < categories.size(); i++) {
            AppHelper.getInstance(SelectQuizTypeAndCatActivity.this).sendEvent("Selected Quiz Categories", "");
        }
    }

    /**
     * Shown by the quizGamePlay 0 starters when the selected categories yield no questions.
     * Closing it with Ok reopens the canStartQuiz gate, because no activity starts and onResume
     * will not run.
     */
    private void showInsufficientQuestionsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // With cancelling disabled, the cancel listener runs only if the dialog is cancelled in
        // code; the Ok button is the normal way out.
        builder.setCancelable(false);
        TextView title = new TextView(this);
        title.setText("Uh Oh!");

        title.setBackgroundColor(getResources().getColor(R.color.headerColor));
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        builder.setCustomTitle(title);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                canStartQuiz = true;
            }
        });
        builder.setMessage("Insufficient Questions in this Category!");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                canStartQuiz = true;
            }
        });
        AlertDialog dialog = builder.show();
        Button okButton = dialog.findViewById(android.R.id.button1);
        // Clearing the transformation method shows the button label as written instead of in the
        // theme's all-caps style.
        okButton.setTransformationMethod(null);
        TextView messageText = dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Starts the intent directly unless the preference key is still unset, in which case a notice
     * is shown first and the quiz starts only when Ok is pressed.
     */
    private void launchWithOnceDialog(final Intent intent, String key) {
        if (prefs5.getBoolean(key, true)) {
            SharedPreferences.Editor editor = prefs5.edit();
            // The key is stored as false before the dialog appears, so the notice is shown once
            // even if the dialog never reaches Ok.
            editor.putBoolean(key, false);
            editor.apply();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            TextView title = new TextView(this);
            title.setText(getString(R.string.kHeadHey));
            title.setBackgroundColor(getResources().getColor(R.color.headerColor));
            title.setPadding(10, 10, 10, 10);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(Color.WHITE);
            title.setTextSize(20);
            builder.setCustomTitle(title);
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    canStartQuiz = true;
                }
            });
            builder.setMessage("You’ll get animals from all the categories. Are you ready?");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The gate is reopened before starting, and onResume reopens it again when the
                    // user comes back.
                    canStartQuiz = true;
                    startActivity(intent);
                }
            });
            AlertDialog dialog = builder.show();
            Button okButton = dialog.findViewById(android.R.id.button1);
            okButton.setTransformationMethod(null);
            TextView messageText = dialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            dialog.show();
        } else {
            startActivity(intent);
        }
    }

    /**
     * Unchecks all five question-count options so the same count can be picked again and still
     * fire a change.
     */
    private void resetRadioButtons() {
        RadioButton option5 = findViewById(R.id.radio5);
        option5.setChecked(false);

        RadioButton option10 = findViewById(R.id.radio10);
        option10.setChecked(false);

        RadioButton option15 = findViewById(R.id.radio15);
        option15.setChecked(false);

        RadioButton option20 = findViewById(R.id.radio20);
        option20.setChecked(false);

        RadioButton option25 = findViewById(R.id.radio25);
        option25.setChecked(false);
    }

    @Override
    protected void onStart() {
        // Analytics failures are caught and printed so they cannot stop the lifecycle call;
        // super.onStart still runs.
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Select Quiz Page", SelectQuizTypeAndCatActivity.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        try {
            // Closes the "Select Quiz Page" screen that onStart opened, then reports the activity
            // stop.
            AppHelper.getInstance(this).endScreen("Select Quiz Page");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the gate after returning from a quiz, an ad or another screen, since those paths
        // leave canStartQuiz false.
        canStartQuiz = true;
        resetRadioButtons();
        // Refreshed here so a count changed on the GetQuille screen shows on return; an unset key
        // shows 0.
        quillCountView.setText(prefs5.getInt("Quille", 0) + "");
        selectedCategories = new ArrayList<>();
        // Picks up any selection saved to QuizResultStore while another screen was in front.
        selectedCategories = QuizResultStore.getInstance().getSelectedCategories();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void startSuddenDeathQuiz() {
        DataRepository.getInstance().prepareQuizData();
        // Launches only when getQuestionCount reports at least one question for the selection; a
        // count of 0 shows the insufficient-questions dialog instead.
        if (DataRepository.getInstance().getQuestionCount(selectedCategories) > 0) {
            logSelectedCategories(selectedCategories);
            Intent intent = new Intent(SelectQuizTypeAndCatActivity.this, SuddenDeathQuizActivity.class);
            // quizGamePlay 0 marks the selected-categories form; the handlers for the other two
            // layouts pass 1.
            intent.putExtra("quizGamePlay", 0);
            intent.putStringArrayListExtra("selCatNames", selectedCategories);
            startActivity(intent);
        } else {
            showInsufficientQuestionsDialog();
        }
    }

    private void startTimeAttackQuiz() {
        DataRepository.getInstance().prepareQuizData();
        if (DataRepository.getInstance().getQuestionCount(selectedCategories) > 0) {
            logSelectedCategories(selectedCategories);
            Intent intent = new Intent(SelectQuizTypeAndCatActivity.this, TimeAttackQuizActivity.class);
            intent.putExtra("quizGamePlay", 0);
            intent.putStringArrayListExtra("selCatNames", selectedCategories);
            startActivity(intent);
        } else {
            showInsufficientQuestionsDialog();
        }
    }

    private void startSuddenDeathAllCategories() {
        DataRepository.getInstance().prepareQuizData();
        Intent intent = new Intent(SelectQuizTypeAndCatActivity.this, SuddenDeathQuizActivity.class);
        intent.putExtra("quizGamePlay", 1);
        intent.putStringArrayListExtra("selCatNames", selectedCategories);
        // The notice is considered only when the selection size equals the total number of
        // categories, for example 12 of 12. A partial selection starts immediately, with no
        // question-count check.
        if (DataRepository.getInstance().getCategoryNames().size() == selectedCategories.size()) {
            launchWithOnceDialog(intent, "all_categories_sudden_death_dialog");
        } else {
            startActivity(intent);
        }
    }

    private void startTimeAttackAllCategories() {
        DataRepository.getInstance().prepareQuizData();
        Intent intent = new Intent(SelectQuizTypeAndCatActivity.this, TimeAttackQuizActivity.class);
        intent.putExtra("quizGamePlay", 1);
        intent.putStringArrayListExtra("selCatNames", selectedCategories);
        // Same size comparison as the sudden-death variant, tracked under its own once-only key.
        if (DataRepository.getInstance().getCategoryNames().size() == selectedCategories.size()) {
            launchWithOnceDialog(intent, "all_categories_time_attack_dialog");
        } else {
            startActivity(intent);
        }
    }

    /**
     * Maps the checked radio id to a question count. An id outside the five cases starts nothing
     * and leaves canStartQuiz false until onResume.
     */
    private void startRapidFireQuiz(RadioGroup group, int checkedId) {
        Intent intent = new Intent(SelectQuizTypeAndCatActivity.this, RapidFireQuizActivity.class);
        switch (checkedId) {
            case R.id.radio5:
                // Example: radio5 sends number_of_qus 5 with the current category list, then
                // clears the radios so the next visit starts unselected.
                intent.putExtra("number_of_qus", 5);
                intent.putStringArrayListExtra("selCatNames", selectedCategories);
                startActivity(intent);
                resetRadioButtons();
                break;
            case R.id.radio10:
                intent.putExtra("number_of_qus", 10);
                intent.putStringArrayListExtra("selCatNames", selectedCategories);
                startActivity(intent);
                resetRadioButtons();
                break;
            case R.id.radio15:
                intent.putExtra("number_of_qus", 15);
                intent.putStringArrayListExtra("selCatNames", selectedCategories);
                startActivity(intent);
                resetRadioButtons();
                break;
            case R.id.radio20:
                intent.putExtra("number_of_qus", 20);
                intent.putStringArrayListExtra("selCatNames", selectedCategories);
                startActivity(intent);
                resetRadioButtons();
                break;
            case R.id.radio25:
                intent.putExtra("number_of_qus", 25);
                intent.putStringArrayListExtra("selCatNames", selectedCategories);
                startActivity(intent);
                resetRadioButtons();
                break;
        }
    }

    // Starts the quiz that was pending while the interstitial was shown
    @Override
    public void onAdClosed(boolean wasShown) {
        // Only a shown ad triggers the deferred launch. Each flag is cleared before its start
        // method runs, so a second close callback cannot start the same quiz twice.
        if (wasShown) {
            if (pendingRapidFire) {
                pendingRapidFire = false;
                startRapidFireQuiz(pendingRapidFireGroup, pendingRapidFireId);
            } else if (pendingCeoTimeAttack) {
                pendingCeoTimeAttack = false;
                startTimeAttackAllCategories();
            } else if (pendingCeoSuddenDeath) {
                pendingCeoSuddenDeath = false;
                startSuddenDeathAllCategories();
            } else if (pendingTimeAttack) {
                pendingTimeAttack = false;
                startTimeAttackQuiz();
            } else if (pendingSuddenDeath) {
                pendingSuddenDeath = false;
                startSuddenDeathQuiz();
            }
        }
    }
}
