/*
 * Binds WantsToyListActivity's four views from the inflated layout and routes clicks on img_back
 * to setImgBack. unbind clears the fields, removes the click listener and drops the target, and it
 * can run only once.
 */
package com.calveno.roboapp.activity.me.toy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WantsToyListActivity_ViewBinding<T extends WantsToyListActivity> implements Unbinder {
  /**
   * Stays set until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Holds the back view so unbind can remove its listener.
   */
  private View view2131296717;

  public WantsToyListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if img_back is missing; the description string names both the field and the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296717 = view;
    // The debouncing listener ignores repeated clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBack();
      }
    });
    // Each lookup throws if the id is missing or the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerToyList = Utils.findRequiredViewAsType(source, R.id.recycler_toy_list, "field 'recyclerToyList'", RecyclerView.class);
    target.smartInventroy = Utils.findRequiredViewAsType(source, R.id.smart_inventroy, "field 'smartInventroy'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.recyclerToyList = null;
    target.smartInventroy = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // click callback.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;

    this.target = null;
  }
}
