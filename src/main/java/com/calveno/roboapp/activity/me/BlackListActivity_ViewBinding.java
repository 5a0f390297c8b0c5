/*
 * Attaches the back arrow, title, list and refresh layout of the block-list layout to a
 * BlackListActivity. Only the back arrow gets a click listener, and it calls the no-argument
 * onViewClicked.
 */
package com.calveno.roboapp.activity.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BlackListActivity_ViewBinding<T extends BlackListActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  @UiThread
  public BlackListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // Views without listeners live only in the target fields, so unbind simply nulls them.
    target.smartInventroy = Utils.findRequiredViewAsType(source, R.id.smart_inventroy, "field 'smartInventroy'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBack = null;
    target.tvTitle = null;
    target.recycler = null;
    target.smartInventroy = null;

    // Removing the back arrow's listener stops that view from keeping a reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
