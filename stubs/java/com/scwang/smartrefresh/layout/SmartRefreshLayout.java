// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves in a form this
// code can use: a frame around one content view. Pulling down while the content is at its top, or autoRefresh(),
// starts a refresh; a RecyclerView in the content scrolled to its end, pulling up while the content is at its end,
// or autoLoadMore(), starts a load-more. The finish* calls end them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private final float pullDistance;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    /** The first child is the content; a RecyclerView in it starts a load-more when scrolled to its end. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        RecyclerView list = child == getChildAt(0) ? findRecyclerView(child) : null;
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** No footer takes room here, so there is no content to scroll after a load. */
    public void setEnableScrollContentWhenLoaded(boolean enabled) {
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /** Starts a refresh once the main thread is free (listeners set just after this call get it). */
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                } else {
                    refreshing = false;
                }
            }
        });
        return true;
    }

    /** Starts a load-more once the main thread is free, unless load-more is off or there is no more data. */
    public boolean autoLoadMore() {
        if (!canLoadMore()) {
            return false;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadMoreListener.onLoadMore(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        noMoreData = false;
    }

    @Override
    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
    }

    private boolean canRefresh() {
        return enableRefresh && !refreshing && !loading && refreshListener != null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && !refreshing && !loading && loadMoreListener != null;
    }

    private void startRefresh() {
        if (canRefresh()) {
            refreshing = true;
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (canLoadMore()) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /** Follows a vertical pull; true while one is under way. */
    private boolean track(MotionEvent ev) {
        View content = getChildAt(0);
        if (content == null) {
            return false;
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = dy > 0 ? canRefresh() && !content.canScrollVertically(-1)
                            : canLoadMore() && !content.canScrollVertically(1);
                }
                if (dragging) {
                    content.setTranslationY(dy / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    content.setTranslationY(0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= pullDistance) {
                        if (dy > 0) {
                            startRefresh();
                        } else {
                            startLoadMore();
                        }
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }
}
