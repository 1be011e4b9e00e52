/*
 * Runs a 3x3 sliding-tile puzzle over an image whose file path arrives in the "imageName" intent
 * extra. onCreate decodes that file, splitBitmap cuts it into nine pieces, and solvedPieces keeps
 * the first eight with an empty ninth slot as the target board. shufflePuzzle then deals a fixed
 * layout with the empty slot in the centre. Each tap goes through moveTile, which slides the
 * tapped piece into blankView, enables only the new blank's neighbours through
 * enableAdjacentTiles, and calls checkSolved. Hints cost coins kept in AppPrefs and show the whole
 * image for three seconds, and a solved board can be shared as an image.
 */
package com.seltavik.ld.dict.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.prefs.AppPrefs;
import com.seltavik.ld.dict.archit.ui.activities.GetQuille;
import com.seltavik.ld.dict.binding.ActivityPuzzleGameBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Builds on NavigationDrawerActivity: setupNavigation, setupBannerAd, retryFlag and visibleFlag
 * are inherited members, set here once the layout exists.
 */
public class PuzzleGameActivity extends NavigationDrawerActivity {

    private ActivityPuzzleGameBinding binding;
    private Bitmap sourceBitmap;
    /**
     * The order of these ids fixes each tile's index as row * 3 + column. The neighbour table in
     * enableAdjacentTiles and the row-major pieces from splitBitmap both assume this order, so
     * image1 holds piece 0 when the board is solved.
     */
    private int[] tileIds = new int[]{
            R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5,
            R.id.image6, R.id.image7, R.id.image8, R.id.image9,
    };
    private ImageView[] tileViews = new ImageView[9];
    /**
     * All nine pieces in row-major order; the ninth is kept so the full picture can be completed
     * once the board is solved.
     */
    private ArrayList<Bitmap> pieces;
    /**
     * Target board: pieces 0 to 7 in place and null at index 8 for the empty slot; checkSolved
     * compares the views against it.
     */
    private ArrayList<Bitmap> solvedPieces;
    /**
     * Rebuilt by shufflePuzzle when dealing, and by checkSolved as a snapshot of what the nine
     * views show.
     */
    private ArrayList<Bitmap> currentPieces;
    /**
     * The tile view that shows no image. Only its row and column neighbours are enabled, so only
     * they can be tapped into it.
     */
    private ImageView blankView;
    private int tapCount = 0;
    private Handler hideHandler;
    private Runnable hideRunnable;
    /**
     * Length in milliseconds of the coin icon pulse started by pulseIcon.
     */
    private final int animationDuration = 700;
    /**
     * hintUseCount counts hint uses for pricing. Board moves are counted in attemptCount.
     */
    private int hintUseCount = 0, spareCount = 0;
    /**
     * True from onPause, or from a tap on the get-coins button, until onResume.
     */
    private boolean isPaused = false;
    private String imagePath = "", storagePath = "";
    /**
     * Moves made since the last shuffle; shown on screen, quoted in the share text and checked by
     * onBackPressed.
     */
    private int attemptCount = 0;
    private Handler handler = new Handler();
    /**
     * Set on each checkSolved; once true, back leaves without the quit dialog.
     */
    private boolean isSolved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.init();
        // A zero launchState means the app was not started through SplashActivity, so the screen is
        // closed before any layout or data is touched.
        if(SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
        } else {
            binding = DataBindingUtil.setContentView(PuzzleGameActivity.this, R.layout.activity_puzzle_game);
            setupNavigation(getResources().getString(R.string.puzzle_text), null, null, true);
            setupBannerAd(PuzzleGameActivity.this, R.id.adViewLayout, R.id.adView);

            retryFlag = false;
            visibleFlag = false;

            // The selected storage path wins unless it is empty, in which case the default one
            // from AppPrefs is used.
            if (AppPrefs.getSelectedStoragePath(PuzzleGameActivity.this).equalsIgnoreCase("")) {
                storagePath = AppPrefs.getDefaultStoragePath(PuzzleGameActivity.this);
            } else {
                storagePath = AppPrefs.getSelectedStoragePath(PuzzleGameActivity.this);
            }
            int coins = AppPrefs.getPoints(PuzzleGameActivity.this);
            binding.coinCountText.setText(coins + "");

            // The image comes from the "imageName" extra as a file path; when no file exists
            // there, nothing is decoded and sourceBitmap stays unset.
            imagePath = getIntent().getStringExtra("imageName");
            File file = new File(imagePath);

            if (file.exists()) {
                FileInputStream fileInputStream;
                try {
                    fileInputStream = new FileInputStream(imagePath);
                    sourceBitmap = BitmapFactory.decodeStream(fileInputStream);
                    fileInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            int dimension = (getWindowManager().getDefaultDisplay().getWidth() - 50);

            binding.hintImage.setImageBitmap(sourceBitmap);
            int smallDimension = dimension / 3;

            pieces = splitBitmap(sourceBitmap, 9);

            solvedPieces = new ArrayList<>();
            // Copies pieces 0 to 7 and then adds null in place of piece 8, so the solved board has
            // its empty slot at the bottom right.
            for (int i = 0; i < pieces.size() - 1; i++) {
                solvedPieces.add(pieces.get(i));
            }
            solvedPieces.add(null);
            currentPieces = new ArrayList<>();

            // Binds each view in tileIds order and shows the pieces in order with the last slot
            // empty. Every tile starts disabled until enableAdjacentTiles picks the ones that can
            // move.
            for (int i = 0; i < tileViews.length; i++) {

                tileViews[i] = findViewById(tileIds[i]);
                tileViews[i].setImageBitmap(pieces.get(i));
                if (i == tileViews.length - 1) {
                    tileViews[i].setImageBitmap(null);
                }
                tileViews[i].setEnabled(false);
            }

            // This start state is replaced by the call to shufflePuzzle at the end of onCreate.
            blankView = tileViews[4];
            attachTileListeners();

            binding.hintImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });

            binding.hintButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The balance is parsed back from the on-screen text rather than read from
                    // AppPrefs, so this text must hold a plain integer; onCreate and onResume set
                    // it from the stored points.
                    int dracoin = Integer.parseInt((String) binding.coinCountText.getText());
                    // With zero coins or fewer, no use is counted and the dialog opens at once.
                    if (dracoin > 0) {
                        pulseIcon();
                        // the hint gets more expensive the more often it is used
                        hintUseCount++;
                        // Price per use: uses 1 to 3 cost 1, uses 4 to 6 cost 2, and uses 7 to 9
                        // cost 3. From use 10 on, the price is hintUseCount / 3 + 1, so use 10 costs
                        // 4 and use 12 costs 5. For example, with 2 coins the 7th use costs 3, so
                        // nothing is charged and the out-of-coins dialog opens instead.
                        if (hintUseCount > 9) {
                            int priceTier = hintUseCount / 3;
                            dracoin = dracoin - (priceTier + 1);
                        } else if (hintUseCount < 4) {
                            dracoin--;
                        } else if (hintUseCount > 3 && hintUseCount < 7) {
                            dracoin--;
                            dracoin--;
                        } else {
                            dracoin--;
                            dracoin--;
                            dracoin--;
                        }
                        // A non-negative result means the price was affordable. For example, 5
                        // coins on the 4th use leaves 3, which is saved and shown before the hint
                        // appears.
                        if (dracoin >= 0) {
                            AppPrefs.setPoints(PuzzleGameActivity.this, dracoin);
                            binding.coinCountText.setText("" + dracoin);

                            showHintBriefly();
                        } else {
                            // The unpaid use is taken back, so the next tap is quoted the same
                            // price.
                            hintUseCount--;
                            showNoCoinsDialog();
                        }

                    } else {
                        showNoCoinsDialog();
                    }
                }
            });
            binding.getCoinsButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    isPaused = true;
                    // GetQuille is opened only when AppHelper.isNetworkAvailable returns true.
                    if (AppHelper.isNetworkAvailable(PuzzleGameActivity.this, true, null)) {
                        Intent intent = new Intent(PuzzleGameActivity.this,
                                GetQuille.class);
                        startActivity(intent);
                    }
                }
            });
            binding.shareButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareScreenshot();
                }
            });

            binding.shuffleButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    shufflePuzzle();
                }
            });

            // Deals the first board. It must run after the tile views are bound and solvedPieces
            // is built, because it reads both.
            shufflePuzzle();
        }

    }

    /**
     * Shows a non-cancelable alert with a centred custom title that offers to open GetQuille. The
     * hint button reaches it both on a zero balance and on an unaffordable price.
     */
    private void showNoCoinsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PuzzleGameActivity.this);
        builder.setCancelable(false);
        TextView titleView = new TextView(PuzzleGameActivity.this);
        titleView.setText(R.string.kHeadAlert);
        titleView.setBackgroundColor(getResources().getColor(R.color.headerColor));
        titleView.setPadding(10, 10, 10, 10);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        builder.setCustomTitle(titleView);
        builder
                .setMessage("You don't have enough Dracoins, Get More Dracoins!");
        // "Get" checks the network through AppHelper first, the same way the get-coins button
        // does.
        builder.setPositiveButton("Get",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (AppHelper.isNetworkAvailable(PuzzleGameActivity.this, true, null)) {
                            Intent intent = new
                                    Intent(PuzzleGameActivity.this, GetQuille.class);
                            startActivity(intent);
                        }
                    }
                });
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // The dialog's views exist only after it has been shown, so the message view is looked up
        // after show in order to centre its text.
        AlertDialog alertDialog = builder.show();
        TextView messageView = alertDialog
                .findViewById(android.R.id.message);
        messageView.setGravity(Gravity.CENTER);
        alertDialog.show();
    }

    @Override
    protected void onStart() {
        // The AppHelper calls are wrapped so that any exception is only printed and super.onStart
        // still runs.
        try {
            AppHelper.getInstance(this)
                    .onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Puzzle Page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Passes the same "Puzzle Page" name as onStart; a failure is only printed, so
        // super.onStop still runs.
        try {
            AppHelper.getInstance(this).endScreen("Puzzle Page");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Shows the full image and hides it 3000 ms later. Each call makes a new Handler and Runnable,
     * so every paid hint schedules its own hide.
     */
    private void showHintBriefly() {
        binding.hintImage.setVisibility(View.VISIBLE);
        hideHandler = new Handler();
        hideRunnable = new Runnable() {

            @Override
            public void run() {
                binding.hintImage.setVisibility(View.INVISIBLE);
                hideHandler.removeCallbacks(hideRunnable);

            }
        };
        hideHandler.postDelayed(hideRunnable, 3000);
    }

    //Code here to handle user clicking on one of the tiles
    private void moveTile(ImageView view) {
        // Only neighbours of blankView are enabled, and disabled views get no clicks, so the
        // tapped view is one step from the blank. Copying its bitmap into the blank and clearing
        // it is therefore one slide: with the blank at index 4, a tap on index 1 moves that piece
        // to index 4 and makes index 1 the blank.
        attemptCount++;
        binding.attemptCountText.setText("" + attemptCount);
        blankView.setImageBitmap(((BitmapDrawable) view.getDrawable()).getBitmap());
        view.setImageBitmap(null);
        blankView = null;

        blankView = view;
        // The new blank's neighbours are enabled before checkSolved, which disables every tile if
        // this move solved the board.
        attachTileListeners();
        checkSolved();
    }

    /**
     * Enables the neighbours of blankView first, then gives all nine views the same click handler.
     * Because disabled views get no clicks, only the enabled neighbours reach moveTile.
     */
    private void attachTileListeners() {

        enableAdjacentTiles();

        for (int i = 0; i < tileViews.length; i++) {

            tileViews[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageView tappedView = (ImageView) v;
                    moveTile(tappedView);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        // Refreshes the balance from AppPrefs so a change made while another screen was in front
        // is shown. The hint button parses this text, so it then works from the stored value.
        binding.coinCountText.setText("" + AppPrefs.getPoints(PuzzleGameActivity.this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @SuppressWarnings("deprecation")
    private void shareScreenshot() {
        File file;
        file = new File(imagePath);
        if (!file.exists()) {
            // The drawing cache is turned on only for this capture and is turned off again after
            // the file is written.
            binding.puzzleLayout.setDrawingCacheEnabled(true);
            Bitmap bitmap;
            bitmap = Bitmap.createBitmap(binding.puzzleLayout.getDrawingCache());
            // Captures go in the app-specific external files directory, in a
            // sharing/puzzle_sharing_files folder under the podcasts directory.
            File directory = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PODCASTS),
                    "sharing/puzzle_sharing_files/");

            if (!directory.exists()) {
                directory.mkdirs();
            }
            try {
                if (directory.isDirectory()) {
                    // delete earlier puzzle screenshots
                    for (File oldFile : directory.listFiles()) {
                        if (oldFile.getName().startsWith("puzzle_")
                                && oldFile.getName().endsWith(".jpg")) {
                            oldFile.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The timestamped name matches the "puzzle_" prefix and ".jpg" suffix removed above,
            // so the next share deletes this file.
            file = new File(directory.getAbsolutePath(),
                    "puzzle_" + System.currentTimeMillis() + ".jpg");

            OutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                // JPEG quality 90 on the 0 to 100 scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                outputStream.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            binding.puzzleLayout.setDrawingCacheEnabled(false);
        }

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        Uri uri;
        // From Android N on, the file is shared as a content URI. The authority string must match
        // the FileProvider declared for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.ma.ld.dict.animal.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        share.putExtra(Intent.EXTRA_SUBJECT,
                getString(R.string.subject_prefix_android_text) + " " + getString(R.string.app_name));
        // The message quotes attemptCount, the number of moves made since the last shuffle.
        share.putExtra(Intent.EXTRA_TEXT, "Hey! Just solved the puzzle in " + attemptCount + " attempts.\n\nFor more, visit:- " + getString(R.string.app_name)
                + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the app picked in the chooser read the content URI; setFlags replaces any flags set
        // before.
        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(share, "Share"));
    }

    // Code here to loop over the board and work out if it is solved
    private void checkSolved() {

        //Loops through each tile and compares it against the solved puzzle bitmaps
        isSolved = true;

        // The blank's slot ends up null either way: getBitmap gives no bitmap, or the read throws
        // and the catch adds null.
        currentPieces = null;
        currentPieces = new ArrayList<Bitmap>();
        for (int i = 0; i < tileIds.length; i++) {
            try {
                Bitmap currentPiece = ((BitmapDrawable) tileViews[i].getDrawable()).getBitmap();
                currentPieces.add(currentPiece);
            } catch (Exception e) {
                currentPieces.add(null);
            }
        }

        // Two nulls match, and a null against a piece fails. Two pieces match only if equals
        // holds; the views hold the same Bitmap objects as solvedPieces, so a piece matches when
        // it is back in its own slot.
        if (solvedPieces != null) {
            for (int j = 0; j < solvedPieces.size(); j++) {
                if (solvedPieces.get(j) == null || currentPieces.get(j) == null) {
                    if (solvedPieces.get(j) != null || currentPieces.get(j) != null) {
                        isSolved = false;
                    }
                } else {
                    if (!(solvedPieces.get(j).equals(currentPieces.get(j)))) {
                        isSolved = false;
                    }
                }


            }
        }

        if (isSolved) {
            // When solved, the blank sits at index 8, so piece 8 is put there to show the whole
            // image. The tiles are then disabled, and the share button replaces the hint button.
            tileViews[tileViews.length - 1].setImageBitmap(pieces.get(pieces.size() - 1));

            Toast messageToast = Toast.makeText(getApplicationContext(),
                    "Game Solved", Toast.LENGTH_SHORT);
            messageToast.setGravity(Gravity.CENTER, 0, 0);
            messageToast.show();
            disableAllTiles(tileViews);
            binding.hintButton.setVisibility(View.GONE);
            binding.shareButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deals one of ten hard-coded layouts chosen by nextInt(10), which returns 0 to 9, so a case
     * is always hit. It also resets the move and hint counts, so hint prices start again at 1.
     */
    private void shufflePuzzle() {
        attemptCount = 0;
        hintUseCount = 0;
        binding.attemptCountText.setText("" + attemptCount);
        currentPieces = new ArrayList<Bitmap>();
        int layoutIndex = new Random().nextInt(10);
        // Every layout puts solvedPieces entry 8, the null slot, at index 4, which is why
        // blankView is set to the centre view below.
        switch (layoutIndex) {
            case 0:
                currentPieces.add(solvedPieces.get(2));
                currentPieces.add(solvedPieces.get(1));
                currentPieces.add(solvedPieces.get(6));
                currentPieces.add(solvedPieces.get(4));
                currentPieces.add(solvedPieces.get(8));
                currentPieces.add(solvedPieces.get(0));
                currentPieces.add(solvedPieces.get(5));
                currentPieces.add(solvedPieces.get(3));
                currentPieces.add(solvedPieces.get(7));

                break;
            case 1:
                currentPieces.add(solvedPieces.get(0));
                currentPieces.add(solvedPieces.get(3));
                currentPieces.add(solvedPieces.get(2));
                currentPieces.add(solvedPieces.get(4));
                currentPieces.add(solvedPieces.get(8));
                currentPieces.add(solvedPieces.get(6));
                currentPieces.add(solvedPieces.get(1));
                currentPieces.add(solvedPieces.get(5));
                currentPieces.add(solvedPieces.get(7));
                break;
            case 2:
                currentPieces.add(solvedPieces.get(7));
                currentPieces.add(solvedPieces.get(4));
                currentPieces.add(solvedPieces.get(3));
                currentPieces.add(solvedPieces.get(6));
                currentPieces.add(solvedPieces.get(8));
                currentPieces.add(solvedPieces.get(0));
                currentPieces.add(solvedPieces.get(1));
                currentPieces.add(solvedPieces.get(2));
                currentPieces.add(solvedPieces.get(5));
                break;
            case 3:
                currentPieces.add(solvedPieces.get(3));
                currentPieces.add(solvedPieces.get(4));
                currentPieces.add(solvedPieces.get(0));
                currentPieces.add(solvedPieces.get(7));
                currentPieces.add(solvedPieces.get(8));
                currentPieces.add(solvedPieces.get(2));
                currentPieces.add(solvedPieces.get(6));
                currentPieces.add(solvedPieces.get(5));
                currentPieces.add(solvedPieces.get(1));
                break;
            case 4:
                currentPieces.add(solvedPieces.get(1));
                currentPieces.add(solvedPieces.get(7));
                currentPieces.add(solvedPieces.get(3));
                currentPieces.add(solvedPieces.get(4));
                currentPieces.add(solvedPieces.get(8));
                currentPieces.add(solvedPieces.get(6));
                currentPieces.add(solvedPieces.get(5));
                currentPieces.add(solvedPieces.get(0));
                currentPieces.add(solvedPieces.get(2));
                break;
            case 5:
                currentPieces.add(solvedPieces.get(7));
                currentPieces.add(solvedPieces.get(2));
                currentPieces.add(solvedPieces.get(6));
                currentPieces.add(solvedPieces.get(1));
                currentPieces.add(solvedPieces.get(8));
                currentPieces.add(solvedPieces.get(3));
                currentPieces.add(solvedPieces.get(0));
                currentPieces.add(solvedPieces.get(4));
                currentPieces.add(solvedPieces.get(5));
                break;
            case 6:
                currentPieces.add(solvedPieces.get(3));
                currentPieces.add(solvedPieces.get(2));
                currentPieces.add(solvedPieces.get(4));
                currentPieces.add(solvedPieces.get(1));
                currentPieces.add(solvedPieces.get(8));
                currentPieces.add(solvedPieces.get(0));
                currentPieces.add(solvedPieces.get(6));
                currentPieces.add(solvedPieces.get(7));
                currentPieces.add(solvedPieces.get(5));
                break;
            case 7:
                currentPieces.add(solvedPieces.get(2));
                currentPieces.add(solvedPieces.get(3));
                currentPieces.add(solvedPieces.get(5));
                currentPieces.add(solvedPieces.get(6));
                currentPieces.add(solvedPieces.get(8));
                currentPieces.add(solvedPieces.get(0));
                currentPieces.add(solvedPieces.get(7));
                currentPieces.add(solvedPieces.get(1));
                currentPieces.add(solvedPieces.get(4));
                break;
            case 8:
                currentPieces.add(solvedPieces.get(0));
                currentPieces.add(solvedPieces.get(7));
                currentPieces.add(solvedPieces.get(5));
                currentPieces.add(solvedPieces.get(2));
                currentPieces.add(solvedPieces.get(8));
                currentPieces.add(solvedPieces.get(6));
                currentPieces.add(solvedPieces.get(3));
                currentPieces.add(solvedPieces.get(4));
                currentPieces.add(solvedPieces.get(1));
                break;
            case 9:
                currentPieces.add(solvedPieces.get(2));
                currentPieces.add(solvedPieces.get(3));
                currentPieces.add(solvedPieces.get(0));
                currentPieces.add(solvedPieces.get(5));
                currentPieces.add(solvedPieces.get(8));
                currentPieces.add(solvedPieces.get(7));
                currentPieces.add(solvedPieces.get(1));
                currentPieces.add(solvedPieces.get(6));
                currentPieces.add(solvedPieces.get(4));
                break;
        }

        // All tiles are disabled here, and then the centre blank's neighbours, indices 1, 3, 5 and
        // 7, are enabled.
        for (int i = 0; i < currentPieces.size(); i++) {
            tileViews[i].setImageBitmap(currentPieces.get(i));
            tileViews[i].setEnabled(false);
        }
        blankView = tileViews[4];
        enableAdjacentTiles();
        tapCount = 0;
        // Hides share and shows hint again, undoing what checkSolved changes on a solve.
        binding.shareButton.setVisibility(View.GONE);
        binding.hintButton.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the blank's view id to its index and enables the tiles above, below, left and right of
     * it. For example, blank image6 is index 5 (row 1, column 2), so it enables index 2 above, 8
     * below and 4 to the left. Each case first disables all tiles, so only the listed ones end up
     * enabled.
     */
    private void enableAdjacentTiles() {
        switch (blankView.getId()) {
            case R.id.image1:
                disableAllTiles(tileViews);
                tileViews[1].setEnabled(true);
                tileViews[3].setEnabled(true);
                break;
            case R.id.image2:
                disableAllTiles(tileViews);
                tileViews[0].setEnabled(true);
                tileViews[2].setEnabled(true);
                tileViews[4].setEnabled(true);
                break;
            case R.id.image3:
                disableAllTiles(tileViews);
                tileViews[1].setEnabled(true);
                tileViews[5].setEnabled(true);
                break;
            case R.id.image4:
                disableAllTiles(tileViews);
                tileViews[0].setEnabled(true);
                tileViews[4].setEnabled(true);
                tileViews[6].setEnabled(true);
                break;
            case R.id.image5:
                disableAllTiles(tileViews);
                tileViews[1].setEnabled(true);
                tileViews[3].setEnabled(true);
                tileViews[5].setEnabled(true);
                tileViews[7].setEnabled(true);
                break;
            case R.id.image6:
                disableAllTiles(tileViews);
                tileViews[2].setEnabled(true);
                tileViews[4].setEnabled(true);
                tileViews[8].setEnabled(true);
                break;
            case R.id.image7:
                disableAllTiles(tileViews);
                tileViews[3].setEnabled(true);
                tileViews[7].setEnabled(true);
                break;
            case R.id.image8:
                disableAllTiles(tileViews);
                tileViews[4].setEnabled(true);
                tileViews[6].setEnabled(true);
                tileViews[8].setEnabled(true);
                break;
            case R.id.image9:
                disableAllTiles(tileViews);
                tileViews[5].setEnabled(true);
                tileViews[7].setEnabled(true);
                break;
        }
    }

    /**
     * Disables every entry of the tileViews field.
     */
    private void disableAllTiles(ImageView[] tiles) {
        for (int i = 0; i < tileViews.length; i++) {
            tileViews[i].setEnabled(false);
        }
    }

    /**
     * Cuts the bitmap into a sqrt(pieceCount) by sqrt(pieceCount) grid, row by row. Piece sizes are rounded down, so
     * leftover pixels are dropped. For example, a 1000x750 image with pieceCount = 9 gives 333x250 pieces,
     * and the last column of 1 pixel is left out.
     */
    private ArrayList<Bitmap> splitBitmap(Bitmap bitmap, int pieceCount) {

        ArrayList<Bitmap> pieces = new ArrayList<Bitmap>(pieceCount);
        int rows, cols;
        int chunkHeight, chunkWidth;
        Bitmap scaledBitmap = null;
        // Scaling to the bitmap's own width and height gives a same-size bitmap, and the pieces
        // are cut from it.
        scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        // The square root is rounded down: 9 gives a 3 by 3 grid, while 8 would give 2 by 2 and
        // only four pieces.
        rows = (int) Math.sqrt(pieceCount);
        cols = rows;
        chunkHeight = bitmap.getHeight() / rows;
        chunkWidth = bitmap.getWidth() / cols;
        int yCoord = 0;
        for (int i = 0; i < rows; i++) {
            int xCoord = 0;
            for (int j = 0; j < cols; j++) {
                // Rounded-down sizes keep each region inside the source. With width 1000, the last
                // piece starts at x 666 and ends at 999.
                pieces.add(Bitmap.createBitmap(scaledBitmap, xCoord, yCoord, chunkWidth, chunkHeight));
                xCoord += chunkWidth;
            }
            yCoord += chunkHeight;
        }
        return pieces;
    }

    private void pulseView(View view, int duration) {
        // Scales the view on both axes together from half size up to 1.2 and back to 1.0 over
        // duration ms, easing in and out. The view is made visible first so the pulse can be seen.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        ArrayList<Animator> animators = new ArrayList<>();
        animators.add(ObjectAnimator.ofFloat(view, "ScaleX", 0.5f, 1.2f, 1.0f));
        animators.add(ObjectAnimator.ofFloat(view, "ScaleY", 0.5f, 1.2f, 1.0f));
        animatorSet.playTogether(animators);
        view.setVisibility(View.VISIBLE);
        animatorSet.start();
    }

    private void pulseIcon() {
        // Pulses the coin icon for animationDuration on each hint tap with a positive balance;
        // property animators need HONEYCOMB or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            pulseView(binding.coinIcon, animationDuration);
        }
    }

    @Override
    public void finish() {
        // Drops the activity's references to the piece bitmaps before finishing. This also runs on
        // the early exit in onCreate, where these lists were never set.
        pieces = null;
        solvedPieces = null;
        currentPieces = null;
        super.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onBackPressed() {
        // Leaves at once when no move has been made or the puzzle is solved; otherwise asks first.
        if (attemptCount == 0 || isSolved)
            super.onBackPressed();
        else
            this.showQuitDialog();

    }

    private void showQuitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PuzzleGameActivity.this);
        builder.setCancelable(false);
        TextView titleView = new TextView(PuzzleGameActivity.this);
        titleView.setText(R.string.puzzle_title);
        titleView.setBackgroundColor(getResources()
                .getColor(R.color.headerColor));
        titleView.setPadding(10, 10, 10, 10);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        builder.setCustomTitle(titleView);
        builder
                .setMessage(R.string.puzzle_quit_message);
        builder.setPositiveButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Calls the parent's onBackPressed directly. Calling this class's version
                        // would reopen the dialog, because attemptCount is still above zero.
                        PuzzleGameActivity.super.onBackPressed();
                    }
                });
        builder.setNegativeButton(R.string.no,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


        AlertDialog alertDialog = builder.show();
        TextView messageView = alertDialog
                .findViewById(android.R.id.message);
        messageView.setGravity(Gravity.CENTER);
        alertDialog.show();
    }
}
