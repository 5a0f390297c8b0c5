/*
 * Autoplays videos in a list laid out by a LinearLayoutManager. When scrolling settles,
 * onScrollStateChanged walks the visible positions in order, releases all playback and starts the
 * first fully visible player. onScroll releases that player again once it is hidden or has no
 * visible part left. The two methods share the weakly held playing player and the scratch rect,
 * and both must be called on the main thread that owns the views.
 */
package com.calveno.roboapp.utils;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;

/**
 * 列表里的视频自动播放：停止滑动时播放第一个完整可见的视频，正在播放的视频滑出屏幕后释放
 */
public class ScrollCalculatorHelper {
    /**
     * Scratch rectangle that getLocalVisibleRect fills in both methods, reused so no object is
     * allocated per scroll event.
     */
    private final Rect rect = new Rect();
    /**
     * Player started last, held weakly so a dropped view can still be collected; it starts empty,
     * so the first idle check always starts a player.
     */
    private WeakReference<StandardGSYVideoPlayer> playing = new WeakReference<>(null);

    public void onScrollStateChanged(LinearLayoutManager layoutManager, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int last = layoutManager.findLastVisibleItemPosition();
        // With no visible rows findFirstVisibleItemPosition gives -1, and the i >= 0 test then
        // skips the loop entirely.
        for (int i = layoutManager.findFirstVisibleItemPosition(); i >= 0 && i <= last; i++) {
            StandardGSYVideoPlayer player = findPlayer(layoutManager.findViewByPosition(i));
            // Fully visible means the visible part is as tall as the view: a 300 px player with
            // 120 px clipped has a 180 px rect and is passed over.
            if (player != null && player.getLocalVisibleRect(rect) && rect.height() == player.getHeight()) {
                // The same player already running is left alone; the return below ends the search
                // either way, so only the first fully visible player counts.
                if (player != playing.get()) {
                    GSYVideoManager.releaseAllVideos();
                    playing = new WeakReference<>(player);
                    player.startPlayLogic();
                }
                return;
            }
        }
    }

    public void onScroll() {
        StandardGSYVideoPlayer player = playing.get();
        // A partly visible player keeps playing; only a hidden one, or one with no visible area,
        // is released and forgotten.
        if (player != null && (!player.isShown() || !player.getLocalVisibleRect(rect))) {
            GSYVideoManager.releaseAllVideos();
            playing.clear();
        }
    }

    /**
     * Depth-first search that returns the first player in child order; a view that is not shown
     * ends its whole subtree.
     */
    private static StandardGSYVideoPlayer findPlayer(View view) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (view instanceof StandardGSYVideoPlayer) {
            return (StandardGSYVideoPlayer) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                StandardGSYVideoPlayer player = findPlayer(group.getChildAt(i));
                if (player != null) {
                    return player;
                }
            }
        }
        return null;
    }
}
