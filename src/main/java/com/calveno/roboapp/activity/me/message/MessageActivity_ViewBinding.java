/*
 * Generated ButterKnife binder for MessageActivity: it looks up the back image, the title, the two
 * message rows, the fragment container and the red point in source, and stores them in the
 * activity's fields. Clicks on the back image go to onViewClicked, and clicks on inter_liner and
 * system_liner go to clickInterMessage and clickSystemMessage, which receive the clicked view.
 * unbind clears the fields and listeners and may run only once.
 */
package com.calveno.roboapp.activity.me.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the three click listeners.
   */
  private View imgBackClick;
  private View interLinerClick;
  private View systemLinerClick;

  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if img_back is absent, naming both the field and the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Unlike the back image, both row handlers receive the clicked view v.
    view = Utils.findRequiredView(source, R.id.inter_liner, "field 'interLiner' and method 'clickInterMessage'");
    target.interLiner = Utils.castView(view, R.id.inter_liner, "field 'interLiner'", LinearLayout.class);
    interLinerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInterMessage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_liner, "field 'systemLiner' and method 'clickSystemMessage'");
    target.systemLiner = Utils.castView(view, R.id.system_liner, "field 'systemLiner'", LinearLayout.class);
    systemLinerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSystemMessage(v);
      }
    });
    // fragmentContainer and redPoint get no listener, so they are not kept for unbind.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.interLiner = null;
    target.systemLiner = null;
    target.fragmentContainer = null;
    target.redPoint = null;

    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
    interLinerClick.setOnClickListener(null);
    interLinerClick = null;
    systemLinerClick.setOnClickListener(null);
    systemLinerClick = null;

    this.target = null;
  }
}
