/*
 * Connects ReportActivity's annotated fields and click methods to the inflated views. The
 * constructor looks up each view by id in source, casts it and stores it on the target, and gives
 * the back and report views debounced click listeners that call setImgBack and setBtnReport.
 * unbind reverses this by clearing every field and both listeners, and it may run only once per
 * binding.
 */
package com.calveno.roboapp.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.calveno.roboapp.R;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * These two fields hold the back and report views only so that unbind can remove their click
   * listeners.
   */
  private View view2131296717;

  private View view2131296409;

  public ReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method if the id is absent from
    // source, so a layout without these views fails at binding time.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296717 = view;
    // The library's debouncing listener drops rapid repeat clicks, so a quick double tap is not
    // passed on as two calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReportName = Utils.findRequiredViewAsType(source, R.id.tv_report_name, "field 'tvReportName'", TextView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", QMUIRadiusImageView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.recyclerFirstLevel = Utils.findRequiredViewAsType(source, R.id.recycler_first_level, "field 'recyclerFirstLevel'", RecyclerView.class);
    target.recyclerSubType = Utils.findRequiredViewAsType(source, R.id.recycler_sub_type, "field 'recyclerSubType'", RecyclerView.class);
    target.linearSubType = Utils.findRequiredViewAsType(source, R.id.linear_sub_type, "field 'linearSubType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'setBtnReport'");
    target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", Button.class);
    view2131296409 = view;
    // The same debouncing guards the report button against a double tap sending two reports.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnReport();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.tvReportName = null;
    target.imgHeader = null;
    target.tvSummary = null;
    target.tvUserName = null;
    target.recyclerFirstLevel = null;
    target.recyclerSubType = null;
    target.linearSubType = null;
    target.btnReport = null;
    target.tvTip = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // back into the target.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;

    this.target = null;
  }
}
