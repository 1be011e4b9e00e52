/*
 * Gives an activity a navigation drawer with a toolbar title, AdMob banner, interstitial and
 * rewarded video ads, Firebase sign-in and sign-out, and drawer entries and flyer dialogs that
 * promote related apps. After its layout is set, a screen calls setupNavigation or
 * setupNavigationWithView. These wire the drawer toggle, fill the header from the "myPref"
 * preferences, and show or hide items by resource flags; onNavigationItemSelected then routes
 * taps. initCrossAppSync starts a cross-app sync, splits the result into static menu and flyer
 * lists shared by every instance, and fills five drawer slots through populateCrossAppMenu. Ads
 * are skipped when "ispremium" is true. Sign-in returns through onActivityResult, where
 * saveFirebaseUser stores the user and rebuilds the drawer.
 */
package com.seltavik.ld.dict.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.seltavik.ld.dict.archit.GlobalApplication;
import com.seltavik.ld.dict.archit.prefs.AppPrefs;
import com.seltavik.ld.dict.archit.ui.activities.CalculatorsListActivity;
import com.seltavik.ld.dict.archit.ui.activities.CategoriesActivity;
import com.seltavik.ld.dict.archit.ui.activities.PremiumActivity;
import com.seltavik.ld.dict.archit.ui.activities.SelectCategoryForQuizActivity;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.QuizResultStore;
import com.seltavik.ld.dict.d.AppCollectionItem;
import com.seltavik.ld.dict.d.ContentItem;
import com.seltavik.ld.dict.d.CrossAppRecord;
import com.seltavik.ld.dict.d.GameItem;
import com.seltavik.ld.dict.d.UserDetail;
import com.seltavik.ld.dict.listener.AdCloseListener;
import com.seltavik.ld.dict.f.CrossAppSyncCallback;
import com.seltavik.ld.dict.f.EdubankSyncCallback;
import com.seltavik.ld.dict.f.RewardListener;
import com.seltavik.ld.dict.h.CrossAppViewModel;
import com.seltavik.ld.dict.services.SyncCrossAppFirebaseService;
import com.seltavik.ld.dict.services.SyncEdubankWithFirebaseService;
import com.firebase.ui.auth.AuthUI;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.ma.ld.dict.animal.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Holds the drawer, ad and account state for one screen. The static fields (the interstitial and
 * rewarded ad objects, the cross-app lists, the two intervals and the image folder path) are
 * shared by every instance, so a value set while one screen is open is still there for the next
 * screen.
 */
