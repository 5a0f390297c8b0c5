/*
 * Connects WebviewActivity's back image, title text and WebView fields to the layout by id,
 * casting each to its type. A click on the back image calls setImgBack through a debouncing
 * listener. unbind nulls the three fields and removes the listener, and it can run only once.
 */
package com.calveno.roboapp.activity.circle;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class WebviewActivity_ViewBinding<T extends WebviewActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back image so its click listener can be removed in unbind after target.imgBack is
   * cleared.
   */
  private View view2131296717;

  public WebviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once bindings are cleared, target is null, so a repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.webview = null;

    view2131296717.setOnClickListener(null);
    view2131296717 = null;

    this.target = null;
  }
}
