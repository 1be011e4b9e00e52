/*
 * Runs a timed sudden-death picture quiz. For each question, a background task draws a question id
 * from DataRepository and loads its image from the local image folder or from cloud storage, and
 * the UI then shows the right word among four options. A Timer thread posts onTick to the UI
 * thread once a second; each tick counts secondsLeft down, updates the circular progress bar and
 * re-attaches the answer and skip listeners. A correct answer or a skip moves on through
 * nextQuestion after 500 ms, while the first wrong answer or a timeout opens the score card with
 * the asked, missed and mode-code lists. The shared paused flag is set by the pause button, hints,
 * the back key and onPause, and it stops ticks; enableControls and disableControls gate every
 * button, and in mode 1 the image is blurred with RenderScript.
 */
package com.seltavik.ld.dict.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds all round state in fields that are shared by the UI thread and QuestionLoader's background
 * thread. The timer thread reads only paused.
 */
public class SuddenDeathQuizActivity extends NavigationDrawerActivity {

	/**
	 * Copies the bitmap pixel by pixel into a new mutable ARGB_8888 bitmap of the same size; a
	 * 400x300 source needs a 120,000-int buffer. blurBitmap uses it so its RenderScript input has
	 * four 8-bit channels, matching the U8_4 element of the blur script.
	 */
	private static Bitmap copyBitmap(Bitmap bitmap) throws Exception {
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(),
				bitmap.getHeight());
		Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		mutableBitmap.setPixels(pixels, 0, mutableBitmap.getWidth(), 0, 0,
				mutableBitmap.getWidth(), mutableBitmap.getHeight());
		return mutableBitmap;
	}

	private LinearLayout pauseLayout;
	private Timer countdownTimer;
	/**
	 * Id of the question on screen. QuestionLoader writes it on its background thread and
	 * onPostExecute reads it on the UI thread; 0 means the repository gave no question.
	 */
	private int questionId;
	private TextView questionText, totalQuestionsText, questionNumberText,
			timerText;
	private LinearLayout[] optionLayouts;
	private TextView[] optionTexts;
	private ImageView[] optionImages;
	private ImageView overlayView, questionImage;
	private Button skipButton, resumeButton, pauseButton, soundButton,
			hintButton, questionNumberButton;
	/**
	 * answerReady is set once a load has finished and cleared again by nextQuestion, and resume
	 * paths re-enable controls only while it is set. skipFirstResume lets the onResume that
	 * follows onCreate pass without showing the pause screen.
	 */
	private boolean answerReady, hintAvailable = true, skipFirstResume = true;
	private ArrayList<Integer> optionIds;
	/**
	 * Slot 0 to 3 that holds the right word, drawn anew for each loaded question; it stays -1
	 * until the first load finishes.
	 */
	private int correctOption = -1;
	private Random random = new Random();
	private String quizType;
	/**
	 * Set by checkNetworkAndLoad just before a reload, so that the loader drops the askedIds and
	 * allQuizTypes entries the failed load added.
	 */
	private boolean retryPending = false;

	private SoundPlayer soundPlayer;

	/**
	 * Raised on every nextQuestion call, including the one from onCreate; it is shown on
	 * questionNumberButton and sent to the score card as the question count.
	 */
	private int questionsShown = 0;

	/**
	 * Raised once per timer tick, so it counts unpaused seconds of play across the round.
	 */
	private int totalTimeSpent = 0;
	/**
	 * Seconds left for the current question. It is reset to timeLimit on each load and clamped to
	 * timeLimit on each tick.
	 */
	private int secondsLeft = 40;

	/**
	 * Seconds added by a correct answer; timePenalty below is taken off by a wrong answer or a
	 * skip.
	 */
	private int timeBonus = 3;
	private int timePenalty = 5;
	private boolean paused = false, soundOn = false;

	// Chances related data
	private int wrongTries = 0;
	/**
	 * onCreate sets this to 0, so the check after a wrong answer already passes when wrongTries
	 * reaches 1.
	 */
	private int maxWrongTries = 3;
	private int firstTryCorrect = 0;
	private int secondTryCorrect = 0;
	private int thirdTryCorrect = 0;
	private double totalScore = 0.0;
	/**
	 * Points that addTryScore adds, chosen by how many wrong tries came before the correct answer.
	 */
	private double firstTryPoints = 100.0;
	private double secondTryPoints = 66.66;
	private double thirdTryPoints = 33.33;
	private int attemptCount = 0;
	private boolean chancesToastPending = false;
	/**
	 * Questions left in the round. onCreate sets it to 50, each resolved question lowers it by
	 * one, and nextQuestion ends the round once it is below 0.
	 */
	private int questionsRemaining = 0;
	private int totalQuestions = 0;
	private int answeredCount = 0;
	private int skipCount = 0;

	private CircularProgressBar progressBar;
	private int[] optionTextIds = { R.id.Option_one, R.id.Option_two,
			R.id.Option_three, R.id.Option_four };
	private int[] optionLayoutIds = { R.id.Option_one_layout,
			R.id.Option_two_layout, R.id.Option_three_layout,
			R.id.Option_four_layout };
	/**
	 * askedIds gets every loaded question id. answeredIds gets the ids that were skipped, answered
	 * wrongly or timed out.
	 */
	private ArrayList<Integer> askedIds, answeredIds;
	private int[] optionSelectionIds = { R.id.Option_one_selection,
			R.id.Option_two_selection, R.id.Option_three_selection,
			R.id.Option_four_selection };
	/**
	 * allQuizTypes and wrongQuizTypes hold one mode code per entry of askedIds and missedIds: 0 in
	 * mode 1 and 1 in any other mode.
	 */
	private ArrayList<Integer> allQuizTypes, missedIds, wrongQuizTypes;
	private int timeLimit = 40;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Folder that holds cached question images. onCreate sets it from the stored external path, or
	 * from the internal path when the external one is empty.
	 */
	private String imageDirPath;

	private final static int SINGLE_PLAYER = 0;
	/**
	 * Game mode taken from the launching intent. A value of 1 selects the blurred-image questions
	 * and title; any other value selects plain images and category-based questions.
	 */
	private int quizGamePlay = 0;
	private int lives = 10;
	private int totalAttempts = 0;
	private Bitmap questionBitmap;
	/**
	 * Hints already taken for the current question. QuestionLoader resets it to 0 for each
	 * question, and showHint chooses which hint to give by this count.
	 */
	private int hintCount = 0;
	private int hintsUsed = 0;
	private ArrayList<String> categoryNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppHelper.init();
		// launchState 0 means the splash activity has not run in this process, so the app is
		// restarted and this screen closes before any view is bound.
		if (SplashActivity.launchState == 0) {
			AppHelper.restartApp(this);
			finish();
			return;
		}
		setContentView(R.layout.activity_quiz_time_attack);
		visibleFlag = false;
		questionText = findViewById(R.id.quiz_question);
		questionText.setMovementMethod(new ScrollingMovementMethod());
		// The text view is hidden; the question is asked through the image alone.
		questionText.setVisibility(View.GONE);
		totalQuestionsText = findViewById(R.id.tot_question);
		questionNumberText = findViewById(R.id.ques_no);
		timerText = findViewById(R.id.timer);
		resumeButton = findViewById(R.id.resume);
		pauseLayout = findViewById(R.id.pauseLayout);
		overlayView = findViewById(R.id.transparent);
		skipButton = findViewById(R.id.skip);
		optionTexts = new TextView[4];
		optionLayouts = new LinearLayout[4];
		optionImages = new ImageView[4];
		soundButton = findViewById(R.id.sound);
		pauseButton = findViewById(R.id.pause);
		questionImage = findViewById(R.id.quiz_question_image);
		hintButton = findViewById(R.id.hint);

		hintButton.setVisibility(View.VISIBLE);

		questionNumberButton = findViewById(R.id.quesNo);
		askedIds = new ArrayList<Integer>();
		allQuizTypes = new ArrayList<Integer>();
		missedIds = new ArrayList<Integer>();
		wrongQuizTypes = new ArrayList<Integer>();

		categoryNames = new ArrayList<String>();
		progressBar = findViewById(R.id.circularprogressbar2);
		progressBar.setProgress(100);
		DataRepository.getInstance().prepareQuizData();
		setupBannerAd(SuddenDeathQuizActivity.this, R.id.adViewLayout,
				R.id.adView);
		Intent intent = this.getIntent();
		questionsRemaining = intent.getIntExtra("number_of_qus", 1);
		categoryNames = intent.getStringArrayListExtra("selCatNames");
		quizType = intent.getStringExtra("quizType");
		quizGamePlay = intent.getIntExtra("quizGamePlay", SINGLE_PLAYER);
		setupNavigation(
				(quizGamePlay == 1) ? "Who am I?: Sudden Death"
						: "Hope you know me!: Sudden Death", null, null,
				true);
		if (quizType == null) {
			quizType = "";
		}
		chancesToastPending = false;
		// A single wrong answer ends the quiz
		maxWrongTries = 0;

		answeredIds = new ArrayList<Integer>();
		optionIds = new ArrayList<Integer>();

		prefs = getSharedPreferences("myPref", Context.MODE_PRIVATE);

		// Prefers the stored external database path. An empty or missing external value falls back
		// to the internal one, and either path gets the dbimages subfolder.
		if (prefs.getString("externalDbPath", "").equalsIgnoreCase("")) {
			imageDirPath = prefs.getString("internalDbPath", "");
		} else {
			imageDirPath = prefs.getString("externalDbPath", "");
		}

		imageDirPath = imageDirPath + "/dbimages/";

		// The three id arrays are parallel, so index i binds the layout, the text and the mark
		// image of the same option.
		for (int i = 0; i < optionTextIds.length; i++) {
			optionLayouts[i] = findViewById(optionLayoutIds[i]);
			optionTexts[i] = findViewById(optionTextIds[i]);
			optionImages[i] = findViewById(optionSelectionIds[i]);
			optionTexts[i].setTextColor(getResources().getColor(
					R.color.black));
		}

		soundPlayer = new SoundPlayer(SuddenDeathQuizActivity.this);

		// The round length is fixed at 50, whatever the number_of_qus extra held.
		questionsRemaining = 50;
		totalQuestionsText.setText(questionsRemaining + "");
		totalQuestions = questionsRemaining;

		// The first load starts before the listeners below are set and before soundOn is read. It
		// runs in the background, and its first timer tick comes 500 ms after it finishes.
		nextQuestion();

		resumeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Controls and the countdown come back only when a question is loaded. Otherwise
				// paused stays set, and onPostExecute keeps the controls disabled.
				if (answerReady) {
					enableControls();
					paused = false;
				}
				overlayView.setVisibility(View.INVISIBLE);
				pauseLayout.setVisibility(View.INVISIBLE);
			}
		});

		soundOn = prefs.getBoolean("sound", true);
		// A sound extra in the intent overrides the stored preference, which defaults to on.
		soundOn = getIntent().getBooleanExtra("sound", soundOn);

		if (soundOn) {
			soundButton.setBackgroundResource(R.drawable.sound_on);
			soundPlayer.play(R.raw.gamestart);
		} else {

			soundButton.setBackgroundResource(R.drawable.sound_off);
		}

		soundButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggling changes only the in-memory flag; it is not written to prefs. Every play
				// call in this class checks soundOn first.
				if (soundOn) {
					soundOn = false;
					soundButton.setBackgroundResource(R.drawable.sound_off);
				} else {
					soundOn = true;
					soundButton.setBackgroundResource(R.drawable.sound_on);
				}
			}
		});

		pauseButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Setting paused stops the timer task from posting ticks, so the countdown freezes
				// until resume.
				disableControls();
				overlayView.setVisibility(View.VISIBLE);
				pauseLayout.setVisibility(View.VISIBLE);
				paused = true;
			}
		});

		hintButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showHint();
			}
		});

	}

	/**
	 * Shows one hint per call, paid with coins stored under the key Quille (5 when unset), and
	 * pauses the countdown while the dialog is up. hintCount selects the hint: first the category,
	 * then the scientific name when the repository has one, and in mode 1 a less blurred image.
	 * Branches disable the hint button once no further hint is possible for this question.
	 */
	private void showHint() {
		overlayView.setVisibility(View.VISIBLE);
		try {
			if (!paused) {
				paused = true;
			}

			int coins = prefs.getInt("Quille", 5);
			if (coins > 0) {

				String hint = "";
				String headHint = "";
				String scientificName = DataRepository.getInstance()
						.getScientificName(questionId);
				hintCount++;
				if (hintCount == 1) {
					headHint = getString(R.string.koddOneouthinttit);
					coins = coins - 1;
					hint = getString(R.string.kcategoryhinttit)
							+ " "
							+ DataRepository.getInstance().getCategoryName(questionId)
							+ " "
							+ getString(R.string.kdracointit)
							+ " "
							+ (coins + 1) + ".";
					if (quizGamePlay == 1) {

					} else {
						// With exactly one category selected and a scientific name present, the
						// scientific-name hint replaces the category hint and a second coin is
						// taken. Starting from 5, the balance ends at 3 and the message shows 4.
						// With one category, the hint button is disabled whether or not a name
						// exists.
						if (categoryNames != null && categoryNames.size() == 1) {
							if (scientificName != null) {
								headHint = getString(R.string.koddOneouthinttit);
								coins = coins - 1;
								hint = getString(R.string.kScientificnamehinttit)
										+ " "
										+ DataRepository.getInstance()
												.getScientificName(questionId)
										+ " "
										+ getString(R.string.kdracointit)
										+ " "
										+ (coins + 1) + ".";

							}
							hintButton.setEnabled(false);
							hintButton.setBackgroundResource(R.drawable.hint_disabled);
							hintAvailable = false;
						}

						if (scientificName == null) {
							hintButton.setEnabled(false);
							hintButton.setBackgroundResource(R.drawable.hint_disabled);
							hintAvailable = false;
						}
					}

				} else if (hintCount == 2) {
					if (scientificName != null) {
						headHint = getString(R.string.koddOneouthinttit);
						coins = coins - 1;
						hint = getString(R.string.kScientificnamehinttit) + " "
								+ DataRepository.getInstance().getScientificName(questionId)
								+ " " + getString(R.string.kdracointit) + " "
								+ (coins + 1) + ".";

					}

					if (quizGamePlay == 1) {
						// In mode 1 with no scientific name, the second hint redraws the question
						// at blur radius 5 instead of the load-time 25. It takes two coins, and
						// the message shows the balance left after the first one.
						if (scientificName == null) {
							coins = coins - 1;
							headHint = getString(R.string.koddOneouthinttit);
							hint = getString(R.string.kfoggyimagetit) + " "
									+ coins + ".";
							questionImage
									.setImageBitmap(blurBitmap(
											SuddenDeathQuizActivity.this,
											questionBitmap, 5));
							hintButton.setEnabled(false);
							hintButton.setBackgroundResource(R.drawable.hint_disabled);

							hintAvailable = false;
							coins = coins - 1;
						}
					} else {
						hintButton.setEnabled(false);
						hintButton.setBackgroundResource(R.drawable.hint_disabled);

						hintAvailable = false;
					}

				} else if (hintCount == 3) {
					// The third hint also takes two coins. In mode 1, the OK handler below draws
					// the sharper image.
					coins = coins - 1;
					headHint = getString(R.string.koddOneouthinttit);
					hint = getString(R.string.kfoggyimagetit) + " " + coins
							+ ".";
					hintButton.setEnabled(false);
					hintButton.setBackgroundResource(R.drawable.hint_disabled);

					hintAvailable = false;
					coins = coins - 1;
				}

				// The new balance is committed before the dialog opens, so leaving the screen
				// afterwards does not give coins back.
				prefsEditor = prefs.edit();
				prefsEditor.putInt("Quille", coins);
				prefsEditor.commit();

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(false);
				TextView textView = new TextView(this);
				textView.setText(headHint);
				textView.setBackgroundColor(getResources().getColor(
						R.color.headerColor));
				textView.setPadding(10, 10, 10, 10);
				textView.setGravity(Gravity.CENTER);
				textView.setTextColor(Color.WHITE);
				textView.setTextSize(20);
				builder.setCustomTitle(textView);
				builder.setMessage(hint);
				final int hintNoFinal = hintCount;
				builder.setPositiveButton("Ok", new Dialog.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						overlayView.setVisibility(View.GONE);
						// performClick runs the resume handler, which hides the pause screen and
						// re-enables controls only while answerReady is set.
						resumeButton.performClick();
						dialog.dismiss();

						if (paused) {
							paused = false;
						}

						if (quizGamePlay == 1) {
							if (hintCount == 3) {
								hintButton.setEnabled(false);
								hintAvailable = false;
								hintButton
										.setBackgroundResource(R.drawable.hint_disabled);
								overlayView.setVisibility(View.GONE);
								questionImage
										.setImageBitmap(blurBitmap(
												SuddenDeathQuizActivity.this,
												questionBitmap, 5));
							}
						} else {
							if (hintsUsed == 2) {
								hintButton.setEnabled(false);
								hintAvailable = false;
								hintButton
										.setBackgroundResource(R.drawable.hint_disabled);
							}
						}

						prefsEditor = prefs.edit();
						// Saves the number of the hint just shown, plus one, under quizHint.
						prefsEditor.putInt("quizHint", hintNoFinal + 1);
						prefsEditor.commit();

					}
				});
				AlertDialog alert = builder.show();
				Button positiveButton = alert
						.findViewById(android.R.id.button1);
				// Clearing the transformation method shows the button caption as written instead
				// of in the theme's all-caps style.
				positiveButton.setTransformationMethod(null);
				TextView messageText = alert
						.findViewById(android.R.id.message);
				messageText.setGravity(Gravity.CENTER);
				alert.show();

			} else {
				// With no coins left, a dialog says so and OK resumes without a hint; hintCount is
				// left unchanged.
				String headAlert = getString(R.string.kHeadAlert);
				String hint = getString(R.string.kgobeprohintmessage);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(false);
				TextView textView = new TextView(this);
				textView.setText(headAlert);
				textView.setBackgroundColor(getResources().getColor(
						R.color.headerColor));
				textView.setPadding(10, 10, 10, 10);
				textView.setGravity(Gravity.CENTER);
				textView.setTextColor(Color.WHITE);
				textView.setTextSize(20);
				builder.setCustomTitle(textView);
				builder.setMessage(hint);
				final int hintNoFinal = hintCount;
				builder.setPositiveButton("Ok", new Dialog.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						overlayView.setVisibility(View.GONE);
						resumeButton.performClick();
						dialog.dismiss();
					}
				});
				AlertDialog alert = builder.show();
				Button positiveButton = alert
						.findViewById(android.R.id.button1);
				positiveButton.setTransformationMethod(null);
				TextView messageText = alert
						.findViewById(android.R.id.message);
				messageText.setGravity(Gravity.CENTER);
				alert.show();

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onStart() {

		try {
			AppHelper.getInstance(this).onActivityStart(this);
			// The analytics screen name follows the mode, so blurred and plain rounds are tracked
			// apart; onStop ends the same name.
			if (quizGamePlay == 1) {
				AppHelper.getInstance(this).trackScreen("Sudden Death Blur Image Quiz View");
			} else {
				AppHelper.getInstance(this).trackScreen("Sudden Death Image Quiz View");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onStart();
	}

	@Override
	protected void onStop() {
		try {
			AppHelper.getInstance(this).endScreen(quizGamePlay == 1 ? "Sudden Death Blur Image Quiz View" : "Sudden Death Image Quiz View");
			AppHelper.getInstance(this).onActivityStop(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown thread, which keeps running after the quiz ends or is left.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the countdown while the activity is in the background; onResume then raises the
		// pause screen, so play restarts only through resume.
		paused = true;
	}

	@Override
	public void onResume() {
		// The first onResume follows onCreate and is passed over, so the quiz does not open behind
		// the pause screen.
		if (skipFirstResume) {
			skipFirstResume = false;
		} else {

			overlayView.setVisibility(View.VISIBLE);
			pauseLayout.setVisibility(View.VISIBLE);
			disableControls();
		}
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// When paused, back works like the resume button; otherwise it pauses the game and asks
		// before leaving.
		if (paused) {
			if (answerReady) {
				enableControls();
				paused = false;
			}
			overlayView.setVisibility(View.INVISIBLE);
			pauseLayout.setVisibility(View.INVISIBLE);
		} else {
			disableControls();
			overlayView.setVisibility(View.VISIBLE);
			paused = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			TextView textView = new TextView(this);
			textView.setText(R.string.kHeadHey);
			textView.setPadding(10, 10, 10, 10);
			textView.setGravity(Gravity.CENTER);
			textView.setBackgroundColor(getResources().getColor(
					R.color.headerColor));
			textView.setTextColor(Color.WHITE);
			textView.setTextSize(20);
			builder.setCustomTitle(textView);
			builder.setCancelable(false);
			builder.setMessage(R.string.kContentExit);
			builder.setPositiveButton("Yes", new Dialog.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});
			builder.setNegativeButton("No", new Dialog.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// No resumes through the same handler the resume button uses.
					resumeButton.performClick();
				}
			});
			AlertDialog alert = builder.show();
			Button positiveButton = alert
					.findViewById(android.R.id.button1);
			positiveButton.setTransformationMethod(null);
			Button negativeButton = alert
					.findViewById(android.R.id.button2);
			negativeButton.setTransformationMethod(null);
			TextView messageText = alert.findViewById(android.R.id.message);
			messageText.setGravity(Gravity.CENTER);
			alert.show();

		}
	}

	/**
	 * Shows the three-chances toast only while chancesToastPending is set, the showQuizToast
	 * preference is still true and no wrong try has been made. It then clears the preference, so
	 * the toast can appear at most once. Callers must run it before raising wrongTries.
	 */
	private void showChancesToast() {

		if (chancesToastPending
				&& prefs.getBoolean("showQuizToast", true) == true
				&& wrongTries == 0) {

			Toast toast = Toast.makeText(getApplicationContext(),
					R.string.kyou_have_three_chances, Toast.LENGTH_LONG);

			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("showQuizToast", false);
			editor.commit();

		}
	}

	private void nextQuestion() {
		disableControls();
		questionsShown++;
		questionNumberButton.setText("" + questionsShown);
		totalAttempts++;
		answerReady = false;
		wrongTries = 0;
		// From 50, the count falls below 0 only after 51 correct answers or skips, because a wrong
		// answer or a timeout opens the score card directly.
		if (questionsRemaining < 0) {
			// Open ScoreCard
			openScoreCard();
		} else {
			skipButton.setEnabled(true);
			skipButton.setBackgroundResource(R.drawable.skip_icon);
			skipButton.setVisibility(View.VISIBLE);
			startQuestion();

		}
	}

	/**
	 * Hands the round's results to the score card and closes this screen. It is reached when the
	 * round runs out, when the repository has no question, or after the first wrong answer or a
	 * timeout.
	 */
	private void openScoreCard() {
		if (totalAttempts > 0) {
			Intent intent = new Intent(this,
					TimeAttackScoreCardActivity.class);
			intent.putExtra("fromPage", "SuddenDeath");
			// number_of_qus carries questionsShown and quizTotalTime carries the tick count in
			// seconds. Each id list travels with its parallel list of mode codes.
			intent.putExtra("number_of_qus", questionsShown);
			intent.putExtra("quizTotalTime", totalTimeSpent);
			intent.putExtra("skipped", skipCount);
			intent.putExtra("playagain",
					getIntent().getIntExtra("playagain", 0));
			intent.putIntegerArrayListExtra("quizwordsid", askedIds);
			// quizType and quizGamePlay are read again from the launching intent, not from the
			// fields, so a missing quizType goes on as null.
			intent.putExtra("quizType", getIntent().getStringExtra("quizType"));
			intent.putIntegerArrayListExtra("favoritesId", missedIds);
			intent.putIntegerArrayListExtra("wrongQuizType", wrongQuizTypes);
			intent.putIntegerArrayListExtra("allQuizType", allQuizTypes);
			intent.putExtra("quizGamePlay",
					getIntent().getIntExtra("quizGamePlay", SINGLE_PLAYER));
			intent.putStringArrayListExtra("selCatNames", categoryNames);
			intent.putExtra("sound", soundOn);
			finish();
			startActivity(intent);
		} else {
			// With no attempt recorded, a dialog offers a new round or leaving. Play Again starts
			// this activity with only the sound extra, so the new round has no selected categories
			// and uses mode 0.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			TextView textView = new TextView(this);
			textView.setText(R.string.kHeadHangOn);
			textView.setBackgroundColor(getResources().getColor(
					R.color.headerColor));
			textView.setPadding(10, 10, 10, 10);
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(Color.WHITE);
			textView.setTextSize(20);
			builder.setCustomTitle(textView);
			builder.setMessage(R.string.kContentNoAttempted);
			builder.setInverseBackgroundForced(true);
			builder.setPositiveButton("Play Again", new Dialog.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(SuddenDeathQuizActivity.this,
							SuddenDeathQuizActivity.class);
					intent.putExtra("sound", soundOn);
					startActivity(intent);
					finish();
				}
			});
			builder.setNegativeButton("Cancel", new Dialog.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});
			AlertDialog alert = builder.show();
			Button positiveButton = alert
					.findViewById(android.R.id.button1);
			positiveButton.setTransformationMethod(null);
			Button negativeButton = alert
					.findViewById(android.R.id.button2);
			negativeButton.setTransformationMethod(null);
			TextView messageText = alert.findViewById(android.R.id.message);
			messageText.setGravity(Gravity.CENTER);
			alert.show();

		}
	}

	/**
	 * Resets the board before a load. The timer is cancelled so that no tick runs against the old
	 * question, the four options are cleared and unmarked, and QuestionLoader then fetches the
	 * next question.
	 */
	private void startQuestion() {
		disableControls();
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		Collections.shuffle(optionIds);
		// Shows how many questions are resolved: with 50 in total and 47 left, it shows 3.
		answeredCount = totalQuestions - questionsRemaining;
		questionNumberText.setText(Integer.toString(answeredCount));
		for (int i = 0; i < optionTextIds.length; i++) {
			optionLayouts[i]
					.setBackgroundResource(R.drawable.solid_border_black_quiz_answer);
			optionTexts[i].setText("");
			optionImages[i].setVisibility(View.INVISIBLE);
		}

		questionText.setText("Guess the Company");
		// Each question starts with the hint available again, so enableControls can turn the hint
		// button back on.
		hintAvailable = true;
		new QuestionLoader().execute();

	}

	/**
	 * Picks and loads one question off the UI thread, then shows it and starts its countdown on
	 * the UI thread. doInBackground fills questionId, optionIds, questionBitmap and the asked
	 * lists, and onPostExecute reads them after it returns.
	 */
	class QuestionLoader extends AsyncTask<Void, Void, String> {
		private String imageUrl;

		@Override
		protected String doInBackground(Void... params) {

			// Mode 1, or a round with no selected categories, draws from the whole set using the
			// mode and questionsShown; otherwise the draw is limited to the selected categories.
			if (quizGamePlay == 1) {
				questionId = DataRepository.getInstance()
						.getRandomQuizWordId(quizGamePlay, questionsShown);
			} else {
				if (categoryNames == null) {
					questionId = DataRepository.getInstance()
							.getRandomQuizWordId(quizGamePlay, questionsShown);
				} else {
					questionId = DataRepository.getInstance()
							.getRandomQuizWordIdFromCategories(categoryNames);
				}
			}
			// On a retry after a lost connection, the id and mode added by the failed load are
			// still at the end of askedIds and allQuizTypes. They are dropped here so that question
			// is not listed twice. askedIds cannot be empty here, because retryPending is only set
			// after a load that added an id.
			if (retryPending) {
				retryPending = false;
				askedIds.remove(askedIds.size() - 1);
				allQuizTypes.remove(allQuizTypes.size() - 1);
			}
			// An id of 0 means there is no question: nothing is added, and onPostExecute opens the
			// score card.
			if (questionId != 0) {
				askedIds.add(Integer.valueOf(questionId));
				optionIds = null;
				optionIds = DataRepository.getInstance().getOptionWordIds(
						questionId);
				if (questionBitmap != null) {
					questionBitmap = null;
				}

				// Resets hintCount so hints start over for this question, and records the mode
				// code in allQuizTypes beside the id just added to askedIds.
				if (quizGamePlay == 1) {
					hintCount = 0;
					imageUrl = "https://storage.googleapis.com/quiz_media/"
							+ DataRepository.getInstance()
									.getBlurQuizImageName(questionId);
					allQuizTypes.add(Integer.valueOf(0));
				} else {
					hintCount = 0;
					imageUrl = "https://storage.googleapis.com/quiz_media/"
							+ DataRepository.getInstance()
									.getImageName(questionId);
					allQuizTypes.add(Integer.valueOf(1));

				}

				// The cache lookup uses the file name before spaces are encoded. For example, a
				// name "red fox.jpg" is looked up as "red fox.jpg", and only a name that already
				// holds %20 gets underscores.
				File checkprintimage = new File(imageDirPath
						+ fileNameFromUrl(imageUrl));
				if (imageUrl.contains(" ")) {
					imageUrl = imageUrl.replaceAll(" ", "%20");
				}

				// A cached file that decodes to null is deleted and replaced by a download. Any
				// exception leaves questionBitmap null, which the display and blur code both
				// accept.
				if (checkprintimage.exists()) {
					try {
						String filePath = checkprintimage.getPath();
						FileInputStream fileStream = new FileInputStream(filePath);
						questionBitmap = BitmapFactory.decodeStream(fileStream);
						fileStream.close();
						if (questionBitmap == null) {
							if (checkprintimage.exists()) {
								checkprintimage.delete();
								InputStream imageStream = new URL(imageUrl)
										.openStream();
								questionBitmap = BitmapFactory.decodeStream(imageStream);
								imageStream.close();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						questionBitmap = null;
					}
				} else {

					// Without a cached copy, the image is decoded straight from the network
					// stream.
					try {
						InputStream imageStream = new URL(imageUrl).openStream();
						questionBitmap = BitmapFactory.decodeStream(imageStream);
						imageStream.close();
					} catch (Exception e) {
						e.printStackTrace();
						questionBitmap = null;
					}

				}
			}
			// The result is always null; onPostExecute works from the fields instead.
			return null;
		}

		@Override
		protected void onPostExecute(final String resultFlag) {
			if (questionId != 0) {
				// The network is checked again after the load. Without a connection,
				// checkNetworkAndLoad either reloads with retryPending set or asks the player to
				// retry or quit.
				if (AppHelper.isNetworkAvailable(getApplicationContext())) {
					answerReady = true;
					skipButton.setEnabled(true);
					skipButton.setVisibility(View.VISIBLE);
					skipButton.setBackgroundResource(R.drawable.skip_icon);

					int distractorIndex = 0;
					correctOption = random.nextInt(4);
					// Mode 1 shows the image at blur radius 25, the largest the blur script
					// accepts. A null bitmap leaves the image view empty.
					if (quizGamePlay == 1 && questionBitmap != null) {
						questionImage
								.setImageBitmap(blurBitmap(
										SuddenDeathQuizActivity.this,
										questionBitmap, 25));
					} else {
						questionImage.setImageBitmap(questionBitmap);
					}
					// The right word goes into correctOption, and the distractors fill the other
					// three slots in list order. With correctOption 2, slots 0, 1 and 3 get
					// optionIds entries 0, 1 and 2, so the list needs at least three ids.
					for (int i = 0; i < 4; i++) {
						if (i == correctOption) {
							optionTexts[i]
									.setText(DataRepository.getInstance()
											.getWord(questionId));

						} else {
							optionTexts[i]
									.setText(DataRepository.getInstance()
											.getWord(optionIds.get(distractorIndex)));
							distractorIndex++;
						}
					}

					if (countdownTimer != null) {
						countdownTimer.cancel();
					}
					// Resetting here means a bonus or penalty from the previous question does not
					// carry over.
					secondsLeft = timeLimit;

					// The Timer runs on its own thread. Starting 500 ms after the load and then
					// every 1000 ms, the task posts onTick to the UI thread only while not paused;
					// a tick that falls in a pause is dropped, not delayed.
					countdownTimer = new Timer();
					countdownTimer.scheduleAtFixedRate(new TimerTask() {
						public void run() {
							if (!paused) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										onTick();
									}
								});
							}
						}
					}, 500, 1000);
					for (int i = 0; i < 4; i++) {
						optionLayouts[i].setEnabled(true);
						optionTexts[i].scrollTo(0, 0);
						optionTexts[i].setTextColor(Color.BLACK);
					}

					skipButton.setEnabled(true);
					skipButton.setBackgroundResource(R.drawable.skip_icon);
					// If the pause screen or a hint dialog opened during loading, controls stay
					// disabled until a resume calls enableControls().
					if (paused) {
						// A resume later calls enableControls, which is what unlocks the controls.
						disableControls();
					} else {
						enableControls();
					}
				} else {
					checkNetworkAndLoad();
				}
			} else {
				openScoreCard();
			}
		}
	}

	/**
	 * Tallies a correct answer by the wrong tries before it. Since maxWrongTries is 0, a wrong try
	 * ends the round, so a correct answer is reached with wrongTries at 0.
	 */
	private void countAttemptByTry() {
		switch (wrongTries) {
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

	/**
	 * Adds 100, 66.66 or 33.33 to totalScore for a correct answer after 0, 1 or 2 wrong tries; 3
	 * or more add nothing.
	 */
	private void addTryScore() {
		switch (wrongTries) {
		case 0:
			totalScore = totalScore + firstTryPoints;
			break;
		case 1:
			totalScore = totalScore + secondTryPoints;
			break;
		case 2:
			totalScore = totalScore + thirdTryPoints;
			break;
		default:
			break;
		}
	}

	/**
	 * Runs on the UI thread once per unpaused second. It updates the countdown, ends the round at
	 * zero and re-binds the answer listeners.
	 */
	private void onTick() {
		totalTimeSpent++;
		timerText.setVisibility(View.INVISIBLE);
		// Bonuses can push secondsLeft above timeLimit; clamping keeps the bar at 100 or below.
		if (secondsLeft > timeLimit) {
			secondsLeft = timeLimit;
		}
		// Each second is 2.5 percent of the 40-second bar, so 30 seconds left gives 75.
		progressBar.setProgress((int) (secondsLeft * (100 / (double) timeLimit)));
		progressBar.setTitle("" + secondsLeft);

		// A timeout counts as a miss. The right option is revealed, the id goes into the answered
		// and missed lists with its mode code, and the score card opens.
		if (secondsLeft <= 0) {
			disableControls();
			this.secondsLeft = 0;
			timerText.setText("" + secondsLeft);
			progressBar.setTitle("" + secondsLeft);

			skipButton.setEnabled(false);
			skipButton.setBackgroundResource(R.drawable.skip_disabled);

			for (int i = 0; i < optionLayouts.length; i++) {
				optionLayouts[i].setEnabled(false);
			}
			optionLayouts[correctOption]
					.setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
			optionTexts[correctOption].setTextColor(getResources().getColor(
					R.color.green));
			optionImages[correctOption].setVisibility(View.VISIBLE);
			optionImages[correctOption]
					.setImageResource(R.drawable.right);
			answeredIds.add(Integer.valueOf(this.questionId));
			countdownTimer.cancel();
			questionsRemaining--;
			missedIds.add(questionId);
			if (quizGamePlay == 1) {
				wrongQuizTypes.add(0);
			} else {
				wrongQuizTypes.add(1);
			}

			openScoreCard();

		} else {
			// The value is shown before it is lowered, so the first tick shows 40, and the clock
			// sound plays on the ticks that show 5 down to 1.
			timerText.setText("" + secondsLeft);
			progressBar.setTitle("" + secondsLeft);
			secondsLeft--;
			if (secondsLeft < 5 && soundOn) {
				soundPlayer.play(R.raw.clock_sound);
			}

		}

		// Every tick attaches new listeners to the four options and to skip. Each replaces the one
		// before, so only one listener of each is active.
		optionLayouts[0].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				totalAttempts++;

				// Every tap adds one second before the answer is judged.
				secondsLeft = secondsLeft + 1;
				skipButton.setEnabled(false);
				optionImages[0].setVisibility(View.VISIBLE);
				skipButton.setBackgroundResource(R.drawable.skip_disabled);

				if (correctOption != 0) {
					optionLayouts[0]
							.setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
					optionTexts[0].setTextColor(getResources().getColor(
							R.color.red));
					optionLayouts[0].setEnabled(false);
					optionImages[0].setImageResource(R.drawable.wrong);

					// This runs before wrongTries is raised, because the toast appears only while
					// wrongTries is 0.
					showChancesToast();
					// recordWrongAnswer plays the wrong sound, takes off timePenalty seconds and
					// logs the id as missed and answered.
					recordWrongAnswer();
					wrongTries++;
					// With maxWrongTries at 0, this holds after the first wrong answer. The right
					// option is revealed and the score card opens; the timer is not cancelled
					// here, and onDestroy stops it after finish.
					if (wrongTries >= maxWrongTries) {
						disableControls();
						optionImages[correctOption]
								.setImageResource(R.drawable.right);
						optionLayouts[correctOption]
								.setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
						optionTexts[correctOption].setTextColor(getResources()
								.getColor(R.color.green));
						for (int i = 0; i < optionLayouts.length; i++) {
							optionLayouts[i].setEnabled(false);
						}
						questionsRemaining--;
						openScoreCard();
					}

				} else {
					disableControls();
					for (int i = 0; i < optionLayouts.length; i++) {
						optionLayouts[i].setEnabled(false);
					}
					// Cancelling first keeps a tick from landing while the answer is being scored.
					countdownTimer.cancel();
					countAttemptByTry();
					addTryScore();
					wrongTries = 0;
					// The bonus goes into secondsLeft, but the next load resets it to timeLimit.
					secondsLeft = secondsLeft + timeBonus;
					optionImages[0].setImageResource(R.drawable.right);
					optionLayouts[correctOption]
							.setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
					optionTexts[correctOption].setTextColor(getResources()
							.getColor(R.color.green));
					if (soundOn) {
						soundPlayer.play(R.raw.right);
					}
					questionsRemaining--;
					// The 500 ms delay keeps the green mark in view before the board is cleared
					// for the next question.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							nextQuestion();
						}
					}, 500);
				}
			}
		});

		// Same handling as the first option, for slot 1.
		optionLayouts[1].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				totalAttempts++;

				secondsLeft = secondsLeft + 1;
				skipButton.setEnabled(false);
				skipButton.setBackgroundResource(R.drawable.skip_disabled);

				optionImages[1].setVisibility(View.VISIBLE);
				if (correctOption != 1) {
					optionLayouts[1]
							.setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
					optionTexts[1].setTextColor(getResources().getColor(
							R.color.red));
					optionImages[1].setImageResource(R.drawable.wrong);
					optionLayouts[1].setEnabled(false);
					recordWrongAnswer();
					showChancesToast();
					wrongTries++;
					if (wrongTries >= maxWrongTries) {
						disableControls();
						optionLayouts[correctOption]
								.setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
						optionTexts[correctOption].setTextColor(getResources()
								.getColor(R.color.green));
						optionImages[correctOption]
								.setImageResource(R.drawable.right);
						for (int i = 0; i < optionLayouts.length; i++) {
							optionLayouts[i].setEnabled(false);
						}
						questionsRemaining--;
						openScoreCard();
					}

				} else {
					disableControls();
					for (int i = 0; i < optionLayouts.length; i++) {
						optionLayouts[i].setEnabled(false);
					}
					countdownTimer.cancel();
					countAttemptByTry();
					addTryScore();
					wrongTries = 0;
					secondsLeft = secondsLeft + timeBonus;
					optionImages[correctOption]
							.setImageResource(R.drawable.right);
					optionTexts[correctOption].setTextColor(getResources()
							.getColor(R.color.green));
					optionLayouts[correctOption]
							.setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
					if (soundOn) {
						soundPlayer.play(R.raw.right);
					}
					questionsRemaining--;
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							nextQuestion();
						}
					}, 500);
				}
			}
		});

		// Same handling as the first option, for slot 2; here wrongTries is raised before
		// recordWrongAnswer, which does not read it.
		optionLayouts[2].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				totalAttempts++;

				secondsLeft = secondsLeft + 1;

				skipButton.setBackgroundResource(R.drawable.skip_disabled);
				skipButton.setEnabled(false);

				optionImages[2].setVisibility(View.VISIBLE);
				if (correctOption != 2) {
					optionLayouts[2]
							.setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
					optionTexts[2].setTextColor(getResources().getColor(
							R.color.red));
					optionImages[2].setImageResource(R.drawable.wrong);
					showChancesToast();
					optionLayouts[2].setEnabled(false);
					wrongTries++;
					recordWrongAnswer();
					if (wrongTries >= maxWrongTries) {
						disableControls();
						optionImages[correctOption]
								.setImageResource(R.drawable.right);
						optionTexts[correctOption].setTextColor(getResources()
								.getColor(R.color.green));
						optionLayouts[correctOption]
								.setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
						for (int i = 0; i < optionLayouts.length; i++) {
							optionLayouts[i].setEnabled(false);
						}
						questionsRemaining--;
						openScoreCard();
					}

				} else {
					disableControls();
					for (int i = 0; i < optionLayouts.length; i++) {
						optionLayouts[i].setEnabled(false);
					}
					countdownTimer.cancel();
					countAttemptByTry();
					addTryScore();
					wrongTries = 0;
					secondsLeft = secondsLeft + timeBonus;
					optionImages[correctOption]
							.setImageResource(R.drawable.right);
					optionTexts[correctOption].setTextColor(getResources()
							.getColor(R.color.green));
					optionLayouts[correctOption]
							.setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
					if (soundOn) {
						soundPlayer.play(R.raw.right);
					}
					questionsRemaining--;
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							nextQuestion();
						}
					}, 500);

				}
			}
		});

		// Same handling as the first option, for slot 3.
		optionLayouts[3].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				totalAttempts++;

				secondsLeft = secondsLeft + 1;
				skipButton.setEnabled(false);
				optionImages[3].setVisibility(View.VISIBLE);
				skipButton.setBackgroundResource(R.drawable.skip_disabled);

				if (correctOption != 3) {
					optionImages[3].setImageResource(R.drawable.wrong);
					optionLayouts[3]
							.setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
					optionTexts[3].setTextColor(getResources().getColor(
							R.color.red));
					optionLayouts[3].setEnabled(false);
					showChancesToast();
					recordWrongAnswer();
					wrongTries++;
					if (wrongTries >= maxWrongTries) {
						disableControls();
						optionImages[correctOption]
								.setImageResource(R.drawable.right);
						optionTexts[correctOption].setTextColor(getResources()
								.getColor(R.color.green));
						optionLayouts[correctOption]
								.setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
						for (int i = 0; i < optionLayouts.length; i++) {
							optionLayouts[i].setEnabled(false);
						}
						questionsRemaining--;
						openScoreCard();
					}

				} else {
					disableControls();
					for (int i = 0; i < optionLayouts.length; i++) {
						optionLayouts[i].setEnabled(false);
					}
					countdownTimer.cancel();
					countAttemptByTry();
					addTryScore();
					wrongTries = 0;
					secondsLeft = secondsLeft + timeBonus;
					optionImages[correctOption]
							.setImageResource(R.drawable.right);
					optionTexts[correctOption].setTextColor(getResources()
							.getColor(R.color.green));
					optionLayouts[correctOption]
							.setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
					if (soundOn) {
						soundPlayer.play(R.raw.right);
					}
					questionsRemaining--;
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							nextQuestion();
						}
					}, 500);

				}
			}
		});

		// A skip is counted and logged in answeredIds only, not as missed. Its penalty is reset by
		// the next load, and the move on comes after 500 ms, where the timer is cancelled once
		// more.
		skipButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				skipButton.setBackgroundResource(R.drawable.skip_disabled);
				skipButton.setEnabled(false);
				skipCount++;
				disableControls();

				for (int i = 0; i < optionLayouts.length; i++) {
					optionLayouts[i].setEnabled(false);
				}
				answeredIds.add(Integer.valueOf(questionId));
				secondsLeft = secondsLeft - timePenalty;
				countdownTimer.cancel();
				questionsRemaining--;
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						countdownTimer.cancel();
						nextQuestion();
					}
				}, 500);

			}
		});
	}

	/**
	 * Turns on the options, skip, sound and pause. The hint button comes back only while
	 * hintAvailable is set, so a used-up hint stays disabled.
	 */
	void enableControls() {
		for (int i = 0; i < optionLayouts.length; i++) {
			optionLayouts[i].setEnabled(true);
		}
		skipButton.setEnabled(true);
		skipButton.setBackgroundResource(R.drawable.skip_icon);
		soundButton.setEnabled(true);
		pauseButton.setEnabled(true);
		if (hintAvailable) {
			hintButton.setEnabled(true);
			hintButton.setBackgroundResource(R.drawable.hint);
		}
	}

	/**
	 * Locks every control, including sound and pause, during loads, pauses and the time after an
	 * answer.
	 */
	void disableControls() {
		for (int i = 0; i < optionLayouts.length; i++) {
			optionLayouts[i].setEnabled(false);
		}
		skipButton.setEnabled(false);
		skipButton.setBackgroundResource(R.drawable.skip_disabled);
		soundButton.setEnabled(false);
		pauseButton.setEnabled(false);
		hintButton.setEnabled(false);
		hintButton.setBackgroundResource(R.drawable.hint_disabled);
	}

	/**
	 * With a network connection, it sets retryPending so the reload drops the failed load's
	 * entries. Otherwise a dialog opens whose Retry calls this method again, looping until the
	 * network returns or the player quits.
	 */
	private void checkNetworkAndLoad() {
		if (AppHelper.isNetworkAvailable(this)) {
			retryPending = true;
			startQuestion();
		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			TextView textView = new TextView(this);
			textView.setText(R.string.kHeadAlert);
			textView.setPadding(10, 10, 10, 10);
			textView.setGravity(Gravity.CENTER);
			textView.setBackgroundColor(getResources().getColor(
					R.color.headerColor));
			textView.setTextColor(Color.WHITE);
			textView.setTextSize(20);
			builder.setCustomTitle(textView);
			builder.setCancelable(false);
			builder.setMessage(R.string.kContentNoNetwork);
			builder.setPositiveButton("Retry", new Dialog.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					checkNetworkAndLoad();
				}
			});
			builder.setNegativeButton("Quit", new Dialog.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});
			AlertDialog alert = builder.show();
			Button positiveButton = alert
					.findViewById(android.R.id.button1);
			positiveButton.setTransformationMethod(null);
			Button negativeButton = alert
					.findViewById(android.R.id.button2);
			negativeButton.setTransformationMethod(null);
			TextView messageText = alert.findViewById(android.R.id.message);
			messageText.setGravity(Gravity.CENTER);
			alert.show();
		}
	}

	/**
	 * Returns the last path segment with %20 turned into underscores, so
	 * "quiz_media/snow%20owl.png" gives "snow_owl.png". Without a slash the whole string comes
	 * back, because lastIndexOf returns -1 and -1 + 1 is 0.
	 */
	private String fileNameFromUrl(String fileUrl) {
		return fileUrl.substring(fileUrl.lastIndexOf("/") + 1).replaceAll(
				"%20", "_");
	}

	private void recordWrongAnswer() {

		if (soundOn) {
			soundPlayer.play(R.raw.wrong);
		}
		missedIds.add(Integer.valueOf(this.questionId));
		if (quizGamePlay == 1) {
			wrongQuizTypes.add(0);
		} else {
			wrongQuizTypes.add(1);
		}
		// The penalty lowers this question's countdown; the next load resets it.
		secondsLeft = this.secondsLeft - timePenalty;
		answeredIds.add(Integer.valueOf(this.questionId));

	}

	/**
	 * Blurs a copy of src with RenderScript's intrinsic Gaussian blur, at radius 5 for hints and
	 * 25 at load. Each call creates its own RenderScript context and destroys it once the result
	 * is copied out.
	 */
	public Bitmap blurBitmap(Context ctx, Bitmap src, int radius) {
		// A failed download leaves no bitmap, and then there is nothing to blur.
		if (src == null) {
			return null;
		}

		// If the copy fails, src is used as it was.
		try {
			src = copyBitmap(src);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Bitmap outputBitmap = Bitmap.createBitmap(src.getWidth(),
				src.getHeight(), Bitmap.Config.ARGB_8888);
		RenderScript renderScript = RenderScript.create(ctx);
		final Allocation input = Allocation.createFromBitmap(renderScript, src);
		final Allocation output = Allocation.createFromBitmap(renderScript,
				outputBitmap);
		ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(
				renderScript,
				Element.U8_4(renderScript));
		scriptIntrinsicBlur.setInput(input);
		// The blur script takes radii above 0 up to 25.
		scriptIntrinsicBlur.setRadius(radius);
		scriptIntrinsicBlur.forEach(output);
		output.copyTo(outputBitmap);
		renderScript.destroy();

		return outputBitmap;
	}

}
