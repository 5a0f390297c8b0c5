/*
 * Connects ForbiddenActivity's view fields and its back-button handler to views looked up under a
 * source view, and clears them again on unbind. The constructor has to run before the activity
 * uses those fields, and unbind may be called only once.
 */
package com.netease.nim.uikit.business.team.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ForbiddenActivity_ViewBinding<T extends ForbiddenActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the back image after the activity's own
   * field has been nulled.
   */
  private View imgBackView;

  public ForbiddenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the quoted field if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Debouncing listener suppresses rapid repeated clicks, so a double tap does not call
    // onViewClicked twice in a row.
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
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.recycler = null;
    target.smartInventroy = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
