/*
 * Groups static helpers that the screens share: network checks with an optional toast, URL and
 * store launches, contribution and rating dialogs, a press animation, random numbers, view
 * snapshots and the Firebase signed-in user. The statics keep no state of their own beyond one
 * shared Random. They read and write the "myPref" preferences, where the rating prompt and the
 * user-session helpers keep their keys. The favourite hooks mirror local favourites into Firestore
 * under the signed-in user's uid and do nothing when no one is signed in. The tracker instance
 * keeps a map of screen start times that trackScreen fills and endScreen empties, so each
 * endScreen pairs with an earlier trackScreen of the same name.
 */
package com.seltavik.ld.dict.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.seltavik.ld.dict.activity.ContributeActivity;
import com.seltavik.ld.dict.archit.GlobalApplication;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.listener.AdDismissListener;
import com.seltavik.ld.dict.model.FavoriteTerm;
import com.ma.ld.dict.animal.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * App-wide helpers (statics) and the screen/event tracker (the instance from getInstance).
 * No analytics SDK is in the build, so the tracker writes to the log under the tag "Analytics".
 */
public class AppHelper {

    private static final String TAG = "Analytics";
    private static final String PREF_NAME = "myPref";
    /**
     * Milliseconds in one day, 86 400 000, used to turn the clock into whole days.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * Created lazily by getInstance and then kept for the rest of the process.
     */
    private static AppHelper instance;
    /**
     * One shared generator, so repeated getRandomNumber calls draw from a single sequence instead
     * of reseeding on each call.
     */
    private static final Random random = new Random();

    /** Start times of the timed screens, by screen name. */
    private final Map<String, Long> screenStartTimes = new HashMap<String, Long>();

