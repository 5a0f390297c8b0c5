/*
 * Binds FollowActivity's views from a root view. It looks up img_back, tv_title, recycler and
 * smart_inventroy by id, casts each one and stores it in the activity's matching field, and sends
 * debounced clicks on img_back to onViewClicked. unbind undoes all of this and can succeed only
 * once.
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

public class FollowActivity_ViewBinding<T extends FollowActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener that was set on it.
   */
  private View imgBackClickView;

  public FollowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once, naming the field and method, if the layout lacks this id.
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
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.recycler = null;
    target.smartInventroy = null;

    // Removing the listener drops the view's reference to the activity.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;

    this.target = null;
  }
}
