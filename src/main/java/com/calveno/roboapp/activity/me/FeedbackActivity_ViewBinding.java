/*
 * Binds FeedbackActivity's fields to the layout and connects its events. Clicks on the back image
 * and the submit button both go to onViewClicked, and edits of the detail field go to
 * editTextDetailChange. The detail view and its watcher are kept so unbind can remove that exact
 * watcher. unbind then nulls every field and listener and finally the target, so a second call
 * throws.
 */
package com.calveno.roboapp.activity.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View editorDetailView;
  private TextWatcher editorDetailTextWatcher;

  private View submitView;

  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editor_detail, "field 'editorDetail' and method 'editTextDetailChange'");
    target.editorDetail = Utils.castView(view, R.id.editor_detail, "field 'editorDetail'", EditText.class);
    editorDetailView = view;
    // Only afterTextChanged forwards, passing the whole Editable, so the counter sees the final
    // text after each change; the other two callbacks are empty.
    editorDetailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editTextDetailChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editorDetailTextWatcher);
    target.fontCount = Utils.findRequiredViewAsType(source, R.id.font_count, "field 'fontCount'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // Uses the same handler as the back image; onViewClicked tells the two apart by view id.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.editorDetail = null;
    target.fontCount = null;
    target.contact = null;
    target.submit = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ((TextView) editorDetailView).removeTextChangedListener(editorDetailTextWatcher);
    editorDetailTextWatcher = null;
    editorDetailView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
