/*
 * Runs a timed quiz over the word ids passed in the intent: onCreate reads and shuffles them,
 * limits the question count, and calls advance, which either shows the next question through
 * showQuestion or ends the quiz. The field remaining is both the countdown and the index into
 * quizWordIds of the current word. Each answer path (right pick, wrong pick, skip or timeout)
 * lowers it once and then calls advance after a 500 ms pause. showQuestion starts a
 * java.util.Timer whose ticks run tickTimer on the UI thread unless paused is set, and tickTimer
 * counts down and attaches the option and skip listeners. At the end the result is saved to
 * QuizResultStore and ScoreCardActivity is started, unless every question was skipped, in which
 * case a dialog offers a replay.
 */
package com.seltavik.ld.dict.activity;

import android.app.AlertDialog;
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

// Timed multiple-choice quiz for a selected set of categorized words. Each question shows
// the description of the target word and four options; the user has 30 seconds to pick the
// matching word. Missed words are collected and passed on to the score card.
public class FeatureQuizActivity extends NavigationDrawerActivity {

	private SoundPlayer soundPlayer;
	private TextView[] optionViews;
	/**
	 * Index into quizWordIds of the word being asked; it counts down from totalQuestions - 1 to 0
	 * and reaches -1 once the last answer is in. Example: 5 questions are asked at indices 4, 3,
	 * 2, 1, 0.
	 */
	private int remaining = 0;
	private Random random = new Random();
	private ArrayList<Integer> quizWordIds;
	/**
	 * Ids of words picked wrongly or timed out; skipped words are not added here, since skips are
	 * counted in skippedCount.
	 */
	private ArrayList<Integer> favoriteIds;
	/**
	 * Word ids of all selected categories, shuffled before each question and read in order for the
	 * three wrong options.
	 */
	private ArrayList<Integer> wordPool;
	private ArrayList<String> selectedCategories;
	private Timer timer;
	/**
	 * Set by the pause button and by onPause; while true the timer ticks are dropped, which
	 * freezes the countdown, and back acts as resume.
	 */
	private boolean paused = false;
	/**
	 * Lets onResume tell the first resume after onCreate apart from a later return to the
	 * activity, which shows the pause overlay.
	 */
	private boolean firstResume = true;
	private boolean soundOn = false;
	private ActivityQuizBinding binding;
	private int totalQuestions = 0;
	private int answeredCount = 0;
	/**
	 * Position 0-3 of the option holding the right word, drawn anew for each question.
	 */
	private int correctIndex = -1;
	/**
	 * Seconds on the countdown; reset to 30 by showQuestion and lowered by each tick.
	 */
	private int secondsLeft = 30;
	private String quizName;
	private int skippedCount = 0;

	/**
	 * Layout ids of the four option views, in the order used by optionViews and correctIndex.
	 */
	private int[] optionIds = { R.id.Option_one, R.id.Option_two,
			R.id.Option_three, R.id.Option_four };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AppHelper.init();

		// When launchState is 0 the app is restarted instead of building the quiz, and the early
		// return skips all setup below.
		if (SplashActivity.launchState == 0) {
			AppHelper.restartApp(FeatureQuizActivity.this);
			FeatureQuizActivity.this.finish();
			return;
		}

		binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz);
		setupNavigation(getString(R.string.feature_quiz), null, null, true);
		
		visibleFlag = false;
		
		binding.questionText.setMovementMethod(new ScrollingMovementMethod());

		optionViews = new TextView[4];
		setupBannerAd(this, R.id.adViewLayout, R.id.adView);
		Intent intent = getIntent();
		// quizwordsid holds the word ids to ask; number_of_qus caps how many of them are used and
		// defaults to 1.
		quizWordIds = intent.getIntegerArrayListExtra("quizwordsid");
		
		remaining = intent.getIntExtra("number_of_qus", 1);
		selectedCategories = intent.getStringArrayListExtra("selCatNames");
		quizName = intent.getStringExtra("quizName");
		favoriteIds = new ArrayList<>();
		wordPool = new ArrayList<>();
		wordPool = DataRepository.getInstance().getWordIdsForCategories(selectedCategories);
		for (int i = 0; i < optionIds.length; i++) {
			optionViews[i] = findViewById(optionIds[i]);
			optionViews[i].setMovementMethod(new ScrollingMovementMethod());
			optionViews[i].setTextColor(getResources().getColor(R.color.black));
		}
		soundPlayer = new SoundPlayer(this);
		// The question count is limited to the word list size, so asking for 20 questions with 12
		// ids gives 12 questions.
		if (quizWordIds.size() < remaining) {
			remaining = quizWordIds.size();
		}
		binding.totalQuestionsText.setText("" + remaining);
		// Shuffling here fixes the question order; questions are then taken from the end of the
		// list backwards.
		Collections.shuffle(quizWordIds);
		// totalQuestions keeps the count, and after the decrement remaining is the index of the
		// first question; for example, 12 questions start at index 11.
		remaining = totalQuestions = remaining;
		remaining--;

		advance();
		
		// Resume reverses the pause button: controls come back on, the overlay is hidden and ticks
		// count again.
		binding.resumeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				enableControls();
				binding.pauseOverlay.setVisibility(View.INVISIBLE);
				binding.resumeButton.setVisibility(View.INVISIBLE);
				paused = false;
			}
		});

            // The stored sound preference is the default; a sound extra, as sent by a replay,
            // overrides it.
            soundOn = AppPrefs.isSoundEnabled(this);
            soundOn = getIntent().getBooleanExtra("sound", soundOn);
            if (soundOn) {
                binding.soundButton.setBackgroundResource(R.drawable.sound_on);
                soundPlayer.play(R.raw.gamestart);
            } else {
                binding.soundButton.setBackgroundResource(R.drawable.sound_off);
            }
            
        // The toggle only flips soundOn and the icon; the flag is then passed to the score card or
        // the replay.
        binding.soundButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
        		if (soundOn){
                    soundOn = false;
        			binding.soundButton.setBackgroundResource(R.drawable.sound_off);

        		} else {
                    soundOn = true;
        			binding.soundButton.setBackgroundResource(R.drawable.sound_on);

        		}
        	}

        });

    // Pausing disables every control, including sound and pause, so only the resume button or back
    // can continue.
    binding.pauseButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View arg0) {
        	disableControls();
            binding.pauseOverlay.setVisibility(View.VISIBLE);
            binding.resumeButton.setVisibility(View.VISIBLE);
            paused = true;
        }
    });
}

   @Override
    protected void onStart() {
        // Exceptions from the AppHelper start and screen calls are only printed, so they do not
        // stop onStart; onStop does the same.
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Feature quiz View");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        try {
            AppHelper.getInstance(this).endScreen("Feature quiz View");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

	@Override
	public void onPause() {
		super.onPause();
		// Any interruption freezes the countdown; onResume then shows the overlay so the user
		// resumes by hand.
		paused = true;
	}

	@Override
	public void onResume() {
		if (firstResume) {
			firstResume = false;
		} else {
			// Returning after an interruption shows the pause overlay, and paused stays true until
			// resume or back is pressed.
			binding.pauseOverlay.setVisibility(View.VISIBLE);
			binding.resumeButton.setVisibility(View.VISIBLE);
		}
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// While paused, back resumes the quiz instead of leaving it.
		if (paused) {
			enableControls();
			binding.pauseOverlay.setVisibility(View.INVISIBLE);
			binding.resumeButton.setVisibility(View.INVISIBLE);
			paused = false;
		} else {
			super.onBackPressed();
		}

	}

	private void advance() {
		// -1 means every question has been shown
		if (remaining == -1) {
			for (int i = 0; i < 4; i++) {
				optionViews[i].setClickable(false);
			}
			binding.skipButton.setClickable(false);
			timer.cancel();
			if(skippedCount != totalQuestions){
				// Saved as a knockout result, as GuessTheTermQuiz does: wrong picks, timeouts and
				// skips all count against the right answers.
				int rightCount = totalQuestions - favoriteIds.size() - skippedCount;
				String date = new SimpleDateFormat("dd,MMM").format(Calendar.getInstance().getTime());
				// Worked example: 10 questions with 2 missed and 1 skipped give rightCount 7, so 3
				// wrong, 7 right, a bar value of 0.7 times ScoreCardActivity.barScale and 70
				// percent.
				QuizResultStore.getInstance().saveResult(date, 0, 0, 0, totalQuestions - rightCount, rightCount, totalQuestions,
						(double) Math.round(rightCount * 100.0 / totalQuestions) / 100 * ScoreCardActivity.barScale, (int) Math.round(rightCount * 100.0 / totalQuestions), 0);
				// The score card gets the same word list, missed ids, categories and sound setting
				// that this quiz used.
				Intent scoreIntent = new Intent(this, ScoreCardActivity.class);
				scoreIntent.putExtra("number_of_qus", totalQuestions);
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
						selectedCategories);
				scoreIntent.putExtra("sound", soundOn);
				// This quiz is finished so that back from the score card does not return to it.
				finish();
				startActivity(scoreIntent);
			} else{
				// Reached only when every question was skipped: nothing is saved, and the user can
				// replay or leave.
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setCancelable(false);
				
				TextView title = new TextView(this);
		        title.setText(R.string.kHeadInstruction);
		        title.setBackgroundColor(getResources().getColor(R.color.headerColor));
		        title.setPadding(10, 10, 10, 10);
		        title.setGravity(Gravity.CENTER);
		        title.setTextColor(Color.WHITE);
		        title.setTextSize(20);
		        dialog.setCustomTitle(title);
		        dialog.setMessage(R.string.kContentNoAttempted
);
		        
		        dialog.setInverseBackgroundForced(true);
		        dialog.setPositiveButton("Play Again", new DialogInterface.OnClickListener() {
		        	
		           @Override
		           public void onClick(DialogInterface dialog, int which) {
		              // The replay restarts this activity with the same words, count, categories
		              // and sound setting.
		              Intent replayIntent = new Intent(FeatureQuizActivity.this, FeatureQuizActivity.class);
		              replayIntent.putIntegerArrayListExtra("quizwordsid", quizWordIds);
		              replayIntent.putExtra("quizName", quizName);
		              replayIntent.putExtra("number_of_qus", totalQuestions);
		              replayIntent.putStringArrayListExtra("selCatNames", selectedCategories);
		              replayIntent.putExtra("sound", soundOn);
		              startActivity(replayIntent);
		              finish();
		              
		           }
		        });
		        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		        	
		           @Override
		           public void onClick(DialogInterface dialog, int which) {
		              dialog.dismiss();
		              finish();
		              
		           }
		        });
		        
		        AlertDialog alert = dialog.show();      
		        
		        // The buttons are looked up after show, when the dialog views exist; a null
		        // transformation method shows their labels exactly as written.
		        Button positiveButton = alert.findViewById(android.R.id.button1);
		        positiveButton.setTransformationMethod(null);
		        Button negativeButton = alert.findViewById(android.R.id.button2);
		        negativeButton.setTransformationMethod(null);
		        TextView messageText = alert.findViewById(android.R.id.message);
		        messageText.setGravity(Gravity.CENTER);
		        alert.show();
			}
		} else if (remaining < -1) {
			timer.cancel();
		} else {
			// The previous answer disabled the options and they may be scrolled, so both are reset
			// before the next question.
			for (int i = 0; i < 4; i++) {
				optionViews[i].setEnabled(true);
				optionViews[i].scrollTo(0, 0);
			}
			binding.skipButton.setEnabled(true);
			showQuestion();
		}
	}

	private void showQuestion() {
		// A fresh shuffle gives new wrong options for every question.
		Collections.shuffle(wordPool);
		// 1-based question number: with 5 questions, remaining 4 shows 1 and remaining 0 shows 5.
		answeredCount = totalQuestions - remaining;
		binding.questionNumberText.setText(Integer.toString(answeredCount));
		for (int i = 0; i < optionIds.length; i++) { // clear previous colors
			optionViews[i].setBackgroundResource(R.color.greydark);
		}
		correctIndex = random.nextInt(4);
		String correctWord = DataRepository.getInstance().getWord(
				quizWordIds.get(remaining));
		binding.questionText.scrollTo(0, 0);
		binding.questionText.setText(DataRepository.getInstance().getWordDescription(
				quizWordIds.get(remaining)));
		// j walks through wordPool for the three wrong options. An entry equal to the asked word
		// is stepped over so the right word does not appear twice, which means wordPool must hold
		// enough ids for this.
		int j = 0;
		for (int i = 0; i < 4; i++) {
			if (i == correctIndex) {
				optionViews[i].setText(correctWord);
			} else if (!wordPool.get(j).equals(
					quizWordIds.get(remaining))) {
				optionViews[i].setText(DataRepository.getInstance().getWord(
						wordPool.get(j++)));
			} else {
				j++;
				optionViews[i].setText(DataRepository.getInstance().getWord(
						wordPool.get(j++)));
			}
		}
        // The first tick comes after 500 ms and then one follows each second, so the display runs
        // from 30 down to 1 and the next tick ends the question about 30.5 s after it appeared.
        secondsLeft = 30;
		timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				// The TimerTask runs on the timer thread, so the paused check happens there and
				// view work is posted to the UI thread.
				if (!paused) {
					runOnUiThread(new Runnable() {
						public void run() {
							tickTimer();
						}
					});
				}
			}
		}, 500, 1000);
	}

	/**
	 * One countdown step, called about once a second on the UI thread; it also reattaches the
	 * answer listeners each time, so they read correctIndex and remaining at click time.
	 */
	private void tickTimer() {
		// Time is up: the right option turns green, the word counts as missed, and the next
		// question follows after 500 ms.
		if (secondsLeft <= 0) {
			secondsLeft = 0;
			binding.skipButton.setEnabled(false);
			for (int i = 0; i < optionViews.length; i++) {
				optionViews[i].setEnabled(false);
			}
			optionViews[correctIndex].setBackgroundResource(R.color.green);
			favoriteIds.add(quizWordIds.get(remaining));
			timer.cancel();
            // Each answer path lowers remaining exactly once before advance reads it.
            remaining--;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    advance();
                }
            }, 500);


		} else {
			// The value is shown and then lowered, so 30 is shown first and this branch never
			// shows 0.
			binding.timerText.setText("" + secondsLeft);
			secondsLeft--;
		}
		// The four option listeners differ only in their index: each disables input, stops the
		// timer, marks the right option green and a wrong pick red, plays the matching sound,
		// records a wrong pick as missed, and moves on after 500 ms.
		optionViews[0].setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				binding.skipButton.setEnabled(false);
				for (int i = 0; i < optionViews.length; i++) {
					optionViews[i].setEnabled(false);
				}
				timer.cancel();
				if (correctIndex != 0) {
					optionViews[correctIndex]
							.setBackgroundResource(R.color.green);
					optionViews[0].setBackgroundResource(R.color.red);
					if(soundOn){
						soundPlayer.play(R.raw.wrong);
					}			
					favoriteIds.add(quizWordIds.get(remaining));
                    remaining--;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            advance();
                        }
                    }, 500);

				} else {
					optionViews[correctIndex]
							.setBackgroundResource(R.color.green);
					if(soundOn){
						soundPlayer.play(R.raw.right);
					}
					remaining--;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            advance();
                        }
                    }, 500);
				}
			}
		});
		optionViews[1].setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				binding.skipButton.setEnabled(false);
				for (int i = 0; i < optionViews.length; i++) {
					optionViews[i].setEnabled(false);
				}
				timer.cancel();
				if (correctIndex != 1) {
					optionViews[correctIndex]
							.setBackgroundResource(R.color.green);
					optionViews[1].setBackgroundResource(R.color.red);
					if(soundOn){
						soundPlayer.play(R.raw.wrong);
					}
					favoriteIds.add(quizWordIds.get(remaining));
                    remaining--;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            advance();
                        }
                    }, 500);

				} else {
					optionViews[correctIndex]
							.setBackgroundResource(R.color.green);
					if(soundOn){
						soundPlayer.play(R.raw.right);
					}
					remaining--;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            advance();
                        }
                    }, 500);
				}
			}
		});
		optionViews[2].setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				binding.skipButton.setEnabled(false);
				for (int i = 0; i < optionViews.length; i++) {
					optionViews[i].setEnabled(false);
				}
				timer.cancel();
				if (correctIndex != 2) {
					optionViews[correctIndex]
							.setBackgroundResource(R.color.green);
					optionViews[2].setBackgroundResource(R.color.red);
					if(soundOn){
						soundPlayer.play(R.raw.wrong);
					}
					favoriteIds.add(quizWordIds.get(remaining));
                    remaining--;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            advance();
                        }
                    }, 500);
				} else {
					optionViews[correctIndex]
							.setBackgroundResource(R.color.green);
					if(soundOn){
						soundPlayer.play(R.raw.right);
					}
					remaining--;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            advance();
                        }
                    }, 500);
				}
			}
		});
		optionViews[3].setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				binding.skipButton.setEnabled(false);
				for (int i = 0; i < optionViews.length; i++) {
					optionViews[i].setEnabled(false);
				}
				timer.cancel();
				if (correctIndex != 3) {
					optionViews[correctIndex]
							.setBackgroundResource(R.color.green);
					optionViews[3].setBackgroundResource(R.color.red);
					if(soundOn){
						soundPlayer.play(R.raw.wrong);
					}
					favoriteIds.add(quizWordIds.get(remaining));
                    remaining--;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            advance();
                        }
                    }, 500);

				} else {
					optionViews[correctIndex]
							.setBackgroundResource(R.color.green);
					if(soundOn){
						soundPlayer.play(R.raw.right);
					}
					remaining--;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            advance();
                        }
                    }, 500);
				}
			}
		});

		// A skip counts in skippedCount instead of favoriteIds, so it lowers the right count
		// without being listed as missed.
		binding.skipButton
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						binding.skipButton.setEnabled(false);
                        skippedCount++;
						for (int i = 0; i < optionViews.length; i++) {
							optionViews[i].setEnabled(false);
						}
						timer.cancel();
						remaining--;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // The timer is cancelled again just before advance starts the next
                                // one.
                                timer.cancel();
                                advance();
                            }
                        }, 500);
					}
				});

	}

	/**
	 * Turns back on every control that disableControls turns off; used both by the resume button
	 * and by back while paused.
	 */
	void enableControls() {
		for (int i = 0; i < optionViews.length; i++) {
			optionViews[i].setEnabled(true);
		}
		binding.skipButton.setEnabled(true);
		binding.soundButton.setEnabled(true);
		binding.pauseButton.setEnabled(true);
	}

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
		// timer stays null when onCreate returned early for the restart; otherwise cancelling
		// stops ticks from being posted to a destroyed activity.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
}
