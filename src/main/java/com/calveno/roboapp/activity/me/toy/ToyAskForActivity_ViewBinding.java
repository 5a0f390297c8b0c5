/*
 * Binds ToyAskForActivity's single background LinearLayout by id and clears it again on unbind.
 * There are no click listeners, so unbind only nulls that field and the target.
 */
package com.calveno.roboapp.activity.me.toy;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

/**
 * Binds the background view of ToyAskForActivity. unbind clears it.
 */
public class ToyAskForActivity_ViewBinding<T extends ToyAskForActivity> implements Unbinder {
  protected T target;

  public ToyAskForActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bgLinear = Utils.findRequiredViewAsType(source, R.id.bg_linear, "field 'bgLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bgLinear = null;


    this.target = null;
  }
}
