/*
 * Builds the quiz scorecard screen. It reads the stored results for the quiz kind named in the
 * launch intent, draws up to five stacked bars, and compares the running average with the average
 * taken before the latest result. The momentum text and growth flag from that comparison are saved
 * back onto the last result. onCreate picks multiple-answer or knockout mode from the quizType
 * extra, fetches and then trims the stored results, wires the buttons and bars, and only then
 * calls setupBars, which needs quizResults loaded. Tapping a bar calls showResult, which
 * highlights that bar, fills the shared count labels and animates them through animateBars and the
 * single handler.
 */
package com.seltavik.ld.dict.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.adapter.OptionListAdapter;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.ui.activities.PremiumActivity;
import com.seltavik.ld.dict.archit.prefs.AppPrefs;
import com.seltavik.ld.dict.binding.ResultBaseBinding;
import com.seltavik.ld.dict.listener.AdCloseListener;
import com.seltavik.ld.dict.model.QuizResult;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.QuizResultStore;
import com.ma.ld.dict.animal.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

public class ScoreCardActivity extends NavigationDrawerActivity {

	/**
	 * Time in milliseconds after which animateBars clears the label animations.
	 */
	private final int delayMillis = 1000;

	/**
	 * Results for the current quiz kind in stored order. Index i drives bar i + 1, and only the
	 * last entry gets its momentum and growth saved.
	 */
	private ArrayList<QuizResult> quizResults;
	private ResultBaseBinding binding;
	/**
	 * Word ids of the quiz just played. They are passed on again by Play again and used as the
	 * "all attempts" favourites list.
	 */
	private ArrayList<Integer> quizWordIds;
	/**
	 * Missed word ids from the intent. The same id can appear more than once, so each count taken
	 * from it goes through uniqueIds first.
	 */
	private ArrayList<Integer> favoriteIds;
	
	/**
	 * Total weight of one bar. Each segment weight is a share of it, for example 0.85 × 0.70 =
	 * 0.595 for a 70% share.
	 */
	public static float barScale = 0.85f;
	public int screenWidth = 0;
	/**
	 * Questions minus skipped ones, set in onCreate. It is the base figure for the totals saved
	 * with favourites.
	 */
	private int answeredCount = 0;
	private int numberOfQuestions = 0;
	private String quizName;
	private String quizType;

	/**
	 * Gets a fresh instance before every setLayoutParams call below, so no two views end up
	 * sharing one params object.
	 */
	private LinearLayout.LayoutParams barLayoutParams;
	/**
	 * Most recent clear task posted by animateBars.
	 */
	private Runnable clearAnimationsTask;

	private int attemptCount = 0;
	/**
	 * Set after the premium or more-games screen is launched, so repeated taps do nothing until
	 * onResume clears it. Both buttons share this one flag.
	 */
	private Boolean premiumClicked = false;
	public static ProgressDialog progressDialog;

