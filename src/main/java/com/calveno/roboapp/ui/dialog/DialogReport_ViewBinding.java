/*
 * Looks up DialogReport's five TextView fields by id in the inflated layout, assigns them to the
 * target, and clears them on unbind. A lookup throws IllegalStateException when an id is missing
 * or the view is not a TextView. Calling unbind a second time throws because target is already
 * null.
 */
package com.calveno.roboapp.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class DialogReport_ViewBinding<T extends DialogReport> implements Unbinder {
  protected T target;

  public DialogReport_ViewBinding(T target, View source) {
    this.target = target;

    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", TextView.class);
    target.tvSetGood = Utils.findRequiredViewAsType(source, R.id.tv_set_good, "field 'tvSetGood'", TextView.class);
    target.tvNotLike = Utils.findRequiredViewAsType(source, R.id.tv_not_like, "field 'tvNotLike'", TextView.class);
    target.tvAllCollect = Utils.findRequiredViewAsType(source, R.id.tv_all_collect, "field 'tvAllCollect'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvReport = null;
    target.tvSetGood = null;
    target.tvNotLike = null;
    target.tvAllCollect = null;
    target.tvDelete = null;

    this.target = null;
  }
}
