/*
 * Binds MyToyListActivity's views: the constructor finds each required view in source by id and
 * casts it into target's field. It also wires debounced click listeners, on img_back to setImgBack
 * and on img_menu to onViewClicked. The two clickable views are held in view2131296717 and
 * view2131296739 so unbind can remove their listeners. unbind nulls target's four fields first,
 * then clears both listeners; calling it again throws IllegalStateException because target is
 * already null.
 */
package com.calveno.roboapp.activity.me.toy;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class MyToyListActivity_ViewBinding<T extends MyToyListActivity> implements Unbinder {
  protected T target;

  private View view2131296717;

  private View view2131296739;

  @UiThread
  public MyToyListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view variable is reused here; its previous value is already saved in view2131296717, so
    // reassigning it loses nothing.
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'imgMenu' and method 'onViewClicked'");
    target.imgMenu = Utils.castView(view, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerToy = Utils.findRequiredViewAsType(source, R.id.recycler_toy, "field 'recyclerToy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.imgMenu = null;
    target.recyclerToy = null;

    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
  }
}
