/*
 * Runs one image quiz round. onCreate reads the word ids, question count, categories and quiz type
 * from the launching Intent, sets up the option views, shuffles the ids and calls advanceQuiz.
 * advanceQuiz either loads the next question through ensureNetworkThenLoad and loadQuestion, or,
 * once remainingQuestions reaches -1, saves the result to QuizResultStore and opens
 * ScoreCardActivity. If every question was skipped, it offers a replay instead. The pause and
 * resume buttons, the back key and the lifecycle callbacks share isPaused, isAnswerLocked and the
 * two overlay views, and enableControls and disableControls switch all inputs together.
 */
package com.seltavik.ld.dict.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavik.ld.dict.archit.SplashActivity;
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

public class AnimalQuizActivity extends NavigationDrawerActivity {
	private TextView questionView, totalQuestionsView, questionNumberView,
			timerView, loadingView;

	private Button resumeButton, soundButton, pauseButton, skipButton;

	/**
	 * advanceQuiz resets this to 0 before each question.
	 */
	private int answerState = 0;

	/**
	 * onCreate overrides this default: 0 in knockout mode and 3 in every other mode.
	 */
	private int livesLeft = 3;

	private int correctCount = 0;

	private int incorrectCount = 0;

	private int partialCount = 0;

	private String quizType;

	private String quizName;

	/**
	 * advanceQuiz divides this by totalQuestions to get the per-question average that it saves in
	 * the multiple-answer branch.
	 */
	private double scoreTotal = 0.0;

	private double fullScore = 100.0;

	private double highScoreThreshold = 66.66;

	private double mediumScoreThreshold = 33.33;

	/**
	 * False only for knockout quizzes. It chooses which scoring branch advanceQuiz uses when it
	 * saves the result.
	 */
	private boolean isMultipleAnswer = false;

	/**
	 * Comes from the Intent and is shuffled once in onCreate. It is then passed on as it stands to
	 * ScoreCardActivity or to a replay.
	 */
	private ArrayList<Integer> quizWordIds;

	/**
	 * Starts empty here. In knockout scoring, its size is subtracted from totalQuestions to get
	 * the answered count.
	 */
	private ArrayList<Integer> favoritesIds;

	/**
	 * Ids for the selected categories, from DataRepository. loadQuestion reshuffles them for each
	 * question.
	 */
	private ArrayList<Integer> wordIds;

	private ArrayList<String> selCatNames;

	private boolean isPaused = false;

	private boolean isFirstResume = true;

	private Random random = new Random();

	/**
	 * Counts down as questions are served. -1 ends the round, and advanceQuiz only cancels the
	 * timer for values below -1.
	 */
	private int remainingQuestions = 0;

	/**
	 * The requested count, capped at the number of word ids supplied.
	 */
	private int totalQuestions = 0;

	private int answeredQuestions = 0;

	private int selectedOption = -1;

	private int questionTimeLimit = 40;

	private ImageView questionImageView, overlayView;

	private int skippedCount = 0;

	private TextView[] optionViews;

	/**
	 * Runs parallel to optionViews: onCreate binds optionViews[i] to the view with id
	 * optionIds[i], so both arrays must keep four entries in the same order.
	 */
	private int[] optionIds = { R.id.Option_one, R.id.Option_two,
			R.id.Option_three, R.id.Option_four };

	private SoundPlayer soundPlayer;

	private boolean isSoundOn = false;

	private String imagesPath;

	private SharedPreferences prefs;

	private Timer timer;

	/**
	 * Starts at 40 because field initialisers run in declaration order and questionTimeLimit is
	 * assigned above this line.
	 */
	private int timeRemaining = questionTimeLimit;

	/**
	 * Becomes true only at the end of loadQuestion. The resume and back handlers re-enable
	 * controls only when it is true, so inputs stay disabled if the player unpauses before a
	 * question has loaded.
	 */
	private boolean isAnswerLocked = false;

