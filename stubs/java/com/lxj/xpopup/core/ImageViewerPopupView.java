// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a full-screen image viewer,
// one page per image loaded through the XPopupImageLoader; a tap closes it, "保存" saves the
// shown image into the app's Pictures folder.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    private ImageView srcView;
    private final List<Object> urls;
    private int position;
    private final boolean showSave;
    private final OnSrcViewUpdateListener srcViewUpdateListener;
    private final XPopupImageLoader loader;
    private boolean isShowAnimotion = true;

    public ImageViewerPopupView(Context context, ImageView srcView, List<Object> urls, int position,
                                boolean showSave, OnSrcViewUpdateListener srcViewUpdateListener,
                                XPopupImageLoader loader) {
        super(context);
        this.srcView = srcView;
        this.urls = urls;
        this.position = Math.max(0, Math.min(position, urls.size() - 1));
        this.showSave = showSave;
        this.srcViewUpdateListener = srcViewUpdateListener;
        this.loader = loader;
    }

    /** Whether the viewer's window opens and closes with an animation. */
    public void setIsShowAnimotion(boolean isShowAnimotion) {
        this.isShowAnimotion = isShowAnimotion;
        if (dialog != null) {
            dialog.getWindow().setWindowAnimations(isShowAnimotion ? android.R.style.Animation_Dialog : 0);
        }
    }

    /** The view the shown image comes from; its picture stands in while the page loads. */
    public void updateSrcView(ImageView srcView) {
        this.srcView = srcView;
    }

    @Override
    protected Dialog createDialog() {
        // The window opens with the platform dialog animation, or none, rather than the library's
        // transition that grows the picture out of srcView.
        Dialog d = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        d.setContentView(createContent());
        d.getWindow().setWindowAnimations(isShowAnimotion ? android.R.style.Animation_Dialog : 0);
        return d;
    }

    @Override
    protected View createContent() {
        FrameLayout root = new FrameLayout(context);
        ViewPager pager = new ViewPager(context);
        final TextView indicator = new TextView(context);
        indicator.setId(android.R.id.text1);
        indicator.setTextColor(0xffffffff);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                // Each page is a plain ImageView, so pinch zoom, which the library's viewer offers
                // through its zoomable photo view, is not there.
                ImageView page = new ImageView(context);
                page.setId(android.R.id.icon);
                page.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Drawable src = srcView == null ? null : srcView.getDrawable();
                if (i == position && src != null && src.getConstantState() != null) {
                    page.setImageDrawable(src.getConstantState().newDrawable());
                }
                loader.loadImage(i, urls.get(i), page);
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                position = i;
                indicator.setText((i + 1) + "/" + urls.size());
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, i);
                }
            }
        });
        root.addView(pager);
        if (urls.size() > 1) {
            indicator.setText((position + 1) + "/" + urls.size());
            root.addView(indicator, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        if (showSave) {
            Button save = new Button(context);
            save.setId(android.R.id.button1);
            save.setText("保存");
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save(urls.get(position));
                }
            });
            root.addView(save, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        }
        return root;
    }

    /**
     * Copies the loader's file into the app's own Pictures folder, or its internal files folder if
     * that is unavailable, not into the shared gallery as the library does. A null file or any
     * failure shows 保存失败.
     */
    private void save(final Object url) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String msg;
                try {
                    File src = loader.getImageFile(context, url);
                    File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    if (dir == null) {
                        dir = context.getFilesDir();
                    }
                    dir.mkdirs();
                    File out = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
                    InputStream in = new FileInputStream(src);
                    OutputStream os = new FileOutputStream(out);
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                    }
                    in.close();
                    os.close();
                    msg = "已保存到 " + out.getPath();
                } catch (Exception e) {
                    msg = "保存失败";
                }
                final String text = msg;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
