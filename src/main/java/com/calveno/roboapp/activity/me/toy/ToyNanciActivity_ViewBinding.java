/*
 * Connects ToyNanciActivity's view fields and click methods to its layout. The constructor looks
 * up each required view and casts it into the target's field, and it gives the back and menu views
 * debounced click listeners that call setImgBack and onViewClicked. unbind reverses this by
 * clearing the fields and listeners and dropping the target, so a second call throws
 * IllegalStateException.
 */
package com.calveno.roboapp.activity.me.toy;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class ToyNanciActivity_ViewBinding<T extends ToyNanciActivity> implements Unbinder {
	protected T target;

	/**
	 * Keeps the back view so that unbind can remove its click listener after the target's fields
	 * are cleared.
	 */
	private View view2131296717;

	private View view2131296739;

	public ToyNanciActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// The description string is only used in the error raised when the view is missing or has
		// the wrong type.
		view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
		target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
		view2131296717 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.setImgBack();
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.img_menu, "field 'imgMenu' and method 'onViewClicked'");
		target.imgMenu = Utils.castView(view, R.id.img_menu, "field 'imgMenu'", ImageView.class);
		view2131296739 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.recyclerMyNanci = Utils.findRequiredViewAsType(source, R.id.recycler_my_nanci, "field 'recyclerMyNanci'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.imgBack = null;
		target.tvTitle = null;
		target.imgMenu = null;
		target.recyclerMyNanci = null;

		view2131296717.setOnClickListener(null);
		view2131296717 = null;
		view2131296739.setOnClickListener(null);
		view2131296739 = null;

		this.target = null;
	}
}
