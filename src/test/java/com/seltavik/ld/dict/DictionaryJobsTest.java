/*
 * Tests for the dictionary flows: categories into a term list, search and term detail, favourites
 * on their own and with a signed-in user, sharing, the timeline's loading dialog, the contribution
 * form, the flyer and a clue-pack purchase. The helpers and process setup come from AppStartTest.
 * Work that finishes on background threads is awaited by polling: a short real sleep alternates
 * with main-looper time until the expected screen, picture or post appears. Firebase sign-in and
 * billing are driven through their signInForTest and purchaseForTest calls.
 */
package com.seltavik.ld.dict;

import static com.seltavik.ld.dict.AppStartTest.forgetStarted;
import static com.seltavik.ld.dict.AppStartTest.idle;
import static com.seltavik.ld.dict.AppStartTest.launch;
import static com.seltavik.ld.dict.AppStartTest.open;
import static com.seltavik.ld.dict.AppStartTest.screenshot;
import static com.seltavik.ld.dict.AppStartTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ma.ld.dict.animal.R;
import com.seltavik.ld.dict.activity.ContributeActivity;
import com.seltavik.ld.dict.activity.FlyerActivity;
import com.seltavik.ld.dict.activity.HomeActivity;
import com.seltavik.ld.dict.activity.ImageActivity;
import com.seltavik.ld.dict.activity.TermsDetailLargeImageActivity;
import com.seltavik.ld.dict.archit.prefs.AppPrefs;
import com.seltavik.ld.dict.archit.ui.activities.GetQuille;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.DataRepository;
import com.seltavik.ld.dict.util.QuizResultStore;

