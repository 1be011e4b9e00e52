/*
 * Runs a timed picture quiz. Each question shows an image (blurred when quizGamePlay is 1) and
 * four word options: the right word plus three other words taken from DataRepository. A single
 * budget of seconds, timeRemaining, counts down across all questions on a java.util.Timer whose
 * ticks are handed to the UI thread. Right picks add time, while wrong picks and skips take it
 * away, and the quiz ends once the budget is spent. Each question goes through loadQuestion, then
 * getQuestion, then LoadQuestionTask, which fetches the ids and image off the UI thread, then
 * showLoadedQuestion, which fills the options and starts the timer, and then onSecondTick, which
 * installs the answer handlers. Every answer, skip or timeout posts loadQuestion again 500 ms
 * later, and the pause flag, read by the timer thread, stops the clock.
 */
package com.seltavik.ld.dict.activity;

import android.app.AlertDialog;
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
 * Uses setupNavigation and setupBannerAd from NavigationDrawerActivity. All quiz state sits in
 * instance fields, which the UI thread, the load task's worker thread and the timer thread all
 * reach.
 */
public class TimeAttackQuizActivity extends NavigationDrawerActivity {

	/**
	 * Returns a new ARGB_8888 bitmap holding the same pixels, so the blur allocation always gets a
	 * four-byte config that matches Element.U8_4. Every pixel passes through an int array first: a
	 * 1000 by 800 image needs 800,000 ints, about 3.2 MB, on top of both bitmaps.
	 */
	private static Bitmap copyBitmapPixels(final Bitmap source) throws Exception {
		final int[] pixels = new int[source.getWidth()*source.getHeight()];
		source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
		final Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		output.setPixels(pixels, 0, output.getWidth(), 0, 0, output.getWidth(), output.getHeight());
		return output;
	}

