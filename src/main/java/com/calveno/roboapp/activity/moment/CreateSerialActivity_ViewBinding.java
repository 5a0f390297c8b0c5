/*
 * Connects the views and click handlers of CreateSerialActivity to its inflated layout, and undoes
 * this again. The constructor looks up each required id in source, casts it to the field's type
 * and stores it on target. It also attaches debounced listeners to the back icon, top area and
 * finish button, which call setImgBack, setRelativeTop and setTvFinish. Those three views are also
 * kept in fields so that unbind can remove their listeners before clearing every reference.
 */
package com.calveno.roboapp.activity.moment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.calveno.roboapp.R;

/**
 * T may be CreateSerialActivity or a subclass, so the same binder serves both.
 */
public class CreateSerialActivity_ViewBinding<T extends CreateSerialActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View relativeTopView;

  private View btnFinishView;

  @UiThread
  public CreateSerialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id fails here, with a message built from the quoted field and method names.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Debouncing stops a quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.qmuiSerial = Utils.findRequiredViewAsType(source, R.id.qmui_serial, "field 'qmuiSerial'", QMUIRadiusImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_top, "field 'relativeTop' and method 'setRelativeTop'");
    target.relativeTop = Utils.castView(view, R.id.relative_top, "field 'relativeTop'", RelativeLayout.class);
    relativeTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRelativeTop();
      }
    });
    target.tvSerialName = Utils.findRequiredViewAsType(source, R.id.tv_serial_name, "field 'tvSerialName'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editIntroduce = Utils.findRequiredViewAsType(source, R.id.edit_introduce, "field 'editIntroduce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'setTvFinish'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    // This matters most here, because one setTvFinish call can start an image upload and then a
    // create or update request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvFinish();
      }
    });
    target.tvChangeSerial = Utils.findRequiredViewAsType(source, R.id.tv_change_serial, "field 'tvChangeSerial'", TextView.class);
    target.imgRightOne = Utils.findRequiredViewAsType(source, R.id.img_right_one, "field 'imgRightOne'", ImageView.class);
    target.imgRightTwo = Utils.findRequiredViewAsType(source, R.id.img_right_two, "field 'imgRightTwo'", ImageView.class);
    target.changeNumber = Utils.findRequiredViewAsType(source, R.id.changeNumber, "field 'changeNumber'", TextView.class);
  }

  /**
   * May run only once; a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.qmuiSerial = null;
    target.relativeTop = null;
    target.tvSerialName = null;
    target.editName = null;
    target.editIntroduce = null;
    target.btnFinish = null;
    target.tvChangeSerial = null;
    target.imgRightOne = null;
    target.imgRightTwo = null;
    target.changeNumber = null;

    // Removing the listeners means the views no longer refer to the activity through these
    // handlers.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    relativeTopView.setOnClickListener(null);
    relativeTopView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;

    this.target = null;
  }
}
