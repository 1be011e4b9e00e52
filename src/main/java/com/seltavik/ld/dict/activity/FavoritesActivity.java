/*
 * Lists the user's favorite terms in a one-column grid and lets each one be opened or removed; the
 * terms are built from ids held by QuizResultStore. When online, signed in and not yet synced, it
 * starts SyncEdubankWithFirebaseService and keeps syncProgress visible until a callback hides it.
 * A successful sync also marks the sync as done globally and reloads the list. showFavorites is
 * where the list is rebuilt, and it closes the page with a toast when nothing is stored and
 * syncProgress is hidden. A return from the detail screen, a new intent or a confirmed delete each
 * reloads through loadFavorites, and scrollPosition carries the first visible row across reloads.
 */
package com.seltavik.ld.dict.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.seltavik.ld.dict.adapter.FavoritesAdapter;
import com.seltavik.ld.dict.archit.GlobalApplication;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.prefs.AppPrefs;
import com.seltavik.ld.dict.binding.FavoritesBinding;
import com.seltavik.ld.dict.model.FavoriteTerm;
import com.seltavik.ld.dict.f.EdubankSyncCallback;
import com.seltavik.ld.dict.services.SyncEdubankWithFirebaseService;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.DataRepository;
import com.seltavik.ld.dict.util.QuizResultStore;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

