/*
 * Assigns DialogOtherHome's three TextView fields from views found by id in the layout, throwing
 * if any is absent or of another type, and clears them on unbind. A second unbind throws because
 * target is already null.
 */
package com.calveno.roboapp.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class DialogOtherHome_ViewBinding<T extends DialogOtherHome> implements Unbinder {
  protected T target;

  public DialogOtherHome_ViewBinding(T target, View source) {
    this.target = target;

    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", TextView.class);
    target.tvAddBlackList = Utils.findRequiredViewAsType(source, R.id.tv_add_black_list, "field 'tvAddBlackList'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvReport = null;
    target.tvAddBlackList = null;
    target.tvCancel = null;

    this.target = null;
  }
}
