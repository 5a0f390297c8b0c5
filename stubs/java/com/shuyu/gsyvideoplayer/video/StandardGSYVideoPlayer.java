/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry here serves: no video decoder
 * exists here. The player shows its cover (the thumb view) on black and plays nothing.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class StandardGSYVideoPlayer extends FrameLayout {

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * 此处没有解码器，地址和标题都用不上
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return true;
    }

    public void setThumbImageView(View view) {
        removeAllViews();
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 列表中的位置只用于播放时定位，这里不播放
     */
    public void setPlayPosition(int position) {
    }

    /**
     * 没有解码器，封面保持显示
     */
    public void startPlayLogic() {
    }
}
