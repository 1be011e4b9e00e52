/*
 * Runs a timed picture quiz: each question shows a word and four images, one of which is that
 * word's own image, and the player taps it, skips, or runs out of time. onCreate reads the word
 * ids and settings from the intent and counts currentIndex down from the last question to -1.
 * showNextQuestion either ends the quiz or goes through loadQuestionWithRetry, displayQuestion and
 * ImageLoadTask, whose startQuiz places the images and starts a Timer for that question. Each tick
 * runs onSecondTick on the UI thread, which counts down and sets the answer handlers; every answer
 * path decrements currentIndex and calls showNextQuestion 500 ms later. The shared paused flag
 * stops ticks while the pause menu, the hint or exit dialog, or a backgrounded screen is up.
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
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.prefs.AppPrefs;
import com.seltavik.ld.dict.binding.QuizActivityBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.DataRepository;
import com.seltavik.ld.dict.util.QuizResultStore;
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

public class OddOneOutQuizActivity extends NavigationDrawerActivity {
	/**
	 * The quiz words id.
	 */
	private ArrayList<Integer> quizWordIds;
	/**
	 * Ids of the wrong-answer words for the current question, shuffled in displayQuestion and
	 * placed by startQuiz, in order, into the three views other than correctIndex.
	 */
	private ArrayList<Integer> optionWordIds;
	/**
	 * Gets the current word id on each wrong tap, skip and timeout, so in scored mode one question
	 * can add it up to three times; it goes to the score card as "favoritesId" and in knockout
	 * mode sets the correct count.
	 */
	private ArrayList<Integer> missedWordIds;
	/**
	 * The paused.
	 */
	private boolean paused = false;
	/**
	 * The firstTime.
	 */
	private boolean firstResume = true;
	/**
	 * The sound on.
	 */
	private boolean soundOn = false;
	/**
	 * Chooses correctIndex, the view that shows the quiz word's own image.
	 */
	private Random random = new Random();
	/**
	 * Wrong taps in the current question; recordCorrectAnswer and addPoints read it as 0, 1 or 2,
	 * and showNextQuestion resets it.
	 */
	private int attemptCount = 0;
	/**
	 * Options tapped wrong in the current question; enableOptions() leaves them disabled.
	 */
	private boolean[] wrongPicked = new boolean[4];
	/**
	 * A question ends once attemptCount reaches this. onCreate sets 3 for scored play, where the
	 * third wrong tap has used up every wrong option, and 0 for knockout, where the first wrong
	 * tap (attemptCount 1) already ends it.
	 */
	private int maxAttempts = 3;
	/**
	 * Counts of questions answered right on the first, second and third try, filled by
	 * recordCorrectAnswer and saved only in scored mode.
	 */
	private int firstTryCorrect = 0;
	private int secondTryCorrect = 0;
	private int thirdTryCorrect = 0;

	/**
	 * Category names from the intent; with exactly one, the hint, which names the category, is
	 * hidden.
	 */
	private ArrayList<String> categoryIds;

	/**
	 * The current word.
	 */
	private int currentIndex = 0;

	/**
	 * The total questions.
	 */
	private int totalQuestions = 0;

	/**
	 * The remaining questions.
	 */
	private int remainingQuestions = 0;

	/**
	 * The quiz name.
	 */
	private String quizName;

	/**
	 * The quiz type.
	 */
	private String quizType;

	/**
	 * The four option image views, in the order of optionIds; index i here is the same i used by
	 * correctIndex, wrongPicked and the option handlers.
	 */
	private ImageView[] optionViews;
	/**
	 * -1 until the first startQuiz, then 0 to 3 for the current question.
	 */
	private int correctIndex = -1;

	/**
	 * Seconds left on the countdown; set to secondsPerQuestion in startQuiz and decremented by
	 * onSecondTick.
	 */
	private int secondsLeft = 0;
	/**
	 * One Timer per question: startQuiz cancels the old one before making a new one, and every
	 * path that ends a question cancels it.
	 */
	private Timer quizTimer;
	/**
	 * When it equals totalQuestions at the end, no result is saved and the Play Again dialog
	 * appears instead of the score card.
	 */
	private int skippedCount = 0;
	/**
	 * Starting value of secondsLeft and of the timer text set in displayQuestion.
	 */
	private int secondsPerQuestion = 30;
	/**
	 * Used only for the hints-left message; e.g. with 3 hints used it shows 6 left.
	 */
	private int maxHints = 9;

	private QuizActivityBinding binding;
	/**
	 * Sound player.
	 */
	private SoundPlayer soundPlayer;

	/**
	 * Layout ids of the four option views, in the order that fills optionViews.
	 */
	private int[] optionIds = {R.id.Option_one, R.id.Option_two, R.id.Option_three, R.id.Option_four};

	/**
	 * Local cache folder for option images: the selected storage path if not empty, else the
	 * default one, followed by "/dbimages/".
	 */
	private String imagePath;

	/**
	 * Reads the extras that fix the word list, question count, categories, name and type, starts
	 * the first question, and only then sets the resume, sound, pause and hint handlers.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppHelper.init();
		// With launchState 0 the app is restarted and this screen closes before the layout or
		// extras are read.
		if (SplashActivity.launchState == 0) {
			AppHelper.restartApp(this);
			finish();
			return;
		}

		binding = DataBindingUtil.setContentView(this, R.layout.activity_spot_me_quiz);
		visibleFlag = false;

		optionViews = new ImageView[4];

		setupBannerAd(this, R.id.adViewLayout, R.id.adView);

		Intent intent = getIntent();
		quizWordIds = intent.getIntegerArrayListExtra("quizwordsid");
		// Holds the question count for now (default 1); it is clamped to the list size and turned
		// into the last index below. Example: 10 requested with 6 ids gives 6 questions and a
		// start index of 5.
		currentIndex = intent.getIntExtra("number_of_qus", 1);
		categoryIds = intent.getStringArrayListExtra("selCatNames");
		quizName = intent.getStringExtra("quizName");
		// Unlike quizName, quizType has no fallback and is used just below, so the extra must be
		// present. The same holds for selCatNames.
		quizType = intent.getStringExtra("quizType");
		if (quizName == null) {
			quizName = "";
		}

		// Knockout keeps no points and ends a question on the first wrong tap; every other quiz
		// type is scored with three tries.
		if (quizType.equalsIgnoreCase(getString(R.string.knockout))) {
			scoredMode = false;
			maxAttempts = 0;
		} else {
			scoredMode = true;
			maxAttempts = 3;
		}

		// The hint names the quiz word's category, which tells nothing when only one category was
		// chosen.
		if (categoryIds.size() == 1) {
			binding.hintLayout.setVisibility(View.GONE);
		} else {
			binding.hintLayout.setVisibility(View.VISIBLE);
		}
		setupNavigation(quizType, null, null, true);

		missedWordIds = new ArrayList<>();

		// An empty selected path means none was chosen, so the default storage path is used.
		if (AppPrefs.getSelectedStoragePath(this).equalsIgnoreCase("")) {
			imagePath = AppPrefs.getDefaultStoragePath(this);
		} else {
			imagePath = AppPrefs.getSelectedStoragePath(this);
		}
		imagePath = imagePath + "/dbimages/";
		for (int i = 0; i < optionIds.length; i++) {
			optionViews[i] = findViewById(optionIds[i]);
		}

		soundPlayer = new SoundPlayer(OddOneOutQuizActivity.this);

        /*
         * if quiz words id list is less than the total questions to be
         * performed in the quiz than total questions is set to the size
         * of the quiz words id list.
         */
		if (quizWordIds.size() < currentIndex) {
			currentIndex = quizWordIds.size();
		}
		binding.totalQuestionsText.setText("" + currentIndex);
		// Shuffling after the clamp means each play draws a random subset when the list is longer
		// than the question count; questions are then taken from index currentIndex down to 0.
		Collections.shuffle(quizWordIds);
		totalQuestions = currentIndex;
		// From here currentIndex is the index of the current word, and -1 means every question is
		// done.
		currentIndex = currentIndex - 1;


        /*
         * Picks next word from quiz word id list.
         */
		showNextQuestion();


        /*
         * Resume button.
         */
		binding.resumeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Options are re-enabled only once startQuiz has placed the images; before that
				// they stay disabled and startQuiz enables them itself.
				if (questionReady) {
					enableOptions();
					paused = false;
				}
				binding.pauseOverlay.setVisibility(View.INVISIBLE);
				binding.pauseMenu.setVisibility(View.INVISIBLE);
				paused = false;
			}
		});

        /*
         * Sound setting from the preferences, overridden by the intent.
         */
		soundOn = AppPrefs.isSoundEnabled(this);
		// The "sound" extra, when present, overrides the stored preference; Play Again and the
		// score card pass it on.
		soundOn = intent.getBooleanExtra("sound", soundOn);
		if (soundOn) {
			binding.soundButton.setBackgroundResource(R.drawable.sound_on);
			soundPlayer.play(R.raw.gamestart);
		} else {
			binding.soundButton.setBackgroundResource(R.drawable.sound_off);
		}

        /*
         * Sound on/off toggle.
         */
		binding.soundButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only flips soundOn and the icon; each sound call checks soundOn as it plays, so
				// the change takes effect at once.
				if (soundOn) {
					soundOn = false;
					binding.soundButton.setBackgroundResource(R.drawable.sound_off);
				} else {
					soundOn = true;
					binding.soundButton.setBackgroundResource(R.drawable.sound_on);
				}
			}
		});

        /*
         * Pause button: disables the options and shows the resume / quit buttons.
         */
		binding.pauseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting paused stops the timer's ticks from reaching onSecondTick, so the
				// countdown freezes until resume.
				OddOneOutQuizActivity.this.disableOptions();
				binding.pauseOverlay.setVisibility(View.VISIBLE);
				binding.pauseMenu.setVisibility(View.VISIBLE);
				paused = true;
			}
		});

		// Hint: shows the category of the current word and, after OK, disables the hint button for
		// the rest of the question and stores one more used hint in the preferences.
		binding.hintButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (!paused) {
						// Pausing freezes the countdown while the hint dialog is open; OK clears
						// it again.
						paused = true;
					}
					int noOfHints = 0;
					String title = "", message = "";
					// Ad-free users get unlimited hints: the count is taken as 0 and no limit
					// message appears.
					if (AppPrefs.isAdFree(OddOneOutQuizActivity.this)) {
						noOfHints = 0;
						title = getString(R.string.koddOneouthinttit);

						message = getString(R.string.koddhintbelongsmsg) + " "
								+ DataRepository.getInstance().getCategoryName(quizWordIds.get(currentIndex)) + ".";

					} else {
						noOfHints = AppPrefs.getHintsUsed(OddOneOutQuizActivity.this);
						// Below 10 used hints the category is given with the number left; e.g. 9
						// used gives 0 left. From 10 on only the limit message appears, but OK
						// still disables the button and raises the count.
						if (noOfHints < 10) {
							title = getString(R.string.koddOneouthinttit);

							message = getString(R.string.koddhintbelongsmsg) + " "
									+ DataRepository.getInstance().getCategoryName(quizWordIds.get(currentIndex)) + "."
									+ getString(R.string.koddhintleftmsg1) + " "
									+ (maxHints - noOfHints) + " "
									+ getString(R.string.koddhintleftmsg2);

						} else {

							title = getString(R.string.kHeadAlert);
							message = getString(R.string.kgobeprohintmessage);
						}
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(OddOneOutQuizActivity.this);
					builder.setCancelable(false);

					TextView mTitle = new TextView(OddOneOutQuizActivity.this);
					mTitle.setText(title);
					mTitle.setBackgroundColor(getResources().getColor(R.color.headerColor));
					mTitle.setPadding(10, 10, 10, 10);
					mTitle.setGravity(Gravity.CENTER);
					mTitle.setTextColor(Color.WHITE);
					mTitle.setTextSize(20);

					builder.setCustomTitle(mTitle);
					builder.setMessage(message);
					// Final copy for the inner listener; OK stores it plus one, so ad-free play
					// always stores 1.
					final int noOfHintsClick = noOfHints;
					builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (paused) {
								paused = false;
							}
							binding.hintButton.setEnabled(false);
							binding.hintButton.setBackgroundResource(R.drawable.hint_disabled);
							AppPrefs.setHintsUsed(OddOneOutQuizActivity.this, noOfHintsClick + 1);
						}
					});

					AlertDialog dialog = builder.show();
					Button okBt = dialog.findViewById(android.R.id.button1);
					// A null transformation method shows the button label as given, without the
					// theme's all-caps transformation; the other dialogs do the same.
					okBt.setTransformationMethod(null);
					TextView messageText = dialog.findViewById(android.R.id.message);
					messageText.setGravity(Gravity.CENTER);
					dialog.show();

				} catch (Exception e) {
					e.printStackTrace();

				}
			}
		});


	}

	@Override
	protected void onStart() {
		// Tracking errors are caught and logged so super.onStart always runs.
		try {
			AppHelper.getInstance(this).onActivityStart(this);
			AppHelper.getInstance(this).trackScreen("Odd one out Quiz Play View");
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		try {
			// Ends the screen tracking begun in onStart; errors are logged so super.onStop still
			// runs.
			AppHelper.getInstance(this).endScreen("Odd one out Quiz Play View");
			AppHelper.getInstance(this).onActivityStop(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the countdown while the activity is in the background; onResume then shows the
		// pause menu, so only the resume button or back restarts it.
		paused = true;
	}

	@Override
	public void onResume() {
		// The first onResume follows onCreate and must not pause the quiz; every later one shows
		// the pause overlay and menu and disables the options.
		if (firstResume) {
			firstResume = false;
		} else {
			binding.pauseOverlay.setVisibility(View.VISIBLE);
			binding.pauseMenu.setVisibility(View.VISIBLE);
			disableOptions();
		}

		super.onResume();
	}

	@Override
	public void onBackPressed() {

		// Back toggles the pause: when paused it resumes like the resume button; otherwise it
		// pauses, shows only the overlay (not the menu) and asks whether to quit.
		if (paused) {
			if (questionReady) {
				enableOptions();
			}
			paused = false;
			binding.pauseOverlay.setVisibility(View.INVISIBLE);
			binding.pauseMenu.setVisibility(View.INVISIBLE);
		} else {
			disableOptions();
			binding.pauseOverlay.setVisibility(View.VISIBLE);
			paused = true;
			showExitDialog();
		}

	}

    /*
     * Exit dialog shown on back press.
     * Yes closes the quiz, No resumes it.
     */

	private void showExitDialog() {
		// Not cancelable, so the player must choose: Yes finishes the activity, No clicks the
		// resume button, which hides the overlay and re-enables the options if the question is
		// loaded.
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
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, final int id) {
						dialog.dismiss();
						OddOneOutQuizActivity.this.finish();

					}
				});
		builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog,
										final int id) {
						dialog.dismiss();
						binding.resumeButton.performClick();

					}
				});

		final AlertDialog alert = builder.show();
		Button okBt = alert.findViewById(android.R.id.button1);
		okBt.setTransformationMethod(null);

		Button cancelBt = alert.findViewById(android.R.id.button2);
		cancelBt.setTransformationMethod(null);

		TextView messageText = alert.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
		alert.show();
	}

    /*
     * Counts a correct answer by the attempt on which it was given.
     */

	private void recordCorrectAnswer() {
		// Must run before the answer handlers reset attemptCount to 0. In knockout mode a correct
		// tap always comes with attemptCount 0.
		switch (attemptCount) {
			case 0:
				firstTryCorrect++;
				break;
			case 1:
				secondTryCorrect++;
				break;
			case 2:
				thirdTryCorrect++;
				break;
			default:
				break;
		}
	}

	/*
	 * Adds points to the score according to the attempt on which the answer was given.
	 */

	private void addPoints() {
		// Example: right answers on tries one, two and three over three questions give 100 + 66.66
		// + 33.33 = 199.99. Knockout play also adds points, but only the counts are saved for it.
		switch (attemptCount) {
			case 0:
				score += firstTryPoints;
				break;
			case 1:
				score += secondTryPoints;
				break;
			case 2:
				score += thirdTryPoints;
				break;
			default:
				break;
		}
	}

    /*
     * Shows the next question; after the last one the user is redirected to the score card.
     */

	private void showNextQuestion() {
		// Resets the per-question state, then branches on currentIndex: -1 ends the quiz, below -1
		// only stops the timer, and 0 or more loads the question at that index.
		questionReady = false;

		attemptCount = 0;
		wrongPicked = new boolean[4];
		binding.hintButton.setEnabled(false);
		binding.hintButton.setBackgroundResource(R.drawable.hint_disabled);
		disableOptions();
		if (quizTimer != null) {
			quizTimer.cancel();
		}
		// All questions are done: the options and skip stop responding, and either the result is
		// saved and the score card started, or, if every question was skipped, a dialog offers to
		// play again.
		if (currentIndex == -1) {
			for (int i = 0; i < 4; i++) {
				optionViews[i].setClickable(false);
			}
			binding.skipButton.setClickable(false);
			quizTimer.cancel();
			if (skippedCount != totalQuestions) {
				// The progress dialog is stored in a static field of ScoreCardActivity; this
				// activity finishes below without dismissing it.
				ScoreCardActivity.progressDialog = ProgressDialog.show(
						this, null, getString(R.string.preparing_your_scorecard),
						true);
				ScoreCardActivity.progressDialog.setCancelable(false);
				ScoreCardActivity.progressDialog.show();
				Calendar calendar = Calendar.getInstance();
				System.out.println("Current time => " + calendar.getTime());

				// Date saved with the result: two-digit day, a comma and the short month name in
				// the default locale.
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd,MMM");
				String formattedDate = dateFormat.format(calendar.getTime());
				if (scoredMode == true) {
					int correctAns = firstTryCorrect + secondTryCorrect
							+ thirdTryCorrect;
					// Example: 10 questions and a score of 800 give 8000 here, 80 for scoreForBar
					// and 0.8 for starForBar, so scoreForIntervals is 0.8 of barScale.
					double scoreInPercentage = Math.round(score / totalQuestions * 100);
					double scoreForBar = scoreInPercentage / 100;
					double starForBar = scoreForBar / 100;
					System.out.println(starForBar);
					double scoreForIntervals = ScoreCardActivity.barScale * starForBar;
					// The last argument is 1 here and 0 in knockout mode; the wrong count is total
					// minus correct, so skipped and timed-out questions count as wrong.
					QuizResultStore.getInstance().saveResult(formattedDate,
							firstTryCorrect,
							secondTryCorrect,
							thirdTryCorrect,
							totalQuestions - correctAns,
							correctAns,
							totalQuestions,
							scoreForIntervals,
							scoreForBar,
							1);

				} else {
					// In this mode a wrong answer ends the question, so missedWordIds holds at
					// most one entry per question. Example with 20 of 25 correct:
					// scoreInPercentage 80, scoreForBar 0.8, scoreForIntervals 0.8 of barScale,
					// starForBar and averageScore 80.
					int correctAns = totalQuestions - missedWordIds.size();
					double scoreInPercentage = Math.round(correctAns / (double) totalQuestions * 100);
					double scoreForBar = scoreInPercentage / 100;
					double starForBar = (double)Math.round(correctAns / (double)totalQuestions * 100);
					System.out.println(scoreForBar);
					double scoreForIntervals = ScoreCardActivity.barScale * scoreForBar;
					int averageScore = (int) starForBar;
					QuizResultStore.getInstance().saveResult(formattedDate,
							0,
							0,
							0,
							totalQuestions - correctAns,
							correctAns,
							totalQuestions,
							scoreForIntervals,
							averageScore,
							0);
				}
				// The score card gets the same word list, categories and sound setting, with
				// missedWordIds as "favoritesId". finish() comes before startActivity, so back
				// from the score card does not return to this quiz.
				Intent myIntent = new Intent(this, ScoreCardActivity.class);
				myIntent.putExtra("number_of_qus", totalQuestions);
				myIntent.putExtra("skipped", skippedCount);
				myIntent.putExtra("playagain", getIntent().getIntExtra("playagain", 0));
				myIntent.putExtra("quizName", quizName);
				myIntent.putExtra("quizType", getIntent().getStringExtra("quizType"));
				myIntent.putIntegerArrayListExtra("quizwordsid", quizWordIds);
				myIntent.putStringArrayListExtra("selCatNames", categoryIds);
				myIntent.putIntegerArrayListExtra("favoritesId", missedWordIds);
				myIntent.putExtra("sound", soundOn);
				finish();
				startActivity(myIntent);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(false);
				TextView mTitle = new TextView(this);
				mTitle.setText(R.string.kHeadHangOn);
				mTitle.setBackgroundColor(getResources().getColor(R.color.headerColor));
				mTitle.setPadding(10, 10, 10, 10);
				mTitle.setGravity(Gravity.CENTER);
				mTitle.setTextColor(Color.WHITE);
				mTitle.setTextSize(20);
				builder.setCustomTitle(mTitle);

				builder.setMessage(R.string.kContentNoAttempted);
				builder.setInverseBackgroundForced(true);
				// Play Again restarts this activity with the same words, count, name, type,
				// categories and sound; it adds no "playagain" extra.
				builder.setPositiveButton("Play Again",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								Intent myIntent = new Intent(
										OddOneOutQuizActivity.this,
										OddOneOutQuizActivity.class);
								myIntent.putIntegerArrayListExtra("quizwordsid",
										quizWordIds);
								myIntent.putExtra("number_of_qus",
										totalQuestions);
								myIntent.putExtra("quizName", quizName);
								myIntent.putExtra(
										"quizType",
										getIntent().getStringExtra(
												"quizType"));
								myIntent.putStringArrayListExtra("selCatNames",
										categoryIds);
								myIntent.putExtra("sound", soundOn);
								startActivity(myIntent);
								finish();

							}
						});
				builder.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(final DialogInterface dialog,
												final int id) {
								dialog.dismiss();
								finish();
							}

						});
				final AlertDialog alert = builder.show();

				Button okBt = alert.findViewById(android.R.id.button1);
				okBt.setTransformationMethod(null);
				Button cancelBt = alert
						.findViewById(android.R.id.button2);
				cancelBt.setTransformationMethod(null);

				TextView messageText = alert
						.findViewById(android.R.id.message);
				messageText.setGravity(Gravity.CENTER);
				alert.show();
			}
		} else if (currentIndex < -1) {
			// Below -1 nothing is shown; the timer is only stopped.
			quizTimer.cancel();
		} else {
			loadQuestionWithRetry();
		}
	}

	/**
	 * Checks the network before each question; without it a non-cancelable dialog offers Retry,
	 * which runs this check again, or Quit, which closes the quiz. startQuiz also comes back here
	 * if the network is gone once the images are loaded.
	 */
	private void loadQuestionWithRetry() {
		if (!AppHelper.isNetworkAvailable(OddOneOutQuizActivity.this, false, null)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					OddOneOutQuizActivity.this);
			TextView title = new TextView(OddOneOutQuizActivity.this);
			title.setText(R.string.kHeadAlert);
			title.setPadding(10, 10, 10, 10);
			title.setGravity(Gravity.CENTER);
			title.setBackgroundColor(getResources().getColor(R.color.headerColor));
			title.setTextColor(Color.WHITE);
			title.setTextSize(20);
			builder.setCustomTitle(title);
			builder.setCancelable(false);

			builder.setMessage(R.string.kContentNoNetwork);
			builder.setPositiveButton("Retry",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
							loadQuestionWithRetry();
						}
					});
			builder.setNegativeButton("Quit",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog,
											final int id) {
							dialog.dismiss();
							finish();
						}
					});
			final AlertDialog alert = builder.show();

			Button okBt = alert.findViewById(android.R.id.button1);
			okBt.setTransformationMethod(null);

			Button cancelBt = alert.findViewById(android.R.id.button2);
			cancelBt.setTransformationMethod(null);

			TextView messageText = alert.findViewById(android.R.id.message);
			messageText.setGravity(Gravity.CENTER);
			alert.show();
		} else {
			/*
			 * setup screen
			 */

			displayQuestion();
		}
	}

	/**
	 * Shows the loading indicator and placeholder images, gathers the image names of the
	 * wrong-answer words followed by the quiz word, resets the timer text and hands the names to
	 * ImageLoadTask; the options stay disabled until startQuiz.
	 */
	private void displayQuestion() {
		binding.loadingProgress.setVisibility(View.VISIBLE);
		optionWordIds = new ArrayList<Integer>();

		optionWordIds = DataRepository.getInstance().getOptionWordIds(quizWordIds.get(currentIndex));
		Collections.shuffle(optionWordIds);

		// Holds the number of the question shown: with 10 questions, currentIndex 9 gives 1 and
		// currentIndex 0 gives 10.
		remainingQuestions = totalQuestions - currentIndex;
		binding.questionNumberText.setText("" + remainingQuestions);
		// The placeholder fills all four views so the previous question's images are not shown
		// while loading.
		BitmapDrawable drawableNoImage = (BitmapDrawable) getResources().getDrawable(R.drawable.default_pic_bg);
		Bitmap bitmapNoImage = drawableNoImage.getBitmap();

		for (int i = 0; i < optionIds.length; i++) {

			optionViews[i].setBackgroundResource(R.drawable.solid_border_black_quiz_answer);
			optionViews[i].setImageBitmap(bitmapNoImage);
		}
		ArrayList<String> optionimgames = new ArrayList<String>();
		for (int i = 0; i < optionWordIds.size(); i++) {
			optionimgames.add(DataRepository.getInstance().getImageName(optionWordIds.get(i)));

		}
		optionimgames.add(DataRepository.getInstance().getImageName(quizWordIds.get(currentIndex)));

		/*
		 * reset timer
		 */

		binding.timerText.setText("" + secondsPerQuestion);
		new ImageLoadTask(optionimgames).execute();

	}

	/**
	 * Shown only in scored mode, only on the first wrong tap of a question (callers run it before
	 * attemptCount++), and only while the preference allows; clearing the preference makes it a
	 * one-time message.
	 */
	private void showThreeChancesToast() {
		if (scoredMode && AppPrefs.shouldShowChancesToast(this) && attemptCount == 0) {
			Toast toast = Toast.makeText(getApplicationContext(),
					R.string.kyou_have_three_chances, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			AppPrefs.setShowChancesToast(this, false);
		}
	}

	/**
	 * False from showNextQuestion until startQuiz has placed the images; resume and back use it to
	 * decide whether the options may be re-enabled.
	 */
	private boolean questionReady = false;

	/**
	 * Runs on the UI thread once a second while not paused. It first handles the timeout or the
	 * countdown, then sets the click handlers of the four options and of skip again, on every
	 * tick, the timeout tick included.
	 */
	private void onSecondTick() {
		// secondsLeft goes below 0 only on the tick after 0 is shown: with 30 seconds the ticks
		// show 30 down to 0 and the 32nd lands here, about 31.5 s after startQuiz. The correct
		// option turns green, the word counts as missed, and the next question follows 500 ms
		// later.
		if (secondsLeft < 0) {
			secondsLeft = 0;
			binding.skipButton.setEnabled(false);
			binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);
			for (int i = 0; i < optionViews.length; i++) {
				optionViews[i].setEnabled(false);
			}

			optionViews[correctIndex].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
			missedWordIds.add(quizWordIds.get(currentIndex));
			quizTimer.cancel();
			currentIndex--;

			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					showNextQuestion();
				}
			}, 500);
		} else {
			binding.timerText.setText("" + secondsLeft);
			secondsLeft--;
			// The value is shown before it is decremented, so the clock sound plays on the ticks
			// showing 5, 4, 3, 2, 1 and 0.
			if (secondsLeft < 5) {
				if (soundOn) {
					soundPlayer.play(R.raw.clock_sound);

				}
			}
		}


		// The handlers for options 1 to 3 below match this one except for the index. A wrong tap
		// turns the option red, disables it, marks it in wrongPicked so enableOptions keeps it off
		// after a pause, and records the word as missed; a right tap stops the timer and scores
		// the try.
		optionViews[0].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				binding.skipButton.setEnabled(false);
				binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);

				if (correctIndex != 0) {
					optionViews[0].setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
					optionViews[0].setEnabled(false);
					wrongPicked[0] = true;

					if (soundOn) {
						soundPlayer.play(R.raw.wrong);
					}

					showThreeChancesToast();
					missedWordIds.add(quizWordIds.get(currentIndex));
					attemptCount++;

					// Ending the question: the correct option turns green, all options are
					// disabled and currentIndex moves on before the delayed showNextQuestion.
					if (attemptCount >= maxAttempts) {
						optionViews[correctIndex].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
						for (int j = 0; j < optionViews.length; j++) {
							optionViews[j].setEnabled(false);
						}

						quizTimer.cancel();
						currentIndex--;
						binding.hintButton.setEnabled(false);
						binding.hintButton.setBackgroundResource(R.drawable.hint_disabled);
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								showNextQuestion();
							}
						}, 500);
					}
				} else {
					for (int j = 0; j < optionViews.length; j++) {
						optionViews[j].setEnabled(false);
					}
					quizTimer.cancel();
					// recordCorrectAnswer and addPoints read attemptCount, so they must run before
					// it is reset here.
					recordCorrectAnswer();
					addPoints();
					attemptCount = 0;
					binding.hintButton.setEnabled(false);
					binding.hintButton.setBackgroundResource(R.drawable.hint_disabled);

					optionViews[correctIndex].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
					if (soundOn) {
						soundPlayer.play(R.raw.right);
					}
					currentIndex--;
					// The 500 ms delay keeps the green highlight visible before showNextQuestion
					// resets the views.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							showNextQuestion();
						}
					}, 500);

				}
			}
		});

		optionViews[1].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);
				binding.skipButton.setEnabled(false);
				if (correctIndex != 1) {
					optionViews[1].setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
					optionViews[1].setEnabled(false);
					wrongPicked[1] = true;

					if (soundOn) {
						soundPlayer.play(R.raw.wrong);
					}

					showThreeChancesToast();
					missedWordIds.add(quizWordIds.get(currentIndex));
					attemptCount++;

					if (attemptCount >= maxAttempts) {
						optionViews[correctIndex].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
						for (int j = 0; j < optionViews.length; j++) {
							optionViews[j].setEnabled(false);
						}

						quizTimer.cancel();
						currentIndex--;
						binding.hintButton.setEnabled(false);
						binding.hintButton.setBackgroundResource(R.drawable.hint_disabled);
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								showNextQuestion();
							}
						}, 500);
					}
				} else {
					for (int j = 0; j < optionViews.length; j++) {
						optionViews[j].setEnabled(false);
					}
					quizTimer.cancel();
					recordCorrectAnswer();
					addPoints();
					attemptCount = 0;
					binding.hintButton.setEnabled(false);
					binding.hintButton.setBackgroundResource(R.drawable.hint_disabled);

					optionViews[correctIndex].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
					if (soundOn) {
						soundPlayer.play(R.raw.right);
					}
					currentIndex--;
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							showNextQuestion();
						}
					}, 500);

				}
			}
		});

		// For options 2 and 3 the view is disabled after the sound and toast rather than before,
		// with the same result.
		optionViews[2].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);
				binding.skipButton.setEnabled(false);
				if (correctIndex != 2) {
					optionViews[2].setBackgroundResource(R.drawable.solid_border_red_quiz_answer);

					if (soundOn) {
						soundPlayer.play(R.raw.wrong);
					}

					showThreeChancesToast();
					optionViews[2].setEnabled(false);
					wrongPicked[2] = true;
					missedWordIds.add(quizWordIds.get(currentIndex));
					attemptCount++;

					if (attemptCount >= maxAttempts) {
						optionViews[correctIndex].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
						for (int j = 0; j < optionViews.length; j++) {
							optionViews[j].setEnabled(false);
						}

						quizTimer.cancel();
						currentIndex--;
						binding.hintButton.setEnabled(false);
						binding.hintButton.setBackgroundResource(R.drawable.hint_disabled);
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								showNextQuestion();
							}
						}, 500);
					}
				} else {
					for (int j = 0; j < optionViews.length; j++) {
						optionViews[j].setEnabled(false);
					}
					quizTimer.cancel();
					recordCorrectAnswer();
					addPoints();
					attemptCount = 0;
					binding.hintButton.setEnabled(false);
					binding.hintButton.setBackgroundResource(R.drawable.hint_disabled);

					optionViews[correctIndex].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
					if (soundOn) {
						soundPlayer.play(R.raw.right);
					}
					currentIndex--;
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							showNextQuestion();
						}
					}, 500);


				}
			}
		});

		optionViews[3].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);
				binding.skipButton.setEnabled(false);
				if (correctIndex != 3) {
					optionViews[3].setBackgroundResource(R.drawable.solid_border_red_quiz_answer);

					if (soundOn) {
						soundPlayer.play(R.raw.wrong);
					}
					optionViews[3].setEnabled(false);
					wrongPicked[3] = true;
					showThreeChancesToast();
					missedWordIds.add(quizWordIds.get(currentIndex));
					attemptCount++;

					if (attemptCount >= maxAttempts) {
						optionViews[correctIndex].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
						for (int j = 0; j < optionViews.length; j++) {
							optionViews[j].setEnabled(false);
						}

						quizTimer.cancel();
						currentIndex--;
						binding.hintButton.setEnabled(false);
						binding.hintButton.setBackgroundResource(R.drawable.hint_disabled);
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								showNextQuestion();
							}
						}, 500);
					}
				} else {
					for (int j = 0; j < optionViews.length; j++) {
						optionViews[j].setEnabled(false);
					}
					quizTimer.cancel();
					recordCorrectAnswer();
					addPoints();
					attemptCount = 0;
					binding.hintButton.setEnabled(false);
					binding.hintButton.setBackgroundResource(R.drawable.hint_disabled);

					optionViews[correctIndex].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
					if (soundOn) {
						soundPlayer.play(R.raw.right);
					}
					currentIndex--;
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							showNextQuestion();
						}
					}, 500);

				}
			}
		});

		// Skip counts the question as skipped and missed, with no points, and moves on after 500
		// ms; the timer is cancelled again when the delayed call runs.
		binding.skipButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);
				binding.skipButton.setEnabled(false);
				skippedCount++;
				for (int j = 0; j < optionViews.length; j++) {
					optionViews[j].setEnabled(false);
				}

				missedWordIds.add(quizWordIds.get(currentIndex));
				quizTimer.cancel();
				currentIndex--;

				binding.hintButton.setEnabled(false);
				binding.hintButton.setBackgroundResource(R.drawable.hint_disabled);
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						quizTimer.cancel();
						showNextQuestion();
					}
				}, 500);
			}
		});
	}

	/**
	 * Re-enables the options not picked wrong, the skip button and the sound and pause buttons
	 * that disableOptions turns off.
	 */
	void enableOptions() {
		// showNextQuestion clears wrongPicked, so a fresh question enables all four options.
		for (int i = 0; i < optionViews.length; i++) {
			optionViews[i].setEnabled(!wrongPicked[i]);
		}

		binding.skipButton.setEnabled(true);
		binding.skipButton.setBackgroundResource(R.drawable.skip_icon);
		binding.soundButton.setEnabled(true);
		binding.pauseButton.setEnabled(true);
	}

	/**
	 * Disable options.
	 */
	void disableOptions() {
		// Also disables skip, sound and pause, so pause cannot be pressed again while paused;
		// enableOptions turns them back on.
		for (int i = 0; i < optionViews.length; i++) {
			optionViews[i].setEnabled(false);
		}

		binding.skipButton.setEnabled(false);
		binding.skipButton.setBackgroundResource(R.drawable.skip_disabled);
		binding.soundButton.setEnabled(false);
		binding.pauseButton.setEnabled(false);
	}

	/**
	 * Sum of addPoints over the quiz; used only for the scored-mode result.
	 */
	private double score = 0;
	/**
	 * Points for a right answer on the first, second and third try.
	 */
	private double firstTryPoints = 100.0;
	private double secondTryPoints = 66.66;
	private double thirdTryPoints = 33.33;

	/**
	 * True for every quiz type but knockout; decides the scoring, the chances toast and which
	 * result is saved.
	 */
	private boolean scoredMode = false;

	/*
	 * Downloads the option images that are not cached yet (or are unreadable)
	 * and then starts the question.
	 */
	class ImageLoadTask extends AsyncTask {

		/**
		 * URL of the image handled in the current pass of the loop.
		 */
		String imageUrl;

		/**
		 * Image names from displayQuestion: the wrong-answer words first, the quiz word last.
		 */
		private final ArrayList<String> imageUrls;
		/**
		 * Bitmap downloaded in the current pass; it is saved, then recycled at the start of the
		 * next pass.
		 */
		private Bitmap currentBitmap;

		ImageLoadTask(ArrayList<String> imageUrl) {

			this.imageUrls = imageUrl;

		}

		/**
		 * Runs off the UI thread and makes sure each image name has a readable file in imagePath:
		 * a cached file that decodes is left alone, one that does not is deleted and downloaded
		 * again, and a missing one is downloaded and saved. Failures are logged and the loop goes
		 * on, so a missing image leaves that view empty. It always returns null.
		 */
		@Override
		protected String doInBackground(Object... params) {

			for (int i = 0; i < imageUrls.size(); i++) {

				if (currentBitmap != null) {
					currentBitmap.recycle();
				}
				currentBitmap = null;

				// The cache file is named after the last path segment of this URL, which is the
				// image name itself when it has no '/'.
				imageUrl = "https://storage.googleapis.com/example_bucket/" + imageUrls.get(i);

				File file = new File(imagePath + fileName(imageUrl));
				if (file.exists()) {
					try {
						String filePath = imagePath + fileName(imageUrl);
						Bitmap bitmap = BitmapFactory.decodeFile(filePath);
						// A file that exists but does not decode is treated as corrupt.
						if (bitmap == null && file.exists()) {
							file.delete();
							try (InputStream in = new URL(imageUrl).openStream()) {
								Bitmap downloaded = BitmapFactory.decodeStream(in);
								// If the new download does not decode either, compress in
								// saveBitmap throws and its catch logs it.
								saveBitmap(imagePath + fileName(imageUrl), downloaded);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					try (InputStream in = new URL(imageUrl).openStream()) {
						currentBitmap = BitmapFactory.decodeStream(in);
					} catch (Exception e) {
						e.printStackTrace();
						currentBitmap = null;
					}

					if (currentBitmap != null) {
						saveBitmap(imagePath + fileName(imageUrl), currentBitmap);
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			// result is always null here, since doInBackground returns null.
			startQuiz((String) result);
		}

		/**
		 * Runs on the UI thread after loading. If the network is gone it goes back to
		 * loadQuestionWithRetry; otherwise it shows the word, puts its image at a random index and
		 * the wrong-answer images in the others, enables the controls and starts the countdown.
		 */
		protected void startQuiz(String result) {
			if (AppHelper.isNetworkAvailable(OddOneOutQuizActivity.this.getApplicationContext(), false, null)) {
				questionReady = true;
				binding.loadingProgress.setVisibility(View.INVISIBLE);

				binding.hintButton.setEnabled(true);
				binding.hintButton.setBackgroundResource(R.drawable.hint);

				binding.skipButton.setEnabled(true);
				binding.skipButton.setVisibility(View.VISIBLE);
				binding.skipButton.setBackgroundResource(R.drawable.skip_icon);

				// Example: correctIndex 2 puts the quiz word's image in view 2 and optionWordIds
				// 0, 1 and 2 in views 0, 1 and 3; optionWordIds must have at least three entries.
				correctIndex = random.nextInt(4);
				binding.questionText.setText(DataRepository.getInstance().getWord(quizWordIds.get(currentIndex)));
				optionViews[correctIndex].setImageBitmap(BitmapFactory.decodeFile(imagePath
						+ fileName(DataRepository.getInstance().getImageName(quizWordIds.get(currentIndex)))));
				for (int i = 0, j = 0; i < 4; i++) {
					if (i != correctIndex) {
						optionViews[i].setImageBitmap(BitmapFactory.decodeFile(imagePath
								+ fileName(DataRepository.getInstance().getImageName(optionWordIds.get(j++)))));
					}
				}

				enableOptions();
			/*
			 * reset timer
			 */
				if (quizTimer != null) {
					quizTimer.cancel();
				}
				secondsLeft = secondsPerQuestion;

				quizTimer = new Timer();
				// Ticks start 500 ms after this and repeat every second on the timer's thread;
				// paused ticks are dropped rather than delayed, and the rest are posted to the UI
				// thread because onSecondTick touches views.
				quizTimer.scheduleAtFixedRate(new TimerTask() {
					@Override
					public void run() {
						if (!paused) {
							OddOneOutQuizActivity.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									onSecondTick();
								}
							});
						}
					}
				}, 500, 1000);

				for (int i = 0; i < 4; i++) {
					optionViews[i].setEnabled(true);
					optionViews[i].scrollTo(0, 0);
				}
				binding.skipButton.setEnabled(true);
				binding.skipButton.setBackgroundResource(R.drawable.skip_icon);
			} else {
				loadQuestionWithRetry();
			}
		}
	}

	/**
	 * Returns the text after the last '/', e.g. "a/b/c.png" gives "c.png"; text without '/' comes
	 * back unchanged.
	 */
	private String fileName(String url) {
		url = url.substring(url.lastIndexOf("/") + 1);
		return url;
	}

	/**
	 * Save bitmap to given path
	 *
	 * @param filePath target file path
	 * @param bmp      bitmap to save as PNG
	 * @return the given path
	 */
	private String saveBitmap(String filePath, Bitmap bmp) {

		// Creates the parent folders, then writes bmp as PNG; the quality value 100 has no effect
		// for PNG, which is lossless. Every exception is caught and logged, and filePath is
		// returned either way.
		try {
			File imageFile = new File(filePath);
			File parent = new File(imageFile.getParent());
			parent.mkdirs();

			try {
				FileOutputStream out = new FileOutputStream(imageFile);
				bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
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

		if (filePath == null)
			return filePath;
		else
			return filePath;
	}


}
