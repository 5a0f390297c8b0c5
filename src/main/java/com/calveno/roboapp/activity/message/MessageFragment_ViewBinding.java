/*
 * Binds MessageFragment's six views from the inflated layout. It routes clicks on the inter_liner
 * and system_liner rows to clickInterMessage and clickSystemMessage, passing the clicked view.
 * unbind clears every field, removes both listeners and drops the target, and a second call
 * throws.
 */
package com.calveno.roboapp.activity.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  /**
   * Set until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Holds the inter_liner view so unbind can remove its listener.
   */
  private View view2131296769;

  /**
   * Holds the system_liner view for the same purpose.
   */
  private View view2131297277;

  public MessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the expected class.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", TextView.class);
    // One lookup serves as both the interLiner field and the click target, so the description
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.inter_liner, "field 'interLiner' and method 'clickInterMessage'");
    target.interLiner = Utils.castView(view, R.id.inter_liner, "field 'interLiner'", LinearLayout.class);
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through as the method argument.
        target.clickInterMessage(p0);
      }
    });
    // The system row follows the same pattern as the inter row.
    view = Utils.findRequiredView(source, R.id.system_liner, "field 'systemLiner' and method 'clickSystemMessage'");
    target.systemLiner = Utils.castView(view, R.id.system_liner, "field 'systemLiner'", LinearLayout.class);
    view2131297277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSystemMessage(p0);
      }
    });
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.redPoint = null;
    target.interLiner = null;
    target.systemLiner = null;
    target.fragmentContainer = null;

    // Listeners must be removed before the stored views are set to null, because the views are
    // unreachable afterwards.
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131297277.setOnClickListener(null);
    view2131297277 = null;

    // Clearing the target releases the fragment and arms the guard above.
    this.target = null;
  }
}
