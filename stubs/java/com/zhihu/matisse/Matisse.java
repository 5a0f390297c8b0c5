// Stand-in for Matisse (com.zhihu.matisse, the fork this app uses), which no registry here serves:
// picks pictures and videos through the system content picker and gives back their file paths.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.Toast;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    /** The pick last started; obtainPathResult applies its limit, filters and crop. */
    static SelectionCreator pending;
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    /** mediaTypeExclusive: not to mix pictures and videos; the system picker leaves that to the user. */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(activity, mimeTypes);
    }

    /**
     * The paths of the picked items (the result's ClipData, else its data Uri): file: Uris give
     * their path, content: Uris a copy in the cache. Items a filter refuses are dropped with a
     * toast of the cause, at most maxSelectable are kept, and pictures are cropped if asked.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        SelectionCreator spec = pending;
        for (Uri uri : uris) {
            if (spec != null && paths.size() >= spec.maxSelectable) {
                break;
            }
            String path = toPath(spec == null ? null : spec.context, uri);
            if (path != null && spec != null) {
                path = accept(spec, path);
            }
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static String toPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (context == null || !"content".equals(uri.getScheme())) {
            return null;
        }
        String name = String.valueOf(uri.getLastPathSegment()).replaceAll("[^A-Za-z0-9._-]", "_");
        MimeType type = MimeType.ofName(context.getContentResolver().getType(uri));
        if (type != null && MimeType.ofPath(name) != type) {
            name += "." + type.extensions[0];
        }
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        File out = new File(dir, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return out.getPath();
    }

    /** The path to hand back for a picked file, or null when a filter refuses it. */
    private static String accept(SelectionCreator spec, String path) {
        MimeType type = MimeType.ofPath(path);
        String mime = type == null ? null : type.mimeTypeName;
        Item item = new Item(mime, mime != null && mime.startsWith("video/") ? videoDuration(path) : 0);
        for (Filter filter : spec.filters) {
            IncapableCause cause = filter.filter(spec.context, item);
            if (cause != null) {
                Toast.makeText(spec.context, cause.message, Toast.LENGTH_SHORT).show();
                return null;
            }
        }
        if (spec.crop && !item.isVideo() && spec.cropOutPutX > 0 && spec.cropOutPutY > 0) {
            return crop(spec.context, path, spec.cropOutPutX, spec.cropOutPutY);
        }
        return path;
    }

    private static long videoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            // 读不出时长的视频按 0 计
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Cuts the largest middle part of the output's aspect and scales it to outX x outY. */
    private static String crop(Context context, String path, int outX, int outY) {
        Bitmap src = BitmapFactory.decodeFile(path);
        if (src == null) {
            return path;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int cw = Math.max(1, Math.min(w, h * outX / outY));
        int ch = Math.max(1, Math.min(h, w * outY / outX));
        Bitmap cropped = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, outX, outY, true);
        File out = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            return path;
        }
        return out.getPath();
    }
}
