/*
 * Supplies puzzle thumbnails to a grid from one of two sources, chosen once by useLocal: image
 * files at paths, decoded on every bind, or bitmaps already in memory. Count, item and view all
 * read the same source, so only the list in use is ever read and the other may be empty.
 */
package com.seltavik.ld.dict.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

/**
 * Puzzle pictures for the grid: the image files at paths when useLocal is set, else the decoded
 * sample bitmaps. Positions follow the list in use.
 */
public class PuzzleImageAdapter extends BaseAdapter {
    /** Thumbnails are decoded to about this many pixels a side. */
    private static final int THUMB_SIZE = 256;

    private final LayoutInflater inflater;
    private final ArrayList<String> paths;
    private final ArrayList<Bitmap> samples;
    private final boolean useLocal;

    public PuzzleImageAdapter(Context context, ArrayList<String> paths, ArrayList<Bitmap> samples, boolean useLocal) {
        this.inflater = LayoutInflater.from(context);
        this.paths = paths;
        this.samples = samples;
        this.useLocal = useLocal;
    }

    @Override
    public int getCount() {
        // Count follows the same source that getView reads, so positions never reach past it.
        return useLocal ? paths.size() : samples.size();
    }

    @Override
    public Object getItem(int position) {
        return useLocal ? paths.get(position) : samples.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_puzzle_image, parent, false);
        }
        // Local files are decoded afresh each time a row is bound, with no thumbnail cache.
        Bitmap bitmap = useLocal ? decodeThumbnail(paths.get(position)) : samples.get(position);
        ((ImageView) convertView.findViewById(R.id.puzzleImage)).setImageBitmap(bitmap);
        return convertView;
    }

    private static Bitmap decodeThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while halving once more still leaves both sides at least
        // THUMB_SIZE. Example: for a 2048 by 1536 image, 2 gives 1024x768 and 4 gives 512x384, but
        // 8 would make the height 192. The loop therefore stops at 4. If the bounds cannot be
        // read, the loop does not run.
        while (options.outWidth / (sampleSize * 2) >= THUMB_SIZE && options.outHeight / (sampleSize * 2) >= THUMB_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // The second pass decodes the pixels at the chosen sample size; if the file cannot be
        // decoded the result is null, which leaves the row without an image.
        return BitmapFactory.decodeFile(path, options);
    }
}
