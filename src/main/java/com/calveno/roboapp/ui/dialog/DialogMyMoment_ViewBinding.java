/*
 * Binds the four LinearLayout fields of a DialogMyMoment to views looked up by id in the given
 * layout, and clears them again on unbind. A missing id or a wrong view type makes the constructor
 * throw.
 */
package com.calveno.roboapp.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class DialogMyMoment_ViewBinding<T extends DialogMyMoment> implements Unbinder {
  protected T target;

  public DialogMyMoment_ViewBinding(T target, View source) {
    this.target = target;

    target.createMoment = Utils.findRequiredViewAsType(source, R.id.create_moment, "field 'createMoment'", LinearLayout.class);
    target.createSerial = Utils.findRequiredViewAsType(source, R.id.create_serial, "field 'createSerial'", LinearLayout.class);
    target.manager = Utils.findRequiredViewAsType(source, R.id.manager, "field 'manager'", LinearLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is copied to a local and this.target is nulled last, a repeated unbind fails
    // fast at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.createMoment = null;
    target.createSerial = null;
    target.manager = null;
    target.delete = null;

    this.target = null;
  }
}
