/*
 * Connects RankingActivity's fields and click handlers to the views of a layout. The constructor
 * finds each required view under the given root, stores it in the activity's field, and gives
 * clickable views debounced listeners that call setImgBack or onViewClicked. unbind reverses this:
 * it nulls the activity's fields, removes the listeners and drops the target. It may be called
 * once; a second call throws.
 */
package com.calveno.roboapp.activity.me.toy;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RankingActivity_ViewBinding<T extends RankingActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View imgBackClickView;

  private View selectBoxImgClickView;

  private View selectBoxTvClickView;

  private View shoppingImgClickView;

  private View shoppingTvClickView;

  @UiThread
  public RankingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout fails at once; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // double tap finishes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBack();
      }
    });
    // Views without a click handler are found and cast in a single step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toyImg = Utils.findRequiredViewAsType(source, R.id.toy_img, "field 'toyImg'", ImageView.class);
    target.haveTv = Utils.findRequiredViewAsType(source, R.id.have_tv, "field 'haveTv'", TextView.class);
    target.toyName = Utils.findRequiredViewAsType(source, R.id.toy_name, "field 'toyName'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartInventroy = Utils.findRequiredViewAsType(source, R.id.smart_inventroy, "field 'smartInventroy'", SmartRefreshLayout.class);
    target.totalLinear = Utils.findRequiredViewAsType(source, R.id.total_linear, "field 'totalLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.select_box_img, "field 'selectBoxImg' and method 'onViewClicked'");
    target.selectBoxImg = Utils.castView(view, R.id.select_box_img, "field 'selectBoxImg'", ImageView.class);
    selectBoxImgClickView = view;
    // All four buttons call onViewClicked with the clicked view, whose switch picks the mini
    // program path by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_box_tv, "field 'selectBoxTv' and method 'onViewClicked'");
    target.selectBoxTv = Utils.castView(view, R.id.select_box_tv, "field 'selectBoxTv'", TextView.class);
    selectBoxTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_img, "field 'shoppingImg' and method 'onViewClicked'");
    target.shoppingImg = Utils.castView(view, R.id.shopping_img, "field 'shoppingImg'", ImageView.class);
    shoppingImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_tv, "field 'shoppingTv' and method 'onViewClicked'");
    target.shoppingTv = Utils.castView(view, R.id.shopping_tv, "field 'shoppingTv'", TextView.class);
    shoppingTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.toyImg = null;
    target.haveTv = null;
    target.toyName = null;
    target.recycler = null;
    target.smartInventroy = null;
    target.totalLinear = null;
    target.selectBoxImg = null;
    target.selectBoxTv = null;
    target.shoppingImg = null;
    target.shoppingTv = null;

    // The removed listeners hold a reference to target, so detaching them lets the activity be
    // released.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    selectBoxImgClickView.setOnClickListener(null);
    selectBoxImgClickView = null;
    selectBoxTvClickView.setOnClickListener(null);
    selectBoxTvClickView = null;
    shoppingImgClickView.setOnClickListener(null);
    shoppingImgClickView = null;
    shoppingTvClickView.setOnClickListener(null);
    shoppingTvClickView = null;

    // Cleared last, after every field and listener, which marks the binding as used up.
    this.target = null;
  }
}
