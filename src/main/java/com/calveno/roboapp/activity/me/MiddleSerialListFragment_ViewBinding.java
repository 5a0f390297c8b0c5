/*
 * Looks up the recycler and the refresh layout in the fragment's inflated view and assigns them to
 * its fields. unbind nulls those fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.calveno.roboapp.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MiddleSerialListFragment_ViewBinding<T extends MiddleSerialListFragment> implements Unbinder {
  protected T target;

  public MiddleSerialListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartInventroy = Utils.findRequiredViewAsType(source, R.id.smart_inventroy, "field 'smartInventroy'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.smartInventroy = null;

    this.target = null;
  }
}