import endpoint.ContributeEndpoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** The dictionary's jobs: categories, term list, term detail, favourites, contribute, flyer, clue packs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DictionaryJobsTest {

    /** Waits for the screen that a click opens, also when a background task opens it. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // Background work needs real time and its posted results need looper time, so each of up
        // to 100 rounds gives one second of looper time and 20 ms of sleep.
        for (int i = 0; i < 100; i++) {
            idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no screen opened");
    }

    private static void clickRow(Activity activity, int recyclerId, int row) {
        RecyclerView list = activity.findViewById(recyclerId);
        // The row must be laid out on screen; otherwise findViewHolderForAdapterPosition returns
        // null.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
    }

    @Test
    public void categoryTermListSearchWithSpacesOpensTermDetailWithPictureFieldsAndShortTerms() throws Exception {
        HomeActivity home = startHome();
        forgetStarted(home);
        home.findViewById(R.id.cat_box).performClick();
        idle();
        Activity categories = open(shadowOf(home).getNextStartedActivity(), "dict_01_categories");
        clickRow(categories, R.id.categoryRecyclerView, 0);
        Activity terms = open(nextStarted(categories), "dict_02_terms_Mammals");
        ((EditText) terms.findViewById(R.id.searchEditText)).setText(" lion ");
        idle();
        RecyclerView list = terms.findViewById(R.id.termsRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        clickRow(terms, R.id.termsRecyclerView, 0);
        Intent detailIntent = nextStarted(terms);
        TermsDetailLargeImageActivity detail = Robolectric.buildActivity(TermsDetailLargeImageActivity.class,
                detailIntent).setup().get();
        ImageView picture = detail.findViewById(R.id.term_image);
        // The picture loads in the background, so this polls until a BitmapDrawable appears, for
        // at most 100 rounds.
        for (int i = 0; i < 100 && !(picture.getDrawable() instanceof BitmapDrawable); i++) {
            idle();
            Thread.sleep(20);
        }
        screenshot(detail, "dict_03_term_detail");
        assertEquals("Lion", ((TextView) detail.findViewById(R.id.termname)).getText().toString());
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
        assertEquals(3, ((ExpandableListView) detail.findViewById(R.id.termDetaillist))
                .getExpandableListAdapter().getGroupCount());
        ListView shortTerms = detail.findViewById(R.id.shortTermsList);
        // The short-terms list has header or footer views, so its adapter is a
        // HeaderViewListAdapter. Only the wrapped adapter's count of 2 counts terms.
        assertEquals(2, ((HeaderViewListAdapter) shortTerms.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void favoritesListOpenDeleteAndEmpty() throws Exception {
        HomeActivity home = startHome();
        // Word ids 1 and 2. The first is added to favourites, next moves to the second, and that
        // one is added as well.
        Intent detailIntent = new Intent(home, TermsDetailLargeImageActivity.class)
                .putExtra("catname", "Mammals").putExtra("wordIds", new ArrayList<>(Arrays.asList(1, 2)));
        TermsDetailLargeImageActivity detail = Robolectric.buildActivity(TermsDetailLargeImageActivity.class,
                detailIntent).setup().get();
        detail.findViewById(R.id.add_to_favorites).performClick();
        detail.findViewById(R.id.next).performClick();
        idle();
        detail.findViewById(R.id.add_to_favorites).performClick();
        idle();

        forgetStarted(home);
        home.findViewById(R.id.favorites).performClick();
        idle();
        Intent favoritesIntent = shadowOf(home).getNextStartedActivity();
        assertEquals("Home Page", favoritesIntent.getStringExtra("fromPage"));
        Activity favorites = open(favoritesIntent, "dict_04_favorites");
        RecyclerView list = favorites.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());

        forgetStarted(favorites);
        // Opening the second row must pass termpos 1 and mark the start as coming from the
        // favourites page.
        clickRow(favorites, R.id.recyclerView, 1);
        Intent opened = shadowOf(favorites).getNextStartedActivity();
        assertTrue(opened.getBooleanExtra("fromFavPage", false));
        assertEquals(1, opened.getIntExtra("termpos", -1));

        // Deletes the top row twice, confirming each time, so left goes 1 then 0. Only after the
        // last delete does the screen close with the no-favourites toast.
        for (int left = 1; left >= 0; left--) {
            assertFalse(favorites.isFinishing());
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteIcon).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(left, QuizResultStore.getInstance().getFavoriteIds().size());
        }
        assertTrue(favorites.isFinishing());
        assertEquals(favorites.getString(R.string.kContentNofavoritesWord), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favoritesOfASignedInUserWithNoneOnThisDeviceStayOpenForTheSync() throws Exception {
        HomeActivity home = startHome();
        // Sign-out runs in finally, so later tests start signed out.
        FirebaseAuth.getInstance().signInForTest(new FirebaseUser("user-1", "Ann", "ann@example.org", null, null));
        try {
            home.saveFirebaseUser();
            // A favourite the user saved in the cloud from another device.
            AppHelper.onFavoriteAdded(DataRepository.getInstance().getTermsByIds(
                    new ArrayList<>(Arrays.asList(2))).get(0), "other device");
            forgetStarted(home);
            home.findViewById(R.id.favorites).performClick();
            idle();
            Activity favorites = open(shadowOf(home).getNextStartedActivity(), "dict_07_favorites_synced");
            // With no favourites saved locally, the screen must stay open and list the one
            // favourite stored for the user.
            assertFalse(favorites.isFinishing());
            assertEquals(1, ((RecyclerView) favorites.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        } finally {
            FirebaseAuth.getInstance().signOut();
        }
    }

    @Test
    public void sharingATermOnAndroid7SendsAContentUri() throws Exception {
        HomeActivity home = startHome();
        TermsDetailLargeImageActivity detail = Robolectric.buildActivity(TermsDetailLargeImageActivity.class,
                new Intent(home, TermsDetailLargeImageActivity.class).putExtra("catname", "Mammals")
                        .putExtra("wordIds", new ArrayList<>(Arrays.asList(1)))).setup().get();
        forgetStarted(detail);
        int sdk = Build.VERSION.SDK_INT;
        // The share is made at Android 7.0, which refuses plain file URIs, and the real level is
        // restored in finally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N);
        try {
            detail.onOptionsItemSelected(new RoboMenuItem(R.id.share_term));
            Intent share = nextStarted(detail).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void timelineClosedWhileItsPicturesLoadDismissesTheLoadingDialog() throws Exception {
        launch();
        // The paused executor holds AsyncTask work until runAll, so the loading dialog is still
        // showing when the screen is destroyed. Running the held tasks afterwards checks that
        // results arriving at a destroyed screen do not crash.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<ImageActivity> timeline = Robolectric.buildActivity(ImageActivity.class).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        timeline.pause().stop().destroy();
        assertFalse(loading.isShowing());
        background.runAll();
        idle();
    }

    @Test
    public void contributeFromTheDrawerRefusesAnEmptyTitleAndPostsTheFormToTheEndpoint() throws Exception {
        HomeActivity home = startHome();
        forgetStarted(home);
        home.onNavigationItemSelected(new RoboMenuItem(R.id.contribute));
        idle();
        Activity contribute = open(shadowOf(home).getNextStartedActivity(), "dict_05_contribute");
        assertTrue(contribute instanceof ContributeActivity);
        // An empty title must show the mandatory-field toast and leave the form open.
        contribute.findViewById(R.id.submitButton).performClick();
        assertEquals(contribute.getString(R.string.kContentMandatory), ShadowToast.getTextOfLatestToast());
        assertFalse(contribute.isFinishing());

        ((EditText) contribute.findViewById(R.id.wordTitleEdit)).setText("Snow Leopard");
        ((EditText) contribute.findViewById(R.id.wordDescriptionEdit)).setText("A big cat of the mountains.");
        ((EditText) contribute.findViewById(R.id.originEdit)).setText("Central Asia");
        contribute.findViewById(R.id.submitButton).performClick();
        // The negative button of the dialog shown after submit is expected to close the screen and
        // send the form.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(contribute.isFinishing());
        Map<String, String> form = null;
        // The form is posted off the main thread, so this polls the endpoint's received posts for
        // up to 200 rounds of 20 ms until one carries the title.
        for (int i = 0; i < 200 && form == null; i++) {
            for (Map<String, String> post : ContributeEndpoint.received()) {
                if ("Snow Leopard".equals(post.get("title"))) {
                    form = post;
                }
            }
            Thread.sleep(20);
        }
        assertNotNull(form);
        assertEquals("A big cat of the mountains.", form.get("about"));
        assertEquals("Central Asia", form.get("origin"));
        assertEquals("dict", form.get("type"));
        idle();
        // The failure toast must not follow a post that the endpoint received.
        assertNotEquals(contribute.getString(R.string.contribute_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void flyerShowsANewsItemFromTheTenShipped() throws Exception {
        launch();
        Activity flyer = open(new Intent(RuntimeEnvironment.getApplication(), FlyerActivity.class), "dict_06_flyer");
        String title = ((TextView) flyer.findViewById(R.id.titleText)).getText().toString();
        assertFalse(title.isEmpty());
        // Offline no flyer shows, and the empty screen still closes itself after 15 s.
        shadowOf(flyer.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity offline = open(new Intent(RuntimeEnvironment.getApplication(), FlyerActivity.class), "dict_06_flyer_offline");
        // Fifteen seconds of looper time lets the offline screen's delayed close run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(offline.isFinishing());
    }

    @Test
    public void aCluePackAddsToThePointsLeftAfterSpendingElsewhere() throws Exception {
        HomeActivity home = startHome();
        GetQuille packs = Robolectric.buildActivity(GetQuille.class, new Intent(home, GetQuille.class)).setup().get();
        // The points are set to 30 after the pack screen has opened, as if coins were spent
        // elsewhere.
        AppPrefs.setPoints(home, 30);
        packs.getAdapter().buyClue1();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        BillingClient.purchaseForTest("com.seltavik.ld.dict.premiumclue1", "token-1");
        idle();
        // The purchase must add its 100 points to the current 30, making 130, and not to a balance
        // read when the screen opened.
        assertEquals(130, AppPrefs.getPoints(home));
        assertTrue(packs.isFinishing());
    }
}
