/*
 * Lets the user pick a quiz kind, an answer mode, a question count and word categories. It then
 * fetches matching word ids off the main thread and opens the matching quiz screen. onCreate
 * builds the views and listeners, and onResume opens the quiz-kind picker unless it is already
 * open. The start button runs QuizWordsLoader, whose onPostExecute either warns that there are too
 * few words or hands off to showAdThenStartQuiz. The loader and startQuiz read and write the
 * shared fields quizName, quizType, questionCount, selectedCategoryNames and quizWordIds. A start
 * held back by an interstitial waits in pendingQuestionCount until onAdClosed.
 */
package com.seltavik.ld.dict.archit.ui.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.seltavik.ld.dict.adapter.CategoryAdapter;
import com.seltavik.ld.dict.adapter.QuizTypeAdapter;
import com.seltavik.ld.dict.activity.FeatureQuizActivity;
import com.seltavik.ld.dict.activity.FillTheBlankMultipleAttemptsQuizActivity;
import com.seltavik.ld.dict.activity.GuessTheTermMultipleAttemptsQuizActivity;
import com.seltavik.ld.dict.activity.GuessTheTermQuiz;
import com.seltavik.ld.dict.activity.IdentifyNameFromImageQuizActivity;
import com.seltavik.ld.dict.activity.NavigationDrawerActivity;
import com.seltavik.ld.dict.activity.OddOneOutQuizActivity;
import com.seltavik.ld.dict.archit.model.Category;
import com.seltavik.ld.dict.archit.prefs.AppPrefs;
import com.seltavik.ld.dict.archit.viewmodel.QuizViewModel;
import com.seltavik.ld.dict.binding.QuizSettingsBaseBinding;
import com.seltavik.ld.dict.listener.AdCloseListener;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.DataRepository;
import com.seltavik.ld.dict.util.QuizResultStore;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectCategoryForQuizActivity extends NavigationDrawerActivity implements AdCloseListener {
    /**
     * Trimmed names of the ticked categories, rebuilt on each press of the start button when the
     * quiz kind is not "Nutrition knowledge"; passed to the repository query and to the quiz
     * screen as the "selCatNames" extra.
     */
    ArrayList<String> selectedCategoryNames;
    private ProgressDialog progressDialog;
    private QuizSettingsBaseBinding binding;
    /**
     * The running loader, kept in a field so the progress dialog's cancel listener can cancel it.
     */
    private QuizWordsLoader fetchTask = null;
    /**
     * questionCount starts at 5 until a saved count or the seek bar replaces it;
     * pendingQuestionCount holds the count of a quiz whose start waits on an interstitial.
     */
    private int pendingQuestionCount, questionCount = 5;
    /**
     * quizName is the chosen quiz kind, taken from QuizResultStore's list; quizType is one of the
     * two answer-mode strings built in setupViews.
     */
    private String quizName = null, quizType = null;
    private AlertDialog quizTypeDialog;
    private ArrayList<Category> categories;
    private ArrayList<Integer> quizWordIds;
    private CategoryAdapter categoryAdapter;
    /**
     * allSelected mirrors the select-all checkbox image; quizTypeDialogShowing keeps onResume from
     * opening a second picker over one that is already open.
     */
    private boolean allSelected = false, quizTypeDialogShowing = false;
    private ArrayList<String> quizNames, quizTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clear();
        setupViews();
    }

    private void setupViews() {
        QuizViewModel model = ViewModelProviders.of(this).get(QuizViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_category_for_quiz);
        setupNavigation(getString(R.string.select_quiz_categories_text),null,null, true);
        visibleFlag = false;
        binding.label.setTextColor(getResources().getColor(R.color.textColor));
        binding.label.setTypeface(binding.label.getTypeface(), Typeface.BOLD);
        setupBannerAd(this, R.id.adViewLayout, R.id.adView);
        // Removes the first category named "quotes" in any letter case, so it cannot be picked;
        // breaking right after the removal keeps the index loop from stepping over the element
        // that shifts into slot i.
        categories = DataRepository.getInstance().getCategories();
        for (int i=0; i<categories.size(); i++) {
            if (categories.get(i).getName().equalsIgnoreCase("quotes")) {
                categories.remove(i);
                break;
            }
        }
        quizNames = QuizResultStore.getInstance().getQuizNames();
        quizTypes = new ArrayList<>();
        quizTypes.add(getString(R.string.multiple_answer));
        quizTypes.add(getString(R.string.knockout));
        // Defaults to the first quiz kind and to multiple-answer mode; quizNames must hold at
        // least one entry, or get(0) throws.
        quizName = quizNames.get(0);
        quizType = quizTypes.get(0);
        categoryAdapter = new CategoryAdapter(this,categories, false);
        binding.quizCategoryList.setAdapter(categoryAdapter);
        // A negative saved count means none was stored, so the default of 5 is shown; otherwise
        // the saved count replaces it. Both the label and the seek bar are set before the seek bar
        // listener is attached below, so no change callback fires here.
        if (AppPrefs.getQuestionCount(this) < 0) {
            binding.quesNumbers.setText(" " + questionCount);
            binding.quizseekbar.setProgress(questionCount);
        }
        else {
            questionCount = AppPrefs.getQuestionCount(this);
            binding.quesNumbers.setText(" " + questionCount);
            binding.quizseekbar.setProgress(questionCount);
        }
        // Maps the two radio buttons to the answer-mode strings; startQuiz uses quizType to choose
        // between the knockout and multiple-attempt guess-the-term screens, and passes it on as an
        // extra to most screens.
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioKnockout:
                        quizType = getString(R.string.knockout);
                        break;
                    case R.id.radioMultiple:
                        quizType = getString(R.string.multiple_answer);
                        break;

                }
            }
        });
        binding.select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelectAll();
            }
        });
        // A tap toggles that category and unticks the select-all box, then rescans the list and
        // ticks the box again only if every category is selected. Example with three categories,
        // all ticked: tapping one unticks it and the box stays unticked; tapping it again finds
        // all three selected and ticks the box.
        binding.quizCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Category category = categories.get(position);
                allSelected = false;
                binding.chkboximg.setBackgroundResource(R.drawable.select_untick);
                if (category.isSelected()) {
                    category.setSelected(false);
                } else {
                    category.setSelected(true);
                }
                // allChecked can only go from true to false inside the loop, so a single
                // unselected category anywhere keeps the box unticked.
                Boolean allChecked = true;
                for (int i = 0; i < categories.size(); i++) {
                    Category c = categories.get(i);
                    if (!c.isSelected()) {
                        allChecked = c.isSelected();
                    }
                }
                if (allChecked) {
                    allSelected = true;
                    binding.chkboximg.setBackgroundResource(R.drawable.select_tick);
                }
                categoryAdapter.refresh();
            }
        });
        // The progress is used directly as the question count; at 0 the start button is hidden, so
        // a zero-question quiz cannot be launched from here.
        binding.quizseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                questionCount = progress;
                if (questionCount == 0) {
                    binding.quizme.setVisibility(View.INVISIBLE);
                }
                else {
                    binding.quizme.setVisibility(View.VISIBLE);
                }
                binding.quesNumbers.setText(" " + questionCount);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.quizme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables the button for 1200 ms so a quick double tap cannot start two loaders
                // at once.
                binding.quizme.setEnabled(false);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.quizme.setEnabled(true);
                    }
                }, 1200);
                // For the "Nutrition knowledge" kind the category check is skipped and the loader
                // runs straight away.
                if(quizName.equalsIgnoreCase("Nutrition knowledge")){
                    fetchTask = new QuizWordsLoader();
                    fetchTask.execute();
                }else {
                    // Collects the trimmed names of the ticked categories; if none are ticked, a
                    // centred toast is shown instead of starting the loader.
                    selectedCategoryNames = new ArrayList<>();
                    for (int i = 0; i < categories.size(); i++) {
                        Category category = categories.get(i);
                        if (category.isSelected()) {
                            selectedCategoryNames.add(category.getName().trim());
                        }
                    }
                    if (selectedCategoryNames.size() > 0) {
                        // Sends one analytics event per selected category before the loader
                        // starts.
                        for (int i = 0; i < selectedCategoryNames.size(); i++) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("Quiz Category", selectedCategoryNames.get(i));
                            AppHelper.getInstance(SelectCategoryForQuizActivity.this).sendEvent("Selected Quiz Categories", selectedCategoryNames.get(i));
                        }
                        fetchTask = new QuizWordsLoader();
                        fetchTask.execute();
                    } else {
                        Toast toast = Toast.makeText(
                                getApplicationContext(),
                                getResources().getString(
                                        R.string.select_category), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            }
        });
        // Runs once during setup while allSelected is false, so every category starts ticked and
        // the checkbox shows the tick.
        toggleSelectAll();
    }

    /**
     * The picker opens only when there is more than one quiz kind; with a single kind, the default
     * from setupViews stays. Choosing a row sets quizName and clears the showing flag, and
     * cancelling clears it too, so the picker appears again the next time the screen resumes.
     */
    private void showQuizTypeDialog() {
        if (quizNames.size() > 1) {
            quizTypeDialogShowing = true;
            AlertDialog.Builder quizNameBuilder = new AlertDialog.Builder(
                    this);
            quizNameBuilder.setCancelable(true);
            quizNameBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    quizTypeDialogShowing = false;
                }
            });
            TextView title = new TextView(this);
            title.setText(R.string.select_quiz_type);
            title.setPadding(10, 10, 10, 10);
            title.setGravity(Gravity.CENTER);
            title.setBackgroundColor(getResources().getColor(R.color.headerColor));
            title.setTextColor(Color.WHITE);
            title.setTextSize(20);
            quizNameBuilder.setCustomTitle(title);
            QuizTypeAdapter quizTypeAdapter = new QuizTypeAdapter(this, quizNames, quizName);
            quizNameBuilder.setAdapter(quizTypeAdapter,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            String selectedQuizName = quizNames.get(item);
                            quizName = selectedQuizName;
                            quizTypeDialogShowing = false;
                            dialog.dismiss();
                        }
                    });
            quizTypeDialog = quizNameBuilder.create();
            quizTypeDialog.show();
        }
    }

    /**
     * Flips allSelected, applies the new value to every category and sets the checkbox image to
     * match. Example: on the first call from setupViews, false becomes true and all categories are
     * ticked.
     */
    private void toggleSelectAll() {
        if (allSelected) {
            allSelected = false;
            setAllCategoriesChecked(allSelected);
        } else {
            allSelected = true;
            setAllCategoriesChecked(allSelected);
        }
        if (allSelected) {
            binding.chkboximg.setBackgroundResource(R.drawable.select_tick);
        } else {
            binding.chkboximg.setBackgroundResource(R.drawable.select_untick);
        }
    }

    /**
     * Sets every category to the same state, then notifies the adapter so the whole list redraws.
     */
    private void setAllCategoriesChecked(boolean checked) {
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).setSelected(checked);
        }
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        // Analytics calls are wrapped so any exception is only printed; super.onStart still runs
        // either way.
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Select Quiz Cat Page",quizName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        try {
            // Closes the screen tracking that onStart opened under the same screen name.
            AppHelper.getInstance(this).endScreen("Select Quiz Cat Page");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the quiz-kind picker at every resume unless it is already open, so coming back
        // from a quiz offers the choice again.
        if (!quizTypeDialogShowing) showQuizTypeDialog();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    /**
     * Runs the word-id query on a background thread, between a cancelable progress dialog and the
     * result handling on the UI thread. It works through the activity's fields rather than through
     * AsyncTask parameters or results.
     */
    private class QuizWordsLoader extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(SelectCategoryForQuizActivity.this, null, getText(R.string.fetchData), true);
            // Back cancels both the dialog and the task, while touches outside the dialog are
            // ignored; AsyncTask does not call onPostExecute for a cancelled task, so no quiz
            // starts.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    fetchTask.cancel(true);
                }
            });
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... unused) {
            // Chooses the repository query by quiz kind: fill-in-the-blank has its own id query,
            // and the other listed kinds share getQuizWordIds. Each asks for questionCount ids
            // from the selected categories, and the result may hold fewer, which onPostExecute
            // checks.
            if (quizName.equalsIgnoreCase(SelectCategoryForQuizActivity.this.getString(R.string.fill_in_the_blank_quiz))) {
                quizWordIds = DataRepository.getInstance().getFillInTheBlankWordIds(selectedCategoryNames, questionCount);
            }
            else if (quizName.equalsIgnoreCase(SelectCategoryForQuizActivity.this.getString(R.string.guess_the_term))) {
                quizWordIds = DataRepository.getInstance().getQuizWordIds(selectedCategoryNames, questionCount);
            }
            else if (quizName.equalsIgnoreCase(SelectCategoryForQuizActivity.this.getString(R.string.identify_the_name_from_image_quiz))) {
                quizWordIds = DataRepository.getInstance().getQuizWordIds(selectedCategoryNames, questionCount);
            }
            else if (quizName.equalsIgnoreCase(SelectCategoryForQuizActivity.this.getString(R.string.identify_the_image_from_name_quiz))) {
                quizWordIds = DataRepository.getInstance().getQuizWordIds(selectedCategoryNames, questionCount);
            }
            else if (quizName.equalsIgnoreCase("Choose the right answer")) {
                quizWordIds = DataRepository.getInstance().getQuizWordIds(selectedCategoryNames, questionCount);
            }
            else if (quizName.equalsIgnoreCase(getString(R.string.feature_quiz))) {
                quizWordIds = DataRepository.getInstance().getQuizWordIds(selectedCategoryNames, questionCount);
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            // Handles three outcomes. No ids shows a short toast. Fewer ids than requested asks
            // whether to play with the smaller number. Otherwise the quiz starts with the full
            // count. Example: 10 requested and 6 found, so "Yes" starts a 6-question quiz and "No"
            // only closes the dialog.
            progressDialog.dismiss();
            if(quizWordIds.size()>0) {
                if(quizWordIds.size() < questionCount) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SelectCategoryForQuizActivity.this);
                    builder.setCancelable(false);

                    TextView title = new TextView(SelectCategoryForQuizActivity.this);
                    title.setText(R.string.kHeadOops);
                    title.setBackgroundColor(getResources().getColor(R.color.headerColor));
                    title.setPadding(10, 10, 10, 10);
                    title.setGravity(Gravity.CENTER);
                    title.setTextColor(Color.WHITE);
                    title.setTextSize(20);
                    builder.setCustomTitle(title);
                    builder.setMessage(R.string.kContentNotEnoughWords);
                    builder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    showAdThenStartQuiz(quizWordIds.size());
                                }
                            }

                    );
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();

                        }
                    });

                    AlertDialog dialog = builder.show();
                    // The button and message views exist only after builder.show(), so they are
                    // looked up afterwards. Clearing the text transformation shows "Yes" and "No"
                    // exactly as written, and the message is centred.
                    Button positiveButton = dialog.findViewById(android.R.id.button1);
                    positiveButton.setTransformationMethod(null);
                    Button negativeButton = dialog.findViewById(android.R.id.button2);
                    negativeButton.setTransformationMethod(null);
                    TextView messageView = dialog.findViewById(android.R.id.message);
                    messageView.setGravity(Gravity.CENTER);
                    dialog.show();
                } else {
                    showAdThenStartQuiz(questionCount);
                }
            } else {
                Toast toast = Toast.makeText(
                        getApplicationContext(),
                        getResources().getString(
                                R.string.category_not_enough_words), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    // Counts quiz starts and shows an interstitial from the third one on, unless ads are off
    private void showAdThenStartQuiz(int _questionCount) {
        // Stored first so that onAdClosed can start the quiz with this same count after an
        // interstitial.
        pendingQuestionCount = _questionCount;
        // The launch count rises on every start. Once it reaches 3 and ads are on, an interstitial
        // is tried. If the ad shows, the count resets to 0 and the quiz waits for onAdClosed. If
        // it does not, the quiz starts at once and the count keeps growing, so the next start
        // tries again. Example: starts one and two open directly, and the third tries an ad.
        int currentCount = AppPrefs.getQuizLaunchCount(SelectCategoryForQuizActivity.this);
        AppPrefs.setQuizLaunchCount(SelectCategoryForQuizActivity.this, currentCount + 1);
        int ad_frequency = 3;
        if (!AppPrefs.isAdFree(this) && AppPrefs.getQuizLaunchCount(SelectCategoryForQuizActivity.this) >= ad_frequency) {
            if (showInterstitialAd(SelectCategoryForQuizActivity.this)) {
                AppPrefs.setQuizLaunchCount(SelectCategoryForQuizActivity.this,0);
            } else {
                startQuiz(_questionCount);
            }
        } else {
            startQuiz(_questionCount);
        }
    }

    /**
     * Opens the screen that matches quizName, passing the ids, the count, the quiz name, the
     * answer mode and the selected category names as extras; the feature quiz gets no quizType.
     * The two image kinds open only when AppHelper.isNetworkAvailable returns true, and a name
     * that matches no branch opens nothing.
     */
    public void startQuiz(int count) {
        if(quizName.equalsIgnoreCase(getString(R.string.fill_in_the_blank_quiz))){
            Intent intent = new Intent(getApplicationContext(),FillTheBlankMultipleAttemptsQuizActivity.class);
            intent.putIntegerArrayListExtra("quizwordsid",quizWordIds);
            intent.putExtra("number_of_qus",count);
            intent.putExtra("quizName", quizName);
            intent.putExtra("quizType", quizType);
            intent.putStringArrayListExtra("selCatNames", selectedCategoryNames);
            startActivity(intent);
        } else if(quizName.equalsIgnoreCase(getString(R.string.guess_the_term))){
            Intent intent;
            // The knockout mode opens GuessTheTermQuiz; any other mode opens the multiple-attempt
            // screen.
            if(quizType.equalsIgnoreCase(getString(R.string.knockout))) {
                intent = new Intent(getApplicationContext(), GuessTheTermQuiz.class);
            } else {
                intent = new Intent(getApplicationContext(), GuessTheTermMultipleAttemptsQuizActivity.class);
            }
            intent.putIntegerArrayListExtra("quizwordsid", quizWordIds);
            intent.putExtra("number_of_qus", count);
            intent.putExtra("quizName", quizName);
            intent.putExtra("quizType", quizType);
            intent.putStringArrayListExtra("selCatNames", selectedCategoryNames);
            startActivity(intent);
        } else if(quizName.equalsIgnoreCase(getString(R.string.identify_the_name_from_image_quiz))) {
            if (AppHelper.isNetworkAvailable(this, true, null)) {
                Intent intent = new Intent(getApplicationContext(), IdentifyNameFromImageQuizActivity.class);
                intent.putIntegerArrayListExtra("quizwordsid", quizWordIds);
                intent.putExtra("number_of_qus", count);
                intent.putExtra("quizName", quizName);
                intent.putExtra("quizType", quizType);
                intent.putStringArrayListExtra("selCatNames", selectedCategoryNames);
                startActivity(intent);
            }
        } else if(quizName.equalsIgnoreCase(getString(R.string.identify_the_image_from_name_quiz))){
            if (AppHelper.isNetworkAvailable(this, true, null)) {
                Intent intent = new Intent(getApplicationContext(), OddOneOutQuizActivity.class);
                intent.putIntegerArrayListExtra("quizwordsid", quizWordIds);
                intent.putExtra("number_of_qus", count);
                intent.putExtra("quizName", quizName);
                intent.putExtra("quizType", quizType);
                intent.putStringArrayListExtra("selCatNames", selectedCategoryNames);
                startActivity(intent);
            }
        } else if(quizName.equalsIgnoreCase(getString(R.string.feature_quiz))){
            Intent intent = new Intent(getApplicationContext(), FeatureQuizActivity.class);
            intent.putIntegerArrayListExtra("quizwordsid",quizWordIds);
            intent.putExtra("number_of_qus",count);
            intent.putExtra("quizName", quizName);
            intent.putStringArrayListExtra("selCatNames", selectedCategoryNames);
            startActivity(intent);
        }
    }

    @Override
    public void onAdClosed(boolean loaded) {
        // Starts the held-back quiz only when the callback reports loaded as true, using the count
        // saved in showAdThenStartQuiz; otherwise nothing starts.
        if(loaded) {
            startQuiz(pendingQuestionCount);
        }
    }

    private void clear() {
    }
}
