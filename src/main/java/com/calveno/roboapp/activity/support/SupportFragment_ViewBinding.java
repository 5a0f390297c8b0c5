/*
 * Connects a SupportFragment's view fields to views found by id in a given root view and sends
 * taps on the message row to the fragment's onViewClicked method. The constructor does all the
 * lookups and wiring, and unbind undoes them; unbind may run only once.
 */
package com.calveno.roboapp.activity.support;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class SupportFragment_ViewBinding<T extends SupportFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View relativeMessageView;

  public SupportFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.editSupport = Utils.findRequiredViewAsType(source, R.id.edit_support, "field 'editSupport'", EditText.class);
    target.tvNumMessage = Utils.findRequiredViewAsType(source, R.id.tv_num_message, "field 'tvNumMessage'", TextView.class);
    View view;
    // The required lookup throws if source has no view with this id, so a layout without the row
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.relative_message, "field 'relativeMessage' and method 'onViewClicked'");
    target.relativeMessage = Utils.castView(view, R.id.relative_message, "field 'relativeMessage'", RelativeLayout.class);
    relativeMessageView = view;
    // The debouncing listener drops taps that land before its posted re-enable runs on the main
    // thread, so a burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editSupport = null;
    target.tvNumMessage = null;
    target.relativeMessage = null;

    relativeMessageView.setOnClickListener(null);
    relativeMessageView = null;

    this.target = null;
  }
}