	private Boolean shareClicked = false;
	/**
	 * Single handler for the screen, which lets animateBars cancel an earlier clear task before
	 * posting a new one.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppHelper.init();
		// With launchState 0 the app restarts. The return leaves before the layout is inflated and
		// before any binding access.
		if (SplashActivity.launchState == 0) {
			AppHelper.restartApp(this);
			finish();
			return;
		}
		// binding must be assigned here, before every view access below and in onStart.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_score_card_changed);
		visibleFlag = false;
		emptyHook();
		screenWidth = AppPrefs.getScreenWidth(this);
		quizName = getIntent().getStringExtra("quizName");
		quizType = getIntent().getStringExtra("quizType");
		binding.btnAddToEduBank.setVisibility(View.GONE);
		binding.btnShare.setVisibility(View.GONE);
		setupBannerAd(this, R.id.adViewLayout, R.id.adView);
		// When ad-free, the premium layout is shown in place of the ad layout. Otherwise the ad
		// layout is shown and the premium layout hidden.
		if (AppPrefs.isAdFree(this)) {
			binding.premiumLayout.setVisibility(View.VISIBLE);
			binding.adLayout.setVisibility(View.GONE);
		} else {
			if (!AppPrefs.isAdFree(this)) {
				binding.adLayout.setVisibility(View.VISIBLE);
			} else {
				binding.adLayout.setVisibility(View.GONE);
			}
			binding.premiumLayout.setVisibility(View.GONE);
		}
		binding.tvBarName1.setGravity(Gravity.CENTER);
		binding.tvBarName2.setGravity(Gravity.CENTER);
		binding.tvBarName3.setGravity(Gravity.CENTER);
		binding.tvBarName4.setGravity(Gravity.CENTER);
		binding.tvBarName5.setGravity(Gravity.CENTER);
		// Screens 320 wide or narrower shrink all five bar labels to size 8.
		if (screenWidth <= 320) {
			binding.tvBarName1.setTextSize(8);
			binding.tvBarName2.setTextSize(8);
			binding.tvBarName3.setTextSize(8);
			binding.tvBarName4.setTextSize(8);
			binding.tvBarName5.setTextSize(8);
		}

		// multiple_answer reads store kind 1 and shows the three attempt legends. Any other type
		// reads kind 0 with a single "Right" legend. The results are read before trimResults is
		// called on the same kind.
		if (getIntent().getStringExtra("quizType").equalsIgnoreCase(getString(R.string.multiple_answer))) {
			quizResults = QuizResultStore.getInstance().getResults(1);
			QuizResultStore.getInstance().trimResults(1);
			binding.tvLegendFirst.setText("First");
			binding.legendSecond.setVisibility(View.VISIBLE);
			binding.legendThird.setVisibility(View.VISIBLE);
			setupNavigation(getString(R.string.scorecard_text_part)+ getString(R.string.multiple_answer), null, null, true);
		} else {
			quizResults = QuizResultStore.getInstance().getResults(0);
			QuizResultStore.getInstance().trimResults(0);
			binding.tvLegendFirst.setText("Right");
			binding.legendSecond.setVisibility(View.GONE);
			binding.legendThird.setVisibility(View.GONE);
			setupNavigation(getString(R.string.scorecard_text_part)+ getString(R.string.knockout), null, null, true);
		}

		// Missing extras default to 0. Example: 10 questions with 2 skipped gives answeredCount 8.
		numberOfQuestions = getIntent().getIntExtra("number_of_qus", 0);
		answeredCount = numberOfQuestions
				- getIntent().getIntExtra("skipped", 0);
		quizWordIds = getIntent().getIntegerArrayListExtra("quizwordsid");
		favoriteIds = getIntent().getIntegerArrayListExtra("favoritesId");

		// A missing or zero question count hides Play again.
		if (numberOfQuestions <= 0) {
			binding.btnPlayAgain.setVisibility(View.GONE);
		}

		binding.btnPremium.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Launches once, then ignores taps until onResume clears premiumClicked.
				if (!premiumClicked) {
					Intent premiumIntent = new Intent(ScoreCardActivity.this,
							PremiumActivity.class);
					premiumIntent.putExtra("title", "Quiz Premium");

					premiumIntent.putExtra("fromPage", "Scorecard Page");
					startActivity(premiumIntent);

					premiumClicked = true;
				}
			}
		});

		binding.btnMoreGames.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!premiumClicked) {

					// Launches only when AppHelper reports a network. The flag is set only after a
					// launch, so a failed check leaves the button usable.
					if (AppHelper.isNetworkAvailable(ScoreCardActivity.this, true, null)) {

						Intent moreGamesIntent = new Intent(
								ScoreCardActivity.this, MoreGameActivity.class);
						startActivity(moreGamesIntent);
						premiumClicked = true;
					}
				}
			}
		});

		binding.btnPlayAgain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button is disabled for one second so a quick double tap cannot start two
				// quiz screens.
				binding.btnPlayAgain.setEnabled(false);
				(new Handler()).postDelayed(new Runnable() {
					public void run() {
						binding.btnPlayAgain.setEnabled(true);
					}
				}, 1000);

				AppHelper.getInstance(ScoreCardActivity.this).logEvent(
						"PlayAgain Clicked");
				Intent quiz = null;
				// Names outside these five leave quiz null.
				if (quizName
						.equalsIgnoreCase(getString(R.string.fill_in_the_blank_quiz))) {
					quiz = new Intent(ScoreCardActivity.this,
							FillTheBlankMultipleAttemptsQuizActivity.class);
				} else if (quizName.equalsIgnoreCase(getString(R.string.guess_the_term))) {
					if (quizType.equalsIgnoreCase(getString(R.string.knockout))) {
						quiz = new Intent(ScoreCardActivity.this,
								GuessTheTermQuiz.class);
					} else {
						quiz = new Intent(ScoreCardActivity.this,
								GuessTheTermMultipleAttemptsQuizActivity.class);
					}
				} else if (quizName
						.equalsIgnoreCase(getString(R.string.identify_the_name_from_image_quiz))) {
					quiz = new Intent(ScoreCardActivity.this,
							IdentifyNameFromImageQuizActivity.class);
				} else if (quizName.equalsIgnoreCase(getString(R.string.identify_the_image_from_name_quiz))) {
					quiz = new Intent(ScoreCardActivity.this,
							OddOneOutQuizActivity.class);
				} else if (quizName.equalsIgnoreCase(getString(R.string.feature_quiz))) {
					quiz = new Intent(ScoreCardActivity.this, FeatureQuizActivity.class);
				}
				// Carries the same word ids and question count into the new quiz screen.
				quiz.putIntegerArrayListExtra("quizwordsid", quizWordIds);
				quiz.putExtra("number_of_qus", numberOfQuestions);

				// The playagain extra cycles through 1, 2 and 3: absent or 0 becomes 1, 1 becomes
				// 2, 2 becomes 3, and 3 wraps back to 1.
				if ((getIntent().getIntExtra("playagain", 0) + 1) > 3) {
					quiz.putExtra("playagain", 1);
				} else {
					quiz.putExtra("playagain",
							getIntent().getIntExtra("playagain", 0) + 1);
				}

				quiz.putExtra("quizName", quizName);
				quiz.putExtra("quizType",
						getIntent().getStringExtra("quizType"));

				// Category names and the sound setting are copied through unchanged from this
				// screen's intent.
				quiz.putStringArrayListExtra("selCatNames",
						getIntent().getStringArrayListExtra("selCatNames"));

				quiz.putExtra("sound",
						getIntent().getBooleanExtra("sound", false));
				startActivity(quiz);
				// Finishing keeps this scorecard off the back stack beneath the new quiz.
				finish();
			}
		});

		// Bars 1 to 5 map to result indexes 0 to 4. showResult ignores a tap on a bar that has no
		// result.
		binding.barLayout1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showResult(0);

			}
		});

		binding.barLayout2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showResult(1);

			}
		});

		binding.barLayout3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showResult(2);

			}
		});

		binding.barLayout4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showResult(3);

			}
		});

		binding.barLayout5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showResult(4);

			}
		});

		// Runs after quizResults is loaded; it lays out every bar and saves momentum for the last
		// result.
		setupBars();

		binding.btnAddToEduBank.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final ArrayList<String> optionList = new ArrayList<String>();
				optionList.add("Add all attempts to EduBank");
				// The second option appears only when the distinct missed count is at least 1 and
				// below the word count. Example: with 10 words, 3 distinct misses shows both
				// options, while 0 or 10 misses shows only the first.
				if ((uniqueIds(favoriteIds).size() < quizWordIds.size()) && (uniqueIds(favoriteIds).size() > 0)) {
					optionList.add("Add incorrect attempts to EduBank");
				}
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
						ScoreCardActivity.this);
				dialogBuilder.setCancelable(true);
				TextView tvTitle = new TextView(ScoreCardActivity.this);
				tvTitle.setText("Add to EduBank");
				tvTitle.setPadding(10, 10, 10, 10);
				tvTitle.setGravity(Gravity.CENTER);
				tvTitle.setBackgroundColor(getResources().getColor(
						R.color.headerColor));
				tvTitle.setTextColor(Color.WHITE);
				tvTitle.setTextSize(20.0f);
				dialogBuilder.setCustomTitle(tvTitle);
				OptionListAdapter listAdapter = new OptionListAdapter(
						ScoreCardActivity.this, optionList);
				dialogBuilder.setAdapter(listAdapter,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// which is the position in optionList: 0 saves every quiz word and
								// 1 saves the missed words.
								switch (which) {
									case 0:
										addToFavorites(quizWordIds);
										break;

									case 1:
										addToFavorites(favoriteIds);
										break;

									default:
										break;
								}
							}
						});
				AlertDialog alertDialog = dialogBuilder.show();
				alertDialog.show();
			}
		});

		binding.btnShare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Builds a plain-text share intent with the store link for this package. It is
				// sent only when a network is reported.
				if (!shareClicked) {
					if (AppHelper.isNetworkAvailable(ScoreCardActivity.this, true, null)) {
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("text/plain");
						intent.putExtra(Intent.EXTRA_SUBJECT,
								getString(R.string.subject_prefix_android_text)
										+ " "
										+ getString(R.string.app_share_msg)
										+ getString(R.string.app_name));

						intent.putExtra(Intent.EXTRA_TEXT,
								"https://play.google.com/store/apps/details?id="
										+ getPackageName());

						startActivity(Intent.createChooser(intent,
								"Sharing Options"));
					}
				}
			}
		});

		// progressDialog is static and may outlive the screen that opened it. Here it is closed
		// only after the scorecard has been built.
		if (ScoreCardActivity.progressDialog != null
				&& ScoreCardActivity.progressDialog.isShowing()) {
			ScoreCardActivity.progressDialog.dismiss();
		}

	}

	/**
	 * Removes duplicate ids, saves them with a summary through saveFavoritedQuiz, then shows a
	 * confirmation dialog. Ok hides the add button, and Show EduBank opens the favourites screen
	 * and finishes this one.
	 */
	private void addToFavorites(ArrayList<Integer> wordIds) {
		AppHelper.getInstance(ScoreCardActivity.this).logEvent(
				"Favorites Button Clicked");
		ArrayList<Integer> uniqueFavIds = uniqueIds(wordIds);
		// A word missed on several attempts counts once, so the saved incorrect figure is the
		// number of distinct missed words whichever option was picked.
		int correctCount = answeredCount - uniqueIds(favoriteIds).size();
		saveFavoritedQuiz(uniqueFavIds, answeredCount, correctCount);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
				ScoreCardActivity.this);
		dialogBuilder.setCancelable(false);
		TextView tvTitle = new TextView(ScoreCardActivity.this);
		tvTitle.setText(R.string.kHeadFavorited);
		tvTitle.setPadding(10, 10, 10, 10);
		tvTitle.setGravity(Gravity.CENTER);
		tvTitle.setBackgroundColor(getResources().getColor(
				R.color.headerColor));

