/*
 * Binds InvitationCodeActivity's views. tv_invite_code, tv_copy and img_back are looked up by id
 * and stored in the activity's fields. Debounced listeners send clicks on tv_copy to setTvCopy and
 * clicks on img_back to setImgBack. unbind clears the fields and both listeners and throws if it
 * is called again.
 */
package com.calveno.roboapp.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class InvitationCodeActivity_ViewBinding<T extends InvitationCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are remembered so that unbind can detach their listeners.
   */
  private View tvCopyClickView;

  private View imgBackClickView;

  public InvitationCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once, naming the field, when the layout lacks the id.
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'setTvCopy'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyClickView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps copies and shows the
    // dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvCopy();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInviteCode = null;
    target.tvCopy = null;
    target.imgBack = null;

    // Removing the listeners drops the views' references to the activity.
    tvCopyClickView.setOnClickListener(null);
    tvCopyClickView = null;
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;

    this.target = null;
  }
}
