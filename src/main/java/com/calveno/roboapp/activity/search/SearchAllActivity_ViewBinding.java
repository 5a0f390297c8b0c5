/*
 * Binds the search screen's views to SearchAllActivity's fields and forwards clicks on
 * tv_more_one, tv_more_two and clear_tv to the activity's onViewClicked handlers. A view that only
 * needs a field is fetched with findRequiredViewAsType. A clickable view is fetched with
 * findRequiredView, cast, kept in a private field and given a debouncing listener. unbind nulls
 * every field and then removes the three listeners; a second unbind throws.
 */
package com.calveno.roboapp.activity.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.calveno.roboapp.ui.MySearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchAllActivity_ViewBinding<T extends SearchAllActivity> implements Unbinder {
  /**
   * This is cleared at the end of unbind, and a null value tells unbind that the bindings are
   * already gone.
   */
  protected T target;

  /**
   * This private copy lets unbind remove the listener after target.tvMoreOne has already been set
   * to null.
   */
  private View tvMoreOneView;

  private View tvMoreTwoView;

  private View clearTvView;

  public SearchAllActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view is not of the
    // given class, so a layout mismatch fails during bind instead of at first use.
    target.searchViewAll = Utils.findRequiredViewAsType(source, R.id.search_view_all, "field 'searchViewAll'", MySearchView.class);
    target.recyclerHistorySearch = Utils.findRequiredViewAsType(source, R.id.recycler_history_search, "field 'recyclerHistorySearch'", RecyclerView.class);
    target.linearHistorySearch = Utils.findRequiredViewAsType(source, R.id.linear_history_search, "field 'linearHistorySearch'", LinearLayout.class);
    target.recyclerHotSearch = Utils.findRequiredViewAsType(source, R.id.recycler_hot_search, "field 'recyclerHotSearch'", RecyclerView.class);
    target.recyclerUser = Utils.findRequiredViewAsType(source, R.id.recycler_user, "field 'recyclerUser'", RecyclerView.class);
    target.recyclerCircle = Utils.findRequiredViewAsType(source, R.id.recycler_circle, "field 'recyclerCircle'", RecyclerView.class);
    target.recyclerMoment = Utils.findRequiredViewAsType(source, R.id.recycler_moment, "field 'recyclerMoment'", RecyclerView.class);
    target.linearShowResult = Utils.findRequiredViewAsType(source, R.id.linear_show_result, "field 'linearShowResult'", LinearLayout.class);
    target.linearNotResult = Utils.findRequiredViewAsType(source, R.id.linear_not_result, "field 'linearNotResult'", LinearLayout.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    // The local view is reused for each clickable view, so it is copied into tvMoreOneView before
    // it is reassigned.
    view = Utils.findRequiredView(source, R.id.tv_more_one, "field 'tvMoreOne' and method 'onViewClicked'");
    target.tvMoreOne = Utils.castView(view, R.id.tv_more_one, "field 'tvMoreOne'", TextView.class);
    tvMoreOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both "more" texts share onViewClicked(View), and the clicked view p0 is passed so the
        // handler receives its id.
        target.onViewClicked(p0);
      }
    });
    target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_two, "field 'tvMoreTwo' and method 'onViewClicked'");
    target.tvMoreTwo = Utils.castView(view, R.id.tv_more_two, "field 'tvMoreTwo'", TextView.class);
    tvMoreTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoment = Utils.findRequiredViewAsType(source, R.id.tv_moment, "field 'tvMoment'", TextView.class);
    target.circleLl = Utils.findRequiredViewAsType(source, R.id.circle_ll, "field 'circleLl'", LinearLayout.class);
    target.momentLl = Utils.findRequiredViewAsType(source, R.id.moment_ll, "field 'momentLl'", LinearLayout.class);
    target.userLl = Utils.findRequiredViewAsType(source, R.id.user_ll, "field 'userLl'", LinearLayout.class);
    target.smartInventroy = Utils.findRequiredViewAsType(source, R.id.smart_inventroy, "field 'smartInventroy'", SmartRefreshLayout.class);
    target.noSearchLl = Utils.findRequiredViewAsType(source, R.id.no_search_ll, "field 'noSearchLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_tv, "field 'clearTv' and method 'onViewClicked'");
    target.clearTv = Utils.castView(view, R.id.clear_tv, "field 'clearTv'", TextView.class);
    clearTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the no-argument onViewClicked, a different overload from the one the two
        // "more" texts use, so the clear action gets no view.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard stops a second unbind, which would otherwise reach listener fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields releases its references to the views, whose lifetime follows
    // the layout.
    target.searchViewAll = null;
    target.recyclerHistorySearch = null;
    target.linearHistorySearch = null;
    target.recyclerHotSearch = null;
    target.recyclerUser = null;
    target.recyclerCircle = null;
    target.recyclerMoment = null;
    target.linearShowResult = null;
    target.linearNotResult = null;
    target.tvUser = null;
    target.tvMoreOne = null;
    target.tvCircle = null;
    target.tvMoreTwo = null;
    target.tvMoment = null;
    target.circleLl = null;
    target.momentLl = null;
    target.userLl = null;
    target.smartInventroy = null;
    target.noSearchLl = null;
    target.clearTv = null;

    // The private copies are used here because target.tvMoreOne, tvMoreTwo and clearTv were set to
    // null just above.
    tvMoreOneView.setOnClickListener(null);
    tvMoreOneView = null;

    tvMoreTwoView.setOnClickListener(null);
    tvMoreTwoView = null;

    clearTvView.setOnClickListener(null);
    clearTvView = null;

    // This is done last, so the guard only trips after everything else has been released.
    this.target = null;
  }
}
