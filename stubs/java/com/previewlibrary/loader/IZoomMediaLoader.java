// Stand-in for ZoomPreviewPicture (com.previewlibrary), which no registry here serves: how the
// preview loads its images (the app gives it GlideZoomImageloader).
package com.previewlibrary.loader;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

public interface IZoomMediaLoader {
    void displayImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget);

    void displayGifImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget);

    void onStop(Fragment context);

    void clearMemory(Context c);
}
