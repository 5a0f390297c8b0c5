/*
 * Binds the three view fields of CircleMomentsViewpageFragment from an inflated layout and clears
 * them again. The constructor looks up each view by id and expected type, failing if one is
 * missing; unbind sets them to null.
 */
package com.calveno.roboapp.activity.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleMomentsViewpageFragment_ViewBinding<T extends CircleMomentsViewpageFragment> implements Unbinder {
  protected T target;

  public CircleMomentsViewpageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerCircleMoments = Utils.findRequiredViewAsType(source, R.id.recycler_circle_moments, "field 'recyclerCircleMoments'", RecyclerView.class);
    target.smartInventroy = Utils.findRequiredViewAsType(source, R.id.smart_inventroy, "field 'smartInventroy'", SmartRefreshLayout.class);
    target.imgCircleEmpty = Utils.findRequiredViewAsType(source, R.id.img_circle_empty, "field 'imgCircleEmpty'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerCircleMoments = null;
    target.smartInventroy = null;
    target.imgCircleEmpty = null;

    this.target = null;
  }
}
