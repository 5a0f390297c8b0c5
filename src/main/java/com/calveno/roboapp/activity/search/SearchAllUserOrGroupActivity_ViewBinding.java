/*
 * Looks up the activity's recycler, refresh layout, back image and title by id, assigns them into
 * the activity's fields, and sends back-image clicks to onViewClicked through a debouncing
 * listener. unbind nulls those fields and removes the click listener; it works once, and a second
 * call throws because target is already null.
 */
package com.calveno.roboapp.activity.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchAllUserOrGroupActivity_ViewBinding<T extends SearchAllUserOrGroupActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the back image.
   */
  private View view2131296717;

  public SearchAllUserOrGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartInventroy = Utils.findRequiredViewAsType(source, R.id.smart_inventroy, "field 'smartInventroy'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296717 = view;
    // The debouncing listener passes only the first of several quick clicks through to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.smartInventroy = null;
    target.imgBack = null;
    target.tvTitle = null;

    // Removing the listener drops its reference to the activity.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;

    this.target = null;
  }
}
