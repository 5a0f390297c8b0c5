/*
 * Connects MyMomentActivity's view fields to the layout. The constructor finds each required view
 * by id, casts it to the field's type and stores it on the activity. For the seven clickable views
 * it also keeps the view in a field of its own and attaches a debouncing click listener that
 * forwards to onViewClicked. unbind reverses this: it nulls the activity's fields, detaches the
 * stored listeners and drops its target.
 */
package com.calveno.roboapp.activity.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.calveno.roboapp.R;

public class MyMomentActivity_ViewBinding<T extends MyMomentActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null and uses it to detect a second unbind.
   */
  protected T target;

  /**
   * Each of these fields holds one clickable view so that unbind can detach its listener. The
   * numeric suffixes are used only as names.
   */
  private View view2131296717;

  private View view2131296739;

  private View view2131297195;

  private View view2131297210;

  private View view2131296443;

  private View view2131296430;

  private View view2131297208;

  public MyMomentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method names if the id is absent from the
    // layout. castView likewise reports a view of the wrong type.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296717 = view;
    // DebouncingOnClickListener runs doClick for a click and drops repeat clicks that arrive close
    // behind it, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the bottom button bar are bound without a click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'imgMenu' and method 'onViewClicked'");
    target.imgMenu = Utils.castView(view, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", LinearLayout.class);
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setSerial, "field 'setSerial' and method 'onViewClicked'");
    target.setSerial = Utils.castView(view, R.id.setSerial, "field 'setSerial'", QMUIRoundButton.class);
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_all, "field 'checkbox_all' and method 'onViewClicked'");
    target.checkbox_all = Utils.castView(view, R.id.checkbox_all, "field 'checkbox_all'", CheckBox.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.setLL = Utils.findRequiredViewAsType(source, R.id.setLL, "field 'setLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setDelete, "field 'setDelete' and method 'onViewClicked'");
    target.setDelete = Utils.castView(view, R.id.setDelete, "field 'setDelete'", QMUIRoundButton.class);
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.imgMenu = null;
    target.selectAll = null;
    target.setSerial = null;
    target.checkbox_all = null;
    target.setLL = null;
    target.cancelTv = null;
    target.setDelete = null;

    // Listeners are removed from the stored views so they no longer call into the finished
    // activity.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131297208.setOnClickListener(null);
    view2131297208 = null;

    this.target = null;
  }
}
