/*
 * Generated ButterKnife binder for InterMessageActivity: the constructor finds each required view
 * in source, casts it and writes it into the activity's fields, and wires the back image to
 * activityback and tv_right to onViewClicked. unbind reverses this once, clearing the fields and
 * the click listeners.
 */
package com.calveno.roboapp.activity.me.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InterMessageActivity_ViewBinding<T extends InterMessageActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View imgBackClick;
  private View tvRightClick;

  public InterMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the layout lacks the id
    // or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartInventroy = Utils.findRequiredViewAsType(source, R.id.smart_inventroy, "field 'smartInventroy'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'activityback'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClick = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap calls activityback
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.activityback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", Button.class);
    tvRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws rather than touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recycler = null;
    target.smartInventroy = null;
    target.imgBack = null;
    target.tvRight = null;

    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
    tvRightClick.setOnClickListener(null);
    tvRightClick = null;

    this.target = null;
  }
}
