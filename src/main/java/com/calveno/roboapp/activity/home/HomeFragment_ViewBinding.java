/*
 * ButterKnife view binding for HomeFragment. The constructor looks up recycler_circle and
 * smart_inventroy with Utils.findRequiredViewAsType and stores them in the fragment. unbind nulls
 * both fields and the target, which the fragment's network callbacks check through recyclerCircle.
 */
package com.calveno.roboapp.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerCircle = Utils.findRequiredViewAsType(source, R.id.recycler_circle, "field 'recyclerCircle'", RecyclerView.class);
    target.smartInventroy = Utils.findRequiredViewAsType(source, R.id.smart_inventroy, "field 'smartInventroy'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerCircle = null;
    target.smartInventroy = null;

    this.target = null;
  }
}
