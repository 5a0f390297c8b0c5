/*
 * Finds the back image, the title, the recycler and the refresh layout in the activity's view and
 * assigns them to its fields. The back image also gets Butter Knife's debouncing click listener,
 * which calls onViewClicked on the activity. unbind nulls each field and detaches the listener
 * through the kept view reference, and it may run only once.
 */
package com.calveno.roboapp.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectActivity_ViewBinding<T extends MyCollectActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the imgBack field is cleared.
   */
  private View imgBackClickView;

  public MyCollectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the imgBack field and the click handler, so the same view is cast and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartInventroy = Utils.findRequiredViewAsType(source, R.id.smart_inventroy, "field 'smartInventroy'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.recycler = null;
    target.smartInventroy = null;

    // Detaching the listener releases its reference to the activity, which was captured as the
    // final target.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;

    this.target = null;
  }
}
