/*
 * Robolectric tests that play the picture quizzes and the timed quizzes against the database and
 * picture folder the app installs, then check what the score card shows and what the result store
 * keeps. Image quizzes are started directly with an intent built the way the chooser builds one;
 * timed quizzes are reached by clicking through home, the hub and its category chooser. The right
 * option is found by matching on-screen bitmaps or text against the stored content rather than by
 * asking the activity. The tests share the DataRepository and QuizResultStore singletons, the
 * latest Robolectric alert dialog and each shadow's queue of started intents, which
 * AppStartTest.forgetStarted empties before any click whose started intent a test then reads.
 */
package com.seltavik.ld.dict;

import static com.seltavik.ld.dict.AppStartTest.idle;
import static com.seltavik.ld.dict.AppStartTest.storedBar;
import static com.seltavik.ld.dict.AppStartTest.timerThreads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ma.ld.dict.animal.R;
import com.seltavik.ld.dict.activity.FillTheBlankQuizActivity;
import com.seltavik.ld.dict.activity.IdentifyNameFromImageQuizActivity;
import com.seltavik.ld.dict.activity.OddOneOutQuizActivity;
import com.seltavik.ld.dict.activity.RapidFireQuizActivity;
import com.seltavik.ld.dict.activity.ScoreCardActivity;
import com.seltavik.ld.dict.activity.SelectQuizTypeAndCatActivity;
import com.seltavik.ld.dict.activity.TimeAttackQuizActivity;
import com.seltavik.ld.dict.model.QuizResult;
import com.seltavik.ld.dict.util.DataRepository;
import com.seltavik.ld.dict.util.QuizResultStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

