/*
 * Finds the close icon, confirm label and link input by id and assigns them to DialogInsertLink's
 * fields. unbind nulls them again. DialogInsertLink.initView triggers this through
 * ButterKnife.bind before it attaches the watcher and close handler.
 */
package com.calveno.roboapp.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class DialogInsertLink_ViewBinding<T extends DialogInsertLink> implements Unbinder {
  protected T target;

  public DialogInsertLink_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or has a different type, for example if
    // edit_link were not an EditText.
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.editLink = Utils.findRequiredViewAsType(source, R.id.edit_link, "field 'editLink'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgClose = null;
    target.tvSure = null;
    target.editLink = null;

    // Nulling target frees the dialog and marks the binding as cleared.
    this.target = null;
  }
}
