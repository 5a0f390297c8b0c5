/*
 * Connects ScanActivity's fields and click handlers to a layout and disconnects them again. The
 * constructor looks up each required view by id, casts it to its field type and stores it on the
 * target. For the five clickable views it also keeps the view in a private field and attaches a
 * listener that forwards to onViewClicked(), onViewClicked(View), askFor or agreeAskFor. unbind
 * can run only once: it clears the target reference, nulls every bound field, then detaches each
 * stored view's listener.
 */
package com.calveno.roboapp.activity.me.toy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.calveno.roboapp.R;

public class ScanActivity_ViewBinding<T extends ScanActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses this to refuse a second call.
   */
  protected T target;

  private View view2131296637;

  private View view2131297216;

  private View view2131296318;

  private View view2131296352;

  private View view2131296330;

  public ScanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description names the field in that error.
    target.toyImg = Utils.findRequiredViewAsType(source, R.id.toy_img, "field 'toyImg'", ImageView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.identityNumber = Utils.findRequiredViewAsType(source, R.id.identity_number, "field 'identityNumber'", TextView.class);
    target.activationDate = Utils.findRequiredViewAsType(source, R.id.activation_date, "field 'activationDate'", TextView.class);
    target.bgLinear = Utils.findRequiredViewAsType(source, R.id.bg_linear, "field 'bgLinear'", LinearLayout.class);
    // The finish image is both a field and the trigger for the no-argument onViewClicked, so it is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
    view2131296637 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.haveTv = Utils.findRequiredViewAsType(source, R.id.have_tv, "field 'haveTv'", TextView.class);
    target.defeatTv = Utils.findRequiredViewAsType(source, R.id.defeat_tv, "field 'defeatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onViewClicked'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", QMUIRoundButton.class);
    view2131297216 = view;
    // Share and activation both forward the clicked view, so that onViewClicked(View) can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activation_btn, "field 'activationBtn' and method 'onViewClicked'");
    target.activationBtn = Utils.castView(view, R.id.activation_btn, "field 'activationBtn'", QMUIRoundButton.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_for_btn, "field 'askForBtn' and method 'askFor'");
    target.askForBtn = Utils.castView(view, R.id.ask_for_btn, "field 'askForBtn'", QMUIRoundButton.class);
    view2131296352 = view;
    // Ask-for and agree call methods that read the activity's data field, so those methods need a
    // lookup to have finished before the tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.askFor();
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_btn, "field 'agreeBtn' and method 'agreeAskFor'");
    target.agreeBtn = Utils.castView(view, R.id.agree_btn, "field 'agreeBtn'", QMUIRoundButton.class);
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreeAskFor();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toyImg = null;
    target.birthday = null;
    target.identityNumber = null;
    target.activationDate = null;
    target.bgLinear = null;
    target.finish = null;
    target.haveTv = null;
    target.defeatTv = null;
    target.shareBtn = null;
    target.activationBtn = null;
    target.askForBtn = null;
    target.agreeBtn = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views
    // stop referencing it.
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
  }
}
