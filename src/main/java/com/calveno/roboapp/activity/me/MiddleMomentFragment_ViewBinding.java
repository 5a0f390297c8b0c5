/*
 * Binds MiddleMomentFragment's tab strip and pager fields from its inflated view and clears both
 * on unbind; target is set to null at the end, so calling unbind a second time throws.
 */
package com.calveno.roboapp.activity.me;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.calveno.roboapp.utils.CustomViewPager;

public class MiddleMomentFragment_ViewBinding<T extends MiddleMomentFragment> implements Unbinder {
  protected T target;

  public MiddleMomentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required, so a missing id or a wrong view class stops binding instead of
    // leaving a null field.
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", TabLayout.class);
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabSegment = null;
    target.contentViewPager = null;

    this.target = null;
  }
}
