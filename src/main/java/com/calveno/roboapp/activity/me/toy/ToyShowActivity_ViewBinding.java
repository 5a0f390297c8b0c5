/*
 * Connects ToyShowActivity's fields and click handlers to its layout. The constructor finds each
 * required view, stores it in the activity and attaches debounced listeners: back calls
 * onViewClicked, the ask-for button calls setAskForBtn and the share button calls toShare. The
 * three clickable views are also kept here, because unbind must detach their listeners after it
 * has nulled the activity's fields. unbind clears everything and drops the target, so calling it
 * twice throws IllegalStateException.
 */
package com.calveno.roboapp.activity.me.toy;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.calveno.roboapp.R;

public class ToyShowActivity_ViewBinding<T extends ToyShowActivity> implements Unbinder {
	protected T target;

	private View view2131296717;

	private View view2131296352;

	private View view2131297216;

	public ToyShowActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.bgLinear = Utils.findRequiredViewAsType(source, R.id.bg_linear, "field 'bgLinear'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
		target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
		view2131296717 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		// The gallery is bound from the recyclerView id, which initRecyclerView in the activity
		// looks up again.
		target.gallery = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'gallery'", Gallery.class);
		target.haveTv = Utils.findRequiredViewAsType(source, R.id.have_tv, "field 'haveTv'", TextView.class);
		// A missing view, or one of the wrong type, makes these lookups throw with the given
		// description, so the layout must contain every id used here.
		view = Utils.findRequiredView(source, R.id.ask_for_btn, "field 'askForBtn' and method 'setAskForBtn'");
		target.askForBtn = Utils.castView(view, R.id.ask_for_btn, "field 'askForBtn'", QMUIRoundButton.class);
		view2131296352 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.setAskForBtn();
			}
		});
		view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'toShare'");
		target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", QMUIRoundButton.class);
		view2131297216 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.toShare();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against a second unbind, since the target is set to null at the end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.bgLinear = null;
		target.imgBack = null;
		target.tvTitle = null;
		target.gallery = null;
		target.haveTv = null;
		target.askForBtn = null;
		target.shareBtn = null;

		view2131296717.setOnClickListener(null);
		view2131296717 = null;
		view2131296352.setOnClickListener(null);
		view2131296352 = null;
		view2131297216.setOnClickListener(null);
		view2131297216 = null;

		this.target = null;
	}
}
