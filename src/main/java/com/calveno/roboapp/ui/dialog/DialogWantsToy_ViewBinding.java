/*
 * Fills the wish dialog's five layout fields, including the rounded avatar view, from the inflated
 * view and clears them on unbind. Each id is looked up in source and cast to the field's type, and
 * unbind nulls every field and then the target, so a second unbind throws.
 */
package com.calveno.roboapp.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.calveno.roboapp.ui.QMUIRadiusImageView;

public class DialogWantsToy_ViewBinding<T extends DialogWantsToy> implements Unbinder {
  protected T target;

  /**
   * Binding stops at the first id that is missing from source or has another view type, so the
   * fields after it stay unset.
   */
  public DialogWantsToy_ViewBinding(T target, View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.btnWant = Utils.findRequiredViewAsType(source, R.id.btn_want, "field 'btnWant'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Set to null at the end of the first unbind, so this check rejects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgAvatar = null;
    target.tvName = null;
    target.imgClose = null;
    target.editContent = null;
    target.btnWant = null;

    this.target = null;
  }
}
