/*
 * Tests for the unit calculators, the sliding puzzle with its hint prices and image sharing,
 * quotes search and events by month. Each test first calls AppStartTest.launch so the providers
 * and content exist. The type and click helpers idle the main looper after every action, so work
 * the screen posts has run before anything is asserted. The puzzle test reads the dealt board
 * through reflection and solves it with a breadth-first search over board strings.
 */
package com.seltavik.ld.dict;

import static com.seltavik.ld.dict.AppStartTest.idle;
import static com.seltavik.ld.dict.AppStartTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ma.ld.dict.animal.R;
import com.seltavik.ld.dict.activity.BernoulliTheoremCalActivity;
import com.seltavik.ld.dict.activity.EventsForAllActivity;
import com.seltavik.ld.dict.activity.FrequencyWavelengthCalActivity;
import com.seltavik.ld.dict.activity.HorsePowerWattCal;
import com.seltavik.ld.dict.activity.PuzzleGameActivity;
import com.seltavik.ld.dict.activity.PuzzleImageListActivity;
import com.seltavik.ld.dict.activity.QuotesListActivity;
import com.seltavik.ld.dict.archit.prefs.AppPrefs;
import com.seltavik.ld.dict.archit.ui.activities.CalculatorsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The calculators, the puzzle, quotes search and events by month. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalcPuzzleJobsTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * setText fires the field's text watchers at once; the idle runs anything they post.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void calculatorOpenedFromTheListShowsItsResultInTheChosenUnit() throws Exception {
        AppStartTest.launch();
        // The drawer item that opens the list is hidden by the app, so its intent is sent as it would.
        Activity list = open(new Intent(app(), CalculatorsListActivity.class).putExtra("pagename", "toc"), "calc_list");
        // Row 4 must already be laid out, because findViewHolderForAdapterPosition returns null
        // for a row that is not.
        RecyclerView.ViewHolder row = ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(4);
        assertEquals("Horsepower and Watt Calculator", ((TextView) row.itemView).getText().toString());
        AppStartTest.forgetStarted(list);
        row.itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(HorsePowerWattCal.class.getName(), next.getComponent().getClassName());

        Activity calc = open(next, "calc_horsepower_watt");
        ((Spinner) calc.findViewById(R.id.firstSpinner)).setSelection(1);
        ((Spinner) calc.findViewById(R.id.secondSpinner)).setSelection(1);
        type(calc, R.id.firstInput, "1000");
        click(calc, R.id.calculateButton);
        // 1000 W / 745.699872 W per mechanical hp = 1.341 hp
        assertEquals("1.34 hp(horse power)", ((TextView) calc.findViewById(R.id.secondInput)).getText().toString());
        assertEquals("HorsePower", ((TextView) calc.findViewById(R.id.unitLabel)).getText().toString());
        AppStartTest.screenshot(calc, "calc_horsepower_watt_result");
    }

    @Test
    public void bernoulliSquaresTheVelocitiesAndRefusesALoneDot() throws Exception {
        AppStartTest.launch();
        Activity calc = open(new Intent(app(), BernoulliTheoremCalActivity.class)
                .putExtra("title", "Bernoulli Theorem Calculator"), "calc_bernoulli");
        // fields and values are paired by index: z1 10, z2 5, p1 200000, p2 100000, v1 4, v2 2,
        // density 1000. In the check below, 9800 is density 1000 times 9.8, and 19.6 is 2 times
        // 9.8.
        int[] fields = {R.id.staticHeadz1Edit, R.id.staticHeadz2Edit, R.id.pressurep1Edit, R.id.pressurep2Edit,
                R.id.velocityv1Edit, R.id.velocityv2Edit, R.id.densityEdit};
        String[] values = {"10", "5", "200000", "100000", "4", "2", "1000"};
        for (int i = 0; i < fields.length; i++) {
            type(calc, fields[i], values[i]);
        }
        click(calc, R.id.calculate);
        // 5 + 100000 / 9800 + (16 - 4) / 19.6 = 5 + 10.2041 + 0.6122
        assertEquals("15.816326 m", ((TextView) calc.findViewById(R.id.answerEditTxt)).getText().toString());

        // A space and a lone dot do not parse as a number, so the screen must show a toast instead
        // of computing.
        type(calc, R.id.staticHeadz2Edit, " .");
        click(calc, R.id.calculate);
        assertEquals("Enter appropriate value", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachFrequencyResetClearsItsOwnInputAndResult() throws Exception {
        AppStartTest.launch();
        Activity calc = open(new Intent(app(), FrequencyWavelengthCalActivity.class)
                .putExtra("title", "Frequency Wavelength Calculator"), "calc_frequency_wavelength");
        type(calc, R.id.wavelengthInput, "1");
        click(calc, R.id.calculateFrequencyButton);
        type(calc, R.id.frequencyInput, "100000000");
        click(calc, R.id.calculateWavelengthButton);
        // The reset is expected to clear only the pair it owns, the wavelength input and the
        // frequency result. The wavelength result for 100000000 Hz stays: 299792458 / 100000000 =
        // 2.99792458 m.
        click(calc, R.id.resetButton);
        assertEquals("", ((TextView) calc.findViewById(R.id.wavelengthInput)).getText().toString());
        assertEquals("", ((TextView) calc.findViewById(R.id.frequencyResult)).getText().toString());
        assertEquals("2.99792458 meters", ((TextView) calc.findViewById(R.id.wavelengthResult)).getText().toString());
    }

    @Test
    public void puzzleFromTheGridIsSolvedAndSharedThroughTheFileProvider() throws Exception {
        AppStartTest.launch();
        Activity grid = open(new Intent(app(), PuzzleImageListActivity.class), "calc_puzzle_list");
        ShadowDialog.getLatestDialog().dismiss(); // the first visit offers the picture package
        GridView images = grid.findViewById(R.id.imageGrid);
        AppStartTest.forgetStarted(grid);
        // A click on the first grid cell opens the puzzle for that image; its path arrives in the
        // "imageName" extra.
        images.performItemClick(images.getChildAt(0), 0, 0);
        idle();
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(PuzzleGameActivity.class.getName(), next.getComponent().getClassName());
        Activity puzzle = open(next, "calc_puzzle");

        // Each tap slides the tapped tile into the blank, in the order the search below found.
        for (int tile : solution(puzzle)) {
            puzzle.findViewById(TILES[tile]).performClick();
        }
        idle();
        assertEquals("Game Solved", ShadowToast.getTextOfLatestToast());
        assertTrue(puzzle.findViewById(R.id.shareButton).isShown());
        AppStartTest.screenshot(puzzle, "calc_puzzle_solved");

        AppStartTest.forgetStarted(puzzle);
        // Android 7.0 already refuses a plain file URI.
        int sdk = Build.VERSION.SDK_INT;
        // The level is restored in finally, so later tests run at the real SDK level even if the
        // click throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N);
        try {
            click(puzzle, R.id.shareButton);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The started activity is a chooser, and the send intent it offers is carried in
        // EXTRA_INTENT.
        Intent send = shadowOf(puzzle).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ma.ld.dict.animal.provider", stream.getAuthority());
        try (InputStream in = app().getContentResolver().openInputStream(stream)) {
            // The shared stream must hold the whole puzzle image: its available byte count equals
            // the file's length.
            assertEquals(new File(next.getStringExtra("imageName")).length(), in.available());
        }
    }

    @Test
    public void aRefusedHintDoesNotRaiseTheNextPrices() throws Exception {
        AppStartTest.launch();
        // The coin balance starts at 4 so that the fourth hint cannot be afforded.
        AppPrefs.setPoints(app(), 4);
        String image = AppPrefs.getDefaultStoragePath(app()) + "/dbimages/lion.png";
        ActivityController<PuzzleGameActivity> controller = Robolectric.buildActivity(PuzzleGameActivity.class,
                new Intent(app(), PuzzleGameActivity.class).putExtra("imageName", image)).setup();
        PuzzleGameActivity puzzle = controller.get();
        TextView coins = puzzle.findViewById(R.id.coinCountText);
        for (int i = 0; i < 4; i++) {
            click(puzzle, R.id.hintButton); // uses 1-3 cost 1 each; the 4th would cost 2 of the 1 left
        }
        // 4 - 1 - 1 - 1 = 1 coin remains after three hints.
        assertEquals("1", coins.getText().toString());
        // The refused fourth hint leaves a dialog showing and takes no coins.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        AppPrefs.setPoints(app(), 10); // coins bought elsewhere; the screen reads them on resume
        // pause and resume make the screen read the new balance of 10.
        controller.pause().resume();
        List<String> balances = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            click(puzzle, R.id.hintButton);
            balances.add(coins.getText().toString());
        }
        // 10 - 2 = 8, then 6, then 4. The price of 2 starting at the fourth use shows that the
        // refused try was not counted as a use.
        assertEquals(List.of("8", "6", "4"), balances); // uses 4-6 cost 2 each
    }

    @Test
    public void quotesSearchListsAQuoteMatchingInTermAndDetailOnce() throws Exception {
        AppStartTest.launch();
        Activity quotes = open(new Intent(app(), QuotesListActivity.class)
                .putExtra("catname", "Mammals").putExtra("subcatname", ""), "calc_quotes");
        ListView list = quotes.findViewById(R.id.quotesListView);
        // Waits at most 100 rounds of 20 ms real time plus one second of looper time for the
        // adapter to appear.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(20); // the quotes load on a background task
            idle();
        }
        assertEquals(3, list.getAdapter().getCount());
        type(quotes, R.id.searchBox, "lion"); // "Lion" and "The lion sleeps ..."
        // The quote that matches "lion" in both its term and its detail is listed once, not twice.
        assertEquals(1, list.getAdapter().getCount());
        type(quotes, R.id.searchBox, "zebra");
        assertTrue(quotes.findViewById(R.id.noResultView).isShown());
    }

    @Test
    public void eventsFollowTheMonthAndAnEmptyMonthClearsTheList() throws Exception {
        AppStartTest.launch();
        Activity events = open(new Intent(app(), EventsForAllActivity.class), "calc_events");
        // Steps back until the previous arrow is disabled, which is expected at January.
        while (events.findViewById(R.id.previousArrow).isEnabled()) {
            click(events, R.id.previousArrow);
        }
        ListView list = events.findViewById(R.id.eventsList);
        assertEquals("January", ((TextView) events.findViewById(R.id.monthText)).getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        click(events, R.id.nextArrow); // February has no events
        assertEquals("February", ((TextView) events.findViewById(R.id.monthText)).getText().toString());
        // A month with no events removes the adapter entirely instead of setting an empty one.
        assertNull(list.getAdapter());
    }

    /**
     * Board positions 0 to 8, row by row; index 8 is the bottom-right cell.
     */
    private static final int[] TILES = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5,
            R.id.image6, R.id.image7, R.id.image8, R.id.image9};

    /** The tiles to tap, in order, to solve the dealt board (breadth-first over the 3x3 board). */
    private static List<Integer> solution(Activity puzzle) throws Exception {
        // solvedPieces holds the piece bitmaps in solved order, so a piece's index in that list is
        // its home position.
        Field solved = PuzzleGameActivity.class.getDeclaredField("solvedPieces");
        solved.setAccessible(true);
        List<?> pieces = (List<?>) solved.get(puzzle);
        StringBuilder board = new StringBuilder();
        for (int id : TILES) {
            BitmapDrawable drawable = (BitmapDrawable) ((ImageView) puzzle.findViewById(id)).getDrawable();
            Bitmap piece = drawable == null ? null : drawable.getBitmap();
            // The board becomes a 9-digit string with the blank written as 8, and "012345678" is
            // the solved board. For example, "012345687" has the blank at 7, and one tap on
            // position 8 solves it.
            board.append(piece == null ? 8 : pieces.indexOf(piece));
        }
        // from maps each reached board to "previousBoard,tappedPosition". The start board maps to
        // "", which marks the end of the walk back.
        HashMap<String, String> from = new HashMap<>();
        ArrayDeque<String> queue = new ArrayDeque<>();
        from.put(board.toString(), "");
        queue.add(board.toString());
        // Assumes the dealt board can be solved; otherwise the queue runs empty and remove throws.
        while (!from.containsKey("012345678")) {
            String state = queue.remove();
            int blank = state.indexOf('8');
            // The candidates are the cells above, below, left and right of the blank. Left and
            // right are kept only within the same row, so a blank at 3 never trades with 2. Rows
            // outside the board are dropped just below.
            for (int tile : new int[]{blank - 3, blank + 3, blank % 3 > 0 ? blank - 1 : -1, blank % 3 < 2 ? blank + 1 : -1}) {
                if (tile < 0 || tile > 8) {
                    continue;
                }
                char[] moved = state.toCharArray();
                moved[blank] = moved[tile];
                moved[tile] = '8';
                // putIfAbsent keeps the first path that reached a board. Breadth-first order makes
                // that path a shortest one.
                if (from.putIfAbsent(new String(moved), state + "," + tile) == null) {
                    queue.add(new String(moved));
                }
            }
        }
        List<Integer> taps = new ArrayList<>();
        // Walks back from the solved board. The first 9 characters of each entry are the previous
        // board and the last field is the tap. Inserting at index 0 puts the taps in playing
        // order.
        for (String state = "012345678"; !from.get(state).isEmpty(); ) {
            String[] step = from.get(state).split(",");
            taps.add(0, Integer.parseInt(step[step.length - 1]));
            state = from.get(state).substring(0, 9);
        }
        return taps;
    }
}
