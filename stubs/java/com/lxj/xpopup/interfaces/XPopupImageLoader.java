// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: how the image viewer loads
// an image into a page and gets it as a file to save.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface XPopupImageLoader {
    void loadImage(int position, Object url, ImageView imageView);

    /** Called off the main thread; returns the image as a local file, or null. */
    File getImageFile(Context context, Object uri);
}
