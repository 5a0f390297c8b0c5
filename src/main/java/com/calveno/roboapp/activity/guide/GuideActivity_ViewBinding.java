/*
 * ButterKnife view binding for GuideActivity. The constructor finds banner_guide_foreground in the
 * source view, typed as BGABanner, and stores it in the activity. unbind clears that field and the
 * held target.
 */
package com.calveno.roboapp.activity.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.calveno.roboapp.ui.BGABanner;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bannerGuideForeground = Utils.findRequiredViewAsType(source, R.id.banner_guide_foreground, "field 'bannerGuideForeground'", BGABanner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerGuideForeground = null;

    this.target = null;
  }
}
