/*
 * Binds the fragment's list, refresh layout and empty image from the inflated view by id and type,
 * with required lookups that fail when a view is absent. unbind clears those fields and forgets
 * the target, so a second unbind throws.
 */
package com.calveno.roboapp.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MiddleMomentListFragment_ViewBinding<T extends MiddleMomentListFragment> implements Unbinder {
  protected T target;

  public MiddleMomentListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartInventroy = Utils.findRequiredViewAsType(source, R.id.smart_inventroy, "field 'smartInventroy'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.smartInventroy = null;
    target.emptyView = null;

    this.target = null;
  }
}
