// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: told when the image viewer
// turns to another page, so the caller can point it at that page's source view.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
