/*
 * Binds SelectAllCircleActivity's views by id and sends taps on the back, search and create-circle
 * views to setImgBack, setImgSearch and setLinearCreateCircle. The constructor looks up each view
 * in source and stores it in the activity's fields. It also keeps the three clickable views so
 * that unbind can detach their listeners. unbind clears every field and listener, and it throws if
 * it is called a second time.
 */
package com.calveno.roboapp.activity.circle;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectAllCircleActivity_ViewBinding<T extends SelectAllCircleActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener that the constructor attached to this view.
   */
  private View view2131296717;

  private View view2131296754;

  private View view2131296808;

  /**
   * Each required lookup throws if the id is missing from source or the view has another type, so
   * the layout and the field types must match.
   */
  @UiThread
  public SelectAllCircleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296717 = view;
    // The debouncing listener passes a tap on to the activity method and drops a repeat that
    // arrives while an earlier tap is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'setImgSearch'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgSearch();
      }
    });
    target.recyclerAllCircle = Utils.findRequiredViewAsType(source, R.id.recycler_all_circle, "field 'recyclerAllCircle'", RecyclerView.class);
    target.smartInventroy = Utils.findRequiredViewAsType(source, R.id.smart_inventroy, "field 'smartInventroy'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_create_circle, "field 'linearCreateCircle' and method 'setLinearCreateCircle'");
    target.linearCreateCircle = Utils.castView(view, R.id.linear_create_circle, "field 'linearCreateCircle'", RelativeLayout.class);
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLinearCreateCircle();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.imgSearch = null;
    target.recyclerAllCircle = null;
    target.smartInventroy = null;
    target.linearCreateCircle = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the activity.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;

    this.target = null;
  }
}
