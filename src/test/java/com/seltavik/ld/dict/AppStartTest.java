/*
 * Robolectric tests that start the app through its manifest launcher and check the home tiles, the
 * drawer and the back key. The class also holds the static helpers the other test classes reuse.
 * launch prepares process state: the FileProvider root cache, the content providers and the
 * contribution URL. It must run before any screen is built. open follows chains of screens that
 * finish and forward to another. The started-activity record is popped by each read, so tests call
 * forgetStarted before a click and then read exactly the intent that click started. Screenshots
 * are drawn from each decor view into PNG files.
 */
package com.seltavik.ld.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.ma.ld.dict.animal.R;
import com.seltavik.ld.dict.activity.AnimalFactsListActivity;
import com.seltavik.ld.dict.activity.AppExitActivity;
import com.seltavik.ld.dict.activity.FavoritesActivity;
import com.seltavik.ld.dict.activity.HomeActivity;
import com.seltavik.ld.dict.activity.PuzzleImageListActivity;
import com.seltavik.ld.dict.activity.SelectQuizTypeAndCatActivity;
import com.seltavik.ld.dict.archit.ui.activities.CategoriesActivity;
import com.seltavik.ld.dict.util.DataRepository;

import endpoint.ContributeEndpoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs the app from its launcher activity and follows the screens it opens, saving a screenshot
 * of each to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Creates the manifest's content providers, as Android does when the process starts (Robolectric
     * creates them only on first use), then starts the manifest's launcher activity and waits until
     * it opens the next screen.
     */
    public static Intent launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A new process has no file-provider roots cached yet; earlier tests' folders are gone.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Acquiring and at once closing a client for each provider authority in the manifest
        // forces that provider to be created and its onCreate to run.
        for (ProviderInfo provider : context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            context.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
        // The contribution form posts to the stand-in endpoint (stubs/endpoint) on this machine.
        context.getSharedPreferences("myPref", Context.MODE_PRIVATE).edit()
                .putString("contributeUrl", ContributeEndpoint.start()).commit();
        // The launcher class is loaded by name from the package manager's launch intent, so the
        // test follows whatever the manifest marks as the main activity.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> splashClass =
                (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        // setup drives the activity through create, start, resume and becoming visible.
        Activity splash = Robolectric.buildActivity(splashClass, launcher).setup().get();
        screenshot(splash, "01_splash");
        // Each of up to 200 rounds advances the main looper by 50 ms and sleeps 10 ms of real
        // time. That is about 10 s of looper time, while background threads get real time to post
        // their results.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                // A launcher screen that forwards must also finish itself, or back would return to
                // it.
                assertTrue(splash.isFinishing());
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the launcher activity opened no screen");
    }

    /**
     * Builds HomeActivity from the very intent the splash started, so any extras it set reach the
     * home screen.
     */
    static HomeActivity startHome() throws Exception {
        Intent next = launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idle();
        return home;
    }

    /** Forgets the screens started so far (the record is shared by all activities). */
    static void forgetStarted(Activity activity) {
        // Each getNextStartedActivity call removes one entry, so the loop drains the record until
        // it returns null.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }

    /** The live threads of java.util.Timer, which names them Timer-N. */
    static Set<Thread> timerThreads() {
        // The set is copied so that removeIf can filter it. Threads are matched only by their name
        // prefix.
        Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet());
        timers.removeIf(thread -> !thread.getName().startsWith("Timer-"));
        return timers;
    }

    /** The bar value of the last saved quiz result. */
    static double storedBar() {
        // ORDER BY id DESC LIMIT 1 selects the newest row. The assertion fails if no result has
        // been saved.
        try (Cursor c = DataRepository.getInstance().getDatabase().rawQuery(
                "SELECT bar_value FROM quiz_results ORDER BY id DESC LIMIT 1", null)) {
            assertTrue(c.moveToFirst());
            return c.getDouble(0);
        }
    }

    static void idle() {
        // Advances the main looper's clock by one second and runs every task that falls due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void screenshot(Activity activity, String name) throws IOException {
        idle();
        View view = activity.getWindow().getDecorView();
        // A view that was never laid out has zero width or height, and createBitmap rejects zero
        // sizes, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Starts the screen the intent names, as the system would, and saves its screenshot; a screen
     * that finishes at once to open another is followed to that one.
     */
    static Activity open(Intent intent, String name) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        screenshot(activity, name);
        Intent forward = shadowOf(activity).getNextStartedActivity();
        // Only a finishing screen that started an explicit intent is followed. The regex strips
        // everything up to the last dot of the short class name, so ".activity.HomeActivity" makes
        // a name such as "03_tile_X_then_HomeActivity".
        if (activity.isFinishing() && forward != null && forward.getComponent() != null) {
            return open(forward, name + "_then_" + forward.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        return activity;
    }

    @Test
    public void launcherInstallsContentAndOpensHomeWithItsCoins() throws Exception {
        HomeActivity home = startHome();
        screenshot(home, "02_home");
        SharedPreferences prefs = home.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        // The database file dict.db must exist in the folder that the launch stored under
        // internalDbPath.
        assertTrue(new File(prefs.getString("internalDbPath", ""), "dict.db").exists());
        // A fresh install is expected to start with 50 Quille.
        assertEquals(50, prefs.getInt("Quille", 0));
        assertTrue(home.findViewById(R.id.cat_box).isShown());
    }

    @Test
    public void closedHomeStopsItsWalkingFrames() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, launch()).setup();
        ImageView walker = controller.get().findViewById(R.id.animalFacts);
        // After destroy, one more second of looper time must leave the same drawable. A changed
        // frame would mean the walking animation kept running after the screen closed.
        controller.pause().stop().destroy();
        Drawable frame = walker.getDrawable();
        idle();
        assertSame(frame, walker.getDrawable());
    }

    @Test
    public void eachHomeTileOpensItsScreen() throws Exception {
        HomeActivity home = startHome();
        // tiles and screens are paired by index; each tile must open the screen at the same
        // position.
        int[] tiles = {R.id.cat_box, R.id.feature_box, R.id.animalFacts, R.id.favorites, R.id.quiz};
        Class<?>[] screens = {CategoriesActivity.class, PuzzleImageListActivity.class,
                AnimalFactsListActivity.class, FavoritesActivity.class, SelectQuizTypeAndCatActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            forgetStarted(home);
            home.findViewById(tiles[i]).performClick();
            idle();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            open(next, "03_tile_" + screens[i].getSimpleName());
        }
    }

    @Test
    public void otherAppsTileFollowsTheNetworkCheck() throws Exception {
        HomeActivity home = startHome();
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // While offline, the tile must start nothing and show the no-network toast. Once a
        // connected network is set, the same tile starts an ACTION_VIEW intent.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.DISCONNECTED));
        forgetStarted(home);
        home.findViewById(R.id.appLogofrnt).performClick();
        idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.kContentNoNetwork), ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        home.findViewById(R.id.appLogofrnt).performClick();
        idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
    }

    @Test
    public void eachVisibleDrawerItemOpensItsScreen() throws Exception {
        HomeActivity home = startHome();
        // android.R.id.home is the toolbar's home button, which is expected to open the drawer at
        // the start edge.
        home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        screenshot(home, "04_drawer");
        assertTrue(((DrawerLayout) home.findViewById(R.id.main_parent_layout)).isDrawerVisible(GravityCompat.START));
        Menu menu = ((NavigationView) home.findViewById(R.id.nv)).getMenu();
        List<MenuItem> visible = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // An item with a submenu contributes its visible children, and a plain item
            // contributes itself when visible. The group item that holds a submenu is never
            // clicked itself.
            Menu items = item.hasSubMenu() ? item.getSubMenu() : null;
            for (int j = 0; items != null && j < items.size(); j++) {
                if (items.getItem(j).isVisible()) {
                    visible.add(items.getItem(j));
                }
            }
            if (items == null && item.isVisible()) {
                visible.add(item);
            }
        }
        assertTrue(visible.size() > 0);
        for (MenuItem item : visible) {
            forgetStarted(home);
            home.onNavigationItemSelected(item);
            idle();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertNotNull("drawer item " + item.getTitle(), next);
            // Some drawer items start an implicit intent with no component; those are only checked
            // to exist, not opened.
            if (next.getComponent() != null) {
                open(next, "04_drawer_" + item.getTitle().toString().replace(' ', '_'));
            }
        }
    }

    @Test
    public void backOnHomeOpensTheExitDialogAndYesEndsTheApp() throws Exception {
        HomeActivity home = startHome();
        forgetStarted(home);
        home.onBackPressed();
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(AppExitActivity.class.getName(), exit.getComponent().getClassName());
        Activity dialog = open(exit, "05_exit_dialog");
        dialog.findViewById(R.id.exitYes).performClick();
        assertTrue(dialog.isFinishing());
        // Robolectric does not route the dialog's result back to the caller, so the code code,
        // result intent and request intent are handed to the home screen by hand. Home is expected
        // to finish on that result.
        shadowOf(home).receiveResult(exit, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertTrue(home.isFinishing());
    }
}
