/*
 * Looks up the circle screen's tab strip, search icon and pager in an inflated view and assigns
 * them to the target CircleFragment, with the icon's clicks routed to setImgSearch. unbind undoes
 * this and may be called only once per binding.
 */
package com.calveno.roboapp.activity.circle;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class CircleFragment_ViewBinding<T extends CircleFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target's own fields are nulled.
   */
  private View imgSearchView;

  public CircleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tablayoutCircle = Utils.findRequiredViewAsType(source, R.id.tablayout_circle, "field 'tablayoutCircle'", TabLayout.class);
    // Throws if the id is absent from the source view; the description names both the field and
    // the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'setImgSearch'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so
    // setImgSearch runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgSearch();
      }
    });
    target.viewpageCircle = Utils.findRequiredViewAsType(source, R.id.viewpage_circle, "field 'viewpageCircle'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tablayoutCircle = null;
    target.imgSearch = null;
    target.viewpageCircle = null;

    imgSearchView.setOnClickListener(null);
    imgSearchView = null;

    this.target = null;
  }
}
