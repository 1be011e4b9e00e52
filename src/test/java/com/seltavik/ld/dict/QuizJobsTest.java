/*
 * Drives the quiz screens under Robolectric as a user would: each test installs the app content
 * with launch or startHome, opens a quiz from an intent with the extras the chooser sends (word
 * ids, question count, quiz name and type, category names), taps through it and checks the next
 * screen or stored figures. No answer key is fixed: rightOption finds the correct option by
 * matching the question on screen against each option's description in the words table, and answer
 * taps that option or the one after it. The quiz timers tick in real time, so each step is a real
 * sleep followed by idle before the screen is read. The timer tests also compare timer thread sets
 * before and after a quiz, and the chooser and score card tests follow started intents from one
 * activity into the next.
 */
package com.seltavik.ld.dict;

import static com.seltavik.ld.dict.AppStartTest.forgetStarted;
import static com.seltavik.ld.dict.AppStartTest.idle;
import static com.seltavik.ld.dict.AppStartTest.launch;
import static com.seltavik.ld.dict.AppStartTest.open;
import static com.seltavik.ld.dict.AppStartTest.storedBar;
import static com.seltavik.ld.dict.AppStartTest.timerThreads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.ma.ld.dict.animal.R;
import com.seltavik.ld.dict.activity.AnimalQuizActivity;
import com.seltavik.ld.dict.activity.FeatureQuizActivity;
import com.seltavik.ld.dict.activity.FillTheBlankMultipleAttemptsQuizActivity;
import com.seltavik.ld.dict.activity.FillTheBlankQuizActivity;
import com.seltavik.ld.dict.activity.GuessTheTermMultipleAttemptsQuizActivity;
import com.seltavik.ld.dict.activity.GuessTheTermQuiz;
import com.seltavik.ld.dict.activity.HomeActivity;
import com.seltavik.ld.dict.activity.ScoreCardActivity;
import com.seltavik.ld.dict.activity.TimeAttackQuizActivity;
import com.seltavik.ld.dict.archit.ui.activities.SelectCategoryForQuizActivity;
import com.seltavik.ld.dict.model.QuizResult;
import com.seltavik.ld.dict.util.DataRepository;
import com.seltavik.ld.dict.util.QuizResultStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Set;

