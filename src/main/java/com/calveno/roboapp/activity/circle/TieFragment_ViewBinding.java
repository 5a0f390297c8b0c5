/*
 * Connects TieFragment's fields to the inflated layout by looking up the recycler, the refresh
 * layout and the fab by id and casting each to its type. A click on the fab calls setBtnFab
 * through a debouncing listener. unbind clears those fields and the listener, and it works only
 * once.
 */
package com.calveno.roboapp.activity.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TieFragment_ViewBinding<T extends TieFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the fab view so unbind can still remove its click listener after target.btnFab has been
   * set to null.
   */
  private View view2131296404;

  public TieFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerTie = Utils.findRequiredViewAsType(source, R.id.recycler_tie, "field 'recyclerTie'", RecyclerView.class);
    target.smartInventroy = Utils.findRequiredViewAsType(source, R.id.smart_inventroy, "field 'smartInventroy'", SmartRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.btn_fab, "field 'btnFab' and method 'setBtnFab'");
    target.btnFab = Utils.castView(view, R.id.btn_fab, "field 'btnFab'", ImageView.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnFab();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerTie = null;
    target.smartInventroy = null;
    target.btnFab = null;

    view2131296404.setOnClickListener(null);
    view2131296404 = null;

    this.target = null;
  }
}