public class NavigationDrawerActivity extends AppCompatActivity implements
      NavigationView.OnNavigationItemSelectedListener {

   /**
    * Full cross-app list from the last sync or observer update. It is null until then, and
    * initCrossAppSync only starts a sync while it is null.
    */
   private ArrayList<GameItem> crossAppItems;
   /**
    * Passed to setDisplayHomeAsUpEnabled, and kept so saveFirebaseUser can rebuild the drawer with
    * the same setting after sign-in.
    */
   private boolean drawerIndicatorEnabled;
   /**
    * Banner made in code, created once per activity and reused by later setupBannerAd calls. It is
    * placed into the container found by id, not declared in the layout.
    */
   private AdView smartBannerAdView;
   public boolean isActive = true;
   protected Boolean visibleFlag = true;
   protected static boolean isLoading;
   /**
    * Set true by the rewarded listener when a video loads. onResume requests a video only while
    * this is false. Because it is static, one load covers every screen.
    */
   public static boolean rewardedVideoLoaded = false;
   protected static boolean isReady;
   protected Boolean retryFlag = false;
   protected Boolean shownFlag = false;
   private boolean pendingAdLoad = false;
   public static ArrayList<ContentItem> itemList;
   private Toolbar toolbar;
   private ActionBarDrawerToggle drawerToggle;

   /**
    * Both prefs and prefsEditor point at the "myPref" file. The one editor is reused for every
    * write in this class, including writes from ad, sign-in and sync callbacks.
    */
   private SharedPreferences prefs;

   /**
    * Static, so a loaded interstitial carries over between screens. loadInterstitialAd creates it
    * the first time it runs, with the calling activity as its context.
    */
   private static InterstitialAd interstitialAd;
   /**
    * Obtained from MobileAds once and kept static. Each showRewardedVideo call replaces its
    * listener with one bound to the calling activity and its dialog.
    */
   public static RewardedVideoAd rewardedVideoAd;
   private LinearLayout adContainer;
   private SharedPreferences.Editor prefsEditor;
   private AdView bannerAdView;
   /**
    * One dialog per activity. It is shown while a rewarded video is fetched, and whichever
    * listener callback arrives first dismisses it.
    */
   private ProgressDialog progressDialog;
   private boolean isRewardShown = false;
   /**
    * Counts reloads after failed rewarded loads. Values 0 to 3 pass the check, so one activity
    * makes at most four retries.
    */
   private int videoRetryCount = 0;
   /**
    * Starts true, so a load begun from onResume or a retry does not pop up a video unless a
    * showRewardedVideo request is waiting for it.
    */
   private boolean isVideoAllowed = true;
   private DrawerLayout drawerLayout;
   private String pageTitle;
   private NavigationView navigationView;
   private ImageView userImageView;
   private TextView userNameView;
   /**
    * Cross-app items flagged to appear as flyers. The field is volatile and static because the
    * sync's background thread replaces the whole list while UI code reads it.
    */
   private static volatile ArrayList<GameItem> flyerItems;
   /**
    * Both values are copied from the first cross-app item of an update. flyerInterval is how many
    * eligible updates pass before a flyer is shown again.
    */
   private static int factInterval, flyerInterval;
   /**
    * The five drawer slots more_apps1 to more_apps5, in that order. Index i shows the i-th menu
    * item, and an entry is null when the menu lacks that slot.
    */
   private ArrayList<MenuItem> moreAppMenuItems;
   // Picasso holds a Target only weakly, so each slot's icon target is kept here until it loads.
   private final Target[] iconTargets = new Target[5];
   private ActionBar actionBar;
   /**
    * Intent started after a successful sign-in, saved by signInWithFirebase. A null value means
    * nothing is launched.
    */
   private Intent pendingIntent;
   /**
    * Whether saveFirebaseUser also starts the Edubank sync after sign-in. It is set by
    * signInWithFirebase.
    */
   private boolean pendingSyncEdubank;
   /**
    * Set once a reward is granted. After that, closing a rewarded video no longer triggers a
    * reload for this activity.
    */
   private boolean rewardGranted = false;
   /**
    * Limits flyer handling to the first cross-app update this activity sees, so the flyer counter
    * moves at most once per activity instance.
    */
   private boolean flyerShown = false;
   private CrossAppViewModel crossAppViewModel;
   private Observer<ArrayList<GameItem>> crossAppObserver;
   /**
    * Items flagged for the drawer. The list is static so that a later screen's setup can fill its
    * slots from an earlier sync without waiting for a new one.
    */
   private static volatile ArrayList<GameItem> menuCrossAppItems;
   /**
    * Folder for local images, always ending in "/dbimages/". It is set in onCreate and read by the
    * static loadDbImage.
    */
   private static String dbImagesPath;
   /**
    * The drawer menu, kept so that later cross-app and sign-in updates can change it. It stays
    * null until a setup method runs with a drawer.
    */
   private Menu navMenu;
   /**
    * Context handed to AppPrefs from the sync callbacks; it is always this activity.
    */
   private Activity currentActivity;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      currentActivity = this;
      // isDownloadFinished reads the same "myPref" file.
      prefs = getSharedPreferences("myPref", Context.MODE_PRIVATE);
      prefsEditor = prefs.edit();
      progressDialog = new ProgressDialog(this);
      // A non-empty externalDbPath wins over internalDbPath. Example: if externalDbPath is empty
      // and internalDbPath is "/data/app", the result is "/data/app/dbimages/".
      if (prefs.getString("externalDbPath", "").equalsIgnoreCase("")) {
         dbImagesPath = prefs.getString("internalDbPath", "");
      } else {
         dbImagesPath = prefs.getString("externalDbPath", "");
      }
      dbImagesPath = dbImagesPath + "/dbimages/";
   }

   /**
    * containerId is the container that receives a smart banner made in code. adViewId is the AdView from the
    * layout, which is hidden first and shown again only for non-premium users. Premium users get a
    * zero-height container and no ad request.
    */
   public void setupBannerAd(Activity context, int containerId, int adViewId) {

      // The banner is created only the first time, so calling setupBannerAd again reuses it and
      // sends a fresh request.
      if (smartBannerAdView == null) {
         smartBannerAdView = new AdView(this);
         smartBannerAdView.setAdSize(AdSize.SMART_BANNER);
         smartBannerAdView.setAdUnitId(getString(R.string.adUnitBannerId));
      }
      adContainer = findViewById(containerId);
      bannerAdView = findViewById(adViewId);
      bannerAdView.setVisibility(View.GONE);
      if (!(prefs.getBoolean("ispremium", false))) {
         adContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
         adContainer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
         bannerAdView.setVisibility(View.VISIBLE);
         // Clearing the container first stops a repeat call from adding the same banner twice.
         // Android throws if a view that already has a parent is added again.
         adContainer.removeAllViews();
         smartBannerAdView.setLayoutParams(
               new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                     ViewGroup.LayoutParams.WRAP_CONTENT));
         adContainer.addView(smartBannerAdView);
         try {
            if (smartBannerAdView != null) {
               AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

               // The "npa" extra set to "1" asks AdMob for non-personalized ads when the user
               // chose that in preferences.
               if (prefs.getBoolean("is_ad_non_personalized", false)) {
                  Bundle extras = new Bundle();
                  extras.putString("npa", "1");
                  adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
               }

               smartBannerAdView.loadAd(adRequestBuilder.build());
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         smartBannerAdView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
               super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
               super.onAdFailedToLoad(i);
               // A failed load collapses the container to zero height so no empty strip stays on
               // screen.
               adContainer.getLayoutParams().height = 0;
            }

            @Override
            public void onAdLeftApplication() {
               super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
               super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
               super.onAdLoaded();
            }
         });
      } else {
         // Premium users get a container that takes no space, and no ad request is made.
         adContainer.getLayoutParams().height = 0;
      }

   }

   /**
    * Sets up the toolbar, action bar and drawer using the NavigationView passed in. It repeats the
    * steps of setupNavigation, which finds the view by R.id.nv instead. Call it after the layout
    * is set, since it finds views in the current layout and in the drawer header.
    */
   public void setupNavigationWithView(String title, Toolbar toolbar, DrawerLayout drawerLayout,
                                       boolean showHome, NavigationView nv) {
      this.toolbar = toolbar;
      this.pageTitle = title;
      this.drawerLayout = drawerLayout;
      this.drawerIndicatorEnabled = showHome;
      if (toolbar != null) {
         try {
            // A custom toolbar gets its title in its R.id.title TextView. The view must be focused
            // and selected for the marquee to scroll, and the repeat limit of 1 makes it scroll
            // once.
            setSupportActionBar(toolbar);
            TextView toolbar_title = toolbar.findViewById(R.id.title);
            toolbar_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            toolbar_title.setMarqueeRepeatLimit(1);
            toolbar_title.setFocusable(true);
            toolbar_title.setFocusableInTouchMode(true);
            toolbar_title.requestFocus();
            toolbar_title.setSingleLine(true);
            toolbar_title.setSelected(true);
            toolbar_title.setText(pageTitle);
            actionBar = getSupportActionBar();
         } catch (Exception e1) {
            e1.printStackTrace();
         }
      } else {
         try {
            // Without a toolbar, the activity's own action bar gets a bold HTML title. The plain
            // setTitle further down then overwrites it.
            this.actionBar = getSupportActionBar();
            this.actionBar.setTitle(Html.fromHtml("<normal><b>" + this.pageTitle + "</b></normal>"));
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      // actionBar must be non-null at this point. Both branches above assign it whenever the
      // activity has an action bar.
      actionBar.setDisplayHomeAsUpEnabled(drawerIndicatorEnabled);
      actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.headerColor)));

      actionBar.setTitle(title);
      // Everything from here on needs a drawer. Screens without one get only the action-bar setup.
      if (this.drawerLayout != null) {
         // The toggle listens to drawer events, and syncState makes its icon match the drawer's
         // current open or closed state.
         drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, R.string.nav_open,
               R.string.nav_close);
         this.drawerLayout.addDrawerListener(drawerToggle);
         drawerToggle.syncState();
         this.navigationView = nv;
         Menu nav_menu = navigationView.getMenu();
         navMenu = nav_menu;
         View headerLayout = navigationView.getHeaderView(0);
         userNameView = headerLayout.findViewById(R.id.user_name);
         userImageView = headerLayout.findViewById(R.id.user_image);
         if (userNameView != null) {
            // The header shows the stored display name and the sign-out item when signed in.
            // Otherwise it shows a sign-in greeting and hides sign-out.
            if (prefs.getBoolean("is_firebase_login", false)) {
               userNameView.setText(prefs.getString("firebase_user_name", ""));
               nav_menu.findItem(R.id.sign_out).setVisible(true);
            } else {
               userNameView.setText(getString(R.string.hello_signin_text));
               nav_menu.findItem(R.id.sign_out).setVisible(false);
            }
            userNameView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  // Tapping the name starts sign-in only when signed out. No intent is pending and
                  // the Edubank sync is requested.
                  if (!prefs.getBoolean("is_firebase_login", false)) {
                     signInWithFirebase(null, true);
                  }
               }
            });
         }
         if (userImageView != null) {
            if (prefs.getBoolean("is_firebase_login", false)) {
               String userPhotoUrl = AppHelper.getUserPhotoUrl();
               if (userPhotoUrl != null) {
                  Picasso.get().load(userPhotoUrl)
                        .placeholder(R.drawable.user).into(userImageView);
               } else {
                  Picasso.get().load(R.drawable.user).into(userImageView);
               }
            } else {
               Picasso.get().load(R.drawable.user).into(userImageView);
            }
            // The picture forwards taps to the name view so that both behave the same.
            userImageView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  if (userNameView != null) {
                     userNameView.performClick();
                  }
               }
            });
         }
         try {
            // Each optional item is shown or hidden by a boolean resource. The null check skips
            // items this menu lacks, and each try block keeps one failure from stopping the
            // remaining items.
            if (nav_menu.findItem(R.id.cat_box) != null) {
               nav_menu.findItem(R.id.cat_box).setVisible(getResources().getBoolean(R.bool.showCategoryInNavigation));
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         try {
            if (nav_menu.findItem(R.id.fav_box) != null) {
               nav_menu.findItem(R.id.fav_box).setVisible(getResources().getBoolean(R.bool.showEdubankInNavigation));
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         try {
            if (nav_menu.findItem(R.id.search) != null) {
               nav_menu.findItem(R.id.search).setVisible(getResources().getBoolean(R.bool.showSearchInNavigation));
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         try {
            if (nav_menu.findItem(R.id.calculator) != null) {
               // The calculator item is always hidden here, whatever the resources say.
               nav_menu.findItem(R.id.calculator).setVisible(false);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         try {
            if (nav_menu.findItem(R.id.quick_box) != null) {
               nav_menu.findItem(R.id.quick_box).setVisible(getResources().getBoolean(R.bool.showQuickGuide));
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         try {
            if (nav_menu.findItem(R.id.feature_box) != null) {
               nav_menu.findItem(R.id.feature_box).setVisible(getResources().getBoolean(R.bool.showFeature));
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         try {
            if (nav_menu.findItem(R.id.more_games) != null) {
               nav_menu.findItem(R.id.more_games)
                     .setVisible(getResources().getBoolean(R.bool.showMoreGames));
            }

            // AppPrefs sets the final visibility, overriding the resource flag applied just above.
            if (AppPrefs.isMoreGamesEnabled(this)) {
               nav_menu.findItem(R.id.more_games).setVisible(true);
            } else {
               nav_menu.findItem(R.id.more_games).setVisible(false);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         try {
            // Upgrade is offered only to users without the premium flag.
            if (nav_menu.findItem(R.id.upgrade_to_premium) != null) {
               if (prefs.getBoolean("ispremium", false)) {
                  nav_menu.findItem(R.id.upgrade_to_premium).setVisible(false);
               } else {
                  nav_menu.findItem(R.id.upgrade_to_premium).setVisible(true);
               }
            }

         } catch (Exception e) {
            e.printStackTrace();
         }
         // If an earlier screen already synced the static list, the cross-app slots are filled
         // right away.
         if (menuCrossAppItems != null && menuCrossAppItems.size() > 0) {
            populateCrossAppMenu(menuCrossAppItems);
         }
      }
   }

   /**
    * Same setup as setupNavigationWithView, but it finds the NavigationView by R.id.nv.
    * saveFirebaseUser calls it again to rebuild the drawer after sign-in.
    */
   public void setupNavigation(String title, Toolbar toolbar, DrawerLayout drawerLayout,
                               boolean showHome) {
      this.toolbar = toolbar;
      this.pageTitle = title;
      this.drawerLayout = drawerLayout;
      this.drawerIndicatorEnabled = showHome;
      if (toolbar != null) {
         try {
            setSupportActionBar(toolbar);
            TextView toolbar_title = toolbar.findViewById(R.id.title);
            toolbar_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            toolbar_title.setMarqueeRepeatLimit(1);
            toolbar_title.setFocusable(true);
            toolbar_title.setFocusableInTouchMode(true);
            toolbar_title.requestFocus();
            toolbar_title.setSingleLine(true);
            toolbar_title.setSelected(true);
            toolbar_title.setText(pageTitle);
            actionBar = getSupportActionBar();
         } catch (Exception e1) {
            e1.printStackTrace();
         }
      } else {
         try {
            this.actionBar = getSupportActionBar();
            this.actionBar.setTitle(Html.fromHtml("<normal><b>" + this.pageTitle + "</b></normal>"));
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      actionBar.setDisplayHomeAsUpEnabled(drawerIndicatorEnabled);
      actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.headerColor)));

      actionBar.setTitle(title);
      if (this.drawerLayout != null) {
         drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, R.string.nav_open,
               R.string.nav_close);
         this.drawerLayout.addDrawerListener(drawerToggle);
         drawerToggle.syncState();
         // Because the lookup is by id, the layout must contain a NavigationView with id nv
         // whenever a drawer is passed.
         this.navigationView = findViewById(R.id.nv);
         Menu nav_menu = navigationView.getMenu();
         navMenu = nav_menu;
         View headerLayout = navigationView.getHeaderView(0);
         userNameView = headerLayout.findViewById(R.id.user_name);
         userImageView = headerLayout.findViewById(R.id.user_image);
         if (userNameView != null) {
            // Sign-in state is read fresh from prefs on each call, so running this again after
            // sign-in shows the name and the sign-out item.
            if (prefs.getBoolean("is_firebase_login", false)) {
               userNameView.setText(prefs.getString("firebase_user_name", ""));
               nav_menu.findItem(R.id.sign_out).setVisible(true);
            } else {
               userNameView.setText(getString(R.string.hello_signin_text));
               nav_menu.findItem(R.id.sign_out).setVisible(false);
            }
            userNameView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  if (!prefs.getBoolean("is_firebase_login", false)) {
                     signInWithFirebase(null, true);
                  }
               }
            });
         }
         if (userImageView != null) {
            if (prefs.getBoolean("is_firebase_login", false)) {
               String userPhotoUrl = AppHelper.getUserPhotoUrl();
               if (userPhotoUrl != null) {
                  Picasso.get().load(userPhotoUrl)
                        .placeholder(R.drawable.user).into(userImageView);
               } else {
                  Picasso.get().load(R.drawable.user).into(userImageView);
               }
            } else {
               Picasso.get().load(R.drawable.user).into(userImageView);
            }
            userImageView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  if (userNameView != null) {
                     userNameView.performClick();
                  }
               }
            });
         }
         try {
            if (nav_menu.findItem(R.id.cat_box) != null) {
               nav_menu.findItem(R.id.cat_box).setVisible(getResources().getBoolean(R.bool.showCategoryInNavigation));
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         try {
            if (nav_menu.findItem(R.id.fav_box) != null) {
               nav_menu.findItem(R.id.fav_box).setVisible(getResources().getBoolean(R.bool.showEdubankInNavigation));
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         try {
            if (nav_menu.findItem(R.id.search) != null) {
               nav_menu.findItem(R.id.search).setVisible(getResources().getBoolean(R.bool.showSearchInNavigation));
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         try {
            if (nav_menu.findItem(R.id.calculator) != null) {
               nav_menu.findItem(R.id.calculator).setVisible(false);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         try {
            if (nav_menu.findItem(R.id.quick_box) != null) {
               nav_menu.findItem(R.id.quick_box).setVisible(getResources().getBoolean(R.bool.showQuickGuide));
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         try {
            if (nav_menu.findItem(R.id.feature_box) != null) {
               nav_menu.findItem(R.id.feature_box).setVisible(getResources().getBoolean(R.bool.showFeature));
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         try {
            if (nav_menu.findItem(R.id.more_games) != null) {
               nav_menu.findItem(R.id.more_games)
                     .setVisible(getResources().getBoolean(R.bool.showMoreGames));
            }

            if (AppPrefs.isMoreGamesEnabled(this)) {
               nav_menu.findItem(R.id.more_games).setVisible(true);
            } else {
               nav_menu.findItem(R.id.more_games).setVisible(false);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         try {
            if (nav_menu.findItem(R.id.upgrade_to_premium) != null) {
               if (prefs.getBoolean("ispremium", false)) {
                  nav_menu.findItem(R.id.upgrade_to_premium).setVisible(false);
               } else {
                  nav_menu.findItem(R.id.upgrade_to_premium).setVisible(true);
               }
            }

         } catch (Exception e) {
            e.printStackTrace();
         }
         // The cross-app slots are refilled from the shared static list, which also covers the
         // rebuild after sign-in.
         if (menuCrossAppItems != null && menuCrossAppItems.size() > 0) {
            populateCrossAppMenu(menuCrossAppItems);
         }
      }
   }

   /**
    * Shows up to five cross-app items in the drawer slots. All slots are hidden first; then slot i
    * gets item i's name and icon and is made visible. Example: three items fill more_apps1 to
    * more_apps3 and leave slots 4 and 5 hidden. Seven items fill all five slots and the last two
    * items are not shown.
    */
   private void populateCrossAppMenu(ArrayList<GameItem> crossAppMenuItems) {
      try {
         // The slot list is rebuilt on every call so it matches navMenu, which a later setup call
         // may have replaced.
         moreAppMenuItems = new ArrayList<>();
         moreAppMenuItems.add(navMenu.findItem(R.id.more_apps1));
         moreAppMenuItems.add(navMenu.findItem(R.id.more_apps2));
         moreAppMenuItems.add(navMenu.findItem(R.id.more_apps3));
         moreAppMenuItems.add(navMenu.findItem(R.id.more_apps4));
         moreAppMenuItems.add(navMenu.findItem(R.id.more_apps5));
         for (int i = 0; i < moreAppMenuItems.size(); i++) {
            if (moreAppMenuItems.get(i) != null)
               moreAppMenuItems.get(i).setVisible(false);
         }
         if (crossAppMenuItems != null) {
            final ArrayList<GameItem> items = crossAppMenuItems;
            for (int i = 0; i < moreAppMenuItems.size() && i < items.size(); i++) {
               if (moreAppMenuItems.get(i) != null) {
                  System.out.println("crossAppMenuItems " + items.get(i).getName() + " " + items.get(i).getIconUrl());

                  moreAppMenuItems.get(i).setTitle(items.get(i).getName());
                  String iconUrl = items.get(i).getIconUrl();
                  // An item without an icon URL keeps the slot's default icon but still gets its
                  // title and becomes visible.
                  if (iconUrl != null && !iconUrl.trim().equalsIgnoreCase("")) {
                     final int itemIndex = i;
                     // Picasso loads into a Target rather than an ImageView because a menu item
                     // takes a Drawable. The bitmap is wrapped as a BitmapDrawable with this
                     // activity's resources.
                     Picasso.get().load(iconUrl)
                           .placeholder(R.drawable.nav_more_app)
                           .into(iconTargets[itemIndex] = new Target() {
                              @Override
                              public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                 moreAppMenuItems.get(itemIndex).setIcon(
                                       new BitmapDrawable(getResources(), bitmap));
                              }

                              @Override
                              public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                 System.out.println("exception: - " + e);
                                 // If the icon fails to load, the slot falls back to the default
                                 // more-apps icon.
                                 moreAppMenuItems.get(itemIndex).setIcon(R.drawable.nav_more_app);
                              }

                              @Override
                              public void onPrepareLoad(Drawable placeHolderDrawable) {

                              }
                           });

                  }
                  moreAppMenuItems.get(i).setVisible(true);
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onBackPressed() {
      // Back closes an open drawer first. It leaves the screen only when the drawer is closed or
      // there is none.
      if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
         drawerLayout.closeDrawer(GravityCompat.START);
      } else {
         super.onBackPressed();
      }
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // Returning true lets the options menu be shown; this class adds no items to it.
      super.onCreateOptionsMenu(menu);
      return true;
   }

   @Override
   protected void onStart() {
      super.onStart();

   }

   @Override
   protected void onStop() {
      super.onStop();
   }

   /**
    * Returns false while the download stored under "downloadId" is paused, pending or running. It
    * also returns false whenever "isPackageDownloaded" is true. Otherwise it returns true,
    * including when the manager has no row for the id.
    */
   public Boolean isDownloadFinished(Context context) {
      Boolean finished = true;
      SharedPreferences prefs = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
      DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
      DownloadManager.Query query = new DownloadManager.Query();
      query.setFilterById(prefs.getLong("downloadId", 0));

      Cursor c = manager.query(query);
      // moveToFirst is false when the download manager has no entry for the id, which leaves
      // finished true.
      if (c.moveToFirst()) {
         if (DownloadManager.STATUS_PAUSED == c.getInt(c
               .getColumnIndex(DownloadManager.COLUMN_STATUS)) ||
               DownloadManager.STATUS_PENDING == c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) ||
               DownloadManager.STATUS_RUNNING == c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
            finished = false;
         }
      }
      Boolean isPackageDownloaded = prefs.getBoolean("isPackageDownloaded", false);
      if (isPackageDownloaded) {
         finished = false;
      }
      c.close();
      return finished;
   }

   @Override
   protected void onPause() {
      super.onPause();
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Each return to a screen requests a rewarded video, unless one has already loaded.
      if (!rewardedVideoLoaded) {
         loadRewardedVideoAd();
      }

   }

   public void emptyHook() {
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      super.onOptionsItemSelected(item);
      // The home button toggles the drawer when there is one, and acts as back otherwise. The
      // method returns true for every item, marking each as handled.
      switch (item.getItemId()) {
         case android.R.id.home:
            if (drawerLayout != null) {
               if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                  drawerLayout.closeDrawer(GravityCompat.START);
               } else {
                  drawerLayout.openDrawer(GravityCompat.START);
               }
            } else {
               onBackPressed();
            }
            break;
      }
      return true;
   }

   /**
    * Shows imageName from the local dbimages folder when the file exists, and from jsonBaseUrl +
    * imageName otherwise. Example: with dbImagesPath "/data/x/dbimages/" and imageName "a.png",
    * the file "/data/x/dbimages/a.png" is loaded first. If the file is absent, the base URL B
    * gives B + "a.png". A null or empty imageName does nothing. The method relies on the static
    * path, so some instance's onCreate must have run first.
    */
   public static void loadDbImage(Context context, final String jsonBaseUrl, final String imageName,
                                  final ImageView imageView) {

      if (imageName != null && !imageName.equalsIgnoreCase("")) {
         File file = new File(dbImagesPath + imageName);
         if (file.exists()) {
            // NetworkPolicy.OFFLINE keeps Picasso from going to the network for this request.
            Picasso.get().load(file)
                  .networkPolicy(NetworkPolicy.OFFLINE).into(imageView, new Callback() {
               @Override
               public void onSuccess() {
                  imageView.setVisibility(View.VISIBLE);
                  imageView.setEnabled(true);
               }

               @Override
               public void onError(Exception e) {
                  // the local copy failed, fall back to the remote image
                  if (jsonBaseUrl != null && !jsonBaseUrl.equalsIgnoreCase("")) {
                     Picasso.get().load(jsonBaseUrl + imageName)
                           .placeholder(R.drawable.default_image).into(imageView, new Callback() {
                        @Override
                        public void onError(Exception e) {
                           Log.v("Picasso", "Could not fetch image" + imageName);
                        }

                        @Override
                        public void onSuccess() {
                        }
                     });
                  }
               }
            });
         } else {
            // Only the log line depends on this check. The remote load below runs with whatever
            // the base URL holds.
            if (jsonBaseUrl != null && !jsonBaseUrl.equalsIgnoreCase("")) {
               System.out.println("pageno setpage  instantiateItem :- " + imageName);
            }
            Picasso.get().load(jsonBaseUrl + imageName)
                  .placeholder(R.drawable.default_image).into(imageView, new Callback() {
               @Override
               public void onSuccess() {
                  // The view is made visible and enabled only after an image actually loads.
                  imageView.setVisibility(View.VISIBLE);
                  imageView.setEnabled(true);
               }

               @Override
               public void onError(Exception e) {
                  Log.v("Picasso", "Could not fetch image" + imageName);
               }
            });
         }
      }
   }


   /**
    * Creates the shared interstitial on first use and requests an ad unless one is already loaded.
    * Premium users skip all of it.
    */
   public void loadInterstitialAd() {
      if (!(prefs.getBoolean("ispremium", false))) {
         if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.adMobInterstitialId));
         }
         AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
         if (prefs.getBoolean("is_ad_non_personalized", false)) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
         }

         // The request is skipped while an ad is loaded, so a ready ad is not requested again.
         if (interstitialAd != null && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(adRequestBuilder.build());
         }
      }
   }

   /**
    * Shows the loaded interstitial and returns true. If none is loaded, it starts a load and
    * returns false. Premium users always get false and no listener. When the shown ad is closed,
    * the caller hears onAdClosed(true) and a new ad is requested for the next call.
    */
   public boolean showInterstitialAd(final AdCloseListener listener) {
      boolean isAdDisplayed = false;
      if (!(prefs.getBoolean("ispremium", false))) {
         try {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
               isAdDisplayed = true;
               interstitialAd.show();
            } else {
               loadInterstitialAd();
            }

         } catch (Exception e) {
            e.printStackTrace();
         }
         // The listener is replaced on every call, so only the latest caller's AdCloseListener
         // hears the close.
         interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
               super.onAdClosed();
               listener.onAdClosed(true);
               loadInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(int i) {
               super.onAdFailedToLoad(i);
               // A failed load is requested again right away; this path has no retry limit.
               loadInterstitialAd();
            }

            @Override
            public void onAdLeftApplication() {
               super.onAdLeftApplication();
               System.out.println("admob onAdLeftApplication ");
            }

            @Override
            public void onAdOpened() {
               super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
               super.onAdLoaded();
            }
         });
      }
      return isAdDisplayed;
   }

   /**
    * Gets the shared rewarded ad once and requests a video when none is loaded. Premium users skip
    * all of it.
    */
   public void loadRewardedVideoAd() {

      if (!(prefs.getBoolean("ispremium", false))) {
         if (rewardedVideoAd == null) {
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
         }
         if (!rewardedVideoAd.isLoaded()) {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            if (prefs.getBoolean("is_ad_non_personalized", false)) {
               Bundle extras = new Bundle();
               extras.putString("npa", "1");
               adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }

            rewardedVideoAd.loadAd(getString(R.string.adMobVideoId), adRequestBuilder.build());
         }
      }
   }

   /**
    * If a video is loaded, shows it now and returns true. Otherwise it shows the progress dialog,
    * asks for a load and returns false, and the listener shows the video when it arrives. Without
    * network, no dialog, load or listener is set up, and it returns false.
    */
   public boolean showRewardedVideo(final RewardListener listener) {
      boolean isVideoDisplayed = false;
      // Cleared up front to mean "show the video as soon as it loads". It is set back to true once
      // a video is shown or starts or the load fails, so only this request can trigger an
      // automatic show.
      isVideoAllowed = false;
      progressDialog.setMessage(getString(R.string.loadingMsgForVideo));
      if (AppHelper.isNetworkAvailable(this, true, null)) {
         progressDialog.show();

         // An already loaded video is shown at once and marked allowed, so the load callback will
         // not show it a second time.
         if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
            isVideoAllowed = true;
            if (null != progressDialog && progressDialog.isShowing()) {
               progressDialog.dismiss();
            }
            isVideoDisplayed = true;
         } else {
            loadRewardedVideoAd();
         }
         // The listener is set on the static ad, so it stays until the next call replaces it.
         // Until then it also serves later loads, including those started from onResume.
         rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
               rewardedVideoLoaded = true;
               // A waiting request is served only if the network is still up. Either way the flag
               // is set back, so this request shows the video at most once.
               if (!isVideoAllowed) {
                  if (rewardedVideoAd != null && AppHelper.isNetworkAvailable(NavigationDrawerActivity.this, true, null)) {
                     rewardedVideoAd.show();
                  }
                  isVideoAllowed = true;
               }
               if (null != progressDialog && progressDialog.isShowing()) {
                  progressDialog.dismiss();
               }
            }

            @Override
            public void onRewardedVideoAdOpened() {
               if (null != progressDialog && progressDialog.isShowing()) {
                  progressDialog.dismiss();
               }
            }

            @Override
            public void onRewardedVideoStarted() {
               isVideoAllowed = true;
               if (null != progressDialog && progressDialog.isShowing()) {
                  progressDialog.dismiss();
               }
            }

            @Override
            public void onRewardedVideoAdClosed() {
               // If no reward has been granted yet, a closed video triggers a reload so another
               // video is ready.
               if (!rewardGranted) {
                  loadRewardedVideoAd();
               }
               if (null != progressDialog && progressDialog.isShowing()) {
                  progressDialog.dismiss();
               }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
               // terms stay unlocked for one hour
               long l = System.currentTimeMillis() + 3600000L;
               // The unlock is stored as an absolute epoch time. Example: a reward at 1,000,000 ms
               // stores 4,600,000 ms. commit writes synchronously, so the value is on disk before
               // listener.onRewarded runs.
               prefsEditor.putLong("terms_unlocked_using_rewarded_video_till", l);
               prefsEditor.commit();
               rewardGranted = true;
               listener.onRewarded(true);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
               // Retries only until some video has loaded, and at most four times per activity:
               // counts 0, 1, 2 and 3 each allow one more load.
               if (!rewardedVideoLoaded && videoRetryCount < 4) {
                  loadRewardedVideoAd();
                  videoRetryCount++;
               }
               // The request ends with its dialog here, so a later retry that loads shows nothing.
               isVideoAllowed = true;
               if (null != progressDialog && progressDialog.isShowing()) {
                  progressDialog.dismiss();
               }
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
         });
      }
      return isVideoDisplayed;
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Handles two request codes. Request 306 may return a flag asking the app to exit, and 2145
      // is the sign-in flow started by signInWithFirebase.
      switch (requestCode) {
         case 306:
            if (resultCode == RESULT_OK) {
               if (data != null) {
                  boolean isToAppExit = data.getBooleanExtra("is_to_app_exit", false);
                  if (isToAppExit) {
                     // The exit flag is saved in AppPrefs before this screen finishes.
                     AppPrefs.setAppExited(this, true);
                     finish();
                  }
               }
            }
            break;
         case 2145:

            if (resultCode == RESULT_OK) {
               System.out.println("Firebase login callback on actionbar page");
               // On success the user is saved first, and then the intent that waited for sign-in
               // is started, if there is one.
               saveFirebaseUser();
               if (pendingIntent != null) {
                  startActivity(pendingIntent);
               }
            } else {
               // Any other result, including a cancel, marks the user as signed out.
               prefsEditor.putBoolean("is_firebase_login", false).apply();
               System.out.println("Sign in failed, " +
                     "requestCode = [" + requestCode +
                     "], resultCode = [" + resultCode +
                     "], data = [" + data + "]");
            }
            break;
         default:
            break;
      }
   }

   @Override
   public boolean onNavigationItemSelected(MenuItem menuItem) {
      // Routes a drawer tap to its screen or action, then closes the drawer. Items that go online
      // check the network first through AppHelper and do nothing when it is unavailable. Returning
      // true lets the NavigationView show the tapped item as selected.
      switch (menuItem.getItemId()) {
         case R.id.search:
            // One package uses a different search screen, loaded by class name so this code
            // compiles without it. If the class is absent, the error is only logged.
            if (getPackageName().equalsIgnoreCase("com.ma.ld.vocab.toefl.lite")) {
               try {
                  Intent intent = new Intent(this, Class.forName("com.seltavik.ld.dict.activity.SearchActivityToefl"));
                  startActivity(intent);
               } catch (ClassNotFoundException e) {
                  e.printStackTrace();
               }
            } else {
               startActivity(new Intent(NavigationDrawerActivity.this, SearchActivity.class));
            }

            break;
         case R.id.fav_box:
            Intent favBoxIntent = new Intent(this, FavoritesActivity.class);
            favBoxIntent.putExtra("fromPage", "Home Page");
            startActivity(favBoxIntent);
            break;
         case R.id.rate:
            if (AppHelper.isNetworkAvailable(this, true, null)) {
               Intent launchGPlay = new Intent(Intent.ACTION_VIEW);
               launchGPlay.setData(Uri.parse("market://details?id=" + getPackageName()));
               startActivity(launchGPlay);
            }
            break;
         case R.id.get_in_touch:
            startActivity(new Intent(this, ContactUsOptionsActivity.class));
            break;
         case R.id.send_feedback:
            if (AppHelper.isNetworkAvailable(this, true, null)) {
               Intent emailIntent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
               emailIntent.setData(Uri.parse("mailto:support@company.example")); // only email apps should handle this
               emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject_prefix_android_text) + " " + getString(R.string.app_name));
               startActivity(emailIntent);
            }
            break;
         case R.id.more_apps:
            if (AppHelper.isNetworkAvailable(this, true, null)) {
               Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW);
               moreAppsIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
               startActivity(moreAppsIntent);
               AppHelper.getInstance(this).sendEvent("Featured clicked", "Other apps");
            }
            break;
         // Slots more_apps1 to more_apps5 open items 0 to 4 of the static menu list, in the order
         // populateCrossAppMenu filled them. If the list is shorter than the slot number, the tap
         // does nothing.
         case R.id.more_apps1:
            if (AppHelper.isNetworkAvailable(this, true, null)) {
               try {
                  if (menuCrossAppItems != null && menuCrossAppItems.size() >= 1) {
                     Intent appIntent = new Intent(Intent.ACTION_VIEW);
                     appIntent.setData(Uri.parse(menuCrossAppItems.get(0).getAppUrl()));
                     startActivity(appIntent);
                     AppHelper.getInstance(this).sendEvent("Featured clicked", menuCrossAppItems.get(0).getName());
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            break;
         case R.id.more_apps2:
            if (AppHelper.isNetworkAvailable(this, true, null)) {
               try {
                  if (menuCrossAppItems != null && menuCrossAppItems.size() >= 2) {
                     Intent appIntent = new Intent(Intent.ACTION_VIEW);
                     appIntent.setData(Uri.parse(menuCrossAppItems.get(1).getAppUrl()));
                     startActivity(appIntent);
                     // report the event when user clicks on the product
                     AppHelper.getInstance(this).sendEvent("Featured clicked", menuCrossAppItems.get(1).getName());
                  }

               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            break;
         case R.id.more_apps3:
            if (AppHelper.isNetworkAvailable(this, true, null)) {
               try {
                  if (menuCrossAppItems != null && menuCrossAppItems.size() >= 3) {
                     Intent appIntent = new Intent(Intent.ACTION_VIEW);
                     appIntent.setData(Uri.parse(menuCrossAppItems.get(2).getAppUrl()));
                     startActivity(appIntent);
                     // report the event when user clicks on the product
                     AppHelper.getInstance(this).sendEvent("Featured clicked", menuCrossAppItems.get(2).getName());
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            break;
         case R.id.more_apps4:
            if (AppHelper.isNetworkAvailable(this, true, null)) {
               try {
                  if (menuCrossAppItems != null && menuCrossAppItems.size() >= 4) {
                     Intent appIntent = new Intent(Intent.ACTION_VIEW);
                     appIntent.setData(Uri.parse(menuCrossAppItems.get(3).getAppUrl()));
                     startActivity(appIntent);
                     // report the event when user clicks on the product
                     AppHelper.getInstance(this).sendEvent("Featured clicked", menuCrossAppItems.get(3).getName());
                  }

               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            break;
         case R.id.more_apps5:
            if (AppHelper.isNetworkAvailable(this, true, null)) {
               try {
                  if (menuCrossAppItems != null && menuCrossAppItems.size() >= 5) {
                     Intent appIntent = new Intent(Intent.ACTION_VIEW);
                     appIntent.setData(Uri.parse(menuCrossAppItems.get(4).getAppUrl()));
                     startActivity(appIntent);
                     // report the event when user clicks on the product
                     AppHelper.getInstance(this).sendEvent("Featured clicked", menuCrossAppItems.get(4).getName());
                  } else {
                     // Only the fifth slot hides itself when its item is missing.
                     menuItem.setVisible(false);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            break;
         case R.id.quiz_box:

            // A resource flag picks which quiz selection screen opens.
            if (getResources().getBoolean(R.bool.showSelectQuizTypeAndCatActivity)) {
               Intent quizIntent = new Intent(this, SelectQuizTypeAndCatActivity.class);
               startActivity(quizIntent);
            } else {
               Intent quizIntent = new Intent(this, SelectCategoryForQuizActivity.class);
               startActivity(quizIntent);
            }

            break;
         case R.id.cat_box:
            Intent intent;
            // A resource flag chooses between the category screen with subcategories and the plain
            // one. Both receive the "toc" page name.
            if (getResources().getBoolean(R.bool.useCategoryWithSubCat)) {
               intent = new Intent(this, SubCategoryActivity.class);
            } else {
               intent = new Intent(this, CategoriesActivity.class);
            }
            intent.putExtra("pagename", "toc");
            startActivity(intent);
            break;
         case R.id.quick_box:

            startActivity(new Intent(this, QuickGuideActivity.class));
            break;
         case R.id.feature_box:
            startActivity(new Intent(this, CallFeatureActivity.class));
            break;
         case R.id.more_games:
            if (AppHelper.isNetworkAvailable(this, true, null)) {
               startActivity(new Intent(this, MoreGameActivity.class));
            }
            break;
         case R.id.share:
            if (AppHelper.isNetworkAvailable(this, true, null)) {
               Intent shareIntent = new Intent(Intent.ACTION_SEND);
               shareIntent.setType("text/plain");
               shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject_prefix_android_text) + " " + getString(R.string.app_share_msg) + getString(R.string.app_name));
               shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
               startActivity(Intent.createChooser(shareIntent, getString(R.string.share_app_via)));
            }
            break;
         case R.id.calculator:
            Intent calculatorIntent = new Intent(this, CalculatorsListActivity.class);
            calculatorIntent.putExtra("pagename", "toc");

            startActivity(calculatorIntent);
            break;
         case R.id.contribute:
            startActivity(new Intent(this, ContributeActivity.class));
            break;
         case R.id.settings:
            startActivity(new Intent(this, SettingsActivity.class));
            break;
         case R.id.upgrade_to_premium:
            if (AppHelper.isNetworkAvailable(this, true, null)) {
               Intent premiumIntent = new Intent(this, PremiumActivity.class);
               premiumIntent.putExtra("title", "Main Premium");
               premiumIntent.putExtra("fromPage", "Navigation Page");
               startActivity(premiumIntent);
            }
            break;
         case R.id.sign_out:
            signOut();
            break;
         default:
            break;
      }
      // Closes the drawer after any item; this relies on a drawer having been set up.
      if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
         drawerLayout.closeDrawer(GravityCompat.START);
      }
      return true;
   }

   /**
    * Builds an observer for cross-app list updates, then starts a sync unless this instance
    * already has items, a sync has succeeded, or one is running. On success the stored items are
    * read on a background thread and the menu and flyer lists are published. Back on the UI
    * thread, the drawer slots are filled and a flyer may be shown. After a failure a later call
    * can try again.
    */
   public void initCrossAppSync() {
      crossAppViewModel = ViewModelProviders.of(this).get(CrossAppViewModel.class);
      crossAppObserver = new Observer<ArrayList<GameItem>>() {
         @Override
         public void onChanged(ArrayList<GameItem> crossApps) {
            onCrossAppItems(crossApps);
         }

         private void onCrossAppItems(ArrayList<GameItem> crossAppList) {
            System.out.println("Cross app observer called");
            if (crossAppList != null && crossAppList.size() > 0) {
               // Both intervals are read from the first item only.
               factInterval = crossAppList.get(0).getFactInterval();
               flyerInterval = crossAppList.get(0).getFlyerInterval();
               System.out.println("Fact interval:" + factInterval + " : Flyer interval:" + flyerInterval);
               //Prepare cross app facts
               crossAppItems = new ArrayList<>();
               flyerItems = new ArrayList<>();
               menuCrossAppItems = new ArrayList<>();
               // The incoming list is kept as is, and the two fresh lists hold its menu and flyer
               // subsets.
               crossAppItems = crossAppList;
               for (GameItem item : crossAppItems) {
                  if (item.isShowInMenu()) {
                     menuCrossAppItems.add(item);
                  }
                  if (item.isShowAsFlyer()) {
                     flyerItems.add(item);
                  }
               }
               //populate cross app menu item
               if (navMenu != null && menuCrossAppItems.size() > 0)
                  populateCrossAppMenu(menuCrossAppItems);
               //Show cross app flyers
               if (flyerItems.size() > 0 && !flyerShown) {
                  flyerShown = true;
                  if (!(prefs.getBoolean("ispremium", false))) {
                     System.out.println("Flyer interval count:" + prefs.getInt("sp_app_flyer_counter", 0));
                     // Example with flyerInterval 3: a stored counter of 0, 1 or 2 just goes up by
                     // one. At 3 the flyer shows and the counter resets to 0, so a flyer appears
                     // on every fourth eligible update. With an interval of 0 it appears every
                     // time.
                     if (prefs.getInt("sp_app_flyer_counter", 0) < flyerInterval) {
                        System.out.println("Flyer interval below");
                        prefsEditor.putInt("sp_app_flyer_counter", (prefs.getInt("sp_app_flyer_counter", 0)) + 1).apply();
                     } else {
                        System.out.println("Flyer called");
                        showAppFlyerDialog(flyerItems);
                        prefsEditor.putInt("sp_app_flyer_counter", 0).apply();
                     }
                  }
               }
            }
         }
      };

      // crossAppItems is null only before this instance gets items, so an instance that already
      // has them never starts another sync.
      if (crossAppItems == null && !GlobalApplication.isCrossAppSynced && !GlobalApplication.isCrossAppSyncRunning) {
         GlobalApplication.isCrossAppSyncRunning = true;
         SyncCrossAppFirebaseService.startSync(this,
               new Intent(this, SyncCrossAppFirebaseService.class),
               "english", new CrossAppSyncCallback() {
                  @Override
                  public void onSyncStart() {
                     // Cross apps are marked unavailable while the sync runs.
                     GlobalApplication.isCrossAppSynced = false;
                     AppPrefs.setCrossAppAvailable(currentActivity, false);
                  }

                  @Override
                  public void onSyncSuccess() {
                     GlobalApplication.isCrossAppSynced = true;
                     GlobalApplication.isCrossAppSyncRunning = false;
                     // Records when this check finished, in epoch milliseconds.
                     prefsEditor.putLong("sp_cross_app_last_check_time", System.currentTimeMillis()).apply();
                     new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                           crossAppItems = new ArrayList<>();
                           ArrayList<GameItem> flyerList = new ArrayList<>();
                           ArrayList<GameItem> menuList = new ArrayList<>();
                           // Items come from the local store that the sync filled, read off the UI
                           // thread.
                           crossAppItems = QuizResultStore.getInstance().getCrossApps();
                           for (GameItem item : crossAppItems) {
                              if (item.isShowInMenu()) {
                                 menuList.add(item);
                              }
                              if (item.isShowAsFlyer()) {
                                 flyerList.add(item);
                              }
                           }
                           // Other screens read the static lists on their UI thread, so each is
                           // filled here first and then published whole.
                           flyerItems = flyerList;
                           menuCrossAppItems = menuList;
                           // An empty result leaves the intervals from an earlier update
                           // unchanged.
                           if (!crossAppItems.isEmpty()) {
                              factInterval = crossAppItems.get(0).getFactInterval();
                              flyerInterval = crossAppItems.get(0).getFlyerInterval();
                           }

                           System.out.println("Fact interval:" + factInterval + " : Flyer interval:" + flyerInterval);

                           return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                           // Cross apps are marked available only when the sync produced at least
                           // one item.
                           if (crossAppItems.size() > 0) {
                              AppPrefs.setCrossAppAvailable(currentActivity, true);
                           }
                           //populate cross app menu item
                           if (navMenu != null && menuCrossAppItems.size() > 0)
                              populateCrossAppMenu(menuCrossAppItems);
                           //Show cross app flyers
                           if (flyerItems.size() > 0 && !flyerShown) {
                              // Same counter rule as in the observer: skip and count until the
                              // interval is reached, then show and reset.
                              flyerShown = true;
                              if (!(prefs.getBoolean("ispremium", false))) {
                                 System.out.println("Flyer interval count:" + prefs.getInt("sp_app_flyer_counter", 0));
                                 if (prefs.getInt("sp_app_flyer_counter", 0) < flyerInterval) {
                                    System.out.println("Flyer interval below");
                                    prefsEditor.putInt("sp_app_flyer_counter", (prefs.getInt("sp_app_flyer_counter", 0)) + 1).apply();
                                 } else {
                                    System.out.println("Flyer called");
                                    showAppFlyerDialog(flyerItems);
                                    prefsEditor.putInt("sp_app_flyer_counter", 0).apply();
                                 }
                              }
                           }
                           super.onPostExecute(aVoid);
                        }
                     }.execute();
                  }

                  @Override
                  public void onSyncFailed() {
                     System.out.println("Cross app sync failed");
                     // Clearing both flags lets the next call to initCrossAppSync retry.
                     GlobalApplication.isCrossAppSynced = false;
                     GlobalApplication.isCrossAppSyncRunning = false;
                  }
               });
      }
   }

   /**
    * Shows one randomly chosen flyer item in a dialog that back and outside taps cannot close
    * until its image loads. Tapping the image opens the item's app page, records the tap and
    * stores the item locally; the cross button just closes the dialog. Items without a flyer image
    * show nothing.
    */
   public void showAppFlyerDialog(ArrayList<GameItem> flyerItems) {
      if (currentActivity != null && flyerItems != null && flyerItems.size() > 0) {
         // The index comes from AppHelper.getRandomNumber over the range 0 to size - 1.
         final GameItem item = flyerItems.get(AppHelper.getRandomNumber(0, flyerItems.size() - 1));
         Dialog flyerDialog = new Dialog(this);
         flyerDialog.setContentView(R.layout.dialog_app_flyer);
         ImageView cross = flyerDialog.findViewById(R.id.cross);
         ImageView flyer = flyerDialog.findViewById(R.id.flyer);
         ProgressBar progressBar = flyerDialog.findViewById(R.id.progress_bar);
         // The spinner runs until Glide reports the image as ready or failed.
         progressBar.setVisibility(View.VISIBLE);
         cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               AppHelper.getInstance(NavigationDrawerActivity.this).sendEvent("Flyer clicked", "Flyer close");
               flyerDialog.dismiss();
            }
         });
         flyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               flyerDialog.dismiss();
               try {
                  if (AppHelper.isNetworkAvailable(NavigationDrawerActivity.this, true, null)) {

                     if (item != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(item.getAppUrl()));
                        startActivity(intent);
                        AppHelper.getInstance(NavigationDrawerActivity.this).sendEvent("Flyer clicked", item.getName());
                        flyerDialog.dismiss();
                        // Storing the item uses the local store, so it runs on its own background
                        // thread instead of the UI thread.
                        Executors.newSingleThreadExecutor().execute(new Runnable() {
                           @Override
                           public void run() {
                              saveCrossAppItem(item);
                           }
                        });
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         });
         String image = item.getFlyerImage();
         if (image != null && !image.trim().equalsIgnoreCase("")) {
            // several images separated by '|': pick one at random
            if (image.contains("|")) {
               // Example: "a.gif|b.gif|c.gif" splits into three names, and one index from 0 to 2
               // is chosen. The pipe is escaped because split takes a regular expression.
               String[] images = image.split("\\|");
               image = images[AppHelper.getRandomNumber(0, images.length - 1)];
            }
            Glide.with(this)
                  .load(image).listener(new RequestListener<Drawable>() {
               @Override
               public boolean onLoadFailed(GlideException e, Object model,
                                           com.bumptech.glide.request.target.Target<Drawable> target,
                                           boolean isFirstResource) {
                  System.out.println("Flyer gif load failed");
                  if (flyerDialog != null) {
                     progressBar.setVisibility(View.GONE);
                     // A failed image closes the dialog, so no empty flyer stays on screen.
                     flyerDialog.dismiss();
                  }
                  // Returning false lets Glide carry on with its default handling of the failure.
                  return false;
               }

               @Override
               public boolean onResourceReady(Drawable resource, Object model,
                                              com.bumptech.glide.request.target.Target<Drawable> target,
                                              DataSource dataSource, boolean isFirstResource) {
                  if (progressBar != null) {
                     progressBar.setVisibility(View.GONE);
                  }
                  if (flyerDialog != null) {
                     // Once the image is shown, back and outside taps may close the dialog.
                     flyerDialog.setCancelable(true);
                  }

                  return false;
               }
            })
                  .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                  .into(flyer);

            // The dialog cannot be cancelled until the image is ready; only the cross button
            // closes it before then.
            flyerDialog.setCancelable(false);
            flyerDialog.show();
         }
      }
   }

   /**
    * Saves the tapped item's id, name and app URL as a record. Removing the record with the same
    * id before inserting replaces an earlier tap's record instead of adding another.
    */
   private void saveCrossAppItem(GameItem item) {
      if(item != null){
         try {
            CrossAppRecord crossAppRecord = new CrossAppRecord();
            crossAppRecord.setId(item.getId());
            crossAppRecord.setName(item.getName());
            crossAppRecord.setAppUrl(item.getAppUrl());
            QuizResultStore.getInstance().removeCrossAppRecord(crossAppRecord.getId());
            QuizResultStore.getInstance().insertCrossAppRecord(crossAppRecord);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Opens the FirebaseUI sign-in screen with Google as the only provider, under request code
    * 2145, which onActivityResult handles. pIntent may be null and is started after success;
    * syncEdubank decides whether saveFirebaseUser also starts the Edubank sync. Without network
    * nothing happens and the earlier pending values stay.
    */
   public void signInWithFirebase(Intent pIntent, boolean syncEdubank) {
      if (AppHelper.isNetworkAvailable(this, true, null)) {
         pendingIntent = pIntent;
         pendingSyncEdubank = syncEdubank;
         List<AuthUI.IdpConfig> providers = Arrays.asList(
               new AuthUI.IdpConfig.GoogleBuilder().build());

         try {
            startActivityForResult(
                  AuthUI.getInstance().createSignInIntentBuilder().setAvailableProviders(providers)
                        .setTosUrl("http://www.company.example/terms.php")
                        .setPrivacyPolicyUrl("http://www.company.example/privacy.php")
                        .setLogo(R.mipmap.ic_launcher)
                        .setTheme(R.style.MyAppTheme)
                        .build(), 2145);
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   /**
    * Records the signed-in user in four steps: preferences, two Firestore documents in one batch,
    * an optional Edubank sync, and a drawer rebuild. When there is no current user, only the
    * sign-out item is shown.
    */
   public void saveFirebaseUser() {
      FirebaseAuth auth = FirebaseAuth.getInstance();
      if (auth != null) {
         FirebaseUser user = auth.getCurrentUser();
         if (navMenu != null) {
            navMenu.findItem(R.id.sign_out).setVisible(true);
         }
         if (user != null) {
            // These keys are what the drawer setup reads, so they are written before
            // setupNavigation runs below.
            prefsEditor.putBoolean("is_firebase_login", true)
                  .putString("firebase_user_id", user.getUid())
                  .putString("firebase_user_name", user.getDisplayName())
                  .putString("useremailid", user.getEmail());
            prefsEditor.apply();
            FirebaseFirestore firestore = GlobalApplication.getFirestore();
            // The batch commits two documents together: the profile under
            // user_detail/uid/profile/login_info, and this app's entry under
            // user_detail/uid/app_collection/9.
            WriteBatch writer = firestore.batch();

            String phone = user.getPhoneNumber();
            Uri picture = user.getPhotoUrl();
            UserDetail userDetail = new UserDetail(user.getUid(), user.getDisplayName(), user.getEmail(), phone,
                  (picture != null ? picture.toString() : null));
            Map<String, Object> userDetailMap = userDetail.toMap();

            writer.set(firestore
                  .collection("user_detail")
                  .document(user.getUid())
                  .collection("profile").document("login_info"), userDetailMap);
            AppCollectionItem appCollectionItem = new AppCollectionItem("9",
                  getString(R.string.app_name),
                  getPackageName(),
                  null);
            writer.set(firestore.collection("user_detail").document(user.getUid())
                  .collection("app_collection").document("9"), appCollectionItem.toMap());

            try {
               // The commit result is only logged; the rest of the sign-in steps run whether or
               // not it succeeds.
               writer.commit().addOnCompleteListener(this, new OnCompleteListener<Void>() {
                  @Override
                  public void onComplete(Task<Void> task) {
                     if (task.isSuccessful()) {
                        System.out.println("Data saved");
                     } else {
                        System.out.println("Data not saved :" + task.getException());
                     }
                  }
               });
            } catch (Exception e) {
               e.printStackTrace();
            }
            if (pendingSyncEdubank) {
               SyncEdubankWithFirebaseService.startSync(this, new Intent(this, SyncEdubankWithFirebaseService.class), new EdubankSyncCallback() {
                  @Override
                  public void onSyncSuccess() {
                     GlobalApplication.isEdubankSynced = true;
                  }

                  @Override
                  public void onSyncStart() {
                  }

                  @Override
                  public void onSyncFailed() {
                  }
               });
            }

            try {
               // Rebuilding the drawer switches the header and the sign-out item to the signed-in
               // state. The name and photo are then set again from AppHelper.
               setupNavigation(pageTitle, toolbar, drawerLayout, drawerIndicatorEnabled);
               if (userNameView != null) {
                  String userName = AppHelper.getUserName();
                  if (userName != null) {
                     userNameView.setText(userName);
                  }
               }
               if (userImageView != null) {
                  String userPhotoUrl = AppHelper.getUserPhotoUrl();
                  if (userPhotoUrl != null) {
                     Picasso.get().load(userPhotoUrl)
                           .placeholder(R.drawable.user).into(userImageView);
                  } else {
                     Picasso.get().load(R.drawable.user).into(userImageView);
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      }
   }

   /**
    * Asks a signed-out user to sign in, with a dialog that only its buttons can close. Sign-in
    * starts with no pending intent. Signed-in users see nothing.
    */
   public void showSignInPrompt(final boolean syncEdubank) {
      if (!prefs.getBoolean("is_firebase_login", false)) {
         new AlertDialog.Builder(this).
               setMessage(R.string.sign_in_msg).
               setCancelable(false).
               setPositiveButton(R.string.sign_in, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     signInWithFirebase(null, syncEdubank);
                  }
               }).
               setNegativeButton(R.string.later_button_alert_text, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     dialog.dismiss();
                  }
               }).show();
      }
   }

   /**
    * Asks for confirmation, then clears the session and signs out through AuthUI. It resets the
    * stored login state and the header, wipes local user data on a background thread, and returns
    * to HomeActivity after 200 ms. It requires network, and confirming while already signed out
    * does nothing.
    */
   private void signOut() {
      if (AppHelper.isNetworkAvailable(this, true, null)) {
         new AlertDialog.Builder(this)
               .setTitle(R.string.sign_out_title)
               .setMessage(R.string.sign_out_msg)
               .setPositiveButton(R.string.sign_out_button_text,
                     new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                           if (prefs.getBoolean("is_firebase_login", false)) {
                              AppHelper.clearUserSession();
                              // The completion listener runs whether sign-out succeeded or failed.
                              // Failures are also logged by the failure listener.
                              AuthUI.getInstance()
                                    .signOut(NavigationDrawerActivity.this)
                                    .addOnCompleteListener(NavigationDrawerActivity.this, new OnCompleteListener<Void>() {
                                       @Override
                                       public void onComplete(Task<Void> task) {
                                          // Clearing the login flag makes the next drawer setup
                                          // show the sign-in greeting again.
                                          prefsEditor.putBoolean("is_firebase_login", false)
                                                .putString("useremailid", null).apply();
                                          try {
                                             if (userNameView != null)
                                                userNameView.setText(getString(R.string.hello_signin_text));
                                             if (userImageView != null)
                                                Picasso.get().load(R.drawable.user).into(userImageView);
                                             navMenu.findItem(R.id.sign_out).setVisible(false);

                                             GlobalApplication.isEdubankSynced = false;
                                             Executors.newSingleThreadExecutor().execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                   try {
                                                      QuizResultStore.getInstance().clearUserData();
                                                   } catch (Exception e) {
                                                      e.printStackTrace();
                                                   }
                                                }
                                             });

                                             new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                   System.out.println("Called home Activity");
                                                   Intent homeIntent = new Intent(NavigationDrawerActivity.this, HomeActivity.class);
                                                   // CLEAR_TOP removes the screens above an existing
                                                   // HomeActivity in the task, so the user lands on the
                                                   // home screen.
                                                   homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                   startActivity(homeIntent);
                                                   System.out.println("User logged out");
                                                }
                                             }, 200L);
                                          } catch (Exception e) {
                                             e.printStackTrace();
                                          }
                                       }
                                    }).addOnFailureListener(NavigationDrawerActivity.this, new OnFailureListener() {
                                 @Override
                                 public void onFailure(Exception e) {
                                    e.printStackTrace();
                                 }
                              });
                           }
                        }
                     })
               .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                     dialog.dismiss();
                  }
               }).show();
      }
   }
}
