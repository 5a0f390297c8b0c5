/*
 * Binds AllGroupActivity's views from its layout. The constructor finds the back image, title,
 * create-group text and group grid by id, and throws if a required view is missing or has the
 * wrong type. It wires debounced clicks on the back image to setImgBack and on the create-group
 * text to setTvCreateGroup. unbind nulls the fields, removes both click listeners and clears
 * target, so calling it twice throws IllegalStateException.
 */
package com.calveno.roboapp.activity.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class AllGroupActivity_ViewBinding<T extends AllGroupActivity> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are held so unbind can remove their listeners from the same instances.
   */
  private View imgBackView;

  private View tvCreateGroupView;

  public AllGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click handler; the description string names both,
    // so the error for a missing view points at each.
    view = Utils.findRequiredView(source, R.id.tv_create_group, "field 'tvCreateGroup' and method 'setTvCreateGroup'");
    target.tvCreateGroup = Utils.castView(view, R.id.tv_create_group, "field 'tvCreateGroup'", TextView.class);
    tvCreateGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvCreateGroup();
      }
    });
    target.recyclerGroup = Utils.findRequiredViewAsType(source, R.id.recycler_group, "field 'recyclerGroup'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached when unbind runs again after target was cleared at the end of an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.tvCreateGroup = null;
    target.recyclerGroup = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvCreateGroupView.setOnClickListener(null);
    tvCreateGroupView = null;

    this.target = null;
  }
}