	private LinearLayout pauseLayout;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppHelper.init();
		if (SplashActivity.launchState == 0) {
			// not launched through the splash screen
			AppHelper.restartApp(this);
			finish();
		} else {
			setContentView(R.layout.activity_quiz);
			visibleFlag = false;

			questionView = findViewById(R.id.quiz_question);

			questionView.setMovementMethod(new ScrollingMovementMethod());

			questionView.setVisibility(View.INVISIBLE);

			questionImageView = findViewById(R.id.quiz_question_image);

			questionImageView.setVisibility(View.VISIBLE);

			totalQuestionsView = findViewById(R.id.tot_question);

			questionNumberView = findViewById(R.id.ques_no);

			timerView = findViewById(R.id.timer);

			resumeButton = findViewById(R.id.resume);

			pauseLayout = findViewById(R.id.pauseLayout);

			overlayView = findViewById(R.id.transparent);

			skipButton = findViewById(R.id.skip);

			optionViews = new TextView[4];

			soundButton = findViewById(R.id.sound);
			pauseButton = findViewById(R.id.pause);

			loadingView = findViewById(R.id.loadingText);

			loadingView.setVisibility(View.VISIBLE);

			setupBannerAd(this, R.id.adViewLayout, R.id.adView);

			Intent intent = getIntent();
			quizWordIds = intent.getIntegerArrayListExtra("quizwordsid");
			// Defaults to 1 when the extra is missing. The "quizwordsid" extra has no such
			// default, and its size() is called below.
			remainingQuestions = intent.getIntExtra("number_of_qus", 1);
			selCatNames = intent.getStringArrayListExtra("selCatNames");
			quizType = intent.getStringExtra("quizType");
			quizName = intent.getStringExtra("quizName");
			// A missing type becomes empty, so the comparison below does not hit null and the
			// round runs as a non-knockout quiz.
			if (quizType == null) {
				quizType = "";
			}

			if (quizType.equalsIgnoreCase(getString(R.string.knockout))) {
				this.isMultipleAnswer = false;
				this.livesLeft = 0;
			} else {
				this.isMultipleAnswer = true;
				this.livesLeft = 3;
			}

			setupNavigation("Who am I", null, null, true);

			favoritesIds = new ArrayList<Integer>();

			wordIds = new ArrayList<Integer>();
			wordIds = DataRepository.getInstance().getWordIdsForCategories(selCatNames);

			prefs = this.getSharedPreferences("myPref", MODE_PRIVATE);
			// Uses the external database path when it is set and otherwise falls back to the
			// internal one. Question images are then looked up under its dbimages folder.
			if (prefs.getString("externalDbPath", "").equalsIgnoreCase("")) {
				imagesPath = prefs.getString("internalDbPath", "");
			} else {
				imagesPath = prefs.getString("externalDbPath", "");
			}
			imagesPath = imagesPath + "/dbimages/";

			for (int i = 0; i < optionIds.length; i++) {
				int textViewID = optionIds[i];

				optionViews[i] = findViewById(textViewID);

				optionViews[i].setMovementMethod(new ScrollingMovementMethod());

				optionViews[i].setTextColor(getResources().getColor(
						R.color.white));
			}

			soundPlayer = new SoundPlayer(this);

			// The count cannot exceed the supplied ids. For example, 10 requested with 6 ids gives
			// a 6-question round.
			if (quizWordIds.size() < remainingQuestions) {
				remainingQuestions = quizWordIds.size();
			}

			totalQuestionsView.setText("" + remainingQuestions);
			Collections.shuffle(quizWordIds);

			totalQuestions = remainingQuestions;

			// The count is decremented before the first advanceQuiz call. With 6 questions,
			// remaining becomes 5 and loadQuestion shows question 1 (6 - 5). With no ids, total is
			// 0 and remaining is -1, and since skippedCount 0 equals total 0, the no-attempt
			// dialog appears at once.
			remainingQuestions--;

			advanceQuiz();

			resumeButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Controls come back only if a question is loaded. Otherwise the overlay hides
					// but isPaused stays true.
					if (isAnswerLocked) {
						enableControls();
						isPaused = false;
					}
					overlayView.setVisibility(View.INVISIBLE);
					pauseLayout.setVisibility(View.INVISIBLE);
				}
			});

			// Sound defaults to on, and only then does the start sound play. The toggle below
			// flips isSoundOn and its icon but does not write the preference.
			if (prefs.getBoolean("sound", true) == true) {
				isSoundOn = true;
				soundButton
						.setBackgroundResource(R.drawable.sound_on);

				soundPlayer.play(R.raw.gamestart);
			} else {
				isSoundOn = false;
				soundButton
						.setBackgroundResource(R.drawable.sound_off);
			}

			soundButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isSoundOn) {
						isSoundOn = false;
						soundButton
								.setBackgroundResource(R.drawable.sound_off);
					} else {
						isSoundOn = true;
						soundButton
								.setBackgroundResource(R.drawable.sound_on);
					}
				}
			});

			pauseButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Disables every input, including pause itself, before showing the overlay, so
					// nothing under it can be tapped while paused.
					disableControls();
					overlayView.setVisibility(View.VISIBLE);
					pauseLayout.setVisibility(View.VISIBLE);
					isPaused = true;
				}
			});
		}
	}
	
	

	@Override
	protected void onStart() {
		// Analytics failures are caught and printed, so super.onStart still runs.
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
		// Marks the round as paused whenever the activity leaves the foreground. onResume then
		// shows the pause screen.
		isPaused = true;
	}

	@Override
	public void onResume() {
		
		// The first onResume directly follows onCreate, so it shows no overlay. Later resumes,
		// such as a return from the background, show the pause screen with controls off until
		// resume is tapped.
		if (isFirstResume) {
			isFirstResume = false;
		} else {
			overlayView.setVisibility(View.VISIBLE);
			pauseLayout.setVisibility(View.VISIBLE);
			disableControls();
		}
		super.onResume();
	}
	
	@Override
	public void onBackPressed() {
		// When paused, back acts like the resume button. Otherwise it pauses with only the dark
		// overlay (no pause panel) and asks whether to quit.
		if (isPaused) {
			if (isAnswerLocked) {
				enableControls();
				isPaused = false;
			}
			overlayView.setVisibility(View.INVISIBLE);
			pauseLayout.setVisibility(View.INVISIBLE);
		} else {
			disableControls();
			overlayView.setVisibility(View.VISIBLE);
			isPaused = true;
			showExitDialog();
		}
	}

	/**
	 * Yes finishes the activity. No fires the resume button's handler to hide the overlay and
	 * restore controls. The dialog is not cancelable, so it cannot be dismissed some other way
	 * with the overlay left up.
	 */
	private void showExitDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				AnimalQuizActivity.this);
		TextView titleTxtView = new TextView(this);

		titleTxtView.setText(R.string.kHeadHey);

		titleTxtView.setPadding(10, 10, 10, 10);
		titleTxtView.setGravity(Gravity.CENTER);
		titleTxtView.setBackgroundColor(getResources().getColor(
				R.color.headerColor));
		titleTxtView.setTextColor(Color.WHITE);
		titleTxtView.setTextSize(20);

		alertDialogBuilder.setCustomTitle(titleTxtView);

		// set dialog message
		alertDialogBuilder
				.setCancelable(false)
				.setMessage(R.string.kContentExit)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						finish();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						resumeButton.performClick();
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.show();
		// These views exist only after show(). A null transformation method shows the button text
		// as written instead of in the default all-caps style.
		Button positiveButton = alertDialog.findViewById(android.R.id.button1);
		positiveButton.setTransformationMethod(null);

		Button negativeButton = alertDialog.findViewById(android.R.id.button2);
		negativeButton.setTransformationMethod(null);

		TextView messageView = alertDialog.findViewById(android.R.id.message);
		messageView.setGravity(Gravity.CENTER);

		alertDialog.show();

	}

	/**
	 * Clears the answer lock and disables inputs before branching on remainingQuestions. -1
	 * finishes the round, below -1 only stops the timer, and anything else loads a question.
	 */
	private void advanceQuiz() {
		isAnswerLocked = false;
			disableControls();
			answerState = 0;
		if (remainingQuestions == -1) {
			for (int i = 0; i < optionViews.length; i++) {
				optionViews[i].setClickable(false);
			}
			skipButton.setClickable(false);
			skipButton.setBackgroundResource(R.drawable.skip_disabled);
			if (timer != null) {
				timer.cancel();
			}

			// A score card is prepared only if at least one question was not skipped. A fully
			// skipped round gets the replay dialog instead.
			if (skippedCount != totalQuestions) {

				ScoreCardActivity.progressDialog = ProgressDialog.show(this,
						null, getString(R.string.preparing_your_scorecard), true);
				// Not cancelable, so back cannot dismiss it while the score card is being
				// prepared.
				ScoreCardActivity.progressDialog.setCancelable(false);

				ScoreCardActivity.progressDialog.show();

				Calendar calendar = Calendar.getInstance();
				
				System.out.println("Current time => " + calendar.getTime());

				// Produces a day-and-month label such as "05,Mar" that saveResult stores with the
				// result.
				SimpleDateFormat df = new SimpleDateFormat("dd,MMM");
				String formattedDate = df.format(calendar.getTime());

				if (isMultipleAnswer) {
					int questionsAnswered = correctCount + incorrectCount
							+ partialCount;
					// The per-question average is rounded to two decimals, then divided by 100 for
					// the bar. For example, scoreTotal 250 over 3 questions gives 83.33 and
					// 0.8333. This branch passes 1 as the final argument and the knockout branch
					// passes 0.
					double roundedPercent = ((double) Math.round((scoreTotal / (double) totalQuestions) * 100d)) / 100;
					double scoreFraction = roundedPercent / 100;

					System.out.println(scoreFraction);
					QuizResultStore.getInstance().saveResult(formattedDate, correctCount,
							incorrectCount, partialCount,
							(totalQuestions - questionsAnswered),
							questionsAnswered, totalQuestions,
							scoreFraction * ScoreCardActivity.barScale, roundedPercent, 1);
				} else {
					// Knockout counts answered as total minus favoritesIds. barFraction is
					// answered/25 to two decimals (10 gives 0.4), and marksPercent is the
					// whole-number share of the total (10 of 12 gives 83).
					int answeredCount = totalQuestions - favoritesIds.size();
					double barFraction = ((double) Math
							.round((answeredCount / 25d) * 100d)) / 100;
					double marksPercent = (double) Math
							.round((answeredCount / (double) totalQuestions) * 100d);
					System.out.println(barFraction);
					QuizResultStore.getInstance().saveResult(formattedDate, 0, 0, 0,
							(totalQuestions - answeredCount), answeredCount,
							totalQuestions, barFraction * ScoreCardActivity.barScale,
							(int) marksPercent, 0);
				}
				// Hands the score card the same ids, type and categories, which lets it start
				// another round on the same words.
				Intent intent = new Intent(this, ScoreCardActivity.class);
				intent.putExtra("number_of_qus", totalQuestions);
				intent.putExtra("skipped", skippedCount);
				intent.putExtra("playagain",
						getIntent().getIntExtra("playagain", 0));
				intent.putExtra("quizName", getString(R.string.identify_the_name_from_image_quiz));
				intent.putIntegerArrayListExtra("quizwordsid", quizWordIds);
				intent.putExtra("quizType", quizType);
				intent.putIntegerArrayListExtra("favoritesId", favoritesIds);
				intent.putStringArrayListExtra("selCatNames", selCatNames);
				intent.putExtra("page", true);
				finish();
				startActivity(intent);
			} else {
				AlertDialog.Builder confirm = new AlertDialog.Builder(
						this);

				confirm.setCancelable(false);

				TextView titleTxtView = new TextView(this);

				titleTxtView.setText(R.string.kHeadHangOn);

				titleTxtView
						.setBackgroundColor(getResources().getColor(
								R.color.headerColor));
				titleTxtView.setPadding(10, 10, 10, 10);
				titleTxtView.setGravity(Gravity.CENTER);
				titleTxtView.setTextColor(Color.WHITE);
				titleTxtView.setTextSize(20);

				confirm.setCustomTitle(titleTxtView);

				confirm.setMessage(R.string.kContentNoAttempted);
				confirm.setInverseBackgroundForced(true);

				// The replay restarts this activity with the same shuffled ids, total, name, type
				// and categories. The current instance finishes after the new one starts.
				confirm.setPositiveButton("Play Again",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {
								Intent i = new Intent(
										AnimalQuizActivity.this,
										AnimalQuizActivity.class);
								i.putIntegerArrayListExtra("quizwordsid",
										quizWordIds);
								i.putExtra("number_of_qus",
										totalQuestions);
								i.putExtra("quizName", getIntent().getStringExtra("quizName"));

								i.putExtra("quizType", quizType);
								i.putStringArrayListExtra("selCatNames",
										selCatNames);
								i.putExtra("page", true);
								startActivity(i);
								finish();
							}

						});
				confirm.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								finish();
							}
						});

				AlertDialog alertDialog = confirm.show();

				Button positiveButton = alertDialog
						.findViewById(android.R.id.button1);
				positiveButton.setTransformationMethod(null);

				Button negativeButton = alertDialog
						.findViewById(android.R.id.button2);
				negativeButton.setTransformationMethod(null);

				TextView messageView = alertDialog
						.findViewById(android.R.id.message);
				messageView.setGravity(Gravity.CENTER);
				alertDialog.show();
			}
		} else if (remainingQuestions < -1) {
			if (timer != null) {
				timer.cancel();
			}
		} else {
			// Questions are loaded only through the network check, which may block on a dialog.
			ensureNetworkThenLoad();
		}
	}

	/**
	 * Retry calls this method again, so the dialog reappears until a network is available or the
	 * player quits.
	 */
	private void ensureNetworkThenLoad() {
		if (AppHelper.isNetworkAvailable(this)) {
			loadQuestion();
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(
					this);

			TextView titleTxtView = new TextView(this);
			titleTxtView.setText(R.string.kHeadAlert);
			titleTxtView.setPadding(10, 10, 10, 10);
			titleTxtView.setGravity(Gravity.CENTER);
			titleTxtView.setBackgroundColor(getResources().getColor(
					R.color.headerColor));
			titleTxtView.setTextColor(Color.WHITE);
			titleTxtView.setTextSize(20);

			dialog.setCustomTitle(titleTxtView);
			dialog.setCancelable(false);
			dialog.setMessage(R.string.kContentNoNetwork);
			dialog.setPositiveButton("Retry",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							ensureNetworkThenLoad();
						}
					});
			dialog.setNegativeButton("Quit",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					});
			AlertDialog alertDialog = dialog.show();

			Button positiveButton = alertDialog
					.findViewById(android.R.id.button1);
			positiveButton.setTransformationMethod(null);

			Button negativeButton = alertDialog
					.findViewById(android.R.id.button2);
			negativeButton.setTransformationMethod(null);

			TextView messageView = alertDialog
					.findViewById(android.R.id.message);
			messageView.setGravity(Gravity.CENTER);
			alertDialog.show();
		}
	}

	/**
	 * Resets the board for the next question. It stops any running timer, reshuffles the category
	 * words, blanks the four options, shows the default picture and displays the current time
	 * left. The lock is set last, so the resume paths re-enable controls only once a question is
	 * on screen.
	 */
	private void loadQuestion() {

		loadingView.setVisibility(View.VISIBLE);

		if (timer != null) {
			timer.cancel();
		}

		Collections.shuffle(wordIds);

		// For example, a total of 6 with 5 remaining shows "1", and with 0 remaining it shows "6".
		answeredQuestions = totalQuestions - remainingQuestions;

		questionNumberView.setText(Integer.toString(answeredQuestions));

		for (int i = 0; i < optionIds.length; i++) {
			optionViews[i]
					.setBackgroundResource(R.drawable.solid_border_black_quiz_answer);
			optionViews[i].setText("");
		}

		Bitmap defaultPicBitmap=((BitmapDrawable)getResources().getDrawable(R.drawable.default_pic_bg)).getBitmap();
		questionImageView.setImageBitmap(defaultPicBitmap);

		timerView.setText("" + timeRemaining);
		isAnswerLocked = true;

	}

	/**
	 * Turns every input back on, including the skip icon, which disableControls had swapped for
	 * its disabled image.
	 */
	void enableControls() {
		for (int i = 0; i < optionViews.length; i++) {
			optionViews[i].setEnabled(true);
		}
		skipButton.setEnabled(true);
		skipButton.setBackgroundResource(R.drawable.skip_icon);
		soundButton.setEnabled(true);
		pauseButton.setEnabled(true);
	}

	/**
	 * Disables all four options, skip, sound and pause together. It is used for pausing, for the
	 * exit dialog and between questions.
	 */
	void disableControls() {
		for (int i = 0; i < optionViews.length; i++) {
			optionViews[i].setEnabled(false);
		}
		skipButton.setEnabled(false);
		skipButton.setBackgroundResource(R.drawable.skip_disabled);
		soundButton.setEnabled(false);
		pauseButton.setEnabled(false);
	}

}
