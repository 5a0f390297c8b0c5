/*
 * Fills the share dialog's six layout fields from the inflated view and clears them again on
 * unbind. The constructor looks up each id in source and casts it to the field's type. unbind
 * nulls every field and then the target itself, so a second call throws.
 */
package com.calveno.roboapp.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class DialogToyShare_ViewBinding<T extends DialogToyShare> implements Unbinder {
  protected T target;

  /**
   * Binding stops at the first id that is missing from source or has another view type, leaving
   * the later fields unset.
   */
  public DialogToyShare_ViewBinding(T target, View source) {
    this.target = target;

    target.shareQq = Utils.findRequiredViewAsType(source, R.id.share_qq, "field 'shareQq'", LinearLayout.class);
    target.shareWx = Utils.findRequiredViewAsType(source, R.id.share_wx, "field 'shareWx'", LinearLayout.class);
    target.shareWxCircle = Utils.findRequiredViewAsType(source, R.id.share_wx_circle, "field 'shareWxCircle'", LinearLayout.class);
    target.shareWb = Utils.findRequiredViewAsType(source, R.id.share_wb, "field 'shareWb'", LinearLayout.class);
    target.copyLink = Utils.findRequiredViewAsType(source, R.id.copy_link, "field 'copyLink'", LinearLayout.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Catches a second call, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shareQq = null;
    target.shareWx = null;
    target.shareWxCircle = null;
    target.shareWb = null;
    target.copyLink = null;
    target.scan = null;

    this.target = null;
  }
}