    private AppHelper() {
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance; every later call
     * returns that same object.
     */
    public static synchronized AppHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppHelper();
        }
        return instance;
    }

    /**
     * Opens the data stores with the application context when they are not open yet.
     */
    public static void init() {
        // When the application instance is null neither store is opened, so null is never passed
        // on to them.
        Context app = GlobalApplication.getInstance();
        if (app != null) {
            // DataRepository keeps the application context it is given and replaces itself only
            // when that context changes, so calling init repeatedly keeps the existing instance.
            DataRepository.init(app);
            QuizResultStore.init(app);
        }
    }

    /**
     * Starts the app again from the splash screen in a fresh task; the caller finishes itself.
     */
    public static void restartApp(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity of the current task, so
        // afterwards the back stack holds only the splash screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static boolean isNetworkAvailable(Context context) {
        // The silent form: it never toasts, even when offline.
        return isNetworkAvailable(context, false, null);
    }

    /**
     * True when a network is connected. When offline and showMsg is set, msg is toasted
     * (the no-network text when msg is null).
     */
    public static boolean isNetworkAvailable(Context context, boolean showMsg, String msg) {
        boolean connected = false;
        try {
            // Any exception from the service lookup is logged and leaves connected false, so an
            // error reads as offline instead of propagating.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                // No active network and a network that exists but is not connected both count as
                // offline.
                connected = info != null && info.isConnected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the offline case toasts, so callers can pass showMsg=true every time without an
        // extra check.
        if (!connected && showMsg) {
            showToast(context, msg != null ? msg : context.getString(R.string.kContentNoNetwork), Toast.LENGTH_SHORT);
        }
        return connected;
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an activity needs NEW_TASK, so the flag
        // is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can open the URL, the error is logged and the call returns without any
            // message.
            e.printStackTrace();
        }
    }

    public static void showToast(Context context, String message, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        // Centres the toast instead of using its default position near the bottom.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void setViewsEnabled(View[] views, boolean enabled) {
        for (View view : views) {
            // Null entries are skipped, so callers can pass arrays that include views a layout may
            // lack.
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }

    /**
     * Tells the listener the animation started, shrinks the view to 90 % and back in 300 ms,
     * then tells the listener it finished.
     */
    public static void animateThenRun(final View view, final AdDismissListener listener) {
        // onStarted runs before anything is animated, so the listener can react at once. The two
        // 150 ms halves are chained through end actions, so the scale-up starts only after the
        // scale-down has ended.
        listener.onStarted();
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(150).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // An end action runs only when its animation ends normally, so a cancelled
                        // animation never reaches onFinished.
                        listener.onFinished();
                    }
                }).start();
            }
        }).start();
    }

    /**
     * Asks the user to contribute a word; yes opens the contribute screen.
     */
    public static void showContributionPrompt(final Activity activity) {
        // A finishing activity cannot host a new dialog, so the prompt is skipped in that case.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.contribute)
                .setMessage(R.string.contribute_prompt_msg)
                .setPositiveButton(R.string.contribute, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the contribute screen on top of the current activity; the dialog's
                        // default dismissal handles the rest.
                        activity.startActivity(new Intent(activity, ContributeActivity.class));
                    }
                })
                .setNegativeButton(R.string.not_now, null)
                .show();
    }

    /**
     * Rate opens the store page and stops the prompt; Later starts the launch count again;
     * No stops the prompt.
     */
    public static void showRatingPrompt(final Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        // One editor serves all three buttons, and each button applies only its own changes, so
        // only the chosen answer is written.
        final SharedPreferences.Editor editor = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.rate_app_title, activity.getString(R.string.app_name)))
                .setMessage(R.string.rate_app_msg)
                .setPositiveButton(R.string.rate_app_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is written before the store launch, so the prompt stays off
                        // even when no store app opens.
                        editor.putBoolean("dontshowagain", true).apply();
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + activity.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            // Without an app that handles market links, the web store page opens
                            // instead; openUrl itself ignores the case where no browser is
                            // available.
                            openUrl(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                        }
                    }
                })
                .setNeutralButton(R.string.later_button_alert_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Zero launches and a fresh first-launch time restart the waiting period
                        // before the prompt can show again.
                        editor.putLong("launch_count", 0);
                        editor.putLong("date_firstlaunch", System.currentTimeMillis());
                        editor.apply();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same key as the rate button, so declining also ends the prompt for good.
                        editor.putBoolean("dontshowagain", true).apply();
                    }
                })
                .show();
    }

    /** Days since 1 January 1970. */
    public static long currentEpochDay() {
        // Integer division floors the milliseconds of the UTC clock, so the day changes at UTC
        // midnight; for example 172 800 000 ms gives day 2.
        return System.currentTimeMillis() / DAY_MS;
    }

    /** The epoch day the given number of days from today. */
    public static long nextRatingDay(int days, SharedPreferences prefs) {
        // Adds the days to today's UTC epoch day; for example day 19 000 with days 3 gives 19 003.
        return currentEpochDay() + days;
    }

    /** A random number from min to max, both included. */
    public static int getRandomNumber(int min, int max) {
        // An empty or reversed range returns min, because nextInt would throw on a bound of zero
        // or less.
        if (max <= min) {
            return min;
        }
        // nextInt(n) returns 0 to n-1, so adding min with n = max-min+1 covers both ends; min 2
        // and max 5 draw 0 to 3 and return 2 to 5.
        return min + random.nextInt(max - min + 1);
    }

    /** Draws the view into a new bitmap of its size. */
    public static Bitmap captureView(View view) {
        // A view that has not been laid out has size 0, which createBitmap rejects, so each side
        // is at least 1 pixel.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Renders the view and its children as they look now; the returned bitmap belongs to the
        // caller.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // Signed-in user

    public static FirebaseUser getLoggedInUser() {
        // Null when nobody is signed in; every user helper below checks for that.
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    public static String getUserName() {
        FirebaseUser user = getLoggedInUser();
        // Prefers the Firebase display name, then falls back to the name saved under
        // firebase_user_name, which clearUserSession removes.
        if (user != null && user.getDisplayName() != null) {
            return user.getDisplayName();
        }
        Context app = GlobalApplication.getInstance();
        // Null when there is no application context or no name was saved.
        return app == null ? null
                : app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString("firebase_user_name", null);
    }

    public static String getUserPhotoUrl() {
        FirebaseUser user = getLoggedInUser();
        if (user != null && user.getPhotoUrl() != null) {
            return user.getPhotoUrl().toString();
        }
        return null;
    }

    public static void clearUserSession() {
        Context app = GlobalApplication.getInstance();
        if (app != null) {
            // Clears only the locally saved id and name; nothing here signs out of Firebase.
            app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                    .remove("firebase_user_id")
                    .remove("firebase_user_name")
                    .apply();
        }
    }

    /**
     * Stores the favourite in the signed-in user's cloud edubank.
     */
    public static void onFavoriteAdded(FavoriteTerm term, String appName) {
        FirebaseUser user = getLoggedInUser();
        // Without a signed-in user there is no uid to write under, so the favourite stays local
        // only.
        if (user == null || term == null) {
            return;
        }
        try {
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("word_id", term.getWordId());
            data.put("name", term.getName());
            data.put("app_name", appName);
            // Uses the device clock in milliseconds, not a server timestamp.
            data.put("added_at", System.currentTimeMillis());
            WriteBatch batch = FirebaseFirestore.getInstance().batch();
            // set replaces any existing document for the same word, so adding a favourite again
            // overwrites it rather than creating a duplicate.
            batch.set(edubankDocument(user, term.getWordId()), data);
            // commit runs asynchronously and nothing waits on its result; the catch only sees
            // errors raised while the batch is being built.
            batch.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the favourite from the signed-in user's cloud edubank.
     */
    public static void onFavoriteRemoved(int wordId) {
        FirebaseUser user = getLoggedInUser();
        if (user == null) {
            return;
        }
        try {
            WriteBatch batch = FirebaseFirestore.getInstance().batch();
            // Targets the same per-word document that onFavoriteAdded writes.
            batch.delete(edubankDocument(user, wordId));
            batch.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static DocumentReference edubankDocument(FirebaseUser user, int wordId) {
        // The path is user_detail/{uid}/edubank/{wordId}; using the word id as the document id
        // keeps one document per favourite word.
        return FirebaseFirestore.getInstance().collection("user_detail").document(user.getUid())
                .collection("edubank").document(String.valueOf(wordId));
    }

    // Tracker

    public void onActivityStart(Context context) {
        // Logs only the class name; a null context logs "start null".
        Log.d(TAG, "start " + (context != null ? context.getClass().getSimpleName() : null));
    }

    public void onActivityStop(Context context) {
        Log.d(TAG, "stop " + (context != null ? context.getClass().getSimpleName() : null));
    }

    public void trackScreen(String screen) {
        trackScreen(screen, null);
    }

    /** Starts timing the screen; the parameter is logged with it. */
    public void trackScreen(String screen, String param) {
        // Every access to the map holds the map's lock, because HashMap is not thread-safe.
        synchronized (screenStartTimes) {
            // A second trackScreen for the same name before endScreen overwrites the start time,
            // so the duration counts from the later call.
            screenStartTimes.put(screen, System.currentTimeMillis());
        }
        Log.d(TAG, "screen start " + screen + (param != null ? " (" + param + ")" : ""));
    }

    /** Logs how long the screen was shown since trackScreen. */
    public void endScreen(String screen) {
        Long start;
        synchronized (screenStartTimes) {
            // remove both reads and clears the start, so a second endScreen for the same name logs
            // "not started".
            start = screenStartTimes.remove(screen);
        }
        if (start != null) {
            // For example, a screen started at 1 000 and ended at 4 500 logs 3500 ms.
            Log.d(TAG, "screen end " + screen + " " + (System.currentTimeMillis() - start) + " ms");
        } else {
            Log.d(TAG, "screen end " + screen + " (not started)");
        }
    }

    public void logEvent(String event) {
        Log.d(TAG, "event " + event);
    }

    public void sendEvent(String event, String param) {
        Log.d(TAG, "event " + event + ": " + param);
    }
}
