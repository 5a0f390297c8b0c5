/*
 * Looks up the views of the circle-creation screen inside a given root view and stores them in the
 * activity's fields, attaching click handlers to five of them. The constructor does all the work
 * at bind time: each view is found by resource id, checked against its expected type, assigned to
 * the target, and, for clickable views, wired to a debounced listener that calls the matching
 * activity method. unbind() reverses this by nulling the target's fields and detaching the
 * listeners. It may run only once per binding.
 */
package com.calveno.roboapp.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.sendtion.xrichtext.RichTextEditor;

public class CreateCircieActivity_ViewBinding<T extends CreateCircieActivity> implements Unbinder {
  /**
   * Private copies of the five clickable views, kept so unbind() can still reach them to detach
   * listeners after the target's own fields have been nulled.
   */
  private View imgBackView;
  private View tvSendView;
  private View imgAlbumView;
  private View imgTakePhotoView;
  private View linearSendLianView;
  /**
   * Activity receiving the views. It is non-null from construction until unbind() succeeds, and it
   * is the signal that the binding is still live.
   */
  protected T target;

  @UiThread
  public CreateCircieActivity_ViewBinding(T target, View view) {
    this.target = target;



    // findRequiredView throws if img_back is absent from the layout. The description string only
    // feeds that error message, naming both the field and the click method that depend on the id.
    View imgBack = Utils.findRequiredView(view, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(imgBack, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = imgBack;
    // The debouncing listener drops a repeated tap that arrives before the previous click has been
    // re-enabled, so a quick double tap on back calls setImgBack once.
    imgBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBack();
      }
    });
    View tvSend = Utils.findRequiredView(view, R.id.tv_send, "field 'tvSend' and method 'setTvSend'");
    target.tvSend = Utils.castView(tvSend, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = tvSend;
    tvSend.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvSend();
      }
    });
    // Views with no click handler are found and type-checked in one call. A wrong widget type in
    // the layout throws here instead of failing later at use.
    target.richEditor = Utils.findRequiredViewAsType(view, R.id.rich_editor, "field 'richEditor'", RichTextEditor.class);
    View imgAlbum = Utils.findRequiredView(view, R.id.img_album, "field 'imgAlbum' and method 'setImgAlbum'");
    target.imgAlbum = Utils.castView(imgAlbum, R.id.img_album, "field 'imgAlbum'", ImageView.class);
    imgAlbumView = imgAlbum;
    imgAlbum.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgAlbum();
      }
    });
    View imgTakePhoto = Utils.findRequiredView(view, R.id.img_take_photo, "field 'imgTakePhoto' and method 'setImgTakePhoto'");
    target.imgTakePhoto = Utils.castView(imgTakePhoto, R.id.img_take_photo, "field 'imgTakePhoto'", ImageView.class);
    imgTakePhotoView = imgTakePhoto;
    imgTakePhoto.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgTakePhoto();
      }
    });
    View linearSendLian = Utils.findRequiredView(view, R.id.linear_send_lian, "field 'linearSendLian' and method 'setLinearSendLian'");
    target.linearSendLian = Utils.castView(linearSendLian, R.id.linear_send_lian, "field 'linearSendLian'", LinearLayout.class);
    linearSendLianView = linearSendLian;
    linearSendLian.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLinearSendLian();
      }
    });
    // The last three lookups only fill fields. The checkbox and the two layouts get no listener
    // from this binding.
    target.tvSendSerial = Utils.findRequiredViewAsType(view, R.id.tv_send_serial, "field 'tvSendSerial'", TextView.class);
    target.linearAll = Utils.findRequiredViewAsType(view, R.id.linear_all, "field 'linearAll'", LinearLayout.class);
    target.serialCheckboxImg = Utils.findRequiredViewAsType(view, R.id.serial_checkbox_img, "field 'serialCheckboxImg'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails fast here, because target was set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBack = null;
    target.tvSend = null;
    target.richEditor = null;
    target.imgAlbum = null;
    target.imgTakePhoto = null;
    target.linearSendLian = null;
    target.tvSendSerial = null;
    target.linearAll = null;
    target.serialCheckboxImg = null;

    // Listeners are detached through the private copies, since the target fields were just cleared
    // and can no longer be used to reach the views.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    imgAlbumView.setOnClickListener(null);
    imgAlbumView = null;
    imgTakePhotoView.setOnClickListener(null);
    imgTakePhotoView = null;
    linearSendLianView.setOnClickListener(null);
    linearSendLianView = null;

    // Clearing target marks the binding as spent, which the null check above relies on.
    this.target = null;
  }
}
