/*
 * Binds the create-moment screen's views onto fields of a CreateMomentActivity and wires eleven
 * clickable views to its handler methods. The constructor resolves each id against the inflated
 * source, casts and assigns it, and attaches a debouncing click listener that forwards to the
 * target. Every view given a listener is also stored in a private field so unbind can later remove
 * that listener. unbind nulls the activity's fields, detaches the listeners and drops the target,
 * and throws if called again.
 */
package com.calveno.roboapp.activity.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.calveno.roboapp.ui.QMUIRadiusImageView;

/**
 * Generic over the activity type so a subclass of CreateMomentActivity can reuse this binding.
 */
public class CreateMomentActivity_ViewBinding<T extends CreateMomentActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * Each private View field records one view that was given a listener; unbind uses them only to
   * clear those listeners.
   */
  private View view2131296717;

  private View view2131297479;

  private View view2131296824;

  private View view2131296818;

  private View view2131296822;

  private View view2131296724;

  private View view2131297133;

  private View view2131297124;

  private View view2131297112;

  private View view2131296729;

  private View view2131297137;

  /**
   * Any id missing from source, or bound to a view of another class, makes Utils throw with the
   * field name in the message, stopping the binding partway.
   */
  public CreateMomentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296717 = view;
    // Debounced so a fast repeat tap on back does not call setImgBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setImgBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'setTvSend'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view2131297479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvSend();
      }
    });
    // The album and camera icons get no listener here; their taps are handled through the
    // enclosing relativeAlbum and relativeTakePhoto containers bound further down.
    target.imgAlbum = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'imgAlbum'", ImageView.class);
    target.imgTakePhoto = Utils.findRequiredViewAsType(source, R.id.img_take_photo, "field 'imgTakePhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_send_lian, "field 'linearSendLian' and method 'setLinearSendLian'");
    target.linearSendLian = Utils.castView(view, R.id.linear_send_lian, "field 'linearSendLian'", LinearLayout.class);
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLinearSendLian();
      }
    });
    target.tvSendSerial = Utils.findRequiredViewAsType(source, R.id.tv_send_serial, "field 'tvSendSerial'", TextView.class);
    target.linearAll = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linearAll'", LinearLayout.class);
    target.serialCheckboxImg = Utils.findRequiredViewAsType(source, R.id.serial_checkbox_img, "field 'serialCheckboxImg'", ImageView.class);
    // linearNotSelectCircle and linearSelectCircle below both call setLinearNotSelectCircle, so
    // either row opens the same handler.
    view = Utils.findRequiredView(source, R.id.linear_not_select_circle, "field 'linearNotSelectCircle' and method 'setLinearNotSelectCircle'");
    target.linearNotSelectCircle = Utils.castView(view, R.id.linear_not_select_circle, "field 'linearNotSelectCircle'", LinearLayout.class);
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLinearNotSelectCircle();
      }
    });
    target.selectCircleName = Utils.findRequiredViewAsType(source, R.id.select_circle_name, "field 'selectCircleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_select_circle, "field 'linearSelectCircle' and method 'setLinearNotSelectCircle'");
    target.linearSelectCircle = Utils.castView(view, R.id.linear_select_circle, "field 'linearSelectCircle'", LinearLayout.class);
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLinearNotSelectCircle();
      }
    });
    target.tvLinkTo = Utils.findRequiredViewAsType(source, R.id.tv_link_to, "field 'tvLinkTo'", TextView.class);
    // This QMUIRadiusImageView is the class from the app's own ui package, so the layout must
    // declare that class for the cast to succeed.
    target.qmuiImgCircle = Utils.findRequiredViewAsType(source, R.id.qmui_img_circle, "field 'qmuiImgCircle'", QMUIRadiusImageView.class);
    target.imgUrl = Utils.findRequiredViewAsType(source, R.id.img_url, "field 'imgUrl'", ImageView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    target.linearUrl = Utils.findRequiredViewAsType(source, R.id.linear_url, "field 'linearUrl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'setImgClose'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setImgClose();
      }
    });
    target.tvTakePhoto = Utils.findRequiredViewAsType(source, R.id.tv_take_photo, "field 'tvTakePhoto'", TextView.class);
    // Taps anywhere in the take-photo container go to setImgTakePhoto; the inner imgTakePhoto view
    // has no listener of its own.
    view = Utils.findRequiredView(source, R.id.relative_take_photo, "field 'relativeTakePhoto' and method 'setImgTakePhoto'");
    target.relativeTakePhoto = Utils.castView(view, R.id.relative_take_photo, "field 'relativeTakePhoto'", RelativeLayout.class);
    view2131297133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setImgTakePhoto();
      }
    });
    target.imgLink = Utils.findRequiredViewAsType(source, R.id.img_link, "field 'imgLink'", ImageView.class);
    // The link container forwards to setTvLinkTo, while the tvLinkTo text view itself is bound
    // without a listener.
    view = Utils.findRequiredView(source, R.id.relative_link, "field 'relativeLink' and method 'setTvLinkTo'");
    target.relativeLink = Utils.castView(view, R.id.relative_link, "field 'relativeLink'", RelativeLayout.class);
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvLinkTo();
      }
    });
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    // The album container routes its taps to setImgAlbum, matching the listener-less imgAlbum
    // icon.
    view = Utils.findRequiredView(source, R.id.relative_album, "field 'relativeAlbum' and method 'setImgAlbum'");
    target.relativeAlbum = Utils.castView(view, R.id.relative_album, "field 'relativeAlbum'", RelativeLayout.class);
    view2131297112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setImgAlbum();
      }
    });
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.recyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recyclerPhoto'", RecyclerView.class);
    target.qmuiVideoImage = Utils.findRequiredViewAsType(source, R.id.qmui_video_image, "field 'qmuiVideoImage'", QMUIRadiusImageView.class);
    // The delete icon and the video container around qmuiVideoImage each have their own listener,
    // setImgDelete and setRelativeVideo.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'setImgDelete'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setImgDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_video, "field 'relativeVideo' and method 'setRelativeVideo'");
    target.relativeVideo = Utils.castView(view, R.id.relative_video, "field 'relativeVideo'", RelativeLayout.class);
    view2131297137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setRelativeVideo();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvSend = null;
    target.imgAlbum = null;
    target.imgTakePhoto = null;
    target.linearSendLian = null;
    target.tvSendSerial = null;
    target.linearAll = null;
    target.serialCheckboxImg = null;
    target.linearNotSelectCircle = null;
    target.selectCircleName = null;
    target.linearSelectCircle = null;
    target.tvLinkTo = null;
    target.qmuiImgCircle = null;
    target.imgUrl = null;
    target.tvUrl = null;
    target.linearUrl = null;
    target.imgClose = null;
    target.tvTakePhoto = null;
    target.relativeTakePhoto = null;
    target.imgLink = null;
    target.relativeLink = null;
    target.tvAlbum = null;
    target.relativeAlbum = null;
    target.editContent = null;
    target.recyclerPhoto = null;
    target.qmuiVideoImage = null;
    target.imgDelete = null;
    target.relativeVideo = null;

    // Each listener holds target, so removing them here stops the views from keeping the activity
    // alive once bindings are released.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131297479.setOnClickListener(null);
    view2131297479 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131297133.setOnClickListener(null);
    view2131297133 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131297137.setOnClickListener(null);
    view2131297137 = null;

    // Done last so any later unbind sees the cleared state and throws at the check above.
    this.target = null;
  }
}
