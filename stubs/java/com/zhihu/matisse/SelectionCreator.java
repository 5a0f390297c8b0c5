// Stand-in for Matisse (com.zhihu.matisse, the fork this app uses), which no registry here serves:
// the settings of one pick. forResult opens the system content picker for the chosen types.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.ui.widget.CropImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Settings of the original's own picker screen that the system picker has no use for (camera,
 * counters, orientation, thumbnails, image engine, crop frame) are accepted and left out.
 */
public final class SelectionCreator {
    private final WeakReference<Activity> activity;
    final Context context;
    private final Set<MimeType> mimeTypes;
    int maxSelectable = 1;
    final List<Filter> filters = new ArrayList<>();
    boolean crop;
    int cropOutPutX;
    int cropOutPutY;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = new WeakReference<>(activity);
        this.context = activity.getApplicationContext();
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** Pictures picked are cut to the output size (cropOutPutX x cropOutPutY), from their middle. */
    public SelectionCreator isCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public SelectionCreator cropOutPutX(int x) {
        this.cropOutPutX = x;
        return this;
    }

    public SelectionCreator cropOutPutY(int y) {
        this.cropOutPutY = y;
        return this;
    }

    public SelectionCreator cropStyle(CropImageView.Style style) {
        return this;
    }

    public SelectionCreator cropFocusWidth(int width) {
        return this;
    }

    public SelectionCreator cropFocusHeight(int height) {
        return this;
    }

    public SelectionCreator isCropSaveRectangle(boolean saveRectangle) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        filters.add(filter);
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /** Opens the system picker; its answer comes to onActivityResult with this request code. */
    public void forResult(int requestCode) {
        Activity from = activity.get();
        if (from == null) {
            return;
        }
        String[] names = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            names[i++] = type.mimeTypeName;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(names.length == 1 ? names[0] : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, names);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        Matisse.pending = this;
        from.startActivityForResult(intent, requestCode);
    }
}