/**
 * The image quizzes and the timed quizzes, played from their starts on the content the app installs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageQuizJobsTest {

    /**
     * Index i is option i on screen; tests take a wrong answer as (right + 1) % 4, which always
     * differs from right among four entries.
     */
    private static final int[] OPTIONS = {R.id.Option_one, R.id.Option_two, R.id.Option_three, R.id.Option_four};

    /** Runs the UI thread until the condition holds; the quizzes load off it and tick on a real timer. */
    private static void await(BooleanSupplier ready) throws InterruptedException {
        // At most 300 rounds of 20 ms, about 6 seconds of real time: the sleep lets loader and
        // timer threads run, and idle then runs whatever they posted to the main thread.
        for (int i = 0; i < 300 && !ready.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test when the condition never held within the rounds, rather than letting a
        // later assertion fail for an unclear reason.
        assertTrue(ready.getAsBoolean());
    }

    /** The word's picture as installed in the content folder. */
    private static Bitmap picture(Activity activity, String word) {
        // Maps the shown word name to its id, then to the picture file name the repository records
        // for it.
        String image = DataRepository.getInstance().getImageName(wordId(word));
        // The path is the folder stored under internalDbPath in the "myPref" preferences, plus
        // "/dbimages/" and the file name.
        return BitmapFactory.decodeFile(activity.getSharedPreferences("myPref", Context.MODE_PRIVATE)
                .getString("internalDbPath", "") + "/dbimages/" + image);
    }

    private static int wordId(String word) {
        // The name is passed as a bound argument, so quotes in a word name need no escaping;
        // try-with-resources closes the cursor on every path.
        try (Cursor c = DataRepository.getInstance().getDatabase().rawQuery("SELECT id FROM words WHERE name=?",
                new String[]{word})) {
            // An unknown name fails with the word as the message; when several rows share a name,
            // the first row's id is used.
            assertTrue(word, c.moveToFirst());
            return c.getInt(0);
        }
    }

    private static Bitmap shown(ImageView view) {
        // Only works for views whose drawable is a BitmapDrawable; any other drawable makes the
        // cast throw.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static boolean showsText(View view, String text) {
        // Depth first: the view itself matches on exact text, otherwise each child of a ViewGroup
        // is searched in turn, and a plain View with no text gives false.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The intent the chooser (SelectCategoryForQuizActivity.startQuiz) starts an image quiz with. */
    private static Intent fromChooser(Activity home, Class<?> quiz, int quizName, int quizType, int count) {
        // Every category is passed, so the word ids can come from the whole installed content.
        ArrayList<String> categories = DataRepository.getInstance().getCategoryNames();
        return new Intent(home, quiz)
                .putIntegerArrayListExtra("quizwordsid", DataRepository.getInstance().getQuizWordIds(categories, count))
                .putExtra("number_of_qus", count)
                .putExtra("quizName", home.getString(quizName))
                .putExtra("quizType", home.getString(quizType))
                .putStringArrayListExtra("selCatNames", categories);
    }

    /** Opens the score card the finished quiz started and checks the percentage it shows and stored. */
    private static void scoreCardShows(Activity quiz, int percent, String screenshot) throws Exception {
        // The quiz's finish is expected to have started the score card, so the next recorded
        // intent must name ScoreCardActivity.
        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ScoreCardActivity.class.getName(), next.getComponent().getClassName());
        Activity card = AppStartTest.open(next, screenshot);
        // The percentage is matched as whole text anywhere in the card's window, so a fraction
        // such as "28.57%" would not match.
        assertTrue(showsText(card.getWindow().getDecorView(), "Scored " + percent + "%"));
        // The newest result is the last entry, and the zero delta requires the stored percentage
        // to be exactly the whole number shown.
        ArrayList<QuizResult> results = QuizResultStore.getInstance().getResults(0);
        assertEquals(percent, results.get(results.size() - 1).getPercentage(), 0);
    }

    /** Home's quiz tile opens the hub; its category chooser keeps only the given category. */
    private static Activity hubWithOnly(String category) throws Exception {
        Activity home = AppStartTest.startHome();
        // Clears earlier started intents so the next one read is the hub's, opened by the quiz
        // tile.
        AppStartTest.forgetStarted(home);
        home.findViewById(R.id.quiz).performClick();
        idle();
        ActivityController<SelectQuizTypeAndCatActivity> hub = Robolectric.buildActivity(
                SelectQuizTypeAndCatActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        hub.get().findViewById(R.id.choosecategories).performClick();
        Activity choose = AppStartTest.open(shadowOf(hub.get()).getNextStartedActivity(), "image_hub_categories");
        // Select all runs first, then one item click on the category's index in getCategoryNames,
        // so that index must equal the list view's row order.
        choose.findViewById(R.id.select_all).performClick();
        ((ListView) choose.findViewById(R.id.quizcategorylistview)).performItemClick(null,
                DataRepository.getInstance().getCategoryNames().indexOf(category), 0);
        choose.findViewById(R.id.quizme).performClick();
        // The chooser closes itself after quizme; waiting for that keeps the hub from being
        // resumed before the choice is made.
        await(choose::isFinishing);
        // Cycles the hub through pause and resume so it runs its resume path after the chooser, as
        // it would on a device.
        hub.pause().resume();
        // Leaves the hub with an empty started queue, so a caller's next read is the intent of the
        // tile it clicks.
        AppStartTest.forgetStarted(hub.get());
        return hub.get();
    }

    /**
     * Seven knockout questions, two right: 2 / 7 = 28.57 %, which must be shown and stored as 29.
     */
    @Test
    public void nameFromImageShowsEachPictureAndStoresTheWholePercent() throws Exception {
        Activity home = AppStartTest.startHome();
        Activity quiz = Robolectric.buildActivity(IdentifyNameFromImageQuizActivity.class, fromChooser(home,
                IdentifyNameFromImageQuizActivity.class, R.string.identify_the_name_from_image_quiz,
                R.string.knockout, 7)).setup().get();
        ImageView image = quiz.findViewById(R.id.quiz_question_image);
        for (int question = 0; question < 7; question++) {
            // A question counts as ready only once the loading text is hidden and the last option
            // has a listener, so clicks never land on a half-built question.
            await(() -> quiz.findViewById(R.id.loadingText).getVisibility() == View.INVISIBLE
                    && quiz.findViewById(R.id.Option_four).hasOnClickListeners());
            int right = -1;
            // All four names are checked without stopping early; if two names shared one picture
            // the later index would win.
            for (int i = 0; i < 4; i++) {
                String name = ((TextView) quiz.findViewById(OPTIONS[i])).getText().toString();
                if (shown(image).sameAs(picture(quiz, name))) {
                    right = i;
                }
            }
            assertTrue("the question's picture is one option's", right >= 0);
            // 2 of 7 right
            quiz.findViewById(OPTIONS[question < 2 ? right : (right + 1) % 4]).performClick();
            idle();
        }
        scoreCardShows(quiz, 29, "image_name_from_image_scorecard");
        // the bar is scaled by the 7 questions asked, not by 25
        assertEquals(ScoreCardActivity.barScale * 0.29, storedBar(), 1e-6);
    }

    /**
     * Four of seven right: 4 / 7 = 57.14 %, shown and stored as 57, with the bar at barScale *
     * 0.57.
     */
    @Test
    public void imageFromNameKnockoutShowsFourPicturesAndStores57For4Of7() throws Exception {
        Activity home = AppStartTest.startHome();
        Activity quiz = Robolectric.buildActivity(OddOneOutQuizActivity.class, fromChooser(home,
                OddOneOutQuizActivity.class, R.string.identify_the_image_from_name_quiz, R.string.knockout, 7))
                .setup().get();
        for (int question = 0; question < 7; question++) {
            await(() -> quiz.findViewById(R.id.loadingProgress).getVisibility() == View.INVISIBLE
                    && quiz.findViewById(R.id.Option_four).hasOnClickListeners());
            if (question == 0) {
                AppStartTest.screenshot(quiz, "image_from_name_question");
            }
            // In this quiz the four options are pictures and the question is the word's name, the
            // reverse of the previous test.
            int right = rightPicture(quiz);
            assertTrue("the named word's picture is one option", right >= 0);
            // 4 of 7 right
            quiz.findViewById(OPTIONS[question < 4 ? right : (right + 1) % 4]).performClick();
            idle();
        }
        scoreCardShows(quiz, 57, "image_from_name_scorecard");
        assertEquals(ScoreCardActivity.barScale * 0.57, storedBar(), 1e-6);
    }

    /** The option showing the named word's picture. */
    private static int rightPicture(Activity quiz) {
        // Decodes the picture of the word named in the question and returns the first option image
        // view showing an equal bitmap, or -1 when none does.
        Bitmap asked = picture(quiz, ((TextView) quiz.findViewById(R.id.quiz_question)).getText().toString());
        for (int i = 0; i < 4; i++) {
            if (shown(quiz.findViewById(OPTIONS[i])).sameAs(asked)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Back pressed while the first picture is still loading, then No; the quiz must still become
     * playable.
     */
    @Test
    public void nameFromImageGoesOnAfterBackAndNoWhileThePictureLoads() throws Exception {
        Activity home = AppStartTest.startHome();
        // A paused executor holds every AsyncTask until runAll, so the picture load is still
        // pending when back is pressed.
        PausedExecutorService loader = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loader);
        Activity quiz = Robolectric.buildActivity(IdentifyNameFromImageQuizActivity.class, fromChooser(home,
                IdentifyNameFromImageQuizActivity.class, R.string.identify_the_name_from_image_quiz,
                R.string.knockout, 7)).setup().get();
        // Back while the first picture loads asks whether to leave; No goes on with the quiz
        quiz.onBackPressed();
        // The negative button is the No of the leave dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Only now does the held picture load run, after the dialog was dismissed.
        loader.runAll();
        await(() -> quiz.findViewById(R.id.loadingText).getVisibility() == View.INVISIBLE);
        // Both the options and the pause button must be enabled once loading ends.
        assertTrue(quiz.findViewById(R.id.Option_one).isEnabled());
        assertTrue(quiz.findViewById(R.id.pause).isEnabled());
    }

    /**
     * A wrong pick made while the clock shows 1 must lead to question 2.
     */
    @Test
    public void nameFromImageWrongPickInTheLastSecondAsksTheNextQuestion() throws Exception {
        Activity home = AppStartTest.startHome();
        Activity quiz = Robolectric.buildActivity(IdentifyNameFromImageQuizActivity.class, fromChooser(home,
                IdentifyNameFromImageQuizActivity.class, R.string.identify_the_name_from_image_quiz,
                R.string.knockout, 7)).setup().get();
        TextView clock = quiz.findViewById(R.id.timer);
        // the 40 seconds run down in real time
        for (int i = 0; i < 2500 && !clock.getText().toString().equals("1"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1", clock.getText().toString());
        ImageView image = quiz.findViewById(R.id.quiz_question_image);
        int wrong = 0;
        // Walks the options until one names a word whose picture differs from the shown image;
        // that option is the wrong pick.
        while (shown(image).sameAs(picture(quiz, ((TextView) quiz.findViewById(OPTIONS[wrong])).getText().toString()))) {
            wrong++;
        }
        quiz.findViewById(OPTIONS[wrong]).performClick();
        // the second that would have timed the question out passes
        Thread.sleep(1200);
        idle();
        await(() -> quiz.findViewById(R.id.loadingText).getVisibility() == View.INVISIBLE);
        // The number must read 2.
        assertEquals("2", ((TextView) quiz.findViewById(R.id.ques_no)).getText().toString());
    }

    /**
     * Multiple answer mode: after a wrong pick, pause and resume must keep that option disabled
     * while the others stay usable.
     */
    @Test
    public void imageFromNameMultipleAnswerKeepsAWrongPickDisabledAfterPause() throws Exception {
        Activity home = AppStartTest.startHome();
        Activity quiz = Robolectric.buildActivity(OddOneOutQuizActivity.class, fromChooser(home,
                OddOneOutQuizActivity.class, R.string.identify_the_image_from_name_quiz, R.string.multiple_answer, 7))
                .setup().get();
        await(() -> quiz.findViewById(R.id.loadingProgress).getVisibility() == View.INVISIBLE
                && quiz.findViewById(R.id.Option_four).hasOnClickListeners());
        // The option after the right one, so it is always wrong.
        int wrong = (rightPicture(quiz) + 1) % 4;
        quiz.findViewById(OPTIONS[wrong]).performClick();
        quiz.findViewById(R.id.pause).performClick();
        quiz.findViewById(R.id.resume).performClick();
        AppStartTest.screenshot(quiz, "image_from_name_wrong_pick_after_pause");
        assertFalse(quiz.findViewById(OPTIONS[wrong]).isEnabled());
        // The option after the wrong one is still enabled, showing that resume did not disable
        // every option.
        assertTrue(quiz.findViewById(OPTIONS[(wrong + 1) % 4]).isEnabled());
    }

    /**
     * Fill the blank with two questions, one right: 1 / 2 = 50 %.
     */
    @Test
    public void fillTheBlankSingleAttemptOpensItsScoreCard() throws Exception {
        Activity home = AppStartTest.startHome();
        ArrayList<String> categories = DataRepository.getInstance().getCategoryNames();
        // Built here rather than by fromChooser because this quiz takes its ids from
        // getFillInTheBlankWordIds and has no quizType extra.
        Intent start = new Intent(home, FillTheBlankQuizActivity.class)
                .putIntegerArrayListExtra("quizwordsid", DataRepository.getInstance().getFillInTheBlankWordIds(categories, 2))
                .putExtra("number_of_qus", 2)
                .putExtra("quizName", home.getString(R.string.fill_in_the_blank_quiz))
                .putStringArrayListExtra("selCatNames", categories);
        Activity quiz = Robolectric.buildActivity(FillTheBlankQuizActivity.class, start).setup().get();
        for (int question = 0; question < 2; question++) {
            await(() -> quiz.findViewById(R.id.Option_four).hasOnClickListeners());
            String blanked = ((TextView) quiz.findViewById(R.id.quiz_question)).getText().toString();
            int right = -1;
            for (int i = 0; i < 4; i++) {
                String name = ((TextView) quiz.findViewById(OPTIONS[i])).getText().toString();
                String sentence = DataRepository.getInstance().getWordDescription(wordId(name));
                // Removes from each option's description every case-insensitive occurrence of its
                // name plus any attached non-space characters, then compares with the question
                // minus its underscore runs; e.g. name "Owl" turns "Owls hunt." into " hunt.",
                // which equals "_____ hunt." with the blank removed. Pattern.quote keeps names
                // with regex symbols literal.
                if (sentence.replaceAll("(?i)" + Pattern.quote(name) + "\\S*", "").equals(blanked.replaceAll("_+", ""))) {
                    right = i;
                }
            }
            assertTrue("one option is the blanked word", right >= 0);
            // 1 of 2 right
            quiz.findViewById(OPTIONS[question < 1 ? right : (right + 1) % 4]).performClick();
            idle();
        }
        scoreCardShows(quiz, 50, "image_fill_the_blank_scorecard");
        assertEquals(ScoreCardActivity.barScale * 0.5, storedBar(), 1e-6);
    }

    /**
     * Rapid fire on Fish alone: five questions are asked for, but the category runs out after two
     * words.
     */
    @Test
    public void rapidFirePlayAgainKeepsCountAndCategoriesWhenWordsRunOut() throws Exception {
        Activity hub = hubWithOnly("Fish");
        // Gives one Fish word a two-sentence description that repeats the word as "The shark", so
        // the question shows how the blank is placed.
        DataRepository.getInstance().getDatabase().execSQL("UPDATE words SET description=? WHERE name=?", new Object[]{
                "The shark is a fish with rows of teeth. They are replaced all its life.", "Great White Shark"});
        // This radio tile starts rapid fire with five questions, as the replay intent's count
        // checks.
        hub.findViewById(R.id.radio5).performClick();
        idle();
        Activity quiz = Robolectric.buildActivity(RapidFireQuizActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        ArrayList<String> asked = new ArrayList<>();
        for (int question = 0; question < 2; question++) {
            await(() -> quiz.findViewById(R.id.Option_one_layout).hasOnClickListeners()
                    && quiz.findViewById(R.id.Option_one_layout).isEnabled());
            asked.add(((TextView) quiz.findViewById(R.id.quiz_question)).getText().toString());
            // The first option is picked whether or not it is right; only the order of questions
            // matters here.
            quiz.findViewById(R.id.Option_one_layout).performClick();
            idle();
        }
        // each sentence of the question once
        assertTrue(asked.contains("The _____ is a fish with rows of teeth. They are replaced all its life."));
        // Fish has two words: the third question finds none
        AlertDialog noMore = ShadowAlertDialog.getLatestAlertDialog();
        noMore.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Activity card = AppStartTest.open(shadowOf(quiz).getNextStartedActivity(), "image_rapid_fire_scorecard");
        // The total is the two questions asked, not the five requested.
        assertEquals("2", ((TextView) card.findViewById(R.id.tot_question)).getText().toString());
        // Clears the queue so the next intent read is the one Play again starts.
        AppStartTest.forgetStarted(card);
        card.findViewById(R.id.play_again).performClick();
        Intent again = shadowOf(card).getNextStartedActivity();
        assertEquals(RapidFireQuizActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(5, again.getIntExtra("number_of_qus", 0));
        assertEquals(Arrays.asList("Fish"), again.getStringArrayListExtra("selCatNames"));
    }

    @Test
    public void timeAttackWithNoAnswerPlaysAgainInTheSameCategories() throws Exception {
        Activity hub = hubWithOnly("Fish");
        // This tile starts the time attack quiz.
        hub.findViewById(R.id.guessLOGOtimeattck).performClick();
        idle();
        Activity quiz = Robolectric.buildActivity(TimeAttackQuizActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        // skipping answers nothing and costs time; after the two Fish words none is left
        for (int question = 0; question < 2; question++) {
            await(() -> quiz.findViewById(R.id.skip).hasOnClickListeners() && quiz.findViewById(R.id.skip).isEnabled());
            quiz.findViewById(R.id.skip).performClick();
            idle();
        }
        // The end dialog appears only after both words are used up, so the test waits until it is
        // actually showing.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Cleared before the positive click, so the next intent read is the replay.
        AppStartTest.forgetStarted(quiz);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent again = shadowOf(quiz).getNextStartedActivity();
        assertEquals(TimeAttackQuizActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(Arrays.asList("Fish"), again.getStringArrayListExtra("selCatNames"));
        // The replay intent must be able to open its quiz.
        assertNotNull(AppStartTest.open(again, "image_time_attack_again"));
    }

    /**
     * The clickable areas of the timed quizzes, in the same order as OPTIONS, so one index names
     * the same option in both.
     */
    private static final int[] LAYOUTS = {R.id.Option_one_layout, R.id.Option_two_layout, R.id.Option_three_layout,
            R.id.Option_four_layout};

    /** Starts the quiz that the hub's tile (or rapid fire count) opens. */
    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> startFromHub(Activity hub, int tile) throws Exception {
        // Resolves the quiz class from the intent the tile started; the unchecked cast is why the
        // warning is suppressed, and setup drives the quiz up to resumed.
        hub.findViewById(tile).performClick();
        idle();
        Intent start = shadowOf(hub).getNextStartedActivity();
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(start.getComponent().getClassName()),
                start).setup();
    }

    /**
     * Rapid fire: a wrong pick made while the clock shows 1 must move the quiz to question 2.
     */
    @Test
    public void rapidFireWrongPickInTheLastSecondEndsTheQuestionOnce() throws Exception {
        Activity quiz = startFromHub(hubWithOnly("Fish"), R.id.radio5).get();
        // the clock counts the 40 seconds down in real time; the pick comes when it shows 1
        TextView clock = quiz.findViewById(R.id.timer);
        for (int i = 0; i < 2500 && !clock.getText().toString().equals("1"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1", clock.getText().toString());
        int wrong = 0;
        // With only Fish chosen, these two names are the category's words, so any other option
        // name is a wrong pick.
        while (Arrays.asList("Great White Shark", "Clownfish").contains(
                ((TextView) quiz.findViewById(OPTIONS[wrong])).getText().toString())) {
            wrong++;
        }
        quiz.findViewById(LAYOUTS[wrong]).performClick();
        // within the next second a still running clock would time the question out as well
        for (int i = 0; i < 75; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        idle();
        assertEquals("2", ((TextView) quiz.findViewById(R.id.quesNo)).getText().toString());
    }

    /**
     * For each of the three timed quizzes, leaving through back and Yes must end every timer
     * thread it started.
     */
    @Test
    public void timedQuizzesLeftThroughBackStopTheirClock() throws Exception {
        for (int tile : new int[]{R.id.radio5, R.id.guessLOGOsuddendeath, R.id.guessLOGOtimeattck}) {
            Activity hub = hubWithOnly("Fish");
            // Timer threads alive before the quiz starts; only threads started later count against
            // the quiz.
            Set<Thread> before = timerThreads();
            ActivityController<? extends Activity> quiz = startFromHub(hub, tile);
            // An enabled pause button shows the quiz has loaded and its clock is running.
            await(() -> quiz.get().findViewById(R.id.pause).isEnabled());
            quiz.get().onBackPressed();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertTrue(quiz.get().isFinishing());
            // Runs the rest of the lifecycle, so the timers are checked after a full destroy.
            quiz.pause().stop().destroy();
            // Passes once every timer thread still alive was already there before this quiz.
            await(() -> before.containsAll(timerThreads()));
        }
    }

    /**
     * Both blurred-picture quizzes must hand out all three hints even without their blurred
     * pictures, and leave the options usable.
     */
    @Test
    public void blurredTimedQuizzesWithoutTheirPictureGiveEveryHint() throws Exception {
        for (int tile : new int[]{R.id.guessCEOsuddendeath, R.id.guessCEOtimeattck}) {
            Activity hub = hubWithOnly("Fish");
            // the blurred pictures are not in the content folder, and their download fails here
            for (File blurred : new File(hub.getSharedPreferences("myPref", Context.MODE_PRIVATE)
                    .getString("internalDbPath", ""), "dbimages").listFiles((dir, name) -> name.endsWith("_blur.png"))) {
                assertTrue(blurred.delete());
            }
            Activity quiz = startFromHub(hub, tile).get();
            // category, scientific name, then the less blurred picture
            for (int hint = 0; hint < 3; hint++) {
                await(() -> quiz.findViewById(R.id.hint).isEnabled());
                quiz.findViewById(R.id.hint).performClick();
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                idle();
            }
            assertTrue(quiz.findViewById(R.id.Option_one_layout).isEnabled());
            // The screenshot name includes the quiz class, so the two quizzes do not overwrite
            // each other's image.
            AppStartTest.screenshot(quiz, "image_blurred_" + quiz.getClass().getSimpleName());
        }
    }
}