/** The quiz chooser, the word quizzes it starts and their score card, run as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizJobsTest {

    /**
     * Option views in screen order; an index from rightOption selects into this array, and (i + 1)
     * % 4 gives a wrong option, wrapping from the fourth back to the first.
     */
    private static final int[] OPTIONS = {R.id.Option_one, R.id.Option_two, R.id.Option_three, R.id.Option_four};

    @Test
    public void drawerQuizOpensTheChooserWithEveryQuiz() throws Exception {
        HomeActivity home = AppStartTest.startHome();
        // Comes before the menu tap, so the started intent read next is the one that tap produces.
        forgetStarted(home);
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nv)).getMenu().findItem(R.id.quiz_box));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectCategoryForQuizActivity.class.getName(), next.getComponent().getClassName());
        open(next, "quiz_chooser");
        // The chooser lists its quizzes in an alert dialog, and all five must be offered.
        assertEquals(5, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
    }

    @Test
    public void fillTheBlankRoundEndsOnTheScoreCardWithItsFiguresAndTheLastFive() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        launch();
        // Five earlier results of quiz type 0 (the last argument), titled 01,Jan to 05,Jan; with
        // the round's own result there are six, so the card must drop 01,Jan and show 02,Jan first
        // and today's date last.
        for (int i = 1; i <= 5; i++) {
            QuizResultStore.getInstance().saveResult("0" + i + ",Jan", 0, 0, 0, 1, 2, 3, 0.1, 67, 0);
        }
        // The extras the chooser sends for a knockout round (7 words: 2 of 7 is a percentage that
        // rounding used to get wrong).
        Intent intent = new Intent(context, FillTheBlankMultipleAttemptsQuizActivity.class)
                .putIntegerArrayListExtra("quizwordsid", new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 7, 12)))
                .putExtra("number_of_qus", 7).putExtra("quizName", context.getString(R.string.fill_in_the_blank_quiz))
                .putExtra("quizType", context.getString(R.string.knockout))
                .putStringArrayListExtra("selCatNames", DataRepository.getInstance().getCategoryNames());
        Activity quiz = open(intent, "quiz_fill_the_blank");
        assertEquals("1 / 7", text(quiz, R.id.ques_no) + " / " + text(quiz, R.id.tot_question));
        // Two right, one skipped, four wrong: 2 first attempts and 5 wrong, so the skip is counted
        // as wrong.
        answer(quiz, true);
        answer(quiz, true);
        quiz.findViewById(R.id.skip).performClick();
        for (int i = 0; i < 4; i++) {
            answer(quiz, false);
        }
        Activity card = scoreCard(quiz);
        assertEquals(Arrays.asList("2", "5", "02,Jan", today()), Arrays.asList(text(card, R.id.firstAttemptTextViewText),
                text(card, R.id.wrongAttemptTextViewText), text(card, R.id.date1), text(card, R.id.date5)));
        ArrayList<QuizResult> kept = QuizResultStore.getInstance().getResults(0);
        // Five results still kept for type 0, with the new one last.
        assertEquals(5, kept.size());
        // 2 of 7 is 28.57%, stored rounded to the whole number 29.
        assertEquals(29, kept.get(4).getPercentage(), 0);
        // The stored bar uses the rounded 29%, so it is barScale times 0.29 rather than 2/7 of
        // barScale.
        assertEquals(ScoreCardActivity.barScale * 0.29, storedBar(), 1e-6);
    }

    @Test
    public void featureQuizRoundFromTheChooserSavesItsResultForTheScoreCard() throws Exception {
        launch();
        // Index 4 in the chooser list is the feature quiz, as the next line checks; 7 questions
        // gives the same 2 of 7 as the fill-the-blank round.
        Activity quiz = startFromChooser(4, 7, "quiz_feature");
        assertEquals(FeatureQuizActivity.class, quiz.getClass());
        answer(quiz, true);
        answer(quiz, true);
        quiz.findViewById(R.id.skip).performClick();
        for (int i = 0; i < 4; i++) {
            answer(quiz, false);
        }
        Activity card = scoreCard(quiz);
        // 2 of 7 again shows as 29% on the card.
        assertEquals(Arrays.asList("2", "5", "Scored 29%"), Arrays.asList(text(card, R.id.firstAttemptTextViewText),
                text(card, R.id.wrongAttemptTextViewText), text(card, R.id.averagescoreText)));
        assertEquals(ScoreCardActivity.barScale * 0.29, storedBar(), 1e-6);
    }

    @Test
    public void playAgainOnAFeatureQuizScoreCardRestartsTheSameQuiz() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        launch();
        ArrayList<Integer> ids = new ArrayList<>(Arrays.asList(1, 2, 3, 4));
        Intent intent = new Intent(context, ScoreCardActivity.class).putExtra("number_of_qus", 4)
                .putExtra("quizName", context.getString(R.string.feature_quiz))
                .putExtra("quizType", context.getString(R.string.knockout)).putIntegerArrayListExtra("quizwordsid", ids)
                .putStringArrayListExtra("selCatNames", DataRepository.getInstance().getCategoryNames());
        // Opens the card directly with the extras a finished feature round passes on, so play
        // again has the quiz and word ids to restart with.
        Activity card = open(intent, "quiz_score_card_play_again");
        forgetStarted(card);
        card.findViewById(R.id.playagain).performClick();
        Intent again = shadowOf(card).getNextStartedActivity();
        assertEquals(FeatureQuizActivity.class.getName(), again.getComponent().getClassName());
        // The restarted quiz gets the same word ids, so it replays the same words.
        assertEquals(ids, again.getIntegerArrayListExtra("quizwordsid"));
        Activity quiz = open(again, "quiz_feature_again");
        // The restart begins at question 1 of the 4 passed in.
        assertEquals("1 / 4", text(quiz, R.id.ques_no) + " / " + text(quiz, R.id.tot_question));
    }

    @Test
    public void hubTileStartsItsQuizAndCountsTheStartOnce() throws Exception {
        HomeActivity home = AppStartTest.startHome();
        forgetStarted(home);
        home.findViewById(R.id.quiz).performClick();
        // The quiz tile starts the hub only after the looper runs, so idle comes before the
        // started intent is read.
        idle();
        Activity hub = open(shadowOf(home).getNextStartedActivity(), "quiz_hub");
        forgetStarted(hub);
        hub.findViewById(R.id.guessLOGOtimeattck).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(TimeAttackQuizActivity.class.getName(), next.getComponent().getClassName());
        // The time attack tile sends game play 0 and every category name.
        assertEquals(0, next.getIntExtra("quizGamePlay", -1));
        assertEquals(DataRepository.getInstance().getCategoryNames(), next.getStringArrayListExtra("selCatNames"));
        // After this one tap the interstitial counter in myPref must read exactly 1.
        assertEquals(1, hub.getSharedPreferences("myPref", Context.MODE_PRIVATE).getInt("for_quiz_interstitial_counter", 0));
    }

    @Test
    public void wrongTapInTheLastSecondOfAQuestionMovesOnToTheNextQuestionOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        launch();
        Intent intent = new Intent(context, FillTheBlankMultipleAttemptsQuizActivity.class)
                .putIntegerArrayListExtra("quizwordsid", new ArrayList<>(Arrays.asList(1, 2)))
                .putExtra("number_of_qus", 2).putExtra("quizName", context.getString(R.string.fill_in_the_blank_quiz))
                .putExtra("quizType", context.getString(R.string.knockout))
                .putStringArrayListExtra("selCatNames", DataRepository.getInstance().getCategoryNames());
        Activity quiz = open(intent, "quiz_fill_the_blank_last_second");
        // The countdown shows 40 down to 1; the tick after "1" is the timeout.
        for (int i = 0; i < 600 && !text(quiz, R.id.timer).equals("1"); i++) {
            Thread.sleep(100);
            idle();
        }
        quiz.findViewById(OPTIONS[(rightOption(quiz) + 1) % 4]).performClick();
        // 1200 ms covers both the timeout tick and the handling of the wrong tap; with only two
        // questions a double advance would pass the last one and finish the quiz, which the two
        // asserts below rule out.
        Thread.sleep(1200);
        idle();
        assertEquals("2", text(quiz, R.id.ques_no));
        assertFalse(quiz.isFinishing());
    }

    @Test
    public void leavingAWordQuizMidQuestionStopsItsTimer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        launch();
        Class<?>[] quizzes = {FillTheBlankQuizActivity.class, FillTheBlankMultipleAttemptsQuizActivity.class,
                GuessTheTermQuiz.class, GuessTheTermMultipleAttemptsQuizActivity.class, FeatureQuizActivity.class};
        for (Class<?> type : quizzes) {
            // Timer threads alive before this quiz starts; any new one must be gone once it is
            // destroyed.
            Set<Thread> before = timerThreads();
            Intent intent = new Intent(context, type)
                    .putIntegerArrayListExtra("quizwordsid", new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 7, 12)))
                    .putExtra("number_of_qus", 7).putExtra("quizType", context.getString(R.string.multiple_answer))
                    .putStringArrayListExtra("selCatNames", DataRepository.getInstance().getCategoryNames());
            // Built through a controller so the test can drive pause, stop and destroy itself
            // after the quiz finishes.
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup();
            Activity quiz = controller.get();
            // Lets the first timer tick run, so a timer is counting when the quiz is left.
            Thread.sleep(700);
            idle();
            // The feature quiz leaves at once; the others ask first.
            quiz.onBackPressed();
            idle();
            // A quiz that is not finishing yet is waiting on the exit dialog, and its positive
            // button confirms.
            if (!quiz.isFinishing()) {
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
            }
            assertTrue(quiz.isFinishing());
            controller.pause().stop().destroy();
            // Gives the timer thread time to end after destroy before the sets are compared.
            Thread.sleep(300);
            // Every timer thread alive now existed before, so this quiz's timer has stopped; the
            // simple name tells which quiz failed.
            assertTrue(type.getSimpleName(), before.containsAll(timerThreads()));
        }
    }

    @Test
    public void declinedExitLetsTheImageQuizGoOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        launch();
        Intent intent = new Intent(context, AnimalQuizActivity.class)
                .putIntegerArrayListExtra("quizwordsid", new ArrayList<>(Arrays.asList(1, 2, 3)))
                .putExtra("number_of_qus", 3).putExtra("quizType", context.getString(R.string.multiple_answer))
                .putStringArrayListExtra("selCatNames", DataRepository.getInstance().getCategoryNames());
        Activity quiz = open(intent, "quiz_animal");
        quiz.onBackPressed();
        idle();
        // The negative button declines the exit.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The pause button is enabled again only when the quiz carries on after the declined exit.
        assertTrue(quiz.findViewById(R.id.pause).isEnabled());
    }

    /** Opens the chooser as the drawer does, picks the quiz and the count, and starts it. */
    private static Activity startFromChooser(int quizIndex, int count, String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity chooser = open(new Intent(context, SelectCategoryForQuizActivity.class), "quiz_chooser_" + name);
        // Picks the quiz by its row in the chooser dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(quizIndex);
        ((SeekBar) chooser.findViewById(R.id.quizseekbar)).setProgress(count);
        forgetStarted(chooser);
        chooser.findViewById(R.id.quizme).performClick();
        // The quiz may start after background work, so this polls up to 100 times, 20 ms apart
        // (about 2 s), before giving up.
        for (int i = 0; i < 100; i++) {
            idle();
            Intent next = shadowOf(chooser).getNextStartedActivity();
            if (next != null) {
                // The seek bar value must reach the quiz as its question count.
                assertEquals(count, next.getIntExtra("number_of_qus", 0));
                return open(next, name);
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the chooser started no quiz");
    }

    /** Waits for the quiz timer's first tick (it hooks up the options), then taps a right or wrong option. */
    private static void answer(Activity quiz, boolean right) throws Exception {
        // The options are hooked up only on the first timer tick, so a tap made sooner might be
        // lost.
        Thread.sleep(700);
        idle();
        int correct = rightOption(quiz);
        quiz.findViewById(OPTIONS[right ? correct : (correct + 1) % 4]).performClick();
        idle();
    }

    /**
     * The option whose description is the question on screen, read with the blanks (underscores)
     * standing for any letter.
     */
    private static int rightOption(Activity quiz) {
        String question = text(quiz, R.id.quiz_question);
        for (int i = 0; i < 4; i++) {
            // Looks up each option's own description by the option's text.
            Cursor c = DataRepository.getInstance().getDatabase().rawQuery("SELECT description FROM words WHERE name=?",
                    new String[]{text(quiz, OPTIONS[i])});
            // An option with no row gets an empty description, which fails the length test for any
            // non-empty question.
            String description = c.moveToFirst() ? c.getString(0) : "";
            c.close();
            // Lengths must agree and each character must match unless the question has an
            // underscore there: "T_ger" matches "Tiger" but not "Tigers".
            boolean same = description.length() == question.length();
            for (int k = 0; same && k < question.length(); k++) {
                same = question.charAt(k) == '_' || question.charAt(k) == description.charAt(k);
            }
            if (same) {
                return i;
            }
        }
        throw new AssertionError("no option answers " + question);
    }

    private static Activity scoreCard(Activity quiz) throws Exception {
        // Waits for the round to end and the score card to be started.
        Thread.sleep(700);
        idle();
        assertTrue(quiz.isFinishing());
        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ScoreCardActivity.class.getName(), next.getComponent().getClassName());
        return open(next, "quiz_score_card_" + quiz.getClass().getSimpleName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String today() {
        // Same day,month pattern as the result titles, such as 02,Jan, in the default locale.
        return new SimpleDateFormat("dd,MMM").format(new Date());
    }
}
