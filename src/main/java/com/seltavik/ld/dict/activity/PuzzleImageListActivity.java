/*
 * Shows a grid of puzzle pictures and opens the puzzle game for the one tapped. onCreate finds the
 * image folder from preferences. It collects picture paths from the folder's wild_Animal
 * subfolder, or from the folder itself when that subfolder is missing, and decodes any of five
 * fixed sample files it finds there. Both lists go to the grid adapter, and a tap starts
 * PuzzleGameActivity with the chosen path. A missing subfolder also shows a download button and,
 * the first time only as recorded in preferences, a dialog that queues the package download
 * service. Each visit raises a shared ad counter that onBackPressed reads to decide whether to
 * show an interstitial.
 */
package com.seltavik.ld.dict.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.JobIntentService;
import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.adapter.PuzzleImageAdapter;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.prefs.AppPrefs;
import com.seltavik.ld.dict.binding.PuzzleImageListBinding;
import com.seltavik.ld.dict.listener.AdCloseListener;
import com.seltavik.ld.dict.listener.AdDismissListener;
import com.seltavik.ld.dict.pushnotification.DownloadPackageService;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements AdCloseListener so that closing an interstitial shown from onBackPressed also closes
 * this screen.
 */
public class PuzzleImageListActivity extends NavigationDrawerActivity implements AdCloseListener {
    private PuzzleImageListBinding binding;
    private String imageDir = "";
    /**
     * Absolute paths of the pictures offered in the grid; a tapped grid position indexes this
     * list.
     */
    private ArrayList<String> imagePaths;
    /**
     * Five fixed file names looked up directly under imageDir; only those present are decoded for
     * the adapter.
     */
    private ArrayList<String> sampleImageNames;
    private boolean useLocalImages;
    private String fromPage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.init();
        // A launchState of 0 sends the app through its restart path; the return keeps the layout
        // and ad setup from running on a screen that is already finishing.
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_puzzle_image_list);
        setupBannerAd(this, R.id.adViewLayout, R.id.adView);
        setupNavigation(getString(R.string.feature_title), null, null, true);
        binding.downloadButton.setVisibility(View.GONE);
        retryFlag = false;

        sampleImageNames = new ArrayList<>();
        sampleImageNames.add("african elephant.jpg");
        sampleImageNames.add("clown fish.jpg");
        sampleImageNames.add("kingfisher.jpg");
        sampleImageNames.add("tayra.jpg");
        sampleImageNames.add("walrus.jpg");

        fromPage = getIntent().getStringExtra("fromPage");

        // Counts this visit; onBackPressed tries an interstitial once the stored count reaches 2.
        int adCount = AppPrefs.getAdCount(this);
        AppPrefs.setAdCount(this, adCount + 1);

        // An empty selected path means no storage was chosen, so the default location is used;
        // either way the result ends with /dbimages/, so file names can be appended directly.
        if (AppPrefs.getSelectedStoragePath(this).equalsIgnoreCase("")) {
            imageDir = AppPrefs.getDefaultStoragePath(this);
        } else {
            imageDir = AppPrefs.getSelectedStoragePath(this);
        }
        imageDir = imageDir + "/dbimages/";

        //Set directory for picking custom images
        imagePaths = new ArrayList<String>();
        File animalDir = new File(imageDir + "wild_Animal");
        File[] files;
        // files stays null when the wild_Animal folder does not exist or cannot be listed; that null
        // triggers both the download prompt and the fallback scan below.
        if (animalDir.isDirectory()) {
            files = animalDir.listFiles();
            for (File file : files == null ? new File[0] : files) {
                // Only these three extensions are matched, and endsWith is case-sensitive, so a
                // name ending in .JPG is left out.
                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".png")) {
                    imagePaths.add(file.getAbsolutePath());
                }
            }
        } else {
            files = null;
        }

        if (files == null)
        {
            // The flag is saved before the dialog opens, so the automatic prompt appears only
            // once, while the download button stays on every visit where the subfolder is missing.
            if (!AppPrefs.isDownloadPromptShown(this))
            {
                AppPrefs.setDownloadPromptShown(this, true);
                showDownloadDialog(this);
            }

            binding.downloadButton.setVisibility(View.VISIBLE);
        }

        binding.downloadButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showDownloadDialog(PuzzleImageListActivity.this);
            }
        });

        // Without the subfolder, pictures lying directly in dbimages are used instead; subfolders
        // found there are skipped.
        if (files == null)
        {
            File dbImageDir = new File(imageDir);
            if (dbImageDir.isDirectory()) {
                File dbImageFiles[] = dbImageDir.listFiles();
                for (File file : dbImageFiles == null ? new File[0] : dbImageFiles) {
                    if (!file.isDirectory()) {
                        if (file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".png")) {
                            imagePaths.add(file.getAbsolutePath());
                        }
                    }
                }
            }
        }

        // Gets one entry per sample file that exists, so it can hold fewer than five;
        // BitmapFactory returns null for a file it cannot decode, and that null is still added.
        ArrayList<Bitmap> imageBitmaps = new ArrayList<Bitmap>();
        for (int i = 0; i < sampleImageNames.size(); i++)
        {
            File checkFile = new File(imageDir + sampleImageNames.get(i));
            if (checkFile.exists())
            {
                Bitmap bitmap = null;
                try {
                    String imagePath = imageDir + sampleImageNames.get(i);
                    bitmap = BitmapFactory.decodeFile(imagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                imageBitmaps.add(bitmap);
            }
        }

        System.out.println("Puzzle count, images:" + imagePaths.size() + " bitmaps:" + imageBitmaps.size());

        useLocalImages = false;
        useLocalImages = true;

        // The flag ends up true, so the click handler below reads the path from imagePaths by grid
        // position.
        PuzzleImageAdapter adapter = new PuzzleImageAdapter(PuzzleImageListActivity.this, imagePaths, imageBitmaps, useLocalImages);
        binding.imageGrid.setAdapter(adapter);

        binding.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The grid is disabled when the tap animation starts and re-enabled one second
                // after it finishes, while the game screen is launched right away in onFinished.
                AppHelper.animateThenRun(view, new AdDismissListener()
                {
                    @Override
                    public void onStarted()
                    {
                        binding.imageGrid.setEnabled(false);
                    }

                    @Override
                    public void onFinished()
                    {
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                binding.imageGrid.setEnabled(true);
                            }
                        }, 1000L);

                        Intent intent = new Intent(PuzzleImageListActivity.this, PuzzleGameActivity.class);
                        if (useLocalImages)
                        {
                            intent.putExtra("imageName", imagePaths.get(position));
                            System.out.println("Puzzle image:" + imagePaths.get(position));
                        }
                        else
                        {
                            intent.putExtra("imageName", imageDir + sampleImageNames.get(position));
                            System.out.println("Puzzle image:" + imageDir + sampleImageNames.get(position));
                        }
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With ads on and at least 2 visits counted, an interstitial is tried. If it shows, the
        // counter resets to 0 and onAdClosed closes the screen. If not, the counter still goes up
        // and the screen closes at once.
        if (!AppPrefs.isAdFree(this) && AppPrefs.getAdCount(this) >= 2) {
            boolean result = showInterstitialAd(this);
            if (result) {
                AppPrefs.setAdCount(this, 0);
            } else {
                int adCount = AppPrefs.getAdCount(this);
                AppPrefs.setAdCount(this, adCount + 1);
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        // Analytics calls are wrapped so that a failure is only printed and super.onStart still
        // runs.
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Puzzle Image List Page", "onStart");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Closes the screen timing opened in onStart under the same page name, before the
        // activity-stop hook.
        try {
            AppHelper.getInstance(this).endScreen("Puzzle Image List Page");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a dialog that cannot be cancelled, with a centered custom title; only its Download
     * button can start work, and only after the network check passes.
     */
    private void showDownloadDialog (final Activity activity)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        TextView title = new TextView(activity);
        title.setText(R.string.downloading_title);
        title.setBackgroundColor(getResources().getColor(R.color.headerColor));
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);

        builder.setCancelable(false)
                .setCustomTitle(title)
                .setMessage(R.string.downloading_text)
                .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // With a network, a new job is queued only when isDownloadFinished reports
                        // true; otherwise a toast says a download is already running.
                        if (AppHelper.isNetworkAvailable(activity, true, null))
                        {
                            if (isDownloadFinished(activity))
                            {
                                final Intent intent = new Intent();
                                // JobIntentService expects the same job id for all work queued to
                                // one service class, so any other enqueue of
                                // DownloadPackageService should use this id.
                                int jobId = 1003;
                                JobIntentService.enqueueWork(activity, DownloadPackageService.class, jobId, intent);
                            }
                            else
                            {
                                Toast toast = Toast.makeText(getApplicationContext(), "Downloading is in progess.", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.show();
        // The message view exists only after the dialog has been shown, so centering it has to
        // come after builder.show().
        TextView messageText = alert.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        alert.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onAdClosed(boolean closed) {
        // Only a close reported as true ends the screen, which completes the back press that
        // showed the ad.
        if (closed) {
            finish();
        }
    }
}