public class FavoritesActivity extends NavigationDrawerActivity {
    private FavoritesBinding binding;
    /**
     * Passed to analytics in onStart, and set to an empty string when the extra is absent.
     */
    private String fromPage;
    private GridLayoutManager layoutManager;
    /**
     * Holds the first visible row, saved before leaving the page or deleting. -1 means nothing is
     * saved, so a reload does not scroll.
     */
    private int scrollPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.init();
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
            return;
        }
        // Uses the fade animations for the transition into this screen.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_favorites);
        this.fromPage = getIntent().getStringExtra("fromPage");
        setupBannerAd(this, R.id.adViewLayout, R.id.adView);
        if (this.fromPage == null) {
            this.fromPage = "";
        }
        this.binding.navigationDrawer.navigationView.setNavigationItemSelectedListener(this);
        this.visibleFlag = false;
        // Whether this bar is visible decides if an empty list closes the page.
        this.binding.syncProgress.setVisibility(View.GONE);
        this.binding.recyclerView.setHasFixedSize(false);
        // One span per row, so the grid lays items out as a single column.
        this.layoutManager = new GridLayoutManager(this, 1);
        this.binding.recyclerView.setLayoutManager(this.layoutManager);
        // Sync runs only when online and signed in, and only while GlobalApplication.isEdubankSynced
        // is false. Once a sync completes, later pages skip it.
        if (!AppHelper.isNetworkAvailable(this, false, null) || !AppPrefs.isUserSignedIn(this) || GlobalApplication.isEdubankSynced) {
            this.binding.syncProgress.setVisibility(View.GONE);
        } else {
            // Each callback posts its view change to the UI thread through runOnUiThread, since
            // views may only be touched there. Each also checks syncProgress for null before using
            // it.
            SyncEdubankWithFirebaseService.startSync(this, new Intent(this, SyncEdubankWithFirebaseService.class), new EdubankSyncCallback() {
                @Override
                public void onSyncStart() {
                    System.out.println("Edubank sync start");
                    FavoritesActivity favoritesActivity = FavoritesActivity.this;
                    if (favoritesActivity != null) {
                        favoritesActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (FavoritesActivity.this.binding.syncProgress != null) {
                                    FavoritesActivity.this.binding.syncProgress.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onSyncSuccess() {
                    System.out.println("Edubank sync Complete");
                    // Set before the reload, so later checks of this flag skip the sync.
                    GlobalApplication.isEdubankSynced = true;
                    FavoritesActivity favoritesActivity = FavoritesActivity.this;
                    if (favoritesActivity != null) {
                        favoritesActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (FavoritesActivity.this.binding.syncProgress != null) {
                                    FavoritesActivity.this.binding.syncProgress.setVisibility(View.GONE);
                                }
                                // The bar is hidden first because showFavorites now treats an
                                // empty list as final and closes the page.
                                FavoritesActivity.this.showFavorites(FavoritesActivity.this.loadFavorites());
                            }
                        });
                    }
                }

                @Override
                public void onSyncFailed() {
                    // Failure only hides the bar. The flag stays false, so a later visit while
                    // online and signed in tries again, and the list is not reloaded here.
                    FavoritesActivity favoritesActivity = FavoritesActivity.this;
                    if (favoritesActivity != null) {
                        favoritesActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (FavoritesActivity.this.binding.syncProgress != null) {
                                    FavoritesActivity.this.binding.syncProgress.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            });
        }
        // Loads after the sync has started, so syncProgress is visible while it runs and an empty
        // list stays open; with no sync running and no stored favorites the page finishes here.
        showFavorites(loadFavorites());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Navigation is rebuilt on every resume with this screen's own toolbar, drawer and
        // navigation view.
        setupNavigationWithView(getString(R.string.favorite_txt), this.binding.toolbar, this.binding.drawerLayout, true, this.binding.navigationDrawer.navigationView);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the list when the running screen receives a new intent.
        showFavorites(loadFavorites());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3121 is the request code used by openTermDetail. The list reloads on return whatever the
        // result code is.
        if (requestCode == 3121) {
            System.out.println("Refresh page");
            showFavorites(loadFavorites());
        }
    }

    // Loads the favorite terms from the stored favorite ids.
    private ArrayList<FavoriteTerm> loadFavorites() {
        ArrayList<Integer> favItems = QuizResultStore.getInstance().getFavoriteIds();
        // The positions in the returned list are the ones the adapter shows and openTermDetail
        // indexes.
        return DataRepository.getInstance().getTermsByIds(favItems);
    }

    // Shows the favorite terms, or closes the page when there are none and no sync is running.
    private void showFavorites(final ArrayList<FavoriteTerm> items) {
        // A visible syncProgress keeps the page open on an empty list because a reload is still to
        // come. Zero items with a sync running show an empty grid, while zero items without one
        // show a toast and finish the page.
        if (this.binding.syncProgress.getVisibility() == View.VISIBLE || items.size() > 0) {
            FavoritesAdapter adapter = new FavoritesAdapter(this, items, new FavoritesAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The list is disabled for 1200 ms after a tap and re-enabled by a delayed
                    // post on the current thread's looper.
                    FavoritesActivity.this.binding.recyclerView.setEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FavoritesActivity.this.binding.recyclerView.setEnabled(true);
                        }
                    }, 1200L);
                    FavoritesActivity.this.openTermDetail(items, position);
                    // Saved after the detail screen starts, and the reload on return scrolls back
                    // to this row.
                    FavoritesActivity.this.scrollPosition = FavoritesActivity.this.layoutManager.findFirstVisibleItemPosition();
                }

                @Override
                public void onDeleteClick(View view, final int position) {
                    new AlertDialog.Builder(FavoritesActivity.this).setMessage(FavoritesActivity.this.getString(R.string.delete_from_edubank_msg) + " " + items.get(position).getName() + "?").setPositiveButton(R.string.delete_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Removal is by word id, not by position. The list is then rebuilt
                            // from storage, so removing the last favorite with no sync running
                            // closes the page.
                            QuizResultStore.getInstance().removeFavorite(items.get(position).getWordId());
                            AppHelper.onFavoriteRemoved(items.get(position).getWordId());
                            FavoritesActivity.this.scrollPosition = FavoritesActivity.this.layoutManager.findFirstVisibleItemPosition();
                            FavoritesActivity.this.showFavorites(FavoritesActivity.this.loadFavorites());
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            });
            this.binding.recyclerView.setAdapter(adapter);
            try {
                // Any exception from scrolling is only printed.
                if (this.scrollPosition != -1) {
                    this.binding.recyclerView.scrollToPosition(this.scrollPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppHelper.showToast(this, getString(R.string.kContentNofavoritesWord), Toast.LENGTH_LONG);
            finish();
        }
        // Runs on every rebuild, even when the page is finishing. The preference is cleared right
        // after, so the prompt does not show again while it stays false.
        if (!AppPrefs.isUserSignedIn(this) && AppPrefs.shouldShowSignInPrompt(this)) {
            showSignInPrompt(true);
            AppPrefs.setShowSignInPrompt(this, false);
        }
    }

    private void openTermDetail(ArrayList<FavoriteTerm> favoriteTerms, int position) {
        Intent detailIntent = new Intent(this, TermsDetailLargeImageActivity.class);
        detailIntent.putExtra("fromFavPage", true);
        // termpos indexes wordIds, which is built in the same order as the shown list, so both
        // point at the tapped term.
        detailIntent.putExtra("termpos", position);
        ArrayList<Integer> wordIdList = new ArrayList<>();
        for (int i = 0; i < favoriteTerms.size(); i++) {
            wordIdList.add(favoriteTerms.get(i).getWordId());
        }
        detailIntent.putExtra("wordIds", wordIdList);
        // This request code must stay equal to the one checked in onActivityResult.
        startActivityForResult(detailIntent, 3121);
    }

    @Override
    protected void onStart() {
        try {
            // fromPage goes to analytics with the page name. Errors are printed, and super still
            // runs.
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Favorite Page", this.fromPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        try {
            AppHelper.getInstance(this).endScreen("Favorite Page");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
