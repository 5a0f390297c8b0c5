/*
 * Connects a DialogManagerSerial to the views of its inflated layout. The constructor looks up ten
 * views by id in source and stores each one in a field of the target as a TextView, LinearLayout
 * or ImageView. Unbind later clears those fields. ButterKnife.bind finds this class from the
 * target's class name, so the constructor runs once per bind, and unbind can run at most once
 * after it.
 */
package com.calveno.roboapp.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class DialogManagerSerial_ViewBinding<T extends DialogManagerSerial> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws IllegalStateException, naming the field from the quoted text, if the id is
   * missing from source or the view has another type. The layout must therefore hold all ten
   * views.
   */
  public DialogManagerSerial_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCreateMoment = Utils.findRequiredViewAsType(source, R.id.tv_create_moment, "field 'tvCreateMoment'", TextView.class);
    target.linearToCreateMoment = Utils.findRequiredViewAsType(source, R.id.linear_to_create_moment, "field 'linearToCreateMoment'", LinearLayout.class);
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", TextView.class);
    target.linearManager = Utils.findRequiredViewAsType(source, R.id.linear_manager, "field 'linearManager'", LinearLayout.class);
    target.tvEditMessage = Utils.findRequiredViewAsType(source, R.id.tv_edit_message, "field 'tvEditMessage'", TextView.class);
    target.linearEdit = Utils.findRequiredViewAsType(source, R.id.linear_edit, "field 'linearEdit'", LinearLayout.class);
    target.qqIcon = Utils.findRequiredViewAsType(source, R.id.qq_icon, "field 'qqIcon'", ImageView.class);
    target.wxIcon = Utils.findRequiredViewAsType(source, R.id.wx_icon, "field 'wxIcon'", ImageView.class);
    target.wxFriendIcon = Utils.findRequiredViewAsType(source, R.id.wx_friend_icon, "field 'wxFriendIcon'", ImageView.class);
    target.sinaIcon = Utils.findRequiredViewAsType(source, R.id.sina_icon, "field 'sinaIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCreateMoment = null;
    target.linearToCreateMoment = null;
    target.tvManager = null;
    target.linearManager = null;
    target.tvEditMessage = null;
    target.linearEdit = null;
    target.qqIcon = null;
    target.wxIcon = null;
    target.wxFriendIcon = null;
    target.sinaIcon = null;

    this.target = null;
  }
}
