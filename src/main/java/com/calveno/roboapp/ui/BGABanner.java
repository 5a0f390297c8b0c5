/*
 * Hosts a ViewPager that fills this RelativeLayout and shows one page per entry in views. Both
 * setData overloads build a page list and pass it to setViews, which installs a new PagerAdapter.
 * The pager fills each page through Adapter whenever it instantiates that page. Clicks on a page
 * or on the banner go to onPageClick, and page changes go to updateGuideViews. The end-of-pages
 * callback and the button toggling take effect only after setEnterSkipViewIdAndDelegate.
 */
package com.calveno.roboapp.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGALocalImageSize;

/**
 * 引导页轮播：RelativeLayout 里放一个 ViewPager，每页一个 View。
 * 本地图片用 setData(BGALocalImageSize, ScaleType, int...)，网络图片用 setData(layoutResId, models, tips)
 * 再由 Adapter 填充每页。点击某页翻到下一页，最后一页点击即"进入"；
 * 进入按钮只在最后一页显示，跳过按钮在其余页显示，二者都回调 GuideDelegate。
 */
public class BGABanner extends RelativeLayout {
    private final ViewPager viewPager;
    private final List<View> views = new ArrayList<>();
    /**
     * Matches views by index. It holds resource ids for local data and caller models otherwise.
     * instantiateItem reads models.get(position), so it must be at least as long as views.
     */
    private List<?> models;
    /**
     * Raw type, so fillBannerItem is called unchecked. The V and M the caller declared must match
     * the real view and model types, or a cast inside the adapter fails.
     */
    private Adapter adapter;
    private GuideDelegate guideDelegate;
    private View enterView;
    private View skipView;

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Keeps enter and skip visibility in step with the current page, whether it was reached by
        // swiping or through onPageClick.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateGuideViews();
            }
        });
        // Fires only for clicks on banner area that no page covers, because each page view has its
        // own listener from setViews.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPageClick();
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    /** 本地图片：按 localImageSize 的范围缩小解码，每张图一页 */
    public void setData(BGALocalImageSize localImageSize, ImageView.ScaleType scaleType, int... resIds) {
        List<View> list = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (int resId : resIds) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(scaleType);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the size into outWidth and outHeight without allocating
            // pixels, so sampleSize can pick a factor before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), resId, options);
            options.inSampleSize = sampleSize(localImageSize, options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), resId, options));
            list.add(imageView);
            // The resource id becomes this page's model, so an Adapter receives an Integer for
            // local pages.
            ids.add(resId);
        }
        setViews(list, ids);
    }

    /** 网络图片等：每个 model 用 layoutResId 生成一页，由 Adapter 填充；tips 这里不显示 */
    public void setData(int layoutResId, List<?> models, List<String> tips) {
        List<View> list = new ArrayList<>();
        // One page per model; models must be non-null, or size() throws NullPointerException.
        for (int i = 0; i < models.size(); i++) {
            // Inflated against viewPager only to resolve layout params; attachToRoot is false
            // because instantiateItem adds the view later.
            list.add(LayoutInflater.from(getContext()).inflate(layoutResId, viewPager, false));
        }
        setViews(list, models);
    }

    /** enterResId、skipResId 是页面里的按钮 id，0 表示没有 */
    public void setEnterSkipViewIdAndDelegate(int enterResId, int skipResId, GuideDelegate guideDelegate) {
        this.guideDelegate = guideDelegate;
        OnClickListener enterOrSkip = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BGABanner.this.guideDelegate != null) {
                    BGABanner.this.guideDelegate.onClickEnterOrSkip();
                }
            }
        };
        // Looked up from the root view, so the buttons may sit outside the banner. If the banner
        // is not yet attached, buttons outside it are not found and are left unwired.
        enterView = enterResId == 0 ? null : getRootView().findViewById(enterResId);
        skipView = skipResId == 0 ? null : getRootView().findViewById(skipResId);
        if (enterView != null) {
            enterView.setOnClickListener(enterOrSkip);
        }
        if (skipView != null) {
            skipView.setOnClickListener(enterOrSkip);
        }
        // Applies visibility at once, because no page change has to follow this call.
        updateGuideViews();
    }

    private void setViews(List<View> list, List<?> models) {
        // Replaces the previous pages; the old view list and models are dropped together.
        views.clear();
        views.addAll(list);
        this.models = models;
        for (View view : views) {
            // A page view that handles clicks stops them from reaching the banner's own listener,
            // so each page gets the same handler.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPageClick();
                }
            });
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = views.get(position);
                if (adapter != null) {
                    // Runs on every instantiation, so a page that leaves the pager's offscreen
                    // range and comes back is filled again.
                    adapter.fillBannerItem(BGABanner.this, view, BGABanner.this.models.get(position), position);
                }
                // destroyItem removes this same view, so adding it again does not fail on a view
                // that already has a parent.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        updateGuideViews();
    }

    private void onPageClick() {
        int current = viewPager.getCurrentItem();
        // With 3 pages, item 0 moves to 1, 1 moves to 2, and a click on item 2 calls the delegate.
        // With no pages nothing happens: 0 < -1 fails and views is empty.
        if (current < views.size() - 1) {
            viewPager.setCurrentItem(current + 1);
        } else if (guideDelegate != null && !views.isEmpty()) {
            guideDelegate.onClickEnterOrSkip();
        }
    }

    private void updateGuideViews() {
        // With 3 pages only item 2 counts as last. With no pages, 0 >= -1 is true, so enter shows
        // and skip hides.
        boolean last = viewPager.getCurrentItem() >= views.size() - 1;
        if (enterView != null) {
            enterView.setVisibility(last ? VISIBLE : GONE);
        }
        if (skipView != null) {
            skipView.setVisibility(last ? GONE : VISIBLE);
        }
    }

    /** 图片大于最大尺寸时按 2 的倍数缩小，但不小于最小尺寸 */
    private static int sampleSize(BGALocalImageSize size, int width, int height) {
        int sample = 1;
        // Halves until both sides fit the maximum, but stops if another halving would go under a
        // minimum. With 2000x1000, max 1000x1000 and min 300x300, sample 1 fails the width test,
        // then 2 gives 1000x500 and stops. With 4000x400 and the same limits, halving would make
        // the height 200, so it stays 1.
        while ((width / sample > size.getMaxWidth() || height / sample > size.getMaxHeight())
                && width / (sample * 2) >= size.getMinWidth() && height / (sample * 2) >= size.getMinHeight()) {
            sample *= 2;
        }
        return sample;
    }
}
