/*
 * Finds the save and delete text views in the draft layout and assigns them to DialogDraft's
 * fields. unbind nulls them again.
 */
package com.calveno.roboapp.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class DialogDraft_ViewBinding<T extends DialogDraft> implements Unbinder {
  protected T target;

  public DialogDraft_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required and throw if the id is missing or is not a TextView.
    target.saveDraft = Utils.findRequiredViewAsType(source, R.id.save_draft, "field 'saveDraft'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.saveDraft = null;
    target.delete = null;

    this.target = null;
  }
}