		tvTitle.setTextColor(Color.WHITE);
		tvTitle.setTextSize(20.0f);
		dialogBuilder.setCustomTitle(tvTitle);
		dialogBuilder.setMessage(R.string.favorited_text);
		dialogBuilder.setInverseBackgroundForced(true);
		dialogBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				binding.btnAddToEduBank.setVisibility(View.GONE);
			}
		});
		dialogBuilder.setPositiveButton("Show EduBank", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				dialog.dismiss();
				Intent intentFavorites = new Intent(
						ScoreCardActivity.this,
						FavoritesActivity.class);
				intentFavorites.putExtra("fromPage",
						"Scorecard Page");
				startActivity(intentFavorites);
				finish();
			}
		});
		AlertDialog favAlert = dialogBuilder.show();

		Button btnPositive = favAlert
				.findViewById(android.R.id.button1);
		// Clearing the transformation method makes the button labels appear exactly as written
		// rather than transformed, for example into all caps.
		btnPositive.setTransformationMethod(null);
		Button btnNegative = favAlert
				.findViewById(android.R.id.button2);
		btnNegative.setTransformationMethod(null);

		// show the message text to center align by default
		TextView messageTxt = favAlert
				.findViewById(android.R.id.message);
		// Centres the dialog message text.
		messageTxt.setGravity(Gravity.CENTER);

		favAlert.show();
	}

	/**
	 * Chooses the bar layout with the same quizType test that onCreate used to pick the store
	 * kind.
	 */
	private void setupBars() {
		if (getIntent().getStringExtra("quizType").equalsIgnoreCase(getString(R.string.multiple_answer))) {
			setupMultipleAnswerBars();
		} else {
			setupKnockoutBars();
		}
	}

	/**
	 * Clears the border and padding on all five bars, then draws the border on one. A position
	 * outside 0 to 4 leaves no bar highlighted. Padding on the left, top and right only keeps the
	 * border off the bar's bottom edge.
	 */
	private void highlightBar(int position) {
		binding.barLayout1.setBackgroundResource(0);
		binding.barLayout2.setBackgroundResource(0);
		binding.barLayout3.setBackgroundResource(0);
		binding.barLayout4.setBackgroundResource(0);
		binding.barLayout5.setBackgroundResource(0);
		binding.barLayout1.setPadding(0, 0, 0, 0);
		binding.barLayout2.setPadding(0, 0, 0, 0);
		binding.barLayout3.setPadding(0, 0, 0, 0);
		binding.barLayout4.setPadding(0, 0, 0, 0);
		binding.barLayout5.setPadding(0, 0, 0, 0);
		switch (position) {
		case 0:
			binding.barLayout1
					.setBackgroundResource(R.drawable.solid_border_scorecard_bar_pressed);
			binding.barLayout1.setPadding(4, 4, 4, 0);
			break;

		case 1:
			binding.barLayout2
					.setBackgroundResource(R.drawable.solid_border_scorecard_bar_pressed);
			binding.barLayout2.setPadding(4, 4, 4, 0);
			break;

		case 2:
			binding.barLayout3
					.setBackgroundResource(R.drawable.solid_border_scorecard_bar_pressed);
			binding.barLayout3.setPadding(4, 4, 4, 0);
			break;

		case 3:
			binding.barLayout4
					.setBackgroundResource(R.drawable.solid_border_scorecard_bar_pressed);
			binding.barLayout4.setPadding(4, 4, 4, 0);
			break;

		case 4:
			binding.barLayout5
					.setBackgroundResource(R.drawable.solid_border_scorecard_bar_pressed);
			binding.barLayout5.setPadding(4, 4, 4, 0);
			break;

		default:
			break;
		}
	}

	/**
	 * Fills the shared labels from quizResults at index, reading the momentum text and growth flag
	 * that were saved earlier. Indexes at or beyond the list size do nothing.
	 */
	private void showResult(int index) {
		if (index < quizResults.size()) {
			highlightBar(index);
			binding.tvQuizTitle.setText(quizResults.get(index).getTitle());

			binding.tvWrongCount.setText(quizResults.get(index).getWrongCount() + "");
			binding.tvMomentum.setText(quizResults.get(index)
					.getMomentum());
			boolean isGrowth = false;

			// A growth of 0 hides the arrow, -1 shows the down arrow, and any other value shows
			// the up arrow. isGrowth decides whether the arrow animates.
			if (quizResults.get(index).getGrowth() == 0) {
				binding.growthArrow.setVisibility(View.INVISIBLE);
				isGrowth = false;
			} else {
				if (quizResults.get(index).getGrowth() == -1) {
					binding.growthArrow.setBackgroundResource(R.drawable.arrowdown);
					binding.growthArrow.setVisibility(View.VISIBLE);
				} else {
					binding.growthArrow.setBackgroundResource(R.drawable.arrowup);
					binding.growthArrow.setVisibility(View.VISIBLE);
				}
				isGrowth = true;
			}

			// Results of type 1 fill all three attempt counts, other types fill only the right
			// count. Labels animate only when there is more than one result.
			if (quizResults.get(index).getQuizType() == 1) {
				binding.tvFirstCount.setText(quizResults.get(index)
						.getFirstAttemptCount() + "");
				binding.tvSecondCount.setText(quizResults.get(index).getSecondAttemptCount() + "");
				binding.tvThirdCount.setText(quizResults.get(index).getThirdAttemptCount() + "");

				if (quizResults.size() > 1) {
					animateBars(true, isGrowth);
				}
			} else {

				binding.tvFirstCount.setText(quizResults.get(index)
						.getRightCount()
						+ "");

				if (quizResults.size() > 1) {
					animateBars(false, isGrowth);
				}
			}
		}
	}
	
	/**
	 * Saves momentum and growth for the quiz, then reloads the list. Bars tapped later then read
	 * the stored momentum and growth through showResult.
	 */
	private void saveAndReloadResults(int quizid,String momentum,int growth,int quizType){
		// Reloading replaces quizResults. Every caller in the bar setup loops calls this only when
		// the loop is at its last index, so the loop ends right after.
		QuizResultStore.getInstance().saveMomentum(quizid, momentum, growth);
		quizResults = QuizResultStore.getInstance().getResults(quizType);
	}

	// Ratio score/attempted rounded to two decimals, scaled to the bar height.
	private float computeBarWeight(int score, int attempted) {
		// Division is done in double. Example: score 7 of 10 gives 0.70, which times 0.85 gives
		// 0.595. A 0/0 ratio is NaN, and Math.round turns NaN into 0, so the weight becomes 0.
		double result = Math.round(((double) score
				/ (double) attempted) * 100);
		result = result / 100;
		return barScale * (float) result;
	}

	/**
	 * Sets the weights of the three attempt segments and the wrong segment for one result, fills
	 * the shared count labels, highlights the bar and sets its name. Because the labels and
	 * highlight are shared, the last call in setupMultipleAnswerBars decides what stays shown.
	 */
	private void layoutMultipleAnswerBar(TextView first, TextView second,
			TextView third, TextView fourth, TextView last, int position) {
		float w1 = computeBarWeight(quizResults
				.get(position).getFirstAttemptCount(), quizResults.get(position)
				.getTotalCount());
		barLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, w1);
		barLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		first.setLayoutParams(barLayoutParams);

		float w2 = computeBarWeight(quizResults
				.get(position).getSecondAttemptCount(), quizResults.get(position)
				.getTotalCount());

		barLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, w2);
		barLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		second.setLayoutParams(barLayoutParams);

		float w3 = computeBarWeight(quizResults
				.get(position).getThirdAttemptCount(), quizResults.get(position)
				.getTotalCount());

		barLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, w3);
		barLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		third.setLayoutParams(barLayoutParams);

		float w4 = computeBarWeight(quizResults
				.get(position).getWrongCount(), quizResults.get(position)
				.getTotalCount());

		barLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, w4);
		barLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		fourth.setLayoutParams(barLayoutParams);

		binding.tvFirstCount.setText(quizResults
				.get(position).getFirstAttemptCount() + "");
		binding.tvSecondCount.setText(quizResults
				.get(position).getSecondAttemptCount() + "");
		binding.tvThirdCount.setText(quizResults
				.get(position).getThirdAttemptCount() + "");
		binding.tvWrongCount.setText(quizResults
				.get(position).getWrongCount() + "");
		highlightBar(position);
		last.setText("" + quizResults.get(position).getTitle());
		// Rounding in computeBarWeight can leave the four weights short of barScale. Example:
		// counts 1, 1, 1 and 0 wrong out of 3 give 0.2805 three times. That sums to 0.8415, so the
		// leftover 0.0085 goes to the third segment because the wrong segment is 0.
		float diff = barScale;
		diff = diff - (w1 + w2 + w3 + w4);

		// Give the remaining height to the topmost non-empty segment
		if (diff > 0) {
			if (w4 != 0) {
				barLayoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 0, (w4 + diff));
				barLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
				fourth.setLayoutParams(barLayoutParams);
			} else if (w3 != 0) {
				barLayoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 0, (w3 + diff));
				barLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
				third.setLayoutParams(barLayoutParams);
			} else if (w2 != 0) {
				barLayoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 0, (w2 + diff));
				barLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
				second.setLayoutParams(barLayoutParams);
			} else {
				barLayoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 0, (w1 + diff));
				barLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
				first.setLayoutParams(barLayoutParams);
			}
		}
	}

	/**
	 * For each result up to the fifth, lays out its bar, then works out growth from the whole list
	 * and sets the average, gain and loss bars and the momentum text.
	 */
	private void setupMultipleAnswerBars() {
		for (int i = 0; i < quizResults.size(); i++) {
			switch (i) {
			case 0:
				layoutMultipleAnswerBar(binding.bar1First, binding.bar1Second,
						binding.bar1Third, binding.bar1Wrong, binding.tvBarName1, i);
				break;

			case 1:
				layoutMultipleAnswerBar(binding.bar2First, binding.bar2Second,
						binding.bar2Third, binding.bar2Wrong, binding.tvBarName2, i);
				break;

			case 2:
				layoutMultipleAnswerBar(binding.bar3First, binding.bar3Second,
						binding.bar3Third, binding.bar3Wrong, binding.tvBarName3, i);
				break;

			case 3:
				layoutMultipleAnswerBar(binding.bar4First, binding.bar4Second,
						binding.bar4Third, binding.bar4Wrong, binding.tvBarName4, i);
				break;

			case 4:
				layoutMultipleAnswerBar(binding.bar5First, binding.bar5Second,
						binding.bar5Third, binding.bar5Wrong, binding.tvBarName5, i);
				break;

			default:
				break;
			}
			// These figures are taken over the whole list, so they come out the same on every
			// pass. Only the title index and the save on the last pass depend on i.
			double avgPerc = 0;
			double presentPerc = 0;
			float presentPercQuiz = 0;
			double avgPercOfOld = 0;
			float oldQuizPerc = 0;
			int growthPerc = 0;

			for (int j = 0; j < quizResults.size(); j++) {
				if (j < quizResults.size() - 1) {
					avgPercOfOld += quizResults.get(j)
							.getPercentage();
				}

				presentPerc += quizResults.get(j)
						.getPercentage();
			}
			// Mean of all percentages, the latest included, rounded to two decimals. Example: 60
			// and 81 give 70.5.
			presentPercQuiz = (float) Math.round(
					(presentPerc / quizResults.size()) * 100) / 100f;
			if (quizResults.size() > 1) {

				// avgPerc is the mean of all but the last percentage, rounded to two decimals.
				// oldQuizPerc divides it by 100 for use as a weight, so 65.5 becomes 0.655.
				avgPerc = (double) Math.round(
						(avgPercOfOld / (quizResults.size() - 1)) * 100);
				avgPerc = avgPerc / 100;
				oldQuizPerc = (float) avgPerc / 100f;

				// Only whole parts are compared. Example: 70.4 against 70.9 counts as equal and
				// shows "Growth 0%".
				if ((int) avgPerc == (int) presentPercQuiz) {
					barLayoutParams = new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.MATCH_PARENT, oldQuizPerc);
					barLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
					binding.averageBar.setLayoutParams(barLayoutParams);
					binding.tvQuizTitle.setText(quizResults
							.get(i).getTitle());
					binding.tvMomentum.setText("Growth 0%");
					if (i == quizResults.size() - 1) {
						saveAndReloadResults(quizResults.get(quizResults.size() - 1).getQuizId(),
								"Growth 0%", 0, quizResults.get(quizResults.size() - 1).getQuizType());
					}
					binding.growthArrow.setVisibility(View.INVISIBLE);
				} else if ((int) avgPerc < (int) presentPercQuiz) {
					barLayoutParams = new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.MATCH_PARENT, oldQuizPerc);
					barLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
					binding.averageBar.setLayoutParams(barLayoutParams);
					barLayoutParams = new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.MATCH_PARENT,
							(float) presentPercQuiz);
					barLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
					binding.gainBar.setLayoutParams(barLayoutParams);
					binding.tvQuizTitle.setText(quizResults
							.get(i).getTitle());
					// Example: 70.0 - 65.0 gives "Growth 5%". The growth flag saved is 1, which
					// showResult turns into the up arrow.
					growthPerc = (int) (presentPercQuiz - avgPerc);
					binding.tvMomentum.setText("Growth " + growthPerc + "%");
					if (i == quizResults.size() - 1) {
						saveAndReloadResults(
								quizResults.get(quizResults.size() - 1).getQuizId(),
								"Growth " + growthPerc + "%", 1,
								quizResults.get(quizResults.size() - 1).getQuizType());
					}
					binding.growthArrow
							.setBackgroundResource(R.drawable.arrowup);
				} else if ((int) avgPerc > (int) presentPercQuiz) {
					// In a loss the roles swap: averageBar takes the present mean and lossBar
					// takes the older average.
					barLayoutParams = new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.MATCH_PARENT,
							(float) presentPercQuiz);
					barLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
					binding.averageBar.setLayoutParams(barLayoutParams);
					barLayoutParams = new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.MATCH_PARENT, oldQuizPerc);
					barLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
					binding.lossBar.setLayoutParams(barLayoutParams);
					binding.tvQuizTitle.setText(quizResults
							.get(i).getTitle());
					growthPerc = (int) (avgPerc - presentPercQuiz);
					binding.tvMomentum.setText("Growth " + growthPerc + "%");
					if (i == quizResults.size() - 1) {
						saveAndReloadResults(
								quizResults.get(quizResults.size() - 1).getQuizId(),
								"Growth " + growthPerc + "%", -1,
								quizResults.get(quizResults.size() - 1).getQuizType());
					}
					binding.growthArrow
							.setBackgroundResource(R.drawable.arrowdown);
				}

				System.out.println("oldQuizPerc=" + oldQuizPerc);
			} else {
				// With a single result the percentage is shown rounded, so 66.67 reads "Scored
				// 67%", and growth flag 0 is saved.
				barLayoutParams = new LinearLayout.LayoutParams(0,
						ViewGroup.LayoutParams.MATCH_PARENT,
						(float) presentPercQuiz);
				barLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
				binding.averageBar.setLayoutParams(barLayoutParams);
				binding.tvQuizTitle.setText(quizResults
						.get(i).getTitle());
				binding.tvMomentum.setText("Scored "
						+ Math.round(presentPercQuiz) + "%");
				saveAndReloadResults(
						quizResults.get(quizResults.size() - 1).getQuizId(),
						"Scored " + Math.round(presentPercQuiz) + "%", 0,
						quizResults.get(quizResults.size() - 1).getQuizType());
				binding.growthArrow.setVisibility(View.INVISIBLE);

			}

			System.out.println("presentPerc=" + presentPerc);
			System.out.println("presentPercQuiz=" + presentPercQuiz);
			System.out.println("avgPercOfOld=" + avgPercOfOld);

		}
	}

	/**
	 * Knockout bars have only a right and a wrong segment. No right answers gives a right weight
	 * of 0, no wrong answers gives the full barScale, and otherwise the weight is the rounded
	 * share. Example: 6 right and 4 wrong out of 10 give 0.51 and 0.34.
	 */
	private void layoutKnockoutBar(TextView first,
			TextView second, TextView last, int position) {
		float w1 = 0;
		if (quizResults.get(position)
				.getRightCount() > 0) {
			if (quizResults
					.get(position).getWrongCount() > 0) {
				w1 = computeBarWeight(quizResults
						.get(position).getRightCount(), quizResults.get(position)
						.getTotalCount());
			} else {
				w1 = barScale;
			}
		} else {
			w1 = 0;
		}
		barLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, w1);
		barLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		first.setLayoutParams(barLayoutParams);

		float w2 = 0;
		if (quizResults.get(position)
				.getWrongCount() > 0) {
			// The wrong segment takes the rest, so the two weights always add up to barScale when
			// there are wrong answers.
			w2 = barScale - w1;
		} else {
			w2 = 0;
		}

		barLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, w2);
		barLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		second.setLayoutParams(barLayoutParams);

		binding.tvFirstCount.setText(quizResults
				.get(position).getRightCount() + "");
		binding.tvWrongCount
				.setText(quizResults
						.get(position).getWrongCount() + "");
		last.setText(quizResults.get(position).getTitle());

		highlightBar(position);
	}

	/**
	 * Same flow as setupMultipleAnswerBars, but with two-segment knockout bars. The single-result
	 * text truncates where the multiple-answer text rounds.
	 */
	private void setupKnockoutBars() {
		for (int i = 0; i < quizResults.size(); i++) {
			switch (i) {
			case 0:
				layoutKnockoutBar(binding.bar1First, binding.bar1Wrong,
						binding.tvBarName1, i);
				break;

			case 1:
				layoutKnockoutBar(binding.bar2First, binding.bar2Wrong,
						binding.tvBarName2, i);
				break;

			case 2:
				layoutKnockoutBar(binding.bar3First, binding.bar3Wrong,
						binding.tvBarName3, i);
				break;

			case 3:
				layoutKnockoutBar(binding.bar4First, binding.bar4Wrong,
						binding.tvBarName4, i);
				break;

			case 4:
				layoutKnockoutBar(binding.bar5First, binding.bar5Wrong,
						binding.tvBarName5, i);
				break;

			default:
				break;
			}
			double avgPerc = 0;
			double presentPerc = 0;
			float presentPercQuiz = 0;
			double avgPercOfOld = 0;
			float oldQuizPerc = 0;
			int growPercent = 0;

			for (int j = 0; j < quizResults.size(); j++) {
				if (j < quizResults.size() - 1) {
					avgPercOfOld += quizResults.get(j)
							.getPercentage();
				}

				presentPerc += quizResults.get(j)
						.getPercentage();
			}
			presentPercQuiz = (float) Math.round(
					(presentPerc / quizResults.size()) * 100) / 100f;

			if (quizResults.size() > 1) {

				avgPerc = (double) Math.round(
						(avgPercOfOld / (quizResults.size() - 1)) * 100);
				avgPerc = avgPerc / 100;
				oldQuizPerc = (float) avgPerc / 100f;

				if ((int) avgPerc == (int) presentPercQuiz) {
					barLayoutParams = new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.MATCH_PARENT, oldQuizPerc);
					barLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
					binding.averageBar.setLayoutParams(barLayoutParams);
					binding.tvQuizTitle.setText(quizResults
							.get(i).getTitle());
					binding.tvMomentum.setText("Growth 0%");
					if (i == quizResults.size() - 1) {
						saveAndReloadResults(quizResults.get(quizResults.size() - 1).getQuizId(),
								"Growth 0%", 0, quizResults.get(quizResults.size() - 1).getQuizType());
					}
					binding.growthArrow.setVisibility(View.INVISIBLE);
				} else if ((int) avgPerc < (int) presentPercQuiz) {
					barLayoutParams = new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.MATCH_PARENT, oldQuizPerc);
					barLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
					binding.averageBar.setLayoutParams(barLayoutParams);
					barLayoutParams = new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.MATCH_PARENT,
							(float) presentPercQuiz);
					barLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
					binding.gainBar.setLayoutParams(barLayoutParams);
					binding.tvQuizTitle.setText(quizResults
							.get(i).getTitle());
					growPercent = (int) (presentPercQuiz - avgPerc);
					binding.tvMomentum.setText("Growth " + growPercent + "%");
					if (i == quizResults.size() - 1) {
						saveAndReloadResults(
								quizResults.get(quizResults.size() - 1).getQuizId(),
								"Growth " + growPercent + "%", 1,
								quizResults.get(quizResults.size() - 1).getQuizType());
					}
					binding.growthArrow
							.setBackgroundResource(R.drawable.arrowup);
				} else if ((int) avgPerc > (int) presentPercQuiz) {
					barLayoutParams = new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.MATCH_PARENT,
							(float) presentPercQuiz);
					barLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
					binding.averageBar.setLayoutParams(barLayoutParams);

					barLayoutParams = new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.MATCH_PARENT, oldQuizPerc);
					barLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
					binding.lossBar.setLayoutParams(barLayoutParams);
					binding.tvQuizTitle.setText(quizResults
							.get(i).getTitle());
					growPercent = (int) (avgPerc - presentPercQuiz);
					binding.tvMomentum.setText("Growth " + growPercent + "%");
					binding.growthArrow
							.setBackgroundResource(R.drawable.arrowdown);
					if (i == quizResults.size() - 1) {
						saveAndReloadResults(
								quizResults.get(quizResults.size() - 1).getQuizId(),
								"Growth " + growPercent + "%", -1, quizResults.get(quizResults.size() - 1).getQuizType());
					}
				}

				System.out.println("oldQuizPerc=" + oldQuizPerc);
			} else {
				barLayoutParams = new LinearLayout.LayoutParams(0,
						ViewGroup.LayoutParams.MATCH_PARENT,
						(float) presentPercQuiz);
				barLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
				binding.averageBar.setLayoutParams(barLayoutParams);
				binding.tvQuizTitle.setText(quizResults
						.get(i).getTitle());
				// The cast truncates, so 66.67 reads "Scored 66%".
				binding.tvMomentum.setText("Scored "
						+ ((int) presentPercQuiz) + "%");
				binding.growthArrow.setVisibility(View.INVISIBLE);
				if (i == quizResults.size() - 1) {
					saveAndReloadResults(
							quizResults.get(quizResults.size() - 1).getQuizId(),
							"Scored " + ((int) presentPercQuiz) + "%", 0, quizResults.get(quizResults.size() - 1).getQuizType());
				}
			}

			System.out.println("presentPerc=" + presentPerc);
			System.out.println("presentPercQuiz=" + presentPercQuiz);
			System.out.println("avgPercOfOld=" + avgPercOfOld);
		}
	}

	/**
	 * Drops repeated ids and keeps the order in which ids first appear. Example: [5, 3, 5, 7, 3]
	 * gives [5, 3, 7].
	 */
	private ArrayList<Integer> uniqueIds(ArrayList<Integer> ids) {
		ArrayList<Integer> result = new ArrayList<Integer>();
		HashSet<Integer> listAsSet = new HashSet<Integer>();
		for (Integer id : ids) {
			if (!listAsSet.contains(id)) {
				result.add(id);
				listAsSet.add(id);
			}
		}
		return result;
	}

	@Override
	protected void onStart() {

		// For ad-free users the ad area is hidden and its height set to 0, so it takes no space.
		if (AppPrefs.isAdFree(this)) {
			binding.adLayout.setVisibility(View.INVISIBLE);
			binding.adLayout.getLayoutParams().height = 0;
		}

		// Analytics failures are caught and printed, so super.onStart still runs.
		try {
			AppHelper.getInstance(this).onActivityStart(this);
			AppHelper.getInstance(this).trackScreen("Scorecard Page");
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStart();
	}

	@Override
	protected void onResume() {
		// Re-enables the share, premium and more-games buttons when the user comes back to this
		// screen.
		shareClicked = false;
		premiumClicked = false;

		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// Starting from a stored count of 0, each of four presses adds one and finishes the
		// screen. At 4 or more the count resets to 0 and an interstitial is shown, and this branch
		// does not call finish.
		if (AppPrefs.getBackPressCount(this) >= 4) {
			AppPrefs.setBackPressCount(this, 0);
			showInterstitialAd(new AdCloseListener(){public void onAdClosed(boolean shown){}});
		} else {
			AppPrefs.setBackPressCount(this, AppPrefs.getBackPressCount(this) + 1);
			finish();
		}
	}

	@Override
	protected void onStop() {
		try {
			AppHelper.getInstance(this).endScreen("Scorecard Page");
			AppHelper.getInstance(this).onActivityStop(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}

	public void saveFavoritedQuiz(ArrayList<Integer> favoriteIds,
			int answeredCnt, int correctCnt) {
		// Locale.US keeps the date digits and separators the same whatever the device locale is.
		String dateTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date());
		// answeredCnt is labelled as the total. The incorrect figure is
		// answeredCnt - correctCnt. Example: answered 10 and correctCnt 7 gives "Total questions
		// : 10, Incorrect Answers : 3".
		String info = "Total questions : " + answeredCnt
				+ ", Incorrect Answers : "
				+ (answeredCnt - correctCnt) + ", Favorited";
		// Stores a dated summary entry and then the word ids, in that order.
		QuizResultStore.getInstance().insertFavoriteQuizInfo("Quiz :  " + dateTime, info);
		QuizResultStore.getInstance().addFavoriteWords(favoriteIds);

	}

	/**
	 * All labels share one grow animation that repeats twice. The task posted delayMillis later
	 * clears it, and the two attempt-count labels are included only for multiple-answer results.
	 */
	private void animateBars(boolean multiple, boolean isGrowth) {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.grow);
		anim.setDuration(1000);
		anim.setRepeatCount(2);
		binding.tvWrongCount.startAnimation(anim);
		binding.tvFirstCount.startAnimation(anim);
		binding.tvQuizTitle.startAnimation(anim);
		if (isGrowth) {
			binding.growthArrow.startAnimation(anim);
		}
		binding.tvMomentum.startAnimation(anim);
		if (multiple) {
			binding.tvSecondCount.startAnimation(anim);
			binding.tvThirdCount.startAnimation(anim);
		}

		clearAnimationsTask = new Runnable() {
			@Override
			public void run() {
				binding.tvWrongCount.clearAnimation();
				binding.tvFirstCount.clearAnimation();
				binding.tvQuizTitle.clearAnimation();
				binding.growthArrow.clearAnimation();
				binding.tvMomentum.clearAnimation();
				if (multiple) {
					binding.tvSecondCount.clearAnimation();
					binding.tvThirdCount.clearAnimation();
				}
			}
		};
		// Cancels any clear task still pending from an earlier tap, so only the latest one runs.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(clearAnimationsTask, delayMillis);
	}

}
