/*
 * Finds the text views and action rows of the report sheet by id and assigns them to
 * DialogCommonReport's fields. unbind nulls them again. DialogCommonReport.initView triggers it
 * through ButterKnife.bind. The rows must be assigned before initView sets their visibility, or
 * that code would throw.
 */
package com.calveno.roboapp.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class DialogCommonReport_ViewBinding<T extends DialogCommonReport> implements Unbinder {
  protected T target;

  public DialogCommonReport_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so each of the ten ids must exist in dialog_common_report with the
    // stated type, or construction throws.
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", TextView.class);
    target.tvNotLike = Utils.findRequiredViewAsType(source, R.id.tv_not_like, "field 'tvNotLike'", TextView.class);
    target.tvAddCollect = Utils.findRequiredViewAsType(source, R.id.tv_add_collect, "field 'tvAddCollect'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", LinearLayout.class);
    target.noLike = Utils.findRequiredViewAsType(source, R.id.no_like, "field 'noLike'", LinearLayout.class);
    target.report = Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", LinearLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", LinearLayout.class);
    target.tvEssence = Utils.findRequiredViewAsType(source, R.id.tv_essence, "field 'tvEssence'", TextView.class);
    target.essence = Utils.findRequiredViewAsType(source, R.id.essence, "field 'essence'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvReport = null;
    target.tvNotLike = null;
    target.tvAddCollect = null;
    target.tvDelete = null;
    target.collect = null;
    target.noLike = null;
    target.report = null;
    target.delete = null;
    target.tvEssence = null;
    target.essence = null;

    // Clearing target releases the dialog and marks this binding as spent.
    this.target = null;
  }
}
