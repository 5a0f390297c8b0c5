/*
 * Binds SystemMessageActivity's views for ButterKnife: the constructor looks up each required view
 * in source by id, casts it into the matching field of target, and sets a debouncing click
 * listener on img_back that calls onViewClicked. The back view is also kept in view2131296717 so
 * unbind can clear its listener after nulling the fields. unbind may run once; a second call finds
 * target null and throws IllegalStateException.
 */
package com.calveno.roboapp.activity.me.message;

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

public class SystemMessageActivity_ViewBinding<T extends SystemMessageActivity> implements Unbinder {
  protected T target;

  private View view2131296717;

  @UiThread
  public SystemMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error ButterKnife raises if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296717 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.recycler = null;
    target.smartInventroy = null;

    view2131296717.setOnClickListener(null);
    view2131296717 = null;
  }
}
