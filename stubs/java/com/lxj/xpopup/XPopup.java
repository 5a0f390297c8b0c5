// Stand-in for XPopup (com.lxj.xpopup, the fork this app uses), which no registry here serves:
// builds the app's popups: custom ones, a bottom list to pick from, and the image viewer.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

public class XPopup {
    /** Length of the popup animations, in ms. The popups here open without animation, so it has nothing to act on. */
    public static void setAnimationDuration(int duration) {
    }

    public static class Builder {
        private final Context context;
        private boolean autoOpenSoftInput;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder autoOpenSoftInput(boolean autoOpenSoftInput) {
            this.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setAutoOpenSoftInput(autoOpenSoftInput);
            return popupView;
        }

        /**
         * A bottom list with a title (android.R.id.title) and one row per item (android.R.id.text1);
         * the row at checkedPosition is checked. Picking a row closes the list and reports it.
         */
        public BasePopupView asBottomList(final String title, final String[] data, final int checkedPosition,
                                          final OnSelectListener selectListener) {
            return asCustom(new BasePopupView(context) {
                @Override
                protected View createContent() {
                    LinearLayout list = new LinearLayout(context);
                    list.setOrientation(LinearLayout.VERTICAL);
                    list.setBackgroundColor(0xffffffff);
                    TextView tvTitle = new TextView(context);
                    tvTitle.setId(android.R.id.title);
                    tvTitle.setText(title);
                    tvTitle.setTextColor(0xff999999);
                    tvTitle.setPadding(dp(16), dp(12), dp(16), dp(12));
                    list.addView(tvTitle);
                    for (int i = 0; i < data.length; i++) {
                        final int position = i;
                        CheckedTextView row = new CheckedTextView(context);
                        row.setId(android.R.id.text1);
                        row.setText(data[i]);
                        row.setTextColor(i == checkedPosition ? 0xff1e88e5 : 0xff333333);
                        row.setTypeface(null, i == checkedPosition ? Typeface.BOLD : Typeface.NORMAL);
                        row.setChecked(i == checkedPosition);
                        row.setPadding(dp(16), dp(12), dp(16), dp(12));
                        row.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                                selectListener.onSelect(position, data[position]);
                            }
                        });
                        list.addView(row);
                    }
                    ScrollView scroll = new ScrollView(context);
                    scroll.addView(list);
                    return scroll;
                }
            });
        }

        /**
         * The image viewer on one image; isShowSaveBtn adds the save button. The placeholder
         * style (colour, stroke, radius) is not drawn here: the source view's picture stands in.
         */
        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, int placeholderColor,
                                                  int placeholderStroke, int placeholderRadius,
                                                  boolean isShowSaveBtn, XPopupImageLoader imageLoader) {
            List<Object> urls = new ArrayList<>();
            urls.add(url);
            return (ImageViewerPopupView) asCustom(new ImageViewerPopupView(context, srcView, urls, 0,
                    isShowSaveBtn, null, imageLoader));
        }

        /** The image viewer on several images, opened at position. */
        public ImageViewerPopupView asImageViewer(ImageView srcView, int position, List<Object> urls,
                                                  OnSrcViewUpdateListener srcViewUpdateListener,
                                                  XPopupImageLoader imageLoader) {
            return (ImageViewerPopupView) asCustom(new ImageViewerPopupView(context, srcView, urls, position,
                    false, srcViewUpdateListener, imageLoader));
        }
    }
}
