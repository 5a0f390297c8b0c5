/*
 * Configures list video players and ties list scrolling to a single ScrollCalculatorHelper shared
 * by all lists. Scroll-state changes reach the helper only when auto-play is allowed, while scroll
 * offsets always reach it.
 */
package com.calveno.roboapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calveno.roboapp.RoboApplication;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频播放器的设置，以及列表中视频的自动播放
 */
public class PlayVideoSetting {
    // 同一时间只播放一个视频，所有列表共用；同一列表重复设置也不会重复开始播放
    private static final ScrollCalculatorHelper helper = new ScrollCalculatorHelper();

    /**
     * 设置页打开"视频自动播放"（RoboApplication.videoIsAutoPlay）且连着 WiFi 时，
     * 列表停下后自动播放完整可见的视频
     */
    public static void setAutoPlay(final Context context, RecyclerView recyclerView, final LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The check runs on every state change, so turning the setting off or leaving WiFi
                // stops further hand-offs without removing the listener.
                if (canAutoPlay(context)) {
                    helper.onScrollStateChanged(layoutManager, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Forwarded even when auto-play is off.
                helper.onScroll();
            }
        });
        // 列表第一次显示时，不用滑动也检查一次
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (canAutoPlay(context)) {
                    // Passing IDLE makes the helper treat the freshly laid-out list like a scroll
                    // that has just stopped.
                    helper.onScrollStateChanged(layoutManager, RecyclerView.SCROLL_STATE_IDLE);
                }
            }
        });
    }

    /** 设置视频地址、列表位置和封面（Glide 加载） */
    public static void setNormalVideo(Context context, String url, String thumb, int position, StandardGSYVideoPlayer player) {
        // A new cover view is built on each call and handed to the player.
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(thumb).into(cover);
        // The player gets the URL with an empty title.
        player.setUp(url, true, "");
        player.setThumbImageView(cover);
        player.setPlayPosition(position);
    }

    private static boolean canAutoPlay(Context context) {
        if (!RoboApplication.videoIsAutoPlay || context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null ConnectivityManager or no active network there is no auto-play; only a
        // connected WiFi network allows it.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
