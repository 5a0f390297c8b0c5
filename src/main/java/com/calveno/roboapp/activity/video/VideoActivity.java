/*
 * Plays one video from the "url" extra in a GSY player, with a cover image loaded by Glide from
 * "thumb", and starts playback as soon as the screen is created. The lifecycle overrides pass
 * pause and resume on to GSYVideoManager and release its players on destroy.
 */
package com.calveno.roboapp.activity.video;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calveno.roboapp.R;
import com.calveno.roboapp.base.BaseActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频播放界面：播放 "url"，封面用 "thumb"
 */
public class VideoActivity extends BaseActivity {

    StandardGSYVideoPlayer videoPlay;
    ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        //封面
        ImageView thumb = new ImageView(this);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A null "thumb" extra leaves the cover image empty; the ImageView is still installed.
        Glide.with(this).load(getIntent().getStringExtra("thumb")).into(thumb);
        videoPlay.setThumbImageView(thumb);
        // In setUp the true flag turns on caching while playing, and the title is left empty.
        videoPlay.setUp(getIntent().getStringExtra("url"), true, "");
        // Playback starts immediately, without waiting for a tap.
        videoPlay.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseAllVideos is static on the manager, so it releases every player the manager
        // tracks, not just this screen's.
        GSYVideoManager.releaseAllVideos();
    }

    void setImgBack() {
        finish();
    }
}
