/*
 * Fills SupportSearchActivity's search box, pager and tab bar fields with views found by id under
 * the given root, and clears those fields again in unbind.
 */
package com.calveno.roboapp.activity.support;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.calveno.roboapp.ui.MySearchView;

public class SupportSearchActivity_ViewBinding<T extends SupportSearchActivity> implements Unbinder {
  protected T target;

  public SupportSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a mismatched layout
    // fails here and not later.
    target.searchviewSupport = Utils.findRequiredViewAsType(source, R.id.searchview_support, "field 'searchviewSupport'", MySearchView.class);
    target.viewpageSupport = Utils.findRequiredViewAsType(source, R.id.viewpage_support, "field 'viewpageSupport'", ViewPager.class);
    target.tablayoutSupport = Utils.findRequiredViewAsType(source, R.id.tablayout_support, "field 'tablayoutSupport'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchviewSupport = null;
    target.viewpageSupport = null;
    target.tablayoutSupport = null;

    this.target = null;
  }
}
