/*
 * Finds the views of the clear-cache layout by id and assigns them to DialogClearCache's fields.
 * unbind nulls them again. ButterKnife creates this from DialogClearCache.initView.
 */
package com.calveno.roboapp.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class DialogClearCache_ViewBinding<T extends DialogClearCache> implements Unbinder {
  protected T target;

  public DialogClearCache_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type, so the layout must
    // contain all four.
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", TextView.class);
    // The field titleTv is bound from the id title, so the field and id names differ here.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCacheSize = null;
    target.cancel = null;
    target.sure = null;
    target.titleTv = null;

    this.target = null;
  }
}
