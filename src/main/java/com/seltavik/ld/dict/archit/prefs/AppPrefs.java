/*
 * Reads and writes named values in the app's private "myPref" preferences file through static
 * helpers, each naming its key and the default it returns when nothing is stored. Every call
 * fetches the file from the given Context, so any Context works and no instance is kept. Writes go
 * through putInt and putBoolean. These use apply: the next read sees the new value at once, while
 * the disk write finishes in the background. Other code that writes this file directly, such as
 * PremiumActivity for "ispremium", shares these keys.
 */
package com.seltavik.ld.dict.archit.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the values the app keeps in the "myPref" preferences file.
 */
public final class AppPrefs {

    private static final String PREF_NAME = "myPref";

    /**
     * Only static helpers; no instance is ever made.
     */
    private AppPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply, not commit, so the caller never waits on disk and gets no success result.
     */
    private static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    private static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    // Purchase and user state

    public static boolean isAdFree(Context context) {
        return prefs(context).getBoolean("ispremium", false);
    }

    /**
     * Returns 0 when no time has been stored.
     */
    public static long getProExpiryTime(Context context) {
        return prefs(context).getLong("terms_unlocked_using_rewarded_video_till", 0);
    }

    public static boolean isUserSignedIn(Context context) {
        return prefs(context).getBoolean("is_firebase_login", false);
    }

    /**
     * Returns an empty string, not null, when no user id has been stored.
     */
    public static String getUserToken(Context context) {
        return prefs(context).getString("firebase_user_id", "");
    }

    public static int getPoints(Context context) {
        return prefs(context).getInt("Quille", 0);
    }

    public static void setPoints(Context context, int points) {
        putInt(context, "Quille", points);
    }

    /**
     * Returns 0 when no rate has been stored; callers get no separate sign that it is missing.
     */
    public static float getCurrencyRate(Context context) {
        return prefs(context).getFloat("currency_rate", 0);
    }

    public static String getCurrencySymbol(Context context) {
        return prefs(context).getString("currency_symbol", "$");
    }

    // Settings and flags

    public static boolean isSoundEnabled(Context context) {
        return prefs(context).getBoolean("sound", true);
    }

    /**
     * Returns -1 rather than 0 when no count is stored, so a stored 0 can be told apart from none.
     */
    public static int getQuestionCount(Context context) {
        return prefs(context).getInt("ques", -1);
    }

    public static boolean shouldShowChancesToast(Context context) {
        return prefs(context).getBoolean("showQuizToast", true);
    }

    public static void setShowChancesToast(Context context, boolean show) {
        putBoolean(context, "showQuizToast", show);
    }

    public static int getHintsUsed(Context context) {
        return prefs(context).getInt("quizHint", 0);
    }

    public static void setHintsUsed(Context context, int hints) {
        putInt(context, "quizHint", hints);
    }

    public static boolean shouldShowSignInPrompt(Context context) {
        return prefs(context).getBoolean("show_sign_in_prompt", true);
    }

    public static void setShowSignInPrompt(Context context, boolean show) {
        putBoolean(context, "show_sign_in_prompt", show);
    }

    public static boolean isMoreGamesEnabled(Context context) {
        return prefs(context).getBoolean("is_cross_app_available", false);
    }

    public static void setCrossAppAvailable(Context context, boolean available) {
        putBoolean(context, "is_cross_app_available", available);
    }

    public static void setAppExited(Context context, boolean exited) {
        // Written under the key "isAppStart"; nothing in this class reads it back.
        putBoolean(context, "isAppStart", exited);
    }

    public static boolean isDownloadPromptShown(Context context) {
        return prefs(context).getBoolean("download_prompt_shown", false);
    }

    public static void setDownloadPromptShown(Context context, boolean shown) {
        putBoolean(context, "download_prompt_shown", shown);
    }

    // Storage and screen

    public static String getSelectedStoragePath(Context context) {
        // Both storage paths default to an empty string when none is stored.
        return prefs(context).getString("externalDbPath", "");
    }

    public static String getDefaultStoragePath(Context context) {
        return prefs(context).getString("internalDbPath", "");
    }

    public static int getScreenWidth(Context context) {
        return prefs(context).getInt("screenWidth", 0);
    }

    /**
     * Divides the stored pixel width by the display density and truncates: 1080 px at density 3.0
     * gives 360, and with no stored width the result is 0.
     */
    public static int getScreenWidthDp(Context context) {
        return (int) (getScreenWidth(context) / context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenHeight(Context context) {
        return prefs(context).getInt("screenHeight", 0);
    }

    // Interstitial counters, one per screen

    public static int getInterstitialCounter(Context context) {
        // Every counter defaults to 0 when none is stored.
        return prefs(context).getInt("for_featuredetail_interstitial_counter", 0);
    }

    public static void setInterstitialCounter(Context context, int count) {
        putInt(context, "for_featuredetail_interstitial_counter", count);
    }

    /**
     * Each getter and setter pair shares one key, the string inside it rather than the method
     * name: getAdCount and setAdCount use the puzzle counter.
     */
    public static int getAdCount(Context context) {
        return prefs(context).getInt("for_puzzle_interstitial_counter", 0);
    }

    public static void setAdCount(Context context, int count) {
        putInt(context, "for_puzzle_interstitial_counter", count);
    }

    public static int getLaunchCount(Context context) {
        return prefs(context).getInt("for_people_grid_interstitial_counter", 0);
    }

    public static void setLaunchCount(Context context, int count) {
        putInt(context, "for_people_grid_interstitial_counter", count);
    }

    public static int getBackCount(Context context) {
        return prefs(context).getInt("for_calculator_list_interstitial_counter", 0);
    }

    public static void setBackCount(Context context, int count) {
        putInt(context, "for_calculator_list_interstitial_counter", count);
    }

    public static int getBackPressCount(Context context) {
        return prefs(context).getInt("for_scorecard_interstitial_counter", 0);
    }

    public static void setBackPressCount(Context context, int count) {
        putInt(context, "for_scorecard_interstitial_counter", count);
    }

    public static int getCategoryCount(Context context) {
        return prefs(context).getInt("for_category_interstitial_counter", 0);
    }

    public static void setCategoryCount(Context context, int count) {
        putInt(context, "for_category_interstitial_counter", count);
    }

    public static int getQuizLaunchCount(Context context) {
        return prefs(context).getInt("for_quiz_interstitial_counter", 0);
    }

    public static void setQuizLaunchCount(Context context, int count) {
        putInt(context, "for_quiz_interstitial_counter", count);
    }
}
