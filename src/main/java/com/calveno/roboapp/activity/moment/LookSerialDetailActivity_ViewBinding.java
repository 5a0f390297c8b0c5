/*
 * Connects the views and click handlers of LookSerialDetailActivity to its inflated layout, and
 * undoes this again. The constructor finds 18 required views, casts each to its field's type and
 * stores it on target. Ten of them get debounced click listeners that call the matching handler
 * method, with the creator avatar and creator name both going to toOtherHome. Each clickable view
 * is also kept in a field here, so unbind can detach its listener. unbind then sets all 18 target
 * fields and the kept views to null.
 */
package com.calveno.roboapp.activity.moment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.calveno.roboapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T may be LookSerialDetailActivity or any subclass of it.
 */
public class LookSerialDetailActivity_ViewBinding<T extends LookSerialDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These ten fields exist only so that unbind can reach the clickable views and remove their
   * listeners.
   */
  private View imgBackView;

  private View imgMenuView;

  private View qmuiCreateAvatarView;

  private View tvCreateNameView;

  private View linearSeeCoverView;

  private View imgShareView;

  private View checkTypeView;

  private View tvAllSelectView;

  private View tvSetCommonView;

  private View tvCancelView;

  /**
   * The views are looked up one by one in a fixed order, and the first missing id stops the
   * binding with an error.
   */
  @UiThread
  public LookSerialDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method names when the id is absent, and
    // castView fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'imgMenu' and method 'setImgMenu'");
    target.imgMenu = Utils.castView(view, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    imgMenuView = view;
    // Debounced, like every other listener here, so a double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgMenu();
      }
    });
    target.qmuiSerialCover = Utils.findRequiredViewAsType(source, R.id.qmui_serial_cover, "field 'qmuiSerialCover'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The creator avatar and the creator name lead to the same toOtherHome handler, so each gets
    // its own listener and its own kept field.
    view = Utils.findRequiredView(source, R.id.qmui_create_avatar, "field 'qmuiCreateAvatar' and method 'toOtherHome'");
    target.qmuiCreateAvatar = Utils.castView(view, R.id.qmui_create_avatar, "field 'qmuiCreateAvatar'", QMUIRadiusImageView.class);
    qmuiCreateAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOtherHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_name, "field 'tvCreateName' and method 'toOtherHome'");
    target.tvCreateName = Utils.castView(view, R.id.tv_create_name, "field 'tvCreateName'", TextView.class);
    tvCreateNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOtherHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_see_cover, "field 'linearSeeCover' and method 'setLinearSeeCover'");
    target.linearSeeCover = Utils.castView(view, R.id.linear_see_cover, "field 'linearSeeCover'", LinearLayout.class);
    linearSeeCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLinearSeeCover();
      }
    });
    // Bound without a listener: the list and the refresh layout around it are managed by the
    // activity itself.
    target.recyclerSerial = Utils.findRequiredViewAsType(source, R.id.recycler_serial, "field 'recyclerSerial'", RecyclerView.class);
    target.smartInventroy = Utils.findRequiredViewAsType(source, R.id.smart_inventroy, "field 'smartInventroy'", SmartRefreshLayout.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'setImgShare'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgShare();
      }
    });
    // A CheckBox toggles its checked state before its click listener runs, so setCheckType already
    // sees the new state.
    view = Utils.findRequiredView(source, R.id.check_type, "field 'checkType' and method 'setCheckType'");
    target.checkType = Utils.castView(view, R.id.check_type, "field 'checkType'", CheckBox.class);
    checkTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCheckType();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'setTvAllSelect'");
    target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
    tvAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvAllSelect();
      }
    });
    // Bound only for access, for example to show or hide it; it has no click handler.
    target.relativeAllSelect = Utils.findRequiredViewAsType(source, R.id.relative_all_select, "field 'relativeAllSelect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_set_common, "field 'tvSetCommon' and method 'setTvSetCommon'");
    target.tvSetCommon = Utils.castView(view, R.id.tv_set_common, "field 'tvSetCommon'", TextView.class);
    tvSetCommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvSetCommon();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'setTvCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvCancel();
      }
    });
    // The layout must use a FrameLayout for this id, or the cast fails while binding.
    target.linearSerialBac = Utils.findRequiredViewAsType(source, R.id.linear_serial_bac, "field 'linearSerialBac'", FrameLayout.class);
  }

  /**
   * Usable only once; calling it after the target has been cleared throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.imgMenu = null;
    target.qmuiSerialCover = null;
    target.tvName = null;
    target.qmuiCreateAvatar = null;
    target.tvCreateName = null;
    target.linearSeeCover = null;
    target.recyclerSerial = null;
    target.smartInventroy = null;
    target.tvIntroduce = null;
    target.imgShare = null;
    target.checkType = null;
    target.tvAllSelect = null;
    target.relativeAllSelect = null;
    target.tvSetCommon = null;
    target.tvCancel = null;
    target.linearSerialBac = null;

    // Each kept view has its listener removed before its reference is cleared, so the view no
    // longer holds the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    qmuiCreateAvatarView.setOnClickListener(null);
    qmuiCreateAvatarView = null;
    tvCreateNameView.setOnClickListener(null);
    tvCreateNameView = null;
    linearSeeCoverView.setOnClickListener(null);
    linearSeeCoverView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    checkTypeView.setOnClickListener(null);
    checkTypeView = null;
    tvAllSelectView.setOnClickListener(null);
    tvAllSelectView = null;
    tvSetCommonView.setOnClickListener(null);
    tvSetCommonView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    // Clearing target last marks the bindings as released, so any later unbind call fails at the
    // null check above.
    this.target = null;
  }
}
