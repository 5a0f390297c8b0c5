/*
 * Looks up CircleListFragment's three recycler views, its refresh layout and the "to all" text in
 * the inflated layout, assigns them to the fragment, and routes clicks on the text to setTvToAll.
 * unbind nulls those fields again, which is how the fragment's network callbacks detect a
 * destroyed view.
 */
package com.calveno.roboapp.activity.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleListFragment_ViewBinding<T extends CircleListFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener once the fragment's fields are cleared.
   */
  private View tvToAllView;

  public CircleListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerMyAttention = Utils.findRequiredViewAsType(source, R.id.recycler_my_attention, "field 'recyclerMyAttention'", RecyclerView.class);
    // Fails at bind time if the layout lacks this id, naming both the field and the handler that
    // need it.
    view = Utils.findRequiredView(source, R.id.tv_to_all, "field 'tvToAll' and method 'setTvToAll'");
    target.tvToAll = Utils.castView(view, R.id.tv_to_all, "field 'tvToAll'", TextView.class);
    tvToAllView = view;
    // The debouncing listener ignores rapid repeat taps, so AllCircleActivity is not started twice
    // from one double click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvToAll();
      }
    });
    target.recyclerYouLike = Utils.findRequiredViewAsType(source, R.id.recycler_you_like, "field 'recyclerYouLike'", RecyclerView.class);
    // The fragment treats this field as its sign that views exist, both in setUserVisibleHint and
    // in every response callback.
    target.smartInventroy = Utils.findRequiredViewAsType(source, R.id.smart_inventroy, "field 'smartInventroy'", SmartRefreshLayout.class);
    target.recyclerPopularCircle = Utils.findRequiredViewAsType(source, R.id.recycler_popular_circle, "field 'recyclerPopularCircle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled listener
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerMyAttention = null;
    target.tvToAll = null;
    target.recyclerYouLike = null;
    // After this the fragment's pending callbacks see null and return without touching the list
    // views.
    target.smartInventroy = null;
    target.recyclerPopularCircle = null;

    tvToAllView.setOnClickListener(null);
    tvToAllView = null;

    this.target = null;
  }
}
