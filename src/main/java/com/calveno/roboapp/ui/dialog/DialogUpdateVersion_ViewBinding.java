/*
 * Fills the update dialog's six layout fields from the inflated view and clears them again on
 * unbind. Each id is looked up in source and cast to the field's declared type. unbind nulls every
 * field and then the target, so calling it a second time throws.
 */
package com.calveno.roboapp.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class DialogUpdateVersion_ViewBinding<T extends DialogUpdateVersion> implements Unbinder {
  protected T target;

  /**
   * Binding stops at the first id that is missing from source or has another view type, and the
   * fields after it stay unset.
   */
  public DialogUpdateVersion_ViewBinding(T target, View source) {
    this.target = target;

    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    target.tvUpdateMessage = Utils.findRequiredViewAsType(source, R.id.tv_update_message, "field 'tvUpdateMessage'", TextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", Button.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.linearOne = Utils.findRequiredViewAsType(source, R.id.linear_one, "field 'linearOne'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, which is what this check catches.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVersionCode = null;
    target.tvUpdateMessage = null;
    target.btnUpdate = null;
    target.imgClose = null;
    target.tvTitle = null;
    target.linearOne = null;

    this.target = null;
  }
}
