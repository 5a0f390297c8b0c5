/*
 * Connects CountryActivity's back image, finish label and list to the layout's views, and forwards
 * clicks on the first two to setImgBack and setTvFinish. Neither handler can fire before the
 * constructor has run. unbind clears the fields and both listeners and may be called only once.
 */
package com.calveno.roboapp.activity.me.city;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class CountryActivity_ViewBinding<T extends CountryActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  /**
   * Held only so unbind can detach the finish listener.
   */
  private View tvFinishView;

  public CountryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBack();
      }
    });
    // The description names both the field and the method, so a missing tv_finish id is reported
    // against both when the lookup throws.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'setTvFinish'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    // Debounced like the back listener, so a quick double tap runs setTvFinish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvFinish();
      }
    });
    target.recyclerCountry = Utils.findRequiredViewAsType(source, R.id.recycler_country, "field 'recyclerCountry'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvFinish = null;
    target.recyclerCountry = null;

    // Listeners are removed before the view references are dropped, since the views are needed to
    // reach them.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;

    this.target = null;
  }
}
