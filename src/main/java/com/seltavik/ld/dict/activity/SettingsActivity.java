/*
 * Settings screen that reads and writes options in the "myPref" shared preferences: sound,
 * word-of-the-day notifications, question count, and, for the ingredients package, the food
 * preference. Each toggle reads its current value from the preferences on every click and commits
 * the new value straight away, so the stored preferences, not fields, hold the state. Other rows
 * open help pages, the premium screen, web pages, or an ad-consent dialog. The consent and premium
 * rows appear only for users who are not premium. onStart and onStop report this screen to
 * AppHelper for tracking.
 */
package com.seltavik.ld.dict.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.ui.activities.PremiumActivity;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.WordOfTheDayScheduler;
import com.google.ads.consent.ConsentInformation;
import com.ma.ld.dict.animal.R;

public class SettingsActivity extends NavigationDrawerActivity {
    private TextView audioSettingsLabel, notificationSettingsLabel, disclaimerText, faqText, termsText, privacyText, preferenceText;
    private RadioGroup quesRadioGroup;
    private Button audioToggle;
    private Button notificationToggle;
    private LinearLayout quizQuesLayout;
    private RelativeLayout premiumLayout, changePrefLayout;
    /**
     * One preferences handle and one shared editor are used by every listener below; each change
     * is written with commit, except the consent dialog, which uses apply.
     */
    private SharedPreferences prefs6;
    private SharedPreferences.Editor prefsEditor3;
    private String fromPage;
    private LayoutInflater layoutInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        AppHelper.init();

        // When launchState is 0 the app is restarted and this screen closes before any layout is
        // set, so none of the view lookups below run.
        if (SplashActivity.launchState == 0) {

            AppHelper.restartApp(this);
            finish();
            return;
        }

        setContentView(R.layout.activity_setting);
        fromPage = getIntent().getStringExtra("fromPage");
        if (fromPage == null) {
            fromPage = "";
        }
        prefs6 = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        prefsEditor3 = prefs6.edit();
        setupNavigation("Settings", null, null, true);
        // Field inherited from NavigationDrawerActivity, cleared after the navigation setup for
        // this screen.
        visibleFlag = false;

        layoutInflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);

        disclaimerText = findViewById(R.id.tv_disclaimer);
        faqText = findViewById(R.id.tv_faq);
        termsText = findViewById(R.id.tv_terms);
        privacyText = findViewById(R.id.tv_privacy);
        premiumLayout = findViewById(R.id.beprolayout);
        quizQuesLayout = findViewById(R.id.quizqueslayout);
        changePrefLayout = findViewById(R.id.change_pref_layout);
        preferenceText = findViewById(R.id.tvpreference);
        // Maps the stored food preference code to a label; for example, 14 gives "Change
        // Preference (Vegetarian)". Any code other than 13 to 16 falls through to default and
        // keeps "All".
        String prefText = "All";
        switch (prefs6.getInt("user_pref_food", 16)) {
            case 13:
                prefText = "Vegan";
                break;

            case 14:
                prefText = "Vegetarian";
                break;

            case 15:
                prefText = "Non-Vegetarian";
                break;

            case 16:
                prefText = "All";
                break;
            default:
                break;
        }
        preferenceText.setText("Change Preference" + " (" + prefText + ")");

        // The preference row appears only in the ingredients package, which is the same package
        // for which Select_Categories filters its list by this preference.
        if (getPackageName().equalsIgnoreCase("com.ma.ld.dict.ingredients")) {
            changePrefLayout.setVisibility(View.VISIBLE);
        } else {
            changePrefLayout.setVisibility(View.GONE);
        }


        final TextView eeaConsent = findViewById(R.id.eea_consent);

        // Hidden by default; shown only when the user is not premium and the consent library
        // reports the location as EEA or unknown.
        eeaConsent.setVisibility(View.GONE);
        if (!prefs6.getBoolean("ispremium", false) && ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown()) {

            eeaConsent.setVisibility(View.VISIBLE);
            eeaConsent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConsentDialog();
                }
            });

        }

        setupBannerAd(this, R.id.adViewLayout, R.id.adView);

        if (!prefs6.getBoolean("ispremium", false)) {
            premiumLayout.setVisibility(View.VISIBLE);
        } else {
            premiumLayout.setVisibility(View.GONE);
        }

        audioSettingsLabel = findViewById(R.id.tv_audio_settings);
        notificationSettingsLabel = findViewById(R.id.tv_notification_settings);
        audioToggle = findViewById(R.id.audio_toggle);
        notificationToggle = findViewById(R.id.notification_toggle);
        quesRadioGroup = findViewById(R.id.radioGroup1);

        // Restores the stored question count, 5 by default, to its radio button; any stored value
        // other than 5, 10, 15, 20 or 25 leaves no button checked. This runs before the change
        // listener is attached further down, so restoring does not write the preference back.
        switch (prefs6.getInt("ques", 5)) {
            case 5:
                quesRadioGroup.check(R.id.radioGroupButton0);
                break;
            case 10:
                quesRadioGroup.check(R.id.radioGroupButton1);
                break;
            case 15:
                quesRadioGroup.check(R.id.radioGroupButton2);
                break;
            case 20:
                quesRadioGroup.check(R.id.radioGroupButton3);
                break;
            case 25:
                quesRadioGroup.check(R.id.radioGroupButton4);
                break;
        }
        if (prefs6.getBoolean("sound", true)) {
            audioToggle.setBackgroundResource(R.drawable.on);
        } else {
            audioToggle.setBackgroundResource(R.drawable.off);
        }

        // The label forwards taps to the toggle button, so both share one handler.
        audioSettingsLabel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                audioToggle.performClick();

            }
        });

        audioToggle.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // The new value is the stored value inverted; with no stored value, sound counts
                // as on, so the first tap turns it off.
                if (prefs6.getBoolean("sound", true)) {
                    audioToggle.setBackgroundResource(R.drawable.off);
                    prefsEditor3.putBoolean("sound", false);
                    prefsEditor3.commit();
                } else {
                    audioToggle.setBackgroundResource(R.drawable.on);
                    prefsEditor3.putBoolean("sound", true);
                    prefsEditor3.commit();
                }
            }
        });

        if (prefs6.getBoolean("showWordOfTheDay", true)) {
            notificationToggle.setBackgroundResource(R.drawable.select_tick);
        } else {
            notificationToggle.setBackgroundResource(R.drawable.notification_unselected);
        }

        notificationSettingsLabel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                notificationToggle.performClick();

            }
        });


        // Enabling also sets wod_call_for_first_time. The scheduler is called after the commit in
        // both branches, so turning the notification on and turning it off both reach
        // WordOfTheDayScheduler.
        notificationToggle.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (prefs6.getBoolean("showWordOfTheDay", true)) {
                    notificationToggle.setBackgroundResource(R.drawable.notification_unselected);
                    prefsEditor3.putBoolean("showWordOfTheDay", false);
                    prefsEditor3.commit();
                } else {
                    notificationToggle.setBackgroundResource(R.drawable.select_tick);
                    prefsEditor3.putBoolean("wod_call_for_first_time", true);
                    prefsEditor3.putBoolean("showWordOfTheDay", true);
                    prefsEditor3.commit();
                }
                new WordOfTheDayScheduler(SettingsActivity.this).schedule();
            }
        });

        quesRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each button stores its own count: buttons 0 to 4 give 5, 10, 15, 20 and 25.
                switch (checkedId) {
                    case R.id.radioGroupButton0:
                        prefsEditor3.putInt("ques", 5);
                        prefsEditor3.commit();
                        break;

                    case R.id.radioGroupButton1:
                        prefsEditor3.putInt("ques", 10);
                        prefsEditor3.commit();
                        break;

                    case R.id.radioGroupButton2:
                        prefsEditor3.putInt("ques", 15);
                        prefsEditor3.commit();
                        break;

                    case R.id.radioGroupButton3:
                        prefsEditor3.putInt("ques", 20);
                        prefsEditor3.commit();
                        break;

                    case R.id.radioGroupButton4:
                        prefsEditor3.putInt("ques", 25);
                        prefsEditor3.commit();
                        break;
                }
            }
        });

        // The question-count section is hidden in this screen, although its radio group is still
        // set up and listening above.
        quizQuesLayout.setVisibility(View.GONE);

        disclaimerText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // HelpActivity receives the name of the page to show and the title for its bar.
                Intent i = new Intent(SettingsActivity.this, HelpActivity.class);
                i.putExtra("filename", "disclaimer.html");
                i.putExtra("title", getString(R.string.disclaimer));
                SettingsActivity.this.startActivity(i);
            }
        });

        faqText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(SettingsActivity.this, HelpActivity.class);
                i.putExtra("filename", "help.html");
                i.putExtra("title", getString(R.string.faq));
                SettingsActivity.this.startActivity(i);
            }
        });

        premiumLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(SettingsActivity.this, PremiumActivity.class);
                i.putExtra("title", "Main Premium");
                i.putExtra("fromPage", "Settings Page");
                SettingsActivity.this.startActivity(i);

            }
        });
        termsText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                AppHelper.openUrl(SettingsActivity.this, "http://www.company.example/terms.php");
            }
        });

        privacyText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                AppHelper.openUrl(SettingsActivity.this, "http://www.company.example/privacy.php");
            }
        });

        changePrefLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The preference screen is looked up by class name at run time; if it cannot be
                // found or started, the exception is printed and the tap has no other effect.
                try {
                    Intent nextScreen = new Intent(getApplicationContext(),
                            Class.forName("com.seltavik.ld.dict.activity.PreferenceActivity"));
                    nextScreen.putExtra("fromPage", "settingsPage");
                    startActivity(nextScreen);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Shows the consent choice in a full-screen dialog. "Yes" stores is_ad_non_personalized as
     * false and "No" stores it as true; both also mark is_consent_asked. Closing the dialog
     * without pressing a button stores nothing.
     */
    private void showConsentDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_eea_consent);
        Button btnConsentYes = dialog.findViewById(R.id.btn_consent_yes);
        Button btnConsentNo = dialog.findViewById(R.id.btn_consent_no);
        TextView privacyText = dialog.findViewById(R.id.tv_privacy_text);
        btnConsentYes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                prefsEditor3.putBoolean("is_ad_non_personalized", false).putBoolean("is_consent_asked", true).apply();
                dialog.dismiss();


            }
        });
        btnConsentNo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                prefsEditor3.putBoolean("is_ad_non_personalized", true).putBoolean("is_consent_asked", true).apply();
                dialog.dismiss();

            }
        });

        privacyText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                AppHelper.openUrl(SettingsActivity.this, "http://www.company.example/privacy.php");
            }
        });

        dialog.show();
    }

    /**
     * Tracking runs before super.onStart, and any exception from it is printed and swallowed, so a
     * tracking failure does not stop the screen from starting.
     */
    protected void onStart() {
        try {
            AppHelper.getInstance(SettingsActivity.this)
                    .onActivityStart(SettingsActivity.this);
            AppHelper.getInstance(SettingsActivity.this).trackScreen("Settings Page", fromPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Ends the screen tracking started in onStart, under the same screen name; failures are
        // printed and ignored.
        try {
            AppHelper.getInstance(SettingsActivity.this)
                    .endScreen("Settings Page");

            AppHelper.getInstance(SettingsActivity.this).onActivityStop(SettingsActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
