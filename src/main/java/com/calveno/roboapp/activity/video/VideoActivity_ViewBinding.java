/*
 * Binds VideoActivity's video player and back image to views found by id, and forwards taps on the
 * back image to setImgBack. unbind clears the fields and the listener and may run only once.
 */
package com.calveno.roboapp.activity.video;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoActivity_ViewBinding<T extends VideoActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View imgBackView;

  public VideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlay'", StandardGSYVideoPlayer.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Debouncing drops extra taps that come before its posted re-enable runs, so a burst of taps
    // calls setImgBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setImgBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoPlay = null;
    target.imgBack = null;

    // Removing the listener also drops the listener's reference to target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