	private TextView questionTv, totalQuesTv, currentQuesTv, timerTv;
	private Button resumeBt;
	/**
	 * Categories chosen by the caller. When this is null, loadQuestionData draws words without a
	 * category filter.
	 */
	private ArrayList<String> catNames;
	/**
	 * Set by checkNetworkThenLoad just before a reload. loadQuestionData reads it once to drop the
	 * list entries recorded by the load that found no network.
	 */
	private boolean retryPending = false;
	/**
	 * Overlay shown while paused, while a hint dialog is open and after the activity returns from
	 * the background.
	 */
	private ImageView transparentImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppHelper.init();
		// If the splash screen has not run in this process (launchState 0), the app is restarted
		// and this activity closes without building any views.
		if (SplashActivity.launchState == 0) {
			AppHelper.restartApp(TimeAttackQuizActivity.this);
			finish();
		} else {

			setContentView(R.layout.activity_quiz_time_attack);
			visibleFlag = false;
			questionTv = findViewById(R.id.quiz_question);
			questionTv.setMovementMethod(new ScrollingMovementMethod());
			questionTv.setVisibility(View.GONE);
			totalQuesTv = findViewById(R.id.tot_question);
			currentQuesTv = findViewById(R.id.ques_no);
			timerTv = findViewById(R.id.timer);
			resumeBt = findViewById(R.id.resume);
			pauseLinearLayout = findViewById(R.id.pauseLayout);
			transparentImg = findViewById(R.id.transparent);
			skipBt = findViewById(R.id.skip);

			// These arrays are indexed 0 to 3 in the same slot order as optionIds, layoutIds and
			// checkIds, and the loop further down fills them.
			optionTv = new TextView[4];
			optionLayouts = new LinearLayout[4];
			optionMarks = new ImageView[4];
			//for sound button
			soundBt = findViewById(R.id.sound);
			pauseBt = findViewById(R.id.pause);

			questionImg = findViewById(R.id.quiz_question_image);

			hintBt = findViewById(R.id.hint);
			hintBt.setVisibility(View.VISIBLE);
			quesNoBt = findViewById(R.id.quesNo);
			quizWordsIds = new ArrayList<Integer>();
			quizTypeList = new ArrayList<Integer>();
			missedWordIds = new ArrayList<Integer>();
			wrongQuizTypes = new ArrayList<Integer>();
			catNames = new ArrayList<String>();
			progressBar = findViewById(R.id.circularprogressbar2);
			progressBar.setProgress(100);

			// Quiz data is prepared here, before the load task asks for any word id.
			DataRepository.getInstance().prepareQuizData();

			setupBannerAd(this, R.id.adViewLayout, R.id.adView);
			Intent intent = getIntent();
			// The requested number of questions is read here, but a fixed 50 replaces it further
			// down.
			quesRemaining = intent.getIntExtra("number_of_qus", 1);
			catNames = intent.getStringArrayListExtra("selCatNames");
			quizType = intent.getStringExtra("quizType");
			quizGamePlay = intent.getIntExtra("quizGamePlay", 0);
			if (quizType == null)
				quizType = "";

			// maxRetryChances 0 replaces the field's 3, so in every option handler the check after
			// wrongPickCount++ is always true: one wrong pick reveals the answer and ends the
			// question. showRetry does nothing while showToast is false.
			showToast = false;
			maxRetryChances = 0;
			setupNavigation(quizGamePlay == 1 ? "Who am I?: Time Attack" : "Hope you know me!: Time Attack", null, null, true);
			quesDoneIdList = new ArrayList<Integer>();
			optionIdList = new ArrayList<Integer>();
			// images from db
			myPref = getSharedPreferences("myPref", Context.MODE_PRIVATE);
			// Images are read from the external database folder when a path for it is stored,
			// otherwise from the internal one.
			if (myPref.getString("externalDbPath", "").equalsIgnoreCase("")) {
				dbImagesPath = myPref.getString("internalDbPath", "");
			} else {
				dbImagesPath = myPref.getString("externalDbPath", "");
			}
			dbImagesPath = dbImagesPath + "/dbimages/";
			// Binds the four option slots and starts each one with black text and in the selected
			// state.
			for (int k = 0; k < optionIds.length; k++) {
				optionLayouts[k] = findViewById(layoutIds[k]);
				optionTv[k] = findViewById(optionIds[k]);
				optionMarks[k] = findViewById(checkIds[k]);
				optionTv[k].setTextColor(getResources().getColor(R.color.black));
				optionTv[k].setSelected ( true );
			}

			soundPlayer = new SoundPlayer(this);
			// Sets a fixed budget of 50 questions. maxQues keeps this number so getQuestion can
			// show the running count as maxQues minus quesRemaining.
			quesRemaining = 50;
			totalQuesTv.setText("" + quesRemaining);
			maxQues = quesRemaining;
			// Starts the first asynchronous load. The listeners below are still set first, because
			// the task's onPostExecute runs on the UI thread only after onCreate returns.
			loadQuestion();
			/**
			 * Pause Quiz functionality
			 **/
			resumeBt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// pause is cleared only when a question is on screen. While a load is running
					// it stays set, and showLoadedQuestion then keeps the controls disabled.
					if (questionLoaded) {
						enableEveryThing();
						pause = false;
					}
					transparentImg.setVisibility(View.INVISIBLE);
					pauseLinearLayout.setVisibility(View.INVISIBLE);
				}
			});

			/**
			 * Sound Quiz functionality
			 **/
			sound = myPref.getBoolean("sound", true);

			sound = getIntent().getBooleanExtra("sound", sound);
			if (sound) {
				soundBt.setBackgroundResource(R.drawable.sound_on);
				soundPlayer.play (R.raw.gamestart);

			} else {
				soundBt.setBackgroundResource(R.drawable.sound_off);
			}
			soundBt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (sound) {
						sound = false;
						soundBt.setBackgroundResource(R.drawable.sound_off);
					} else {
						sound = true;
						soundBt.setBackgroundResource(R.drawable.sound_on);
					}
				}
			});
			/**
			 * Pause Quiz
			 */
			pauseBt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Pausing disables the controls and sets pause. The timer thread checks pause
					// before it posts each tick, so the clock stops without cancelling the timer.
					disableEveryThing();
					transparentImg.setVisibility(View.VISIBLE);
					pauseLinearLayout.setVisibility(View.VISIBLE);
					pause = true;

				}

			});

			hintBt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					hintDialog();
				}
			});
		}

	}

	/**
	 * Hint dialog. It pauses the clock and spends coins stored under "Quille" (5 to begin with).
	 * The hint shown depends on hintStep, the step for this question, and on the game mode. The button
	 * is disabled after the last step.
	 */
	private void hintDialog () {

		// The overlay and the pause flag stay in place until the dialog's Ok button is pressed.
		transparentImg.setVisibility(View.VISIBLE);
		try {
			if (pause == false)
				pause = true;
			int coins = myPref.getInt("Quille", 5);
			String hintContent = "";
			String hintTitle = "";
			if (coins > 0) {
				// hintStep counts the hints taken on this question, and loadQuestionData resets it
				// to 0 for every new word.
				hintStep++;
				// Step 1 shows the category and charges one coin. The message shows the balance
				// before the charge: with 5 coins the text says 5 and 4 is saved.
				if (hintStep == 1) {
					hintTitle = "" + getString(R.string.koddOneouthinttit);
					String hintName = DataRepository.getInstance().getCategoryName(currentWordId);
					hintContent = getString(R.string.kcategoryhinttit) + " " + hintName + " "
							+ getString(R.string.kdracointit) + " " + coins + ".";
					coins=coins-1;
					// Outside mode 1, when exactly one category is selected and a scientific name
					// exists, that name replaces the category text and costs a second coin: the
					// text says 4 and 3 is saved. In that case, or whenever there is no scientific
					// name, the hint button is switched off for this question.
					if(quizGamePlay!=1){
						hintName = DataRepository.getInstance().getScientificName(currentWordId);
						if (catNames != null && catNames.size() == 1)
						{
							if(hintName!=null){
								hintTitle = "" + getString(R.string.koddOneouthinttit);

								hintContent = getString(R.string.kScientificnamehinttit) + " " + hintName + " "+ getString(R.string.kdracointit) + " " + (coins) + ".";
								coins=coins-1;
							}
							hintBt.setEnabled(false);
							hintBt.setBackgroundResource(R.drawable.hint_disabled);
							hintEnabled = false;
						} 
						if(hintName ==null){
							hintBt.setEnabled(false);
							hintBt.setBackgroundResource(R.drawable.hint_disabled);
							hintEnabled = false;
						}
					}

				} else if (hintStep == 2) {
					String hintName = DataRepository.getInstance().getScientificName(currentWordId);
					if(hintName!=null){
						hintTitle = "" + getString(R.string.koddOneouthinttit);

						hintContent = getString(R.string.kScientificnamehinttit) + " " + hintName + " "+ getString(R.string.kdracointit) + " " + (coins) + ".";
						coins=coins-1;
					}

					if(quizGamePlay==1)
					{
						if(hintName ==null){
							coins=coins-1;
							hintTitle = "" + getString(R.string.koddOneouthinttit);

							hintContent = getString(R.string.kfoggyimagetit) + " " + (coins) + ".";

							questionImg.setImageBitmap(blurBitmap(this, this.questionBitmap, 5));
							hintBt.setEnabled(false);
							hintBt.setBackgroundResource(R.drawable.hint_disabled);
							hintEnabled = false;
							coins=coins-1;
						}
					}
					else{
						hintBt.setEnabled(false);
						hintBt.setBackgroundResource(R.drawable.hint_disabled);
						hintEnabled = false;
					}
				} else if (hintStep == 3) {
					coins=coins-1;
					hintTitle = "" + getString(R.string.koddOneouthinttit);
					hintContent = getString(R.string.kfoggyimagetit) + " " + (coins) + ".";
					hintBt.setEnabled(false);
					hintBt.setBackgroundResource(R.drawable.hint_disabled);
					hintEnabled = false;
					coins=coins-1;
				}

				// The new balance is committed before the dialog opens, so the charge stands
				// whatever happens to the dialog afterwards.
				prefsEditor = myPref.edit();
				prefsEditor.putInt("Quille", coins);
				prefsEditor.commit();
				// question alert dialog
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(false);
				TextView titleView = new TextView(this);
				titleView.setText(hintTitle);
				titleView.setBackgroundColor(getResources().getColor(R.color.headerColor));
				titleView.setPadding(10, 10, 10, 10);
				titleView.setGravity(Gravity.CENTER);
				titleView.setTextColor(Color.WHITE);
				titleView.setTextSize(20);
				builder.setCustomTitle(titleView);
				builder.setMessage(hintContent);
				// Captures the step for the Ok handler, which saves it plus one under "quizHint".
				final int hintChances = hintStep;
				builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						transparentImg.setVisibility(View.GONE);
						// performClick runs the resume listener, which re-enables the controls
						// only if a question is loaded. The lines below clear pause in every case.
						resumeBt.performClick();
						dialog.dismiss();
						if(pause==true)
							pause = false;
						if(quizGamePlay==1)
						{
							// After the step 3 dialog, the original sharp bitmap is blurred again
							// at radius 5 and shown.
							if (hintStep == 3) {
								hintBt.setEnabled(false);
								hintBt.setBackgroundResource(R.drawable.hint_disabled);
								transparentImg.setVisibility(View.GONE);
								questionImg.setImageBitmap(blurBitmap(TimeAttackQuizActivity.this, questionBitmap, 5));
							}
						}
						else
						{
							if (quesHint == 2) {
								hintBt.setEnabled(false);
								hintBt.setBackgroundResource(R.drawable.hint_disabled);
							}
						}
						prefsEditor = myPref.edit();
						prefsEditor.putInt("quizHint", hintChances + 1);
						prefsEditor.commit();

					}
				});
				AlertDialog alert = builder.show();
				Button positiveButton = alert.findViewById(android.R.id.button1);
				positiveButton.setTransformationMethod(null);
				TextView messageText = alert.findViewById(android.R.id.message);
				messageText.setGravity(Gravity.CENTER);
				alert.show();

			} else {
				// With no coins left, only a notice is shown, and hintStep and the stored balance
				// stay unchanged.
				String hintTitle1 = getString(R.string.kHeadAlert);
				String hintContent1 = getString(R.string.kgobeprohintmessage);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(false);
				TextView titleView = new TextView(this);
				titleView.setText(hintTitle1);
				titleView.setBackgroundColor(getResources().getColor(
						R.color.headerColor));
				titleView.setPadding(10, 10, 10, 10);
				titleView.setGravity(Gravity.CENTER);
				titleView.setTextColor(Color.WHITE);
				titleView.setTextSize(20);
				builder.setCustomTitle(titleView);
				builder.setMessage(hintContent1);
				final int hintChances = hintStep;
				builder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								transparentImg.setVisibility(View.GONE);
								resumeBt.performClick();
								dialog.dismiss();

							}
						});
				AlertDialog alert = builder.show();
				Button positiveButton = alert.findViewById(android.R.id.button1);
				positiveButton.setTransformationMethod(null);
				TextView messageText = alert.findViewById(android.R.id.message);
				messageText.setGravity(Gravity.CENTER);
				alert.show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reference variables are declared here
	 */
	private LinearLayout[] optionLayouts;
	private ImageView[] optionMarks;
	private TextView[] optionTv;

	private SharedPreferences myPref;
	private SharedPreferences.Editor prefsEditor;
	private Random random = new Random();

	private LinearLayout pauseLinearLayout;

	/**
	 * Word ids for the three wrong options. Each load replaces the list, and showLoadedQuestion
	 * reads it in order.
	 */
	private ArrayList<Integer> optionIdList;
	/**
	 * Ids of words finished by timeout, skip or wrong pick.
	 */
	private ArrayList<Integer> quesDoneIdList;
	/**
	 * quizWordsIds and quizTypeList grow together, one entry per loaded word: its id, and its mode
	 * (0 for a blurred image, 1 for a plain one). Both lists go to the score card.
	 */
	private ArrayList<Integer> quizWordsIds;
	private ArrayList<Integer> quizTypeList;
	private ArrayList<Integer> missedWordIds;

	/**
	 * Sharp image of the current word, or null if neither the file nor the download produced one.
	 * It is kept so hints can blur it again at a different radius.
	 */
	private Bitmap questionBitmap ;
	private SoundPlayer soundPlayer;

	private String dbImagesPath;

	private CircularProgressBar progressBar;
	/**
	 * A new Timer is made for each question. It is cancelled before the next one is made, and also
	 * on right picks, skips, timeout and destroy.
	 */
	private Timer countDownTimer;

	/**
	 * wrongPickCount counts the wrong picks on the current question and picks the tier in
	 * countAttempt and addPoints. quesRemaining counts down from maxQues, one per finished
	 * question.
	 */
	private int currentWordId, currentQuesNo = 0, displayedQuesNo = 0, wrongPickCount = 0, maxRetryChances = 3,
			maxQues = 0, quesRemaining = 0, firstTryCorrect = 0, secondTryCorrect = 0, thirdTryCorrect = 0;
	/**
	 * Points for a right pick made after 0, 1 or 2 wrong ones on the same question.
	 */
	private double points = 0.0, firstChance = 100.0, secondChance = 66.66, thirdChance = 33.33;
	private Button skipBt, pauseBt, soundBt;

	private boolean sound = false;

	private ImageView questionImg;

	private ArrayList<Integer> wrongQuizTypes;

	private Button  hintBt;
	private Button  quesNoBt;
	/**
	 * pause is written on the UI thread and read on the timer thread. questionLoaded is true only
	 * from showLoadedQuestion until the next loadQuestion.
	 */
	private boolean pause = false, questionLoaded;
	private int quizGamePlay = 0;

	private String quizType;

	private boolean hintEnabled = true;
	/**
	 * runTotalTimer counts the ticks handled, that is the seconds played while not paused, and it
	 * is sent to the score card as the total time.
	 */
	private int hintStep = 0, quesHint = 0, runTotalTimer = 0;
	/**
	 * timeRemaining is the single budget of seconds for all questions, starting at 40. rightAnsPos
	 * is the slot, 0 to 3, that holds the right word for the current question.
	 */
	private int rightAnsPos = -1, timeRemaining = 40, skippedAnsCount = 0, timeBonus = 3, timePenalty = 5;
	/**
	 * These three id arrays are parallel: index k names the text view, row layout and mark image
	 * of option slot k.
	 */
	private int[] optionIds = { R.id.Option_one, R.id.Option_two, R.id.Option_three, R.id.Option_four };
	private int[] layoutIds = { R.id.Option_one_layout, R.id.Option_two_layout,
			R.id.Option_three_layout, R.id.Option_four_layout };
	private int[] checkIds = { R.id.Option_one_selection, R.id.Option_two_selection,
			R.id.Option_three_selection, R.id.Option_four_selection };
	private int quizTimeMax = 40, attemptedCount = 0, timePerQues = 10;

	/**
	 * Runs once a second on the UI thread while the quiz is not paused. It shows the budget, ends
	 * the question when the budget is spent, and installs the four option handlers and the skip
	 * handler again. Those handlers therefore exist only after the first tick of the first
	 * question.
	 */
	private void onSecondTick() {
		runTotalTimer ++;
		timerTv.setVisibility(View.INVISIBLE);
		// Right answers add time (1 for the click plus timeBonus), so the budget can go past
		// quizTimeMax and is capped here. Example: 38 + 1 + 3 = 42 becomes 40.
		if(timeRemaining > quizTimeMax) {
			timeRemaining = quizTimeMax;
		}
		// Progress is the budget as a percentage of quizTimeMax: 30 seconds gives 30 × 2.5 = 75.
		progressBar.setProgress((int) (timeRemaining * (100.0 / quizTimeMax)));
		progressBar.setTitle("" + timeRemaining);
		// Out of time: the right answer is revealed, the timer stops and loadQuestion runs 500 ms
		// later. Because the budget is now below 1, that call opens the score card.
		if (timeRemaining <= 0) {
			disableEveryThing();
			timeRemaining = 0;
			timerTv.setText("" + timeRemaining);
			progressBar.setTitle("" + timeRemaining);
			skipBt.setEnabled(false);
			skipBt.setBackgroundResource(R.drawable.skip_disabled);
			for (int k = 0; k < optionLayouts.length; k++)
				optionLayouts[k].setEnabled(false);
			optionLayouts[rightAnsPos].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
			optionTv[rightAnsPos].setTextColor(getResources().getColor(R.color.green));
			optionMarks[rightAnsPos].setVisibility(View.VISIBLE);
			optionMarks[rightAnsPos].setImageResource(R.drawable.right);
			quesDoneIdList.add(currentWordId);
			countDownTimer.cancel();
			quesRemaining--;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					loadQuestion();
				}
			}, 500);
		}
		else {
			// The value shown is the one before the decrement, so from 40 the first tick shows 40
			// and leaves 39.
			timerTv.setText("" + timeRemaining);
			
			progressBar.setTitle("" + timeRemaining);
			timeRemaining--;
			// After the decrement this is true on the ticks that show 5 down to 1, so the clock
			// sound plays on each of them.
			if(timeRemaining<5)
			{
				if(sound)
					soundPlayer.play(R.raw.clock_sound);
			}
		} 
		
		// The four option handlers follow the same flow and differ only in the slot index they
		// test and mark, and in the order of a few calls.
		optionLayouts[0].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				disableEveryThing();
				attemptedCount++;
				// Any pick adds one second. A right pick then adds timeBonus (3) more, and a
				// wrong one loses timePenalty (5) in onWrongQuestion, so the net is +4 or -4.
				timeRemaining++;
				skipBt.setEnabled(false);
				optionMarks[0].setVisibility(View.VISIBLE);
				skipBt.setBackgroundResource(R.drawable.skip_disabled);

				// A right pick cancels the timer so that no tick runs while the next question
				// loads.
				if (rightAnsPos == 0) {
					disableEveryThing();
					for (int i = 0; i < optionLayouts.length; i++)
						optionLayouts[i].setEnabled(false);
					countDownTimer.cancel();
					// countAttempt and addPoints read wrongPickCount, so they must run before it is
					// reset below.
					countAttempt();
					addPoints();
					wrongPickCount = 0;
					// A right pick gains 4 seconds in all: 20 becomes 21 on the click and 24 here,
					// and the next tick caps anything over 40.
					timeRemaining = timeRemaining + timeBonus;
					optionMarks[0].setImageResource(R.drawable.right);
					optionLayouts[rightAnsPos].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
					optionTv[rightAnsPos].setTextColor(getResources().getColor(R.color.green));
					if (sound) {
						soundPlayer.play(R.raw.right);
					}
					quesRemaining--;

					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							loadQuestion();
						}
					}, 500);
				} else {
					// A wrong pick marks its own slot red and leaves the other slots as they were.
					optionLayouts[0].setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
					optionTv[0].setTextColor(getResources().getColor(R.color.red));
					optionLayouts[0].setEnabled(false);
					optionMarks[0].setImageResource(R.drawable.wrong);
					// showRetry must run before wrongPickCount++, because it only shows while
					// wrongPickCount is still 0.
					showRetry();
					onWrongQuestion();
					wrongPickCount++;
					// With maxRetryChances at 0 this is always true: the right answer is shown and
					// the question counts as done.
					if (wrongPickCount >= maxRetryChances) {
						disableEveryThing();
						optionMarks[rightAnsPos].setImageResource(R.drawable.right);
						optionLayouts[rightAnsPos].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
						optionTv[rightAnsPos].setTextColor(getResources().getColor(R.color.green));
						for (int k = 0; k < optionLayouts.length; k++) {
							optionLayouts[k].setEnabled(false);
						}
						quesRemaining--;
						// If the penalty has used up the budget, no load is posted here. The timer
						// was not cancelled on this path, so its next tick reaches the out-of-time
						// branch, which loads the next question and so opens the score card.
						if(timeRemaining>0){
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									loadQuestion();

								}
							}, 500);
						}
					}
				}
				// The title never shows a negative budget: 3 + 1 - 5 = -1 shows as 0.
				if (timeRemaining >= 0) {
					progressBar.setTitle("" + timeRemaining);
				} else {
					progressBar.setTitle("" + 0);
				}
			}
		});
		// Same flow as slot 0, for slot 1.
		optionLayouts[1].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				disableEveryThing();
				attemptedCount++;
				timeRemaining++;
				skipBt.setEnabled(false);
				skipBt.setBackgroundResource(R.drawable.skip_disabled);
				optionMarks[1].setVisibility(View.VISIBLE);
				if (rightAnsPos == 1) {
					disableEveryThing();
					for (int i = 0; i < optionLayouts.length; i++)
						optionLayouts[i].setEnabled(false);
					countDownTimer.cancel();
					countAttempt();
					addPoints();
					wrongPickCount = 0;
					timeRemaining = timeRemaining + timeBonus;
					optionMarks[rightAnsPos].setImageResource(R.drawable.right);
					optionTv[rightAnsPos].setTextColor(getResources().getColor(R.color.green));
					optionLayouts[rightAnsPos].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
					if (sound) {
						soundPlayer.play(R.raw.right);
					}
					quesRemaining--;

					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							loadQuestion();
						}
					}, 500);
				} else {
					optionLayouts[1].setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
					optionTv[1].setTextColor(getResources().getColor(R.color.red));
					optionMarks[1].setImageResource(R.drawable.wrong);
					optionLayouts[1].setEnabled(false);
					// onWrongQuestion does not read wrongPickCount, so it may run before or after
					// the increment. showRetry still runs before the increment.
					onWrongQuestion();
					showRetry();
					wrongPickCount++;
					if (wrongPickCount >= maxRetryChances) {
						disableEveryThing();
						optionLayouts[rightAnsPos].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
						optionTv[rightAnsPos].setTextColor(getResources().getColor(R.color.green));
						optionMarks[rightAnsPos].setImageResource(R.drawable.right);

						for (int k = 0; k < optionLayouts.length; k++) {
							optionLayouts[k].setEnabled(false);
						}
						quesRemaining--;

						if(timeRemaining>0){
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									loadQuestion();
								}
							}, 500);
						}
					}
				}
				if (timeRemaining >= 0) {
					progressBar.setTitle("" + timeRemaining);
				} else {
					progressBar.setTitle("" + 0);
				}

			}
		});
		// Same flow as slot 0, for slot 2.
		optionLayouts[2].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				disableEveryThing();
				attemptedCount++;
				timeRemaining++;
				skipBt.setBackgroundResource(R.drawable.skip_disabled);
				skipBt.setEnabled(false);
				optionMarks[2].setVisibility(View.VISIBLE);
				if (rightAnsPos == 2) {
					disableEveryThing();
					for (int i = 0; i < optionLayouts.length; i++)
						optionLayouts[i].setEnabled(false);
					countDownTimer.cancel();
					countAttempt();
					addPoints();
					wrongPickCount = 0;
					timeRemaining = timeRemaining + timeBonus;
					optionMarks[rightAnsPos].setImageResource(R.drawable.right);
					optionTv[rightAnsPos].setTextColor(getResources().getColor(R.color.green));
					optionLayouts[rightAnsPos].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
					if (sound) {
						soundPlayer.play(R.raw.right);
					}
					quesRemaining--;

					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							loadQuestion();
						}
					}, 500);
				} else {
					optionLayouts[2].setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
					optionTv[2].setTextColor(getResources().getColor(R.color.red));
					optionMarks[2].setImageResource(R.drawable.wrong);
					showRetry();
					optionLayouts[2].setEnabled(false);
					// The increment comes before onWrongQuestion here, which changes nothing
					// because that method does not read wrongPickCount. showRetry still runs
					// first.
					wrongPickCount++;
					onWrongQuestion();
					if (wrongPickCount >= maxRetryChances) {
						disableEveryThing();
						optionMarks[rightAnsPos].setImageResource(R.drawable.right);
						optionTv[rightAnsPos].setTextColor(getResources().getColor(R.color.green));
						optionLayouts[rightAnsPos].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
						for (int k = 0; k < optionLayouts.length; k++) {
							optionLayouts[k].setEnabled(false);
						}
						quesRemaining--;

						if(timeRemaining>0){
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									loadQuestion();
								}
							}, 500);
						}

					}
				}
				if (timeRemaining >= 0) {
					progressBar.setTitle("" + timeRemaining);
				} else {
					progressBar.setTitle("" + 0);
				}
			}
		});
		// Same flow as slot 0, for slot 3.
		optionLayouts[3].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				disableEveryThing();
				attemptedCount++;
				timeRemaining++;
				skipBt.setEnabled(false);
				optionMarks[3].setVisibility(View.VISIBLE);
				skipBt.setBackgroundResource(R.drawable.skip_disabled);

				if (rightAnsPos == 3) {
					disableEveryThing();
					for (int i = 0; i < optionLayouts.length; i++)
						optionLayouts[i].setEnabled(false);
					countDownTimer.cancel();
					countAttempt();
					addPoints();
					wrongPickCount = 0;
					timeRemaining = timeRemaining + timeBonus;
					optionMarks[rightAnsPos].setImageResource(R.drawable.right);
					optionTv[rightAnsPos].setTextColor(getResources().getColor(R.color.green));
					optionLayouts[rightAnsPos].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
					if (sound) {
						soundPlayer.play(R.raw.right);
					}
					quesRemaining--;
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {

							loadQuestion();

						}
					}, 500);
				} else {
					optionMarks[3].setImageResource(R.drawable.wrong);
					optionLayouts[3].setBackgroundResource(R.drawable.solid_border_red_quiz_answer);
					optionTv[3].setTextColor(getResources().getColor(R.color.red));
					optionLayouts[3].setEnabled(false);
					showRetry();
					onWrongQuestion();
					wrongPickCount++;
					if (wrongPickCount >= maxRetryChances) {
						disableEveryThing();
						optionMarks[rightAnsPos].setImageResource(R.drawable.right);
						optionTv[rightAnsPos].setTextColor(getResources().getColor(R.color.green));
						optionLayouts[rightAnsPos].setBackgroundResource(R.drawable.solid_border_green_quiz_answer);
						for (int k = 0; k < optionLayouts.length; k++) {
							optionLayouts[k].setEnabled(false);
						}
						quesRemaining--;

						if(timeRemaining>0){
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									loadQuestion();
								}
							}, 500);
						}
					}
				}
				if (timeRemaining >= 0) {
					progressBar.setTitle("" + timeRemaining);
				} else {
					progressBar.setTitle("" + 0);
				}
			}
		});
		skipBt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A skip marks the word done without revealing the right answer, and all slots are
				// disabled so no pick can follow.
				skipBt.setBackgroundResource(R.drawable.skip_disabled);
				skipBt.setEnabled(false);
				skippedAnsCount++;
				disableEveryThing();
				for (int k = 0; k < optionLayouts.length; k++) {
					optionLayouts[k].setEnabled(false);
				}
				quesDoneIdList.add(currentWordId);
				// A skip costs timePenalty (5) seconds but is not an attempt. A quiz with only skips
				// therefore ends in the no-attempt dialog.
				timeRemaining = timeRemaining - timePenalty;
				countDownTimer.cancel(); //stop quiz time while load new question.
				quesRemaining--;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						countDownTimer.cancel(); //stop quiz time while load new question.
						loadQuestion();

					}
				}, 500);
			}
		});
	}


	/**
	 * Shows the retry toast at most once across launches: only on a question's first wrong pick,
	 * and the preference is cleared once it has shown.
	 */
	private void showRetry() {
		if (showToast && myPref.getBoolean("showQuizToast", true) && wrongPickCount == 0) {
			Toast toast = Toast.makeText(getApplicationContext(),
					R.string.kyou_have_three_chances, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			SharedPreferences.Editor editor = myPref.edit();
			editor.putBoolean("showQuizToast", false);
			editor.commit();
		}
	}

	/**
	 * Entry point for each question and for the end of the quiz. It runs on the UI thread, posted
	 * 500 ms after an answer, skip or timeout, and every call advances currentQuesNo, including
	 * the final one.
	 */
	private void loadQuestion () {

		disableEveryThing();
		currentQuesNo++;
		quesNoBt.setText("" + currentQuesNo);
		questionLoaded=false;
		// The reset means the tier of each question starts counting from its first pick.
		wrongPickCount = 0;
		// For example, a wrong pick at 3 seconds leaves 3 + 1 - 5 = -1, so this branch ends the
		// quiz.
		if(timeRemaining<1){
			openScoreCard();
		}else {
			skipBt.setEnabled(true);
			skipBt.setBackgroundResource(R.drawable.skip_icon);
			skipBt.setVisibility(View.VISIBLE);

			//this method will be called, while load question
			getQuestion();
		}
	}	
	private void openScoreCard() {
		// The score card receives the counts and lists gathered during play. number_of_qus is
		// currentQuesNo as advanced by this final loadQuestion call.
		if (attemptedCount > 0) {
			Intent intent = new Intent(TimeAttackQuizActivity.this, TimeAttackScoreCardActivity.class);
			intent.putExtra("fromPage", "TimeAttack");
			intent.putExtra("number_of_qus", currentQuesNo);
			intent.putExtra("quizTotalTime",                         runTotalTimer);
			intent.putExtra("skipped", skippedAnsCount);
			intent.putExtra("quizGamePlay",                          getIntent().getIntExtra("quizGamePlay", 0));
			intent.putExtra("playagain",                             getIntent().getIntExtra("playagain", 0));
			intent.putIntegerArrayListExtra("quizwordsid",           quizWordsIds);
			intent.putExtra("quizType",                              getIntent().getStringExtra("quizType"));
			intent.putIntegerArrayListExtra("favoritesId",           missedWordIds);
			intent.putIntegerArrayListExtra("allQuizType",           quizTypeList);
			intent.putIntegerArrayListExtra("wrongQuizType",         wrongQuizTypes);
			intent.putStringArrayListExtra("selCatNames",            catNames);
			intent.putExtra("sound",                                 sound);
			finish();
			startActivity(intent);
		}
		else{
			// Nothing was attempted, so only skips or timeouts happened. Play Again restarts this
			// activity with the same mode, categories and sound setting, and Cancel just closes
			// it.
			AlertDialog.Builder builder = new AlertDialog.Builder(			
					TimeAttackQuizActivity.this);
			builder.setCancelable(false);
			TextView titleView;
			titleView = new TextView(this);
			titleView.setText(R.string.kHeadHangOn);
			titleView.setBackgroundColor(getResources().getColor(R.color.headerColor));
			titleView.setPadding(10, 10, 10, 10);
			titleView.setGravity(Gravity.CENTER);
			titleView.setTextColor(Color.WHITE);
			titleView.setTextSize(20);
			builder.setCustomTitle(titleView);
			builder.setMessage(R.string.kContentNoAttempted);
			builder.setInverseBackgroundForced(true);
			builder.setPositiveButton("Play Again",					
					new DialogInterface.OnClickListener() {
						@Override						
						public void onClick(DialogInterface dialog, int which) {							
							Intent intent = new Intent(TimeAttackQuizActivity.this,							      
									TimeAttackQuizActivity.class);
							intent.putExtra("quizGamePlay", getIntent().getIntExtra("quizGamePlay", 0));
							intent.putStringArrayListExtra("selCatNames", getIntent().getStringArrayListExtra("selCatNames"));
							intent.putExtra("sound", sound);
							startActivity(intent);
							TimeAttackQuizActivity.this.finish();
						}					
					});				
			builder.setNegativeButton("Cancel",					
					new DialogInterface.OnClickListener() {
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
			TextView messageText = alert.findViewById(android.R.id.message);
			messageText.setGravity(Gravity.CENTER);
			alert.show();
		}
	}
	private void getQuestion() {
		// The old timer is cancelled first so that no tick reaches a screen that is being reset.
		disableEveryThing();
		if (countDownTimer != null)
			countDownTimer.cancel(); //stop quiz time till load new question.
		Collections.shuffle(optionIdList);
		// Shows how many questions are done, for example 50 - 48 = 2 after two.
		displayedQuesNo = maxQues - quesRemaining;
		currentQuesTv.setText(Integer.toString(displayedQuesNo));
		for (int j = 0; j < optionIds.length; j++) {
			optionLayouts[j].setBackgroundResource(R.drawable.solid_border_black_quiz_answer);
			optionTv[j].setText("");
			optionMarks[j].setVisibility(View.INVISIBLE);
		} questionTv.setText("Guess the Company");
		// Each question starts with hints allowed again, and enableEveryThing reads this flag.
		hintEnabled = true;

		// A new task is made each time, because an AsyncTask instance can be executed only once.
		new LoadQuestionTask().execute();
	}

	/**
	 * Counts a right pick by the number of wrong picks before it. A value of 3 or more matches no
	 * case and counts nothing.
	 */
	private void countAttempt() {
		switch (wrongPickCount) {
		case 0:
			firstTryCorrect++;
			break;
		case 1:
			secondTryCorrect++;
			break;
		case 2:
			thirdTryCorrect++;
			break;
		}
	}

	/**
	 * Adds the points for the tier. For example, one wrong pick and then the right one adds 66.66.
	 */
	private void addPoints() {
		switch (wrongPickCount) {
		case 0:
			points += firstChance;
			break;
		case 1:
			points += secondChance;
			break;
		case 2:
			points += thirdChance;
			break;
		}
	}

	@Override
	public void onBackPressed() {

		// Back while paused resumes in the same way as the resume button. Otherwise it pauses and
		// asks whether to leave.
		if (pause) {
			if (questionLoaded) {
				enableEveryThing();
				pause = false;
			}
			transparentImg.setVisibility(View.INVISIBLE);
			pauseLinearLayout.setVisibility(View.INVISIBLE);
		} else {

			disableEveryThing();
			transparentImg.setVisibility(View.VISIBLE);
			pause = true;
			gotoMenu();
		}

	}

	/**
	 * Re-enables every control, but the hint button only while hintEnabled is set, so hints used
	 * up on this question stay off.
	 */
	void enableEveryThing() {
		for (int i = 0; i < optionLayouts.length; i++) {
			optionLayouts[i].setEnabled(true);
		}
		skipBt.setEnabled(true);
		skipBt.setBackgroundResource(R.drawable.skip_icon);
		soundBt.setEnabled(true);
		pauseBt.setEnabled(true);
		if(hintEnabled){
		hintBt.setEnabled(true);
		hintBt.setBackgroundResource(R.drawable.hint);
		}
	}

	/**
	 * Disables all controls, including the hint button, without touching pause or the timer.
	 */
	void disableEveryThing() {
		for (int i = 0; i < optionLayouts.length; i++) {
			optionLayouts[i].setEnabled(false);
		}
		skipBt.setEnabled(false);
		skipBt.setBackgroundResource(R.drawable.skip_disabled);
		soundBt.setEnabled(false);
		pauseBt.setEnabled(false);
		hintBt.setEnabled(false);
		hintBt.setBackgroundResource(R.drawable.hint_disabled);
	}

	/**
	 * Exit confirmation: Yes finishes the activity, and No resumes through resumeBt.
	 */
	private void gotoMenu() {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				TimeAttackQuizActivity.this);
		builder.setCancelable(false);
		TextView titleView;
		titleView = new TextView(this);
		titleView.setText(R.string.kHeadHey);
		titleView.setPadding(10, 10, 10, 10);
		titleView.setGravity(Gravity.CENTER);
		titleView.setBackgroundColor(getResources().getColor(R.color.headerColor));
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(20);
		builder.setCustomTitle(titleView);
		builder.setMessage(R.string.kContentExit);
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});

		builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						resumeBt.performClick();
					}
				});

		AlertDialog alert = builder.show();
		Button positiveButton = alert.findViewById(android.R.id.button1);
		positiveButton.setTransformationMethod(null);
		Button negativeButton = alert.findViewById(android.R.id.button2);
		negativeButton.setTransformationMethod(null);
		TextView messageText = alert.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
		alert.show();


	}

	/**
	 * Called when a load finished without network. With the network back, retryPending makes the
	 * next load drop the entries of the failed one. Without it, a dialog offers Retry, which calls
	 * this method again, or Quit.
	 */
	private void checkNetworkThenLoad() {
		if (AppHelper.isNetworkAvailable(TimeAttackQuizActivity.this) == true) {
			retryPending = true;
			getQuestion();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					TimeAttackQuizActivity.this);
			TextView titleView;
			titleView = new TextView(this);
			titleView.setText(R.string.kHeadAlert);
			titleView.setPadding(10, 10, 10, 10);
			titleView.setGravity(Gravity.CENTER);
			titleView.setBackgroundColor(getResources().getColor(R.color.headerColor));
			titleView.setTextColor(Color.WHITE);
			titleView.setTextSize(20);
			builder.setCustomTitle(titleView);
			builder.setCancelable(false);
			builder.setMessage(R.string.kContentNoNetwork);
			builder.setPositiveButton("Retry",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							checkNetworkThenLoad();
						}
					});

			builder.setNegativeButton("Quit",
					new DialogInterface.OnClickListener() {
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
			TextView messageText = alert.findViewById(android.R.id.message);
			messageText.setGravity(Gravity.CENTER);
			alert.show();
		}
	}

	/**
	 * Builds the local file name from an image URL: the part after the last "/", with "%20"
	 * changed to "_". A URL ending in red%20fox.png gives red_fox.png.
	 */
	private String fileNameFromUrl(String url) {
		return url.substring(url.lastIndexOf("/") + 1).replaceAll("%20", "_");
	}

	/**
	 * Runs for each wrong pick: it plays the sound, records the word for the score card and takes
	 * away timePenalty seconds.
	 */
	private void onWrongQuestion() {
		if (sound) {
			soundPlayer.play(R.raw.wrong);
		}
		// Each wrongly answered word is listed for favourites, with its mode (0 for the blurred
		// image, 1 otherwise) in wrongQuizTypes. Both lists go to the score card.
		missedWordIds.add(Integer.valueOf(currentWordId));
		if(quizGamePlay==1){
			wrongQuizTypes.add(Integer.valueOf(0));
		}
		else{
			wrongQuizTypes.add(Integer.valueOf(1));
		}
		timeRemaining = timeRemaining - timePenalty; // deduct time for a wrong answer
		quesDoneIdList.add(Integer.valueOf(currentWordId));
	}

	private boolean showToast = false;

	/**
	 * Fetches the word ids and the image in doInBackground. The result string is always null, and
	 * all data reaches showLoadedQuestion through activity fields.
	 */
	class LoadQuestionTask extends AsyncTask<Void, Void, String> {

		/**
		 * Built for each load from a fixed base address plus the image name for the mode. Spaces
		 * are encoded before the download.
		 */
		private String imageUrl;

		@Override
		protected String doInBackground(Void... params) {
			return loadQuestionData(params);
		}

		@Override
		protected void onPostExecute(String result) {
			showLoadedQuestion(result);
		}

		/**
		 * Runs off the UI thread. It sets currentWordId, optionIdList, questionBitmap and hintStep, which
		 * showLoadedQuestion then reads on the UI thread.
		 */
		protected String loadQuestionData(Void... params) {
			// Mode 1, or a null category list, draws a random id and passes the question number.
			// Otherwise the id comes from the chosen categories.
			if(TimeAttackQuizActivity.this.quizGamePlay==1){
				currentWordId = DataRepository.getInstance().getRandomQuizWordId(quizGamePlay, currentQuesNo);	
			}
			else{
				if(TimeAttackQuizActivity.this.catNames==null)
					currentWordId = DataRepository.getInstance().getRandomQuizWordId(quizGamePlay,currentQuesNo);
				else
					currentWordId = DataRepository.getInstance().getRandomQuizWordIdFromCategories(TimeAttackQuizActivity.this.catNames);
			}
			// A retry after a lost connection loads a question again. The word id and mode recorded
			// by the failed load are dropped so each shown question is listed once.
			if (retryPending == true) {
				retryPending = false;
				quizWordsIds.remove(quizWordsIds.size() - 1);
				quizTypeList.remove(quizTypeList.size() - 1);
			}

			// currentWordId 0 means no word was found, and showLoadedQuestion then opens the score card.
			if(currentWordId!=0){
				quizWordsIds.add(Integer.valueOf(currentWordId));
				optionIdList = null; 
				optionIdList = DataRepository.getInstance().getOptionWordIds(currentWordId);
				if(questionBitmap!=null)
					questionBitmap = null;
				if(quizGamePlay==1)
				{
					hintStep=0;
					imageUrl = "https://storage.googleapis.com/quiz-images-bucket/"+DataRepository.getInstance().getBlurQuizImageName(currentWordId);
					quizTypeList.add(Integer.valueOf(0));
				}
				else
				{
					hintStep=0;
					imageUrl = "https://storage.googleapis.com/quiz-images-bucket/"+DataRepository.getInstance().getImageName(currentWordId);
					quizTypeList.add(Integer.valueOf(1));
				}
				// The local path uses the name before spaces are encoded, while the download uses
				// the encoded URL. A name red fox.png is looked for as red fox.png and fetched as
				// red%20fox.png.
				File imageFile = new File(dbImagesPath + fileNameFromUrl(imageUrl));

				// Encode spaces in the url
				if(imageUrl.contains(" ")){
					imageUrl = imageUrl.replaceAll(" ", "%20");
				}
				// A cached file that does not decode is deleted and the image is downloaded
				// instead. On any exception the bitmap is left null.
				if (imageFile.exists()) {
					try {
						String imagePath = imageFile.getPath();
						FileInputStream fileStream = new FileInputStream(imagePath);
						questionBitmap = BitmapFactory.decodeStream(fileStream);
						fileStream.close();
						if (questionBitmap == null && imageFile.exists()) {
							imageFile.delete();
							InputStream imageStream = new URL(imageUrl).openStream();
							questionBitmap = BitmapFactory.decodeStream(imageStream);
							imageStream.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
						questionBitmap = null;
					}
				} else {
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
			return null;
		}

		/**
		 * Runs on the UI thread with the fields set by loadQuestionData. optionIdList must hold at
		 * least three ids, because three slots are filled from it.
		 */
		protected void showLoadedQuestion(String result) { 
			if(currentWordId!=0) {
				// The network is checked again here even if the image came from a local file.
				// Without a network the question is not shown, and checkNetworkThenLoad takes
				// over.
				if (AppHelper.isNetworkAvailable(getApplicationContext()) == true) {
					questionLoaded = true;
					skipBt.setEnabled(true);
					skipBt.setVisibility(View.VISIBLE);
					skipBt.setBackgroundResource(R.drawable.skip_icon);

					// position of the right answer
					rightAnsPos = random.nextInt(4);

					// In mode 1 the image is first shown at blur radius 20, while questionBitmap
					// keeps the sharp version for the hints.
					if(quizGamePlay==1 && questionBitmap != null) {
						questionImg.setImageBitmap(blurBitmap(TimeAttackQuizActivity.this,questionBitmap, 20));

					}
					else{
						questionImg.setImageBitmap(questionBitmap);
					}
					// For Option Text
					int j = 0;
					for (int k = 0; k < 4; k++) {
						if (k == rightAnsPos) {

							optionTv[k].setText(DataRepository.getInstance().getWord(currentWordId));
						} else {
							optionTv[k].setText(DataRepository.getInstance().getWord(optionIdList.get(j)));
							j++;
						}
					}
					if (countDownTimer != null)
						countDownTimer.cancel();
					// A fresh Timer is made each time, because a cancelled Timer cannot schedule
					// tasks again.
					countDownTimer = new java.util.Timer();
					// The first tick comes 500 ms after the start and then one every second, on
					// the Timer's own thread. Each tick checks pause there, so a paused quiz loses
					// no time.
					countDownTimer.scheduleAtFixedRate(new TimerTask() {
						@Override
						public void run() {
							if (pause == false)
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										onSecondTick();
									}
								});
						}
					}, 500, 1000);

					for (int i = 0; i < 4; i++) {
						optionLayouts[i].setEnabled(true);
						optionTv[i].scrollTo(0, 0);
						optionTv[i].setTextColor(Color.BLACK);
					}
					skipBt.setEnabled(true);
					skipBt.setBackgroundResource(R.drawable.skip_icon);

					// A pause set while the question was loading keeps the controls off until the
					// player resumes.
					if (pause == true) {
						disableEveryThing();
					}
					else {
						enableEveryThing();
					}
				} else {
					checkNetworkThenLoad();
				}
			} else {
				openScoreCard();
			}
		}
	}

	@Override
	protected void onStart() {
		// The tracked screen name depends on the mode, which onCreate has already read. Errors are
		// printed and the start goes on.
		try {
			AppHelper.getInstance(this).onActivityStart(this);
			if(quizGamePlay==1){
				AppHelper.getInstance(this).trackScreen("Time Attack Blur Image Quiz View");}

			else{
				AppHelper.getInstance(this).trackScreen("Time Attack Image Quiz View");}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		try {
			if(quizGamePlay==1){
				AppHelper.getInstance(this).endScreen ("Time Attack Blur Image Quiz View");}
			else{
				AppHelper.getInstance(this).endScreen ("Time Attack Image Quiz View");}

			AppHelper.getInstance(this).onActivityStop(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Stops the timer thread, which keeps running after the quiz is left.
		if (countDownTimer != null)
			countDownTimer.cancel();
		super.onDestroy();
	}

	/**
	 * The timer stays scheduled, and setting pause makes its ticks do nothing while the activity
	 * is in the background.
	 */
	@Override
	public void onPause() {
		super.onPause();
		pause = true;
	}

	/**
	 * onResume also runs right after onCreate, and on that first call the pause screen must not
	 * appear.
	 */
	private boolean isFirstResume = true;
	@Override
	public void onResume() {

		if (isFirstResume) {
			isFirstResume = false;
		} else {
			// On later resumes the pause overlay is shown and the controls are disabled, so play
			// goes on only through the resume button. pause is already true from onPause.
			transparentImg.setVisibility(View.VISIBLE);
			pauseLinearLayout.setVisibility(View.VISIBLE);
			disableEveryThing();
		}
		super.onResume();
	}

	/**
	 * Blurs a copy of bmp with RenderScript's intrinsic blur and returns a new bitmap, leaving bmp
	 * unchanged. ScriptIntrinsicBlur accepts a radius above 0 and up to 25. The callers pass 20
	 * for the first look and 5 for the hint.
	 */
	public Bitmap blurBitmap(Context context, Bitmap bmp, int radius) {
		// A failed download leaves no bitmap, and then there is nothing to blur.
		if (bmp == null)
			return null;
		try {
			// If copying fails, the original bitmap is used as it is.
			bmp = copyBitmapPixels(bmp);
		} catch(Exception e) {
			e.printStackTrace();
		}
		Bitmap out = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
		RenderScript rs = RenderScript.create(context);
		Allocation input = Allocation.createFromBitmap(rs, bmp);
		Allocation output = Allocation.createFromBitmap(rs, out);
		ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
		blurScript.setInput(input);
		blurScript.setRadius(radius);
		blurScript.forEach(output);
		output.copyTo(out);
		// A RenderScript context is created and destroyed on every call.
		rs.destroy();
		return out;
	}
}
