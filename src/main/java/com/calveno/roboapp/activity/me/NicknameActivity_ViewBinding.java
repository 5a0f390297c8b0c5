/*
 * Connects NicknameActivity's view fields to the views under the given root and routes the back,
 * clear and finish clicks to the activity's methods. The constructor looks up each view by id and
 * throws at once if one is missing or has the wrong type. Clickable views are also kept in private
 * fields so unbind can detach their listeners after the activity's fields are nulled. unbind may
 * run only once.
 */
package com.calveno.roboapp.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

/**
 * Binds the views of NicknameActivity and wires its back, clear and finish clicks. unbind undoes both.
 */
public class NicknameActivity_ViewBinding<T extends NicknameActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and checks it to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener, because the target's own field is already cleared
   * by then.
   */
  private View viewImgBack;

  private View viewSearchTvDelete;

  private View viewTvFinish;

  public NicknameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on back reaches setImgBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv_delete, "field 'searchTvDelete' and method 'setSearchTvDelete'");
    target.searchTvDelete = Utils.castView(view, R.id.search_tv_delete, "field 'searchTvDelete'", ImageView.class);
    viewSearchTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearchTvDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'setTvFinish'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvFinish();
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.linearNickname = Utils.findRequiredViewAsType(source, R.id.linear_nickname, "field 'linearNickname'", LinearLayout.class);
    target.linearSignature = Utils.findRequiredViewAsType(source, R.id.linear_signature, "field 'linearSignature'", LinearLayout.class);
    target.editNickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'editNickname'", EditText.class);
    target.editSignature = Utils.findRequiredViewAsType(source, R.id.edit_signature, "field 'editSignature'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.linearNickname = null;
    target.linearSignature = null;
    target.tvFinish = null;
    target.searchTvDelete = null;
    target.editNickname = null;
    target.editSignature = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewSearchTvDelete.setOnClickListener(null);
    viewSearchTvDelete = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;

    this.target = null;
  }
}
