// Stand-in for Matisse (com.zhihu.matisse, the fork this app uses), which no registry here serves:
// makes a smaller JPEG copy of a picture for upload.
package com.zhihu.matisse.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressHelper {
    /** Longest side of the copy, in pixels. */
    private static final int MAX_SIDE = 1280;
    private static CompressHelper instance;
    private final File dir;

    private CompressHelper(Context context) {
        dir = new File(context.getCacheDir(), "compress");
    }

    public static synchronized CompressHelper getDefault(Context context) {
        if (instance == null) {
            instance = new CompressHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Writes the picture, scaled down by halves until its longest side is at most 1280 px, as a
     * JPEG named after it in the cache; a file that is no picture is returned as it is.
     */
    public File compressToFile(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        dir.mkdirs();
        try {
            FileOutputStream os = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            os.close();
        } catch (IOException e) {
            return file;
        }
        return out;
    }
}
