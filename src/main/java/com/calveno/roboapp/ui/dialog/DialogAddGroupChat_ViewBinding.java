/*
 * Finds each view of the add-group layout by id and stores it into the matching DialogAddGroupChat
 * field. unbind later clears those fields. ButterKnife.bind in the dialog's initView creates this
 * with the dialog and its inflated root view.
 */
package com.calveno.roboapp.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.calveno.roboapp.ui.QMUIRadiusImageView;

public class DialogAddGroupChat_ViewBinding<T extends DialogAddGroupChat> implements Unbinder {
  protected T target;

  /**
   * The constructor runs all lookups at once, so the dialog's fields are ready as soon as bind
   * returns.
   */
  public DialogAddGroupChat_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted field name goes into that error message.
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.qmuiImgGroup = Utils.findRequiredViewAsType(source, R.id.qmui_img_group, "field 'qmuiImgGroup'", QMUIRadiusImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvFromCircle = Utils.findRequiredViewAsType(source, R.id.tv_from_circle, "field 'tvFromCircle'", TextView.class);
    target.tvGroupDescription = Utils.findRequiredViewAsType(source, R.id.tv_group_description, "field 'tvGroupDescription'", TextView.class);
    target.recyclerAvatar = Utils.findRequiredViewAsType(source, R.id.recycler_avatar, "field 'recyclerAvatar'", RecyclerView.class);
    target.btnAddGroup = Utils.findRequiredViewAsType(source, R.id.btn_add_group, "field 'btnAddGroup'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgClose = null;
    target.qmuiImgGroup = null;
    target.tvGroupName = null;
    target.tvFromCircle = null;
    target.tvGroupDescription = null;
    target.recyclerAvatar = null;
    target.btnAddGroup = null;

    // Dropping the reference lets this binding no longer hold the dialog. It also marks the
    // binding as cleared for the check above.
    this.target = null;
  }
}
