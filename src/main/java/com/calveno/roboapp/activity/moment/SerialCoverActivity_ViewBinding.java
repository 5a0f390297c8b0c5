/*
 * Links the views in SerialCoverActivity's layout to its fields and sends img_close clicks to
 * setImgClose. unbind undoes both, so the activity no longer holds the views.
 */
package com.calveno.roboapp.activity.moment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.calveno.roboapp.R;

public class SerialCoverActivity_ViewBinding<T extends SerialCoverActivity> implements Unbinder {
  /**
   * This becomes null in unbind and then marks the bindings as cleared.
   */
  protected T target;

  private View imgCloseView;

  public SerialCoverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if the id is
    // absent, so a layout that drops the view fails at bind time.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'setImgClose'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // DebouncingOnClickListener ignores repeat clicks until the current one has been handled, so a
    // quick double tap calls setImgClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgClose();
      }
    });
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.linearBac = Utils.findRequiredViewAsType(source, R.id.linear_bac, "field 'linearBac'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgClose = null;
    target.imgCover = null;
    target.tvName = null;
    target.tvIntroduce = null;
    target.linearBac = null;

    // Removing the listener drops the anonymous class's hold on target through the final
    // constructor parameter.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;

    this.target = null;
  }
}
